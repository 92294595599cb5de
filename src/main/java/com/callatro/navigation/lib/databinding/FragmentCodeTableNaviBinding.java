/*
 * Typed holder for fragment_code_table_navi. It exposes the AMap navigation view and the root
 * ConstraintLayout. The inflate and bind factories forward to ViewDataBinding with this layout id
 * and the default component, and the generated subclass fills both fields through the protected
 * constructor.
 */
package com.callatro.navigation.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.amap.api.navi.AMapNaviView;
import com.callatro.navigation.lib.R;

public abstract class FragmentCodeTableNaviBinding extends ViewDataBinding {
  @NonNull
  public final AMapNaviView amapNaviView;

  @NonNull
  public final ConstraintLayout routePlanning;

  /**
   * Argument order is fixed: the navi view comes first, then routePlanning, which is the layout's
   * root view and not a child.
   */
  protected FragmentCodeTableNaviBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AMapNaviView amapNaviView, ConstraintLayout routePlanning) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amapNaviView = amapNaviView;
    this.routePlanning = routePlanning;
  }

  @NonNull
  public static FragmentCodeTableNaviBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to root; with false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCodeTableNaviBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCodeTableNaviBinding>inflateInternal(inflater, R.layout.fragment_code_table_navi, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCodeTableNaviBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCodeTableNaviBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root is detached.
    return ViewDataBinding.<FragmentCodeTableNaviBinding>inflateInternal(inflater, R.layout.fragment_code_table_navi, null, false, component);
  }

  public static FragmentCodeTableNaviBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCodeTableNaviBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when view is the root of this layout.
    return (FragmentCodeTableNaviBinding)bind(component, view, R.layout.fragment_code_table_navi);
  }
}
