/*
 * Binding of activity_base_frag: the full-screen container into which BaseFragActivity puts its one fragment.
 */
package com.normevik.modulebase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.FrameLayout;

import com.normevik.modulebase.R;

public abstract class ActivityBaseFragBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flBaseFragContainer;

  protected ActivityBaseFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flBaseFragContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flBaseFragContainer = flBaseFragContainer;
  }

  @NonNull
  public static ActivityBaseFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBaseFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBaseFragBinding>inflateInternal(inflater, R.layout.activity_base_frag, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBaseFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBaseFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBaseFragBinding>inflateInternal(inflater, R.layout.activity_base_frag, null, false, component);
  }

  public static ActivityBaseFragBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBaseFragBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityBaseFragBinding)bind(component, view, R.layout.activity_base_frag);
  }
}
