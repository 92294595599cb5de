/*
 * Declares typed handles for the ride record detail layout and the view model bound to it, and
 * offers static factories that inflate or bind that layout and return the binding. Every factory
 * ends in ViewDataBinding's inflateInternal or bind with the same layout resource, so the object
 * returned is the concrete subclass that the data binding component creates for that layout. The
 * three ItemRideRecordDetailBinding fields are bindings of included rows, not plain views, so
 * callers reach the rows' own views and variables through them. Setting the view model is left
 * abstract: the subclass stores it in mViewModel and schedules a rebind.
 */
package com.callatro.navigation.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.amap.api.navi.AMapNaviView;
import com.callatro.navigation.lib.R;
import com.callatro.navigation.lib.fragment.detail.RideRecordDetailViewModel;

public abstract class FragmentRideRecordDetailBinding extends ViewDataBinding {
  @NonNull
  public final AMapNaviView amapNaviView;

  @NonNull
  public final ConstraintLayout clRideRecordDetailShare;

  @NonNull
  public final CardView cvRideRecordDetail;

  @NonNull
  public final Guideline glRideRecordDetail;

  @NonNull
  public final ImageView ivRideRecordDetailBack;

  @NonNull
  public final ImageView ivRideRecordDetailBottomShare;

  @NonNull
  public final ImageView ivRideRecordDetailShare;

  /**
   * Binding of an included row layout; it keeps its own variables and pending changes, which the
   * parent binding invalidates and executes.
   */
  @NonNull
  public final ItemRideRecordDetailBinding layoutRideRecordDetailAvgSpeed;

  @NonNull
  public final ItemRideRecordDetailBinding layoutRideRecordDetailMaxSpeed;

  @NonNull
  public final ItemRideRecordDetailBinding layoutRideRecordDetailTime;

  @NonNull
  public final TextView tvRecordDetailDistance;

  @NonNull
  public final TextView tvRecordDetailTime;

  @NonNull
  public final TextView tvRideRecordDetailShare;

  @NonNull
  public final TextView tvRideRecordDetailShareTips;

  /**
   * Written only by the subclass's setViewModel; getViewModel returns it unchanged, so it is null
   * until a model is set.
   */
  @Bindable
  protected RideRecordDetailViewModel mViewModel;

  /**
   * Receives views the subclass has already resolved from its bindings array; _localFieldCount is
   * the number of observable slots the base class tracks for change notifications.
   */
  protected FragmentRideRecordDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AMapNaviView amapNaviView, ConstraintLayout clRideRecordDetailShare,
      CardView cvRideRecordDetail, Guideline glRideRecordDetail, ImageView ivRideRecordDetailBack,
      ImageView ivRideRecordDetailBottomShare, ImageView ivRideRecordDetailShare,
      ItemRideRecordDetailBinding layoutRideRecordDetailAvgSpeed,
      ItemRideRecordDetailBinding layoutRideRecordDetailMaxSpeed,
      ItemRideRecordDetailBinding layoutRideRecordDetailTime, TextView tvRecordDetailDistance,
      TextView tvRecordDetailTime, TextView tvRideRecordDetailShare,
      TextView tvRideRecordDetailShareTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amapNaviView = amapNaviView;
    this.clRideRecordDetailShare = clRideRecordDetailShare;
    this.cvRideRecordDetail = cvRideRecordDetail;
    this.glRideRecordDetail = glRideRecordDetail;
    this.ivRideRecordDetailBack = ivRideRecordDetailBack;
    this.ivRideRecordDetailBottomShare = ivRideRecordDetailBottomShare;
    this.ivRideRecordDetailShare = ivRideRecordDetailShare;
    this.layoutRideRecordDetailAvgSpeed = layoutRideRecordDetailAvgSpeed;
    this.layoutRideRecordDetailMaxSpeed = layoutRideRecordDetailMaxSpeed;
    this.layoutRideRecordDetailTime = layoutRideRecordDetailTime;
    this.tvRecordDetailDistance = tvRecordDetailDistance;
    this.tvRecordDetailTime = tvRecordDetailTime;
    this.tvRideRecordDetailShare = tvRideRecordDetailShare;
    this.tvRideRecordDetailShareTips = tvRideRecordDetailShareTips;
  }

  public abstract void setViewModel(@Nullable RideRecordDetailViewModel viewModel);

  @Nullable
  public RideRecordDetailViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the process-wide default binding component; root supplies layout params, and attachToRoot
   * decides whether the inflated view is added to it.
   */
  @NonNull
  public static FragmentRideRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRideRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRideRecordDetailBinding>inflateInternal(inflater, R.layout.fragment_ride_record_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRideRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRideRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a container itself.
    return ViewDataBinding.<FragmentRideRecordDetailBinding>inflateInternal(inflater, R.layout.fragment_ride_record_detail, null, false, component);
  }

  /**
   * Wraps a view that has already been inflated; the cast in the overload below assumes the view
   * is the root of fragment_ride_record_detail.
   */
  public static FragmentRideRecordDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRideRecordDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentRideRecordDetailBinding)bind(component, view, R.layout.fragment_ride_record_detail);
  }
}
