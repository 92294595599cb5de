/*
 * Declares the typed view holder for the lap tab of the track detail screen: the included title
 * row, the landscape button, the lap list and the tips text, plus the bound
 * TrackDetailLapViewModel. Module0077FragmentTrackDetailLapBindingImpl does the binding work.
 */
package com.solretro.module0077codetable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.solretro.module0077codetable.R;
import com.solretro.module0077codetable.ui.trackDetail.lap.TrackDetailLapViewModel;

public abstract class Module0077FragmentTrackDetailLapBinding extends ViewDataBinding {
  @NonNull
  public final Module0077ItemTrackDetailLapBinding includeTrackDetailLapTitle;

  @NonNull
  public final ImageView ivTrackDetailLapLandscape;

  @NonNull
  public final RecyclerView rvTrackDetailLap;

  @NonNull
  public final TextView tvTrackDetailLapTips;

  @Bindable
  protected TrackDetailLapViewModel mViewModel;

  protected Module0077FragmentTrackDetailLapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Module0077ItemTrackDetailLapBinding includeTrackDetailLapTitle,
      ImageView ivTrackDetailLapLandscape,
      RecyclerView rvTrackDetailLap,
      TextView tvTrackDetailLapTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTrackDetailLapTitle = includeTrackDetailLapTitle;
    this.ivTrackDetailLapLandscape = ivTrackDetailLapLandscape;
    this.rvTrackDetailLap = rvTrackDetailLap;
    this.tvTrackDetailLapTips = tvTrackDetailLapTips;
  }

  public abstract void setViewModel(@Nullable TrackDetailLapViewModel viewModel);

  @Nullable
  public TrackDetailLapViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static Module0077FragmentTrackDetailLapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Module0077FragmentTrackDetailLapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<Module0077FragmentTrackDetailLapBinding>inflateInternal(inflater, R.layout.module_0077_fragment_track_detail_lap, root, attachToRoot, component);
  }

  @NonNull
  public static Module0077FragmentTrackDetailLapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Module0077FragmentTrackDetailLapBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<Module0077FragmentTrackDetailLapBinding>inflateInternal(inflater, R.layout.module_0077_fragment_track_detail_lap, null, false, component);
  }

  public static Module0077FragmentTrackDetailLapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Module0077FragmentTrackDetailLapBinding bind(@NonNull View view, @Nullable Object component) {
    return (Module0077FragmentTrackDetailLapBinding)bind(component, view, R.layout.module_0077_fragment_track_detail_lap);
  }
}
