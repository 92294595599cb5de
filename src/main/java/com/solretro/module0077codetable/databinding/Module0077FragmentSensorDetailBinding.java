/*
 * Typed holder for the sensor detail layout. It exposes the layout's included toolbar binding and
 * its text views as final fields, and it keeps the SensorDetailViewModel whose data fills them.
 * Callers get an instance from inflate or bind. Every overload ends in
 * ViewDataBinding.inflateInternal or bind with the sensor detail layout id, and the overloads
 * without a component pass DataBindingUtil's default component. The concrete subclass looks up the
 * views, assigns the fields through the constructor, and writes view model values into them on
 * each rebind.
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
import com.solretro.module0077codetable.ui.sensor.detail.SensorDetailViewModel;
import com.noober.background.view.BLTextView;
import com.normevik.modulebase.databinding.ToolbarBaseBinding;

public abstract class Module0077FragmentSensorDetailBinding extends ViewDataBinding {
  @NonNull
  public final ToolbarBaseBinding tbTitle;

  @NonNull
  public final TextView tvHrValue;

  @NonNull
  public final TextView tvManufacturer;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final BLTextView tvUnbindDevice;

  @NonNull
  public final TextView tvVersion;

  /**
   * Written only by the subclass's setViewModel. It may be null, in which case the subclass passes
   * null values to its adapters instead of reading LiveData.
   */
  @Bindable
  protected SensorDetailViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks. The views arrive
   * already found by the subclass, so this constructor only stores them.
   */
  protected Module0077FragmentSensorDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ToolbarBaseBinding tbTitle, TextView tvHrValue, TextView tvManufacturer,
      TextView tvModel, BLTextView tvUnbindDevice, TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tbTitle = tbTitle;
    this.tvHrValue = tvHrValue;
    this.tvManufacturer = tvManufacturer;
    this.tvModel = tvModel;
    this.tvUnbindDevice = tvUnbindDevice;
    this.tvVersion = tvVersion;
  }

  /**
   * The subclass stores the model, marks its view model bit dirty and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable SensorDetailViewModel viewModel);

  @Nullable
  public SensorDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static Module0077FragmentSensorDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static Module0077FragmentSensorDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which XML is inflated. If root is given and attachToRoot is false, root
    // only supplies layout parameters.
    return ViewDataBinding.<Module0077FragmentSensorDetailBinding>inflateInternal(inflater, R.layout.module_0077_fragment_sensor_detail, root, attachToRoot, component);
  }

  @NonNull
  public static Module0077FragmentSensorDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static Module0077FragmentSensorDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and does not attach, so the caller must add getRoot() to a container
    // itself.
    return ViewDataBinding.<Module0077FragmentSensorDetailBinding>inflateInternal(inflater, R.layout.module_0077_fragment_sensor_detail, null, false, component);
  }

  @NonNull
  public static Module0077FragmentSensorDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static Module0077FragmentSensorDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Meant for a view that was already inflated from the sensor detail layout. The cast relies on
    // the library returning this layout's binding type.
    return (Module0077FragmentSensorDetailBinding)bind(component, view, R.layout.module_0077_fragment_sensor_detail);
  }
}
