/*
 * Declares the typed view holder for one sensor setting choice (heart rate, cadence or auto) of
 * the sensor screen, bound to a SensorSettingsItem and the selected setting type.
 */
package com.solretro.module0077codetable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.callatro.businesslib.codeTable.ble.ELinkSensorSettingType;
import com.solretro.module0077codetable.R;
import com.solretro.module0077codetable.ui.sensor.SensorSettingsItem;

public abstract class Module0077ItemSensorSettingsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSensorSettings;

  @NonNull
  public final ImageView ivSensorSettingsSelected;

  @NonNull
  public final TextView tvSensorSettings;

  @NonNull
  public final TextView tvSensorSettingsTips;

  @Bindable
  protected SensorSettingsItem mItem;

  @Bindable
  protected ELinkSensorSettingType mSelectedType;

  protected Module0077ItemSensorSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivSensorSettings,
      ImageView ivSensorSettingsSelected,
      TextView tvSensorSettings,
      TextView tvSensorSettingsTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSensorSettings = ivSensorSettings;
    this.ivSensorSettingsSelected = ivSensorSettingsSelected;
    this.tvSensorSettings = tvSensorSettings;
    this.tvSensorSettingsTips = tvSensorSettingsTips;
  }

  public abstract void setItem(@Nullable SensorSettingsItem item);

  @Nullable
  public SensorSettingsItem getItem() {
    return mItem;
  }

  public abstract void setSelectedType(@Nullable ELinkSensorSettingType selectedType);

  @Nullable
  public ELinkSensorSettingType getSelectedType() {
    return mSelectedType;
  }

  @NonNull
  public static Module0077ItemSensorSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Module0077ItemSensorSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<Module0077ItemSensorSettingsBinding>inflateInternal(inflater, R.layout.module_0077_item_sensor_settings, root, attachToRoot, component);
  }

  @NonNull
  public static Module0077ItemSensorSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Module0077ItemSensorSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<Module0077ItemSensorSettingsBinding>inflateInternal(inflater, R.layout.module_0077_item_sensor_settings, null, false, component);
  }

  public static Module0077ItemSensorSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Module0077ItemSensorSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    return (Module0077ItemSensorSettingsBinding)bind(component, view, R.layout.module_0077_item_sensor_settings);
  }
}
