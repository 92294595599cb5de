/*
 * Holds the views of item_add_device_scan, one device found nearby on the add-device screen (icon
 * and name), and its variables: the found device, its position and the item-click handler.
 */
package com.normevik.elink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.callatro.businesslib.ScanDevicesBean;
import com.callatro.navigation.lib.base.OnItemClick;
import com.normevik.elink.R;

public abstract class ItemAddDeviceScanBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAddDeviceScan;

  @Bindable
  protected ScanDevicesBean mItem;

  @Bindable
  protected Integer mPosition;

  @Bindable
  protected OnItemClick mItemClick;

  protected ItemAddDeviceScanBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivAddDeviceScan) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAddDeviceScan = ivAddDeviceScan;
  }

  public abstract void setItem(@Nullable ScanDevicesBean item);

  @Nullable
  public ScanDevicesBean getItem() {
    return mItem;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  public abstract void setItemClick(@Nullable OnItemClick itemClick);

  @Nullable
  public OnItemClick getItemClick() {
    return mItemClick;
  }

  @NonNull
  public static ItemAddDeviceScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean)} with
   * {@link DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static ItemAddDeviceScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAddDeviceScanBinding>inflateInternal(inflater, R.layout.item_add_device_scan, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAddDeviceScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean)} with
   * {@link DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static ItemAddDeviceScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemAddDeviceScanBinding>inflateInternal(inflater, R.layout.item_add_device_scan, null, false, component);
  }

  public static ItemAddDeviceScanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link DataBindingUtil#bind(View)} with
   * {@link DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  public static ItemAddDeviceScanBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAddDeviceScanBinding)bind(component, view, R.layout.item_add_device_scan);
  }
}
