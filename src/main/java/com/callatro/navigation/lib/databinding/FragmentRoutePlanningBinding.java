/*
 * Declares typed handles for the route planning layout, namely a map view, a start navigation
 * button, two constraint containers, three included route item rows and a progress bar, plus two
 * bindable variables: the view model and an OnItemClick handler. The static factories inflate or
 * bind fragment_route_planning through ViewDataBinding, which returns the concrete subclass
 * created for that layout. The variable setters are abstract and left to that subclass, and the
 * getters return whatever was last stored, or null before any setter call.
 */
package com.callatro.navigation.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.amap.api.maps.MapView;
import com.callatro.navigation.lib.R;
import com.callatro.navigation.lib.base.OnItemClick;
import com.callatro.navigation.lib.fragment.planning.RoutePlanningViewModel;

public abstract class FragmentRoutePlanningBinding extends ViewDataBinding {
  @NonNull
  public final MapView amapMapView;

  @NonNull
  public final Button btnStartNavi;

  @NonNull
  public final ConstraintLayout clRoute;

  @NonNull
  public final ConstraintLayout clRoutePlanning;

  /**
   * Included row bindings, each with its own variables; callers reach a row's views through these
   * fields rather than as plain views.
   */
  @NonNull
  public final ItemRoutePlanningBinding itemRoutePlanningOne;

  @NonNull
  public final ItemRoutePlanningBinding itemRoutePlanningThree;

  @NonNull
  public final ItemRoutePlanningBinding itemRoutePlanningTwo;

  @NonNull
  public final ProgressBar pbRoutePlanning;

  @Bindable
  protected RoutePlanningViewModel mViewModel;

  /**
   * Stored only by the subclass's setItemClick; getItemClick returns the last value or null.
   */
  @Bindable
  protected OnItemClick mItemClick;

  /**
   * The arguments run in alphabetical order, so itemRoutePlanningThree comes before
   * itemRoutePlanningTwo; swapping two arguments of the same type would compile and silently
   * exchange the rows.
   */
  protected FragmentRoutePlanningBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MapView amapMapView, Button btnStartNavi, ConstraintLayout clRoute,
      ConstraintLayout clRoutePlanning, ItemRoutePlanningBinding itemRoutePlanningOne,
      ItemRoutePlanningBinding itemRoutePlanningThree,
      ItemRoutePlanningBinding itemRoutePlanningTwo, ProgressBar pbRoutePlanning) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amapMapView = amapMapView;
    this.btnStartNavi = btnStartNavi;
    this.clRoute = clRoute;
    this.clRoutePlanning = clRoutePlanning;
    this.itemRoutePlanningOne = itemRoutePlanningOne;
    this.itemRoutePlanningThree = itemRoutePlanningThree;
    this.itemRoutePlanningTwo = itemRoutePlanningTwo;
    this.pbRoutePlanning = pbRoutePlanning;
  }

  public abstract void setViewModel(@Nullable RoutePlanningViewModel viewModel);

  @Nullable
  public RoutePlanningViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setItemClick(@Nullable OnItemClick itemClick);

  @Nullable
  public OnItemClick getItemClick() {
    return mItemClick;
  }

  /**
   * Default component overload; root supplies layout params, and attachToRoot decides whether the
   * new view is added to it.
   */
  @NonNull
  public static FragmentRoutePlanningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRoutePlanningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRoutePlanningBinding>inflateInternal(inflater, R.layout.fragment_route_planning, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRoutePlanningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRoutePlanningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attachment, so the caller must add the returned root view to a container
    // itself.
    return ViewDataBinding.<FragmentRoutePlanningBinding>inflateInternal(inflater, R.layout.fragment_route_planning, null, false, component);
  }

  public static FragmentRoutePlanningBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRoutePlanningBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a fragment_route_planning inflation.
    return (FragmentRoutePlanningBinding)bind(component, view, R.layout.fragment_route_planning);
  }
}
