/*
 * Declares the typed view fields for the athlete-info layout: eleven included item rows, an
 * included toolbar and a confirm text view. It also holds the bindable AthleteInfoViewModel slot
 * that a subclass fills through setViewModel. Static inflate and bind methods create or attach an
 * instance for fragment_athlete_info, leaving the view mapping to ViewDataBinding.
 */
package com.normevik.elink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.normevik.elink.R;
import com.normevik.elink.activity.athlete.AthleteInfoViewModel;
import com.normevik.modulebase.databinding.ToolbarBaseBinding;

/**
 * Every row field has the same binding type, ItemAthleteInfoBinding, so the rows are told apart
 * only by the include each one was mapped from.
 */
public abstract class FragmentAthleteInfoBinding extends ViewDataBinding {
  @NonNull
  public final ItemAthleteInfoBinding layoutBirthday;

  @NonNull
  public final ItemAthleteInfoBinding layoutFtp;

  @NonNull
  public final ItemAthleteInfoBinding layoutGender;

  @NonNull
  public final ItemAthleteInfoBinding layoutHeartRateAlert;

  @NonNull
  public final ItemAthleteInfoBinding layoutHeartRateUpperLimit;

  @NonNull
  public final ItemAthleteInfoBinding layoutHeight;

  @NonNull
  public final ItemAthleteInfoBinding layoutLthr;

  @NonNull
  public final ItemAthleteInfoBinding layoutMaxHeartRate;

  @NonNull
  public final ItemAthleteInfoBinding layoutSpeedAlert;

  @NonNull
  public final ItemAthleteInfoBinding layoutSpeedUpperLimit;

  @NonNull
  public final ItemAthleteInfoBinding layoutWeight;

  @NonNull
  public final ToolbarBaseBinding tbAthleteInfo;

  @NonNull
  public final TextView tvAthleteInfoConfirm;

  /**
   * Written by the subclass in setViewModel. getViewModel returns it as is, which is null until a
   * model is set.
   */
  @Bindable
  protected AthleteInfoViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The views arrive
   * already resolved from the mapped tree and are stored once, since the fields are final.
   */
  protected FragmentAthleteInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemAthleteInfoBinding layoutBirthday, ItemAthleteInfoBinding layoutFtp,
      ItemAthleteInfoBinding layoutGender, ItemAthleteInfoBinding layoutHeartRateAlert,
      ItemAthleteInfoBinding layoutHeartRateUpperLimit, ItemAthleteInfoBinding layoutHeight,
      ItemAthleteInfoBinding layoutLthr, ItemAthleteInfoBinding layoutMaxHeartRate,
      ItemAthleteInfoBinding layoutSpeedAlert, ItemAthleteInfoBinding layoutSpeedUpperLimit,
      ItemAthleteInfoBinding layoutWeight, ToolbarBaseBinding tbAthleteInfo,
      TextView tvAthleteInfoConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutBirthday = layoutBirthday;
    this.layoutFtp = layoutFtp;
    this.layoutGender = layoutGender;
    this.layoutHeartRateAlert = layoutHeartRateAlert;
    this.layoutHeartRateUpperLimit = layoutHeartRateUpperLimit;
    this.layoutHeight = layoutHeight;
    this.layoutLthr = layoutLthr;
    this.layoutMaxHeartRate = layoutMaxHeartRate;
    this.layoutSpeedAlert = layoutSpeedAlert;
    this.layoutSpeedUpperLimit = layoutSpeedUpperLimit;
    this.layoutWeight = layoutWeight;
    this.tbAthleteInfo = tbAthleteInfo;
    this.tvAthleteInfoConfirm = tvAthleteInfoConfirm;
  }

  public abstract void setViewModel(@Nullable AthleteInfoViewModel viewModel);

  @Nullable
  public AthleteInfoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentAthleteInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component held by DataBindingUtil. The four-argument overload does
    // the actual inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAthleteInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the layout gets root's layout parameters but is not added to it.
    // With true, the layout is added to root.
    return ViewDataBinding.<FragmentAthleteInfoBinding>inflateInternal(inflater, R.layout.fragment_athlete_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAthleteInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAthleteInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no container layout parameters are applied to the root view.
    return ViewDataBinding.<FragmentAthleteInfoBinding>inflateInternal(inflater, R.layout.fragment_athlete_info, null, false, component);
  }

  @NonNull
  public static FragmentAthleteInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAthleteInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated. The cast assumes the view came from
    // fragment_athlete_info.
    return (FragmentAthleteInfoBinding)bind(component, view, R.layout.fragment_athlete_info);
  }
}
