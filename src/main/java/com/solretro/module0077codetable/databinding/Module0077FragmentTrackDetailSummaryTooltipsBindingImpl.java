/*
 * Binds a heart-rate tooltip layout to one CodeTableRecordDetailData record. The constructor takes
 * four views from the inflated root, keeps them in fields and calls invalidateAll to schedule a
 * first pass. setSelectedData, or setVariable with BR.selectedData, stores the record, sets dirty
 * bit 0x1 and requests a rebind. executeBindings then copies and clears mDirtyFlags under the
 * object lock and pushes values to the views. Bit 0x2 covers the constant text and typeface, so
 * those are applied only after invalidateAll.
 */
package com.solretro.module0077codetable.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solretro.module0077codetable.BR;
import com.normevik.greendaolib.bean.CodeTableRecordDetailData;

public class Module0077FragmentTrackDetailSummaryTooltipsBindingImpl extends Module0077FragmentTrackDetailSummaryTooltipsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public Module0077FragmentTrackDetailSummaryTooltipsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a 4-slot array; with no includes and no id table,
        // the views are found through their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private Module0077FragmentTrackDetailSummaryTooltipsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0 because nothing observable is tracked. Slot 3 is the
        // heart-rate-time view and slot 2 is the unit view, so the slot order differs from the
        // parameter order.
        super(bindingComponent, root, 0
            , (com.noober.background.view.BLConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // The tags that mapBindings used to find the views are cleared once the views are held in
        // fields.
        this.clTrackDetailSummaryTooltips.setTag(null);
        this.tvTrackDetailSummaryHeartrate.setTag(null);
        this.tvTrackDetailSummaryHeartrateTime.setTag(null);
        this.tvTrackDetailSummaryUnit.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set, yet the 0x3 mask in executeBindings also matches 0x2, so
                // both the record block and the constant block run.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true between a setter or invalidateAll call and the next executeBindings,
            // while any bit is set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, telling the caller that the variable does not belong to this
        // layout.
        if (BR.selectedData == variableId) {
            setSelectedData((CodeTableRecordDetailData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSelectedData(@Nullable CodeTableRecordDetailData SelectedData) {
        // The field is written outside the lock; only the flag update is synchronized.
        this.mSelectedData = SelectedData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.selectedData);
        // Rebinding is scheduled rather than run now, so several setter calls collapse into one
        // executeBindings pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means that a setter called during binding sets a
            // fresh bit, which the next pass picks up.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.String selectedDataHeartRateJavaLangObjectNull = null;
        java.lang.Object selectedDataHeartRate = null;
        com.normevik.greendaolib.bean.CodeTableRecordDetailData selectedData = mSelectedData;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null record, selectedDataHeartRate stays null, and the concatenation
                // below yields the text "null".
                if (selectedData != null) {
                    // read selectedData.heartRate
                    selectedDataHeartRate = selectedData.getHeartRate();
                }


                // read ("") + (selectedData.heartRate)
                selectedDataHeartRateJavaLangObjectNull = ("") + (selectedDataHeartRate);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTrackDetailSummaryHeartrate, selectedDataHeartRateJavaLangObjectNull);
            // The whole record, possibly null, is passed to the adapter for the time view.
            com.solretro.module0077codetable.ui.trackDetail.TrackDetailBindingAdapterKt.setSelectedHeartrateDataTime(this.tvTrackDetailSummaryHeartrateTime, selectedData);
        }
        // Since setSelectedData never sets 0x2, the typeface and the "bpm" text are applied only
        // after invalidateAll, including the call from the constructor.
        if ((dirtyFlags & 0x2L) != 0) {

            com.normevik.modulebase.base.BaseBindingAdaperKt.setTextRegularTypeface(this.tvTrackDetailSummaryHeartrate, true);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTrackDetailSummaryUnit, "bpm");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): selectedData
        flag 1 (0x2L): null
    flag mapping end*/
}
