/*
 * Binds the manual altitude calibration screen to Java code: it keeps final references to its
 * views and to the toolbar's nested binding, and carries one bindable ManualCalibrationViewModel.
 * Instances come from inflate, which builds the tree from
 * R.layout.module_0077_fragment_manual_calibration, or from bind, which wraps an existing tree.
 * The concrete subclass implements setViewModel, and getViewModel returns null until that setter
 * has run.
 */
package com.solretro.module0077codetable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solretro.module0077codetable.R;
import com.solretro.module0077codetable.ui.altitudeCalibration.manual.ManualCalibrationViewModel;
import com.normevik.modulebase.databinding.ToolbarBaseBinding;

public abstract class Module0077FragmentManualCalibrationBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clManualCalibration;

  @NonNull
  public final EditText etManualCalibrationSet;

  /**
   * Unlike the other fields this is a binding, not a View: the toolbar comes from an included
   * layout, so its own views are reached through this object's fields.
   */
  @NonNull
  public final ToolbarBaseBinding tbManualCalibration;

  @NonNull
  public final TextView tvCalibrationPressure;

  @NonNull
  public final TextView tvGpsErrorInfo;

  @NonNull
  public final TextView tvGpsLocationInfo;

  @NonNull
  public final TextView tvManualCalibrationApply;

  @NonNull
  public final TextView tvManualCalibrationSetTips;

  @NonNull
  public final TextView tvManualCalibrationSetTitle;

  @NonNull
  public final TextView tvManualCalibrationStatus;

  @NonNull
  public final TextView tvTipsManualCalibration;

  @Bindable
  protected ManualCalibrationViewModel mViewModel;

  protected Module0077FragmentManualCalibrationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clManualCalibration, EditText etManualCalibrationSet,
      ToolbarBaseBinding tbManualCalibration, TextView tvCalibrationPressure,
      TextView tvGpsErrorInfo, TextView tvGpsLocationInfo, TextView tvManualCalibrationApply,
      TextView tvManualCalibrationSetTips, TextView tvManualCalibrationSetTitle,
      TextView tvManualCalibrationStatus, TextView tvTipsManualCalibration) {
    // Root view, binding component and the count of observed fields go to the superclass, which
    // owns change tracking for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.clManualCalibration = clManualCalibration;
    this.etManualCalibrationSet = etManualCalibrationSet;
    this.tbManualCalibration = tbManualCalibration;
    this.tvCalibrationPressure = tvCalibrationPressure;
    this.tvGpsErrorInfo = tvGpsErrorInfo;
    this.tvGpsLocationInfo = tvGpsLocationInfo;
    this.tvManualCalibrationApply = tvManualCalibrationApply;
    this.tvManualCalibrationSetTips = tvManualCalibrationSetTips;
    this.tvManualCalibrationSetTitle = tvManualCalibrationSetTitle;
    this.tvManualCalibrationStatus = tvManualCalibrationStatus;
    this.tvTipsManualCalibration = tvTipsManualCalibration;
  }

  /**
   * Must be implemented to store into mViewModel and schedule a rebind; storing the value alone
   * would leave the views stale.
   */
  public abstract void setViewModel(@Nullable ManualCalibrationViewModel viewModel);

  @Nullable
  public ManualCalibrationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static Module0077FragmentManualCalibrationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so this is the overload normal code should call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Module0077FragmentManualCalibrationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<Module0077FragmentManualCalibrationBinding>inflateInternal(inflater, R.layout.module_0077_fragment_manual_calibration, root, attachToRoot, component);
  }

  @NonNull
  public static Module0077FragmentManualCalibrationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Produces an unattached tree with no parent params; the caller must add binding.getRoot() to
    // a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Module0077FragmentManualCalibrationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<Module0077FragmentManualCalibrationBinding>inflateInternal(inflater, R.layout.module_0077_fragment_manual_calibration, null, false, component);
  }

  public static Module0077FragmentManualCalibrationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Module0077FragmentManualCalibrationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an already inflated root whose layout matches this id and casts the result to this
    // binding type.
    return (Module0077FragmentManualCalibrationBinding)bind(component, view, R.layout.module_0077_fragment_manual_calibration);
  }
}
