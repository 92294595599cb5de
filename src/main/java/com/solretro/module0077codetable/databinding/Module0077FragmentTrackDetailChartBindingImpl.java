/*
 * Connects the chart tab of the track detail screen to its two view models, written by hand in the
 * form the data binding compiler generates. The activity-scoped TrackDetailViewModel
 * (mainViewModel) gives the record and the unit setting, which fill the chart titles and the
 * average and maximum values; the tab's TrackDetailChartViewModel gives the axes and series of the
 * five charts. Each chart draws the altitude profile as its grey background series and its own
 * metric on top. Local fields: 0 trackDetailData, 1 isImperial, 2 chartXAxisDataList, 3 to 12 the
 * Y axes and series of speed, altitude, temperature, slope and cadence, 13 chartLoading. Bit 14
 * marks a new view model, 15 a new mainViewModel and 16 a full refresh.
 */
package com.solretro.module0077codetable.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.solretro.module0077codetable.BR;
import com.solretro.module0077codetable.R;
import com.solretro.module0077codetable.ui.trackDetail.TrackDetailData;
import com.solretro.module0077codetable.ui.trackDetail.TrackDetailViewModel;
import com.solretro.module0077codetable.ui.trackDetail.chart.TrackDetailChartBindingAdapterKt;
import com.solretro.module0077codetable.ui.trackDetail.chart.TrackDetailChartViewModel;
import com.solretro.view.ElinkAltitudeAxisBean;
import com.solretro.view.ElinkAltitudeDataBean;
import com.solretro.view.ElinkAltitudeView;

import java.util.List;

