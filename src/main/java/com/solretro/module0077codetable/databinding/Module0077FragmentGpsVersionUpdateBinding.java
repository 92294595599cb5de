/*
 * Holds typed references to the views of the GPS version update layout, with the bindable
 * GpsVersionUpdateViewModel. The views include the update button, the current and new version
 * texts, the release notes text, the upgrade tips, the circular OTA progress view, and the
 * wait-for-device-response switch with its label and container. The static inflate and bind
 * overloads all resolve the same layout id; those without a component pass DataBindingUtil's
 * default component. A subclass supplies setViewModel and the binding logic.
 */
package com.solretro.module0077codetable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solretro.module0077codetable.R;
import com.solretro.module0077codetable.ui.gps.GpsVersionUpdateViewModel;
import com.solretro.ota.ui.view.OtaCircleScaleProgressView;
import com.normevik.modulebase.databinding.ToolbarBaseBinding;

public abstract class Module0077FragmentGpsVersionUpdateBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnGpsVersionUpdate;

  @NonNull
  public final ConstraintLayout layoutGpsOtaWaitDeviceResponse;

  @NonNull
  public final ConstraintLayout layoutNewVersion;

  @NonNull
  public final OtaCircleScaleProgressView ocspvGpsVersionUpdate;

  @NonNull
  public final SwitchCompat switchGpsOtaWaitDeviceResponse;

  @NonNull
  public final ToolbarBaseBinding tbGpsVersionUpdate;

  @NonNull
  public final TextView tvCurrentVersion;

  @NonNull
  public final TextView tvCurrentVersionCode;

  @NonNull
  public final TextView tvGpsOtaWaitDeviceResponseLabel;

  @NonNull
  public final TextView tvGpsVersionUpgradeTips;

  @NonNull
  public final TextView tvNewVersion;

  @NonNull
  public final TextView tvNewVersionCode;

  @NonNull
  public final TextView tvNewVersionContent;

  @NonNull
  public final View viewBottom;

  /**
   * Written by the subclass's setViewModel and returned as is by getViewModel, so it is null until
   * a model is set.
   */
  @Bindable
  protected GpsVersionUpdateViewModel mViewModel;

  /**
   * The constructor stores each view reference exactly as passed; _localFieldCount tells the base
   * class how many observed fields the subclass will register.
   */
  protected Module0077FragmentGpsVersionUpdateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnGpsVersionUpdate,
      ConstraintLayout layoutGpsOtaWaitDeviceResponse, ConstraintLayout layoutNewVersion,
      OtaCircleScaleProgressView ocspvGpsVersionUpdate, SwitchCompat switchGpsOtaWaitDeviceResponse,
      ToolbarBaseBinding tbGpsVersionUpdate, TextView tvCurrentVersion,
      TextView tvCurrentVersionCode, TextView tvGpsOtaWaitDeviceResponseLabel,
      TextView tvGpsVersionUpgradeTips, TextView tvNewVersion, TextView tvNewVersionCode,
      TextView tvNewVersionContent, View viewBottom) {
    // Must run first, so the base class knows the root view and the field count before the view
    // fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGpsVersionUpdate = btnGpsVersionUpdate;
    this.layoutGpsOtaWaitDeviceResponse = layoutGpsOtaWaitDeviceResponse;
    this.layoutNewVersion = layoutNewVersion;
    this.ocspvGpsVersionUpdate = ocspvGpsVersionUpdate;
    this.switchGpsOtaWaitDeviceResponse = switchGpsOtaWaitDeviceResponse;
    this.tbGpsVersionUpdate = tbGpsVersionUpdate;
    this.tvCurrentVersion = tvCurrentVersion;
    this.tvCurrentVersionCode = tvCurrentVersionCode;
    this.tvGpsOtaWaitDeviceResponseLabel = tvGpsOtaWaitDeviceResponseLabel;
    this.tvGpsVersionUpgradeTips = tvGpsVersionUpgradeTips;
    this.tvNewVersion = tvNewVersion;
    this.tvNewVersionCode = tvNewVersionCode;
    this.tvNewVersionContent = tvNewVersionContent;
    this.viewBottom = viewBottom;
  }

  public abstract void setViewModel(@Nullable GpsVersionUpdateViewModel viewModel);

  @Nullable
  public GpsVersionUpdateViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static Module0077FragmentGpsVersionUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the component-taking overload, filling in the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Module0077FragmentGpsVersionUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null and attachToRoot is true, the inflated layout is added to root.
    return ViewDataBinding.<Module0077FragmentGpsVersionUpdateBinding>inflateInternal(inflater, R.layout.module_0077_fragment_gps_version_update, root, attachToRoot, component);
  }

  @NonNull
  public static Module0077FragmentGpsVersionUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, inflating without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Module0077FragmentGpsVersionUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller must place the returned root view.
    return ViewDataBinding.<Module0077FragmentGpsVersionUpdateBinding>inflateInternal(inflater, R.layout.module_0077_fragment_gps_version_update, null, false, component);
  }

  @NonNull
  public static Module0077FragmentGpsVersionUpdateBinding bind(@NonNull View view) {
    // Wraps an existing view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Module0077FragmentGpsVersionUpdateBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for a view already inflated from this layout id; the cast assumes that
    // layout maps to this class.
    return (Module0077FragmentGpsVersionUpdateBinding)bind(component, view, R.layout.module_0077_fragment_gps_version_update);
  }
}
