/*
 * Declares the public view fields, the view model accessor and the factory methods for the GPS
 * load group layout. Module0077GroupGpsBindingImpl supplies setViewModel and the binding logic.
 * The inflate overloads all end in inflateInternal with R.layout.module_0077_group_gps. The bind
 * overloads cast the base bind result for an existing view, so callers get a typed binding either
 * from a LayoutInflater or from an already inflated view.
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
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solretro.module0077codetable.R;
import com.solretro.module0077codetable.ui.engineeringMode.EngineeringModeViewModel;

public abstract class Module0077GroupGpsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clGplLoadTitle;

  @NonNull
  public final ConstraintLayout clGpsLoadList;

  @NonNull
  public final RecyclerView rvGpsLoadList;

  @NonNull
  public final TextView tvItemGpsLoadStatus;

  @NonNull
  public final TextView tvItemGpsLoadTime;

  @NonNull
  public final TextView tvItemGpsLoadVersion;

  @Bindable
  protected EngineeringModeViewModel mViewModel;

  /**
   * The view references are assigned once and are final. _localFieldCount tells the base class how
   * many observable fields the subclass tracks.
   */
  protected Module0077GroupGpsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clGplLoadTitle, ConstraintLayout clGpsLoadList, RecyclerView rvGpsLoadList,
      TextView tvItemGpsLoadStatus, TextView tvItemGpsLoadTime, TextView tvItemGpsLoadVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clGplLoadTitle = clGplLoadTitle;
    this.clGpsLoadList = clGpsLoadList;
    this.rvGpsLoadList = rvGpsLoadList;
    this.tvItemGpsLoadStatus = tvItemGpsLoadStatus;
    this.tvItemGpsLoadTime = tvItemGpsLoadTime;
    this.tvItemGpsLoadVersion = tvItemGpsLoadVersion;
  }

  public abstract void setViewModel(@Nullable EngineeringModeViewModel viewModel);

  @Nullable
  public EngineeringModeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static Module0077GroupGpsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true, the inflated layout is added to root. The default component from
   * DataBindingUtil is supplied for the caller.
   */
  @NonNull
  public static Module0077GroupGpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Module0077GroupGpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<Module0077GroupGpsBinding>inflateInternal(inflater, R.layout.module_0077_group_gps, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, so no container's layout parameters are
   * applied at inflation time.
   */
  @NonNull
  @Deprecated
  public static Module0077GroupGpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<Module0077GroupGpsBinding>inflateInternal(inflater, R.layout.module_0077_group_gps, null, false, component);
  }

  /**
   * Binds a view already inflated from module_0077_group_gps, using the default binding component.
   */
  public static Module0077GroupGpsBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Module0077GroupGpsBinding bind(@NonNull View view, @Nullable Object component) {
    return (Module0077GroupGpsBinding)bind(component, view, R.layout.module_0077_group_gps);
  }
}
