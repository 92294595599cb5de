/*
 * Declares the typed view handles and the view-model variable for the altitude calibration
 * fragment layout: three included calibration item bindings, the toolbar binding and a tips text
 * view. The static inflate and bind overloads all resolve to
 * R.layout.module_0077_fragment_altitude_calibration and delegate to ViewDataBinding. Overloads
 * without a component use DataBindingUtil's default component. Subclasses supply setViewModel and
 * the update logic.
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
import com.solretro.module0077codetable.ui.altitudeCalibration.AltitudeCalibrationViewModel;
import com.normevik.modulebase.databinding.ToolbarBaseBinding;

public abstract class Module0077FragmentAltitudeCalibrationBinding extends ViewDataBinding {

  @NonNull
  public final Module0077ItemAltitudeCalibrationBinding layoutAltitudeCalibrationAuto;

  @NonNull
  public final Module0077ItemAltitudeCalibrationBinding layoutAltitudeCalibrationManual;

  @NonNull
  public final Module0077ItemAltitudeCalibrationBinding layoutAltitudeCalibrationNormal;

  @NonNull
  public final ToolbarBaseBinding tbAltitudeCalibration;

  @NonNull
  public final TextView tvAutoCalibrationTips;

  @Bindable
  protected AltitudeCalibrationViewModel mViewModel;

  /**
   * _localFieldCount is passed through unchanged. Each view handle is assigned once here and is
   * final afterwards.
   */
  protected Module0077FragmentAltitudeCalibrationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Module0077ItemAltitudeCalibrationBinding layoutAltitudeCalibrationAuto,
      Module0077ItemAltitudeCalibrationBinding layoutAltitudeCalibrationManual,
      Module0077ItemAltitudeCalibrationBinding layoutAltitudeCalibrationNormal,
      ToolbarBaseBinding tbAltitudeCalibration, TextView tvAutoCalibrationTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutAltitudeCalibrationAuto = layoutAltitudeCalibrationAuto;
    this.layoutAltitudeCalibrationManual = layoutAltitudeCalibrationManual;
    this.layoutAltitudeCalibrationNormal = layoutAltitudeCalibrationNormal;
    this.tbAltitudeCalibration = tbAltitudeCalibration;
    this.tvAutoCalibrationTips = tvAutoCalibrationTips;
  }

  public abstract void setViewModel(@Nullable AltitudeCalibrationViewModel viewModel);

  /**
   * Returns whatever mViewModel holds. It is null until a view model has been stored.
   */
  @Nullable
  public AltitudeCalibrationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static Module0077FragmentAltitudeCalibrationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated tree is added to root. When it is false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Module0077FragmentAltitudeCalibrationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.module_0077_fragment_altitude_calibration, root, attachToRoot, component);
  }

  @NonNull
  public static Module0077FragmentAltitudeCalibrationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Module0077FragmentAltitudeCalibrationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with attachToRoot false means the layout gets no layout parameters from a
    // parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.module_0077_fragment_altitude_calibration, null, false, component);
  }

  /**
   * Binds a view tree that was already inflated from this layout, using the default component.
   */
  public static Module0077FragmentAltitudeCalibrationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Module0077FragmentAltitudeCalibrationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result of the superclass bind is cast to this type for the fixed layout id.
    return (Module0077FragmentAltitudeCalibrationBinding)bind(component, view, R.layout.module_0077_fragment_altitude_calibration);
  }
}
