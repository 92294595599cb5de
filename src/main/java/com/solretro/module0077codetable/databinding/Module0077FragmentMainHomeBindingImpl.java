/*
 * Connects the bike-computer home screen to a CodeTableHomeViewModel, written by hand in the form
 * the data binding compiler generates. Slots 1 to 15 are the views with expressions (found by
 * their binding_N tags), slots 16 to 32 the views that only have ids. Local fields 0 to 11 are the
 * view model's LiveData: device version, SN number, realtime data, charging dot count, latest
 * record, unit, record sync data, ephemeris expiry, connection, ephemeris sync progress, the tips
 * banner flag and the function list. Bit 12 marks a new view model, 13 a new binder and 14 a full
 * refresh; executeBindings updates only the views whose inputs changed.
 */
package com.solretro.module0077codetable.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.callatro.businesslib.codeTable.bean.ElinkCodeTableRealtimeDataEvent;
import com.callatro.businesslib.codeTable.bean.ElinkCodeTableRecordSyncDataEvent;
import com.callatro.navigation.lib.base.DataBinder;
import com.normevik.greendaolib.bean.CodeTableRecordData;
import com.solretro.module0077codetable.BR;
import com.solretro.module0077codetable.R;
import com.solretro.module0077codetable.bean.DeviceFunctionBean;
import com.solretro.module0077codetable.ui.home.CodeTableHomeViewModel;

