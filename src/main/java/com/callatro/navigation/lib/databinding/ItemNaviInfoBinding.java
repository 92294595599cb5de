/*
 * Typed holder for item_navi_info, one value of the guidance panel: the value text, and the
 * value and unit variables.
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

public abstract class ItemNaviInfoBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvNaviInfoValue;

  @Bindable
  protected java.lang.String mUnit;

  @Bindable
  protected java.lang.String mValue;

  protected ItemNaviInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvNaviInfoValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvNaviInfoValue = tvNaviInfoValue;
  }

  public java.lang.String getUnit() {
    return mUnit;
  }

  public abstract void setUnit(@Nullable java.lang.String Unit);

  public java.lang.String getValue() {
    return mValue;
  }

  public abstract void setValue(@Nullable java.lang.String Value);

  @NonNull
  public static ItemNaviInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNaviInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemNaviInfoBinding>inflateInternal(inflater, R.layout.item_navi_info, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNaviInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNaviInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemNaviInfoBinding>inflateInternal(inflater, R.layout.item_navi_info, null, false, component);
  }

  public static ItemNaviInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNaviInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemNaviInfoBinding)bind(component, view, R.layout.item_navi_info);
  }
}
