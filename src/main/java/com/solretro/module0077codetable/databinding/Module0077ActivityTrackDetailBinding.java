/*
 * Abstract data-binding base for the track detail layout. It exposes the included toolbar binding,
 * a TabLayout and a ViewPager2 from module_0077_activity_track_detail, plus a bindable OnItemClick
 * handler. The static inflate and bind overloads fill in the default DataBindingComponent and end
 * in ViewDataBinding with that layout id. Module0077ActivityTrackDetailBindingImpl supplies
 * setOnItemClick and sets up the toolbar's title and background.
 */
package com.solretro.module0077codetable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.callatro.navigation.lib.base.OnItemClick;
import com.solretro.module0077codetable.R;
import com.google.android.material.tabs.TabLayout;
import com.normevik.modulebase.databinding.ToolbarBaseBinding;

public abstract class Module0077ActivityTrackDetailBinding extends ViewDataBinding {
  @NonNull
  public final ToolbarBaseBinding tbTitle;
  
  @NonNull
  public final TabLayout tlTrack;
  
  @NonNull
  public final ViewPager2 vpTrack;
  
  /**
   * Handler slot written by setOnItemClick in the implementation. It is null until set, and
   * getOnItemClick returns it exactly as stored.
   */
  @Bindable
  protected OnItemClick mOnItemClick;
  
  /**
   * The arguments follow field order. The implementation passes bindings[1] to bindings[3] here,
   * with a localFieldCount of 1 for the observed toolbar.
   */
  protected Module0077ActivityTrackDetailBinding(Object bindingComponent, View root, int localFieldCount, ToolbarBaseBinding tbTitle, TabLayout tlTrack, ViewPager2 vpTrack) {
    super(bindingComponent, root, localFieldCount);
    this.tbTitle = tbTitle;
    this.tlTrack = tlTrack;
    this.vpTrack = vpTrack;
  }
  
  @Nullable
  public OnItemClick getOnItemClick() {
    return this.mOnItemClick;
  }
  
  public abstract void setOnItemClick(@Nullable OnItemClick onItemClick);
  
  /**
   * Delegates with DataBindingUtil.getDefaultComponent(). Passing attachToRoot as true adds the
   * inflated layout to root.
   */
  @NonNull
  public static Module0077ActivityTrackDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  @Deprecated
  public static Module0077ActivityTrackDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (Module0077ActivityTrackDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.module_0077_activity_track_detail, root, attachToRoot, component);
  }
  
  @NonNull
  public static Module0077ActivityTrackDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  @Deprecated
  public static Module0077ActivityTrackDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (Module0077ActivityTrackDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.module_0077_activity_track_detail, null, false, component);
  }
  
  /**
   * Binds an existing view from the track detail layout rather than inflating a new one.
   */
  public static Module0077ActivityTrackDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static Module0077ActivityTrackDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (Module0077ActivityTrackDetailBinding)bind(component, view, R.layout.module_0077_activity_track_detail);
  }
}
