/*
 * Binds a location record row. It reads longitude, latitude, timestamp and duration from an
 * ElinkLocationRecord and writes four text labels. setItem sets dirty bit 0x1 and invalidateAll
 * sets 0x4. executeBindings takes and clears the bits under the instance lock and rewrites all
 * four labels when either bit is set. The position variable is kept but never shown.
 */
package com.solretro.module0077codetable.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solretro.module0077codetable.BR;

public class Module0077ItemLocationRecordBindingImpl extends Module0077ItemLocationRecordBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are looked up by id, so every slot is filled from binding tags.
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public Module0077ItemLocationRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root ConstraintLayout. Slots 1 to 4 are the time, latitude, longitude and
        // duration views, matching the order in which the private constructor hands them to the
        // superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private Module0077ItemLocationRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Once the views are held in fields, the tags used to find them during mapping are cleared
        // from the root and each text view.
        this.rootLayout.setTag(null);
        this.tvLocationRecordDuration.setTag(null);
        this.tvLocationRecordLatitude.setTag(null);
        this.tvLocationRecordLongitude.setTag(null);
        this.tvLocationRecordTime.setTag(null);
        setRootTag(root);
        // This overwrites the all-ones initial flags with 0x4, so the first frame writes the
        // labels, using zero values, even before setItem is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false; a value of the wrong type throws ClassCastException at the
        // cast.
        if (BR.item == variableId) {
            setItem((com.callatro.businesslib.codeTable.ble.ElinkLocationRecord) variable);
        }
        else if (BR.position == variableId) {
            setPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable com.callatro.businesslib.codeTable.ble.ElinkLocationRecord Item) {
        this.mItem = Item;
        synchronized(this) {
            // The bit is set under the lock so a concurrent executeBindings cannot clear it before
            // it is seen.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    public void setPosition(@Nullable Integer Position) {
        // The value is only stored, with no dirty bit and no rebind, so changing it alone leaves
        // the row unchanged.
        this.mPosition = Position;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step pushes setter calls made during this
            // pass into the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.callatro.businesslib.codeTable.ble.ElinkLocationRecord item = mItem;
        java.lang.String tvLocationRecordLatitudeT = null;
        // These defaults are what a null item produces: 0.0 for both coordinates and 0 for the
        // duration and timestamp.
        double itemLongitude = 0;
        java.lang.String tvLocationRecordTimeGetTimeSecon = null;
        int itemDuration = 0;
        long itemTimestamp = 0;
        double itemLatitude = 0;
        java.lang.String tvLocationRecordLongitudeT = null;

        // 0x5 is bit 0x1 from setItem combined with bit 0x4 from invalidateAll.
        if ((dirtyFlags & 0x5L) != 0) {
            // if variable Item != null
            if (item != null) {
                // read Item.longitude
                itemLongitude = item.getLongitude();
                // read Item.timestamp
                itemTimestamp = item.getTimestamp();
                // read Item.latitude
                itemLatitude = item.getLatitude();
                // read Item.duration
                itemDuration = item.getDuration();
            }


            // read ("经度："+(Item.longitude))
            tvLocationRecordLongitudeT = ("经度："+itemLongitude);
            // read (TimeUtils.getTimeSecondAll(Item.timestamp))
            tvLocationRecordTimeGetTimeSecon = (com.normevik.modulebase.utils.TimeUtils.getTimeSecondAll(itemTimestamp));
            // read ("纬度："+(Item.latitude))
            tvLocationRecordLatitudeT = ("纬度："+itemLatitude);
        }
        // This repeats the test above, so every string written here was built in this same pass.
        if ((dirtyFlags & 0x5L) != 0) {
            // The duration is an int, so 35 prints as the prefix followed by "35s". The
            // coordinates are doubles, so a latitude of 31.2 prints as "31.2" and 0 prints as
            // "0.0".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLocationRecordDuration, ("耗时:"+itemDuration+"s"));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLocationRecordLatitude, tvLocationRecordLatitudeT);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLocationRecordLongitude, tvLocationRecordLongitudeT);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLocationRecordTime, tvLocationRecordTimeGetTimeSecon);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
