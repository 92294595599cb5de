/*
 * Declares the binding for the engineering-mode sensor group layout, which shows air pressure,
 * altitude and P0 readings. It holds typed references to the layout's views, a bindable view
 * model, and static inflate and bind factories. Every factory ends in the base class's
 * inflateInternal or bind for R.layout.module_0077_group_sensor, which returns the concrete
 * subclass. Callers then pass a view model through setViewModel, and the subclass turns that
 * model's LiveData into the text, enabled state and visibility of these views.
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

/**
 * 0077 工程模式 传感器相关（气压、P0数据）
 */
public abstract class Module0077GroupSensorBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clAirPressure;

  @NonNull
  public final TextView tvAirPressureCalibrated;

  @NonNull
  public final TextView tvAirPressureOriginal;

  @NonNull
  public final TextView tvAirPressureTitle;

  @NonNull
  public final TextView tvAltitudeCalibrated;

  @NonNull
  public final TextView tvAltitudeOrigin;

  @NonNull
  public final TextView tvClearCalibratedAltitude;

  @NonNull
  public final TextView tvGetAirPressure;

  @NonNull
  public final TextView tvGpsAltitude;

  @NonNull
  public final TextView tvP0AutoData;

  @NonNull
  public final TextView tvP0ManualData;

  /**
   * Backing field for the view model. Only the subclass's setViewModel writes it and getViewModel
   * returns it as is, so it stays null until a model has been set.
   */
  @Bindable
  protected EngineeringModeViewModel mViewModel;

  /**
   * Receives views the subclass has already located, in the listed order. The local field count
   * tells the base class how many observable slots to allocate.
   */
  protected Module0077GroupSensorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clAirPressure, TextView tvAirPressureCalibrated,
      TextView tvAirPressureOriginal, TextView tvAirPressureTitle, TextView tvAltitudeCalibrated,
      TextView tvAltitudeOrigin, TextView tvClearCalibratedAltitude, TextView tvGetAirPressure,
      TextView tvGpsAltitude, TextView tvP0AutoData, TextView tvP0ManualData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clAirPressure = clAirPressure;
    this.tvAirPressureCalibrated = tvAirPressureCalibrated;
    this.tvAirPressureOriginal = tvAirPressureOriginal;
    this.tvAirPressureTitle = tvAirPressureTitle;
    this.tvAltitudeCalibrated = tvAltitudeCalibrated;
    this.tvAltitudeOrigin = tvAltitudeOrigin;
    this.tvClearCalibratedAltitude = tvClearCalibratedAltitude;
    this.tvGetAirPressure = tvGetAirPressure;
    this.tvGpsAltitude = tvGpsAltitude;
    this.tvP0AutoData = tvP0AutoData;
    this.tvP0ManualData = tvP0ManualData;
  }

  public abstract void setViewModel(@Nullable EngineeringModeViewModel viewModel);

  @Nullable
  public EngineeringModeViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with the default binding component. root and attachToRoot are passed straight
   * through, with the same meaning as in LayoutInflater.inflate.
   */
  @NonNull
  public static Module0077GroupSensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static Module0077GroupSensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<Module0077GroupSensorBinding>inflateInternal(inflater, R.layout.module_0077_group_sensor, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the returned root view is not attached and gets no parent layout
   * params.
   */
  @NonNull
  public static Module0077GroupSensorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static Module0077GroupSensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<Module0077GroupSensorBinding>inflateInternal(inflater, R.layout.module_0077_group_sensor, null, false, component);
  }

  /**
   * Wraps a view that was already inflated. The cast assumes the view came from
   * R.layout.module_0077_group_sensor.
   */
  public static Module0077GroupSensorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Module0077GroupSensorBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (Module0077GroupSensorBinding)bind(component, view, R.layout.module_0077_group_sensor);
  }
}
