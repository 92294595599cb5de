/*
 * Declares the typed handle for the auto-page-turning list item layout. It exposes an arrow image
 * plus content and title texts as final fields, and holds three bindable inputs in protected
 * fields. The inputs are two ints, a title and a content, and a selected flag. A concrete subclass
 * implements the abstract setters that push them in. The static inflate and bind overloads produce
 * an instance tied to module_0077_item_auto_page_turning.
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

public abstract class Module0077ItemAutoPageTurningBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAutoPageTurningItemArrow;

  @NonNull
  public final TextView tvAutoPageTurningItemContent;

  @NonNull
  public final TextView tvAutoPageTurningItemTitle;

  /**
   * These fields start at 0, 0 and false and change only through the subclass setters. The getters
   * read them without side effects.
   */
  @Bindable
  protected int mAutoPageTurningItemTitle;

  @Bindable
  protected int mAutoPageTurningItemContent;

  @Bindable
  protected boolean mAutoPageTurningSelected;

  protected Module0077ItemAutoPageTurningBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivAutoPageTurningItemArrow,
      TextView tvAutoPageTurningItemContent, TextView tvAutoPageTurningItemTitle) {
    // _localFieldCount tells the base binding how many observable fields it tracks. The view
    // references are stored only after the base constructor has run.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAutoPageTurningItemArrow = ivAutoPageTurningItemArrow;
    this.tvAutoPageTurningItemContent = tvAutoPageTurningItemContent;
    this.tvAutoPageTurningItemTitle = tvAutoPageTurningItemTitle;
  }

  /**
   * This is abstract, so no refresh is scheduled here. The subclass decides how a new value
   * reaches the views.
   */
  public abstract void setAutoPageTurningItemTitle(int autoPageTurningItemTitle);

  public int getAutoPageTurningItemTitle() {
    return mAutoPageTurningItemTitle;
  }

  public abstract void setAutoPageTurningItemContent(int autoPageTurningItemContent);

  public int getAutoPageTurningItemContent() {
    return mAutoPageTurningItemContent;
  }

  public abstract void setAutoPageTurningSelected(boolean autoPageTurningSelected);

  public boolean getAutoPageTurningSelected() {
    return mAutoPageTurningSelected;
  }

  @NonNull
  public static Module0077ItemAutoPageTurningBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates detached with no parent, so the caller must add the root view to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Module0077ItemAutoPageTurningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<Module0077ItemAutoPageTurningBinding>inflateInternal(inflater, R.layout.module_0077_item_auto_page_turning, null, false, component);
  }

  @NonNull
  public static Module0077ItemAutoPageTurningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot through with the default binding component; when attachToRoot
    // is true the root is added at once.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Module0077ItemAutoPageTurningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<Module0077ItemAutoPageTurningBinding>inflateInternal(inflater, R.layout.module_0077_item_auto_page_turning, root, attachToRoot, component);
  }

  @NonNull
  public static Module0077ItemAutoPageTurningBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Module0077ItemAutoPageTurningBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on view being the root of module_0077_item_auto_page_turning.
    return (Module0077ItemAutoPageTurningBinding)bind(component, view, R.layout.module_0077_item_auto_page_turning);
  }
}
