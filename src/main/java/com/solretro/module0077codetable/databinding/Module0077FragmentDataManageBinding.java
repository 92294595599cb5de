/*
 * Declares the typed binding base for the data-manage fragment layout. It holds final references
 * to that layout's buttons, switches, text views, list, plain views and included toolbar binding,
 * plus bindable DataManageViewModel and DataBinder variables. Instances come from static inflate
 * or bind factories tied to the module_0077_fragment_data_manage resource. Assigning the variables
 * is abstract, so the concrete subclass decides how a change triggers rebinding, and the getters
 * only return what was last stored.
 */
package com.solretro.module0077codetable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.callatro.navigation.lib.base.DataBinder;
import com.solretro.module0077codetable.R;
import com.solretro.module0077codetable.ui.dataManage.DataManageViewModel;
import com.normevik.modulebase.databinding.ToolbarBaseBinding;

public abstract class Module0077FragmentDataManageBinding extends ViewDataBinding {
  @NonNull
  public final Button btnDecodeFitFile;

  @NonNull
  public final ConstraintLayout clAutoSyncRecord;

  @NonNull
  public final ConstraintLayout clDataHandle;

  @NonNull
  public final ImageView ivDataManageRefresh;

  @NonNull
  public final RecyclerView rvDataManage;

  @NonNull
  public final Switch swAutoSyncRecord;

  @NonNull
  public final Switch swDataHandle;

  @NonNull
  public final ToolbarBaseBinding tbDataManage;

  @NonNull
  public final TextView tvAutoSyncRecord;

  @NonNull
  public final TextView tvDataHandle;

  @NonNull
  public final TextView tvDataHandleTips;

  @NonNull
  public final TextView tvDataManageTitle;

  @NonNull
  public final TextView tvSyncStatus;

  @NonNull
  public final View vAutoSyncRecord;

  @NonNull
  public final View vDataHandle;

  /**
   * Both bindable fields stay null until a subclass setter stores a value; reading them through
   * the getters never triggers binding.
   */
  @Bindable
  protected DataManageViewModel mViewModel;

  @Bindable
  protected DataBinder mBinder;

  /**
   * Stores views that a subclass has already found, purely by position. Several parameters share a
   * type (five TextViews, two Switches, two ConstraintLayouts and two Views), so swapped arguments
   * would still compile but point fields at the wrong views.
   */
  protected Module0077FragmentDataManageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnDecodeFitFile, ConstraintLayout clAutoSyncRecord,
      ConstraintLayout clDataHandle, ImageView ivDataManageRefresh, RecyclerView rvDataManage,
      Switch swAutoSyncRecord, Switch swDataHandle, ToolbarBaseBinding tbDataManage,
      TextView tvAutoSyncRecord, TextView tvDataHandle, TextView tvDataHandleTips,
      TextView tvDataManageTitle, TextView tvSyncStatus, View vAutoSyncRecord, View vDataHandle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDecodeFitFile = btnDecodeFitFile;
    this.clAutoSyncRecord = clAutoSyncRecord;
    this.clDataHandle = clDataHandle;
    this.ivDataManageRefresh = ivDataManageRefresh;
    this.rvDataManage = rvDataManage;
    this.swAutoSyncRecord = swAutoSyncRecord;
    this.swDataHandle = swDataHandle;
    this.tbDataManage = tbDataManage;
    this.tvAutoSyncRecord = tvAutoSyncRecord;
    this.tvDataHandle = tvDataHandle;
    this.tvDataHandleTips = tvDataHandleTips;
    this.tvDataManageTitle = tvDataManageTitle;
    this.tvSyncStatus = tvSyncStatus;
    this.vAutoSyncRecord = vAutoSyncRecord;
    this.vDataHandle = vDataHandle;
  }

  public abstract void setViewModel(@Nullable DataManageViewModel viewModel);

  @Nullable
  public DataManageViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setBinder(@Nullable DataBinder binder);

  @Nullable
  public DataBinder getBinder() {
    return mBinder;
  }

  /**
   * Uses the default binding component; with attachToRoot true the new view is added to root,
   * otherwise root only supplies layout parameters.
   */
  @NonNull
  public static Module0077FragmentDataManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads take an explicit component in place of the default, but they inflate
   * the same layout through inflateInternal.
   */
  @Deprecated
  @NonNull
  public static Module0077FragmentDataManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<Module0077FragmentDataManageBinding>inflateInternal(inflater, R.layout.module_0077_fragment_data_manage, root, attachToRoot, component);
  }

  /**
   * With no parent given, the root view has no parent layout parameters until it is attached.
   */
  @NonNull
  public static Module0077FragmentDataManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static Module0077FragmentDataManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<Module0077FragmentDataManageBinding>inflateInternal(inflater, R.layout.module_0077_fragment_data_manage, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of creating one; the cast in the two-argument
   * overload assumes the view was inflated from this layout.
   */
  @NonNull
  public static Module0077FragmentDataManageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static Module0077FragmentDataManageBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (Module0077FragmentDataManageBinding)bind(component, view, R.layout.module_0077_fragment_data_manage);
  }
}
