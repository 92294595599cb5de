/*
 * Declares the typed view holder for the heart-rate percent layout: a RecyclerView, the binding of
 * the included toolbar, and a bindable HeartRatePercentViewModel. The static inflate methods load
 * R.layout.fragment_heart_rate_percent through ViewDataBinding, and the static bind methods attach
 * to an existing view. setViewModel is left to the implementing class, which stores the model in
 * mViewModel.
 */
package com.normevik.elink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.normevik.elink.R;
import com.normevik.elink.activity.athlete.percent.HeartRatePercentViewModel;
import com.normevik.modulebase.databinding.ToolbarBaseBinding;

public abstract class FragmentHeartRatePercentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvHeartRatePercent;

  /**
   * The toolbar is held as its own ToolbarBaseBinding, so its views are reached through this field
   * rather than as direct fields here.
   */
  @NonNull
  public final ToolbarBaseBinding tbHeartRatePercent;

  /**
   * Stays null until setViewModel is called. getViewModel returns it unchanged.
   */
  @Bindable
  protected HeartRatePercentViewModel mViewModel;

  /**
   * Forwards _localFieldCount to ViewDataBinding as the number of observed values, then stores the
   * list and the toolbar binding.
   */
  protected FragmentHeartRatePercentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvHeartRatePercent,
      ToolbarBaseBinding tbHeartRatePercent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvHeartRatePercent = rvHeartRatePercent;
    this.tbHeartRatePercent = tbHeartRatePercent;
  }

  public abstract void setViewModel(@Nullable HeartRatePercentViewModel viewModel);

  @Nullable
  public HeartRatePercentViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component. root supplies layout parameters and is also the parent
   * when attachToRoot is true.
   */
  @NonNull
  public static FragmentHeartRatePercentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHeartRatePercentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHeartRatePercentBinding>inflateInternal(inflater, R.layout.fragment_heart_rate_percent, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching, leaving the caller to place getRoot() in the
   * hierarchy.
   */
  @NonNull
  public static FragmentHeartRatePercentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHeartRatePercentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHeartRatePercentBinding>inflateInternal(inflater, R.layout.fragment_heart_rate_percent, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_heart_rate_percent instead of creating new views.
   * The two-argument form casts the looked-up binding to this type.
   */
  public static FragmentHeartRatePercentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHeartRatePercentBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHeartRatePercentBinding)bind(component, view, R.layout.fragment_heart_rate_percent);
  }
}
