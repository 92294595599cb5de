/*
 * Holds the views of fragment_scan_device (toolbar, titles, scan animation, list of found
 * devices) and its variables: the scan view model, whose deviceList fills the list, and the
 * item-click handler of the list.
 */
package com.normevik.elink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.callatro.navigation.lib.base.OnItemClick;
import com.normevik.elink.R;
import com.normevik.elink.activity.scan.ScanDeviceViewModel;

public abstract class FragmentScanDeviceBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivScanDeviceAnim;

  @NonNull
  public final RecyclerView rvScanDevice;

  @NonNull
  public final Toolbar tbScanDevice;

  @NonNull
  public final TextView tvScanDeviceListTitle;

  @NonNull
  public final TextView tvScanDeviceTips;

  @NonNull
  public final TextView tvScanDeviceTitle;

  @Bindable
  protected OnItemClick mOnItemClick;

  @Bindable
  protected ScanDeviceViewModel mViewModel;

  protected FragmentScanDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivScanDeviceAnim, RecyclerView rvScanDevice, Toolbar tbScanDevice, TextView tvScanDeviceListTitle, TextView tvScanDeviceTips, TextView tvScanDeviceTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivScanDeviceAnim = ivScanDeviceAnim;
    this.rvScanDevice = rvScanDevice;
    this.tbScanDevice = tbScanDevice;
    this.tvScanDeviceListTitle = tvScanDeviceListTitle;
    this.tvScanDeviceTips = tvScanDeviceTips;
    this.tvScanDeviceTitle = tvScanDeviceTitle;
  }

  public abstract void setOnItemClick(@Nullable OnItemClick onItemClick);

  @Nullable
  public OnItemClick getOnItemClick() {
    return mOnItemClick;
  }

  public abstract void setViewModel(@Nullable ScanDeviceViewModel viewModel);

  @Nullable
  public ScanDeviceViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentScanDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean)} with
   * {@link DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static FragmentScanDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentScanDeviceBinding>inflateInternal(inflater, R.layout.fragment_scan_device, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentScanDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean)} with
   * {@link DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static FragmentScanDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentScanDeviceBinding>inflateInternal(inflater, R.layout.fragment_scan_device, null, false, component);
  }

  public static FragmentScanDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link DataBindingUtil#bind(View)} with
   * {@link DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  public static FragmentScanDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentScanDeviceBinding)bind(component, view, R.layout.fragment_scan_device);
  }
}
