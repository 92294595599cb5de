/*
 * Connects the data tab of the track detail screen to the activity-scoped TrackDetailViewModel,
 * written by hand in the form the data binding compiler generates. The tab lists the record's
 * times, distance, speeds, altitude, calories, heart rate, temperature, slope and cadence in the
 * unit the user chose, the device it came from, and a spinner while the statistics load. Local
 * fields: 0 trackDetailData, 1 isImperial, 2 device, 3 dataStatsLoading. Bit 4 marks a new
 * onItemClick, 5 a new view model and 6 a full refresh.
 */
package com.solretro.module0077codetable.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.callatro.navigation.lib.base.OnItemClick;
import com.normevik.greendaolib.bean.Device;
import com.solretro.module0077codetable.BR;
import com.solretro.module0077codetable.R;
import com.solretro.module0077codetable.ui.trackDetail.TrackDetailData;
import com.solretro.module0077codetable.ui.trackDetail.TrackDetailViewModel;

public class Module0077FragmentTrackDetailDataBindingImpl extends Module0077FragmentTrackDetailDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title_altitude, 25);
        sViewsWithIds.put(R.id.tv_title_cadence, 26);
        sViewsWithIds.put(R.id.tv_delete_data, 27);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.TextView mboundView16;
    @NonNull
    private final android.widget.TextView mboundView17;
    @NonNull
    private final android.widget.TextView mboundView18;
    @NonNull
    private final android.widget.TextView mboundView19;
    @NonNull
    private final android.widget.TextView mboundView20;
    @NonNull
    private final android.widget.TextView mboundView21;
    @NonNull
    private final android.widget.TextView mboundView22;
    @NonNull
    private final android.widget.TextView mboundView23;
    @NonNull
    private final android.widget.TextView mboundView24;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public Module0077FragmentTrackDetailDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private Module0077FragmentTrackDetailDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (android.widget.ProgressBar) bindings[1]
            , (com.noober.background.view.BLTextView) bindings[27]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.widget.TextView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (android.widget.TextView) bindings[24];
        this.mboundView24.setTag(null);
        this.pbTrackDetailDataLoading.setTag(null);
        this.tvDeviceId.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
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
        if (BR.onItemClick == variableId) {
            setOnItemClick((OnItemClick) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((TrackDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnItemClick(@Nullable OnItemClick OnItemClick) {
        this.mOnItemClick = OnItemClick;
    }
    @Override
    public void setViewModel(@Nullable TrackDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every local field is a LiveData; a value change sets bit 1 << localFieldId.
        if (localFieldId >= 0 && localFieldId < 4 && fieldId == BR._all) {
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
        TrackDetailViewModel viewModel = mViewModel;
        long vm = 0x60L;
        MutableLiveData<TrackDetailData> viewModelTrackDetailData = viewModel != null ? viewModel.getTrackDetailData() : null;
        MutableLiveData<Boolean> viewModelIsImperial = viewModel != null ? viewModel.isImperial() : null;
        MutableLiveData<Device> viewModelDevice = viewModel != null ? viewModel.getDevice() : null;
        MutableLiveData<Boolean> viewModelDataStatsLoading = viewModel != null ? viewModel.getDataStatsLoading() : null;
        if ((dirtyFlags & vm) != 0) {
            updateLiveDataRegistration(0, viewModelTrackDetailData);
            updateLiveDataRegistration(1, viewModelIsImperial);
            updateLiveDataRegistration(2, viewModelDevice);
            updateLiveDataRegistration(3, viewModelDataStatsLoading);
        }
        if ((dirtyFlags & (vm | 0x3L)) != 0) {
            TrackDetailData data = viewModelTrackDetailData != null ? viewModelTrackDetailData.getValue() : null;
            boolean isImperial = safeUnbox(viewModelIsImperial != null ? viewModelIsImperial.getValue() : null);
            if (data != null) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, data.getStartTimeFormat());
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, data.getEndTimeFormat());
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, data.getAllTimeFormat());
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, data.getRideTimeFormat());
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, data.getDistance(isImperial) + " " + data.getDistanceUnit(isImperial));
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, data.getAvgSpeed(isImperial) + " " + data.getSpeedUnit(isImperial));
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, data.getMaxSpeed(isImperial) + " " + data.getSpeedUnit(isImperial));
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, data.getMaxAltitude(isImperial) + " " + data.getAltitudeUnit(isImperial));
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, data.getAltitudeRange(isImperial));
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, data.getCumulativeClimb(isImperial) + " " + data.getAltitudeUnit(isImperial));
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, data.getCumulativeDescent(isImperial) + " " + data.getAltitudeUnit(isImperial));
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, data.getCalories() + " kcal");
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, data.getAvgHeartRate() + " bpm");
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, data.getMaxHeartRate() + " bpm");
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView17, data.getAvgTemperature(isImperial) + " " + data.getTemperatureUnit(isImperial));
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView18, data.getMaxTemperature(isImperial) + " " + data.getTemperatureUnit(isImperial));
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView19, data.getAvgSlope() + " %");
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView20, data.getMaxSlope() + " %");
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView21, data.getAvgCadence() + " rpm");
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView22, data.getMaxCadence() + " rpm");
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView23, data.getCountCadence());
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView24, data.getSyncTimeFormat());
            }
        }
        if ((dirtyFlags & (vm | 0x4L)) != 0) {
            Device device = viewModelDevice != null ? viewModelDevice.getValue() : null;
            // The source of the record: the bike computer's name, or its id when it has none.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDeviceId, device == null ? "--" : (device.getDeviceName() != null ? device.getDeviceName() : String.valueOf(device.getDeviceId())));
        }
        if ((dirtyFlags & (vm | 0x8L)) != 0) {
            com.normevik.modulebase.base.BaseBindingAdaperKt.setViewVisible(this.pbTrackDetailDataLoading, safeUnbox(viewModelDataStatsLoading != null ? viewModelDataStatsLoading.getValue() : null));
        }
    }
}
