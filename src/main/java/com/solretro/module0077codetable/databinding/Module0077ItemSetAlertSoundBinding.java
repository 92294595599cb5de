/*
 * Declares the typed view holder for one heart-rate or speed alert row of the alert sound screen:
 * an optional group title, the title with its required mark and subtitle, and either a switch or
 * a value with an arrow, bound to an ItemAlertSound.
 */
package com.solretro.module0077codetable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.solretro.module0077codetable.R;
import com.solretro.module0077codetable.ui.sound.ItemAlertSound;

public abstract class Module0077ItemSetAlertSoundBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clItemAthleteInfo;

  @NonNull
  public final FrameLayout flItemAthleteInfo;

  @NonNull
  public final FrameLayout flItemAthleteInfoGroupTitle;

  @NonNull
  public final ImageView ivItemAthleteInfoArrow;

  @NonNull
  public final LinearLayout llItemAthleteInfoTitle;

  @NonNull
  public final Switch switchItemAthleteInfo;

  @NonNull
  public final TextView tvItemAthleteInfoRequired;

  @NonNull
  public final TextView tvItemAthleteInfoSubTitle;

  @NonNull
  public final TextView tvItemAthleteInfoTitle;

  @NonNull
  public final TextView tvItemAthleteInfoValue;

  @Bindable
  protected ItemAlertSound mItem;

  protected Module0077ItemSetAlertSoundBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clItemAthleteInfo,
      FrameLayout flItemAthleteInfo,
      FrameLayout flItemAthleteInfoGroupTitle,
      ImageView ivItemAthleteInfoArrow,
      LinearLayout llItemAthleteInfoTitle,
      Switch switchItemAthleteInfo,
      TextView tvItemAthleteInfoRequired,
      TextView tvItemAthleteInfoSubTitle,
      TextView tvItemAthleteInfoTitle,
      TextView tvItemAthleteInfoValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clItemAthleteInfo = clItemAthleteInfo;
    this.flItemAthleteInfo = flItemAthleteInfo;
    this.flItemAthleteInfoGroupTitle = flItemAthleteInfoGroupTitle;
    this.ivItemAthleteInfoArrow = ivItemAthleteInfoArrow;
    this.llItemAthleteInfoTitle = llItemAthleteInfoTitle;
    this.switchItemAthleteInfo = switchItemAthleteInfo;
    this.tvItemAthleteInfoRequired = tvItemAthleteInfoRequired;
    this.tvItemAthleteInfoSubTitle = tvItemAthleteInfoSubTitle;
    this.tvItemAthleteInfoTitle = tvItemAthleteInfoTitle;
    this.tvItemAthleteInfoValue = tvItemAthleteInfoValue;
  }

  public abstract void setItem(@Nullable ItemAlertSound item);

  @Nullable
  public ItemAlertSound getItem() {
    return mItem;
  }

  @NonNull
  public static Module0077ItemSetAlertSoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Module0077ItemSetAlertSoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<Module0077ItemSetAlertSoundBinding>inflateInternal(inflater, R.layout.module_0077_item_set_alert_sound, root, attachToRoot, component);
  }

  @NonNull
  public static Module0077ItemSetAlertSoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Module0077ItemSetAlertSoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<Module0077ItemSetAlertSoundBinding>inflateInternal(inflater, R.layout.module_0077_item_set_alert_sound, null, false, component);
  }

  public static Module0077ItemSetAlertSoundBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Module0077ItemSetAlertSoundBinding bind(@NonNull View view, @Nullable Object component) {
    return (Module0077ItemSetAlertSoundBinding)bind(component, view, R.layout.module_0077_item_set_alert_sound);
  }
}
