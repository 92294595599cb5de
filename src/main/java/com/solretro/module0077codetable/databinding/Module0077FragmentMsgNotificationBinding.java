/*
 * Declares the typed view fields and bindable variables for the message notification layout.
 * Static factories inflate or bind that layout and return it as this type. The constructor only
 * stores views handed in by a subclass. setViewModel and setOnItemClick are abstract, so a
 * subclass decides how a new value is stored and rebound, while the getters return the protected
 * fields as they stand.
 */
package com.solretro.module0077codetable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.callatro.navigation.lib.base.OnItemClick;
import com.solretro.module0077codetable.R;
import com.solretro.module0077codetable.ui.msgNotification.MsgNotificationViewModel;
import com.normevik.modulebase.databinding.ToolbarBaseBinding;

public abstract class Module0077FragmentMsgNotificationBinding extends ViewDataBinding {

  /**
   * Stays null until a subclass setter assigns it, and getOnItemClick returns it unchanged.
   */
  @Bindable
  protected OnItemClick mOnItemClick;

  @Bindable
  protected MsgNotificationViewModel mViewModel;

  @NonNull
  public final Switch swMsgNotification;

  @NonNull
  public final Switch swPhoneNotification;

  @NonNull
  public final Switch swSmsNotification;

  /**
   * The binding of an included toolbar layout, not a view.
   */
  @NonNull
  public final ToolbarBaseBinding tbMsgNotification;

  @NonNull
  public final TextView tvMsgNotification;

  @NonNull
  public final TextView tvMsgNotificationTips;

  @NonNull
  public final TextView tvNotificationTitle;

  @NonNull
  public final TextView tvPhoneNotification;

  @NonNull
  public final TextView tvSmsNotification;

  @NonNull
  public final View vDivider;

  @NonNull
  public final View vPhoneNotification;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass will register.
   */
  protected Module0077FragmentMsgNotificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Switch swMsgNotification, Switch swPhoneNotification,
      Switch swSmsNotification, ToolbarBaseBinding tbMsgNotification, TextView tvMsgNotification,
      TextView tvMsgNotificationTips, TextView tvNotificationTitle, TextView tvPhoneNotification,
      TextView tvSmsNotification, View vDivider, View vPhoneNotification) {
    super(_bindingComponent, _root, _localFieldCount);
    this.swMsgNotification = swMsgNotification;
    this.swPhoneNotification = swPhoneNotification;
    this.swSmsNotification = swSmsNotification;
    this.tbMsgNotification = tbMsgNotification;
    this.tvMsgNotification = tvMsgNotification;
    this.tvMsgNotificationTips = tvMsgNotificationTips;
    this.tvNotificationTitle = tvNotificationTitle;
    this.tvPhoneNotification = tvPhoneNotification;
    this.tvSmsNotification = tvSmsNotification;
    this.vDivider = vDivider;
    this.vPhoneNotification = vPhoneNotification;
  }

  public abstract void setViewModel(@Nullable MsgNotificationViewModel viewModel);

  @Nullable
  public MsgNotificationViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public OnItemClick getOnItemClick() {
    return mOnItemClick;
  }

  public abstract void setOnItemClick(@Nullable OnItemClick onItemClick);

  @NonNull
  public static Module0077FragmentMsgNotificationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Module0077FragmentMsgNotificationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // With attachToRoot false, the new view gets layout params from root but is not added to it.
    return ViewDataBinding.<Module0077FragmentMsgNotificationBinding>inflateInternal(inflater, R.layout.module_0077_fragment_msg_notification, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static Module0077FragmentMsgNotificationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Module0077FragmentMsgNotificationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Inflates with no parent, so the root view's layout params are not resolved against a
    // container.
    return ViewDataBinding.<Module0077FragmentMsgNotificationBinding>inflateInternal(inflater, R.layout.module_0077_fragment_msg_notification, null, false, bindingComponent);
  }

  @NonNull
  public static Module0077FragmentMsgNotificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Module0077FragmentMsgNotificationBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds a view that is already inflated. The cast expects that view to come from
    // module_0077_fragment_msg_notification.
    return (Module0077FragmentMsgNotificationBinding)bind(bindingComponent, view, R.layout.module_0077_fragment_msg_notification);
  }
}
