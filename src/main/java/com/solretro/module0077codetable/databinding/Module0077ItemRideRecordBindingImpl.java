/*
 * Fills the ride record row from a RecordCombinedData, handing almost every view to binding
 * adapters in RecordBindingAdapterKt and BaseBindingAdaperKt. setItem raises bit 0x1 and
 * invalidateAll sets 0x4. executeBindings clears the bits, reads the unit, code-table flag and
 * track points name from the item, and calls the adapters when 0x5 matches. The code-table flag
 * switches the row between two looks: the map image shows for code-table records and the track
 * points name shows otherwise. Typeface changes run only on a full refresh.
 */
package com.solretro.module0077codetable.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solretro.module0077codetable.BR;
import com.solretro.module0077codetable.R;
import com.normevik.greendaolib.bean.RecordCombinedData;

public class Module0077ItemRideRecordBindingImpl extends Module0077ItemRideRecordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Two views have no data expressions, so they are found by id instead of a binding tag and
        // placed in slots 10 and 11 of the twelve-slot array. For that reason they get no
        // setTag(null) below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_item_ride_record_route, 10);
        sViewsWithIds.put(R.id.tv_time_unit_item_ride_record, 11);
    }

    // views
    private final android.widget.ImageView mboundView2;
    private final com.noober.background.view.BLTextView mboundView4;

    public Module0077ItemRideRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private Module0077ItemRideRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order follows the layout tags: 0 is the root container, 1 the title, 2 and 4 the
        // private type icon and name text, 3 the map image, 5 to 9 the values and units, and 10
        // and 11 the views found by id.
        super(bindingComponent, root, 0
            , (com.noober.background.view.BLConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[1]
            );
        this.clItem.setTag(null);
        this.ivMapItemRideRecord.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (com.noober.background.view.BLTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvAltitudeItemRideRecord.setTag(null);
        this.tvAltitudeUnitItemRideRecord.setTag(null);
        this.tvDistanceItemRideRecord.setTag(null);
        this.tvDistanceUnitItemRideRecord.setTag(null);
        this.tvTimeItemRideRecord.setTag(null);
        this.tvTitleItemRideRecord.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone passes both the 0x5 check and the 0x4 check in executeBindings, so
                // this one assignment refreshes every view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false; a value of the wrong type throws ClassCastException.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((RecordCombinedData) variable);
        }
        else if (BR.position == variableId) {
            setPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable RecordCombinedData Item) {
        this.mItem = Item;
        synchronized(this) {
            // Raises only bit 0x1, so the next pass rebinds the item-driven views but skips the
            // typeface block guarded by 0x4.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    /**
     * Stores the value only; nothing is marked dirty and no view reads it.
     */
    public void setPosition(@Nullable Integer Position) {
        this.mPosition = Position;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setItem arriving mid-pass schedules another
            // pass rather than being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean itemIsCodeTable = false;
        boolean itemUnitIsImperial = false;
        com.normevik.greendaolib.bean.RecordCombinedData item = mItem;
        boolean itemIsCodeTableBooleanFalse = false;
        java.lang.String itemTrackPointsName = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // A null item leaves unitIsImperial and isCodeTable false and the name null, yet
                // the adapters below still receive the null item itself.
                if (item != null) {
                    // read item.unitIsImperial
                    itemUnitIsImperial = item.getUnitIsImperial();
                    // read item.isCodeTable
                    itemIsCodeTable = item.isCodeTable();
                    // read item.trackPointsName
                    itemTrackPointsName = item.getTrackPointsName();
                }


                // read !item.isCodeTable
                itemIsCodeTableBooleanFalse = itemIsCodeTable != true;
        }
        // Visibility is complementary: when isCodeTable is true the map image is shown and the
        // name text hidden, and the reverse when it is false, including for a null item.
        if ((dirtyFlags & 0x5L) != 0) {
            com.normevik.modulebase.base.BaseBindingAdaperKt.setViewVisible(this.ivMapItemRideRecord, itemIsCodeTable);
            com.solretro.module0077codetable.ui.rideRecord.RecordBindingAdapterKt.setRecordImgItem(this.ivMapItemRideRecord, item, 6);
            com.solretro.module0077codetable.ui.rideRecord.RecordBindingAdapterKt.setRecordItemType(this.mboundView2, item);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, itemTrackPointsName);
            com.normevik.modulebase.base.BaseBindingAdaperKt.setViewVisible(this.mboundView4, itemIsCodeTableBooleanFalse);
            com.solretro.module0077codetable.ui.rideRecord.RecordBindingAdapterKt.setRecordItemAltitude(this.tvAltitudeItemRideRecord, item);
            // The altitude unit depends on both flags, while the distance unit depends only on the
            // imperial flag.
            com.solretro.module0077codetable.ui.rideRecord.RecordBindingAdapterKt.setRecordItemAltitudeUnit(this.tvAltitudeUnitItemRideRecord, itemIsCodeTable, itemUnitIsImperial);
            com.solretro.module0077codetable.ui.rideRecord.RecordBindingAdapterKt.setRecordItemDistance(this.tvDistanceItemRideRecord, item);
            com.solretro.module0077codetable.ui.rideRecord.RecordBindingAdapterKt.setRecordItemDistanceUnit(this.tvDistanceUnitItemRideRecord, itemUnitIsImperial);
            com.solretro.module0077codetable.ui.rideRecord.RecordBindingAdapterKt.setRecordItemTime(this.tvTimeItemRideRecord, item);
            com.solretro.module0077codetable.ui.rideRecord.RecordBindingAdapterKt.setRecordItemTitle(this.tvTitleItemRideRecord, item);
        }
        // Runs only on a full refresh, since the typeface does not depend on the item; setItem
        // alone carries bit 0x1 and never enters this block.
        if ((dirtyFlags & 0x4L) != 0) {
            com.normevik.modulebase.base.BaseBindingAdaperKt.setTextRegularTypeface(this.tvAltitudeItemRideRecord, true);
            com.normevik.modulebase.base.BaseBindingAdaperKt.setTextRegularTypeface(this.tvDistanceItemRideRecord, true);
            com.normevik.modulebase.base.BaseBindingAdaperKt.setTextRegularTypeface(this.tvTimeItemRideRecord, true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
