/*
 * Declares the binding for the fragment_add_device layout. It exposes the toolbar, containers,
 * lists and text views, plus a nested binding for an included layout. It carries two bindable
 * variables, an AddDeviceViewModel and an OnItemClick handler, whose setters are abstract. Static
 * inflate and bind methods route to ViewDataBinding with this layout id, using
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.normevik.elink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.callatro.navigation.lib.base.OnItemClick;
import com.normevik.elink.R;
import com.normevik.elink.activity.add.AddDeviceViewModel;

public abstract class FragmentAddDeviceBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clAddDevice;

  @NonNull
  public final ConstraintLayout clAddDeviceList;

  @NonNull
  public final ConstraintLayout clAddDeviceScan;

  /**
   * Binding of the included layout, so that layout's views are reached through this object rather
   * than as direct fields.
   */
  @NonNull
  public final ItemAddDeviceBleCloseBinding itemAddDeviceBleClose;

  @NonNull
  public final RecyclerView rvAddDeviceScanList;

  @NonNull
  public final TextView rvAddDeviceScanListTips;

  @NonNull
  public final RecyclerView rvAddDeviceSupportList;

  @NonNull
  public final Toolbar tbAddDevice;

  @NonNull
  public final TextView tvAddDeviceBleClose;

  @NonNull
  public final TextView tvAddDeviceListTitle;

  @NonNull
  public final TextView tvAddDeviceScanSubTitle;

  @NonNull
  public final TextView tvAddDeviceScanTitle;

  /**
   * Backing field for getViewModel. setViewModel is abstract, so the concrete binding decides how
   * a new value is stored and rebound.
   */
  @Bindable
  protected AddDeviceViewModel mViewModel;

  /**
   * Backing field for getOnItemClick, written through the abstract setOnItemClick.
   */
  @Bindable
  protected OnItemClick mOnItemClick;

  /**
   * Views arrive already resolved from the layout, in the order listed, and are stored as they
   * are. localFieldCount reserves the base class's observable slots.
   */
  protected FragmentAddDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clAddDevice, ConstraintLayout clAddDeviceList,
      ConstraintLayout clAddDeviceScan, ItemAddDeviceBleCloseBinding itemAddDeviceBleClose,
      RecyclerView rvAddDeviceScanList, TextView rvAddDeviceScanListTips,
      RecyclerView rvAddDeviceSupportList, Toolbar tbAddDevice, TextView tvAddDeviceBleClose,
      TextView tvAddDeviceListTitle, TextView tvAddDeviceScanSubTitle,
      TextView tvAddDeviceScanTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clAddDevice = clAddDevice;
    this.clAddDeviceList = clAddDeviceList;
    this.clAddDeviceScan = clAddDeviceScan;
    this.itemAddDeviceBleClose = itemAddDeviceBleClose;
    this.rvAddDeviceScanList = rvAddDeviceScanList;
    this.rvAddDeviceScanListTips = rvAddDeviceScanListTips;
    this.rvAddDeviceSupportList = rvAddDeviceSupportList;
    this.tbAddDevice = tbAddDevice;
    this.tvAddDeviceBleClose = tvAddDeviceBleClose;
    this.tvAddDeviceListTitle = tvAddDeviceListTitle;
    this.tvAddDeviceScanSubTitle = tvAddDeviceScanSubTitle;
    this.tvAddDeviceScanTitle = tvAddDeviceScanTitle;
  }

  public abstract void setViewModel(@Nullable AddDeviceViewModel viewModel);

  @Nullable
  public AddDeviceViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setOnItemClick(@Nullable OnItemClick onItemClick);

  @Nullable
  public OnItemClick getOnItemClick() {
    return mOnItemClick;
  }

  @NonNull
  public static FragmentAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component; root and attachToRoot behave as in LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAddDeviceBinding>inflateInternal(inflater, R.layout.fragment_add_device, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller adds the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAddDeviceBinding>inflateInternal(inflater, R.layout.fragment_add_device, null, false, component);
  }

  public static FragmentAddDeviceBinding bind(@NonNull View view) {
    // Binds an existing view, which must come from fragment_add_device for the cast in the
    // overload below to succeed.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAddDeviceBinding)bind(component, view, R.layout.fragment_add_device);
  }
}
