/*
 * Abstract binding for one device-record row. The row shows nine measurements: altitude, gradient,
 * heart rate, latitude, longitude, distance, ride time, speed and temperature. Each measurement
 * has a value view and a unit view. The class keeps the bound record and the row position. Static
 * inflate and bind methods create an instance for the module_0077_item_device_record layout, and
 * the subclass's setItem decides when the value views are refreshed.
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
import com.normevik.greendaolib.bean.CodeTableRecordDetailData;

@SuppressWarnings("unchecked")
public abstract class Module0077ItemDeviceRecordBinding extends ViewDataBinding {
  /**
   * Value view for altitude; tvDeviceRecordAltitudeUnit below is its unit view, and every later
   * field follows the same value/unit pairing.
   */
  @NonNull
  public final TextView tvDeviceRecordAltitude;

  /**
   * Unit views are public like the value views, but the subclass's rebinding writes only the value
   * views.
   */
  @NonNull
  public final TextView tvDeviceRecordAltitudeUnit;

  @NonNull
  public final TextView tvDeviceRecordGradient;

  @NonNull
  public final TextView tvDeviceRecordGradientUnit;

  @NonNull
  public final TextView tvDeviceRecordHeartRate;

  @NonNull
  public final TextView tvDeviceRecordHeartRateUnit;

  @NonNull
  public final TextView tvDeviceRecordLatitude;

  @NonNull
  public final TextView tvDeviceRecordLatitudeUnit;

  @NonNull
  public final TextView tvDeviceRecordLongitude;

  @NonNull
  public final TextView tvDeviceRecordLongitudeUnit;

  @NonNull
  public final TextView tvDeviceRecordRodeDistance;

  @NonNull
  public final TextView tvDeviceRecordRodeDistanceUnit;

  @NonNull
  public final TextView tvDeviceRecordRodeTime;

  @NonNull
  public final TextView tvDeviceRecordRodeTimeUnit;

  @NonNull
  public final TextView tvDeviceRecordSpeed;

  @NonNull
  public final TextView tvDeviceRecordSpeedUnit;

  @NonNull
  public final TextView tvDeviceRecordTemp;

  @NonNull
  public final TextView tvDeviceRecordTempUnit;

  /**
   * Nullable record that the subclass reads on each rebind.
   */
  @Bindable
  protected CodeTableRecordDetailData mItem;

  /**
   * Boxed, so null is a legal position.
   */
  @Bindable
  protected Integer mPosition;

  /**
   * Parameters come in alphabetical field order, each value view followed by its unit view. All of
   * them are TextViews, so passing two in swapped order would still compile; callers must keep
   * this exact order.
   */
  protected Module0077ItemDeviceRecordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvDeviceRecordAltitude, TextView tvDeviceRecordAltitudeUnit,
      TextView tvDeviceRecordGradient, TextView tvDeviceRecordGradientUnit,
      TextView tvDeviceRecordHeartRate, TextView tvDeviceRecordHeartRateUnit,
      TextView tvDeviceRecordLatitude, TextView tvDeviceRecordLatitudeUnit,
      TextView tvDeviceRecordLongitude, TextView tvDeviceRecordLongitudeUnit,
      TextView tvDeviceRecordRodeDistance, TextView tvDeviceRecordRodeDistanceUnit,
      TextView tvDeviceRecordRodeTime, TextView tvDeviceRecordRodeTimeUnit,
      TextView tvDeviceRecordSpeed, TextView tvDeviceRecordSpeedUnit, TextView tvDeviceRecordTemp,
      TextView tvDeviceRecordTempUnit) {
    // The observed-field count goes to the superclass before the views are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDeviceRecordAltitude = tvDeviceRecordAltitude;
    this.tvDeviceRecordAltitudeUnit = tvDeviceRecordAltitudeUnit;
    this.tvDeviceRecordGradient = tvDeviceRecordGradient;
    this.tvDeviceRecordGradientUnit = tvDeviceRecordGradientUnit;
    this.tvDeviceRecordHeartRate = tvDeviceRecordHeartRate;
    this.tvDeviceRecordHeartRateUnit = tvDeviceRecordHeartRateUnit;
    this.tvDeviceRecordLatitude = tvDeviceRecordLatitude;
    this.tvDeviceRecordLatitudeUnit = tvDeviceRecordLatitudeUnit;
    this.tvDeviceRecordLongitude = tvDeviceRecordLongitude;
    this.tvDeviceRecordLongitudeUnit = tvDeviceRecordLongitudeUnit;
    this.tvDeviceRecordRodeDistance = tvDeviceRecordRodeDistance;
    this.tvDeviceRecordRodeDistanceUnit = tvDeviceRecordRodeDistanceUnit;
    this.tvDeviceRecordRodeTime = tvDeviceRecordRodeTime;
    this.tvDeviceRecordRodeTimeUnit = tvDeviceRecordRodeTimeUnit;
    this.tvDeviceRecordSpeed = tvDeviceRecordSpeed;
    this.tvDeviceRecordSpeedUnit = tvDeviceRecordSpeedUnit;
    this.tvDeviceRecordTemp = tvDeviceRecordTemp;
    this.tvDeviceRecordTempUnit = tvDeviceRecordTempUnit;
  }

  public abstract void setItem(@Nullable CodeTableRecordDetailData item);

  @Nullable
  public CodeTableRecordDetailData getItem() {
    return mItem;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  /**
   * Preferred factory for list adapters: it uses the default component and attaches only when
   * attachToParent is true.
   */
  @NonNull
  public static Module0077ItemDeviceRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit component; the parent-aware inflate path ends here.
   */
  @NonNull
  @Deprecated
  public static Module0077ItemDeviceRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<Module0077ItemDeviceRecordBinding>inflateInternal(inflater, R.layout.module_0077_item_device_record, parent, attachToParent, component);
  }

  /**
   * Parentless inflate: nothing is attached and no parent layout params apply.
   */
  @NonNull
  public static Module0077ItemDeviceRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Module0077ItemDeviceRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<Module0077ItemDeviceRecordBinding>inflateInternal(inflater, R.layout.module_0077_item_device_record, null, false, component);
  }

  /**
   * Binds an existing view tree instead of inflating one, using the default component.
   */
  public static Module0077ItemDeviceRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Module0077ItemDeviceRecordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the binding found for this layout is of this type.
    return (Module0077ItemDeviceRecordBinding)bind(component, view, R.layout.module_0077_item_device_record);
  }
}
