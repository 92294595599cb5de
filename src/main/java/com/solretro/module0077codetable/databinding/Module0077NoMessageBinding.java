/*
 * Declares the public face of the no-message layout binding: its ImageView field, the bindable
 * noMessageVisible flag and the factories that create an instance. Every inflate overload ends in
 * inflateInternal with module_0077_no_message, and the bind overloads end in the base class bind.
 * Callers therefore get the concrete implementation without naming it.
 */
package com.solretro.module0077codetable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solretro.module0077codetable.R;

public abstract class Module0077NoMessageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivNoData;

  /**
   * Holds the last value given to setNoMessageVisible; getNoMessageVisible reads it back without
   * touching any view.
   */
  @Bindable
  protected boolean mNoMessageVisible;

  protected Module0077NoMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNoData = ivNoData;
  }

  public abstract void setNoMessageVisible(boolean noMessageVisible);

  public boolean getNoMessageVisible() {
    return this.mNoMessageVisible;
  }

  @NonNull
  public static Module0077NoMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component from DataBindingUtil, so callers without a custom component
    // still reach the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Module0077NoMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<Module0077NoMessageBinding>inflateInternal(inflater, R.layout.module_0077_no_message, root, attachToRoot, component);
  }

  @NonNull
  public static Module0077NoMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Module0077NoMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the inflated view is left unattached, and the
    // caller must add the binding's root itself.
    return ViewDataBinding.<Module0077NoMessageBinding>inflateInternal(inflater, R.layout.module_0077_no_message, null, false, component);
  }

  @NonNull
  public static Module0077NoMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Module0077NoMessageBinding bind(@NonNull View view, @Deprecated @Nullable Object component) {
    // The result is cast to this type, so the view must come from the module_0077_no_message
    // layout.
    return (Module0077NoMessageBinding)bind(component, view, R.layout.module_0077_no_message);
  }
}
