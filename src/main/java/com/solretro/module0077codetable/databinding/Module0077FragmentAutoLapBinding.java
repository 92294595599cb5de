/*
 * Declares the typed view holder for the auto-lap fragment layout: direct fields for the switch,
 * the toolbar and two item includes, the title and two dividers, plus a bindable view model.
 * Callers obtain an instance either through an inflate overload, which builds the view tree from
 * the layout, or through a bind overload, which wraps a view already inflated from it. Both paths
 * funnel into the base class with the same layout id, and the concrete subclass supplies
 * setViewModel and the actual value updates.
 */
package com.solretro.module0077codetable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solretro.module0077codetable.R;
import com.solretro.module0077codetable.ui.autoLap.AutoLapViewModel;
import com.normevik.modulebase.databinding.ToolbarBaseBinding;

public abstract class Module0077FragmentAutoLapBinding extends ViewDataBinding {
  @NonNull
  public final Module0077ItemAutoLapBinding module0077ItemAutoLapDistance;

  @NonNull
  public final Module0077ItemAutoLapBinding module0077ItemAutoLapTime;

  @NonNull
  public final Switch swAutoLap;

  @NonNull
  public final ToolbarBaseBinding tbAutoLap;

  @NonNull
  public final TextView tvAutoLapTitle;

  @NonNull
  public final View vAutoLapDividerBottom;

  @NonNull
  public final View vAutoLapDividerTop;

  /**
   * Held only for getViewModel; the subclass writes it inside setViewModel and then schedules a
   * rebind, so assigning it directly would skip the view update.
   */
  @Bindable
  protected AutoLapViewModel mViewModel;

  /**
   * All view arguments arrive already resolved from the inflated tree, so the fields are final and
   * never reassigned after construction.
   */
  protected Module0077FragmentAutoLapBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Module0077ItemAutoLapBinding module0077ItemAutoLapDistance,
      Module0077ItemAutoLapBinding module0077ItemAutoLapTime, Switch swAutoLap,
      ToolbarBaseBinding tbAutoLap, TextView tvAutoLapTitle, View vAutoLapDividerBottom,
      View vAutoLapDividerTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.module0077ItemAutoLapDistance = module0077ItemAutoLapDistance;
    this.module0077ItemAutoLapTime = module0077ItemAutoLapTime;
    this.swAutoLap = swAutoLap;
    this.tbAutoLap = tbAutoLap;
    this.tvAutoLapTitle = tvAutoLapTitle;
    this.vAutoLapDividerBottom = vAutoLapDividerBottom;
    this.vAutoLapDividerTop = vAutoLapDividerTop;
  }

  public abstract void setViewModel(@Nullable AutoLapViewModel viewModel);

  @Nullable
  public AutoLapViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static Module0077FragmentAutoLapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the app-wide default binding component, so both three-argument and
    // four-argument calls reach the same inflateInternal path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Module0077FragmentAutoLapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows the LayoutInflater contract: with true the new tree is added to root;
    // with false root only supplies layout parameters.
    return ViewDataBinding.<Module0077FragmentAutoLapBinding>inflateInternal(inflater, R.layout.module_0077_fragment_auto_lap, root, attachToRoot, component);
  }

  @NonNull
  public static Module0077FragmentAutoLapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Module0077FragmentAutoLapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent means the root view gets no layout parameters from a container until
    // someone adds it.
    return ViewDataBinding.<Module0077FragmentAutoLapBinding>inflateInternal(inflater, R.layout.module_0077_fragment_auto_lap, null, false, component);
  }

  public static Module0077FragmentAutoLapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Module0077FragmentAutoLapBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id is passed so the base class can check that the view really came from this
    // layout before casting.
    return (Module0077FragmentAutoLapBinding)bind(component, view, R.layout.module_0077_fragment_auto_lap);
  }
}
