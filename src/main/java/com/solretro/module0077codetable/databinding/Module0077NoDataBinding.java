/*
 * Declares the typed binding for the module_0077_no_data layout, exposing its image and text views
 * and one bindable boolean, noDataVisible. Callers inflate or bind through the static factories,
 * then set the flag with the abstract setNoDataVisible, which a concrete subclass implements.
 * getNoDataVisible returns the stored field.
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

public abstract class Module0077NoDataBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final TextView tvNoData;

  /**
   * A primitive field, so it reads false until the setter runs.
   */
  @Bindable
  protected boolean mNoDataVisible;

  protected Module0077NoDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivNoData, TextView tvNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNoData = ivNoData;
    this.tvNoData = tvNoData;
  }

  public abstract void setNoDataVisible(boolean noDataVisible);

  public boolean getNoDataVisible() {
    return mNoDataVisible;
  }

  @NonNull
  public static Module0077NoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Module0077NoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<Module0077NoDataBinding>inflateInternal(inflater, R.layout.module_0077_no_data, root, attachToRoot, component);
  }

  @NonNull
  public static Module0077NoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Module0077NoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching to one.
    return ViewDataBinding.<Module0077NoDataBinding>inflateInternal(inflater, R.layout.module_0077_no_data, null, false, component);
  }

  public static Module0077NoDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Module0077NoDataBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view whose layout is module_0077_no_data; for any other view the cast
    // fails.
    return (Module0077NoDataBinding)bind(component, view, R.layout.module_0077_no_data);
  }
}
