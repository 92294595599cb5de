/*
 * Typed holder for fragment_google_route_planning: the map view, the bottom panel with three
 * included route cards, the progress spinner and the start button.
 */
package com.callatro.navigation.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.callatro.navigation.lib.R;

public abstract class FragmentGoogleRoutePlanningBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnGoogleStartNavi;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clGoogleRouteBottom;

  @NonNull
  public final com.google.android.libraries.navigation.NavigationView googleMapView;

  @NonNull
  public final com.callatro.navigation.lib.databinding.ItemRoutePlanningBinding itemRoutePlanningOne;

  @NonNull
  public final com.callatro.navigation.lib.databinding.ItemRoutePlanningBinding itemRoutePlanningThree;

  @NonNull
  public final com.callatro.navigation.lib.databinding.ItemRoutePlanningBinding itemRoutePlanningTwo;

  @NonNull
  public final android.widget.ProgressBar pbGoogleRoute;

  protected FragmentGoogleRoutePlanningBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btnGoogleStartNavi, androidx.constraintlayout.widget.ConstraintLayout clGoogleRouteBottom, com.google.android.libraries.navigation.NavigationView googleMapView, com.callatro.navigation.lib.databinding.ItemRoutePlanningBinding itemRoutePlanningOne, com.callatro.navigation.lib.databinding.ItemRoutePlanningBinding itemRoutePlanningThree, com.callatro.navigation.lib.databinding.ItemRoutePlanningBinding itemRoutePlanningTwo, android.widget.ProgressBar pbGoogleRoute) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGoogleStartNavi = btnGoogleStartNavi;
    this.clGoogleRouteBottom = clGoogleRouteBottom;
    this.googleMapView = googleMapView;
    this.itemRoutePlanningOne = itemRoutePlanningOne;
    this.itemRoutePlanningThree = itemRoutePlanningThree;
    this.itemRoutePlanningTwo = itemRoutePlanningTwo;
    this.pbGoogleRoute = pbGoogleRoute;
  }

  @NonNull
  public static FragmentGoogleRoutePlanningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGoogleRoutePlanningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentGoogleRoutePlanningBinding>inflateInternal(inflater, R.layout.fragment_google_route_planning, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGoogleRoutePlanningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGoogleRoutePlanningBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentGoogleRoutePlanningBinding>inflateInternal(inflater, R.layout.fragment_google_route_planning, null, false, component);
  }

  public static FragmentGoogleRoutePlanningBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGoogleRoutePlanningBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentGoogleRoutePlanningBinding)bind(component, view, R.layout.fragment_google_route_planning);
  }
}
