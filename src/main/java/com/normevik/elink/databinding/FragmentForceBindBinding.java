/*
 * Declares the typed view holder for the force-bind layout, with one final field for each view the
 * layout exposes and a bindable view model slot. The static inflate methods load
 * R.layout.fragment_force_bind through ViewDataBinding and return an instance of this type. The
 * static bind methods attach to a view that already exists. setViewModel is left to the
 * implementing class, which stores the model in mViewModel and refreshes the views from it.
 */
package com.normevik.elink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.normevik.elink.R;
import com.normevik.elink.activity.user.forceBind.ForceBindViewModel;
import com.normevik.elink.views.MyEditText;

public abstract class FragmentForceBindBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText etCode;

  @NonNull
  public final AppCompatEditText etForceBindName;

  @NonNull
  public final MyEditText etForceBindPwd;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final LinearLayout llForceBindRegCode;

  @NonNull
  public final LinearLayout llForceBindRegName;

  @NonNull
  public final LinearLayout llForceBindRegPwd;

  @NonNull
  public final TextView tvBingOk;

  @NonNull
  public final Button tvForceBindSendCode;

  @NonNull
  public final TextView tvForceBindTitle;

  /**
   * Holds the model that setViewModel assigns. getViewModel returns it as is, so it reads null
   * until a model is set.
   */
  @Bindable
  protected ForceBindViewModel mViewModel;

  /**
   * Stores the views handed over by the subclass. _localFieldCount is forwarded to ViewDataBinding
   * as the number of observed values this binding can track.
   */
  protected FragmentForceBindBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText etCode, AppCompatEditText etForceBindName, MyEditText etForceBindPwd,
      ImageView ivPhone, LinearLayout llForceBindRegCode, LinearLayout llForceBindRegName,
      LinearLayout llForceBindRegPwd, TextView tvBingOk, Button tvForceBindSendCode,
      TextView tvForceBindTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCode = etCode;
    this.etForceBindName = etForceBindName;
    this.etForceBindPwd = etForceBindPwd;
    this.ivPhone = ivPhone;
    this.llForceBindRegCode = llForceBindRegCode;
    this.llForceBindRegName = llForceBindRegName;
    this.llForceBindRegPwd = llForceBindRegPwd;
    this.tvBingOk = tvBingOk;
    this.tvForceBindSendCode = tvForceBindSendCode;
    this.tvForceBindTitle = tvForceBindTitle;
  }

  public abstract void setViewModel(@Nullable ForceBindViewModel viewModel);

  @Nullable
  public ForceBindViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component. root supplies layout parameters and, when attachToRoot is
   * true, also becomes the parent of the inflated layout.
   */
  @NonNull
  public static FragmentForceBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentForceBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentForceBindBinding>inflateInternal(inflater, R.layout.fragment_force_bind, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place getRoot() into a view
   * hierarchy itself.
   */
  @NonNull
  public static FragmentForceBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentForceBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentForceBindBinding>inflateInternal(inflater, R.layout.fragment_force_bind, null, false, component);
  }

  /**
   * Attaches to a view already inflated from fragment_force_bind instead of creating new views.
   */
  public static FragmentForceBindBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes this layout's id so the lookup resolves to this binding, then casts the result to this
   * type.
   */
  @Deprecated
  public static FragmentForceBindBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentForceBindBinding)bind(component, view, R.layout.fragment_force_bind);
  }
}
