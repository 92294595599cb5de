/*
 * Declares the view references and bindable variables for the track detail summary layout,
 * R.layout.module_0077_fragment_track_detail_summary. The logic that writes values into the views
 * is left to a concrete subclass. Each view is handed to the protected constructor once and kept
 * in a public final field, so callers reach views directly instead of looking them up. Three
 * bindable variables (the summary view model, the main track detail view model and an OnItemClick
 * handler) sit in protected fields that only subclass setters write; the getters return them
 * unchanged. Instances come from the static inflate and bind methods, which route to
 * ViewDataBinding with this layout's id.
 */
package com.solretro.module0077codetable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.callatro.navigation.lib.base.OnItemClick;
import com.solretro.module0077codetable.R;
import com.solretro.module0077codetable.ui.trackDetail.TrackDetailViewModel;
import com.solretro.module0077codetable.ui.trackDetail.summary.TrackDetailSummaryViewModel;
import com.solretro.view.ColorSegmentProgressBar;
import com.solretro.view.ElinkAltitudeView;
import com.solretro.view.ElinkRingChart;
import com.noober.background.view.BLTextView;

/**
 * 训练详情总览界面
 */
public abstract class Module0077FragmentTrackDetailSummaryBinding extends ViewDataBinding {
    @NonNull
    public final Button btnTrackDetailRetry;
    @NonNull
    public final ConstraintLayout clFull;
    @NonNull
    public final ConstraintLayout clHr;
    @NonNull
    public final ConstraintLayout clShareBottom;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final ImageView ivCodeTable;
    @NonNull
    public final ImageView ivDownloadCode;
    @NonNull
    public final LinearLayout llHrRingChart;
    @NonNull
    public final LinearLayout llTrackDetailMapLoading;
    /**
     * mapContainer is declared only as a FrameLayout; nothing in this class adds children to it.
     */
    @NonNull
    public final FrameLayout mapContainer;
    @NonNull
    public final ProgressBar pbSummaryDataLoading;
    @NonNull
    public final ProgressBar pbTrackDetailMapState;
    /**
     * svFull is kept as a NestedScrollView, so callers can scroll it or read its scroll position
     * without casting.
     */
    @NonNull
    public final NestedScrollView svFull;
    @NonNull
    public final TextView tvAllTimeTitle;
    @NonNull
    public final TextView tvAvgHr;
    @NonNull
    public final TextView tvAvgHrUnit;
    @NonNull
    public final TextView tvCodeName;
    @NonNull
    public final TextView tvDownloadTips;
    @NonNull
    public final TextView tvExerciseTitle;
    @NonNull
    public final TextView tvHrTitle;
    @NonNull
    public final TextView tvMaxHr;
    @NonNull
    public final TextView tvMaxHrUnit;
    @NonNull
    public final TextView tvNickname;
    @NonNull
    public final TextView tvO2ExerciseStress;
    @NonNull
    public final TextView tvO2ExerciseStressExplain;
    @NonNull
    public final TextView tvO2ExerciseStressValue;
    @NonNull
    public final TextView tvRecoveryDateTime;
    @NonNull
    public final TextView tvRecoveryTime;
    @NonNull
    public final TextView tvRecoveryTimeUnit;
    @NonNull
    public final TextView tvRecoveryTimeValue;
    @NonNull
    public final TextView tvRecoveryTitle;
    /**
     * tvRideTrack keeps the BLTextView type rather than TextView, so the extra API of that library
     * view is usable without a cast.
     */
    @NonNull
    public final com.noober.background.view.BLTextView tvRideTrack;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTrackDetailMapState;
    @NonNull
    public final TextView tvTrackDetailSummaryAltitude;
    @NonNull
    public final TextView tvTrackDetailSummaryAltitudeUnit;
    @NonNull
    public final TextView tvTrackDetailSummaryAvgSpeed;
    @NonNull
    public final TextView tvTrackDetailSummaryAvgSpeedUnit;
    @NonNull
    public final TextView tvTrackDetailSummaryCadence;
    @NonNull
    public final TextView tvTrackDetailSummaryCadenceUnit;
    @NonNull
    public final TextView tvTrackDetailSummaryCalories;
    @NonNull
    public final TextView tvTrackDetailSummaryCaloriesUnit;
    @NonNull
    public final TextView tvTrackDetailSummaryClimbHeight;
    @NonNull
    public final TextView tvTrackDetailSummaryClimbHeightUnit;
    @NonNull
    public final TextView tvTrackDetailSummaryDistance;
    @NonNull
    public final TextView tvTrackDetailSummaryDistanceUnit;
    @NonNull
    public final TextView tvTrackDetailSummaryFastSpeed;
    @NonNull
    public final TextView tvTrackDetailSummaryFastSpeedUnit;
    @NonNull
    public final TextView tvTrackDetailSummaryHr;
    @NonNull
    public final TextView tvTrackDetailSummaryHrUnit;
    @NonNull
    public final TextView tvTrackDetailSummaryMapDistance;
    @NonNull
    public final TextView tvTrackDetailSummaryRideTime;
    @NonNull
    public final TextView tvTrackDetailSummaryRideTimeUnit;
    /**
     * Fields typed as plain View expose only the base View API, such as visibility and layout
     * changes.
     */
    @NonNull
    public final View vBottomBackground;
    @NonNull
    public final View vDivider;
    @NonNull
    public final View vHrCircleChartDivider;
    /**
     * The chart and progress views keep their custom types (ElinkAltitudeView, ElinkRingChart,
     * ColorSegmentProgressBar) for the same reason as tvRideTrack.
     */
    @NonNull
    public final ElinkAltitudeView vHrLineChart;
    @NonNull
    public final ElinkRingChart vHrRingChart;
    @NonNull
    public final ColorSegmentProgressBar vO2ExerciseStress;
    @NonNull
    public final View vSummaryDataBottom;
    @NonNull
    public final View vSummaryHrTop;
    @NonNull
    public final View vTvO2ExerciseStressDivider;
    @NonNull
    public final View vTvO2ExerciseStressDivider1;
    @Bindable
    protected TrackDetailSummaryViewModel mViewModel;
    /**
     * A second, separate model; it is stored independently of mViewModel and may be null while the
     * other is set.
     */
    @Bindable
    protected TrackDetailViewModel mMainViewModel;
    /**
     * Click handler held like the view models; null until setOnItemClick runs.
     */
    @Bindable
    protected OnItemClick mOnItemClick;

