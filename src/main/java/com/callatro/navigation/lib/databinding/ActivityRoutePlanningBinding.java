/*
 * Typed view holder for the activity_route_planning layout. The static inflate and bind factories
 * pass the layout id to ViewDataBinding, which builds the concrete subclass and feeds every
 * located view into the protected constructor, where each view is stored in a public final field.
 * Callers then reach the header, the destination field, the route-mode labels, the dot markers and
 * the fragment container through these fields. The factories without a component argument forward
 * to the deprecated overloads with DataBindingUtil's default component, so every path ends in
 * inflateInternal or bind with the same layout id.
 */
package com.callatro.navigation.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.callatro.navigation.lib.R;

/**
 * Abstract, so only the generated subclass, which knows each view's slot in the layout, can be
 * created; the fields here are what callers rely on.
 */
public abstract class ActivityRoutePlanningBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton btnRefreshMyLocation;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ConstraintLayout clRoutePlanningTop;

  @NonNull
  public final EditText etDestination;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final TextView tvDestinationSearch;

  @NonNull
  public final TextView tvMyLocation;

  @NonNull
  public final TextView tvRouteDrive;

  @NonNull
  public final TextView tvRoutePlanningTips;

  @NonNull
  public final TextView tvRouteRide;

  @NonNull
  public final View viewDestination;

  @NonNull
  public final View viewDividerSearch;

  @NonNull
  public final View viewMyLocation;

  @NonNull
  public final View viewPoint1;

  @NonNull
  public final View viewPoint2;

  @NonNull
  public final View viewPoint3;

  @NonNull
  public final View viewPoint4;

  /**
   * The arguments are positional, and the subclass must pass views in exactly this order. Two
   * ConstraintLayouts, five TextViews and seven plain Views share types, so swapping two of them
   * would still compile but wire the wrong view to a field. _localFieldCount is the number of
   * observable fields the binding tracks.
   */
  protected ActivityRoutePlanningBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton btnRefreshMyLocation, ConstraintLayout clHeader,
      ConstraintLayout clRoutePlanningTop, EditText etDestination, FrameLayout flContainer,
      AppCompatImageView ivBack, TextView tvDestinationSearch, TextView tvMyLocation,
      TextView tvRouteDrive, TextView tvRoutePlanningTips, TextView tvRouteRide,
      View viewDestination, View viewDividerSearch, View viewMyLocation, View viewPoint1,
      View viewPoint2, View viewPoint3, View viewPoint4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRefreshMyLocation = btnRefreshMyLocation;
    this.clHeader = clHeader;
    this.clRoutePlanningTop = clRoutePlanningTop;
    this.etDestination = etDestination;
    this.flContainer = flContainer;
    this.ivBack = ivBack;
    this.tvDestinationSearch = tvDestinationSearch;
    this.tvMyLocation = tvMyLocation;
    this.tvRouteDrive = tvRouteDrive;
    this.tvRoutePlanningTips = tvRoutePlanningTips;
    this.tvRouteRide = tvRouteRide;
    this.viewDestination = viewDestination;
    this.viewDividerSearch = viewDividerSearch;
    this.viewMyLocation = viewMyLocation;
    this.viewPoint1 = viewPoint1;
    this.viewPoint2 = viewPoint2;
    this.viewPoint3 = viewPoint3;
    this.viewPoint4 = viewPoint4;
  }

  @NonNull
  public static ActivityRoutePlanningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRoutePlanningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and binds the result; the type argument only fixes
    // the return type.
    return ViewDataBinding.<ActivityRoutePlanningBinding>inflateInternal(inflater, R.layout.activity_route_planning, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRoutePlanningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRoutePlanningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the inflated root gets no parent layout params until it is attached
    // somewhere.
    return ViewDataBinding.<ActivityRoutePlanningBinding>inflateInternal(inflater, R.layout.activity_route_planning, null, false, component);
  }

  public static ActivityRoutePlanningBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRoutePlanningBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated tree; the cast holds only when view is the root of
    // activity_route_planning.
    return (ActivityRoutePlanningBinding)bind(component, view, R.layout.activity_route_planning);
  }
}
