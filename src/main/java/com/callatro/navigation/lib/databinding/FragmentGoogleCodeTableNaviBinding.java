/*
 * Typed holder for fragment_google_code_table_navi: the Navigation SDK map view and the button
 * that ends guidance.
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

public abstract class FragmentGoogleCodeTableNaviBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnExitNavi;

  @NonNull
  public final com.google.android.libraries.navigation.NavigationView googleNaviMapView;

  protected FragmentGoogleCodeTableNaviBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btnExitNavi, com.google.android.libraries.navigation.NavigationView googleNaviMapView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnExitNavi = btnExitNavi;
    this.googleNaviMapView = googleNaviMapView;
  }

  @NonNull
  public static FragmentGoogleCodeTableNaviBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGoogleCodeTableNaviBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentGoogleCodeTableNaviBinding>inflateInternal(inflater, R.layout.fragment_google_code_table_navi, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGoogleCodeTableNaviBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGoogleCodeTableNaviBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentGoogleCodeTableNaviBinding>inflateInternal(inflater, R.layout.fragment_google_code_table_navi, null, false, component);
  }

  public static FragmentGoogleCodeTableNaviBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGoogleCodeTableNaviBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentGoogleCodeTableNaviBinding)bind(component, view, R.layout.fragment_google_code_table_navi);
  }
}
