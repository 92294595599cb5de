/*
 * Binds one home-function card: it inflates the layout module_0077_item_home_function, or binds an
 * existing view, and exposes the CardView root as cvItem plus two bindable variables, item and
 * position. Every inflate overload ends in inflateInternal with that layout id. The overloads
 * without a component pass DataBindingUtil's default one. The setters are abstract, so storing a
 * new value and refreshing the views is left to the concrete subclass, while the getters only
 * return the protected fields.
 */
package com.solretro.module0077codetable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solretro.module0077codetable.R;
import com.solretro.module0077codetable.bean.DeviceFunctionBean;

public abstract class Module0077ItemHomeFunctionBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvItem;

  /**
   * Returned by getItem. It is null until a subclass assigns it.
   */
  @Bindable
  protected DeviceFunctionBean mItem;

  @Bindable
  protected Integer mPosition;

  protected Module0077ItemHomeFunctionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cvItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvItem = cvItem;
  }

  public abstract void setItem(@Nullable DeviceFunctionBean item);

  @Nullable
  public DeviceFunctionBean getItem() {
    return mItem;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  @NonNull
  public static Module0077ItemHomeFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated card is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Module0077ItemHomeFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<Module0077ItemHomeFunctionBinding>inflateInternal(inflater, R.layout.module_0077_item_home_function, root, attachToRoot, component);
  }

  @NonNull
  public static Module0077ItemHomeFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Module0077ItemHomeFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the card is not attached anywhere and gets no layout
    // parameters from a parent.
    return ViewDataBinding.<Module0077ItemHomeFunctionBinding>inflateInternal(inflater, R.layout.module_0077_item_home_function, null, false, component);
  }

  public static Module0077ItemHomeFunctionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Module0077ItemHomeFunctionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of module_0077_item_home_function, because the cast relies on that
    // layout mapping to this binding type.
    return (Module0077ItemHomeFunctionBinding)bind(component, view, R.layout.module_0077_item_home_function);
  }
}
