/*
 * Typed holder for the sensor usage help layout. It exposes the toolbar include, the scroll
 * container, the heart-rate and cadence texts and images, a confirm text and a divider as final
 * fields. The layout has no variables, so the fields exist only for direct access from code. Every
 * inflate and bind overload resolves to ViewDataBinding with the sensor help layout id, and the
 * overloads without a component use DataBindingUtil's default component.
 */
package com.solretro.module0077codetable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solretro.module0077codetable.R;
import com.normevik.modulebase.databinding.ToolbarBaseBinding;

public abstract class Module0077FragmentSensorHelpBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCadenceFour;

  @NonNull
  public final ImageView ivCadenceOne;

  @NonNull
  public final ImageView ivCadenceThree;

  @NonNull
  public final ImageView ivCadenceTwo;

  @NonNull
  public final ImageView ivSensorHelp;

  /**
   * Scroll container that wraps the help content.
   */
  @NonNull
  public final NestedScrollView nsvSensorHelp;

  /**
   * Binding of the included toolbar. Its title and background are set by the subclass, not by
   * callers.
   */
  @NonNull
  public final ToolbarBaseBinding tbTitle;

  @NonNull
  public final TextView tvCadenceFive;

  @NonNull
  public final TextView tvCadenceFour;

  @NonNull
  public final TextView tvCadenceOne;

  @NonNull
  public final TextView tvCadenceSix;

  @NonNull
  public final TextView tvCadenceThree;

  @NonNull
  public final TextView tvCadenceTwo;

  @NonNull
  public final TextView tvHeartRateOne;

  @NonNull
  public final TextView tvHeartRateThree;

  @NonNull
  public final TextView tvHeartRateTwo;

  @NonNull
  public final TextView tvSensorHelpConfirm;

  /**
   * Plain View, typed as View rather than a widget.
   */
  @NonNull
  public final View viewDividerSensor1;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks. All views arrive
   * already found, so the constructor only stores them.
   */
  protected Module0077FragmentSensorHelpBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCadenceFour, ImageView ivCadenceOne,
      ImageView ivCadenceThree, ImageView ivCadenceTwo, ImageView ivSensorHelp,
      NestedScrollView nsvSensorHelp, ToolbarBaseBinding tbTitle, TextView tvCadenceFive,
      TextView tvCadenceFour, TextView tvCadenceOne, TextView tvCadenceSix,
      TextView tvCadenceThree, TextView tvCadenceTwo, TextView tvHeartRateOne,
      TextView tvHeartRateThree, TextView tvHeartRateTwo, TextView tvSensorHelpConfirm,
      View viewDividerSensor1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCadenceFour = ivCadenceFour;
    this.ivCadenceOne = ivCadenceOne;
    this.ivCadenceThree = ivCadenceThree;
    this.ivCadenceTwo = ivCadenceTwo;
    this.ivSensorHelp = ivSensorHelp;
    this.nsvSensorHelp = nsvSensorHelp;
    this.tbTitle = tbTitle;
    this.tvCadenceFive = tvCadenceFive;
    this.tvCadenceFour = tvCadenceFour;
    this.tvCadenceOne = tvCadenceOne;
    this.tvCadenceSix = tvCadenceSix;
    this.tvCadenceThree = tvCadenceThree;
    this.tvCadenceTwo = tvCadenceTwo;
    this.tvHeartRateOne = tvHeartRateOne;
    this.tvHeartRateThree = tvHeartRateThree;
    this.tvHeartRateTwo = tvHeartRateTwo;
    this.tvSensorHelpConfirm = tvSensorHelpConfirm;
    this.viewDividerSensor1 = viewDividerSensor1;
  }

  @NonNull
  public static Module0077FragmentSensorHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the component overload using the library's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static Module0077FragmentSensorHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If root is given and attachToRoot is false, root only supplies layout parameters for the
    // inflated root.
    return ViewDataBinding.<Module0077FragmentSensorHelpBinding>inflateInternal(inflater, R.layout.module_0077_fragment_sensor_help, root, attachToRoot, component);
  }

  @NonNull
  public static Module0077FragmentSensorHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static Module0077FragmentSensorHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller adds getRoot() to a container
    // itself.
    return ViewDataBinding.<Module0077FragmentSensorHelpBinding>inflateInternal(inflater, R.layout.module_0077_fragment_sensor_help, null, false, component);
  }

  @NonNull
  public static Module0077FragmentSensorHelpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static Module0077FragmentSensorHelpBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from the sensor help layout for the cast to hold.
    return (Module0077FragmentSensorHelpBinding)bind(component, view, R.layout.module_0077_fragment_sensor_help);
  }
}
