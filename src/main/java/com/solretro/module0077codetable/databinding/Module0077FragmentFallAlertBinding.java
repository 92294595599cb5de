/*
 * Holds typed references to the views of the fall-alert screen, plus the two bindable variables
 * the layout reads: a FallAlertViewModel and a DataBinder. Callers get an instance through the
 * static inflate or bind factories, which resolve the fall-alert layout and return the concrete
 * binding. Module0077FragmentFallAlertBindingImpl supplies setViewModel and setBinder and pushes
 * their data into the views. The view fields are filled once in the constructor and never change
 * afterwards, while the two variables stay null until set.
 */
package com.solretro.module0077codetable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.callatro.navigation.lib.base.DataBinder;
import com.solretro.module0077codetable.R;
import com.solretro.module0077codetable.ui.fallAlert.FallAlertViewModel;
import com.normevik.modulebase.databinding.ToolbarBaseBinding;

public abstract class Module0077FragmentFallAlertBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clMainRecord;

  @NonNull
  public final View dividerFallAlert;

  @NonNull
  public final View dividerFallAlertMsg;

  @NonNull
  public final RecyclerView rvFallAlertContact;

  @NonNull
  public final Switch swFallAlert;

  @NonNull
  public final Switch swFallAlertPhone;

  @NonNull
  public final Switch swFallAlertSms;

  /**
   * tbTitle is the nested binding of the included toolbar layout, not a plain view, so it carries
   * its own views and its own bindings.
   */
  @NonNull
  public final ToolbarBaseBinding tbTitle;

  @NonNull
  public final TextView tvFallAlert;

  @NonNull
  public final TextView tvFallAlertAddContact;

  @NonNull
  public final TextView tvFallAlertBottomTips;

  @NonNull
  public final TextView tvFallAlertMsg;

  @NonNull
  public final TextView tvFallAlertPhone;

  @NonNull
  public final TextView tvFallAlertTips;

  @NonNull
  public final TextView tvFallPush;

  /**
   * The Impl's setViewModel writes this field and also raises a dirty flag and requests a rebind;
   * assigning the field directly skips both, so the views would not refresh.
   */
  @Bindable
  protected FallAlertViewModel mViewModel;

  @Bindable
  protected DataBinder mBinder;

  /**
   * _localFieldCount sizes the table of observed fields kept by ViewDataBinding; the Impl passes
   * 6, one slot for tbTitle and one for each of the five LiveData values it watches.
   */
  protected Module0077FragmentFallAlertBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clMainRecord, View dividerFallAlert,
      View dividerFallAlertMsg, RecyclerView rvFallAlertContact, Switch swFallAlert,
      Switch swFallAlertPhone, Switch swFallAlertSms, ToolbarBaseBinding tbTitle,
      TextView tvFallAlert, TextView tvFallAlertAddContact, TextView tvFallAlertBottomTips,
      TextView tvFallAlertMsg, TextView tvFallAlertPhone, TextView tvFallAlertTips,
      TextView tvFallPush) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMainRecord = clMainRecord;
    this.dividerFallAlert = dividerFallAlert;
    this.dividerFallAlertMsg = dividerFallAlertMsg;
    this.rvFallAlertContact = rvFallAlertContact;
    this.swFallAlert = swFallAlert;
    this.swFallAlertPhone = swFallAlertPhone;
    this.swFallAlertSms = swFallAlertSms;
    this.tbTitle = tbTitle;
    this.tvFallAlert = tvFallAlert;
    this.tvFallAlertAddContact = tvFallAlertAddContact;
    this.tvFallAlertBottomTips = tvFallAlertBottomTips;
    this.tvFallAlertMsg = tvFallAlertMsg;
    this.tvFallAlertPhone = tvFallAlertPhone;
    this.tvFallAlertTips = tvFallAlertTips;
    this.tvFallPush = tvFallPush;
  }

  public abstract void setViewModel(@Nullable FallAlertViewModel viewModel);

  @Nullable
  public FallAlertViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setBinder(@Nullable DataBinder binder);

  @Nullable
  public DataBinder getBinder() {
    return mBinder;
  }

  /**
   * Uses the default binding component and no parent, so the caller must add the returned root to
   * a container itself.
   */
  @NonNull
  public static Module0077FragmentFallAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated root is added to root; with false, root only supplies
   * layout parameters and may be null.
   */
  @NonNull
  public static Module0077FragmentFallAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Module0077FragmentFallAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<Module0077FragmentFallAlertBinding>inflateInternal(inflater, R.layout.module_0077_fragment_fall_alert, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static Module0077FragmentFallAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<Module0077FragmentFallAlertBinding>inflateInternal(inflater, R.layout.module_0077_fragment_fall_alert, null, false, component);
  }

  /**
   * The view must be the root of a module_0077_fragment_fall_alert layout for the returned binding
   * to be of this type.
   */
  public static Module0077FragmentFallAlertBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Module0077FragmentFallAlertBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (Module0077FragmentFallAlertBinding)bind(component, view, R.layout.module_0077_fragment_fall_alert);
  }
}
