/*
 * Declares the public face of a heart-rate-percent list row. It holds two bound views, a
 * HeartRatePercentItem and an int position as bindable variables, and static inflate and bind
 * factories tied to R.layout.item_heart_rate_percent. The setters are abstract, so the
 * implementing subclass decides how each one triggers a rebind.
 */
package com.normevik.elink.databinding;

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

import com.normevik.elink.R;
import com.normevik.elink.activity.athlete.percent.HeartRatePercentItem;

public abstract class ItemHeartRatePercentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView pointItemHeartRatePercent;

  @NonNull
  public final TextView tvTitleItemHeartRatePercent;

  @Bindable
  protected HeartRatePercentItem mItem;

  @Bindable
  protected int mPosition;

  /**
   * _localFieldCount is passed through to ViewDataBinding. The two views come from the subclass's
   * bindings array in this order.
   */
  protected ItemHeartRatePercentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView pointItemHeartRatePercent, TextView tvTitleItemHeartRatePercent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pointItemHeartRatePercent = pointItemHeartRatePercent;
    this.tvTitleItemHeartRatePercent = tvTitleItemHeartRatePercent;
  }

  public abstract void setItem(@Nullable HeartRatePercentItem item);

  @Nullable
  public HeartRatePercentItem getItem() {
    return mItem;
  }

  /**
   * Position is a primitive int here, so it has no null state and reads 0 until set.
   */
  public abstract void setPosition(int position);

  public int getPosition() {
    return mPosition;
  }

  @NonNull
  public static ItemHeartRatePercentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default DataBindingComponent held by DataBindingUtil, which may be null, and
    // delegates to the four-argument overload.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHeartRatePercentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent false, the parent only supplies layout parameters and the returned root
    // is not added to it.
    return ViewDataBinding.<ItemHeartRatePercentBinding>inflateInternal(inflater, R.layout.item_heart_rate_percent, parent, attachToParent, component);
  }

  @NonNull
  public static ItemHeartRatePercentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHeartRatePercentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root gets no layout parameters from a container and is not attached.
    return ViewDataBinding.<ItemHeartRatePercentBinding>inflateInternal(inflater, R.layout.item_heart_rate_percent, null, false, component);
  }

  @NonNull
  public static ItemHeartRatePercentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHeartRatePercentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated. The layout id tells the binding machinery which
    // binding to build for that view.
    return (ItemHeartRatePercentBinding)bind(component, view, R.layout.item_heart_rate_percent);
  }
}
