/*
 * Holds the five views of the auto-scan-device bottom-sheet layout as public final fields, and
 * offers static ways to get an instance, either by inflating that layout or by binding a view
 * already inflated from it. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * the same layout resource, and both bind overloads end in ViewDataBinding.bind with it. The data
 * binding library then builds the concrete subclass that fills the fields. Overloads that take no
 * component argument pass DataBindingUtil.getDefaultComponent() instead.
 */
package com.solretro.module0077codetable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.solretro.module0077codetable.R;

public abstract class Module0077BottomSheetAutoScanDeviceBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llAutoScanDeviceIndicator;

  @NonNull
  public final TextView tvAutoScanDeviceAdd;

  @NonNull
  public final TextView tvAutoScanDeviceCancel;

  @NonNull
  public final TextView tvAutoScanDeviceTitle;

  @NonNull
  public final ViewPager2 vpAutoScanDevice;

  /**
   * Receives views the subclass has already looked up. The parameter order here is the order in
   * which the subclass constructor must pass its casts from the bindings array.
   */
  protected Module0077BottomSheetAutoScanDeviceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llAutoScanDeviceIndicator, TextView tvAutoScanDeviceAdd,
      TextView tvAutoScanDeviceCancel, TextView tvAutoScanDeviceTitle,
      ViewPager2 vpAutoScanDevice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llAutoScanDeviceIndicator = llAutoScanDeviceIndicator;
    this.tvAutoScanDeviceAdd = tvAutoScanDeviceAdd;
    this.tvAutoScanDeviceCancel = tvAutoScanDeviceCancel;
    this.tvAutoScanDeviceTitle = tvAutoScanDeviceTitle;
    this.vpAutoScanDevice = vpAutoScanDevice;
  }

  /**
   * When attachToRoot is true, the inflated tree is added to root. When a root is given, it also
   * supplies the layout parameters for the new root view.
   */
  @NonNull
  public static Module0077BottomSheetAutoScanDeviceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Module0077BottomSheetAutoScanDeviceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<Module0077BottomSheetAutoScanDeviceBinding>inflateInternal(inflater, R.layout.module_0077_bottom_sheet_auto_scan_device, root, attachToRoot, component);
  }

  @NonNull
  public static Module0077BottomSheetAutoScanDeviceBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent and false for attaching, so the returned root view has no parent layout
    // parameters until the caller adds it somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Module0077BottomSheetAutoScanDeviceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<Module0077BottomSheetAutoScanDeviceBinding>inflateInternal(inflater, R.layout.module_0077_bottom_sheet_auto_scan_device, null, false, component);
  }

  /**
   * Meant for a view inflated from this same layout resource. The cast below assumes the library
   * returns a binding of this type for that layout.
   */
  public static Module0077BottomSheetAutoScanDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Module0077BottomSheetAutoScanDeviceBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (Module0077BottomSheetAutoScanDeviceBinding)bind(component, view, R.layout.module_0077_bottom_sheet_auto_scan_device);
  }
}
