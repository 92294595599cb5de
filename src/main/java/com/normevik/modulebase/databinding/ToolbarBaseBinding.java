/*
 * Binding of toolbar_base, the toolbar every data-binding screen includes: the Toolbar (back
 * arrow, menus) and its centred title. The bound variables are the title and the background
 * colour, both as resource ids.
 */
package com.normevik.modulebase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.normevik.modulebase.R;

public abstract class ToolbarBaseBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar tbBase;

  @NonNull
  public final TextView tvToolbarTitle;

  /** String resource id of the title; 0 leaves the text as it is. */
  @Bindable
  protected Integer mTbTitle;

  /** Colour resource id of the background; 0 leaves the background as it is. */
  @Bindable
  protected Integer mTbBgColor;

  protected ToolbarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar tbBase, TextView tvToolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tbBase = tbBase;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  public abstract void setTbTitle(@Nullable Integer tbTitle);

  @Nullable
  public Integer getTbTitle() {
    return mTbTitle;
  }

  public abstract void setTbBgColor(@Nullable Integer tbBgColor);

  @Nullable
  public Integer getTbBgColor() {
    return mTbBgColor;
  }

  @NonNull
  public static ToolbarBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolbarBaseBinding>inflateInternal(inflater, R.layout.toolbar_base, root, attachToRoot, component);
  }

  @NonNull
  public static ToolbarBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ToolbarBaseBinding>inflateInternal(inflater, R.layout.toolbar_base, null, false, component);
  }

  public static ToolbarBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolbarBaseBinding bind(@NonNull View view, @Nullable Object component) {
    return (ToolbarBaseBinding)bind(component, view, R.layout.toolbar_base);
  }
}
