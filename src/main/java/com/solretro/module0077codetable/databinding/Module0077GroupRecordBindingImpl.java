/*
 * Drives the ride-record section from an EngineeringModeViewModel: six LiveData values
 * (syncStatus, hasUnsavedRecord, deleteRecordAndDevice, rideRecordList, syncRecordData, connected)
 * feed a record list, a delete-mode switch and two action text views. Each change sets one dirty
 * bit through onFieldChange; setViewModel sets 0x40 and invalidateAll sets 0x80. executeBindings
 * takes the bits, re-reads only the values whose masks they hit, adds derived branch bits to a
 * local copy, then writes only the affected views. Observer slots 0 to 5 in
 * updateLiveDataRegistration must stay in step with the cases in onFieldChange and with the bit
 * positions.
 */
package com.solretro.module0077codetable.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solretro.module0077codetable.BR;
import com.solretro.module0077codetable.R;

public class Module0077GroupRecordBindingImpl extends Module0077GroupRecordBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // cl_device_record and tv_device_record have no binding expressions, so mapBindings finds
        // them by id and puts them at indices 5 and 6; the tagged views fill indices 0 to 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_device_record, 5);
        sViewsWithIds.put(R.id.tv_device_record, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public Module0077GroupRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array: the root at 0, tvGetRideRecord at 1,
        // tvGetUnsavedRecord at 2, swDeleteRecord at 3, rvRideRecord at 4, then the two views
        // found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private Module0077GroupRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observer slots, one for each LiveData handled in onFieldChange.
        super(bindingComponent, root, 6
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.Switch) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Only the five views found by tag have their tags cleared; the two views found by id are
        // left as they are.
        this.mboundView0.setTag(null);
        this.rvRideRecord.setTag(null);
        this.swDeleteRecord.setTag(null);
        this.tvGetRideRecord.setTag(null);
        this.tvGetUnsavedRecord.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 lies inside every mask that executeBindings tests (0xc1, 0xc2, 0xc4, 0xc8,
                // 0xd1, 0xe1), so the next pass refreshes every view.
                mDirtyFlags = 0x80L;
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
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.solretro.module0077codetable.ui.engineeringMode.EngineeringModeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.solretro.module0077codetable.ui.engineeringMode.EngineeringModeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 also lies in every mask, so a new view model makes all six LiveData objects be
            // fetched again and the observers move onto them.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot maps to its own bit, from slot 0 to 0x1 up to slot 5 to 0x20; returning true
        // tells the base class to rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSyncStatus((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelHasUnsavedRecord((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelDeleteRecordAndDevice((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelRideRecordList((androidx.lifecycle.MutableLiveData<java.util.List<com.callatro.businesslib.codeTable.ble.ElinkCodeTableRecordOverview>>) object, fieldId);
            case 4 :
                return onChangeViewModelSyncRecordData((androidx.lifecycle.MutableLiveData<com.callatro.businesslib.codeTable.bean.ElinkCodeTableRecordSyncDataEvent>) object, fieldId);
            case 5 :
                return onChangeViewModelConnected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSyncStatus(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelSyncStatus, int fieldId) {
        // Only BR._all, the id that LiveData changes carry, marks the value dirty; the five
        // handlers below follow the same pattern.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasUnsavedRecord(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelHasUnsavedRecord, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDeleteRecordAndDevice(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelDeleteRecordAndDevice, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRideRecordList(androidx.lifecycle.MutableLiveData<java.util.List<com.callatro.businesslib.codeTable.ble.ElinkCodeTableRecordOverview>> ViewModelRideRecordList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSyncRecordData(androidx.lifecycle.MutableLiveData<com.callatro.businesslib.codeTable.bean.ElinkCodeTableRecordSyncDataEvent> ViewModelSyncRecordData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConnected(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelConnected, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are swapped out under the lock, so changes that arrive during the pass set
        // fresh bits for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solretro.module0077codetable.ui.engineeringMode.EngineeringModeViewModel viewModel = mViewModel;
        // The item layout is passed on only when the list block below runs; otherwise it stays 0,
        // and that block does not run.
        int rvRideRecordItemLayout = ((dirtyFlags & 0xc8L) != 0) ? R.layout.module_0077_item_record_overview : 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelSyncStatus = null;
        java.lang.Integer viewModelSyncStatusValue = null;
        boolean viewModelSyncStatusGetInt1 = false;
        java.lang.String viewModelSyncStatusGetInt1QueryString = null;
        boolean viewModelHasUnsavedRecordGet = false;
        boolean viewModelDeleteRecordAndDeviceGet = false;
        java.lang.String viewModelDeleteRecordAndDeviceGetBooleanValDeleteString = null;
        java.util.List<com.callatro.businesslib.codeTable.ble.ElinkCodeTableRecordOverview> viewModelRideRecordListValue = null;
        boolean viewModelRideRecordListValueSizeGreaterThan0 = false;
        boolean viewModelConnectedGet = false;
        boolean tvGetRideRecordEnabled = false;
        boolean tvGetUnsavedRecordEnabled = false;
        java.lang.String viewModelSyncProgressString = null;
        float tvGetUnsavedRecordAlpha = 0f;
        java.lang.String tvGetUnsavedRecordText = null;

        // 0xff covers the six value bits plus the view-model and full-refresh bits; each inner
        // mask then picks which LiveData to read.
        if ((dirtyFlags & 0xffL) != 0) {
                // 0xd1 means syncStatus, syncRecordData, the view model or a full refresh.
                // syncRecordData is included because the unsaved-record text shows progress only
                // while the status is 1, so the status must be known.
                if((dirtyFlags & 0xd1L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.syncStatus
                            viewModelSyncStatus = viewModel.getSyncStatus();
                        }
                        updateLiveDataRegistration(0, viewModelSyncStatus);

                        if (viewModelSyncStatus != null) {
                            // read viewModel.syncStatus.getValue()
                            viewModelSyncStatusValue = viewModelSyncStatus.getValue();
                        }

                        // read viewModel.syncStatus.getValue() == 1
                        viewModelSyncStatusGetInt1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSyncStatusValue) == 1;
                        // 0x800 (status == 1) is what later allows the progress text to be built;
                        // 0x400 records the other case.
                        if(viewModelSyncStatusGetInt1) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    // 0xc1 leaves out syncRecordData, so the query label is recomputed only when
                    // the status, the model or everything changed. Example: status 1 picks the
                    // first label, while status 0, 2 or null picks the second.
                    if((dirtyFlags & 0xc1L) != 0) {
                            dirtyFlags |= viewModelSyncStatusGetInt1 ? 0x8000L : 0x4000L;
                            // read viewModel.syncStatus.getValue() == 1 ? "查询中" : "查询"
                            viewModelSyncStatusGetInt1QueryString = ((viewModelSyncStatusGetInt1) ? "查询中" : "查询");
                    }
                }
                if((dirtyFlags & 0xc2L) != 0) {
                        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelHasUnsavedRecord = null;
                        if (viewModel != null) {
                            // read viewModel.hasUnsavedRecord
                            viewModelHasUnsavedRecord = viewModel.getHasUnsavedRecord();
                        }
                        updateLiveDataRegistration(1, viewModelHasUnsavedRecord);

                        // read viewModel.hasUnsavedRecord.getValue()
                        viewModelHasUnsavedRecordGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasUnsavedRecord != null ? viewModelHasUnsavedRecord.getValue() : null);
                }
                if((dirtyFlags & 0xc4L) != 0) {
                        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelDeleteRecordAndDevice = null;
                        if (viewModel != null) {
                            // read viewModel.deleteRecordAndDevice
                            viewModelDeleteRecordAndDevice = viewModel.getDeleteRecordAndDevice();
                        }
                        updateLiveDataRegistration(2, viewModelDeleteRecordAndDevice);

                        // read viewModel.deleteRecordAndDevice.getValue()
                        viewModelDeleteRecordAndDeviceGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDeleteRecordAndDevice != null ? viewModelDeleteRecordAndDevice.getValue() : null);
                        // The same boolean sets both the switch's checked state and which of two
                        // fixed labels it shows.
                        if(viewModelDeleteRecordAndDeviceGet) {
                                dirtyFlags |= 0x80000L;
                        }
                        else {
                                dirtyFlags |= 0x40000L;
                        }

                        // read viewModel.deleteRecordAndDevice.getValue() ? "删除记录同时删除设备记录" : "不删除设备记录"
                        viewModelDeleteRecordAndDeviceGetBooleanValDeleteString = ((viewModelDeleteRecordAndDeviceGet) ? "删除记录同时删除设备记录" : "不删除设备记录");
                }
                if((dirtyFlags & 0xc8L) != 0) {
                        androidx.lifecycle.MutableLiveData<java.util.List<com.callatro.businesslib.codeTable.ble.ElinkCodeTableRecordOverview>> viewModelRideRecordList = null;
                        if (viewModel != null) {
                            // read viewModel.rideRecordList
                            viewModelRideRecordList = viewModel.getRideRecordList();
                        }
                        updateLiveDataRegistration(3, viewModelRideRecordList);

                        if (viewModelRideRecordList != null) {
                            // read viewModel.rideRecordList.getValue()
                            viewModelRideRecordListValue = viewModelRideRecordList.getValue();
                        }

                        // read viewModel.rideRecordList.getValue().size() > 0
                        viewModelRideRecordListValueSizeGreaterThan0 = ((viewModelRideRecordListValue != null) ? viewModelRideRecordListValue.size() : 0) > (0);
                }
                // 0xe1 includes syncStatus because the enabled and alpha results below depend on
                // both connected and the status.
                if((dirtyFlags & 0xe1L) != 0) {
                        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelConnected = null;
                        if (viewModel != null) {
                            // read viewModel.connected
                            viewModelConnected = viewModel.getConnected();
                        }
                        updateLiveDataRegistration(5, viewModelConnected);

                        // read viewModel.connected.getValue()
                        viewModelConnectedGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelConnected != null ? viewModelConnected.getValue() : null);
                        if(viewModelConnectedGet) {
                                // 0x20200 sets both connected-true bits (0x200 and 0x20000), so
                                // the next block derives both enabled values; 0x10100 marks false,
                                // and that block is skipped.
                                dirtyFlags |= 0x20200L;
                        }
                        else {
                                dirtyFlags |= 0x10100L;
                        }
                }
        }

        // the sync status only decides the enabled state while connected
        if ((dirtyFlags & 0x20200L) != 0) {
                if (viewModel != null) {
                    // read viewModel.syncStatus
                    viewModelSyncStatus = viewModel.getSyncStatus();
                }
                updateLiveDataRegistration(0, viewModelSyncStatus);

                // read viewModel.syncStatus.getValue()
                int viewModelSyncStatusGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSyncStatus != null ? viewModelSyncStatus.getValue() : viewModelSyncStatusValue);
                if ((dirtyFlags & 0x200L) != 0) {
                    // read viewModel.syncStatus.getValue() != 1
                    tvGetRideRecordEnabled = viewModelSyncStatusGet != 1;
                }
                if ((dirtyFlags & 0x20000L) != 0) {
                    // read viewModel.syncStatus.getValue() == 0
                    tvGetUnsavedRecordEnabled = viewModelSyncStatusGet == 0;
                }
        }

        // This runs only when the status was read as 1 in this pass; otherwise the progress string
        // stays null and is not shown.
        if ((dirtyFlags & 0x800L) != 0) {
                int viewModelSyncRecordProgress = 0;
                androidx.lifecycle.MutableLiveData<com.callatro.businesslib.codeTable.bean.ElinkCodeTableRecordSyncDataEvent> viewModelSyncRecordData = null;
                if (viewModel != null) {
                    // read viewModel.syncRecordProgress
                    viewModelSyncRecordProgress = viewModel.getSyncRecordProgress();
                    // read viewModel.syncRecordData
                    viewModelSyncRecordData = viewModel.getSyncRecordData();
                }
                updateLiveDataRegistration(4, viewModelSyncRecordData);

                com.callatro.businesslib.codeTable.bean.ElinkCodeTableRecordSyncDataEvent viewModelSyncRecordDataValue = null;
                if (viewModelSyncRecordData != null) {
                    // read viewModel.syncRecordData.getValue()
                    viewModelSyncRecordDataValue = viewModelSyncRecordData.getValue();
                }
                int viewModelSyncRecordDataValueTotal = 0;
                int viewModelSyncRecordDataValueCurrent = 0;
                // With no sync event yet, current and total stay 0. Example: current 3, total 10
                // and syncRecordProgress 30 give text containing 3, then 30%, then (3/10).
                if(viewModelSyncRecordDataValue != null) {
                    // read viewModel.syncRecordData.getValue().total
                    viewModelSyncRecordDataValueTotal = viewModelSyncRecordDataValue.getTotal();
                    // read viewModel.syncRecordData.getValue().current
                    viewModelSyncRecordDataValueCurrent = viewModelSyncRecordDataValue.getCurrent();
                }
                // read "同步中"+current+", 进度"+syncRecordProgress+"%"+"（"+current+"/"+total+")"
                viewModelSyncProgressString = "同步中" + viewModelSyncRecordDataValueCurrent + ", 进度" + viewModelSyncRecordProgress + "%" + "（" + viewModelSyncRecordDataValueCurrent + "/" + viewModelSyncRecordDataValueTotal + ")";
        }

        if ((dirtyFlags & 0xe1L) != 0) {
            // A disconnected state overrides the status: both results become false.
            if (!viewModelConnectedGet) {
                tvGetRideRecordEnabled = false;
                tvGetUnsavedRecordEnabled = false;
            }
            if(tvGetUnsavedRecordEnabled) {
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
            }
            // The alpha follows the stricter unsaved-sync result: connected with status 0 gives
            // 1.0, and anything else gives 0.5.
            tvGetUnsavedRecordAlpha = ((tvGetUnsavedRecordEnabled) ? (1.0f) : (0.5f));
        }
        else {
            tvGetRideRecordEnabled = false;
        }
        // With status 1 the text is the progress string built above; otherwise it is a fixed
        // label.
        if ((dirtyFlags & 0xd1L) != 0) {
            // read viewModel.syncStatus.getValue() == 1 ? syncProgress : "同步所有未同步记录"
            tvGetUnsavedRecordText = ((viewModelSyncStatusGetInt1) ? viewModelSyncProgressString : "同步所有未同步记录");
        }

        if ((dirtyFlags & 0xc8L) != 0) {
            // Visibility and items come from the same read of the list, so a null or empty list
            // both hides the view and hands it no rows.
            com.normevik.modulebase.base.BaseBindingAdaperKt.setViewVisible(this.rvRideRecord, viewModelRideRecordListValueSizeGreaterThan0);
            com.callatro.navigation.lib.base.RecyclerViewBindingAdapterKt.setRecyclerViewItems(this.rvRideRecord, viewModelRideRecordListValue, null, rvRideRecordItemLayout, null, null);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.swDeleteRecord, viewModelDeleteRecordAndDeviceGetBooleanValDeleteString);
            // The label and the checked state are written together from the one
            // deleteRecordAndDevice read.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.swDeleteRecord, viewModelDeleteRecordAndDeviceGet);
        }
        if ((dirtyFlags & 0xe1L) != 0) {
            // setAlpha exists only from API level 11; below that, only the enabled state is
            // applied.
            if (getBuildSdkInt() >= 11) {
                this.tvGetRideRecord.setAlpha(tvGetUnsavedRecordAlpha);
                this.tvGetUnsavedRecord.setAlpha(tvGetUnsavedRecordAlpha);
            }
            // Each view takes its own enabled state, and both take their alpha from
            // tvGetUnsavedRecordEnabled. Example: connected with status 2 leaves tvGetRideRecord
            // enabled and tvGetUnsavedRecord disabled, both at alpha 0.5.
            this.tvGetRideRecord.setEnabled(tvGetRideRecordEnabled);
            this.tvGetUnsavedRecord.setEnabled(tvGetUnsavedRecordEnabled);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // This is written only for 0xc1 changes, the same condition under which the label was
            // computed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGetRideRecord, viewModelSyncStatusGetInt1QueryString);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            // Shows tvGetUnsavedRecord only while hasUnsavedRecord is true.
            com.normevik.modulebase.base.BaseBindingAdaperKt.setViewVisible(this.tvGetUnsavedRecord, viewModelHasUnsavedRecordGet);
        }
        if ((dirtyFlags & 0xd1L) != 0) {
            // This is also rewritten on syncRecordData changes, so the progress text updates while
            // the status stays at 1.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGetUnsavedRecord, tvGetUnsavedRecordText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.syncStatus
        flag 1 (0x2L): viewModel.hasUnsavedRecord
        flag 2 (0x4L): viewModel.deleteRecordAndDevice
        flag 3 (0x8L): viewModel.rideRecordList
        flag 4 (0x10L): viewModel.syncRecordData
        flag 5 (0x20L): viewModel.connected
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
        flag 8 (0x100L): viewModel.connected.getValue() is false
        flag 9 (0x200L): viewModel.connected.getValue() is true
        flag 10 (0x400L): viewModel.syncStatus.getValue() == 1 is false
        flag 11 (0x800L): viewModel.syncStatus.getValue() == 1 is true
        flag 12 (0x1000L): viewModel.connected.getValue() && viewModel.syncStatus.getValue() == 0 is false
        flag 13 (0x2000L): viewModel.connected.getValue() && viewModel.syncStatus.getValue() == 0 is true
        flag 14 (0x4000L): viewModel.syncStatus.getValue() == 1 ? "查询中" : "查询" is false
        flag 15 (0x8000L): viewModel.syncStatus.getValue() == 1 ? "查询中" : "查询" is true
        flag 16 (0x10000L): viewModel.connected.getValue() is false
        flag 17 (0x20000L): viewModel.connected.getValue() is true
        flag 18 (0x40000L): viewModel.deleteRecordAndDevice.getValue() is false
        flag 19 (0x80000L): viewModel.deleteRecordAndDevice.getValue() is true
    flag mapping end*/
}
