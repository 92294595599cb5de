/*
 * Declares the typed view holder for one GPS firmware load record of engineering mode: version,
 * time and result, bound to a CodeTableGpsLoadData item.
 */
package com.solretro.module0077codetable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.normevik.greendaolib.bean.CodeTableGpsLoadData;
import com.solretro.module0077codetable.R;

public abstract class Module0077ItemGpsLoadBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvItemGpsLoadStatus;

  @NonNull
  public final TextView tvItemGpsLoadTime;

  @NonNull
  public final TextView tvItemGpsLoadVersion;

  @Bindable
  protected CodeTableGpsLoadData mItem;

  @Bindable
  protected Integer mPosition;

  protected Module0077ItemGpsLoadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvItemGpsLoadStatus,
      TextView tvItemGpsLoadTime,
      TextView tvItemGpsLoadVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvItemGpsLoadStatus = tvItemGpsLoadStatus;
    this.tvItemGpsLoadTime = tvItemGpsLoadTime;
    this.tvItemGpsLoadVersion = tvItemGpsLoadVersion;
  }

  public abstract void setItem(@Nullable CodeTableGpsLoadData item);

  @Nullable
  public CodeTableGpsLoadData getItem() {
    return mItem;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  @NonNull
  public static Module0077ItemGpsLoadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Module0077ItemGpsLoadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<Module0077ItemGpsLoadBinding>inflateInternal(inflater, R.layout.module_0077_item_gps_load, root, attachToRoot, component);
  }

  @NonNull
  public static Module0077ItemGpsLoadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Module0077ItemGpsLoadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<Module0077ItemGpsLoadBinding>inflateInternal(inflater, R.layout.module_0077_item_gps_load, null, false, component);
  }

  public static Module0077ItemGpsLoadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Module0077ItemGpsLoadBinding bind(@NonNull View view, @Nullable Object component) {
    return (Module0077ItemGpsLoadBinding)bind(component, view, R.layout.module_0077_item_gps_load);
  }
}
