/*
 * Keeps the data-manage screen's views in step with a DataManageViewModel. It shows either the
 * record list or a no-data placeholder, drives two switches, a tips label and a sync-status label,
 * and writes the auto-sync switch back into the view model. Setters and LiveData callbacks only
 * set bits in mDirtyFlags and request a rebind; executeBindings later takes and clears those bits
 * and updates only the views whose inputs changed. Each view-model LiveData is observed through a
 * numbered slot 0–3 and the included toolbar uses slot 4, so onFieldChange maps a slot back to its
 * flag bit. The included toolbar and no-data bindings are invalidated, given the lifecycle owner
 * and executed together with this one.
 */
package com.solretro.module0077codetable.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.solretro.module0077codetable.BR;
import com.solretro.module0077codetable.ui.dataManage.DataManageViewModel;
import com.normevik.modulebase.R;

public class Module0077FragmentDataManageBindingImpl extends Module0077FragmentDataManageBinding  {

    /**
     * Describes the two layouts included in the root view (index 0). The toolbar goes into slot 6
     * and the no-data view into slot 7 of the 17-slot array that mapBindings fills.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no binding expression, mapped from resource id to slots 8–16.
     * Slots 1–5 hold the views with expressions, which are found by their tags instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_base", "module_0077_no_data"},
            new int[] {6, 7},
            new int[] {R.layout.toolbar_base,
                com.solretro.module0077codetable.R.layout.module_0077_no_data});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.cl_auto_sync_record, 8);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.tv_auto_sync_record, 9);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.v_auto_sync_record, 10);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.cl_data_handle, 11);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.tv_data_handle, 12);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.v_data_handle, 13);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.btn_decode_fit_file, 14);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.tv_data_manage_title, 15);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.iv_data_manage_refresh, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Binding of the included no-data layout; executeBindings drives its visibility through
     * noData.
     */
    @NonNull
    private final Module0077NoDataBinding mboundView01;
    // Inverse Binding Event Handlers
    private InverseBindingListener autoSyncRecordCheckedListener = new InverseBindingListener() {
        // Runs when the user toggles swAutoSyncRecord and copies isChecked into
        // viewModel.autoSyncRecordSwitch. If no view model is set or its LiveData is null, the
        // change is dropped and only the switch shows it. Setting the value notifies the slot-0
        // observer, which marks flag 0x1 and rebinds the switch with the value it already has.
        @Override
        public void onChange() {
            // Inverse of viewModel.autoSyncRecordSwitch
            boolean autoSyncRecordRead = swAutoSyncRecord.isChecked();
            // viewModel
            DataManageViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelAutoSyncRecordSwitch = viewModel.getAutoSyncRecordSwitch();
                // viewModel.autoSyncRecordSwitch != null
                boolean viewModelAutoSyncRecordSwitchJavaLangObjectNull = false;

                viewModelAutoSyncRecordSwitchJavaLangObjectNull = (viewModelAutoSyncRecordSwitch) != (null);
                if (viewModelAutoSyncRecordSwitchJavaLangObjectNull) {

                    viewModelAutoSyncRecordSwitch.setValue(((boolean) (autoSyncRecordRead)));
                }
            }
        }
    };
    // DIRTY FLAGS
    private long mDirtyFlags = -1L;
    public Module0077FragmentDataManageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated view tree once and fills a 17-entry array by tag, include
        // and id, which the private constructor then unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private Module0077FragmentDataManageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observed slots: the four view-model LiveData fields plus the included
        // toolbar, matching the cases in onFieldChange. The indexes used here must agree with
        // sIncludes and sViewsWithIds.
        super(bindingComponent, root, 5
            , (android.widget.Button) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.ImageView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.Switch) bindings[1]
            , (android.widget.Switch) bindings[3]
            , (com.normevik.modulebase.databinding.ToolbarBaseBinding) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[13]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the binding tag that mapBindings used to find this view, now that it is resolved;
        // the other bound views get the same treatment below.
        this.mboundView0.setTag(null);
        this.mboundView01 = (Module0077NoDataBinding) bindings[7];
        // Marks the included no-data binding as contained by this one, alongside the toolbar
        // below.
        setContainedBinding(this.mboundView01);
        this.rvDataManage.setTag(null);
        this.swAutoSyncRecord.setTag(null);
        this.swDataHandle.setTag(null);
        setContainedBinding(this.tbDataManage);
        this.tvDataHandleTips.setTag(null);
        this.tvSyncStatus.setTag(null);
        setRootTag(root);
        // Sets the full-invalidation flag, so the first executeBindings pass applies every value
        // and installs the switch listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x80 is the "everything" bit and every mask in
                // executeBindings includes it, so all blocks run on the next pass.
                mDirtyFlags = 0x80L;
        }
        // The included bindings keep their own flags, so they are invalidated separately.
        tbDataManage.invalidateAll();
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if any bit is set here or either included binding still has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (tbDataManage.hasPendingBindings()) {
            return true;
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not declare, so a caller can offer variables
        // generically and learn which ones were taken.
        boolean variableSet = true;
        if (BR.binder == variableId) {
            setBinder((com.callatro.navigation.lib.base.DataBinder) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.solretro.module0077codetable.ui.dataManage.DataManageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBinder(@Nullable com.callatro.navigation.lib.base.DataBinder Binder) {
        this.mBinder = Binder;
        synchronized(this) {
            // 0x20 only appears in the recycler-items mask 0xe2, so a new binder rebinds the list
            // without touching the switches or labels.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.binder);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.solretro.module0077codetable.ui.dataManage.DataManageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 is in every view-model mask, so a new view model re-reads all four LiveData
            // fields and moves their observers over.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // LiveData bindings observe only while a lifecycle owner is set, so the owner is passed on
        // to both included bindings as well.
        tbDataManage.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration (0–3) or the toolbar slot
        // (4). Returning true tells the base class the binding is dirty, so it schedules a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAutoSyncRecordSwitch((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelDataList((androidx.lifecycle.MutableLiveData<java.util.List<com.normevik.greendaolib.bean.CodeTableDataManageData>>) object, fieldId);
            case 2 :
                return onChangeViewModelSyncRecordData((androidx.lifecycle.MutableLiveData<com.callatro.businesslib.codeTable.bean.ElinkCodeTableRecordSyncDataEvent>) object, fieldId);
            case 3 :
                return onChangeViewModelAutoDeleteRecordSwitch((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeTbDataManage((com.normevik.modulebase.databinding.ToolbarBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAutoSyncRecordSwitch(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelAutoSyncRecordSwitch, int fieldId) {
        // LiveData changes arrive with BR._all, which is the only field id that sets this flag;
        // the other handlers below follow the same rule.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDataList(androidx.lifecycle.MutableLiveData<java.util.List<com.normevik.greendaolib.bean.CodeTableDataManageData>> ViewModelDataList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSyncRecordData(androidx.lifecycle.MutableLiveData<com.callatro.businesslib.codeTable.bean.ElinkCodeTableRecordSyncDataEvent> ViewModelSyncRecordData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAutoDeleteRecordSwitch(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelAutoDeleteRecordSwitch, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTbDataManage(com.normevik.modulebase.databinding.ToolbarBaseBinding TbDataManage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x10 is in no mask that executeBindings tests, so a toolbar change only
                    // triggers a pass; the toolbar itself is refreshed by executeBindingsOn.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are read once into locals, so the whole pass works with one binder and
        // one view model.
        com.callatro.navigation.lib.base.DataBinder binder = mBinder;
        com.solretro.module0077codetable.ui.dataManage.DataManageViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelAutoSyncRecordSwitch = null;
        java.lang.Boolean viewModelAutoSyncRecordSwitchValue = null;
        boolean dataBindingUtilSafeUnboxViewModelAutoSyncRecordSwitch = false;
        androidx.lifecycle.MutableLiveData<java.util.List<com.normevik.greendaolib.bean.CodeTableDataManageData>> viewModelDataList = null;
        java.util.List<com.normevik.greendaolib.bean.CodeTableDataManageData> viewModelDataListValue = null;
        int viewModelDataListValueJavaUtilListSize = 0;
        boolean noData = false;
        boolean noDataNot = false;
        androidx.lifecycle.MutableLiveData<com.callatro.businesslib.codeTable.bean.ElinkCodeTableRecordSyncDataEvent> viewModelSyncRecordData = null;
        com.callatro.businesslib.codeTable.bean.ElinkCodeTableRecordSyncDataEvent viewModelSyncRecordDataValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelAutoDeleteRecordSwitch = null;
        java.lang.Boolean viewModelAutoDeleteRecordSwitchValue = null;
        boolean dataBindingUtilSafeUnboxViewModelAutoDeleteRecordSwitch = false;
        int itemLayout = 0;

        // The item layout is a constant and is resolved only when the recycler items will be
        // rebound.
        if ((dirtyFlags & 0xe2L) != 0) {
            itemLayout = com.solretro.module0077codetable.R.layout.module_0077_item_data_manage;
        }

        // 0xef covers every bit except the toolbar's 0x10, so a pass triggered only by the toolbar
        // reads no view-model data.
        if ((dirtyFlags & 0xefL) != 0) {


            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.autoSyncRecordSwitch
                        viewModelAutoSyncRecordSwitch = viewModel.getAutoSyncRecordSwitch();
                    }
                    // Moves the slot-0 observer to the current LiveData; passing null when there
                    // is no view model removes the old observer.
                    updateLiveDataRegistration(0, viewModelAutoSyncRecordSwitch);


                    // A missing view model, a null LiveData and a null value all end up as false
                    // after safeUnbox, so the switch shows unchecked.
                    if (viewModelAutoSyncRecordSwitch != null) {
                        // read viewModel.autoSyncRecordSwitch.getValue()
                        viewModelAutoSyncRecordSwitchValue = viewModelAutoSyncRecordSwitch.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.autoSyncRecordSwitch.getValue())
                    dataBindingUtilSafeUnboxViewModelAutoSyncRecordSwitch = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAutoSyncRecordSwitchValue);
            }
            if ((dirtyFlags & 0xe2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.dataList
                        viewModelDataList = viewModel.getDataList();
                    }
                    // Slot 1 observer for the list, moved the same way as slot 0.
                    updateLiveDataRegistration(1, viewModelDataList);


                    if (viewModelDataList != null) {
                        // read viewModel.dataList.getValue()
                        viewModelDataListValue = viewModelDataList.getValue();
                    }


                    // Example: a 3-item list gives size 3, so noData is false and noDataNot is
                    // true, which hides the placeholder and shows the recycler. A null list or a
                    // null view model leaves size at 0, so noData is true. A binder-only change
                    // (0x20) skips this step and leaves visibility as it was.
                    if ((dirtyFlags & 0xc2L) != 0) {
                            if (viewModelDataListValue != null) {
                                // read viewModel.dataList.getValue().size()
                                viewModelDataListValueJavaUtilListSize = viewModelDataListValue.size();
                            }
                        // read (viewModel.dataList.getValue().size()) == (0)
                        noData = (viewModelDataListValueJavaUtilListSize) == (0);
                        // read !((viewModel.dataList.getValue().size()) == (0))
                        noDataNot = !noData;
                    }
            }
            // The sync record value may be null and is passed to setDataManageSyncRecord as it is.
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.syncRecordData
                        viewModelSyncRecordData = viewModel.getSyncRecordData();
                    }
                    updateLiveDataRegistration(2, viewModelSyncRecordData);


                    if (viewModelSyncRecordData != null) {
                        // read viewModel.syncRecordData.getValue()
                        viewModelSyncRecordDataValue = viewModelSyncRecordData.getValue();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.autoDeleteRecordSwitch
                        viewModelAutoDeleteRecordSwitch = viewModel.getAutoDeleteRecordSwitch();
                    }
                    // Slot 3 observer. As with the other switch, a null value unboxes to false.
                    updateLiveDataRegistration(3, viewModelAutoDeleteRecordSwitch);


                    if (viewModelAutoDeleteRecordSwitch != null) {
                        // read viewModel.autoDeleteRecordSwitch.getValue()
                        viewModelAutoDeleteRecordSwitchValue = viewModelAutoDeleteRecordSwitch.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.autoDeleteRecordSwitch.getValue())
                    dataBindingUtilSafeUnboxViewModelAutoDeleteRecordSwitch = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAutoDeleteRecordSwitchValue);
            }
        }

        // noData and noDataNot are computed under the same mask and passed as opposites, one to
        // the placeholder and one to the recycler.
        if ((dirtyFlags & 0xc2L) != 0) {

            this.mboundView01.setNoDataVisible(noData);
            com.normevik.modulebase.base.BaseBindingAdaperKt.setViewVisible(this.rvDataManage, noDataNot);
        }
        if ((dirtyFlags & 0xe2L) != 0) {

            // Runs on a binder change even when the list itself did not change. The list value,
            // which may be null, is passed with the item layout and the binder.
            com.callatro.navigation.lib.base.RecyclerViewBindingAdapterKt.setRecyclerViewItems(this.rvDataManage, viewModelDataListValue, null, itemLayout, null, binder);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.swAutoSyncRecord, dataBindingUtilSafeUnboxViewModelAutoSyncRecordSwitch);
        }
        // Only the full-invalidation bit reaches this block. The inverse listener and the
        // toolbar's colour and title are therefore set after construction or invalidateAll, not on
        // each data change.
        if ((dirtyFlags & 0x80L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.swAutoSyncRecord, (android.widget.CompoundButton.OnCheckedChangeListener)null, autoSyncRecordCheckedListener);
            this.tbDataManage.setTbBgColor(com.normevik.modulebase.R.color.public_white);
            this.tbDataManage.setTbTitle(com.solretro.module0077codetable.R.string.module_0077_data_manage);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // One unboxed value drives both the switch and its tips text, so within a pass they
            // always reflect the same state.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.swDataHandle, dataBindingUtilSafeUnboxViewModelAutoDeleteRecordSwitch);
            com.solretro.module0077codetable.ui.deviceSettings.DeviceSettingsBindingAdaperKt.setAutoDeleteRecordTips(this.tvDataHandleTips, dataBindingUtilSafeUnboxViewModelAutoDeleteRecordSwitch);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            com.solretro.module0077codetable.ui.dataManage.DataManageBindingAdapterKt.setDataManageSyncRecord(this.tvSyncStatus, viewModelSyncRecordDataValue);
        }
        // Included bindings execute after this binding's values are applied, so the no-data view
        // sees the noData value just set.
        executeBindingsOn(tbDataManage);
        executeBindingsOn(mboundView01);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.autoSyncRecordSwitch
        flag 1 (0x2L): viewModel.dataList
        flag 2 (0x4L): viewModel.syncRecordData
        flag 3 (0x8L): viewModel.autoDeleteRecordSwitch
        flag 4 (0x10L): tbDataManage
        flag 5 (0x20L): binder
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
