/*
 * Holds a confirm icon, a top View and a WheelView from the year-selection dialog layout as public
 * final fields. Static inflate overloads create the views from that layout, and static bind
 * overloads attach to a view already inflated from it. Overloads without a component use
 * DataBindingUtil.getDefaultComponent() and forward to the component-taking forms, so every route
 * reaches ViewDataBinding with one layout resource.
 */
package com.solretro.module0077codetable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solretro.module0077codetable.R;
import com.normevik.modulebase.widget.wheel.WheelView;

public abstract class Module0077DialogSelectYearBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivConfirm;

  @NonNull
  public final View vTransparentTop;

  @NonNull
  public final WheelView wvItem;

  /**
   * Receives the confirm ImageView, the plain top View and the WheelView in that order. The
   * subclass constructor must pass its casts to match.
   */
  protected Module0077DialogSelectYearBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivConfirm, View vTransparentTop, WheelView wvItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivConfirm = ivConfirm;
    this.vTransparentTop = vTransparentTop;
    this.wvItem = wvItem;
  }

  /**
   * A non-null root with attachToRoot true adds the tree to that parent.
   */
  @NonNull
  public static Module0077DialogSelectYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Module0077DialogSelectYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<Module0077DialogSelectYearBinding>inflateInternal(inflater, R.layout.module_0077_dialog_select_year, root, attachToRoot, component);
  }

  @NonNull
  public static Module0077DialogSelectYearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates detached: the parent is null and attachToRoot is false.
   */
  @NonNull
  @Deprecated
  public static Module0077DialogSelectYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<Module0077DialogSelectYearBinding>inflateInternal(inflater, R.layout.module_0077_dialog_select_year, null, false, component);
  }

  /**
   * The view must come from the select-year layout, because the result is cast to this type.
   */
  public static Module0077DialogSelectYearBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Module0077DialogSelectYearBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (Module0077DialogSelectYearBinding)bind(component, view, R.layout.module_0077_dialog_select_year);
  }
}
