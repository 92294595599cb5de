/*
 * Declares the public face of a garage row on the main screen. It exposes six views in public
 * final fields and four bindable variables: a GarageBean item, a nullable Integer position, an
 * OnItemClick handler and a MainViewModel as itemExt. Static inflate and bind factories tie it to
 * R.layout.item_main_garage. The abstract setters are left to a subclass, which decides how each
 * change triggers a rebind.
 */
package com.normevik.elink.databinding;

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

import com.callatro.navigation.lib.base.OnItemClick;
import com.noober.background.view.BLLinearLayout;
import com.normevik.elink.R;
import com.normevik.elink.activity.main.MainViewModel;
import com.normevik.elink.activity.main.bean.GarageBean;

public abstract class ItemMainGarageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivMainGarageArrow;

  @NonNull
  public final ImageView ivMainGarageSelected;

  @NonNull
  public final ImageView ivScanDeviceType;

  @NonNull
  public final BLLinearLayout llBattery;

  @NonNull
  public final TextView tvBatteryLevel;

  @NonNull
  public final TextView tvMainGarageName;

  /**
   * These fields hold the last values given to the setters, and the getters return them as they
   * are, null until set.
   */
  @Bindable
  protected GarageBean mItem;

  /**
   * This is a boxed Integer rather than an int, so an unset position reads null.
   */
  @Bindable
  protected Integer mPosition;

  @Bindable
  protected OnItemClick mItemClick;

  /**
   * The row gets the main screen's MainViewModel as a bindable variable next to its own item and
   * click handler.
   */
  @Bindable
  protected MainViewModel mItemExt;

  /**
   * The views are stored once here and never reassigned. Subclasses must pass them in this
   * parameter order.
   */
  protected ItemMainGarageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivMainGarageArrow, ImageView ivMainGarageSelected, ImageView ivScanDeviceType,
      BLLinearLayout llBattery, TextView tvBatteryLevel, TextView tvMainGarageName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMainGarageArrow = ivMainGarageArrow;
    this.ivMainGarageSelected = ivMainGarageSelected;
    this.ivScanDeviceType = ivScanDeviceType;
    this.llBattery = llBattery;
    this.tvBatteryLevel = tvBatteryLevel;
    this.tvMainGarageName = tvMainGarageName;
  }

  public abstract void setItem(@Nullable GarageBean item);

  @Nullable
  public GarageBean getItem() {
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

  public abstract void setItemExt(@Nullable MainViewModel itemExt);

  @Nullable
  public MainViewModel getItemExt() {
    return mItemExt;
  }

  @NonNull
  public static ItemMainGarageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Takes the default component from DataBindingUtil and leaves the actual inflation to the
    // four-argument overload.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMainGarageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent false, the parent only supplies layout parameters and the root stays
    // detached.
    return ViewDataBinding.<ItemMainGarageBinding>inflateInternal(inflater, R.layout.item_main_garage, parent, attachToParent, component);
  }

  @NonNull
  public static ItemMainGarageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMainGarageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root gets no layout parameters from a container and is not attached.
    return ViewDataBinding.<ItemMainGarageBinding>inflateInternal(inflater, R.layout.item_main_garage, null, false, component);
  }

  @NonNull
  public static ItemMainGarageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMainGarageBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for a view already inflated from item_main_garage. The one-argument form
    // supplies the default component.
    return (ItemMainGarageBinding)bind(component, view, R.layout.item_main_garage);
  }
}
