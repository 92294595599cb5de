/*
 * Binds one landscape lap row: it inflates the layout module_0077_item_lap_landscape, or binds an
 * existing view, and exposes nine TextViews for the lap's values plus three bindable variables,
 * item, position and itemExt. All inflate overloads reach inflateInternal with that layout id and
 * fall back to DataBindingUtil's default component when none is given. The setters are abstract,
 * so the concrete subclass decides which variable changes refresh the views. The getters only
 * return the protected fields.
 */
package com.solretro.module0077codetable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solretro.module0077codetable.R;
import com.solretro.module0077codetable.ui.trackDetail.lap.TrackDetailLapData;

public abstract class Module0077ItemLapLandscapeBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvLapLandscapeAltitude;

  @NonNull
  public final TextView tvLapLandscapeCadence;

  @NonNull
  public final TextView tvLapLandscapeCalories;

  @NonNull
  public final TextView tvLapLandscapeClimb;

  @NonNull
  public final TextView tvLapLandscapeDistance;

  @NonNull
  public final TextView tvLapLandscapeHeartRate;

  @NonNull
  public final TextView tvLapLandscapeSpeed;

  @NonNull
  public final TextView tvLapLandscapeTime;

  @NonNull
  public final TextView tvLapLandscapeTitle;

  /**
   * Returned by getItem. It stays null until a subclass assigns it.
   */
  @Bindable
  protected TrackDetailLapData mItem;

  @Bindable
  protected Integer mPosition;

  /**
   * This is a primitive boolean, so it starts as false, and getItemExt can never return null,
   * unlike getItem and getPosition.
   */
  @Bindable
  protected boolean mItemExt;

  /**
   * The TextViews arrive in alphabetical order of their field names, and a subclass must pass them
   * in that order. All nine share one type, so a swapped argument still compiles but points a
   * field at the wrong view.
   */
  protected Module0077ItemLapLandscapeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvLapLandscapeAltitude, TextView tvLapLandscapeCadence,
      TextView tvLapLandscapeCalories, TextView tvLapLandscapeClimb, TextView tvLapLandscapeDistance,
      TextView tvLapLandscapeHeartRate, TextView tvLapLandscapeSpeed, TextView tvLapLandscapeTime,
      TextView tvLapLandscapeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLapLandscapeAltitude = tvLapLandscapeAltitude;
    this.tvLapLandscapeCadence = tvLapLandscapeCadence;
    this.tvLapLandscapeCalories = tvLapLandscapeCalories;
    this.tvLapLandscapeClimb = tvLapLandscapeClimb;
    this.tvLapLandscapeDistance = tvLapLandscapeDistance;
    this.tvLapLandscapeHeartRate = tvLapLandscapeHeartRate;
    this.tvLapLandscapeSpeed = tvLapLandscapeSpeed;
    this.tvLapLandscapeTime = tvLapLandscapeTime;
    this.tvLapLandscapeTitle = tvLapLandscapeTitle;
  }

  public abstract void setItem(@Nullable TrackDetailLapData item);

  @Nullable
  public TrackDetailLapData getItem() {
    return mItem;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  public abstract void setItemExt(boolean itemExt);

  public boolean getItemExt() {
    return mItemExt;
  }

  @NonNull
  public static Module0077ItemLapLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the row is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Module0077ItemLapLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<Module0077ItemLapLandscapeBinding>inflateInternal(inflater, R.layout.module_0077_item_lap_landscape, root, attachToRoot, component);
  }

  @NonNull
  public static Module0077ItemLapLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Module0077ItemLapLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the row is neither attached to a parent nor given a parent's layout
    // parameters.
    return ViewDataBinding.<Module0077ItemLapLandscapeBinding>inflateInternal(inflater, R.layout.module_0077_item_lap_landscape, null, false, component);
  }

  public static Module0077ItemLapLandscapeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Module0077ItemLapLandscapeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of module_0077_item_lap_landscape for this cast to hold.
    return (Module0077ItemLapLandscapeBinding)bind(component, view, R.layout.module_0077_item_lap_landscape);
  }
}
