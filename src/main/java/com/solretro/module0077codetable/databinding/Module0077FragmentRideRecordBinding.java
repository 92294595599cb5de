/*
 * Abstract binding for the ride-record screen. It holds the located views, three bindable
 * variables with getters and abstract setters that a concrete subclass implements. The static
 * inflate and bind methods all go through ViewDataBinding with the layout
 * module_0077_fragment_ride_record. The overloads without a component use DataBindingUtil's
 * default component.
 */
package com.solretro.module0077codetable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.callatro.navigation.lib.base.DataBinder;
import com.solretro.module0077codetable.R;
import com.solretro.module0077codetable.ui.rideRecord.RideRecordViewModel;
import com.normevik.modulebase.databinding.ToolbarBaseBinding;

public abstract class Module0077FragmentRideRecordBinding extends ViewDataBinding {

  @NonNull

  public final ConstraintLayout clMainRecord;

  @NonNull

  public final RecyclerView rvRideRecordList;

  @NonNull

  public final RecyclerView rvRideRecordMonth;

  @NonNull

  public final ToolbarBaseBinding tbTitle;

  @NonNull

  public final TextView tvRideRecordYear;

  /**
   * Written by the subclass setters. The getters below only read it.
   */
  @Bindable
  protected DataBinder mMonthBinder;

  @Bindable
  protected DataBinder mRecordBinder;

  @Bindable
  protected RideRecordViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks. The views arrive
   * already located, so this constructor only stores them.
   */
  protected Module0077FragmentRideRecordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clMainRecord, RecyclerView rvRideRecordList,
      RecyclerView rvRideRecordMonth, ToolbarBaseBinding tbTitle, TextView tvRideRecordYear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMainRecord = clMainRecord;
    this.rvRideRecordList = rvRideRecordList;
    this.rvRideRecordMonth = rvRideRecordMonth;
    this.tbTitle = tbTitle;
    this.tvRideRecordYear = tvRideRecordYear;
  }

  public abstract void setMonthBinder(@Nullable DataBinder monthBinder);

  public abstract void setRecordBinder(@Nullable DataBinder recordBinder);

  public abstract void setViewModel(@Nullable RideRecordViewModel viewModel);

  @Nullable
  public DataBinder getMonthBinder() {
    return mMonthBinder;
  }

  @Nullable
  public DataBinder getRecordBinder() {
    return mRecordBinder;
  }

  @Nullable
  public RideRecordViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static Module0077FragmentRideRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form using the default component. When attachToRoot is false, root
    // only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Module0077FragmentRideRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fixed layout and returns its generated binding.
    return ViewDataBinding.<Module0077FragmentRideRecordBinding>inflateInternal(inflater, R.layout.module_0077_fragment_ride_record, root, attachToRoot, component);
  }

  @NonNull
  public static Module0077FragmentRideRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Module0077FragmentRideRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is not attached to one and gets no parent layout parameters.
    return ViewDataBinding.<Module0077FragmentRideRecordBinding>inflateInternal(inflater, R.layout.module_0077_fragment_ride_record, null, false, component);
  }

  @NonNull
  public static Module0077FragmentRideRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Module0077FragmentRideRecordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view that was already inflated from this layout. The cast relies on the view coming
    // from this layout.
    return (Module0077FragmentRideRecordBinding)bind(component, view, R.layout.module_0077_fragment_ride_record);
  }
}
