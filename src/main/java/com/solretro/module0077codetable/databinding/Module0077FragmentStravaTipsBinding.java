/*
 * Gives typed access to the tips layout: a text view used as a button, a guideline, an image, a
 * text view and an included toolbar binding. The layout has no bindable variables. Every static
 * factory resolves to ViewDataBinding.inflateInternal or bind with the same layout resource, and
 * the overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.solretro.module0077codetable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solretro.module0077codetable.R;
import com.normevik.modulebase.databinding.ToolbarBaseBinding;

public abstract class Module0077FragmentStravaTipsBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnStravaTips;

  @NonNull
  public final Guideline guidelineStravaTips;

  @NonNull
  public final ImageView ivStravaTips;

  @NonNull
  public final ToolbarBaseBinding tbStravaTips;

  @NonNull
  public final TextView tvStravaTips;

  /**
   * The view arguments arrive already cast from the mapped bindings array. The concrete subclass
   * passes 1 as _localFieldCount, for the toolbar.
   */
  protected Module0077FragmentStravaTipsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnStravaTips, Guideline guidelineStravaTips,
      ImageView ivStravaTips, ToolbarBaseBinding tbStravaTips, TextView tvStravaTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnStravaTips = btnStravaTips;
    this.guidelineStravaTips = guidelineStravaTips;
    this.ivStravaTips = ivStravaTips;
    this.tbStravaTips = tbStravaTips;
    this.tvStravaTips = tvStravaTips;
  }

  @NonNull
  public static Module0077FragmentStravaTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Module0077FragmentStravaTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated view is
    // not added to it.
    return ViewDataBinding.<Module0077FragmentStravaTipsBinding>inflateInternal(inflater, R.layout.module_0077_fragment_strava_tips, root, attachToRoot, component);
  }

  @NonNull
  public static Module0077FragmentStravaTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Module0077FragmentStravaTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent view group, so no parent layout parameters are applied.
    return ViewDataBinding.<Module0077FragmentStravaTipsBinding>inflateInternal(inflater, R.layout.module_0077_fragment_strava_tips, null, false, component);
  }

  /**
   * For a view already inflated from this layout; a view from another layout does not match the
   * cast below.
   */
  public static Module0077FragmentStravaTipsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Module0077FragmentStravaTipsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (Module0077FragmentStravaTipsBinding)bind(component, view, R.layout.module_0077_fragment_strava_tips);
  }
}
