/*
 * Holds the views of fragment_heart_rate_range (maximum heart rate, the zone chart, and for each
 * heart-rate zone its row, point, upper limit and percentage; reset and save) and its variable,
 * the heart-rate-range view model.
 */
package com.normevik.elink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.normevik.elink.R;
import com.normevik.elink.activity.athlete.range.HeartRateRangeView;
import com.normevik.elink.activity.athlete.range.HeartRateRangeViewModel;
import com.normevik.modulebase.databinding.ToolbarBaseBinding;

public abstract class FragmentHeartRateRangeBinding extends ViewDataBinding {
  @NonNull
  public final Group groupHeartRateRangeAerobic;

  @NonNull
  public final Group groupHeartRateRangeAnaerobic;

  @NonNull
  public final Group groupHeartRateRangeBurning;

  @NonNull
  public final Group groupHeartRateRangeExtreme;

  @NonNull
  public final Group groupHeartRateRangeNormal;

  @NonNull
  public final Group groupHeartRateRangeWarm;

  @NonNull
  public final HeartRateRangeView hrrvHeartRateRange;

  @NonNull
  public final ImageView ivHeartRateRangePointAerobic;

  @NonNull
  public final ImageView ivHeartRateRangePointAnaerobic;

  @NonNull
  public final ImageView ivHeartRateRangePointBurning;

  @NonNull
  public final ImageView ivHeartRateRangePointExtreme;

  @NonNull
  public final ImageView ivHeartRateRangePointWarm;

  @NonNull
  public final ToolbarBaseBinding tbHeartRateRange;

  @NonNull
  public final TextView tvHeartRateRangeAerobic;

  @NonNull
  public final TextView tvHeartRateRangeAerobicPercent;

  @NonNull
  public final TextView tvHeartRateRangeAerobicUpper;

  @NonNull
  public final TextView tvHeartRateRangeAnaerobic;

  @NonNull
  public final TextView tvHeartRateRangeAnaerobicPercent;

  @NonNull
  public final TextView tvHeartRateRangeAnaerobicUpper;

  @NonNull
  public final TextView tvHeartRateRangeBurning;

  @NonNull
  public final TextView tvHeartRateRangeBurningPercent;

  @NonNull
  public final TextView tvHeartRateRangeBurningUpper;

  @NonNull
  public final TextView tvHeartRateRangeData;

  @NonNull
  public final TextView tvHeartRateRangeDataTitle;

  @NonNull
  public final TextView tvHeartRateRangeEdit;

  @NonNull
  public final TextView tvHeartRateRangeExtreme;

  @NonNull
  public final TextView tvHeartRateRangeExtremePercent;

  @NonNull
  public final TextView tvHeartRateRangeExtremeUpper;

  @NonNull
  public final TextView tvHeartRateRangeNormalPercent;

  @NonNull
  public final TextView tvHeartRateRangeNormalUpper;

  @NonNull
  public final TextView tvHeartRateRangePercentTitle;

  @NonNull
  public final TextView tvHeartRateRangeReset;

  @NonNull
  public final TextView tvHeartRateRangeSave;

  @NonNull
  public final TextView tvHeartRateRangeTips;

  @NonNull
  public final TextView tvHeartRateRangeTitle;

  @NonNull
  public final TextView tvHeartRateRangeUnit;

  @NonNull
  public final TextView tvHeartRateRangeWarm;

  @NonNull
  public final TextView tvHeartRateRangeWarmPercent;

  @NonNull
  public final TextView tvHeartRateRangeWarmUpper;

  @NonNull
  public final TextView tvTitleHeartRateRange;

  @NonNull
  public final View viewHeartRateRangeIndicatorAerobic;

  @NonNull
  public final View viewHeartRateRangeIndicatorAnaerobic;

  @NonNull
  public final View viewHeartRateRangeIndicatorBurning;

  @NonNull
  public final View viewHeartRateRangeIndicatorExtreme;

  @NonNull
  public final View viewHeartRateRangeIndicatorWarm;

  @NonNull
  public final View viewHeartRateRangeRelateAerobic;

