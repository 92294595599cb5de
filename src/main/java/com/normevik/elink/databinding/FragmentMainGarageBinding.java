/*
 * Holds the views of fragment_main_garage (the garage list and the add-device card) and its
 * variables: the activity's MainViewModel, whose garageList fills the list, and the binder that
 * sets up each row.
 */
package com.normevik.elink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.callatro.navigation.lib.base.DataBinder;
import com.normevik.elink.R;
import com.normevik.elink.activity.main.MainViewModel;

public abstract class FragmentMainGarageBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clMainGarage;

  @NonNull
  public final CardView cvMainGarage;

  @NonNull
  public final RecyclerView rvMainGarage;

  @Bindable
  protected DataBinder mBinder;

  @Bindable
  protected MainViewModel mViewModel;

  protected FragmentMainGarageBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clMainGarage, CardView cvMainGarage, RecyclerView rvMainGarage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMainGarage = clMainGarage;
    this.cvMainGarage = cvMainGarage;
    this.rvMainGarage = rvMainGarage;
  }

  public abstract void setBinder(@Nullable DataBinder binder);

  @Nullable
  public DataBinder getBinder() {
    return mBinder;
  }

  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMainGarageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean)} with
   * {@link DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static FragmentMainGarageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMainGarageBinding>inflateInternal(inflater, R.layout.fragment_main_garage, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMainGarageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean)} with
   * {@link DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static FragmentMainGarageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentMainGarageBinding>inflateInternal(inflater, R.layout.fragment_main_garage, null, false, component);
  }

  public static FragmentMainGarageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link DataBindingUtil#bind(View)} with
   * {@link DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  public static FragmentMainGarageBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMainGarageBinding)bind(component, view, R.layout.fragment_main_garage);
  }
}
