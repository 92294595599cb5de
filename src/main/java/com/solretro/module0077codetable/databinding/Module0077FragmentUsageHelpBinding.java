/*
 * Abstract binding for the usage-help layout: it holds seven ImageViews and the binding of an
 * included toolbar as public final fields. A subclass constructor assigns them once. Every static
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.module_0077_fragment_usage_help. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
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
import com.normevik.modulebase.databinding.ToolbarBaseBinding;

public abstract class Module0077FragmentUsageHelpBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivUsageHelp1;

  @NonNull
  public final ImageView ivUsageHelp2;

  @NonNull
  public final ImageView ivUsageHelp3;

  @NonNull
  public final ImageView ivUsageHelp4;

  @NonNull
  public final ImageView ivUsageHelp5;

  @NonNull
  public final ImageView ivUsageHelp6;

  @NonNull
  public final ImageView ivUsageHelp7;

  /**
   * This is a nested binding for the included toolbar, not a view, so its bindings are driven
   * through the owning binding.
   */
  @NonNull
  public final ToolbarBaseBinding tbUsageHelp;

  /**
   * _localFieldCount tells the base class how many observable slots to reserve; the concrete class
   * passes 1, for the toolbar.
   */
  protected Module0077FragmentUsageHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivUsageHelp1, ImageView ivUsageHelp2, ImageView ivUsageHelp3, ImageView ivUsageHelp4,
      ImageView ivUsageHelp5, ImageView ivUsageHelp6, ImageView ivUsageHelp7,
      ToolbarBaseBinding tbUsageHelp) {
    // The base constructor runs before the fields are assigned, so they are still null inside it.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivUsageHelp1 = ivUsageHelp1;
    this.ivUsageHelp2 = ivUsageHelp2;
    this.ivUsageHelp3 = ivUsageHelp3;
    this.ivUsageHelp4 = ivUsageHelp4;
    this.ivUsageHelp5 = ivUsageHelp5;
    this.ivUsageHelp6 = ivUsageHelp6;
    this.ivUsageHelp7 = ivUsageHelp7;
    this.tbUsageHelp = tbUsageHelp;
  }

  @NonNull
  public static Module0077FragmentUsageHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is false, the parent only supplies layout parameters and the root is not
    // added to it.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Module0077FragmentUsageHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // This overload is deprecated because it takes a component; the non-deprecated overload above
    // supplies the default component.
    return ViewDataBinding.<Module0077FragmentUsageHelpBinding>inflateInternal(inflater, R.layout.module_0077_fragment_usage_help, parent, attachToParent, component);
  }

  @NonNull
  public static Module0077FragmentUsageHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Module0077FragmentUsageHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root receives no container layout parameters and is not attached
    // anywhere.
    return ViewDataBinding.<Module0077FragmentUsageHelpBinding>inflateInternal(inflater, R.layout.module_0077_fragment_usage_help, null, false, component);
  }

  public static Module0077FragmentUsageHelpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Module0077FragmentUsageHelpBinding bind(@NonNull View view,
      @Nullable Object component) {
    // bind does not inflate: the view must already be the root of this layout, and the cast relies
    // on the binding returned for that layout id.
    return (Module0077FragmentUsageHelpBinding)bind(component, view, R.layout.module_0077_fragment_usage_help);
  }
}
