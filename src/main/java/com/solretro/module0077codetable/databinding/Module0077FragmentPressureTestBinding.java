/*
 * Declares the view fields and bindable variables for the pressure-test screen's layout, and the
 * static entry points for creating it. The inflate and bind factories all resolve to
 * module_0077_fragment_pressure_test through ViewDataBinding, which returns the concrete binding
 * class that fills these fields. Callers get an instance from a factory, then supply a DataBinder
 * and a PressureTestViewModel through the abstract setters, which the concrete class implements to
 * schedule a rebind.
 */
package com.solretro.module0077codetable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.callatro.navigation.lib.base.DataBinder;
import com.solretro.module0077codetable.R;
import com.solretro.module0077codetable.ui.pressureTest.PressureTestViewModel;
import com.noober.background.view.BLLinearLayout;
import com.normevik.modulebase.databinding.ToolbarBaseBinding;

public abstract class Module0077FragmentPressureTestBinding extends ViewDataBinding {
  @NonNull
  public final Button btnPressureTest;

  @NonNull
  public final EditText etDuration;

  @NonNull
  public final BLLinearLayout llDeviceInfo;

  @NonNull
  public final BLLinearLayout llDurationInput;

  @NonNull
  public final RecyclerView rvPressureTest;

  /**
   * Binding of the included toolbar layout, not a plain view, so its own variables are set through
   * it.
   */
  @NonNull
  public final ToolbarBaseBinding tbPressureTest;

  @NonNull
  public final TextView tvConnectStatus;

  @NonNull
  public final TextView tvDeviceMac;

  @NonNull
  public final TextView tvDeviceVersion;

  @NonNull
  public final TextView tvTestTips;

  /**
   * Set only through setBinder. The field exists so getBinder and the concrete class's bindings
   * can read it.
   */
  @Bindable
  protected DataBinder mBinder;

  @Bindable
  protected PressureTestViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable values the concrete class tracks, and it is
   * passed to the base class.
   */
  protected Module0077FragmentPressureTestBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnPressureTest, EditText etDuration,
      BLLinearLayout llDeviceInfo, BLLinearLayout llDurationInput, RecyclerView rvPressureTest,
      ToolbarBaseBinding tbPressureTest, TextView tvConnectStatus, TextView tvDeviceMac,
      TextView tvDeviceVersion, TextView tvTestTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPressureTest = btnPressureTest;
    this.etDuration = etDuration;
    this.llDeviceInfo = llDeviceInfo;
    this.llDurationInput = llDurationInput;
    this.rvPressureTest = rvPressureTest;
    this.tbPressureTest = tbPressureTest;
    this.tvConnectStatus = tvConnectStatus;
    this.tvDeviceMac = tvDeviceMac;
    this.tvDeviceVersion = tvDeviceVersion;
    this.tvTestTips = tvTestTips;
  }

  /**
   * The implementation stores the binder and typically marks bindings dirty. A direct write to
   * mBinder would not trigger a rebind.
   */
  public abstract void setBinder(@Nullable DataBinder binder);

  @Nullable
  public DataBinder getBinder() {
    return mBinder;
  }

  /**
   * Same contract as setBinder, for the view model whose values drive this layout.
   */
  public abstract void setViewModel(@Nullable PressureTestViewModel viewModel);

  @Nullable
  public PressureTestViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static Module0077FragmentPressureTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, which may be null if none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Module0077FragmentPressureTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and creates the concrete binding for it. With
    // attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<Module0077FragmentPressureTestBinding>inflateInternal(inflater, R.layout.module_0077_fragment_pressure_test, root, attachToRoot, component);
  }

  @NonNull
  public static Module0077FragmentPressureTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Module0077FragmentPressureTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view's layout parameters from the XML are not applied until
    // it is added to a container.
    return ViewDataBinding.<Module0077FragmentPressureTestBinding>inflateInternal(inflater, R.layout.module_0077_fragment_pressure_test, null, false, component);
  }

  @NonNull
  public static Module0077FragmentPressureTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Module0077FragmentPressureTestBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an already inflated view from this layout and casts the result to this type.
    return (Module0077FragmentPressureTestBinding)bind(component, view, R.layout.module_0077_fragment_pressure_test);
  }
}
