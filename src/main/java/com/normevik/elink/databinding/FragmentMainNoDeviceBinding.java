/*
 * Holds typed references to the three views of the fragment_main_no_device layout, one image and
 * two text views, with no bound variables and no observed data. Every static factory ends in
 * ViewDataBinding.inflateInternal or bind with that layout id. The forms that take no component
 * pass the default binding component, and the concrete subclass supplies the views to the
 * protected constructor.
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

public abstract class FragmentMainNoDeviceBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivMainAddDevice;

  @NonNull
  public final TextView tvMainAddDevice;

  @NonNull
  public final TextView tvMainAddDeviceNoDevice;

  /**
   * _localFieldCount is the number of observable slots; the subclass passes 0 because nothing in
   * this layout is observed.
   */
  protected FragmentMainNoDeviceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivMainAddDevice, TextView tvMainAddDevice,
      TextView tvMainAddDeviceNoDevice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMainAddDevice = ivMainAddDevice;
    this.tvMainAddDevice = tvMainAddDevice;
    this.tvMainAddDeviceNoDevice = tvMainAddDeviceNoDevice;
  }

  /**
   * With attachToRoot true the inflated layout becomes a child of root. With false, root only
   * provides layout parameters and the caller adds the view.
   */
  @NonNull
  public static FragmentMainNoDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean)} with
   * {@link DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static FragmentMainNoDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding class is built, so the result is this layout's subclass.
    return ViewDataBinding.<FragmentMainNoDeviceBinding>inflateInternal(inflater, R.layout.fragment_main_no_device, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMainNoDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean)} with
   * {@link DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static FragmentMainNoDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMainNoDeviceBinding>inflateInternal(inflater, R.layout.fragment_main_no_device, null, false, component);
  }

  @NonNull
  public static FragmentMainNoDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @deprecated use {@link DataBindingUtil#bind(View)} with
   * {@link DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static FragmentMainNoDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id selects this binding's subclass.
    return (FragmentMainNoDeviceBinding)bind(component, view, R.layout.fragment_main_no_device);
  }
}