public class Module0077FragmentTrackDetailChartBindingImpl extends Module0077FragmentTrackDetailChartBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_track_detail_chart_speed_avg_title, 20);
        sViewsWithIds.put(R.id.tv_track_detail_chart_speed_max_title, 21);
        sViewsWithIds.put(R.id.tv_divider2, 22);
        sViewsWithIds.put(R.id.tv_track_detail_chart_temperature_avg_title, 23);
        sViewsWithIds.put(R.id.tv_track_detail_chart_temperature_max_title, 24);
        sViewsWithIds.put(R.id.tv_divider3, 25);
        sViewsWithIds.put(R.id.tv_track_detail_chart_slope_avg_title, 26);
        sViewsWithIds.put(R.id.tv_track_detail_chart_slope_max_title, 27);
        sViewsWithIds.put(R.id.tv_divider4, 28);
        sViewsWithIds.put(R.id.tv_track_detail_chart_cadence_avg_title, 29);
        sViewsWithIds.put(R.id.tv_track_detail_chart_cadence_max_title, 30);
        sViewsWithIds.put(R.id.tv_divider5, 31);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public Module0077FragmentTrackDetailChartBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private Module0077FragmentTrackDetailChartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 14
            , (com.solretro.view.ElinkAltitudeView) bindings[7]
            , (com.solretro.view.ElinkAltitudeView) bindings[19]
            , (com.solretro.view.ElinkAltitudeView) bindings[15]
            , (com.solretro.view.ElinkAltitudeView) bindings[5]
            , (com.solretro.view.ElinkAltitudeView) bindings[11]
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.eavTrackDetailChartAltitude.setTag(null);
        this.eavTrackDetailChartCadence.setTag(null);
        this.eavTrackDetailChartSlope.setTag(null);
        this.eavTrackDetailChartSpeed.setTag(null);
        this.eavTrackDetailChartTemperature.setTag(null);
        this.pbTrackDetailChartLoading.setTag(null);
        this.tvTrackDetailChartAltitudeTitle.setTag(null);
        this.tvTrackDetailChartCadenceAvg.setTag(null);
        this.tvTrackDetailChartCadenceMax.setTag(null);
        this.tvTrackDetailChartCadenceTitle.setTag(null);
        this.tvTrackDetailChartSlopeAvg.setTag(null);
        this.tvTrackDetailChartSlopeMax.setTag(null);
        this.tvTrackDetailChartSlopeTitle.setTag(null);
        this.tvTrackDetailChartSpeedAvg.setTag(null);
        this.tvTrackDetailChartSpeedMax.setTag(null);
        this.tvTrackDetailChartSpeedTitle.setTag(null);
        this.tvTrackDetailChartTemperatureAvg.setTag(null);
        this.tvTrackDetailChartTemperatureMax.setTag(null);
        this.tvTrackDetailChartTemperatureTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10000L;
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
            setViewModel((TrackDetailChartViewModel) variable);
        }
        else if (BR.mainViewModel == variableId) {
            setMainViewModel((TrackDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TrackDetailChartViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setMainViewModel(@Nullable TrackDetailViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(BR.mainViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every local field is a LiveData; a value change sets bit 1 << localFieldId.
        if (localFieldId >= 0 && localFieldId < 14 && fieldId == BR._all) {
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

    /**
     * Draws one chart: the altitude profile as the background series and, when given, the chart's
     * own series on top. Nothing is drawn before the axes and the data have arrived.
     */
    private static void bindChart(ElinkAltitudeView view, List<ElinkAltitudeAxisBean> xAxis, List<ElinkAltitudeAxisBean> yAxis,
                                  List<ElinkAltitudeDataBean> altitudeData, boolean isSpeedData, List<ElinkAltitudeDataBean> otherData) {
        if (xAxis == null || yAxis == null || altitudeData == null) {
            return;
        }
        TrackDetailChartBindingAdapterKt.setTrackDetailChartData(view, xAxis, yAxis, null, null, altitudeData, isSpeedData, otherData, null);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TrackDetailChartViewModel viewModel = mViewModel;
        TrackDetailViewModel mainViewModel = mMainViewModel;
        long main = 0x18000L;
        long vm = 0x14000L;
        MutableLiveData<TrackDetailData> mainViewModelTrackDetailData = mainViewModel != null ? mainViewModel.getTrackDetailData() : null;
        MutableLiveData<Boolean> mainViewModelIsImperial = mainViewModel != null ? mainViewModel.isImperial() : null;
        if ((dirtyFlags & main) != 0) {
            updateLiveDataRegistration(0, mainViewModelTrackDetailData);
            updateLiveDataRegistration(1, mainViewModelIsImperial);
        }
        MutableLiveData<List<ElinkAltitudeAxisBean>> x = null, speedY = null, altitudeY = null, temperatureY = null, slopeY = null, cadenceY = null;
        MutableLiveData<List<ElinkAltitudeDataBean>> speed = null, altitude = null, temperature = null, slope = null, cadence = null;
        MutableLiveData<Boolean> chartLoading = null;
        if (viewModel != null) {
            x = viewModel.getChartXAxisDataList();
            speedY = viewModel.getSpeedChartYAxisDataList();
            speed = viewModel.getSpeedChartDataList();
            altitudeY = viewModel.getAltitudeChartYAxisDataList();
            altitude = viewModel.getAltitudeChartDataList();
            temperatureY = viewModel.getTemperatureChartYAxisDataList();
            temperature = viewModel.getTemperatureChartDataList();
            slopeY = viewModel.getSlopeChartYAxisDataList();
            slope = viewModel.getSlopeChartDataList();
            cadenceY = viewModel.getCadenceChartYAxisDataList();
            cadence = viewModel.getCadenceChartDataList();
            chartLoading = viewModel.getChartLoading();
        }
        if ((dirtyFlags & vm) != 0) {
            updateLiveDataRegistration(2, x);
            updateLiveDataRegistration(3, speedY);
            updateLiveDataRegistration(4, speed);
            updateLiveDataRegistration(5, altitudeY);
            updateLiveDataRegistration(6, altitude);
            updateLiveDataRegistration(7, temperatureY);
            updateLiveDataRegistration(8, temperature);
            updateLiveDataRegistration(9, slopeY);
            updateLiveDataRegistration(10, slope);
            updateLiveDataRegistration(11, cadenceY);
            updateLiveDataRegistration(12, cadence);
            updateLiveDataRegistration(13, chartLoading);
        }

        if ((dirtyFlags & (main | 0x3L)) != 0) {
            TrackDetailData data = valueOf(mainViewModelTrackDetailData);
            boolean isImperial = safeUnbox(valueOf(mainViewModelIsImperial));
            if (data != null) {
                // Titles carry the unit of the current unit setting, e.g. "Speed(km/h)".
                TrackDetailChartBindingAdapterKt.setTrackDetailChartItem(this.tvTrackDetailChartSpeedTitle, R.string.module_0077_speed, data.getSpeedUnit(isImperial));
                TrackDetailChartBindingAdapterKt.setTrackDetailChartItem(this.tvTrackDetailChartAltitudeTitle, R.string.module_0077_altitude, data.getAltitudeUnit(isImperial));
                TrackDetailChartBindingAdapterKt.setTrackDetailChartItem(this.tvTrackDetailChartTemperatureTitle, R.string.module_0077_temperature, data.getTemperatureUnit(isImperial));
                TrackDetailChartBindingAdapterKt.setTrackDetailChartItem(this.tvTrackDetailChartSlopeTitle, R.string.module_0077_slope, "%");
                TrackDetailChartBindingAdapterKt.setTrackDetailChartItem(this.tvTrackDetailChartCadenceTitle, R.string.module_0077_cadence, "rpm");
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTrackDetailChartSpeedAvg, data.getAvgSpeed(isImperial));
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTrackDetailChartSpeedMax, data.getMaxSpeed(isImperial));
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTrackDetailChartTemperatureAvg, data.getAvgTemperature(isImperial));
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTrackDetailChartTemperatureMax, data.getMaxTemperature(isImperial));
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTrackDetailChartSlopeAvg, data.getAvgSlope());
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTrackDetailChartSlopeMax, data.getMaxSlope());
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTrackDetailChartCadenceAvg, data.getAvgCadence());
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTrackDetailChartCadenceMax, data.getMaxCadence());
            }
        }
        List<ElinkAltitudeAxisBean> xValue = valueOf(x);
        List<ElinkAltitudeDataBean> altitudeValue = valueOf(altitude);
        // The x axis and the altitude profile are shared by every chart, so a change to either
        // redraws all five.
        long shared = vm | 0x44L;
        if ((dirtyFlags & (shared | 0x18L)) != 0) {
            bindChart(this.eavTrackDetailChartSpeed, xValue, valueOf(speedY), altitudeValue, true, valueOf(speed));
        }
        if ((dirtyFlags & (shared | 0x20L)) != 0) {
            bindChart(this.eavTrackDetailChartAltitude, xValue, valueOf(altitudeY), altitudeValue, false, null);
        }
        if ((dirtyFlags & (shared | 0x180L)) != 0) {
            bindChart(this.eavTrackDetailChartTemperature, xValue, valueOf(temperatureY), altitudeValue, false, valueOf(temperature));
        }
        if ((dirtyFlags & (shared | 0x600L)) != 0) {
            bindChart(this.eavTrackDetailChartSlope, xValue, valueOf(slopeY), altitudeValue, false, valueOf(slope));
        }
        if ((dirtyFlags & (shared | 0x1800L)) != 0) {
            bindChart(this.eavTrackDetailChartCadence, xValue, valueOf(cadenceY), altitudeValue, false, valueOf(cadence));
        }
        if ((dirtyFlags & (vm | 0x2000L)) != 0) {
            com.normevik.modulebase.base.BaseBindingAdaperKt.setViewVisible(this.pbTrackDetailChartLoading, safeUnbox(valueOf(chartLoading)));
        }
    }
}
