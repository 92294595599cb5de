/*
 * Declares the binding for the activity_main_new layout. It exposes the laid-out views as final
 * fields, holds the MainViewModel variable, and offers static inflate and bind entry points. Every
 * entry point ends in ViewDataBinding.inflateInternal or bind with this layout id. Overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.normevik.elink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.noober.background.view.BLView;
import com.normevik.elink.R;
import com.normevik.elink.activity.main.MainViewModel;

public abstract class ActivityMainNewBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView bnvMainNew;

  @NonNull
  public final ConstraintLayout clMainNew;

  @NonNull
  public final FragmentContainerView flMainNew;

  @NonNull
  public final Toolbar tbMainNew;

  @NonNull
  public final TextView tvTbTitle;

  @NonNull
  public final BLView vCodeTableBg;

  /**
   * Backing field for getViewModel. setViewModel is abstract, so the concrete binding decides how
   * a new value is stored and rebound.
   */
  @Bindable
  protected MainViewModel mViewModel;

  /**
   * localFieldCount tells the base class how many observable slots to reserve for LiveData fields;
   * the views are stored exactly as passed.
   */
  protected ActivityMainNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bnvMainNew, ConstraintLayout clMainNew,
      FragmentContainerView flMainNew, Toolbar tbMainNew, TextView tvTbTitle, BLView vCodeTableBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bnvMainNew = bnvMainNew;
    this.clMainNew = clMainNew;
    this.flMainNew = flMainNew;
    this.tbMainNew = tbMainNew;
    this.tvTbTitle = tvTbTitle;
    this.vCodeTableBg = vCodeTableBg;
  }

  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMainNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component; root and attachToRoot behave as in LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainNewBinding>inflateInternal(inflater, R.layout.activity_main_new, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMainNewBinding>inflateInternal(inflater, R.layout.activity_main_new, null, false, component);
  }

  public static ActivityMainNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_main_new.
    return (ActivityMainNewBinding)bind(component, view, R.layout.activity_main_new);
  }
}
