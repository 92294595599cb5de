/*
 * Declares the typed handle for the altitude-calibration list item layout. It exposes three views
 * as final fields: an arrow image, a title text and a content text. It also holds four bindable
 * inputs in protected fields: a navigable flag, a selected flag and two ints. A caller gets an
 * instance from inflate or bind, then pushes values through the abstract setters. A concrete
 * subclass implements those setters and turns each new value into a view refresh.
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

public abstract class Module0077ItemAltitudeCalibrationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivItemAltitudeCalibrationArrow;

  @NonNull
  public final TextView tvItemAltitudeCalibrationContent;

  @NonNull
  public final TextView tvItemAltitudeCalibrationTitle;

  /**
   * These fields are written only by the subclass setters. The getters below return whatever was
   * last stored, which is false or 0 until a setter runs.
   */
  @Bindable
  protected boolean mItemCanNav;

  @Bindable
  protected boolean mItemSelected;

  /**
   * Content and title are ints that the subclass passes to TextView.setText(int), so they are
   * treated as string resource ids.
   */
  @Bindable
  protected int mItemContent;

  @Bindable
  protected int mItemTitle;

  protected Module0077ItemAltitudeCalibrationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivItemAltitudeCalibrationArrow,
      TextView tvItemAltitudeCalibrationContent, TextView tvItemAltitudeCalibrationTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivItemAltitudeCalibrationArrow = ivItemAltitudeCalibrationArrow;
    this.tvItemAltitudeCalibrationContent = tvItemAltitudeCalibrationContent;
    this.tvItemAltitudeCalibrationTitle = tvItemAltitudeCalibrationTitle;
  }

  /**
   * The setter is abstract so the concrete binding decides how a new value marks the views for
   * refresh. The getter beside it never triggers a refresh.
   */
  public abstract void setItemCanNav(boolean itemCanNav);

  public boolean getItemCanNav() {
    return mItemCanNav;
  }

  public abstract void setItemSelected(boolean itemSelected);

  public boolean getItemSelected() {
    return mItemSelected;
  }

  public abstract void setItemContent(int itemContent);

  public int getItemContent() {
    return mItemContent;
  }

  public abstract void setItemTitle(int itemTitle);

  public int getItemTitle() {
    return mItemTitle;
  }

  @NonNull
  public static Module0077ItemAltitudeCalibrationBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the shortest path: no parent, not attached, and the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Module0077ItemAltitudeCalibrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the caller must add the returned root view to a
    // hierarchy itself.
    return ViewDataBinding.<Module0077ItemAltitudeCalibrationBinding>inflateInternal(inflater, R.layout.module_0077_item_altitude_calibration, null, false, component);
  }

  @NonNull
  public static Module0077ItemAltitudeCalibrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated root is added to root at once; otherwise root only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Module0077ItemAltitudeCalibrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<Module0077ItemAltitudeCalibrationBinding>inflateInternal(inflater, R.layout.module_0077_item_altitude_calibration, root, attachToRoot, component);
  }

  @NonNull
  public static Module0077ItemAltitudeCalibrationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Module0077ItemAltitudeCalibrationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on view being the root of module_0077_item_altitude_calibration.
    return (Module0077ItemAltitudeCalibrationBinding)bind(component, view, R.layout.module_0077_item_altitude_calibration);
  }
}
