/*
 * Typed holder for navigation_activity_base_frag: its root is the FrameLayout that hosts the one
 * fragment of BaseFragActivity.
 */
package com.callatro.navigation.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.callatro.navigation.lib.R;

public abstract class NavigationActivityBaseFragBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout flBaseFragContainer;

  protected NavigationActivityBaseFragBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout flBaseFragContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flBaseFragContainer = flBaseFragContainer;
  }

  @NonNull
  public static NavigationActivityBaseFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NavigationActivityBaseFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NavigationActivityBaseFragBinding>inflateInternal(inflater, R.layout.navigation_activity_base_frag, root, attachToRoot, component);
  }

  @NonNull
  public static NavigationActivityBaseFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NavigationActivityBaseFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<NavigationActivityBaseFragBinding>inflateInternal(inflater, R.layout.navigation_activity_base_frag, null, false, component);
  }

  public static NavigationActivityBaseFragBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NavigationActivityBaseFragBinding bind(@NonNull View view, @Nullable Object component) {
    return (NavigationActivityBaseFragBinding)bind(component, view, R.layout.navigation_activity_base_frag);
  }
}
