/*
 * Binds the landscape lap fragment layout to a LapLandscapeViewModel. The view model's title
 * LiveData feeds the included header row, and its lap list LiveData fills the RecyclerView.
 * Setters and LiveData callbacks only OR bits into mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and updates only the views
 * whose mask is hit. The toolbar and header row are nested bindings that share this binding's
 * lifecycle owner, are invalidated with it, and are executed after it; with no view model set, the
 * header and list are bound with null values.
 */
package com.solretro.module0077codetable.databinding;

import android.view.View;

import com.solretro.module0077codetable.BR;

public class Module0077FragmentLapLandscapeBindingImpl extends Module0077FragmentLapLandscapeBinding {

    /**
     * Says which layouts are included inside which bound views; it is read only by mapBindings in
     * the constructor.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five binding slots: 0 is the root, 1 the LinearLayout, 2 the RecyclerView, 3 the toolbar
        // include and 4 the header-row include.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        // The toolbar include sits directly under the root view (slot 0), and its binding lands in
        // slot 3.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_base"},
            new int[] {3},
            new int[] {com.normevik.modulebase.R.layout.toolbar_base});
        // The header-row include sits inside the LinearLayout (slot 1) and lands in slot 4. It
        // uses the same item layout that executeBindings gives the RecyclerView rows.
        sIncludes.setIncludes(1, 
            new String[] {"module_0077_item_lap_landscape"},
            new int[] {4},
            new int[] {com.solretro.module0077codetable.R.layout.module_0077_item_lap_landscape});
        sViewsWithIds = null;
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final android.widget.LinearLayout mboundView1;
    /**
     * Bits: 0x1 title LiveData, 0x2 toolbar include, 0x4 header include, 0x8 lap list LiveData,
     * 0x10 view model, 0x20 full invalidate. The field starts as all ones, but the constructor's
     * invalidateAll replaces it with 0x20.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public Module0077FragmentLapLandscapeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private Module0077FragmentLapLandscapeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed local fields, matching the ids 0 to 3 handled in
        // onFieldChange.
        super(bindingComponent, root, 4
            , (com.solretro.module0077codetable.databinding.Module0077ItemLapLandscapeBinding) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.normevik.modulebase.databinding.ToolbarBaseBinding) bindings[3]
            );
        // Attaches the header include to this binding, so its rebind requests are routed through
        // this binding.
        setContainedBinding(this.includeLapLandscapeTitle);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.rvLapLandscape.setTag(null);
        setContainedBinding(this.tbLapLandscape);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Forces the first full bind once all views are mapped.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x20 is part of every mask executeBindings tests, so
                // this one bit redraws everything and also reapplies the constant
                // setItemExt(false).
                mDirtyFlags = 0x20L;
        }
        // Nested bindings keep their own flags, so they are invalidated separately.
        tbLapLandscape.invalidateAll();
        includeLapLandscapeTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The binding counts as pending if this binding or either include still has unflushed
            // work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (tbLapLandscape.hasPendingBindings()) {
            return true;
        }
        if (includeLapLandscapeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is handled; any other id is ignored and reported with false.
        if (BR.viewModel == variableId) {
            setViewModel((com.solretro.module0077codetable.ui.trackDetail.lap.landscape.LapLandscapeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.solretro.module0077codetable.ui.trackDetail.lap.landscape.LapLandscapeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is in both the title mask 0x31 and the list mask 0x38, so a new view model
            // re-reads and re-registers both LiveData objects.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        tbLapLandscape.setLifecycleOwner(lifecycleOwner);
        includeLapLandscapeTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case 0 is the title LiveData slot and case 3 the list slot given to
        // updateLiveDataRegistration; cases 1 and 2 receive the two includes. Returning true marks
        // the change as needing a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitleData((androidx.lifecycle.MutableLiveData<com.solretro.module0077codetable.ui.trackDetail.lap.TrackDetailLapData>) object, fieldId);
            case 1 :
                return onChangeTbLapLandscape((com.normevik.modulebase.databinding.ToolbarBaseBinding) object, fieldId);
            case 2 :
                return onChangeIncludeLapLandscapeTitle((com.solretro.module0077codetable.databinding.Module0077ItemLapLandscapeBinding) object, fieldId);
            case 3 :
                return onChangeViewModelLapDataList((androidx.lifecycle.MutableLiveData<java.util.List<com.solretro.module0077codetable.ui.trackDetail.lap.TrackDetailLapData>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitleData(androidx.lifecycle.MutableLiveData<com.solretro.module0077codetable.ui.trackDetail.lap.TrackDetailLapData> ViewModelTitleData, int fieldId) {
        // Only a whole-object change (BR._all, which is what a LiveData update reports) is acted
        // on; any other field id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTbLapLandscape(com.normevik.modulebase.databinding.ToolbarBaseBinding TbLapLandscape, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x2 and 0x4 appear in no executeBindings mask. Setting them only makes this
                    // binding pending, so the includes get executed on the next pass.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeLapLandscapeTitle(com.solretro.module0077codetable.databinding.Module0077ItemLapLandscapeBinding IncludeLapLandscapeTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLapDataList(androidx.lifecycle.MutableLiveData<java.util.List<com.solretro.module0077codetable.ui.trackDetail.lap.TrackDetailLapData>> ViewModelLapDataList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so bits raised while binding is in
        // progress are kept for the next pass instead of lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.solretro.module0077codetable.ui.trackDetail.lap.TrackDetailLapData> viewModelLapDataListGetValue = null;
        com.solretro.module0077codetable.ui.trackDetail.lap.TrackDetailLapData viewModelTitleDataGetValue = null;
        androidx.lifecycle.MutableLiveData<com.solretro.module0077codetable.ui.trackDetail.lap.TrackDetailLapData> viewModelTitleData = null;
        com.solretro.module0077codetable.ui.trackDetail.lap.landscape.LapLandscapeViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.util.List<com.solretro.module0077codetable.ui.trackDetail.lap.TrackDetailLapData>> viewModelLapDataList = null;
        int viewModelLapDataListItemLayout = 0;

        // 0x39 is the union of the title mask 0x31 and the list mask 0x38.
        if ((dirtyFlags & 0x39L) != 0) {
                // Example: a new title value sets 0x1. Then 0x1 & 0x31 is nonzero while 0x1 & 0x38
                // is zero, so only the header row is rebound and the RecyclerView is left alone.
                if ((dirtyFlags & 0x31L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.titleData
                        viewModelTitleData = viewModel.getTitleData();
                    }
                    // Points slot 0 at the current LiveData, or at nothing when the view model is
                    // null, which drops the observer on any earlier one.
                    updateLiveDataRegistration(0, viewModelTitleData);
                    if (viewModelTitleData != null) {
                        // read viewModel.titleData.getValue()
                        viewModelTitleDataGetValue = viewModelTitleData.getValue();
                    }
                }
                if ((dirtyFlags & 0x38L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.lapDataList
                        viewModelLapDataList = viewModel.getLapDataList();
                    }
                    // Slot 3 tracks the lap list the same way slot 0 tracks the title.
                    updateLiveDataRegistration(3, viewModelLapDataList);
                    if (viewModelLapDataList != null) {
                        // read viewModel.lapDataList.getValue()
                        viewModelLapDataListGetValue = viewModelLapDataList.getValue();
                    }
                }
        }
        if ((dirtyFlags & 0x38L) != 0) {
            viewModelLapDataListItemLayout = com.solretro.module0077codetable.R.layout.module_0077_item_lap_landscape;
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Runs only on full invalidation, because this value never changes otherwise.
            this.includeLapLandscapeTitle.setItemExt(false);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // A null view model or an unset LiveData value passes null to the header row.
            this.includeLapLandscapeTitle.setItem(viewModelTitleDataGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // Hands the current list and the row layout to the shared adapter helper. The list is
            // null when there is no view model or no value yet.
            com.callatro.navigation.lib.base.RecyclerViewBindingAdapterKt.setRecyclerViewItems(this.rvLapLandscape, viewModelLapDataListGetValue, true, viewModelLapDataListItemLayout, null, null);
        }
        // Includes are executed after this binding, so the header row already holds the item set
        // above.
        executeBindingsOn(tbLapLandscape);
        executeBindingsOn(includeLapLandscapeTitle);
    }
}
