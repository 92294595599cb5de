/*
 * Binding of module_0077_dialog_choose_item (ChooseItemDialog): title with an optional switch, the wheel with its unit, and the confirm (top) and cancel (bottom) buttons.
 */
package com.normevik.modulebase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import com.normevik.modulebase.widget.wheel.WheelView;

import com.normevik.modulebase.R;

public abstract class Module0077DialogChooseItemBinding extends ViewDataBinding {
  @NonNull
  public final SwitchCompat swTitle;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTop;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final WheelView wvItem;

  protected Module0077DialogChooseItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchCompat swTitle, TextView tvBottom, TextView tvTitle, TextView tvTop, TextView tvUnit, WheelView wvItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.swTitle = swTitle;
    this.tvBottom = tvBottom;
    this.tvTitle = tvTitle;
    this.tvTop = tvTop;
    this.tvUnit = tvUnit;
    this.wvItem = wvItem;
  }

  @NonNull
  public static Module0077DialogChooseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Module0077DialogChooseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<Module0077DialogChooseItemBinding>inflateInternal(inflater, R.layout.module_0077_dialog_choose_item, root, attachToRoot, component);
  }

  @NonNull
  public static Module0077DialogChooseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Module0077DialogChooseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<Module0077DialogChooseItemBinding>inflateInternal(inflater, R.layout.module_0077_dialog_choose_item, null, false, component);
  }

  public static Module0077DialogChooseItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Module0077DialogChooseItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (Module0077DialogChooseItemBinding)bind(component, view, R.layout.module_0077_dialog_choose_item);
  }
}
