/*
 * Declares the typed view holder for one bound sensor row of the sensor screen: its type icon,
 * name and connection state, bound to an ElinkSensor item.
 */
package com.solretro.module0077codetable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.callatro.businesslib.codeTable.ble.ElinkSensor;
import com.solretro.module0077codetable.R;

public abstract class Module0077ItemBoundSensorBinding extends ViewDataBinding {
  @Bindable
  protected ElinkSensor mItem;

  @Bindable
  protected Integer mPosition;

  protected Module0077ItemBoundSensorBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable ElinkSensor item);

  @Nullable
  public ElinkSensor getItem() {
    return mItem;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  @NonNull
  public static Module0077ItemBoundSensorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Module0077ItemBoundSensorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<Module0077ItemBoundSensorBinding>inflateInternal(inflater, R.layout.module_0077_item_bound_sensor, root, attachToRoot, component);
  }

  @NonNull
  public static Module0077ItemBoundSensorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Module0077ItemBoundSensorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<Module0077ItemBoundSensorBinding>inflateInternal(inflater, R.layout.module_0077_item_bound_sensor, null, false, component);
  }

  public static Module0077ItemBoundSensorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Module0077ItemBoundSensorBinding bind(@NonNull View view, @Nullable Object component) {
    return (Module0077ItemBoundSensorBinding)bind(component, view, R.layout.module_0077_item_bound_sensor);
  }
}
