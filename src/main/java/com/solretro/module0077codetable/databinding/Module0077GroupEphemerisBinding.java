/*
 * Declares the views of an ephemeris group layout, grouped as a predict section and a realtime
 * section, along with the view model slot that the layout binds to. The static inflate overloads
 * all end in ViewDataBinding.inflateInternal with layout module_0077_group_ephemeris, and the bind
 * overloads attach a binding to an existing view of that layout. Overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent(). setViewModel is left to a concrete
 * subclass, and getViewModel returns only what that subclass stores in mViewModel.
 */
package com.solretro.module0077codetable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solretro.module0077codetable.R;
import com.solretro.module0077codetable.ui.engineeringMode.EngineeringModeViewModel;

/**
 * Abstract, so instances come only from inflate or bind, which return the concrete binding for
 * this layout.
 */
public abstract class Module0077GroupEphemerisBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clPredictEphemeris;

  @NonNull
  public final ConstraintLayout clRealtimeEphemeris;

  @NonNull
  public final LinearLayout llPredictTimeButtons;

  @NonNull
  public final TextView tvDeletePredictEphemeris;

  @NonNull
  public final TextView tvDeleteRealtimeEphemeris;

  @NonNull
  public final TextView tvPredictEphemerisTips;

  @NonNull
  public final TextView tvPredictEphemerisTitle;

  @NonNull
  public final TextView tvRealtimeEphemerisTips;

  @NonNull
  public final TextView tvRealtimeEphemerisTitle;

  @NonNull
  public final TextView tvSetPredictEphemeris;

  @NonNull
  public final TextView tvSetPredictEphemerisTime510Days;

  @NonNull
  public final TextView tvSetPredictEphemerisTime5Days;

  @NonNull
  public final TextView tvSetRealtimeEphemeris;

  /**
   * Null until setViewModel stores a value.
   */
  @Bindable
  protected EngineeringModeViewModel mViewModel;

  protected Module0077GroupEphemerisBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clPredictEphemeris,
      ConstraintLayout clRealtimeEphemeris, LinearLayout llPredictTimeButtons,
      TextView tvDeletePredictEphemeris, TextView tvDeleteRealtimeEphemeris,
      TextView tvPredictEphemerisTips, TextView tvPredictEphemerisTitle,
      TextView tvRealtimeEphemerisTips, TextView tvRealtimeEphemerisTitle,
      TextView tvSetPredictEphemeris, TextView tvSetPredictEphemerisTime510Days,
      TextView tvSetPredictEphemerisTime5Days, TextView tvSetRealtimeEphemeris) {
    // _localFieldCount tells the base class how many observable slots the concrete subclass uses.
    // The views that follow are stored in the order they are received.
    super(_bindingComponent, _root, _localFieldCount);
    this.clPredictEphemeris = clPredictEphemeris;
    this.clRealtimeEphemeris = clRealtimeEphemeris;
    this.llPredictTimeButtons = llPredictTimeButtons;
    this.tvDeletePredictEphemeris = tvDeletePredictEphemeris;
    this.tvDeleteRealtimeEphemeris = tvDeleteRealtimeEphemeris;
    this.tvPredictEphemerisTips = tvPredictEphemerisTips;
    this.tvPredictEphemerisTitle = tvPredictEphemerisTitle;
    this.tvRealtimeEphemerisTips = tvRealtimeEphemerisTips;
    this.tvRealtimeEphemerisTitle = tvRealtimeEphemerisTitle;
    this.tvSetPredictEphemeris = tvSetPredictEphemeris;
    this.tvSetPredictEphemerisTime510Days = tvSetPredictEphemerisTime510Days;
    this.tvSetPredictEphemerisTime5Days = tvSetPredictEphemerisTime5Days;
    this.tvSetRealtimeEphemeris = tvSetRealtimeEphemeris;
  }

  /**
   * The implementation decides how a new view model triggers a rebind.
   */
  public abstract void setViewModel(@Nullable EngineeringModeViewModel viewModel);

  @Nullable
  public EngineeringModeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static Module0077GroupEphemerisBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with no parent and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public static Module0077GroupEphemerisBinding inflate(@Nullable LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root, when given, provides layout parameters. attachToRoot decides whether the inflated view
    // is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  @Deprecated
  public static Module0077GroupEphemerisBinding inflate(@Nullable LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is passed as an untyped Object to inflateInternal, together with this layout's
    // id.
    return ViewDataBinding.<Module0077GroupEphemerisBinding>inflateInternal(inflater, R.layout.module_0077_group_ephemeris, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static Module0077GroupEphemerisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the three-argument form with root null and attachToRoot false.
    return ViewDataBinding.<Module0077GroupEphemerisBinding>inflateInternal(inflater, R.layout.module_0077_group_ephemeris, null, false, component);
  }

  @NonNull
  public static Module0077GroupEphemerisBinding bind(@NonNull View view) {
    // The view must be the root of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  @Deprecated
  public static Module0077GroupEphemerisBinding bind(@Nullable View view, @Nullable Object component) {
    // The result is cast to this type after the base bind looks up or creates the binding for the
    // view and layout id.
    return (Module0077GroupEphemerisBinding)bind(component, view, R.layout.module_0077_group_ephemeris);
  }
}
