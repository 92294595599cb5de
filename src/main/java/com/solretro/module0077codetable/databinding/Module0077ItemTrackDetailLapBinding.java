/*
 * Declares the typed binding for one lap row of the track detail list. It holds the four text
 * views of the layout module_0077_item_track_detail_lap and the three bindable variables item,
 * position and itemExt. Callers get an instance through inflate or bind, then pass data in through
 * the abstract setters. The concrete subclass turns each setter call into a dirty mark and a
 * scheduled rebind, and the getters only read back the protected fields those setters write.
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
import com.solretro.module0077codetable.ui.trackDetail.lap.TrackDetailLapData;

/**
 * Abstract, so the view references and the variable storage live here while the dirty-flag
 * tracking and the view updates live in the implementing subclass.
 */
public abstract class Module0077ItemTrackDetailLapBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTrackDetailLapDistance;

  @NonNull
  public final TextView tvTrackDetailLapSpeed;

  @NonNull
  public final TextView tvTrackDetailLapTime;

  @NonNull
  public final TextView tvTrackDetailLapTitle;

  @Bindable
  protected TrackDetailLapData mItem;

  @Bindable
  protected Integer mPosition;

  /**
   * A primitive, so unlike item and position it reads false until set and can never be null.
   */
  @Bindable
  protected boolean mItemExt;

  /**
   * The four views arrive already located by the subclass, and _localFieldCount tells the base
   * class how many observable fields it will listen to.
   */
  protected Module0077ItemTrackDetailLapBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvTrackDetailLapDistance, TextView tvTrackDetailLapSpeed,
      TextView tvTrackDetailLapTime, TextView tvTrackDetailLapTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTrackDetailLapDistance = tvTrackDetailLapDistance;
    this.tvTrackDetailLapSpeed = tvTrackDetailLapSpeed;
    this.tvTrackDetailLapTime = tvTrackDetailLapTime;
    this.tvTrackDetailLapTitle = tvTrackDetailLapTitle;
  }

  public abstract void setItem(@Nullable TrackDetailLapData item);

  @Nullable
  public TrackDetailLapData getItem() {
    return mItem;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  public abstract void setItemExt(boolean itemExt);

  public boolean getItemExt() {
    return mItemExt;
  }

  @NonNull
  public static Module0077ItemTrackDetailLapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent, which is null unless the app registered
    // one with DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Module0077ItemTrackDetailLapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<Module0077ItemTrackDetailLapBinding>inflateInternal(inflater, R.layout.module_0077_item_track_detail_lap, root, attachToRoot, component);
  }

  @NonNull
  public static Module0077ItemTrackDetailLapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Module0077ItemTrackDetailLapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root gets no layout params from a container and is
    // not attached to anything.
    return ViewDataBinding.<Module0077ItemTrackDetailLapBinding>inflateInternal(inflater, R.layout.module_0077_item_track_detail_lap, null, false, component);
  }

  public static Module0077ItemTrackDetailLapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Module0077ItemTrackDetailLapBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if view is the root of module_0077_item_track_detail_lap, because bind
    // looks up the binding class registered for that layout id.
    return (Module0077ItemTrackDetailLapBinding)bind(component, view, R.layout.module_0077_item_track_detail_lap);
  }
}
