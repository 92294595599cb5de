/*
 * Binds one ride record row. It takes a CodeTableLocalRecord item, turns its ride time, distance
 * and timestamp into label strings, and writes them into three text views. setItem stores the
 * record, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x4.
 * executeBindings later takes and clears these bits under the instance lock and rewrites the
 * labels only when one of them is set. The position variable is only stored and never reaches the
 * views.
 */
package com.solretro.module0077codetable.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solretro.module0077codetable.BR;
import com.solretro.module0077codetable.R;

public class Module0077ItemLocalRecordBindingImpl extends Module0077ItemLocalRecordBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The arrow image is found by its view id and placed in slot 4 of the bindings array; the
        // other slots are filled from binding tags in the layout.
        sViewsWithIds.put(R.id.iv_item_local_record_arrow, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public Module0077ItemLocalRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root ConstraintLayout, 1 to 3 are the time, distance and ride time
        // text views, and 4 is the arrow image. The private constructor casts each slot to its
        // view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private Module0077ItemLocalRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Once the views are held in fields, the tags used to locate them during mapping are
        // cleared.
        this.rootLayout.setTag(null);
        this.tvItemLocalRecordDistance.setTag(null);
        this.tvItemLocalRecordRideTime.setTag(null);
        this.tvItemLocalRecordTime.setTag(null);
        // Stores this binding on the root view so it can be recovered from that view later.
        setRootTag(root);
        // By now the field initializer has set every dirty bit; this call replaces them with 0x4,
        // so the first frame fills all three labels even if no item is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR, so earlier bits are dropped; 0x4 alone
                // already makes executeBindings rewrite every label.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including bits that no setter here sets.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false so the caller can tell this layout has no such variable. A
        // value of the wrong type throws ClassCastException at the cast.
        if (BR.item == variableId) {
            setItem((com.normevik.greendaolib.bean.CodeTableLocalRecord) variable);
        }
        else if (BR.position == variableId) {
            setPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable com.normevik.greendaolib.bean.CodeTableLocalRecord Item) {
        this.mItem = Item;
        synchronized(this) {
            // The bit is set under the lock so it cannot be lost between executeBindings reading
            // the flags and clearing them on another thread.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    public void setPosition(@Nullable Integer Position) {
        // The value is only stored, with no dirty bit and no rebind, so changing the position
        // alone never updates the row.
        this.mPosition = Position;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to the superclass is 0, so there are no observed fields to
        // react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under one lock means a setter called while the views are being
            // written marks the next pass instead of being swallowed by this one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.normevik.greendaolib.bean.CodeTableLocalRecord item = mItem;
        java.lang.String tvItemLocalRecordDistanceDistance = null;
        java.lang.String timeString = null;
        java.lang.String tvItemLocalRecordRideTimeFormatTimeRideTime = null;

        // 0x5 matches bit 0x1 from setItem or bit 0x4 from invalidateAll. With a null item every
        // value stays 0, so the row still shows formatTime(0), a distance of 0.0 and timestamp 0
        // formatted with "-".
        if ((dirtyFlags & 0x5L) != 0) {
            long itemRideTime = 0;
            double itemDistance = 0;
            long itemTimestamp = 0;
            // if variable Item != null
            if (item != null) {
                // read Item.rideTime
                itemRideTime = item.getRideTime();
                // read Item.distance
                itemDistance = item.getDistance();
                // read Item.timestamp
                itemTimestamp = item.getTimestamp();
            }
            // read RecordBindingAdapterKt.formatTime(Item.rideTime)
            tvItemLocalRecordRideTimeFormatTimeRideTime = com.solretro.module0077codetable.ui.rideRecord.RecordBindingAdapterKt.formatTime(itemRideTime);
            // read ("里程: "+(Item.distance))
            tvItemLocalRecordDistanceDistance = ("里程: "+itemDistance);
            // read (TimeUtils.getTimeMinuteAll(Item.timestamp,"-"))
            timeString = (com.normevik.modulebase.utils.TimeUtils.getTimeMinuteAll(itemTimestamp,"-"));
        }
        // This is the same bit test as the block above, so the strings written here were always
        // built in this pass and are never null.
        if ((dirtyFlags & 0x5L) != 0) {
            // The distance is a double joined into a string. For example, 12.5 gives the prefix
            // followed by "12.5km", and a whole value such as 10 gives "10.0km".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvItemLocalRecordDistance, (tvItemLocalRecordDistanceDistance + "km"));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvItemLocalRecordRideTime, ("骑行时间: "+tvItemLocalRecordRideTimeFormatTimeRideTime));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvItemLocalRecordTime, timeString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
