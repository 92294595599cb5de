/*
 * Declares the typed view holder for the battery management screen: one final field per view in
 * the layout, plus the bound BatteryManageViewModel. The views are a toolbar binding, an
 * auto-shutdown switch, battery, time and charge-time text views, and dividers. Instances come
 * from the static inflate and bind factories, which all use the layout
 * module_0077_fragment_battery_manage. A concrete subclass supplies setViewModel and the actual
 * binding work.
 */
package com.solretro.module0077codetable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solretro.module0077codetable.R;
import com.solretro.module0077codetable.ui.batteryManage.BatteryManageViewModel;
import com.normevik.modulebase.databinding.ToolbarBaseBinding;

public abstract class Module0077FragmentBatteryManageBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBatteryManage;

  @NonNull
  public final Switch swBatteryManageAutoShutdown;

  @NonNull
  public final ToolbarBaseBinding tbBatteryManage;

  @NonNull
  public final TextView tvBatteryManageAutoShutdown;

  @NonNull
  public final TextView tvBatteryManageAutoShutdownTime;

  @NonNull
  public final TextView tvBatteryManageAutoShutdownTimeValue;

  @NonNull
  public final TextView tvBatteryManageBattery;

  @NonNull
  public final TextView tvBatteryManageBatteryTitle;

  @NonNull
  public final TextView tvBatteryManageChargeTime;

  @NonNull
  public final TextView tvBatteryManageChargeTimeValue;

  @NonNull
  public final TextView tvBatteryManageTime;

  @NonNull
  public final TextView tvBatteryManageTimeTips;

  @NonNull
  public final View vAutoShutdown;

  @NonNull
  public final View vBatteryManageChargeTime;

  @NonNull
  public final View vBatteryManageDivider1;

  @NonNull
  public final View vBatteryManageDivider2;

  /**
   * Holds whatever the subclass's setViewModel stored; it stays null until a view model is set,
   * which is why getViewModel is Nullable.
   */
  @Bindable
  protected BatteryManageViewModel mViewModel;

  /**
   * Receives the views the subclass has already located and stores them as they are;
   * _localFieldCount is passed on to size the set of observable slots the subclass tracks.
   */
  protected Module0077FragmentBatteryManageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clBatteryManage, Switch swBatteryManageAutoShutdown,
      ToolbarBaseBinding tbBatteryManage, TextView tvBatteryManageAutoShutdown,
      TextView tvBatteryManageAutoShutdownTime, TextView tvBatteryManageAutoShutdownTimeValue,
      TextView tvBatteryManageBattery, TextView tvBatteryManageBatteryTitle,
      TextView tvBatteryManageChargeTime, TextView tvBatteryManageChargeTimeValue,
      TextView tvBatteryManageTime, TextView tvBatteryManageTimeTips, View vAutoShutdown,
      View vBatteryManageChargeTime, View vBatteryManageDivider1, View vBatteryManageDivider2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBatteryManage = clBatteryManage;
    this.swBatteryManageAutoShutdown = swBatteryManageAutoShutdown;
    this.tbBatteryManage = tbBatteryManage;
    this.tvBatteryManageAutoShutdown = tvBatteryManageAutoShutdown;
    this.tvBatteryManageAutoShutdownTime = tvBatteryManageAutoShutdownTime;
    this.tvBatteryManageAutoShutdownTimeValue = tvBatteryManageAutoShutdownTimeValue;
    this.tvBatteryManageBattery = tvBatteryManageBattery;
    this.tvBatteryManageBatteryTitle = tvBatteryManageBatteryTitle;
    this.tvBatteryManageChargeTime = tvBatteryManageChargeTime;
    this.tvBatteryManageChargeTimeValue = tvBatteryManageChargeTimeValue;
    this.tvBatteryManageTime = tvBatteryManageTime;
    this.tvBatteryManageTimeTips = tvBatteryManageTimeTips;
    this.vAutoShutdown = vAutoShutdown;
    this.vBatteryManageChargeTime = vBatteryManageChargeTime;
    this.vBatteryManageDivider1 = vBatteryManageDivider1;
    this.vBatteryManageDivider2 = vBatteryManageDivider2;
  }

  /**
   * Implementations must store the view model and schedule a rebind so the views reflect it.
   */
  public abstract void setViewModel(@Nullable BatteryManageViewModel viewModel);

  @Nullable
  public BatteryManageViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static Module0077FragmentBatteryManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the application's default binding component; with attachToRoot false, the parent only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static Module0077FragmentBatteryManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only because the layout id given here always produces this binding type.
    return (Module0077FragmentBatteryManageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.module_0077_fragment_battery_manage, root, attachToRoot, component);
  }

  @NonNull
  public static Module0077FragmentBatteryManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static Module0077FragmentBatteryManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a container itself.
    return (Module0077FragmentBatteryManageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.module_0077_fragment_battery_manage, null, false, component);
  }

  @NonNull
  public static Module0077FragmentBatteryManageBinding bind(@NonNull View view) {
    // Binds to a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static Module0077FragmentBatteryManageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding class to build for the given view.
    return (Module0077FragmentBatteryManageBinding)bind(component, view, R.layout.module_0077_fragment_battery_manage);
  }
}
