/*
 * Abstract binding for one fall-alert message row. It exposes five text views and holds the
 * MessageData being shown along with the row position. Static inflate and bind methods create an
 * instance for the module_0077_item_fall_alert_message_data layout. A subclass supplies setItem
 * and setPosition and decides how the item reaches the views.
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

import com.solretro.module0077codetable.R;
import com.normevik.httplib.message.MessageData;

@SuppressWarnings("unchecked")
public abstract class Module0077ItemFallAlertMessageDataBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemFallMessageDataAddressTitle;

  @NonNull
  public final TextView itemFallMessageDataAddressValue;

  @NonNull
  public final TextView itemFallMessageDataTimeTitle;

  @NonNull
  public final TextView itemFallMessageDataTimeValue;

  @NonNull
  public final TextView itemFallMessageDataTitle;

  /**
   * Nullable message for this row; getItem returns it as stored.
   */
  @Bindable
  protected MessageData mItem;

  /**
   * Unlike the other row bindings, position here is a primitive int: it cannot be null and reads
   * as 0 until set.
   */
  @Bindable
  protected int mPosition;

  /**
   * Five TextViews of one type, in alphabetical field order; passing them in another order would
   * still compile, so callers must follow the parameter names.
   */
  protected Module0077ItemFallAlertMessageDataBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView itemFallMessageDataAddressTitle,
      TextView itemFallMessageDataAddressValue, TextView itemFallMessageDataTimeTitle,
      TextView itemFallMessageDataTimeValue, TextView itemFallMessageDataTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemFallMessageDataAddressTitle = itemFallMessageDataAddressTitle;
    this.itemFallMessageDataAddressValue = itemFallMessageDataAddressValue;
    this.itemFallMessageDataTimeTitle = itemFallMessageDataTimeTitle;
    this.itemFallMessageDataTimeValue = itemFallMessageDataTimeValue;
    this.itemFallMessageDataTitle = itemFallMessageDataTitle;
  }

  public abstract void setItem(@Nullable MessageData item);

  @Nullable
  public MessageData getItem() {
    return mItem;
  }

  /**
   * Takes a primitive int, so a caller holding a null Integer gets a NullPointerException while
   * unboxing, before this method runs.
   */
  public abstract void setPosition(int position);

  public int getPosition() {
    return mPosition;
  }

  /**
   * Inflates with the default component and attaches to the parent only when attachToParent is
   * true.
   */
  @NonNull
  public static Module0077ItemFallAlertMessageDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Module0077ItemFallAlertMessageDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Both parent-aware inflate calls end here with the layout, parent, attach flag and component.
    return ViewDataBinding.<Module0077ItemFallAlertMessageDataBinding>inflateInternal(inflater, R.layout.module_0077_item_fall_alert_message_data, parent, attachToParent, component);
  }

  /**
   * Parentless inflate: nothing is attached and no parent layout params apply.
   */
  @NonNull
  public static Module0077ItemFallAlertMessageDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Module0077ItemFallAlertMessageDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<Module0077ItemFallAlertMessageDataBinding>inflateInternal(inflater, R.layout.module_0077_item_fall_alert_message_data, null, false, component);
  }

  /**
   * Wraps an existing view tree instead of inflating one, using the default component.
   */
  public static Module0077ItemFallAlertMessageDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Module0077ItemFallAlertMessageDataBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the binding found for this layout is of this type.
    return (Module0077ItemFallAlertMessageDataBinding)bind(component, view, R.layout.module_0077_item_fall_alert_message_data);
  }
}
