/*
 * Binds the local-record fragment layout. The view model's overview and claimed record lists fill
 * two RecyclerViews, show or hide the LinearLayout sections that hold them, and decide whether the
 * included no-data view shows. Setters and LiveData callbacks OR bits into mDirtyFlags, and
 * executeBindings snapshots those bits. It then uses masks to recompute only the affected lists,
 * visibilities and toolbar values, adding two bits of its own to carry the overview-empty result
 * forward. The DataBinder goes to both lists, and the toolbar and no-data includes share this
 * binding's invalidation, lifecycle owner and execution.
 */
package com.solretro.module0077codetable.databinding;

import android.view.View;

import com.solretro.module0077codetable.BR;

public class Module0077FragmentLocalRecordBindingImpl extends Module0077FragmentLocalRecordBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 is the root, 1 and 3 the section LinearLayouts, 2 the overview list, 4
        // the claimed list, 5 the toolbar include and 6 the no-data include.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        // Both includes sit directly under the root view.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_base", "module_0077_no_data"},
            new int[] {5, 6},
            new int[] {com.normevik.modulebase.R.layout.toolbar_base, com.solretro.module0077codetable.R.layout.module_0077_no_data});
        sViewsWithIds = null;
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The no-data include has no public field, so only this binding drives it.
     */
    private final com.solretro.module0077codetable.databinding.Module0077NoDataBinding mboundView01;
    private final android.widget.LinearLayout mboundView1;
    private final android.widget.LinearLayout mboundView3;
    /**
     * Bits: 0x1 overview LiveData, 0x2 claimed LiveData, 0x4 toolbar, 0x8 binder, 0x10 view model,
     * 0x20 full invalidate. 0x40 and 0x80 are set only on the local copy inside executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public Module0077FragmentLocalRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private Module0077FragmentLocalRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed local fields: 0 is the overview list, 1 the claimed list and 2 the
        // toolbar.
        super(bindingComponent, root, 3
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.normevik.modulebase.databinding.ToolbarBaseBinding) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (com.solretro.module0077codetable.databinding.Module0077NoDataBinding) bindings[6];
        // Attaches the no-data include, so its rebind requests go through this binding.
        setContainedBinding(this.mboundView01);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.rvClaimedData.setTag(null);
        this.rvOverviewData.setTag(null);
        setContainedBinding(this.tbLocalRecord);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in every mask tested below, so this one value rebinds everything,
                // including the constant toolbar values.
                mDirtyFlags = 0x20L;
        }
        tbLocalRecord.invalidateAll();
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (tbLocalRecord.hasPendingBindings()) {
            return true;
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Two variables are handled; any other id is ignored and reported with false.
        if (BR.binder == variableId) {
            setBinder((com.callatro.navigation.lib.base.DataBinder) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.solretro.module0077codetable.ui.dataManage.localRecord.LocalRecordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBinder(com.callatro.navigation.lib.base.DataBinder Binder) {
        this.mBinder = Binder;
        synchronized(this) {
            // 0x8 is in the list masks 0x3a and 0x39 but not in 0x33. A new binder therefore
            // rebinds both RecyclerViews while leaving the visibilities and the no-data view
            // untouched.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.binder);
        super.requestRebind();
    }
    public void setViewModel(com.solretro.module0077codetable.ui.dataManage.localRecord.LocalRecordViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is in every list and visibility mask, so a new view model re-reads and
            // re-registers both lists.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        tbLocalRecord.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The list cases match the slots given to updateLiveDataRegistration. Returning true marks
        // the change as needing a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOverviewDataList((androidx.lifecycle.MutableLiveData<java.util.List<com.normevik.greendaolib.bean.CodeTableLocalRecord>>) object, fieldId);
            case 1 :
                return onChangeViewModelClaimedDataList((androidx.lifecycle.MutableLiveData<java.util.List<com.normevik.greendaolib.bean.CodeTableLocalRecord>>) object, fieldId);
            case 2 :
                return onChangeTbLocalRecord((com.normevik.modulebase.databinding.ToolbarBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelOverviewDataList(androidx.lifecycle.MutableLiveData<java.util.List<com.normevik.greendaolib.bean.CodeTableLocalRecord>> ViewModelOverviewDataList, int fieldId) {
        // Only a whole-object change (BR._all, as a LiveData update reports) is acted on.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelClaimedDataList(androidx.lifecycle.MutableLiveData<java.util.List<com.normevik.greendaolib.bean.CodeTableLocalRecord>> ViewModelClaimedDataList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTbLocalRecord(com.normevik.modulebase.databinding.ToolbarBaseBinding TbLocalRecord, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x4 is in no executeBindings mask. It only makes this binding pending, so
                    // the toolbar is executed on the next pass.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so flags raised during binding survive to the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.callatro.navigation.lib.base.DataBinder binder = mBinder;
        com.solretro.module0077codetable.ui.dataManage.localRecord.LocalRecordViewModel viewModel = mViewModel;
        java.util.List<com.normevik.greendaolib.bean.CodeTableLocalRecord> viewModelClaimedDataListValue = null;
        androidx.lifecycle.MutableLiveData<java.util.List<com.normevik.greendaolib.bean.CodeTableLocalRecord>> viewModelClaimedDataList = null;
        androidx.lifecycle.MutableLiveData<java.util.List<com.normevik.greendaolib.bean.CodeTableLocalRecord>> viewModelOverviewDataList = null;
        java.util.List<com.normevik.greendaolib.bean.CodeTableLocalRecord> viewModelOverviewDataListValue = null;
        boolean noDataVisible = true;
        boolean overviewVisible = false;
        boolean claimedVisible = false;
        boolean overviewEmpty = false;
        int viewModelClaimedDataListCOUNT = 0;
        int itemLayout = 0;
        int tbBgColor = 0;
        int tbTitle = 0;

        // 0x3b covers overview, claimed, binder, view model and invalidate. The overview list is
        // read for every one of these, because its emptiness also feeds the no-data decision.
        if ((dirtyFlags & 0x3bL) != 0) {
            // Both lists share this row layout.
            itemLayout = com.solretro.module0077codetable.R.layout.module_0077_item_local_record;

                    if (viewModel != null) {
                        // read viewModel.overviewDataList
                        viewModelOverviewDataList = viewModel.getOverviewDataList();
                    }
                    // Points slot 0 at the current overview LiveData, or at nothing when there is
                    // no view model.
                    updateLiveDataRegistration(0, viewModelOverviewDataList);

                    if (viewModelOverviewDataList != null) {
                        // read viewModel.overviewDataList.getValue()
                        viewModelOverviewDataListValue = viewModelOverviewDataList.getValue();
                    }

            // 0x33 leaves out the binder bit, because visibility depends only on list contents and
            // the view model.
            if ((dirtyFlags & 0x33L) != 0) {
                    int viewModelOverviewDataListCOUNT = 0;
                    if (viewModelOverviewDataListValue != null) {
                        viewModelOverviewDataListCOUNT = viewModelOverviewDataListValue.size();
                    }
                    // The 0x31 test keeps this false when only the claimed list changed. The
                    // section itself is updated only under 0x31.
                    overviewVisible = (dirtyFlags & 0x31L) != 0 && viewModelOverviewDataListCOUNT != 0;
                    // A null list counts as empty, with size 0.
                    overviewEmpty = viewModelOverviewDataListCOUNT == 0;

                    // 0x80 marks that the claimed list must be checked for the no-data view
                    if (overviewEmpty) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
            }
            // 0x3a covers the claimed list, binder, view model and invalidate.
            if ((dirtyFlags & 0x3aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.claimedDataList
                        viewModelClaimedDataList = viewModel.getClaimedDataList();
                    }
                    updateLiveDataRegistration(1, viewModelClaimedDataList);

                    if (viewModelClaimedDataList != null) {
                        // read viewModel.claimedDataList.getValue()
                        viewModelClaimedDataListValue = viewModelClaimedDataList.getValue();
                    }

                    if ((dirtyFlags & 0x32L) != 0) {
                        if (viewModelClaimedDataListValue != null) {
                            viewModelClaimedDataListCOUNT = viewModelClaimedDataListValue.size();
                        }
                        // As with the overview, a null claimed list counts as size 0 and hides its
                        // section.
                        claimedVisible = viewModelClaimedDataListCOUNT != 0;
                    }
            }
        }

        if ((dirtyFlags & 0x20L) != 0) {
            // Constant toolbar values, computed only on full invalidation.
            tbBgColor = com.normevik.modulebase.R.color.public_white;
            tbTitle = com.solretro.module0077codetable.R.string.module_0077_title_local_record;
        }

        // With the overview empty, the no-data view depends on the claimed list, which is read
        // again here with its slot 1 registration refreshed. Example: an empty overview and an
        // empty claimed list keep noDataVisible true; an empty overview and a claimed list of size
        // 1 make it false.
        if ((dirtyFlags & 0x80L) != 0) {
                androidx.lifecycle.MutableLiveData<java.util.List<com.normevik.greendaolib.bean.CodeTableLocalRecord>> claimedDataList = viewModel != null ? viewModel.getClaimedDataList() : viewModelClaimedDataList;
                updateLiveDataRegistration(1, claimedDataList);
                if (claimedDataList != null) {
                    viewModelClaimedDataListValue = claimedDataList.getValue();
                }
                if ((viewModelClaimedDataListValue != null ? viewModelClaimedDataListValue.size() : viewModelClaimedDataListCOUNT) != 0) {
                    noDataVisible = false;
                }
        }
        else {
                // A nonempty overview (0x40 instead of 0x80), or no recount at all, keeps the
                // no-data view hidden.
                noDataVisible = false;
        }
        // Final guard, so the no-data view is shown only on a pass that just found the overview
        // empty.
        if ((dirtyFlags & 0x33L) == 0 || !overviewEmpty) {
            noDataVisible = false;
        }

        if ((dirtyFlags & 0x33L) != 0) {
            // Pushed only when the counts were recomputed, so a binder-only pass leaves the
            // no-data view as it was.
            this.mboundView01.setNoDataVisible(noDataVisible);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // Shows or hides the overview section based on whether the overview list has any
            // items.
            com.normevik.modulebase.base.BaseBindingAdaperKt.setViewVisible(this.mboundView1, overviewVisible);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            com.normevik.modulebase.base.BaseBindingAdaperKt.setViewVisible(this.mboundView3, claimedVisible);
        }
        if ((dirtyFlags & 0x3aL) != 0) {
            // The list, layout and binder are passed through as is. A null list happens when there
            // is no view model or no value yet.
            com.callatro.navigation.lib.base.RecyclerViewBindingAdapterKt.setRecyclerViewItems(this.rvClaimedData, viewModelClaimedDataListValue, null, itemLayout, null, binder);
        }
        if ((dirtyFlags & 0x39L) != 0) {
            // Same as for the claimed list, but under 0x39, so a change to the claimed list alone
            // does not rebind the overview rows.
            com.callatro.navigation.lib.base.RecyclerViewBindingAdapterKt.setRecyclerViewItems(this.rvOverviewData, viewModelOverviewDataListValue, null, itemLayout, null, binder);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // These values are only meaningful on full invalidation, which is the only time this
            // branch runs.
            this.tbLocalRecord.setTbBgColor(tbBgColor);
            this.tbLocalRecord.setTbTitle(tbTitle);
        }
        // Includes execute after the values above are set on them.
        executeBindingsOn(tbLocalRecord);
        executeBindingsOn(mboundView01);
    }
}
