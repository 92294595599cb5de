/*
 * Binding of dialog_code_table_bound_warning (CodeTableBoundWaningDialog): the animated picture and the confirm button.
 */
package com.normevik.modulebase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.ImageView;
import android.widget.TextView;

import com.normevik.modulebase.R;

public abstract class DialogCodeTableBoundWarningBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIconBoundWarningDialog;

  @NonNull
  public final TextView tvOkBoundWarningDialog;

  protected DialogCodeTableBoundWarningBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIconBoundWarningDialog, TextView tvOkBoundWarningDialog) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIconBoundWarningDialog = ivIconBoundWarningDialog;
    this.tvOkBoundWarningDialog = tvOkBoundWarningDialog;
  }

  @NonNull
  public static DialogCodeTableBoundWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCodeTableBoundWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCodeTableBoundWarningBinding>inflateInternal(inflater, R.layout.dialog_code_table_bound_warning, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCodeTableBoundWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCodeTableBoundWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogCodeTableBoundWarningBinding>inflateInternal(inflater, R.layout.dialog_code_table_bound_warning, null, false, component);
  }

  public static DialogCodeTableBoundWarningBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCodeTableBoundWarningBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogCodeTableBoundWarningBinding)bind(component, view, R.layout.dialog_code_table_bound_warning);
  }
}
