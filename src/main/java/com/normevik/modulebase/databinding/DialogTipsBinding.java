/*
 * Binding of dialog_tips (TipsDialog): title, scrolling content and the close icon.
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
import androidx.core.widget.NestedScrollView;

import com.normevik.modulebase.R;

public abstract class DialogTipsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCloseDialogTips;

  @NonNull
  public final NestedScrollView nsvDialogTips;

  @NonNull
  public final TextView tvContentDialogTips;

  @NonNull
  public final TextView tvTitleDialogTips;

  protected DialogTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCloseDialogTips, NestedScrollView nsvDialogTips, TextView tvContentDialogTips, TextView tvTitleDialogTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCloseDialogTips = ivCloseDialogTips;
    this.nsvDialogTips = nsvDialogTips;
    this.tvContentDialogTips = tvContentDialogTips;
    this.tvTitleDialogTips = tvTitleDialogTips;
  }

  @NonNull
  public static DialogTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogTipsBinding>inflateInternal(inflater, R.layout.dialog_tips, root, attachToRoot, component);
  }

  @NonNull
  public static DialogTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogTipsBinding>inflateInternal(inflater, R.layout.dialog_tips, null, false, component);
  }

  public static DialogTipsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTipsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogTipsBinding)bind(component, view, R.layout.dialog_tips);
  }
}
