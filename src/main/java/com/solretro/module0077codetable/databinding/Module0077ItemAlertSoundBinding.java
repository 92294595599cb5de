/*
 * Declares the binding for one row of the alert sound list. It keeps typed references to the row's
 * container, operation area, and edit and delete frames, and holds the bindable item, position and
 * item-ext values. Its static inflate and bind factories for R.layout.module_0077_item_alert_sound
 * end in the base class, which returns the concrete subclass. Callers then set the item, and the
 * subclass draws the name, the selected mark and the create-sound mark from it.
 */
package com.solretro.module0077codetable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.callatro.businesslib.codeTable.bean.AlertSoundItem;
import com.solretro.module0077codetable.R;

/**
 * 0077提示音 列表Item布局
 */
public abstract class Module0077ItemAlertSoundBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clItemAlertSound;

  @NonNull
  public final ConstraintLayout clItemAlertSoundOperate;

  @NonNull
  public final FrameLayout flItemAlertSoundDelete;

  @NonNull
  public final FrameLayout flItemAlertSoundEdit;

  /**
   * Row data, null until setItem is called. The subclass treats null as a row with both marks
   * hidden.
   */
  @Bindable
  protected AlertSoundItem mItem;

  /**
   * Position and item-ext are readable through the getters. The subclass's setters only store
   * them.
   */
  @Bindable
  protected Integer mPosition;

  @Bindable
  protected boolean mItemExt;

  /**
   * Only views with ids but no expressions become public fields here. The expression-driven views
   * stay private in the subclass.
   */
  protected Module0077ItemAlertSoundBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clItemAlertSound,
      ConstraintLayout clItemAlertSoundOperate, FrameLayout flItemAlertSoundDelete,
      FrameLayout flItemAlertSoundEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clItemAlertSound = clItemAlertSound;
    this.clItemAlertSoundOperate = clItemAlertSoundOperate;
    this.flItemAlertSoundDelete = flItemAlertSoundDelete;
    this.flItemAlertSoundEdit = flItemAlertSoundEdit;
  }

  public abstract void setItem(@Nullable AlertSoundItem item);

  @Nullable
  public AlertSoundItem getItem() {
    return mItem;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  public abstract void setItemExt(boolean itemExt);

  public boolean getItemExt() {
    return mItemExt;
  }

  /**
   * Default-component inflate. root and attachToRoot are passed through to the base class's
   * inflateInternal.
   */
  @NonNull
  public static Module0077ItemAlertSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static Module0077ItemAlertSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<Module0077ItemAlertSoundBinding>inflateInternal(inflater, R.layout.module_0077_item_alert_sound, root, attachToRoot, component);
  }

  @NonNull
  public static Module0077ItemAlertSoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static Module0077ItemAlertSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<Module0077ItemAlertSoundBinding>inflateInternal(inflater, R.layout.module_0077_item_alert_sound, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, using the default component.
   */
  public static Module0077ItemAlertSoundBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Module0077ItemAlertSoundBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (Module0077ItemAlertSoundBinding)bind(component, view, R.layout.module_0077_item_alert_sound);
  }
}
