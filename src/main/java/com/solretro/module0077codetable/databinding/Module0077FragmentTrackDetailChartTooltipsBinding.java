/*
 * Binds the chart tooltip layout: a BLConstraintLayout container and seven TextViews for altitude,
 * cadence, distance, slope, speed, temperature and time. It also carries three bindable variables,
 * a CodeTableRecordDetailData plus the flags dataUnitIsImperial and currentUnitIsImperial, which
 * go in through abstract setters and come back through plain getters. Instances come from inflate
 * or bind on R.layout.module_0077_fragment_track_detail_chart_tooltips.
 */
package com.solretro.module0077codetable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solretro.module0077codetable.R;
import com.noober.background.view.BLConstraintLayout;
import com.normevik.greendaolib.bean.CodeTableRecordDetailData;

public abstract class Module0077FragmentTrackDetailChartTooltipsBinding extends ViewDataBinding {
  /**
   * Container for the tooltip; all eight view fields are final and assigned only in the
   * constructor.
   */
  @NonNull
  public final BLConstraintLayout clTrackDetailChartAltitudeSelected;

  @NonNull
  public final TextView clTrackDetailChartAltitudeSelectedAltitude;

  @NonNull
  public final TextView clTrackDetailChartAltitudeSelectedCadence;

  @NonNull
  public final TextView clTrackDetailChartAltitudeSelectedDistance;

  @NonNull
  public final TextView clTrackDetailChartAltitudeSelectedSlope;

  @NonNull
  public final TextView clTrackDetailChartAltitudeSelectedSpeed;

  @NonNull
  public final TextView clTrackDetailChartAltitudeSelectedTemperature;

  @NonNull
  public final TextView clTrackDetailChartAltitudeSelectedTime;

  /**
   * Nullable, so a binding may exist with no record selected; getSelectedData then returns null.
   */
  @Bindable
  protected CodeTableRecordDetailData mSelectedData;

  /**
   * As a primitive boolean this flag can never be null, unlike mSelectedData, so neither its
   * setter nor its getter carries a nullability annotation.
   */
  @Bindable
  protected boolean mDataUnitIsImperial;

  /**
   * Separate from mDataUnitIsImperial, so the two flags can hold different values at the same
   * time.
   */
  @Bindable
  protected boolean mCurrentUnitIsImperial;

  protected Module0077FragmentTrackDetailChartTooltipsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BLConstraintLayout clTrackDetailChartAltitudeSelected,
      TextView clTrackDetailChartAltitudeSelectedAltitude,
      TextView clTrackDetailChartAltitudeSelectedCadence,
      TextView clTrackDetailChartAltitudeSelectedDistance,
      TextView clTrackDetailChartAltitudeSelectedSlope,
      TextView clTrackDetailChartAltitudeSelectedSpeed,
      TextView clTrackDetailChartAltitudeSelectedTemperature,
      TextView clTrackDetailChartAltitudeSelectedTime) {
    // super must run before the fields are assigned; it sizes the observed-field table from
    // _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.clTrackDetailChartAltitudeSelected = clTrackDetailChartAltitudeSelected;
    this.clTrackDetailChartAltitudeSelectedAltitude = clTrackDetailChartAltitudeSelectedAltitude;
    this.clTrackDetailChartAltitudeSelectedCadence = clTrackDetailChartAltitudeSelectedCadence;
    this.clTrackDetailChartAltitudeSelectedDistance = clTrackDetailChartAltitudeSelectedDistance;
    this.clTrackDetailChartAltitudeSelectedSlope = clTrackDetailChartAltitudeSelectedSlope;
    this.clTrackDetailChartAltitudeSelectedSpeed = clTrackDetailChartAltitudeSelectedSpeed;
    this.clTrackDetailChartAltitudeSelectedTemperature = clTrackDetailChartAltitudeSelectedTemperature;
    this.clTrackDetailChartAltitudeSelectedTime = clTrackDetailChartAltitudeSelectedTime;
  }

  /**
   * The implementing subclass decides how the TextViews react to a new record or to null.
   */
  public abstract void setSelectedData(@Nullable CodeTableRecordDetailData selectedData);

  @Nullable
  public CodeTableRecordDetailData getSelectedData() {
    return mSelectedData;
  }

  /**
   * Abstract like the other setters; the getter reflects the value only if the implementation
   * writes mDataUnitIsImperial.
   */
  public abstract void setDataUnitIsImperial(boolean dataUnitIsImperial);

  public boolean getDataUnitIsImperial() {
    return mDataUnitIsImperial;
  }

  /**
   * The three setters are independent, so the tooltip may be updated one variable at a time.
   */
  public abstract void setCurrentUnitIsImperial(boolean currentUnitIsImperial);

  public boolean getCurrentUnitIsImperial() {
    return mCurrentUnitIsImperial;
  }

  @NonNull
  public static Module0077FragmentTrackDetailChartTooltipsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object
   **/
  @NonNull
  @Deprecated
  public static Module0077FragmentTrackDetailChartTooltipsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates the tooltip layout through the runtime. When attachToRoot is true, the result is
    // also added to root.
    return ViewDataBinding.<Module0077FragmentTrackDetailChartTooltipsBinding>inflateInternal(inflater, R.layout.module_0077_fragment_track_detail_chart_tooltips, root, attachToRoot, component);
  }

  @NonNull
  public static Module0077FragmentTrackDetailChartTooltipsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // For use without a parent; it continues with a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object
   **/
  @NonNull
  @Deprecated
  public static Module0077FragmentTrackDetailChartTooltipsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<Module0077FragmentTrackDetailChartTooltipsBinding>inflateInternal(inflater, R.layout.module_0077_fragment_track_detail_chart_tooltips, null, false, component);
  }

  @NonNull
  public static Module0077FragmentTrackDetailChartTooltipsBinding bind(@NonNull View view) {
    // Wraps an existing tooltip hierarchy without inflating it again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object
   **/
  @NonNull
  @Deprecated
  public static Module0077FragmentTrackDetailChartTooltipsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The runtime resolves the binding class from the layout id, and the cast is unchecked here.
    // The view must come from module_0077_fragment_track_detail_chart_tooltips.
    return (Module0077FragmentTrackDetailChartTooltipsBinding)bind(component, view, R.layout.module_0077_fragment_track_detail_chart_tooltips);
  }
}
