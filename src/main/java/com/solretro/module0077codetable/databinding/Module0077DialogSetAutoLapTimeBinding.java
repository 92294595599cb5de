/*
 * Holds the six views of the auto-lap-time dialog layout: a label, a cancel text, a BLTextView
 * confirm button and three WheelViews for hour, minute and second. Callers get an instance through
 * static inflate overloads, which create the tree from the layout resource, or through static bind
 * overloads, which wrap a view already inflated from it. The overloads without a component forward
 * with DataBindingUtil.getDefaultComponent(). All paths end in ViewDataBinding with the same
 * resource, and the library's concrete subclass fills the fields.
 */
package com.solretro.module0077codetable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solretro.module0077codetable.R;
import com.noober.background.view.BLTextView;
import com.normevik.modulebase.widget.wheel.WheelView;

public abstract class Module0077DialogSetAutoLapTimeBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvSetAutoLapTime;

  @NonNull
  public final TextView tvSetAutoLapTimeCancel;

  @NonNull
  public final BLTextView tvSetAutoLapTimeConfirm;

  @NonNull
  public final WheelView wvSetAutoLapTimeHour;

  @NonNull
  public final WheelView wvSetAutoLapTimeMinute;

  @NonNull
  public final WheelView wvSetAutoLapTimeSecond;

  /**
   * Takes the label, cancel, confirm, hour, minute and second views in that order. Any subclass
   * must pass its looked-up views in exactly this sequence.
   */
  protected Module0077DialogSetAutoLapTimeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvSetAutoLapTime, TextView tvSetAutoLapTimeCancel,
      BLTextView tvSetAutoLapTimeConfirm, WheelView wvSetAutoLapTimeHour,
      WheelView wvSetAutoLapTimeMinute, WheelView wvSetAutoLapTimeSecond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSetAutoLapTime = tvSetAutoLapTime;
    this.tvSetAutoLapTimeCancel = tvSetAutoLapTimeCancel;
    this.tvSetAutoLapTimeConfirm = tvSetAutoLapTimeConfirm;
    this.wvSetAutoLapTimeHour = wvSetAutoLapTimeHour;
    this.wvSetAutoLapTimeMinute = wvSetAutoLapTimeMinute;
    this.wvSetAutoLapTimeSecond = wvSetAutoLapTimeSecond;
  }

  /**
   * When a root is given, it supplies layout parameters, and with attachToRoot true the tree is
   * added to it.
   */
  @NonNull
  public static Module0077DialogSetAutoLapTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated, but every non-deprecated inflate overload here still forwards to this one
   * or its single-argument twin.
   */
  @NonNull
  @Deprecated
  public static Module0077DialogSetAutoLapTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<Module0077DialogSetAutoLapTimeBinding>inflateInternal(inflater, R.layout.module_0077_dialog_set_auto_lap_time, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller must add the returned root view to a container.
   */
  @NonNull
  public static Module0077DialogSetAutoLapTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Module0077DialogSetAutoLapTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<Module0077DialogSetAutoLapTimeBinding>inflateInternal(inflater, R.layout.module_0077_dialog_set_auto_lap_time, null, false, component);
  }

  /**
   * Wraps a view already inflated from the auto-lap-time layout. The three wheel fields then refer
   * to that view's children.
   */
  public static Module0077DialogSetAutoLapTimeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the library's result to this type, so the view must come from this exact layout.
   */
  @Deprecated
  public static Module0077DialogSetAutoLapTimeBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (Module0077DialogSetAutoLapTimeBinding)bind(component, view, R.layout.module_0077_dialog_set_auto_lap_time);
  }
}
