/*
 * Declares the header layout's binding: one ImageView field, plus a nullable title and an expanded
 * flag exposed through getters. The setters are abstract and left to a subclass. The inflate and
 * bind overloads all resolve R.layout.module_0077_group_header, so a typed header binding can come
 * from a LayoutInflater or from an existing view.
 */
package com.solretro.module0077codetable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.solretro.module0077codetable.R;

public abstract class Module0077GroupHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDeviceInfoExpand;

  @Bindable
  protected String mTitle;

  /**
   * mExpanded is a primitive, so getExpanded returns false until setExpanded is called.
   */
  @Bindable
  protected boolean mExpanded;

  protected Module0077GroupHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDeviceInfoExpand) {
    super(_bindingComponent, _root, _localFieldCount);
    // Only the expand ImageView is kept as a view field. The title is held as data, not as a view
    // reference.
    this.ivDeviceInfoExpand = ivDeviceInfoExpand;
  }

  public abstract void setTitle(@Nullable String Title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setExpanded(boolean Expanded);

  public boolean getExpanded() {
    return mExpanded;
  }

  @NonNull
  public static Module0077GroupHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static Module0077GroupHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Module0077GroupHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated overloads pass the component through unchanged. The non-deprecated ones
    // supply DataBindingUtil's default component and delegate here.
    return ViewDataBinding.<Module0077GroupHeaderBinding>inflateInternal(inflater, R.layout.module_0077_group_header, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static Module0077GroupHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<Module0077GroupHeaderBinding>inflateInternal(inflater, R.layout.module_0077_group_header, null, false, component);
  }

  public static Module0077GroupHeaderBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Module0077GroupHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of the base bind call is cast to this type, which assumes the view was inflated
    // from module_0077_group_header.
    return (Module0077GroupHeaderBinding)bind(component, view, R.layout.module_0077_group_header);
  }
}
