/*
 * Declares the typed handle for the module_0077_fragment_agnss_help layout: a toolbar binding plus
 * three title and content text pairs. The constructor fills these fields once and never reassigns
 * them. The static inflate and bind methods are the entry points. The overloads without a
 * component pass the default component and funnel into inflateInternal or the base bind, which
 * produce the concrete subclass for this layout id. Callers keep the returned object and read its
 * final fields.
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

import com.solretro.module0077codetable.R;
import com.normevik.modulebase.databinding.ToolbarBaseBinding;

public abstract class Module0077FragmentAgnssHelpBinding extends ViewDataBinding {
  @NonNull
  public final ToolbarBaseBinding tbAgnss;

  @NonNull
  public final TextView tvAgnssContent1;

  @NonNull
  public final TextView tvAgnssContent2;

  @NonNull
  public final TextView tvAgnssContent3;

  @NonNull
  public final TextView tvAgnssTitle1;

  @NonNull
  public final TextView tvAgnssTitle2;

  @NonNull
  public final TextView tvAgnssTitle3;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; it is passed to the
   * base class unchanged.
   */
  protected Module0077FragmentAgnssHelpBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ToolbarBaseBinding tbAgnss, TextView tvAgnssContent1,
      TextView tvAgnssContent2, TextView tvAgnssContent3, TextView tvAgnssTitle1,
      TextView tvAgnssTitle2, TextView tvAgnssTitle3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tbAgnss = tbAgnss;
    this.tvAgnssContent1 = tvAgnssContent1;
    this.tvAgnssContent2 = tvAgnssContent2;
    this.tvAgnssContent3 = tvAgnssContent3;
    this.tvAgnssTitle1 = tvAgnssTitle1;
    this.tvAgnssTitle2 = tvAgnssTitle2;
    this.tvAgnssTitle3 = tvAgnssTitle3;
  }

  @NonNull
  public static Module0077FragmentAgnssHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and then follows the deprecated overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Module0077FragmentAgnssHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated root gets no parent layout params
    // and is not added to any view group.
    return ViewDataBinding.<Module0077FragmentAgnssHelpBinding>inflateInternal(inflater, R.layout.module_0077_fragment_agnss_help, null, false, component);
  }

  @NonNull
  public static Module0077FragmentAgnssHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Module0077FragmentAgnssHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null, its layout params are applied; attachToRoot decides whether the view
    // is also added to it.
    return ViewDataBinding.<Module0077FragmentAgnssHelpBinding>inflateInternal(inflater, R.layout.module_0077_fragment_agnss_help, root, attachToRoot, component);
  }

  public static Module0077FragmentAgnssHelpBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Module0077FragmentAgnssHelpBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from module_0077_fragment_agnss_help.
    return (Module0077FragmentAgnssHelpBinding)bind(component, view, R.layout.module_0077_fragment_agnss_help);
  }
}
