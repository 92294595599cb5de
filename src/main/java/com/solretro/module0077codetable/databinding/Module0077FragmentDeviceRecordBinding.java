/*
 * Declares the typed view holder for the device-record fragment layout: a recycler, an included
 * toolbar, title labels and pairs of value and unit text views for each overview figure, plus the
 * bound DeviceRecordViewModel. The view references are final and set once by the protected
 * constructor, which a concrete subclass calls after it has resolved the views; that subclass also
 * supplies setViewModel. The static inflate and bind methods are the entry points. The short forms
 * pass DataBindingUtil's default component to the longer forms, which create or attach the binding
 * for the module_0077_fragment_device_record layout.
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
import androidx.recyclerview.widget.RecyclerView;

import com.solretro.module0077codetable.R;
import com.solretro.module0077codetable.ui.deviceRecord.DeviceRecordViewModel;
import com.normevik.modulebase.databinding.ToolbarBaseBinding;

public abstract class Module0077FragmentDeviceRecordBinding extends ViewDataBinding {
  /**
   * Views taken from the layout by the subclass; each is non-null and fixed for the life of the
   * binding.
   */
  @NonNull
  public final RecyclerView rvDeviceRecord;

  @NonNull
  public final ToolbarBaseBinding tbDeviceRecord;

  /**
   * Overview figures come in pairs: a value view and a matching Unit view for the same quantity,
   * repeated down to the start longitude.
   */
  @NonNull
  public final TextView tvDeviceOverviewAllTime;

  @NonNull
  public final TextView tvDeviceOverviewAllTimeUnit;

  @NonNull
  public final TextView tvDeviceOverviewAvgSpeed;

  @NonNull
  public final TextView tvDeviceOverviewAvgSpeedUnit;

  @NonNull
  public final TextView tvDeviceOverviewCalories;

  @NonNull
  public final TextView tvDeviceOverviewCaloriesUnit;

  @NonNull
  public final TextView tvDeviceOverviewClimb;

  @NonNull
  public final TextView tvDeviceOverviewClimbUnit;

  @NonNull
  public final TextView tvDeviceOverviewDistance;

  @NonNull
  public final TextView tvDeviceOverviewDistanceUnit;

  @NonNull
  public final TextView tvDeviceOverviewEndLatitude;

  @NonNull
  public final TextView tvDeviceOverviewEndLatitudeUnit;

  @NonNull
  public final TextView tvDeviceOverviewEndLongitude;

  @NonNull
  public final TextView tvDeviceOverviewEndLongitudeUnit;

  @NonNull
  public final TextView tvDeviceOverviewHeartRate;

  @NonNull
  public final TextView tvDeviceOverviewHeartRateUnit;

  @NonNull
  public final TextView tvDeviceOverviewMaxSpeed;

  @NonNull
  public final TextView tvDeviceOverviewMaxSpeedUnit;

  @NonNull
  public final TextView tvDeviceOverviewRodeTime;

  @NonNull
  public final TextView tvDeviceOverviewRodeTimeUnit;

  @NonNull
  public final TextView tvDeviceOverviewStartLatitude;

  @NonNull
  public final TextView tvDeviceOverviewStartLatitudeUnit;

  @NonNull
  public final TextView tvDeviceOverviewStartLongitude;

  @NonNull
  public final TextView tvDeviceOverviewStartLongitudeUnit;

  @NonNull
  public final TextView tvDeviceRecordDetailTitle;

  @NonNull
  public final TextView tvDeviceRecordOverviewTitle;

  /**
   * This class never assigns it, so it stays null until a subclass stores a view model.
   */
  @Bindable
  protected DeviceRecordViewModel mViewModel;

  /**
   * _localFieldCount goes to the base class, which sizes its table of observed fields from it;
   * each view argument is stored as given in the final field of the same name.
   */
  protected Module0077FragmentDeviceRecordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvDeviceRecord, ToolbarBaseBinding tbDeviceRecord,
      TextView tvDeviceOverviewAllTime, TextView tvDeviceOverviewAllTimeUnit,
      TextView tvDeviceOverviewAvgSpeed, TextView tvDeviceOverviewAvgSpeedUnit,
      TextView tvDeviceOverviewCalories, TextView tvDeviceOverviewCaloriesUnit,
      TextView tvDeviceOverviewClimb, TextView tvDeviceOverviewClimbUnit,
      TextView tvDeviceOverviewDistance, TextView tvDeviceOverviewDistanceUnit,
      TextView tvDeviceOverviewEndLatitude, TextView tvDeviceOverviewEndLatitudeUnit,
      TextView tvDeviceOverviewEndLongitude, TextView tvDeviceOverviewEndLongitudeUnit,
      TextView tvDeviceOverviewHeartRate, TextView tvDeviceOverviewHeartRateUnit,
      TextView tvDeviceOverviewMaxSpeed, TextView tvDeviceOverviewMaxSpeedUnit,
      TextView tvDeviceOverviewRodeTime, TextView tvDeviceOverviewRodeTimeUnit,
      TextView tvDeviceOverviewStartLatitude, TextView tvDeviceOverviewStartLatitudeUnit,
      TextView tvDeviceOverviewStartLongitude, TextView tvDeviceOverviewStartLongitudeUnit,
      TextView tvDeviceRecordDetailTitle, TextView tvDeviceRecordOverviewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvDeviceRecord = rvDeviceRecord;
    this.tbDeviceRecord = tbDeviceRecord;
    this.tvDeviceOverviewAllTime = tvDeviceOverviewAllTime;
    this.tvDeviceOverviewAllTimeUnit = tvDeviceOverviewAllTimeUnit;
    this.tvDeviceOverviewAvgSpeed = tvDeviceOverviewAvgSpeed;
    this.tvDeviceOverviewAvgSpeedUnit = tvDeviceOverviewAvgSpeedUnit;
    this.tvDeviceOverviewCalories = tvDeviceOverviewCalories;
    this.tvDeviceOverviewCaloriesUnit = tvDeviceOverviewCaloriesUnit;
    this.tvDeviceOverviewClimb = tvDeviceOverviewClimb;
    this.tvDeviceOverviewClimbUnit = tvDeviceOverviewClimbUnit;
    this.tvDeviceOverviewDistance = tvDeviceOverviewDistance;
    this.tvDeviceOverviewDistanceUnit = tvDeviceOverviewDistanceUnit;
    this.tvDeviceOverviewEndLatitude = tvDeviceOverviewEndLatitude;
    this.tvDeviceOverviewEndLatitudeUnit = tvDeviceOverviewEndLatitudeUnit;
    this.tvDeviceOverviewEndLongitude = tvDeviceOverviewEndLongitude;
    this.tvDeviceOverviewEndLongitudeUnit = tvDeviceOverviewEndLongitudeUnit;
    this.tvDeviceOverviewHeartRate = tvDeviceOverviewHeartRate;
    this.tvDeviceOverviewHeartRateUnit = tvDeviceOverviewHeartRateUnit;
    this.tvDeviceOverviewMaxSpeed = tvDeviceOverviewMaxSpeed;
    this.tvDeviceOverviewMaxSpeedUnit = tvDeviceOverviewMaxSpeedUnit;
    this.tvDeviceOverviewRodeTime = tvDeviceOverviewRodeTime;
    this.tvDeviceOverviewRodeTimeUnit = tvDeviceOverviewRodeTimeUnit;
    this.tvDeviceOverviewStartLatitude = tvDeviceOverviewStartLatitude;
    this.tvDeviceOverviewStartLatitudeUnit = tvDeviceOverviewStartLatitudeUnit;
    this.tvDeviceOverviewStartLongitude = tvDeviceOverviewStartLongitude;
    this.tvDeviceOverviewStartLongitudeUnit = tvDeviceOverviewStartLongitudeUnit;
    this.tvDeviceRecordDetailTitle = tvDeviceRecordDetailTitle;
    this.tvDeviceRecordOverviewTitle = tvDeviceRecordOverviewTitle;
  }

  /**
   * Implemented by the concrete binding; the annotation allows null to be passed.
   */
  public abstract void setViewModel(@Nullable DeviceRecordViewModel viewModel);

  /**
   * Returns whatever a subclass last stored, or null before any view model is set.
   */
  @Nullable
  public DeviceRecordViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates the layout with no parent, using the default component.
   */
  @NonNull
  public static Module0077FragmentDeviceRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets the caller choose the parent and whether to attach to it. When attachToRoot is false,
   * root only supplies layout params.
   */
  @NonNull
  public static Module0077FragmentDeviceRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Overload that takes an explicit component; inflateInternal inflates the given layout id and
   * returns the binding typed as this class.
   */
  @Deprecated
  @NonNull
  public static Module0077FragmentDeviceRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<Module0077FragmentDeviceRecordBinding>inflateInternal(inflater, R.layout.module_0077_fragment_device_record, root, attachToRoot, component);
  }

  /**
   * Same as the overload above, with no parent and attachToRoot false, so the returned root view
   * is left unattached.
   */
  @Deprecated
  @NonNull
  public static Module0077FragmentDeviceRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<Module0077FragmentDeviceRecordBinding>inflateInternal(inflater, R.layout.module_0077_fragment_device_record, null, false, component);
  }

  /**
   * Binds a view that was already inflated from this layout, using the default component.
   */
  @NonNull
  public static Module0077FragmentDeviceRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static Module0077FragmentDeviceRecordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind is given this layout's id, and its result is cast to this type.
    return (Module0077FragmentDeviceRecordBinding)bind(component, view, R.layout.module_0077_fragment_device_record);
  }
}
