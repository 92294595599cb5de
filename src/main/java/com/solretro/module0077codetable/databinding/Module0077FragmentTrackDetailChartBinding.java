/*
 * Binds the track-detail chart layout. It holds direct references to the layout's five
 * ElinkAltitudeView charts, a loading ProgressBar, four divider TextViews, and the title, average
 * and maximum TextViews beside each chart, plus two bindable view models. An instance comes from
 * inflate or bind, which both hand R.layout.module_0077_fragment_track_detail_chart to the data
 * binding runtime. View models then go in through the abstract setters, and the getters return
 * whatever is held in the matching protected fields.
 */
package com.solretro.module0077codetable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solretro.module0077codetable.R;
import com.solretro.module0077codetable.ui.trackDetail.TrackDetailViewModel;
import com.solretro.module0077codetable.ui.trackDetail.chart.TrackDetailChartViewModel;
import com.solretro.view.ElinkAltitudeView;

/**
 * Abstract because the abstract setters need a concrete subclass to implement them; this type only
 * exposes the views, the bindable variables and the factory methods.
 */
public abstract class Module0077FragmentTrackDetailChartBinding extends ViewDataBinding {
  /**
   * Every view field is final and set exactly once in the constructor, so one binding refers to
   * the same view instances for its whole life.
   */
  @NonNull
  public final ElinkAltitudeView eavTrackDetailChartAltitude;

  @NonNull
  public final ElinkAltitudeView eavTrackDetailChartCadence;

  @NonNull
  public final ElinkAltitudeView eavTrackDetailChartSlope;

  @NonNull
  public final ElinkAltitudeView eavTrackDetailChartSpeed;

  @NonNull
  public final ElinkAltitudeView eavTrackDetailChartTemperature;

  /**
   * Nothing in this class changes the progress bar's state; callers or the implementing subclass
   * must toggle it.
   */
  @NonNull
  public final ProgressBar pbTrackDetailChartLoading;

  @NonNull
  public final TextView tvDivider2;

  @NonNull
  public final TextView tvDivider3;

  @NonNull
  public final TextView tvDivider4;

  @NonNull
  public final TextView tvDivider5;

  @NonNull
  public final TextView tvTrackDetailChartAltitudeTitle;

  @NonNull
  public final TextView tvTrackDetailChartCadenceAvg;

  @NonNull
  public final TextView tvTrackDetailChartCadenceAvgTitle;

  @NonNull
  public final TextView tvTrackDetailChartCadenceMax;

  @NonNull
  public final TextView tvTrackDetailChartCadenceMaxTitle;

  @NonNull
  public final TextView tvTrackDetailChartCadenceTitle;

  @NonNull
  public final TextView tvTrackDetailChartSlopeAvg;

  @NonNull
  public final TextView tvTrackDetailChartSlopeAvgTitle;

  @NonNull
  public final TextView tvTrackDetailChartSlopeMax;

  @NonNull
  public final TextView tvTrackDetailChartSlopeMaxTitle;

  @NonNull
  public final TextView tvTrackDetailChartSlopeTitle;

  @NonNull
  public final TextView tvTrackDetailChartSpeedAvg;

  @NonNull
  public final TextView tvTrackDetailChartSpeedAvgTitle;

  @NonNull
  public final TextView tvTrackDetailChartSpeedMax;

  @NonNull
  public final TextView tvTrackDetailChartSpeedMaxTitle;

  @NonNull
  public final TextView tvTrackDetailChartSpeedTitle;

  @NonNull
  public final TextView tvTrackDetailChartTemperatureAvg;

  @NonNull
  public final TextView tvTrackDetailChartTemperatureAvgTitle;

  @NonNull
  public final TextView tvTrackDetailChartTemperatureMax;

  @NonNull
  public final TextView tvTrackDetailChartTemperatureMaxTitle;

  @NonNull
  public final TextView tvTrackDetailChartTemperatureTitle;

  @Bindable
  protected TrackDetailChartViewModel mViewModel;

  /**
   * A second variable, separate from mViewModel, so the layout can read from both the chart view
   * model and the main track-detail view model at the same time.
   */
  @Bindable
  protected TrackDetailViewModel mMainViewModel;

  protected Module0077FragmentTrackDetailChartBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ElinkAltitudeView eavTrackDetailChartAltitude,
      ElinkAltitudeView eavTrackDetailChartCadence, ElinkAltitudeView eavTrackDetailChartSlope,
      ElinkAltitudeView eavTrackDetailChartSpeed,
      ElinkAltitudeView eavTrackDetailChartTemperature, ProgressBar pbTrackDetailChartLoading,
      TextView tvDivider2, TextView tvDivider3, TextView tvDivider4, TextView tvDivider5,
      TextView tvTrackDetailChartAltitudeTitle, TextView tvTrackDetailChartCadenceAvg,
      TextView tvTrackDetailChartCadenceAvgTitle, TextView tvTrackDetailChartCadenceMax,
      TextView tvTrackDetailChartCadenceMaxTitle, TextView tvTrackDetailChartCadenceTitle,
      TextView tvTrackDetailChartSlopeAvg, TextView tvTrackDetailChartSlopeAvgTitle,
      TextView tvTrackDetailChartSlopeMax, TextView tvTrackDetailChartSlopeMaxTitle,
      TextView tvTrackDetailChartSlopeTitle, TextView tvTrackDetailChartSpeedAvg,
      TextView tvTrackDetailChartSpeedAvgTitle, TextView tvTrackDetailChartSpeedMax,
      TextView tvTrackDetailChartSpeedMaxTitle, TextView tvTrackDetailChartSpeedTitle,
      TextView tvTrackDetailChartTemperatureAvg, TextView tvTrackDetailChartTemperatureAvgTitle,
      TextView tvTrackDetailChartTemperatureMax, TextView tvTrackDetailChartTemperatureMaxTitle,
      TextView tvTrackDetailChartTemperatureTitle) {
    // super must run first. It records the binding component and root view and sizes the table of
    // observed local fields from _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    // Arguments are stored without null checks. The @NonNull contract depends on the caller
    // passing views found in the inflated layout, in this exact parameter order.
    this.eavTrackDetailChartAltitude = eavTrackDetailChartAltitude;
    this.eavTrackDetailChartCadence = eavTrackDetailChartCadence;
    this.eavTrackDetailChartSlope = eavTrackDetailChartSlope;
    this.eavTrackDetailChartSpeed = eavTrackDetailChartSpeed;
    this.eavTrackDetailChartTemperature = eavTrackDetailChartTemperature;
    this.pbTrackDetailChartLoading = pbTrackDetailChartLoading;
    this.tvDivider2 = tvDivider2;
    this.tvDivider3 = tvDivider3;
    this.tvDivider4 = tvDivider4;
    this.tvDivider5 = tvDivider5;
    this.tvTrackDetailChartAltitudeTitle = tvTrackDetailChartAltitudeTitle;
    this.tvTrackDetailChartCadenceAvg = tvTrackDetailChartCadenceAvg;
    this.tvTrackDetailChartCadenceAvgTitle = tvTrackDetailChartCadenceAvgTitle;
    this.tvTrackDetailChartCadenceMax = tvTrackDetailChartCadenceMax;
    this.tvTrackDetailChartCadenceMaxTitle = tvTrackDetailChartCadenceMaxTitle;
    this.tvTrackDetailChartCadenceTitle = tvTrackDetailChartCadenceTitle;
    this.tvTrackDetailChartSlopeAvg = tvTrackDetailChartSlopeAvg;
    this.tvTrackDetailChartSlopeAvgTitle = tvTrackDetailChartSlopeAvgTitle;
    this.tvTrackDetailChartSlopeMax = tvTrackDetailChartSlopeMax;
    this.tvTrackDetailChartSlopeMaxTitle = tvTrackDetailChartSlopeMaxTitle;
    this.tvTrackDetailChartSlopeTitle = tvTrackDetailChartSlopeTitle;
    this.tvTrackDetailChartSpeedAvg = tvTrackDetailChartSpeedAvg;
    this.tvTrackDetailChartSpeedAvgTitle = tvTrackDetailChartSpeedAvgTitle;
    this.tvTrackDetailChartSpeedMax = tvTrackDetailChartSpeedMax;
    this.tvTrackDetailChartSpeedMaxTitle = tvTrackDetailChartSpeedMaxTitle;
    this.tvTrackDetailChartSpeedTitle = tvTrackDetailChartSpeedTitle;
    this.tvTrackDetailChartTemperatureAvg = tvTrackDetailChartTemperatureAvg;
    this.tvTrackDetailChartTemperatureAvgTitle = tvTrackDetailChartTemperatureAvgTitle;
    this.tvTrackDetailChartTemperatureMax = tvTrackDetailChartTemperatureMax;
    this.tvTrackDetailChartTemperatureMaxTitle = tvTrackDetailChartTemperatureMaxTitle;
    this.tvTrackDetailChartTemperatureTitle = tvTrackDetailChartTemperatureTitle;
  }

  /**
   * Null is an allowed value here. What the views do with a null view model depends on the
   * implementing subclass.
   */
  public abstract void setViewModel(@Nullable TrackDetailChartViewModel viewModel);

  @Nullable
  public TrackDetailChartViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Independent of setViewModel, so the two view models may be set in either order.
   */
  public abstract void setMainViewModel(@Nullable TrackDetailViewModel mainViewModel);

  @Nullable
  public TrackDetailViewModel getMainViewModel() {
    return mMainViewModel;
  }

  /**
   * A convenience overload that fills in DataBindingUtil's process-wide default component, which
   * is null unless the app has set one.
   */
  @NonNull
  public static Module0077FragmentTrackDetailChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object
   **/
  @NonNull
  @Deprecated
  public static Module0077FragmentTrackDetailChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout through the runtime and wraps it. With attachToRoot true, the new
    // hierarchy is also added to root.
    return ViewDataBinding.<Module0077FragmentTrackDetailChartBinding>inflateInternal(inflater, R.layout.module_0077_fragment_track_detail_chart, root, attachToRoot, component);
  }

  @NonNull
  public static Module0077FragmentTrackDetailChartBinding inflate(@NonNull LayoutInflater inflater) {
    // Used when no parent is known. It delegates with a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object
   **/
  @NonNull
  @Deprecated
  public static Module0077FragmentTrackDetailChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, LayoutInflater does not apply the layout's root layout_ attributes until
    // the view is added to a parent.
    return ViewDataBinding.<Module0077FragmentTrackDetailChartBinding>inflateInternal(inflater, R.layout.module_0077_fragment_track_detail_chart, null, false, component);
  }

  @NonNull
  public static Module0077FragmentTrackDetailChartBinding bind(@NonNull View view) {
    // Wraps a view hierarchy that already exists, without inflating it again, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object
   **/
  @NonNull
  @Deprecated
  public static Module0077FragmentTrackDetailChartBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The runtime looks up the binding class registered for this layout id. The result is cast
    // without any check here, so the view must come from module_0077_fragment_track_detail_chart.
    return (Module0077FragmentTrackDetailChartBinding)bind(component, view, R.layout.module_0077_fragment_track_detail_chart);
  }
}
