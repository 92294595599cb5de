/*
 * Binds one local-record row: it inflates the layout module_0077_item_local_record, or binds an
 * existing view, and exposes an arrow ImageView and three TextViews plus two bindable variables, a
 * CodeTableLocalRecord item and an Integer position. All inflate overloads end in inflateInternal
 * with that layout id and use DataBindingUtil's default component when none is given. The setters
 * are abstract, so refreshing the views after a change is up to the concrete subclass.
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
import com.normevik.greendaolib.bean.CodeTableLocalRecord;

public abstract class Module0077ItemLocalRecordBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivItemLocalRecordArrow;

  @NonNull
  public final TextView tvItemLocalRecordDistance;

  @NonNull
  public final TextView tvItemLocalRecordRideTime;

  @NonNull
  public final TextView tvItemLocalRecordTime;

  /**
   * Returned by getItem. It is null until a subclass assigns it.
   */
  @Bindable
  protected CodeTableLocalRecord mItem;

  @Bindable
  protected Integer mPosition;

  /**
   * The views arrive in alphabetical order of their field names. The three TextViews share a type,
   * so passing them in another order compiles but binds the wrong view.
   */
  protected Module0077ItemLocalRecordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivItemLocalRecordArrow, TextView tvItemLocalRecordDistance,
      TextView tvItemLocalRecordRideTime, TextView tvItemLocalRecordTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivItemLocalRecordArrow = ivItemLocalRecordArrow;
    this.tvItemLocalRecordDistance = tvItemLocalRecordDistance;
    this.tvItemLocalRecordRideTime = tvItemLocalRecordRideTime;
    this.tvItemLocalRecordTime = tvItemLocalRecordTime;
  }

  public abstract void setItem(@Nullable CodeTableLocalRecord item);

  @Nullable
  public CodeTableLocalRecord getItem() {
    return mItem;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  @NonNull
  public static Module0077ItemLocalRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the row is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Module0077ItemLocalRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<Module0077ItemLocalRecordBinding>inflateInternal(inflater, R.layout.module_0077_item_local_record, root, attachToRoot, component);
  }

  @NonNull
  public static Module0077ItemLocalRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Module0077ItemLocalRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the row is neither attached to a parent nor given a parent's layout
    // parameters.
    return ViewDataBinding.<Module0077ItemLocalRecordBinding>inflateInternal(inflater, R.layout.module_0077_item_local_record, null, false, component);
  }

  public static Module0077ItemLocalRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Module0077ItemLocalRecordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of module_0077_item_local_record for this cast to hold.
    return (Module0077ItemLocalRecordBinding)bind(component, view, R.layout.module_0077_item_local_record);
  }
}