    /**
     * The argument order must match the order in which the subclass passes its mapped views. Many
     * parameters share the TextView type, so swapping two would still compile but would wire the
     * wrong views. _localFieldCount is the number of observable fields the subclass tracks.
     */
    protected Module0077FragmentTrackDetailSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnTrackDetailRetry,
                                                          ConstraintLayout clFull, ConstraintLayout clHr, ConstraintLayout clShareBottom, ImageView ivAvatar,
                                                          ImageView ivCodeTable, ImageView ivDownloadCode, LinearLayout llHrRingChart,
                                                          LinearLayout llTrackDetailMapLoading, FrameLayout mapContainer, ProgressBar pbSummaryDataLoading,
                                                          ProgressBar pbTrackDetailMapState, NestedScrollView svFull, TextView tvAllTimeTitle, TextView tvAvgHr,
                                                          TextView tvAvgHrUnit, TextView tvCodeName, TextView tvDownloadTips, TextView tvExerciseTitle,
                                                          TextView tvHrTitle, TextView tvMaxHr, TextView tvMaxHrUnit, TextView tvNickname,
                                                          TextView tvO2ExerciseStress, TextView tvO2ExerciseStressExplain, TextView tvO2ExerciseStressValue,
                                                          TextView tvRecoveryDateTime, TextView tvRecoveryTime, TextView tvRecoveryTimeUnit,
                                                          TextView tvRecoveryTimeValue, TextView tvRecoveryTitle, BLTextView tvRideTrack,
                                                          TextView tvTime, TextView tvTrackDetailMapState, TextView tvTrackDetailSummaryAltitude,
                                                          TextView tvTrackDetailSummaryAltitudeUnit, TextView tvTrackDetailSummaryAvgSpeed,
                                                          TextView tvTrackDetailSummaryAvgSpeedUnit, TextView tvTrackDetailSummaryCadence,
                                                          TextView tvTrackDetailSummaryCadenceUnit, TextView tvTrackDetailSummaryCalories,
                                                          TextView tvTrackDetailSummaryCaloriesUnit, TextView tvTrackDetailSummaryClimbHeight,
                                                          TextView tvTrackDetailSummaryClimbHeightUnit, TextView tvTrackDetailSummaryDistance,
                                                          TextView tvTrackDetailSummaryDistanceUnit, TextView tvTrackDetailSummaryFastSpeed,
                                                          TextView tvTrackDetailSummaryFastSpeedUnit, TextView tvTrackDetailSummaryHr,
                                                          TextView tvTrackDetailSummaryHrUnit, TextView tvTrackDetailSummaryMapDistance,
                                                          TextView tvTrackDetailSummaryRideTime, TextView tvTrackDetailSummaryRideTimeUnit,
                                                          View vBottomBackground, View vDivider, View vHrCircleChartDivider, ElinkAltitudeView vHrLineChart,
                                                          ElinkRingChart vHrRingChart, ColorSegmentProgressBar vO2ExerciseStress, View vSummaryDataBottom,
                                                          View vSummaryHrTop, View vTvO2ExerciseStressDivider, View vTvO2ExerciseStressDivider1

    ) {
        // Java requires the superclass call first; the field assignments follow because the final
        // fields must be set before the constructor returns.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnTrackDetailRetry = btnTrackDetailRetry;
        this.clFull = clFull;
        this.clHr = clHr;
        this.clShareBottom = clShareBottom;
        this.ivAvatar = ivAvatar;
        this.ivCodeTable = ivCodeTable;
        this.ivDownloadCode = ivDownloadCode;
        this.llHrRingChart = llHrRingChart;
        this.llTrackDetailMapLoading = llTrackDetailMapLoading;
        this.mapContainer = mapContainer;
        this.pbSummaryDataLoading = pbSummaryDataLoading;
        this.pbTrackDetailMapState = pbTrackDetailMapState;
        this.svFull = svFull;
        this.tvAllTimeTitle = tvAllTimeTitle;
        this.tvAvgHr = tvAvgHr;
        this.tvAvgHrUnit = tvAvgHrUnit;
        this.tvCodeName = tvCodeName;
        this.tvDownloadTips = tvDownloadTips;
        this.tvExerciseTitle = tvExerciseTitle;
        this.tvHrTitle = tvHrTitle;
        this.tvMaxHr = tvMaxHr;
        this.tvMaxHrUnit = tvMaxHrUnit;
        this.tvNickname = tvNickname;
        this.tvO2ExerciseStress = tvO2ExerciseStress;
        this.tvO2ExerciseStressExplain = tvO2ExerciseStressExplain;
        this.tvO2ExerciseStressValue = tvO2ExerciseStressValue;
        this.tvRecoveryDateTime = tvRecoveryDateTime;
        this.tvRecoveryTime = tvRecoveryTime;
        this.tvRecoveryTimeUnit = tvRecoveryTimeUnit;
        this.tvRecoveryTimeValue = tvRecoveryTimeValue;
        this.tvRecoveryTitle = tvRecoveryTitle;
        this.tvRideTrack = tvRideTrack;
        this.tvTime = tvTime;
        this.tvTrackDetailMapState = tvTrackDetailMapState;
        this.tvTrackDetailSummaryAltitude = tvTrackDetailSummaryAltitude;
        this.tvTrackDetailSummaryAltitudeUnit = tvTrackDetailSummaryAltitudeUnit;
        this.tvTrackDetailSummaryAvgSpeed = tvTrackDetailSummaryAvgSpeed;
        this.tvTrackDetailSummaryAvgSpeedUnit = tvTrackDetailSummaryAvgSpeedUnit;
        this.tvTrackDetailSummaryCadence = tvTrackDetailSummaryCadence;
        this.tvTrackDetailSummaryCadenceUnit = tvTrackDetailSummaryCadenceUnit;
        this.tvTrackDetailSummaryCalories = tvTrackDetailSummaryCalories;
        this.tvTrackDetailSummaryCaloriesUnit = tvTrackDetailSummaryCaloriesUnit;
        this.tvTrackDetailSummaryClimbHeight = tvTrackDetailSummaryClimbHeight;
        this.tvTrackDetailSummaryClimbHeightUnit = tvTrackDetailSummaryClimbHeightUnit;
        this.tvTrackDetailSummaryDistance = tvTrackDetailSummaryDistance;
        this.tvTrackDetailSummaryDistanceUnit = tvTrackDetailSummaryDistanceUnit;
        this.tvTrackDetailSummaryFastSpeed = tvTrackDetailSummaryFastSpeed;
        this.tvTrackDetailSummaryFastSpeedUnit = tvTrackDetailSummaryFastSpeedUnit;
        this.tvTrackDetailSummaryHr = tvTrackDetailSummaryHr;
        this.tvTrackDetailSummaryHrUnit = tvTrackDetailSummaryHrUnit;
        this.tvTrackDetailSummaryMapDistance = tvTrackDetailSummaryMapDistance;
        this.tvTrackDetailSummaryRideTime = tvTrackDetailSummaryRideTime;
        this.tvTrackDetailSummaryRideTimeUnit = tvTrackDetailSummaryRideTimeUnit;
        this.vBottomBackground = vBottomBackground;
        this.vDivider = vDivider;
        this.vHrCircleChartDivider = vHrCircleChartDivider;
        this.vHrLineChart = vHrLineChart;
        this.vHrRingChart = vHrRingChart;
        this.vO2ExerciseStress = vO2ExerciseStress;
        this.vSummaryDataBottom = vSummaryDataBottom;
        this.vSummaryHrTop = vSummaryHrTop;
        this.vTvO2ExerciseStressDivider = vTvO2ExerciseStressDivider;
        this.vTvO2ExerciseStressDivider1 = vTvO2ExerciseStressDivider1;
    }

    /**
     * Abstract, so the subclass decides how a new model affects its bindings; getViewModel only
     * returns what was last stored in mViewModel.
     */
    public abstract void setViewModel(@Nullable TrackDetailSummaryViewModel viewModel);

    @Nullable
    public TrackDetailSummaryViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Same arrangement as setViewModel, for the main view model kept in mMainViewModel.
     */
    public abstract void setMainViewModel(@Nullable TrackDetailViewModel mainViewModel);

    @Nullable
    public TrackDetailViewModel getMainViewModel() {
        return mMainViewModel;
    }

    /**
     * Same arrangement for the handler kept in mOnItemClick.
     */
    public abstract void setOnItemClick(@Nullable OnItemClick onItemClick);

    @Nullable
    public OnItemClick getOnItemClick() {
        return mOnItemClick;
    }

    @NonNull
    public static Module0077FragmentTrackDetailSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static Module0077FragmentTrackDetailSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout by its resource id into root, attaching the result
        // only when attachToRoot is true, and returns the binding typed to this class.
        return ViewDataBinding.<Module0077FragmentTrackDetailSummaryBinding>inflateInternal(inflater, R.layout.module_0077_fragment_track_detail_summary, root, attachToRoot, component);
    }

    @NonNull
    public static Module0077FragmentTrackDetailSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false, component). With no parent, the root's
        // layout params from a parent are not applied, and the caller must add the view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static Module0077FragmentTrackDetailSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The parent is fixed at null and attachToRoot at false, which gives the detached
        // inflation described above.
        return ViewDataBinding.<Module0077FragmentTrackDetailSummaryBinding>inflateInternal(inflater, R.layout.module_0077_fragment_track_detail_summary, null, false, component);
    }

    /**
     * Binds an already inflated view instead of inflating a new one; it uses the default
     * component, like the inflate overloads.
     */
    public static Module0077FragmentTrackDetailSummaryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static Module0077FragmentTrackDetailSummaryBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind is given this layout's id, and its result is cast to this type.
        return (Module0077FragmentTrackDetailSummaryBinding) bind(component, view, R.layout.module_0077_fragment_track_detail_summary);
    }
}