  @NonNull
  public final View viewHeartRateRangeRelateAnaerobic;

  @NonNull
  public final View viewHeartRateRangeRelateBurning;

  @NonNull
  public final View viewHeartRateRangeRelateExtreme;

  @NonNull
  public final View viewHeartRateRangeRelateWarm;

  @Bindable
  protected HeartRateRangeViewModel mViewModel;

  protected FragmentHeartRateRangeBinding(Object _bindingComponent, View _root, int _localFieldCount, Group groupHeartRateRangeAerobic, Group groupHeartRateRangeAnaerobic, Group groupHeartRateRangeBurning, Group groupHeartRateRangeExtreme, Group groupHeartRateRangeNormal, Group groupHeartRateRangeWarm, HeartRateRangeView hrrvHeartRateRange, ImageView ivHeartRateRangePointAerobic, ImageView ivHeartRateRangePointAnaerobic, ImageView ivHeartRateRangePointBurning, ImageView ivHeartRateRangePointExtreme, ImageView ivHeartRateRangePointWarm, ToolbarBaseBinding tbHeartRateRange, TextView tvHeartRateRangeAerobic, TextView tvHeartRateRangeAerobicPercent, TextView tvHeartRateRangeAerobicUpper, TextView tvHeartRateRangeAnaerobic, TextView tvHeartRateRangeAnaerobicPercent, TextView tvHeartRateRangeAnaerobicUpper, TextView tvHeartRateRangeBurning, TextView tvHeartRateRangeBurningPercent, TextView tvHeartRateRangeBurningUpper, TextView tvHeartRateRangeData, TextView tvHeartRateRangeDataTitle, TextView tvHeartRateRangeEdit, TextView tvHeartRateRangeExtreme, TextView tvHeartRateRangeExtremePercent, TextView tvHeartRateRangeExtremeUpper, TextView tvHeartRateRangeNormalPercent, TextView tvHeartRateRangeNormalUpper, TextView tvHeartRateRangePercentTitle, TextView tvHeartRateRangeReset, TextView tvHeartRateRangeSave, TextView tvHeartRateRangeTips, TextView tvHeartRateRangeTitle, TextView tvHeartRateRangeUnit, TextView tvHeartRateRangeWarm, TextView tvHeartRateRangeWarmPercent, TextView tvHeartRateRangeWarmUpper, TextView tvTitleHeartRateRange, View viewHeartRateRangeIndicatorAerobic, View viewHeartRateRangeIndicatorAnaerobic, View viewHeartRateRangeIndicatorBurning, View viewHeartRateRangeIndicatorExtreme, View viewHeartRateRangeIndicatorWarm, View viewHeartRateRangeRelateAerobic, View viewHeartRateRangeRelateAnaerobic, View viewHeartRateRangeRelateBurning, View viewHeartRateRangeRelateExtreme, View viewHeartRateRangeRelateWarm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupHeartRateRangeAerobic = groupHeartRateRangeAerobic;
    this.groupHeartRateRangeAnaerobic = groupHeartRateRangeAnaerobic;
    this.groupHeartRateRangeBurning = groupHeartRateRangeBurning;
    this.groupHeartRateRangeExtreme = groupHeartRateRangeExtreme;
    this.groupHeartRateRangeNormal = groupHeartRateRangeNormal;
    this.groupHeartRateRangeWarm = groupHeartRateRangeWarm;
    this.hrrvHeartRateRange = hrrvHeartRateRange;
    this.ivHeartRateRangePointAerobic = ivHeartRateRangePointAerobic;
    this.ivHeartRateRangePointAnaerobic = ivHeartRateRangePointAnaerobic;
    this.ivHeartRateRangePointBurning = ivHeartRateRangePointBurning;
    this.ivHeartRateRangePointExtreme = ivHeartRateRangePointExtreme;
    this.ivHeartRateRangePointWarm = ivHeartRateRangePointWarm;
    this.tbHeartRateRange = tbHeartRateRange;
    this.tvHeartRateRangeAerobic = tvHeartRateRangeAerobic;
    this.tvHeartRateRangeAerobicPercent = tvHeartRateRangeAerobicPercent;
    this.tvHeartRateRangeAerobicUpper = tvHeartRateRangeAerobicUpper;
    this.tvHeartRateRangeAnaerobic = tvHeartRateRangeAnaerobic;
    this.tvHeartRateRangeAnaerobicPercent = tvHeartRateRangeAnaerobicPercent;
    this.tvHeartRateRangeAnaerobicUpper = tvHeartRateRangeAnaerobicUpper;
    this.tvHeartRateRangeBurning = tvHeartRateRangeBurning;
    this.tvHeartRateRangeBurningPercent = tvHeartRateRangeBurningPercent;
    this.tvHeartRateRangeBurningUpper = tvHeartRateRangeBurningUpper;
    this.tvHeartRateRangeData = tvHeartRateRangeData;
    this.tvHeartRateRangeDataTitle = tvHeartRateRangeDataTitle;
    this.tvHeartRateRangeEdit = tvHeartRateRangeEdit;
    this.tvHeartRateRangeExtreme = tvHeartRateRangeExtreme;
    this.tvHeartRateRangeExtremePercent = tvHeartRateRangeExtremePercent;
    this.tvHeartRateRangeExtremeUpper = tvHeartRateRangeExtremeUpper;
    this.tvHeartRateRangeNormalPercent = tvHeartRateRangeNormalPercent;
    this.tvHeartRateRangeNormalUpper = tvHeartRateRangeNormalUpper;
    this.tvHeartRateRangePercentTitle = tvHeartRateRangePercentTitle;
    this.tvHeartRateRangeReset = tvHeartRateRangeReset;
    this.tvHeartRateRangeSave = tvHeartRateRangeSave;
    this.tvHeartRateRangeTips = tvHeartRateRangeTips;
    this.tvHeartRateRangeTitle = tvHeartRateRangeTitle;
    this.tvHeartRateRangeUnit = tvHeartRateRangeUnit;
    this.tvHeartRateRangeWarm = tvHeartRateRangeWarm;
    this.tvHeartRateRangeWarmPercent = tvHeartRateRangeWarmPercent;
    this.tvHeartRateRangeWarmUpper = tvHeartRateRangeWarmUpper;
    this.tvTitleHeartRateRange = tvTitleHeartRateRange;
    this.viewHeartRateRangeIndicatorAerobic = viewHeartRateRangeIndicatorAerobic;
    this.viewHeartRateRangeIndicatorAnaerobic = viewHeartRateRangeIndicatorAnaerobic;
    this.viewHeartRateRangeIndicatorBurning = viewHeartRateRangeIndicatorBurning;
    this.viewHeartRateRangeIndicatorExtreme = viewHeartRateRangeIndicatorExtreme;
    this.viewHeartRateRangeIndicatorWarm = viewHeartRateRangeIndicatorWarm;
    this.viewHeartRateRangeRelateAerobic = viewHeartRateRangeRelateAerobic;
    this.viewHeartRateRangeRelateAnaerobic = viewHeartRateRangeRelateAnaerobic;
    this.viewHeartRateRangeRelateBurning = viewHeartRateRangeRelateBurning;
    this.viewHeartRateRangeRelateExtreme = viewHeartRateRangeRelateExtreme;
    this.viewHeartRateRangeRelateWarm = viewHeartRateRangeRelateWarm;
  }

  public abstract void setViewModel(@Nullable HeartRateRangeViewModel viewModel);

  @Nullable
  public HeartRateRangeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentHeartRateRangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean)} with
   * {@link DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static FragmentHeartRateRangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHeartRateRangeBinding>inflateInternal(inflater, R.layout.fragment_heart_rate_range, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHeartRateRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean)} with
   * {@link DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static FragmentHeartRateRangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentHeartRateRangeBinding>inflateInternal(inflater, R.layout.fragment_heart_rate_range, null, false, component);
  }

  public static FragmentHeartRateRangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link DataBindingUtil#bind(View)} with
   * {@link DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  public static FragmentHeartRateRangeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHeartRateRangeBinding)bind(component, view, R.layout.fragment_heart_rate_range);
  }
}
