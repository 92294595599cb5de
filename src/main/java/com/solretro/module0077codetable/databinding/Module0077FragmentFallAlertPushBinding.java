/*
 * Holds typed references to the views of the fall-alert push layout, including its root
 * ConstraintLayout, two images, a progress bar, two text views and the included toolbar binding,
 * plus the bindable view model. The static inflate and bind overloads all use the same layout id;
 * the overloads without a component pass DataBindingUtil's default component. The concrete
 * subclass implements setViewModel and performs the actual binding.
 */
package com.solretro.module0077codetable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solretro.module0077codetable.R;
import com.solretro.module0077codetable.ui.fallAlert.FallAlertPushViewModel;
import com.normevik.modulebase.databinding.ToolbarBaseBinding;

public abstract class Module0077FragmentFallAlertPushBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clMainRecord;

  @NonNull
  public final ImageView imgDeviceLogo;

  @NonNull
  public final ImageView imgQrCode;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ToolbarBaseBinding tbTitle;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvShare;

  /**
   * Written by the subclass's setViewModel; getViewModel returns null until a model is set.
   */
  @Bindable
  protected FallAlertPushViewModel mViewModel;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks; the Impl passes 3.
   */
  protected Module0077FragmentFallAlertPushBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clMainRecord, ImageView imgDeviceLogo,
      ImageView imgQrCode, ProgressBar progressBar, ToolbarBaseBinding tbTitle,
      TextView tvDeviceName, TextView tvShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMainRecord = clMainRecord;
    this.imgDeviceLogo = imgDeviceLogo;
    this.imgQrCode = imgQrCode;
    this.progressBar = progressBar;
    this.tbTitle = tbTitle;
    this.tvDeviceName = tvDeviceName;
    this.tvShare = tvShare;
  }

  public abstract void setViewModel(@Nullable FallAlertPushViewModel viewModel);

  @Nullable
  public FallAlertPushViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static Module0077FragmentFallAlertPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Module0077FragmentFallAlertPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the inflated layout is added to root, as with
    // LayoutInflater.
    return ViewDataBinding.<Module0077FragmentFallAlertPushBinding>inflateInternal(inflater, R.layout.module_0077_fragment_fall_alert_push, root, attachToRoot, component);
  }

  @NonNull
  public static Module0077FragmentFallAlertPushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Module0077FragmentFallAlertPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and no attach, so the caller must add the returned root view itself.
    return ViewDataBinding.<Module0077FragmentFallAlertPushBinding>inflateInternal(inflater, R.layout.module_0077_fragment_fall_alert_push, null, false, component);
  }

  @NonNull
  public static Module0077FragmentFallAlertPushBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Module0077FragmentFallAlertPushBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves the binding for an already inflated view against this layout id; the cast assumes
    // that layout maps to this class.
    return (Module0077FragmentFallAlertPushBinding)bind(component, view, R.layout.module_0077_fragment_fall_alert_push);
  }
}