public class Module0077FragmentMainHomeBindingImpl extends Module0077FragmentMainHomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_logo, 16);
        sViewsWithIds.put(R.id.tv_table_name, 17);
        sViewsWithIds.put(R.id.tv_mac, 18);
        sViewsWithIds.put(R.id.ll_status, 19);
        sViewsWithIds.put(R.id.v_status_dot, 20);
        sViewsWithIds.put(R.id.iv_status_connecting, 21);
        sViewsWithIds.put(R.id.tv_status, 22);
        sViewsWithIds.put(R.id.ll_battery, 23);
        sViewsWithIds.put(R.id.v_home_tips_banner, 24);
        sViewsWithIds.put(R.id.cv_recent_ride, 25);
        sViewsWithIds.put(R.id.tv_recent_ride, 26);
        sViewsWithIds.put(R.id.fl_sync_status, 27);
        sViewsWithIds.put(R.id.iv_sync_status, 28);
        sViewsWithIds.put(R.id.cv_ephemeris, 29);
        sViewsWithIds.put(R.id.tv_ephemeris_title, 30);
        sViewsWithIds.put(R.id.iv_ephemeris_sync, 31);
        sViewsWithIds.put(R.id.tv_device_function, 32);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /** The battery icon inside llBattery; it has no id, only its binding tag. */
    @NonNull
    private final ImageView mboundView4;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public Module0077FragmentMainHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private Module0077FragmentMainHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 12
            , (androidx.cardview.widget.CardView) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.cardview.widget.CardView) bindings[25]
            , (android.widget.FrameLayout) bindings[27]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[28]
            , (com.noober.background.view.BLLinearLayout) bindings[23]
            , (com.noober.background.view.BLLinearLayout) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[17]
            , (com.solretro.module0077codetable.ui.home.HomeTipsBannerView) bindings[24]
            , (com.noober.background.view.BLView) bindings[20]
            , (com.noober.background.view.BLView) bindings[10]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.cvEphemerisSync.setTag(null);
        this.flTopTips.setTag(null);
        this.rvDeviceFunction.setTag(null);
        this.tvBatteryLevel.setTag(null);
        this.tvDeviceVersion.setTag(null);
        this.tvDistanceUnit.setTag(null);
        this.tvEphemerisSync.setTag(null);
        this.tvEphemerisSyncProgress.setTag(null);
        this.tvEphemerisTips.setTag(null);
        this.tvRideDistance.setTag(null);
        this.tvRideTime.setTag(null);
        this.tvSnNumber.setTag(null);
        this.tvSyncStatus.setTag(null);
        this.vSyncStatusDot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4000L;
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
            setViewModel((CodeTableHomeViewModel) variable);
        }
        else if (BR.binder == variableId) {
            setBinder((DataBinder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CodeTableHomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setBinder(@Nullable DataBinder Binder) {
        this.mBinder = Binder;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.binder);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every local field is a LiveData; a value change reports BR._all and sets the field's
        // own bit, 1 << localFieldId.
        if (localFieldId >= 0 && localFieldId < 12 && fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CodeTableHomeViewModel viewModel = mViewModel;
        DataBinder binder = mBinder;
        // A new view model or a full refresh re-reads every LiveData.
        long all = 0x5000L;
        MutableLiveData<String> viewModelDeviceVersion = null;
        MutableLiveData<String> viewModelDeviceSNNumber = null;
        MutableLiveData<ElinkCodeTableRealtimeDataEvent> viewModelRealtimeData = null;
        MutableLiveData<Integer> viewModelChargingDotCount = null;
        MutableLiveData<CodeTableRecordData> viewModelLatestRecord = null;
        MutableLiveData<Boolean> viewModelUnitIsImperial = null;
        MutableLiveData<ElinkCodeTableRecordSyncDataEvent> viewModelSyncRecordData = null;
        MutableLiveData<Long> viewModelEphemerisExpiredTime = null;
        MutableLiveData<Boolean> viewModelIsConnected = null;
        MutableLiveData<Integer> viewModelEphemerisSyncProgress = null;
        MutableLiveData<Boolean> viewModelShowHomeTipsBanner = null;
        MutableLiveData<java.util.List<DeviceFunctionBean>> viewModelFunctionList = null;
        if (viewModel != null) {
            viewModelDeviceVersion = viewModel.getDeviceVersion();
            viewModelDeviceSNNumber = viewModel.getDeviceSNNumber();
            viewModelRealtimeData = viewModel.getRealtimeData();
            viewModelChargingDotCount = viewModel.getChargingDotCount();
            viewModelLatestRecord = viewModel.getLatestRecord();
            viewModelUnitIsImperial = viewModel.getUnitIsImperial();
            viewModelSyncRecordData = viewModel.getSyncRecordData();
            viewModelEphemerisExpiredTime = viewModel.getEphemerisExpiredTime();
            viewModelIsConnected = viewModel.isConnected();
            viewModelEphemerisSyncProgress = viewModel.getEphemerisSyncProgress();
            viewModelShowHomeTipsBanner = viewModel.getShowHomeTipsBanner();
            viewModelFunctionList = viewModel.getFunctionList();
        }
        if ((dirtyFlags & all) != 0) {
            // Observation moves to the current view model's LiveData, or stops with null.
            updateLiveDataRegistration(0, viewModelDeviceVersion);
            updateLiveDataRegistration(1, viewModelDeviceSNNumber);
            updateLiveDataRegistration(2, viewModelRealtimeData);
            updateLiveDataRegistration(3, viewModelChargingDotCount);
            updateLiveDataRegistration(4, viewModelLatestRecord);
            updateLiveDataRegistration(5, viewModelUnitIsImperial);
            updateLiveDataRegistration(6, viewModelSyncRecordData);
            updateLiveDataRegistration(7, viewModelEphemerisExpiredTime);
            updateLiveDataRegistration(8, viewModelIsConnected);
            updateLiveDataRegistration(9, viewModelEphemerisSyncProgress);
            updateLiveDataRegistration(10, viewModelShowHomeTipsBanner);
            updateLiveDataRegistration(11, viewModelFunctionList);
        }
        String deviceVersion = viewModelDeviceVersion != null ? viewModelDeviceVersion.getValue() : null;
        String deviceSNNumber = viewModelDeviceSNNumber != null ? viewModelDeviceSNNumber.getValue() : null;
        ElinkCodeTableRealtimeDataEvent realtimeData = viewModelRealtimeData != null ? viewModelRealtimeData.getValue() : null;
        int chargingDotCount = safeUnbox(viewModelChargingDotCount != null ? viewModelChargingDotCount.getValue() : null);
        CodeTableRecordData latestRecord = viewModelLatestRecord != null ? viewModelLatestRecord.getValue() : null;
        boolean unitIsImperial = safeUnbox(viewModelUnitIsImperial != null ? viewModelUnitIsImperial.getValue() : null);
        ElinkCodeTableRecordSyncDataEvent syncRecordData = viewModelSyncRecordData != null ? viewModelSyncRecordData.getValue() : null;
        Long ephemerisExpiredTime = viewModelEphemerisExpiredTime != null ? viewModelEphemerisExpiredTime.getValue() : null;
        boolean isConnected = safeUnbox(viewModelIsConnected != null ? viewModelIsConnected.getValue() : null);
        Integer ephemerisSyncProgress = viewModelEphemerisSyncProgress != null ? viewModelEphemerisSyncProgress.getValue() : null;
        boolean showHomeTipsBanner = safeUnbox(viewModelShowHomeTipsBanner != null ? viewModelShowHomeTipsBanner.getValue() : null);
        java.util.List<DeviceFunctionBean> functionList = viewModelFunctionList != null ? viewModelFunctionList.getValue() : null;

        if ((dirtyFlags & (all | 0x1L)) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDeviceVersion, deviceVersion);
        }
        if ((dirtyFlags & (all | 0x2L)) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSnNumber, deviceSNNumber);
        }
        if ((dirtyFlags & (all | 0x4L)) != 0) {
            com.solretro.module0077codetable.ui.home.CodeTableHomeBindingAdapterKt.setCodeTableBattery(this.mboundView4, realtimeData);
        }
        if ((dirtyFlags & (all | 0xcL)) != 0) {
            com.solretro.module0077codetable.ui.home.CodeTableHomeBindingAdapterKt.setCodeTableBattery(this.tvBatteryLevel, realtimeData, chargingDotCount);
        }
        if ((dirtyFlags & (all | 0x30L)) != 0) {
            com.solretro.module0077codetable.ui.home.CodeTableHomeBindingAdapterKt.setCodeTableRecord(this.tvRideDistance, latestRecord, unitIsImperial);
        }
        if ((dirtyFlags & (all | 0x20L)) != 0) {
            // The distance unit follows the user's unit setting: miles when imperial, else km.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDistanceUnit, unitIsImperial ? "mi" : "km");
        }
        if ((dirtyFlags & (all | 0x10L)) != 0) {
            com.solretro.module0077codetable.ui.home.CodeTableHomeBindingAdapterKt.setCodeTableRecordTime(this.tvRideTime, latestRecord);
        }
        if ((dirtyFlags & (all | 0x40L)) != 0 && syncRecordData != null) {
            com.solretro.module0077codetable.ui.home.CodeTableHomeBindingAdapterKt.setCodeTableSyncRecord(this.tvSyncStatus, syncRecordData);
            // The red dot marks records that wait on the device (status 2).
            com.normevik.modulebase.base.BaseBindingAdaperKt.setViewVisible(this.vSyncStatusDot, syncRecordData.getSyncRecordStatus() == 2);
        }
        if ((dirtyFlags & (all | 0x80L)) != 0) {
            com.solretro.module0077codetable.ui.home.CodeTableHomeBindingAdapterKt.setCodeTableEphemerisExpiredTime(this.tvEphemerisTips, ephemerisExpiredTime);
        }
        if ((dirtyFlags & (all | 0x380L)) != 0) {
            com.solretro.module0077codetable.ui.home.CodeTableHomeBindingAdapterKt.setBackgroundByExpiredTime(this.cvEphemerisSync, isConnected, ephemerisExpiredTime, ephemerisSyncProgress);
        }
        if ((dirtyFlags & (all | 0x200L)) != 0) {
            // While a sync runs the button shows its percentage instead of its label.
            com.normevik.modulebase.base.BaseBindingAdaperKt.setViewVisible(this.tvEphemerisSync, ephemerisSyncProgress == null);
            com.normevik.modulebase.base.BaseBindingAdaperKt.setViewVisible(this.tvEphemerisSyncProgress, ephemerisSyncProgress != null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEphemerisSyncProgress, ephemerisSyncProgress == null ? "" : ephemerisSyncProgress + "%");
        }
        if ((dirtyFlags & (all | 0x400L)) != 0) {
            com.normevik.modulebase.base.BaseBindingAdaperKt.setViewVisible(this.flTopTips, showHomeTipsBanner);
        }
        if ((dirtyFlags & (all | 0x2800L)) != 0) {
            com.callatro.navigation.lib.base.RecyclerViewBindingAdapterKt.setRecyclerViewItems(this.rvDeviceFunction, (java.util.List) functionList, null, R.layout.module_0077_item_home_function, null, binder);
        }
    }
}
