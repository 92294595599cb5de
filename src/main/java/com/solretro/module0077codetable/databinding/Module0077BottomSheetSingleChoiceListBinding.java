/*
 * Holds the title, cancel text and item list of the single-choice bottom-sheet layout as public
 * final fields, and lets callers obtain them. They can inflate the layout through one of four
 * inflate overloads or attach to an existing view through bind. The no-component overloads
 * delegate to the component-taking ones with DataBindingUtil.getDefaultComponent(), so all paths
 * reach ViewDataBinding with the same layout resource. The library's concrete subclass supplies
 * the actual views.
 */
package com.solretro.module0077codetable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solretro.module0077codetable.R;

public abstract class Module0077BottomSheetSingleChoiceListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvSingleChoiceItems;

  @NonNull
  public final TextView tvSingleChoiceCancel;

  @NonNull
  public final TextView tvSingleChoiceTitle;

  /**
   * The subclass calls this with views cast from its bindings array. It must keep this parameter
   * order: list, cancel text, title.
   */
  protected Module0077BottomSheetSingleChoiceListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvSingleChoiceItems, TextView tvSingleChoiceCancel,
      TextView tvSingleChoiceTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvSingleChoiceItems = rvSingleChoiceItems;
    this.tvSingleChoiceCancel = tvSingleChoiceCancel;
    this.tvSingleChoiceTitle = tvSingleChoiceTitle;
  }

  /**
   * Root may be null. When attachToRoot is true and root is given, the new tree is added to it.
   */
  @NonNull
  public static Module0077BottomSheetSingleChoiceListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Module0077BottomSheetSingleChoiceListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<Module0077BottomSheetSingleChoiceListBinding>inflateInternal(inflater, R.layout.module_0077_bottom_sheet_single_choice_list, root, attachToRoot, component);
  }

  /**
   * Always inflates without a parent and without attaching, so the caller decides where the view
   * goes.
   */
  @NonNull
  public static Module0077BottomSheetSingleChoiceListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Module0077BottomSheetSingleChoiceListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<Module0077BottomSheetSingleChoiceListBinding>inflateInternal(inflater, R.layout.module_0077_bottom_sheet_single_choice_list, null, false, component);
  }

  /**
   * The view must have been inflated from the single-choice list layout, because the result is
   * cast to this type.
   */
  public static Module0077BottomSheetSingleChoiceListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Module0077BottomSheetSingleChoiceListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (Module0077BottomSheetSingleChoiceListBinding)bind(component, view, R.layout.module_0077_bottom_sheet_single_choice_list);
  }
}
