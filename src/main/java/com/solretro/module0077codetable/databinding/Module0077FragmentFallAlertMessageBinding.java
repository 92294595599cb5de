/*
 * Holds typed references to the fall-alert message screen: the message list, the included toolbar
 * binding and an included no-message binding. It also holds the bindable FallAlertMessageViewModel
 * and DataBinder variables. The static inflate and bind factories resolve the message layout and
 * return the concrete binding, whose subclass implements the two setters. The getters return
 * whatever was last set, or null before that.
 */
package com.solretro.module0077codetable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.callatro.navigation.lib.base.DataBinder;
import com.solretro.module0077codetable.R;
import com.solretro.module0077codetable.ui.message.FallAlertMessageViewModel;
import com.normevik.modulebase.databinding.ToolbarBaseBinding;

public abstract class Module0077FragmentFallAlertMessageBinding extends ViewDataBinding {
  /**
   * module0077NoData and tbFallAlertMessage are nested bindings of included layouts rather than
   * plain views, each with its own views and variables.
   */
  @NonNull
  public final Module0077NoMessageBinding module0077NoData;

  @NonNull
  public final RecyclerView rvFallAlertMessage;

  @NonNull
  public final ToolbarBaseBinding tbFallAlertMessage;

  /**
   * Read by getViewModel and written by the subclass's setViewModel, which is abstract here; a
   * direct assignment would not trigger a rebind.
   */
  @Bindable
  protected FallAlertMessageViewModel mViewModel;

  @Bindable
  protected DataBinder mBinder;

  /**
   * _localFieldCount sizes the observed-field table kept by ViewDataBinding. The three views are
   * assigned once here and stay fixed for the binding's life.
   */
  protected Module0077FragmentFallAlertMessageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Module0077NoMessageBinding module0077NoData,
      RecyclerView rvFallAlertMessage, ToolbarBaseBinding tbFallAlertMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.module0077NoData = module0077NoData;
    this.rvFallAlertMessage = rvFallAlertMessage;
    this.tbFallAlertMessage = tbFallAlertMessage;
  }

  public abstract void setViewModel(@Nullable FallAlertMessageViewModel viewModel);

  @Nullable
  public FallAlertMessageViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setBinder(@Nullable DataBinder binder);

  @Nullable
  public DataBinder getBinder() {
    return mBinder;
  }

  /**
   * Inflates with the default component and no parent, so the caller must attach the returned root
   * itself.
   */
  @NonNull
  public static Module0077FragmentFallAlertMessageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static Module0077FragmentFallAlertMessageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Module0077FragmentFallAlertMessageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates module_0077_fragment_fall_alert_message under the given root and
    // returns the binding tied to that layout.
    return ViewDataBinding.<Module0077FragmentFallAlertMessageBinding>inflateInternal(inflater, R.layout.module_0077_fragment_fall_alert_message, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static Module0077FragmentFallAlertMessageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<Module0077FragmentFallAlertMessageBinding>inflateInternal(inflater, R.layout.module_0077_fragment_fall_alert_message, null, false, component);
  }

  /**
   * The view must be the root of a module_0077_fragment_fall_alert_message layout for the returned
   * binding to be of this type.
   */
  public static Module0077FragmentFallAlertMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Module0077FragmentFallAlertMessageBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (Module0077FragmentFallAlertMessageBinding)bind(component, view, R.layout.module_0077_fragment_fall_alert_message);
  }
}
