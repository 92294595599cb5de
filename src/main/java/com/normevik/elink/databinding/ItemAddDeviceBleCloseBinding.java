/*
 * Holds the views of item_add_device_ble_close, the "Bluetooth is off" card of the add-device
 * screen (icon, tip and the button that opens Bluetooth); no bound variables.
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

public abstract class ItemAddDeviceBleCloseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAddDeviceBleClose;

  @NonNull
  public final TextView tvAddDeviceBleCloseOpen;

  @NonNull
  public final TextView tvAddDeviceBleCloseTips;

  protected ItemAddDeviceBleCloseBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivAddDeviceBleClose, TextView tvAddDeviceBleCloseOpen, TextView tvAddDeviceBleCloseTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAddDeviceBleClose = ivAddDeviceBleClose;
    this.tvAddDeviceBleCloseOpen = tvAddDeviceBleCloseOpen;
    this.tvAddDeviceBleCloseTips = tvAddDeviceBleCloseTips;
  }

  @NonNull
  public static ItemAddDeviceBleCloseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean)} with
   * {@link DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static ItemAddDeviceBleCloseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAddDeviceBleCloseBinding>inflateInternal(inflater, R.layout.item_add_device_ble_close, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAddDeviceBleCloseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean)} with
   * {@link DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static ItemAddDeviceBleCloseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemAddDeviceBleCloseBinding>inflateInternal(inflater, R.layout.item_add_device_ble_close, null, false, component);
  }

  public static ItemAddDeviceBleCloseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link DataBindingUtil#bind(View)} with
   * {@link DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  public static ItemAddDeviceBleCloseBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAddDeviceBleCloseBinding)bind(component, view, R.layout.item_add_device_ble_close);
  }
}
