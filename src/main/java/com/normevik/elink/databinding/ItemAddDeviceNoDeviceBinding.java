/*
 * Holds the views of item_add_device_no_device, the "no device found" card of the add-device
 * screen; no bound variables.
 */
package com.normevik.elink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.normevik.elink.R;

public abstract class ItemAddDeviceNoDeviceBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAddDeviceNoDevice;

  @NonNull
  public final TextView tvAddDeviceNoDeviceTips;

  protected ItemAddDeviceNoDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivAddDeviceNoDevice, TextView tvAddDeviceNoDeviceTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAddDeviceNoDevice = ivAddDeviceNoDevice;
    this.tvAddDeviceNoDeviceTips = tvAddDeviceNoDeviceTips;
  }

  @NonNull
  public static ItemAddDeviceNoDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean)} with
   * {@link DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static ItemAddDeviceNoDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAddDeviceNoDeviceBinding>inflateInternal(inflater, R.layout.item_add_device_no_device, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAddDeviceNoDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean)} with
   * {@link DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static ItemAddDeviceNoDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemAddDeviceNoDeviceBinding>inflateInternal(inflater, R.layout.item_add_device_no_device, null, false, component);
  }

  public static ItemAddDeviceNoDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link DataBindingUtil#bind(View)} with
   * {@link DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  public static ItemAddDeviceNoDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAddDeviceNoDeviceBinding)bind(component, view, R.layout.item_add_device_no_device);
  }
}
