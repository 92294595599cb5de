/*
 * Declares the typed handle for the fragment_navi layout: one final field per view the layout
 * exposes, three nested ItemNaviInfoBinding handles for the distance, speed and time rows, and a
 * bindable NaviViewModel slot. Callers get an instance through inflate or bind, which resolve the
 * concrete binding for R.layout.fragment_navi, and then hand it a model through setViewModel. The
 * concrete subclass turns that model's data into view updates.
 */
package com.callatro.navigation.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.amap.api.navi.AMapNaviView;
import com.callatro.navigation.lib.R;
import com.callatro.navigation.lib.fragment.navi.NaviViewModel;
import com.callatro.navigation.lib.widget.SliderButton;

public abstract class FragmentNaviBinding extends ViewDataBinding {
  @NonNull
  public final AMapNaviView amapNaviView;

  @NonNull
  public final Barrier barrierMiddle;

  @NonNull
  public final ConstraintLayout clBattery;

  @NonNull
  public final ConstraintLayout clNaviBottom;

  @NonNull
  public final ConstraintLayout clNaviMiddle;

  @NonNull
  public final ConstraintLayout clNaviOperate;

  @NonNull
  public final ConstraintLayout consNaviBleStatus;

  @NonNull
  public final Guideline glVertical;

  @NonNull
  public final ImageView ivBattery;

  @NonNull
  public final ImageView ivNaviExpand;

  @NonNull
  public final ImageView ivNaviLight;

  /**
   * The three rows are separate bindings of the same item layout rather than plain views, so their
   * unit and value are set through them, and their own pending bindings must be flushed together
   * with this one's.
   */
  @NonNull
  public final ItemNaviInfoBinding layoutNaviDistance;

  @NonNull
  public final ItemNaviInfoBinding layoutNaviSpeed;

  @NonNull
  public final ItemNaviInfoBinding layoutNaviTime;

  @NonNull
  public final ConstraintLayout routePlanning;

  @NonNull
  public final SliderButton sliderStopNavi;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvNaviBleStatus;

  @NonNull
  public final TextView tvNaviGear;

  @Bindable
  protected NaviViewModel mViewModel;

  protected FragmentNaviBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AMapNaviView amapNaviView, Barrier barrierMiddle, ConstraintLayout clBattery,
      ConstraintLayout clNaviBottom, ConstraintLayout clNaviMiddle, ConstraintLayout clNaviOperate,
      ConstraintLayout consNaviBleStatus, Guideline glVertical, ImageView ivBattery,
      ImageView ivNaviExpand, ImageView ivNaviLight, ItemNaviInfoBinding layoutNaviDistance,
      ItemNaviInfoBinding layoutNaviSpeed, ItemNaviInfoBinding layoutNaviTime,
      ConstraintLayout routePlanning, SliderButton sliderStopNavi, TextView tvBattery,
      TextView tvNaviBleStatus, TextView tvNaviGear) {
    // The superclass receives the binding component, the root view and the count of observable
    // slots. The view arguments arrive already resolved and are stored unchanged, so their order
    // must match the subclass's call.
    super(_bindingComponent, _root, _localFieldCount);
    this.amapNaviView = amapNaviView;
    this.barrierMiddle = barrierMiddle;
    this.clBattery = clBattery;
    this.clNaviBottom = clNaviBottom;
    this.clNaviMiddle = clNaviMiddle;
    this.clNaviOperate = clNaviOperate;
    this.consNaviBleStatus = consNaviBleStatus;
    this.glVertical = glVertical;
    this.ivBattery = ivBattery;
    this.ivNaviExpand = ivNaviExpand;
    this.ivNaviLight = ivNaviLight;
    this.layoutNaviDistance = layoutNaviDistance;
    this.layoutNaviSpeed = layoutNaviSpeed;
    this.layoutNaviTime = layoutNaviTime;
    this.routePlanning = routePlanning;
    this.sliderStopNavi = sliderStopNavi;
    this.tvBattery = tvBattery;
    this.tvNaviBleStatus = tvNaviBleStatus;
    this.tvNaviGear = tvNaviGear;
  }

  public abstract void setViewModel(@Nullable NaviViewModel viewModel);

  @Nullable
  public NaviViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentNaviBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component and, through the deprecated overload, no parent, so the
    // root is returned detached and without parent layout params.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNaviBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNaviBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the next overload; inflateInternal inflates
    // R.layout.fragment_navi and returns its binding, attaching to root only when attachToRoot is
    // true.
    return ViewDataBinding.<FragmentNaviBinding>inflateInternal(inflater, R.layout.fragment_navi, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentNaviBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNaviBinding>inflateInternal(inflater, R.layout.fragment_navi, null, false, component);
  }

  public static FragmentNaviBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNaviBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_navi layout; bind looks up the binding for that
    // layout id, and the result is cast to this type.
    return (FragmentNaviBinding)bind(component, view, R.layout.fragment_navi);
  }
}
