/*
 * Declares the view references and bindable variables for the track detail data layout, plus
 * static factories that inflate or bind that layout. The overloads without a component pass
 * DataBindingUtil's default component to the overloads that take one. Those overloads create the
 * binding from module_0077_fragment_track_detail_data. The viewModel and onItemClick variables are
 * read through getters here, and their setters are left abstract for a subclass to implement.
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

import com.callatro.navigation.lib.base.OnItemClick;
import com.solretro.module0077codetable.R;
import com.solretro.module0077codetable.ui.trackDetail.TrackDetailViewModel;
import com.noober.background.view.BLTextView;

public abstract class Module0077FragmentTrackDetailDataBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar pbTrackDetailDataLoading;

  @NonNull
  public final BLTextView tvDeleteData;

  @NonNull
  public final TextView tvDeviceId;

  @NonNull
  public final TextView tvTitleAltitude;

  @NonNull
  public final TextView tvTitleCadence;

  @Bindable
  protected OnItemClick mOnItemClick;

  @Bindable
  protected TrackDetailViewModel mViewModel;

  /**
   * Only five views are kept as fields. The caller passes them already cast, along with the number
   * of observed local fields.
   */
  protected Module0077FragmentTrackDetailDataBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar pbTrackDetailDataLoading, BLTextView tvDeleteData,
      TextView tvDeviceId, TextView tvTitleAltitude, TextView tvTitleCadence) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pbTrackDetailDataLoading = pbTrackDetailDataLoading;
    this.tvDeleteData = tvDeleteData;
    this.tvDeviceId = tvDeviceId;
    this.tvTitleAltitude = tvTitleAltitude;
    this.tvTitleCadence = tvTitleCadence;
  }

  public abstract void setOnItemClick(@Nullable OnItemClick onItemClick);

  @Nullable
  public TrackDetailViewModel getViewModel() {
    // Returns the last view model set, or null if none has been set.
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable TrackDetailViewModel viewModel);

  @Nullable
  public OnItemClick getOnItemClick() {
    return mOnItemClick;
  }

  @NonNull
  public static Module0077FragmentTrackDetailDataBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static Module0077FragmentTrackDetailDataBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Module0077FragmentTrackDetailDataBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The layout id is fixed here, so every inflate overload ends up producing a binding for the
    // same layout.
    return ViewDataBinding.<Module0077FragmentTrackDetailDataBinding>inflateInternal(inflater, R.layout.module_0077_fragment_track_detail_data, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static Module0077FragmentTrackDetailDataBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is not attached anywhere, and
    // the caller must add it to its own hierarchy.
    return ViewDataBinding.<Module0077FragmentTrackDetailDataBinding>inflateInternal(inflater, R.layout.module_0077_fragment_track_detail_data, null, false, component);
  }

  public static Module0077FragmentTrackDetailDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Module0077FragmentTrackDetailDataBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view that was already inflated. The cast assumes the view came from
    // module_0077_fragment_track_detail_data.
    return (Module0077FragmentTrackDetailDataBinding)bind(component, view, R.layout.module_0077_fragment_track_detail_data);
  }
}
