/*
 * Declares the typed handle for the auto-lap list item layout. It exposes an icon, an arrow, a
 * title and a value view as final fields. Three bindable inputs are kept in protected fields: an
 * int title, a String value and a selected flag. A concrete subclass updates them through the
 * abstract setters, and the static inflate and bind methods produce an instance tied to
 * module_0077_item_auto_lap.
 */
package com.solretro.module0077codetable.databinding;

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

import com.solretro.module0077codetable.R;

public abstract class Module0077ItemAutoLapBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivItemAutoLap;

  @NonNull
  public final ImageView ivItemAutoLapArrow;

  @NonNull
  public final TextView tvItemAutoLapTitle;

  @NonNull
  public final TextView tvItemAutoLapValue;

  /**
   * The title is an int while the value is a String, so they reach their views in different forms.
   * The three fields start as 0, null and false.
   */
  @Bindable
  protected int mAutoLapTitle;

  @Bindable
  protected String mAutoLapValue;

  @Bindable
  protected boolean mAutoLapSelected;

  protected Module0077ItemAutoLapBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivItemAutoLap, ImageView ivItemAutoLapArrow,
      TextView tvItemAutoLapTitle, TextView tvItemAutoLapValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivItemAutoLap = ivItemAutoLap;
    this.ivItemAutoLapArrow = ivItemAutoLapArrow;
    this.tvItemAutoLapTitle = tvItemAutoLapTitle;
    this.tvItemAutoLapValue = tvItemAutoLapValue;
  }

  /**
   * The abstract setters leave refresh scheduling to the subclass. Each getter only reads its
   * stored field.
   */
  public abstract void setAutoLapTitle(int autoLapTitle);

  public int getAutoLapTitle() {
    return mAutoLapTitle;
  }

  public abstract void setAutoLapValue(String autoLapValue);

  public String getAutoLapValue() {
    return mAutoLapValue;
  }

  public abstract void setAutoLapSelected(boolean autoLapSelected);

  public boolean getAutoLapSelected() {
    return mAutoLapSelected;
  }

  @NonNull
  public static Module0077ItemAutoLapBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the shortest overload: no parent, not attached, and the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Module0077ItemAutoLapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<Module0077ItemAutoLapBinding>inflateInternal(inflater, R.layout.module_0077_item_auto_lap, null, false, component);
  }

  @NonNull
  public static Module0077ItemAutoLapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to root at once; otherwise root only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Module0077ItemAutoLapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<Module0077ItemAutoLapBinding>inflateInternal(inflater, R.layout.module_0077_item_auto_lap, root, attachToRoot, component);
  }

  @NonNull
  public static Module0077ItemAutoLapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Module0077ItemAutoLapBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of module_0077_item_auto_lap.
    return (Module0077ItemAutoLapBinding)bind(component, view, R.layout.module_0077_item_auto_lap);
  }
}
