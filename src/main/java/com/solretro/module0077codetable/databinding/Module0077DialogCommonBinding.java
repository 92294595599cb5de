/*
 * Holds the title, content and two action texts of the common dialog layout, where the top text is
 * a BLTextView. It exposes static entry points that either inflate that layout or bind an already
 * inflated view. All inflate paths end in ViewDataBinding.inflateInternal with the module's dialog
 * layout resource, and the default-component overloads simply forward to the deprecated ones. A
 * library-built subclass fills the four fields.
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
import com.noober.background.view.BLTextView;

public abstract class Module0077DialogCommonBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final BLTextView tvTop;

  /**
   * Field order follows the parameter order: bottom, content, title, top. The subclass passes its
   * casts in exactly this order.
   */
  protected Module0077DialogCommonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvBottom, TextView tvContent, TextView tvTitle, BLTextView tvTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBottom = tvBottom;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.tvTop = tvTop;
  }

  /**
   * If attachToRoot is true and root is not null, the inflated tree becomes a child of root.
   */
  @NonNull
  public static Module0077DialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Module0077DialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<Module0077DialogCommonBinding>inflateInternal(inflater, R.layout.module_0077_dialog_common, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so nothing is attached and no parent layout parameters apply.
   */
  @NonNull
  public static Module0077DialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Module0077DialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<Module0077DialogCommonBinding>inflateInternal(inflater, R.layout.module_0077_dialog_common, null, false, component);
  }

  /**
   * The cast inside assumes the view came from the common dialog layout.
   */
  public static Module0077DialogCommonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Module0077DialogCommonBinding bind(@NonNull View view, @Nullable Object component) {
    return (Module0077DialogCommonBinding)bind(component, view, R.layout.module_0077_dialog_common);
  }
}
