/*
 * Abstract binding for the device-info group of the engineering-mode screen. It holds three
 * ConstraintLayout sections and eight TextViews as public final fields, plus a bindable
 * EngineeringModeViewModel. A concrete subclass implements setViewModel, and getViewModel returns
 * the stored field. The static inflate and bind overloads all resolve against
 * R.layout.module_0077_group_device_info, using DataBindingUtil.getDefaultComponent() when no
 * component is given.
 */
package com.solretro.module0077codetable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solretro.module0077codetable.R;
import com.solretro.module0077codetable.ui.engineeringMode.EngineeringModeViewModel;

public abstract class Module0077GroupDeviceInfoBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clDeviceBaseInfo;

  @NonNull
  public final ConstraintLayout clGpsVersion;

  @NonNull
  public final ConstraintLayout clSnNumber;

  @NonNull
  public final TextView tvEngineeringMac;

  @NonNull
  public final TextView tvGetGpsVersion;

  @NonNull
  public final TextView tvGetSnNum;

  @NonNull
  public final TextView tvGpsVersionTips;

  @NonNull
  public final TextView tvGpsVersionTitle;

  @NonNull
  public final TextView tvRestoreFactory;

  @NonNull
  public final TextView tvSetSnNum;

  @NonNull
  public final TextView tvSnNumberTitle;

  /**
   * This protected field is meant to be written by the subclass's setViewModel; getViewModel reads
   * it directly, with no lock.
   */
  @Bindable
  protected EngineeringModeViewModel mViewModel;

  /**
   * The views arrive already found by the subclass, and the constructor only stores them after the
   * base class has run.
   */
  protected Module0077GroupDeviceInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clDeviceBaseInfo, ConstraintLayout clGpsVersion,
      ConstraintLayout clSnNumber, TextView tvEngineeringMac, TextView tvGetGpsVersion,
      TextView tvGetSnNum, TextView tvGpsVersionTips, TextView tvGpsVersionTitle,
      TextView tvRestoreFactory, TextView tvSetSnNum, TextView tvSnNumberTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clDeviceBaseInfo = clDeviceBaseInfo;
    this.clGpsVersion = clGpsVersion;
    this.clSnNumber = clSnNumber;
    this.tvEngineeringMac = tvEngineeringMac;
    this.tvGetGpsVersion = tvGetGpsVersion;
    this.tvGetSnNum = tvGetSnNum;
    this.tvGpsVersionTips = tvGpsVersionTips;
    this.tvGpsVersionTitle = tvGpsVersionTitle;
    this.tvRestoreFactory = tvRestoreFactory;
    this.tvSetSnNum = tvSetSnNum;
    this.tvSnNumberTitle = tvSnNumberTitle;
  }

  /**
   * The concrete binding implements this; this class only declares it and reads mViewModel back.
   */
  public abstract void setViewModel(@Nullable EngineeringModeViewModel viewModel);

  @Nullable
  public EngineeringModeViewModel getViewModel() {
    // This returns null until setViewModel has stored a model.
    return mViewModel;
  }

  @NonNull
  public static Module0077GroupDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is false, the parent only supplies layout parameters and the root is not
    // attached.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Module0077GroupDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // This overload is deprecated because it takes a component; the overloads that choose the
    // default component are preferred.
    return ViewDataBinding.<Module0077GroupDeviceInfoBinding>inflateInternal(inflater, R.layout.module_0077_group_device_info, parent, attachToParent, component);
  }

  @NonNull
  public static Module0077GroupDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Module0077GroupDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root is inflated detached and without container layout parameters.
    return ViewDataBinding.<Module0077GroupDeviceInfoBinding>inflateInternal(inflater, R.layout.module_0077_group_device_info, null, false, component);
  }

  public static Module0077GroupDeviceInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Module0077GroupDeviceInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // This binds an existing view that must be the root of this layout; nothing is inflated, and
    // the cast relies on the binding returned for that layout id.
    return (Module0077GroupDeviceInfoBinding)bind(component, view, R.layout.module_0077_group_device_info);
  }
}
