/*
 * Declares the typed view holder for one month of fall-alert messages: the month title and the
 * list of that month's messages, bound to a FallAlertMessageGroupData item.
 */
package com.solretro.module0077codetable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.solretro.module0077codetable.R;
import com.solretro.module0077codetable.ui.message.FallAlertMessageGroupData;

public abstract class Module0077ItemFallAlertMessageGroupBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView ivItemFallMessageDataList;

  @NonNull
  public final TextView itemFallMessageTitleText;

  @Bindable
  protected FallAlertMessageGroupData mItem;

  @Bindable
  protected Integer mPosition;

  protected Module0077ItemFallAlertMessageGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView ivItemFallMessageDataList,
      TextView itemFallMessageTitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivItemFallMessageDataList = ivItemFallMessageDataList;
    this.itemFallMessageTitleText = itemFallMessageTitleText;
  }

  public abstract void setItem(@Nullable FallAlertMessageGroupData item);

  @Nullable
  public FallAlertMessageGroupData getItem() {
    return mItem;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  @NonNull
  public static Module0077ItemFallAlertMessageGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Module0077ItemFallAlertMessageGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<Module0077ItemFallAlertMessageGroupBinding>inflateInternal(inflater, R.layout.module_0077_item_fall_alert_message_group, root, attachToRoot, component);
  }

  @NonNull
  public static Module0077ItemFallAlertMessageGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Module0077ItemFallAlertMessageGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<Module0077ItemFallAlertMessageGroupBinding>inflateInternal(inflater, R.layout.module_0077_item_fall_alert_message_group, null, false, component);
  }

  public static Module0077ItemFallAlertMessageGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Module0077ItemFallAlertMessageGroupBinding bind(@NonNull View view, @Nullable Object component) {
    return (Module0077ItemFallAlertMessageGroupBinding)bind(component, view, R.layout.module_0077_item_fall_alert_message_group);
  }
}
