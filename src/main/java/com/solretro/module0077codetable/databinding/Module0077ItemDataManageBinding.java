/*
 * Abstract binding for one row of a data-management list. It holds the row's arrow icon, status
 * icon and time text views, along with the bound item and its position. Static inflate and bind
 * methods produce an instance for the module_0077_item_data_manage layout. A concrete subclass
 * supplies setItem and setPosition, and those decide when the views are refreshed from mItem.
 */
package com.solretro.module0077codetable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solretro.module0077codetable.R;
import com.normevik.greendaolib.bean.CodeTableDataManageData;

@SuppressWarnings("unchecked")
public abstract class Module0077ItemDataManageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivItemDataManageArrow;

  @NonNull
  public final ImageView ivItemDataManageIcon;

  @NonNull
  public final TextView tvItemDataManageTime;

  /**
   * Stored by setItem and read by the subclass on each rebind; null is allowed.
   */
  @Bindable
  protected CodeTableDataManageData mItem;

  /**
   * Boxed, so null is a legal position; getPosition returns it exactly as stored.
   */
  @Bindable
  protected Integer mPosition;

  /**
   * The three view references arrive already resolved from the inflated hierarchy, and the
   * superclass gets the count of observed fields.
   */
  protected Module0077ItemDataManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivItemDataManageArrow, ImageView ivItemDataManageIcon, TextView tvItemDataManageTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivItemDataManageArrow = ivItemDataManageArrow;
    this.ivItemDataManageIcon = ivItemDataManageIcon;
    this.tvItemDataManageTime = tvItemDataManageTime;
  }

  public abstract void setItem(@Nullable CodeTableDataManageData item);

  @Nullable
  public CodeTableDataManageData getItem() {
    return mItem;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  /**
   * Preferred form for adapters: it uses the default component and attaches to the parent only
   * when attachToParent is true.
   */
  @NonNull
  public static Module0077ItemDataManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Module0077ItemDataManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<Module0077ItemDataManageBinding>inflateInternal(inflater, R.layout.module_0077_item_data_manage, parent, attachToParent, component);
  }

  /**
   * Parentless inflate: the row is never attached here and gets no layout params from a parent.
   */
  @NonNull
  public static Module0077ItemDataManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Module0077ItemDataManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<Module0077ItemDataManageBinding>inflateInternal(inflater, R.layout.module_0077_item_data_manage, null, false, component);
  }

  /**
   * Wraps an already inflated view instead of inflating one, using the default component.
   */
  public static Module0077ItemDataManageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Module0077ItemDataManageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for this layout is of this type.
    return (Module0077ItemDataManageBinding)bind(component, view, R.layout.module_0077_item_data_manage);
  }
}
