/*
 * Declares the binding for the local-record fragment layout. It holds public references to the
 * layout's two RecyclerViews and its toolbar include, plus a bindable view model and a DataBinder
 * whose setters a concrete subclass implements. All the static inflate and bind methods resolve to
 * that one layout, using the default DataBindingComponent unless one is passed in.
 */
package com.solretro.module0077codetable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.callatro.navigation.lib.base.DataBinder;
import com.solretro.module0077codetable.R;
import com.solretro.module0077codetable.ui.dataManage.localRecord.LocalRecordViewModel;
import com.normevik.modulebase.databinding.ToolbarBaseBinding;

public abstract class Module0077FragmentLocalRecordBinding extends ViewDataBinding {
  public final RecyclerView rvClaimedData;

  public final RecyclerView rvOverviewData;

  public final ToolbarBaseBinding tbLocalRecord;

  /**
   * Read when binding, and changed only through setViewModel, so that the rebind flag is raised
   * with it.
   */
  @Bindable
  protected LocalRecordViewModel mViewModel;

  /**
   * Handed to both RecyclerViews when their rows are bound.
   */
  @Bindable
  protected DataBinder mBinder;

  protected Module0077FragmentLocalRecordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvClaimedData, RecyclerView rvOverviewData,
      ToolbarBaseBinding tbLocalRecord) {
    // _localFieldCount sets how many observed fields the base class tracks for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.rvClaimedData = rvClaimedData;
    this.rvOverviewData = rvOverviewData;
    this.tbLocalRecord = tbLocalRecord;
  }

  public abstract void setViewModel(LocalRecordViewModel viewModel);

  public LocalRecordViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setBinder(DataBinder binder);

  public DataBinder getBinder() {
    return mBinder;
  }

  public static Module0077FragmentLocalRecordBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Convenience form that supplies the default component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Module0077FragmentLocalRecordBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.module_0077_fragment_local_record, parent, attachToParent, component);
  }

  public static Module0077FragmentLocalRecordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Module0077FragmentLocalRecordBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with no parent and does not attach, so the root gets no layout parameters from a
    // container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.module_0077_fragment_local_record, null, false, component);
  }

  public static Module0077FragmentLocalRecordBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Module0077FragmentLocalRecordBinding bind(View view,
      Object component) {
    // Binds a view that is already inflated from this layout; the cast narrows the base class
    // result.
    return (Module0077FragmentLocalRecordBinding)bind(component, view, R.layout.module_0077_fragment_local_record);
  }
}
