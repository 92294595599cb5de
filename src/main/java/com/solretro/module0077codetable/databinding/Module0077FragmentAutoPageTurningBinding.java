/*
 * Declares the typed view holder for the auto page turning fragment layout: a toolbar, four
 * included option rows that share one item binding type, and four dividers, plus a bindable view
 * model. As with the auto-lap binding, callers either inflate the layout or bind an already
 * inflated view, and both routes go through the base class with this layout id. The concrete
 * subclass implements setViewModel and decides how the model's values reach the four rows.
 */
package com.solretro.module0077codetable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solretro.module0077codetable.R;
import com.solretro.module0077codetable.ui.autoPageTurning.AutoPageTurningViewModel;
import com.normevik.modulebase.databinding.ToolbarBaseBinding;

public abstract class Module0077FragmentAutoPageTurningBinding extends ViewDataBinding {
  /**
   * The four option rows reuse one item binding class, so each row's content comes from the values
   * set on its own instance rather than from separate layouts.
   */
  @NonNull
  public final Module0077ItemAutoPageTurningBinding module0077ItemAutoPageTurningClose;

  @NonNull
  public final Module0077ItemAutoPageTurningBinding module0077ItemAutoPageTurningHome;

  @NonNull
  public final Module0077ItemAutoPageTurningBinding module0077ItemAutoPageTurningNormal;

  @NonNull
  public final Module0077ItemAutoPageTurningBinding module0077ItemAutoPageTurningSlow;

  @NonNull
  public final ToolbarBaseBinding tbAutoPageTurning;

  /**
   * Dividers are exposed only as plain views; nothing here binds data to them.
   */
  @NonNull
  public final View vAutoPageTurningDividerBottom;

  @NonNull
  public final View vAutoPageTurningDividerMiddle1;

  @NonNull
  public final View vAutoPageTurningDividerMiddle2;

  @NonNull
  public final View vAutoPageTurningDividerMiddle3;

  @NonNull
  public final View vAutoPageTurningDividerTop;

  /**
   * Set only through the subclass's setViewModel, which is also responsible for scheduling the
   * view update after a change.
   */
  @Bindable
  protected AutoPageTurningViewModel mViewModel;

  /**
   * Every view is resolved before this constructor runs and stored in final fields, so the holder
   * never points at a different view later.
   */
  protected Module0077FragmentAutoPageTurningBinding(Object _bindingComponent, View _root,
      int _localFieldCount,
      Module0077ItemAutoPageTurningBinding module0077ItemAutoPageTurningClose,
      Module0077ItemAutoPageTurningBinding module0077ItemAutoPageTurningHome,
      Module0077ItemAutoPageTurningBinding module0077ItemAutoPageTurningNormal,
      Module0077ItemAutoPageTurningBinding module0077ItemAutoPageTurningSlow,
      ToolbarBaseBinding tbAutoPageTurning, View vAutoPageTurningDividerBottom,
      View vAutoPageTurningDividerMiddle1, View vAutoPageTurningDividerMiddle2,
      View vAutoPageTurningDividerMiddle3, View vAutoPageTurningDividerTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.module0077ItemAutoPageTurningClose = module0077ItemAutoPageTurningClose;
    this.module0077ItemAutoPageTurningHome = module0077ItemAutoPageTurningHome;
    this.module0077ItemAutoPageTurningNormal = module0077ItemAutoPageTurningNormal;
    this.module0077ItemAutoPageTurningSlow = module0077ItemAutoPageTurningSlow;
    this.tbAutoPageTurning = tbAutoPageTurning;
    this.vAutoPageTurningDividerBottom = vAutoPageTurningDividerBottom;
    this.vAutoPageTurningDividerMiddle1 = vAutoPageTurningDividerMiddle1;
    this.vAutoPageTurningDividerMiddle2 = vAutoPageTurningDividerMiddle2;
    this.vAutoPageTurningDividerMiddle3 = vAutoPageTurningDividerMiddle3;
    this.vAutoPageTurningDividerTop = vAutoPageTurningDividerTop;
  }

  public abstract void setViewModel(@Nullable AutoPageTurningViewModel viewModel);

  @Nullable
  public AutoPageTurningViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static Module0077FragmentAutoPageTurningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component so the three-argument form behaves like the deprecated
    // four-argument form with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Module0077FragmentAutoPageTurningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, the root only provides layout parameters and
    // the caller must add the view itself.
    return ViewDataBinding.<Module0077FragmentAutoPageTurningBinding>inflateInternal(inflater, R.layout.module_0077_fragment_auto_page_turning, root, attachToRoot, component);
  }

  @NonNull
  public static Module0077FragmentAutoPageTurningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Module0077FragmentAutoPageTurningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root has no layout parameters from a container at this
    // point.
    return ViewDataBinding.<Module0077FragmentAutoPageTurningBinding>inflateInternal(inflater, R.layout.module_0077_fragment_auto_page_turning, null, false, component);
  }

  public static Module0077FragmentAutoPageTurningBinding bind(@NonNull View view) {
    // For a view that was inflated from this layout without a binding; the default component is
    // used.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Module0077FragmentAutoPageTurningBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on the base class resolving a binding for this exact layout id.
    return (Module0077FragmentAutoPageTurningBinding)bind(component, view, R.layout.module_0077_fragment_auto_page_turning);
  }
}
