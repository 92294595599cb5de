/*
 * Typed holder for item_ride_record_detail, one statistic of the ride detail: its icon, title and
 * value, and the title, unit and value variables.
 */
package com.callatro.navigation.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.callatro.navigation.lib.R;

public abstract class ItemRideRecordDetailBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivItemRideRecordDetail;

  @NonNull
  public final android.widget.TextView tvItemRideRecordDetailTitle;

  @NonNull
  public final android.widget.TextView tvItemRideRecordDetailValue;

  @Bindable
  protected java.lang.String mTitle;

  @Bindable
  protected java.lang.String mUnit;

  @Bindable
  protected java.lang.String mValue;

  protected ItemRideRecordDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivItemRideRecordDetail, android.widget.TextView tvItemRideRecordDetailTitle, android.widget.TextView tvItemRideRecordDetailValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivItemRideRecordDetail = ivItemRideRecordDetail;
    this.tvItemRideRecordDetailTitle = tvItemRideRecordDetailTitle;
    this.tvItemRideRecordDetailValue = tvItemRideRecordDetailValue;
  }

  public java.lang.String getTitle() {
    return mTitle;
  }

  public abstract void setTitle(@Nullable java.lang.String Title);

  public java.lang.String getUnit() {
    return mUnit;
  }

  public abstract void setUnit(@Nullable java.lang.String Unit);

  public java.lang.String getValue() {
    return mValue;
  }

  public abstract void setValue(@Nullable java.lang.String Value);

  @NonNull
  public static ItemRideRecordDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRideRecordDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRideRecordDetailBinding>inflateInternal(inflater, R.layout.item_ride_record_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRideRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRideRecordDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemRideRecordDetailBinding>inflateInternal(inflater, R.layout.item_ride_record_detail, null, false, component);
  }

  public static ItemRideRecordDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRideRecordDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemRideRecordDetailBinding)bind(component, view, R.layout.item_ride_record_detail);
  }
}
