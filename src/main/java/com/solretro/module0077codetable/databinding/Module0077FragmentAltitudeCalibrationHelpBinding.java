/*
 * Declares the abstract binding for the calibration help screen. It exposes a toolbar include, two
 * calibration item includes and four text views as public final fields, which the implementing
 * subclass fills through the protected constructor. Every static inflate and bind method resolves
 * to the same help layout. Overloads without a component use DataBindingUtil's default component,
 * and those taking a component are deprecated.
 */
package com.solretro.module0077codetable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solretro.module0077codetable.R;
import com.normevik.modulebase.databinding.ToolbarBaseBinding;

public abstract class Module0077FragmentAltitudeCalibrationHelpBinding extends ViewDataBinding {
  @NonNull
  public final Module0077ItemAltitudeCalibrationBinding layoutAltitudeCalibrationAuto;

  @NonNull
  public final Module0077ItemAltitudeCalibrationBinding layoutAltitudeCalibrationManual;

  @NonNull
  public final ToolbarBaseBinding tbTitle;

  @NonNull
  public final TextView tvAltitudeCalibrationHelpConfirm;

  @NonNull
  public final TextView tvHelpContent1;

  @NonNull
  public final TextView tvHelpContent2;

  @NonNull
  public final TextView tvHelpContent3;

  /**
   * The base class reserves _localFieldCount observable slots; the implementation passes 3, one
   * per include. The references are stored as given, with no checks.
   */
  protected Module0077FragmentAltitudeCalibrationHelpBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Module0077ItemAltitudeCalibrationBinding layoutAltitudeCalibrationAuto,
      Module0077ItemAltitudeCalibrationBinding layoutAltitudeCalibrationManual,
      ToolbarBaseBinding tbTitle, TextView tvAltitudeCalibrationHelpConfirm,
      TextView tvHelpContent1, TextView tvHelpContent2, TextView tvHelpContent3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutAltitudeCalibrationAuto = layoutAltitudeCalibrationAuto;
    this.layoutAltitudeCalibrationManual = layoutAltitudeCalibrationManual;
    this.tbTitle = tbTitle;
    this.tvAltitudeCalibrationHelpConfirm = tvAltitudeCalibrationHelpConfirm;
    this.tvHelpContent1 = tvHelpContent1;
    this.tvHelpContent2 = tvHelpContent2;
    this.tvHelpContent3 = tvHelpContent3;
  }

  @NonNull
  public static Module0077FragmentAltitudeCalibrationHelpBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Module0077FragmentAltitudeCalibrationHelpBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<Module0077FragmentAltitudeCalibrationHelpBinding>inflateInternal(inflater, R.layout.module_0077_fragment_altitude_calibration_help, root, attachToRoot, component);
  }

  @NonNull
  public static Module0077FragmentAltitudeCalibrationHelpBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Module0077FragmentAltitudeCalibrationHelpBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<Module0077FragmentAltitudeCalibrationHelpBinding>inflateInternal(inflater, R.layout.module_0077_fragment_altitude_calibration_help, null, false, component);
  }

  /**
   * Binds an already inflated view. The cast in the overload below assumes the view came from the
   * help layout.
   */
  public static Module0077FragmentAltitudeCalibrationHelpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Module0077FragmentAltitudeCalibrationHelpBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (Module0077FragmentAltitudeCalibrationHelpBinding)bind(component, view, R.layout.module_0077_fragment_altitude_calibration_help);
  }
}
