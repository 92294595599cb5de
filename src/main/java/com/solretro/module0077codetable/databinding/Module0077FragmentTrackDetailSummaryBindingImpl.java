/*
 * Connects the summary tab of the track detail screen, written by hand in the form the data
 * binding compiler generates. The activity-scoped TrackDetailViewModel (mainViewModel) gives the
 * record, the unit setting, the rider, the device, the statistics spinner and the map distance;
 * the tab's TrackDetailSummaryViewModel gives the heart-rate chart and ring, the training load,
 * the recovery time and whether the map distance is shown. Local fields 0 to 5 are the main view
 * model's LiveData (trackDetailData, isImperial, currentUser, device, summaryStatsLoading,
 * trackMapDistanceKm), 6 to 16 the tab view model's (chart x axis, y axis and data, average and
 * maximum heart rate, ring data, showMapDistance, showRecoverTime, trainProgress, trainLevel,
 * recoveryTime). Bit 17 marks a new view model, 18 a new mainViewModel, 19 a new onItemClick and
 * 20 a full refresh.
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
import com.normevik.greendaolib.bean.User;
import com.solretro.module0077codetable.BR;
import com.solretro.module0077codetable.R;
import com.solretro.module0077codetable.ui.trackDetail.TrackDetailBindingAdapterKt;
import com.solretro.module0077codetable.ui.trackDetail.TrackDetailData;
import com.solretro.module0077codetable.ui.trackDetail.TrackDetailViewModel;
import com.solretro.module0077codetable.ui.trackDetail.summary.TrackDetailSummaryViewModel;
import com.solretro.view.ElinkAltitudeAxisBean;
import com.solretro.view.ElinkAltitudeDataBean;
import com.solretro.view.ElinkRingChartDataBean;

import java.util.List;

public class Module0077FragmentTrackDetailSummaryBindingImpl extends Module0077FragmentTrackDetailSummaryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sv_full, 37);
        sViewsWithIds.put(R.id.cl_full, 38);
        sViewsWithIds.put(R.id.map_container, 39);
        sViewsWithIds.put(R.id.ll_track_detail_map_loading, 40);
        sViewsWithIds.put(R.id.pb_track_detail_map_state, 41);
        sViewsWithIds.put(R.id.tv_track_detail_map_state, 42);
        sViewsWithIds.put(R.id.btn_track_detail_retry, 43);
        sViewsWithIds.put(R.id.tv_track_detail_summary_ride_time_unit, 44);
        sViewsWithIds.put(R.id.v_summary_data_bottom, 45);
        sViewsWithIds.put(R.id.v_summary_hr_top, 46);
        sViewsWithIds.put(R.id.tv_hr_title, 47);
        sViewsWithIds.put(R.id.ll_hr_ring_chart, 48);
        sViewsWithIds.put(R.id.v_hr_circle_chart_divider, 49);
        sViewsWithIds.put(R.id.tv_exercise_title, 50);
        sViewsWithIds.put(R.id.tv_o2_exercise_stress, 51);
        sViewsWithIds.put(R.id.v_tv_o2_exercise_stress_divider, 52);
        sViewsWithIds.put(R.id.v_tv_o2_exercise_stress_divider1, 53);
        sViewsWithIds.put(R.id.tv_recovery_title, 54);
        sViewsWithIds.put(R.id.tv_recovery_time, 55);
        sViewsWithIds.put(R.id.tv_recovery_time_unit, 56);
        sViewsWithIds.put(R.id.v_divider, 57);
        sViewsWithIds.put(R.id.tv_all_time_title, 58);
        sViewsWithIds.put(R.id.tv_ride_track, 59);
        sViewsWithIds.put(R.id.cl_share_bottom, 60);
        sViewsWithIds.put(R.id.v_bottom_background, 61);
        sViewsWithIds.put(R.id.iv_code_table, 62);
        sViewsWithIds.put(R.id.iv_download_code, 63);
        sViewsWithIds.put(R.id.tv_download_tips, 64);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /** The recovery-time block, shown only when the tab view model says so. */
    @NonNull
    private final android.widget.LinearLayout mboundView36;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public Module0077FragmentTrackDetailSummaryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 65, sIncludes, sViewsWithIds));
    }
    private Module0077FragmentTrackDetailSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 17
            , (android.widget.Button) bindings[43]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[60]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[62]
            , (android.widget.ImageView) bindings[63]
            , (android.widget.LinearLayout) bindings[48]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.FrameLayout) bindings[39]
            , (android.widget.ProgressBar) bindings[20]
            , (android.widget.ProgressBar) bindings[41]
            , (androidx.core.widget.NestedScrollView) bindings[37]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[54]
            , (com.noober.background.view.BLTextView) bindings[59]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[44]
            , (android.view.View) bindings[61]
            , (android.view.View) bindings[57]
            , (android.view.View) bindings[49]
            , (com.solretro.view.ElinkAltitudeView) bindings[26]
            , (com.solretro.view.ElinkRingChart) bindings[27]
            , (com.solretro.view.ColorSegmentProgressBar) bindings[28]
            , (android.view.View) bindings[45]
            , (android.view.View) bindings[46]
            , (android.view.View) bindings[52]
            , (android.view.View) bindings[53]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView36 = (android.widget.LinearLayout) bindings[36];
        this.mboundView36.setTag(null);
        this.tvTime.setTag(null);
        this.tvTrackDetailSummaryDistance.setTag(null);
        this.tvTrackDetailSummaryDistanceUnit.setTag(null);
        this.tvTrackDetailSummaryMapDistance.setTag(null);
        this.tvTrackDetailSummaryRideTime.setTag(null);
        this.tvTrackDetailSummaryAvgSpeed.setTag(null);
        this.tvTrackDetailSummaryAvgSpeedUnit.setTag(null);
        this.tvTrackDetailSummaryFastSpeed.setTag(null);
        this.tvTrackDetailSummaryFastSpeedUnit.setTag(null);
        this.tvTrackDetailSummaryAltitude.setTag(null);
        this.tvTrackDetailSummaryAltitudeUnit.setTag(null);
        this.tvTrackDetailSummaryClimbHeight.setTag(null);
        this.tvTrackDetailSummaryClimbHeightUnit.setTag(null);
        this.tvTrackDetailSummaryCalories.setTag(null);
        this.tvTrackDetailSummaryCaloriesUnit.setTag(null);
        this.tvTrackDetailSummaryHr.setTag(null);
        this.tvTrackDetailSummaryHrUnit.setTag(null);
        this.tvTrackDetailSummaryCadence.setTag(null);
        this.tvTrackDetailSummaryCadenceUnit.setTag(null);
        this.pbSummaryDataLoading.setTag(null);
        this.clHr.setTag(null);
        this.tvAvgHr.setTag(null);
        this.tvAvgHrUnit.setTag(null);
        this.tvMaxHr.setTag(null);
        this.tvMaxHrUnit.setTag(null);
        this.vHrLineChart.setTag(null);
        this.vHrRingChart.setTag(null);
        this.vO2ExerciseStress.setTag(null);
        this.tvO2ExerciseStressValue.setTag(null);
        this.tvO2ExerciseStressExplain.setTag(null);
        this.tvRecoveryTimeValue.setTag(null);
        this.tvRecoveryDateTime.setTag(null);
        this.ivAvatar.setTag(null);
        this.tvNickname.setTag(null);
        this.tvCodeName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100000L;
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
            setViewModel((TrackDetailSummaryViewModel) variable);
        }
        else if (BR.mainViewModel == variableId) {
            setMainViewModel((TrackDetailViewModel) variable);
        }
        else if (BR.onItemClick == variableId) {
            setOnItemClick((OnItemClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TrackDetailSummaryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setMainViewModel(@Nullable TrackDetailViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(BR.mainViewModel);
        super.requestRebind();
    }
    @Override
    public void setOnItemClick(@Nullable OnItemClick OnItemClick) {
        this.mOnItemClick = OnItemClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every local field is a LiveData; a value change sets bit 1 << localFieldId.
        if (localFieldId >= 0 && localFieldId < 17 && fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    /** Reads a LiveData's value, or null when the LiveData itself is null. */
    private static <T> T valueOf(MutableLiveData<T> liveData) {
        return liveData != null ? liveData.getValue() : null;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TrackDetailSummaryViewModel viewModel = mViewModel;
        TrackDetailViewModel mainViewModel = mMainViewModel;
        long main = 0x140000L;
        long vm = 0x120000L;
        MutableLiveData<TrackDetailData> trackDetailData = null;
        MutableLiveData<Boolean> isImperialData = null;
        MutableLiveData<User> currentUser = null;
        MutableLiveData<Device> device = null;
        MutableLiveData<Boolean> summaryStatsLoading = null;
        MutableLiveData<Double> trackMapDistanceKm = null;
        if (mainViewModel != null) {
            trackDetailData = mainViewModel.getTrackDetailData();
            isImperialData = mainViewModel.isImperial();
            currentUser = mainViewModel.getCurrentUser();
            device = mainViewModel.getDevice();
            summaryStatsLoading = mainViewModel.getSummaryStatsLoading();
            trackMapDistanceKm = mainViewModel.getTrackMapDistanceKm();
        }
        if ((dirtyFlags & main) != 0) {
            updateLiveDataRegistration(0, trackDetailData);
            updateLiveDataRegistration(1, isImperialData);
            updateLiveDataRegistration(2, currentUser);
            updateLiveDataRegistration(3, device);
            updateLiveDataRegistration(4, summaryStatsLoading);
            updateLiveDataRegistration(5, trackMapDistanceKm);
        }
        MutableLiveData<List<ElinkAltitudeAxisBean>> chartX = null, chartY = null;
        MutableLiveData<List<ElinkAltitudeDataBean>> chartData = null;
        MutableLiveData<String> avgHeartRate = null, maxHeartRate = null;
        MutableLiveData<List<ElinkRingChartDataBean>> ringChartData = null;
        MutableLiveData<Boolean> showMapDistance = null, showRecoverTime = null;
        MutableLiveData<Double> trainProgress = null;
        MutableLiveData<Integer> trainLevel = null, recoveryTime = null;
        if (viewModel != null) {
            chartX = viewModel.getHeartRateChartXAxisDataList();
            chartY = viewModel.getHeartRateChartYAxisDataList();
            chartData = viewModel.getHeartRateChartDataList();
            avgHeartRate = viewModel.getSummaryAvgHeartRate();
            maxHeartRate = viewModel.getSummaryMaxHeartRate();
            ringChartData = viewModel.getRingChartDataList();
            showMapDistance = viewModel.getShowMapDistance();
            showRecoverTime = viewModel.getShowRecoverTime();
            trainProgress = viewModel.getTrainProgress();
            trainLevel = viewModel.getTrainLevel();
            recoveryTime = viewModel.getRecoveryTime();
        }
        if ((dirtyFlags & vm) != 0) {
            updateLiveDataRegistration(6, chartX);
            updateLiveDataRegistration(7, chartY);
            updateLiveDataRegistration(8, chartData);
            updateLiveDataRegistration(9, avgHeartRate);
            updateLiveDataRegistration(10, maxHeartRate);
            updateLiveDataRegistration(11, ringChartData);
            updateLiveDataRegistration(12, showMapDistance);
            updateLiveDataRegistration(13, showRecoverTime);
            updateLiveDataRegistration(14, trainProgress);
            updateLiveDataRegistration(15, trainLevel);
            updateLiveDataRegistration(16, recoveryTime);
        }
        TrackDetailData data = valueOf(trackDetailData);
        boolean isImperial = safeUnbox(valueOf(isImperialData));

        if ((dirtyFlags & (main | 0x3L)) != 0) {
            // The unit labels follow the unit setting; the values follow the record as well.
            TrackDetailBindingAdapterKt.setTrackDetailAvgSpeedUnit(this.tvTrackDetailSummaryAvgSpeedUnit, isImperial);
            TrackDetailBindingAdapterKt.setTrackDetailMaxSpeedUnit(this.tvTrackDetailSummaryFastSpeedUnit, isImperial);
            TrackDetailBindingAdapterKt.setTrackDetailClimbUnit(this.tvTrackDetailSummaryClimbHeightUnit, isImperial);
            TrackDetailBindingAdapterKt.setTrackDetailCaloriesUnit(this.tvTrackDetailSummaryCaloriesUnit, isImperial);
            TrackDetailBindingAdapterKt.setTrackDetailHeartRateUnit(this.tvTrackDetailSummaryHrUnit, isImperial);
            TrackDetailBindingAdapterKt.setTrackDetailCadenceUnit(this.tvTrackDetailSummaryCadenceUnit, isImperial);
            TrackDetailBindingAdapterKt.setTrackDetailAvgHeartRateUnit(this.tvAvgHrUnit, isImperial);
            TrackDetailBindingAdapterKt.setTrackDetailMaxHeartRateUnit(this.tvMaxHrUnit, isImperial);
            if (data != null) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, data.getStartTimeFormat());
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTrackDetailSummaryDistance, data.getDistance(isImperial));
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTrackDetailSummaryDistanceUnit, data.getDistanceUnit(isImperial));
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTrackDetailSummaryRideTime, data.getRideTimeFormat());
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTrackDetailSummaryAvgSpeed, data.getAvgSpeed(isImperial));
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTrackDetailSummaryFastSpeed, data.getMaxSpeed(isImperial));
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTrackDetailSummaryAltitude, data.getMaxAltitude(isImperial));
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTrackDetailSummaryAltitudeUnit, getRoot().getContext().getString(R.string.module_0077_max_height) + "(" + data.getAltitudeUnit(isImperial) + ")");
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTrackDetailSummaryClimbHeight, data.getClimb(isImperial));
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTrackDetailSummaryCalories, data.getCalories());
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTrackDetailSummaryCadence, data.getAvgCadence());
            }
        }
        if ((dirtyFlags & (main | 0x23L)) != 0 || (dirtyFlags & (vm | 0x1000L)) != 0) {
            // The distance measured along the map track, shown after the hidden toggle.
            TrackDetailBindingAdapterKt.setMapDistance(this.tvTrackDetailSummaryMapDistance, valueOf(trackMapDistanceKm), false, isImperial);
            com.normevik.modulebase.base.BaseBindingAdaperKt.setViewVisible(this.tvTrackDetailSummaryMapDistance, safeUnbox(valueOf(showMapDistance)));
        }
        if ((dirtyFlags & (main | 0x4L)) != 0) {
            User user = valueOf(currentUser);
            TrackDetailBindingAdapterKt.setTrackDetailAvatar(this.ivAvatar, user != null ? user.getPhoto() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNickname, user != null ? user.getNickname() : null);
        }
        if ((dirtyFlags & (main | 0x8L)) != 0) {
            Device deviceValue = valueOf(device);
            TrackDetailBindingAdapterKt.setShareDeviceName(this.tvCodeName, deviceValue != null ? deviceValue.getDeviceName() : null);
        }
        if ((dirtyFlags & (main | 0x10L)) != 0) {
            com.normevik.modulebase.base.BaseBindingAdaperKt.setViewVisible(this.pbSummaryDataLoading, safeUnbox(valueOf(summaryStatsLoading)));
        }
        if ((dirtyFlags & (vm | 0x1c0L)) != 0) {
            List<ElinkAltitudeAxisBean> x = valueOf(chartX);
            List<ElinkAltitudeAxisBean> y = valueOf(chartY);
            List<ElinkAltitudeDataBean> hr = valueOf(chartData);
            // The heart-rate block shows only for a ride recorded with a heart-rate sensor.
            com.normevik.modulebase.base.BaseBindingAdaperKt.setViewVisible(this.clHr, hr != null && !hr.isEmpty());
            if (x != null && y != null && hr != null) {
                TrackDetailBindingAdapterKt.setTrackDetailHeartRateChartData(this.vHrLineChart, x, y, hr);
            }
        }
        if ((dirtyFlags & (vm | 0x200L)) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAvgHr, valueOf(avgHeartRate));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTrackDetailSummaryHr, valueOf(avgHeartRate));
        }
        if ((dirtyFlags & (vm | 0x400L)) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMaxHr, valueOf(maxHeartRate));
        }
        if ((dirtyFlags & (vm | 0x800L)) != 0) {
            List<ElinkRingChartDataBean> ring = valueOf(ringChartData);
            if (ring != null) {
                TrackDetailBindingAdapterKt.setElinkRingChartData(this.vHrRingChart, ring);
            }
        }
        if ((dirtyFlags & (vm | 0x4000L)) != 0) {
            double progress = safeUnbox(valueOf(trainProgress));
            TrackDetailBindingAdapterKt.setTrackDetailTrainProgress(this.vO2ExerciseStress, progress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvO2ExerciseStressValue, String.format(java.util.Locale.US, "%.1f", progress));
        }
        if ((dirtyFlags & (vm | 0x8000L)) != 0) {
            TrackDetailBindingAdapterKt.setTrackDetailTrainProgress(this.tvO2ExerciseStressExplain, safeUnbox(valueOf(trainLevel)));
        }
        if ((dirtyFlags & (vm | 0x2000L)) != 0) {
            com.normevik.modulebase.base.BaseBindingAdaperKt.setViewVisible(this.mboundView36, safeUnbox(valueOf(showRecoverTime)));
        }
        if ((dirtyFlags & (main | 0x1L)) != 0 || (dirtyFlags & (vm | 0x10000L)) != 0) {
            int recovery = safeUnbox(valueOf(recoveryTime));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRecoveryTimeValue, String.valueOf(recovery));
            if (data != null) {
                // The rider is recovered recovery hours after the ride ended.
                TrackDetailBindingAdapterKt.setTrackDetailTrainTime(this.tvRecoveryDateTime, recovery, data.getEndTime());
            }
        }
    }
}
