/*
 * Abstract data-binding base for the device settings layout, module_0077_activity_device_settings.
 * It holds a final reference to each of that layout's views and to the included toolbar binding,
 * plus a bindable DeviceSettingsViewModel slot. Every static inflate and bind factory ends in
 * ViewDataBinding.inflateInternal or bind with that one layout id. The object returned is the
 * concrete subclass, which implements setViewModel. Callers inflate or bind first and then hand in
 * the view model; the view fields are usable as soon as the factory returns.
 */
package com.solretro.module0077codetable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solretro.module0077codetable.R;
import com.solretro.module0077codetable.ui.deviceSettings.DeviceSettingsViewModel;
import com.solretro.module0077codetable.view.DottedSeekBar;
import com.normevik.modulebase.databinding.ToolbarBaseBinding;

/**
 * The library's ViewDataBinding supplies lifecycle handling, pending-binding tracking and rebind
 * scheduling. This class adds only the view references, the view model accessor pair and the
 * factories.
 */
public abstract class Module0077ActivityDeviceSettingsBinding extends ViewDataBinding {
  /**
   * The ConstraintLayout fields are row containers taken from the layout. Each is assigned once in
   * the constructor and, being final, is never swapped for another view afterwards.
   */
  @NonNull
  public final ConstraintLayout clAutoPauseSpeed;
  
  @NonNull
  public final ConstraintLayout clAutoSyncRecord;
  
  @NonNull
  public final ConstraintLayout clDataHandle;
  
  @NonNull
  public final ConstraintLayout clStartupPositioning;
  
  /**
   * A plain View from the layout; its declared type gives nothing beyond View's own API.
   */
  @NonNull
  public final View dividerFindDevice;
  
  @NonNull
  public final ImageView ivAutoPauseSpeed;
  
  @NonNull
  public final ImageView ivDeviceSettingArrow;
  
  @NonNull
  public final ImageView ivTableWatch;
  
  /**
   * Both backlight controls are the module's own DottedSeekBar type, not the platform SeekBar, so
   * their listener and progress API is whatever that class defines.
   */
  @NonNull
  public final DottedSeekBar sbDaytimeBacklight;
  
  @NonNull
  public final DottedSeekBar sbNightBacklight;
  
  /**
   * The switch fields are the platform android.widget.Switch. Each one shares its name suffix with
   * a tv* text view, for example swKeySound and tvKeySound.
   */
  @NonNull
  public final Switch swAutoSyncRecord;
  
  @NonNull
  public final Switch swDataHandle;
  
  @NonNull
  public final Switch swKeepScreenOn;
  
  @NonNull
  public final Switch swKeySound;
  
  @NonNull
  public final Switch swStartupPositioning;
  
  /**
   * tbTitle is a nested binding for the included toolbar layout, not a View. Reach its views
   * through it, and its top view through getRoot(); the track detail binding sets the title and
   * background this way.
   */
  @NonNull
  public final ToolbarBaseBinding tbTitle;
  
  /**
   * Text views pair up by name where a *Value field exists, for example tvAutoShutdown with
   * tvAutoShutdownValue. Keep such pairs together when adding a setting.
   */
  @NonNull
  public final TextView tvAltitudeCalibration;
  
  @NonNull
  public final TextView tvAutoLap;
  
  @NonNull
  public final TextView tvAutoPageTurning;
  
  @NonNull
  public final TextView tvAutoPauseSpeed;
  
  @NonNull
  public final TextView tvAutoPauseSpeedTips;
  
  @NonNull
  public final TextView tvAutoPauseSpeedValue;
  
  @NonNull
  public final TextView tvAutoShutdown;
  
  @NonNull
  public final TextView tvAutoShutdownValue;
  
  @NonNull
  public final TextView tvAutoStartRide;
  
  @NonNull
  public final TextView tvAutoStartRideValue;
  
  @NonNull
  public final TextView tvAutoSyncRecord;
  
  @NonNull
  public final TextView tvBatteryManage;
  
  @NonNull
  public final TextView tvDataHandle;
  
  @NonNull
  public final TextView tvDataHandleTips;
  
  @NonNull
  public final TextView tvDaytimeBacklight;
  
  @NonNull
  public final TextView tvDaytimeBacklightValue;
  
  @NonNull
  public final TextView tvDeleteDevice;
  
  @NonNull
  public final TextView tvDeviceLog;
  
  @NonNull
  public final TextView tvFallWarning;
  
  @NonNull
  public final TextView tvFallWarningValue;
  
  @NonNull
  public final TextView tvFindDevice;
  
  @NonNull
  public final TextView tvFirmwareUpdate;
  
  @NonNull
  public final TextView tvGpsSettings;
  
  @NonNull
  public final TextView tvGpsSettingsValue;
  
  @NonNull
  public final TextView tvGpsVersionUpdate;
  
  @NonNull
  public final TextView tvKeepScreenOn;
  
  @NonNull
  public final TextView tvKeySound;
  
  @NonNull
  public final TextView tvMac;
  
  @NonNull
  public final TextView tvMessageNotification;
  
  @NonNull
  public final TextView tvMessageNotificationValue;
  
  @NonNull
  public final TextView tvName;
  
  @NonNull
  public final TextView tvNightBacklight;
  
  @NonNull
  public final TextView tvNightBacklightValue;
  
  @NonNull
  public final TextView tvStartupPositioning;
  
  @NonNull
  public final TextView tvStartupPositioningTips;
  
  @NonNull
  public final TextView tvWarningSound;
  
  @NonNull
  public final TextView tvWarningSoundValue;
  
  /**
   * The v* fields are typed only as View. They share their suffix with a setting's text view, for
   * example vKeySound with tvKeySound.
   */
  @NonNull
  public final View vAltitudeCalibration;
  
  @NonNull
  public final View vAutoLap;
  
  @NonNull
  public final View vAutoPauseSpeed;
  
  @NonNull
  public final View vAutoShutdown;
  
  @NonNull
  public final View vAutoStartRide;
  
  @NonNull
  public final View vAutoSyncRecord;
  
  @NonNull
  public final View vBacklight;
  
  @NonNull
  public final View vBacklightPadding;
  
  @NonNull
  public final View vDataHandle;
  
  @NonNull
  public final View vDeviceLog;
  
  @NonNull
  public final View vFallWarning;
  
  @NonNull
  public final View vFindDevice;
  
  @NonNull
  public final View vFirmwareUpdate;
  
  @NonNull
  public final View vGpsSettings;
  
  @NonNull
  public final View vGpsVersionUpdate;
  
  @NonNull
  public final View vKeepScreenOn;
  
  @NonNull
  public final View vKeySound;
  
  @NonNull
  public final View vMac;
  
  @NonNull
  public final View vStartupPositioning;
  
  @NonNull
  public final View vWarningSound;
  
  @NonNull
  public final View viewTop;
  
  /**
   * Backing field for the bindable view model. It is protected so the generated subclass can store
   * into it, and it stays null until setViewModel runs.
   */
  @Bindable
  protected DeviceSettingsViewModel mViewModel;
  
  /**
   * The arguments arrive in the same order as the fields are declared, and the concrete subclass
   * must pass its casted views in exactly that order. localFieldCount tells ViewDataBinding how
   * many observable slots to track for change callbacks. Each field is assigned exactly once here.
   */
  protected Module0077ActivityDeviceSettingsBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout clAutoPauseSpeed, ConstraintLayout clAutoSyncRecord, ConstraintLayout clDataHandle, ConstraintLayout clStartupPositioning, View dividerFindDevice, ImageView ivAutoPauseSpeed, ImageView ivDeviceSettingArrow, ImageView ivTableWatch, DottedSeekBar sbDaytimeBacklight, DottedSeekBar sbNightBacklight, Switch swAutoSyncRecord, Switch swDataHandle, Switch swKeepScreenOn, Switch swKeySound, Switch swStartupPositioning, ToolbarBaseBinding tbTitle, TextView tvAltitudeCalibration, TextView tvAutoLap, TextView tvAutoPageTurning, TextView tvAutoPauseSpeed, TextView tvAutoPauseSpeedTips, TextView tvAutoPauseSpeedValue, TextView tvAutoShutdown, TextView tvAutoShutdownValue, TextView tvAutoStartRide, TextView tvAutoStartRideValue, TextView tvAutoSyncRecord, TextView tvBatteryManage, TextView tvDataHandle, TextView tvDataHandleTips, TextView tvDaytimeBacklight, TextView tvDaytimeBacklightValue, TextView tvDeleteDevice, TextView tvDeviceLog, TextView tvFallWarning, TextView tvFallWarningValue, TextView tvFindDevice, TextView tvFirmwareUpdate, TextView tvGpsSettings, TextView tvGpsSettingsValue, TextView tvGpsVersionUpdate, TextView tvKeepScreenOn, TextView tvKeySound, TextView tvMac, TextView tvMessageNotification, TextView tvMessageNotificationValue, TextView tvName, TextView tvNightBacklight, TextView tvNightBacklightValue, TextView tvStartupPositioning, TextView tvStartupPositioningTips, TextView tvWarningSound, TextView tvWarningSoundValue, View vAltitudeCalibration, View vAutoLap, View vAutoPauseSpeed, View vAutoShutdown, View vAutoStartRide, View vAutoSyncRecord, View vBacklight, View vBacklightPadding, View vDataHandle, View vDeviceLog, View vFallWarning, View vFindDevice, View vFirmwareUpdate, View vGpsSettings, View vGpsVersionUpdate, View vKeepScreenOn, View vKeySound, View vMac, View vStartupPositioning, View vWarningSound, View viewTop) {
    super(bindingComponent, root, localFieldCount);
    this.clAutoPauseSpeed = clAutoPauseSpeed;
    this.clAutoSyncRecord = clAutoSyncRecord;
    this.clDataHandle = clDataHandle;
    this.clStartupPositioning = clStartupPositioning;
    this.dividerFindDevice = dividerFindDevice;
    this.ivAutoPauseSpeed = ivAutoPauseSpeed;
    this.ivDeviceSettingArrow = ivDeviceSettingArrow;
    this.ivTableWatch = ivTableWatch;
    this.sbDaytimeBacklight = sbDaytimeBacklight;
    this.sbNightBacklight = sbNightBacklight;
    this.swAutoSyncRecord = swAutoSyncRecord;
    this.swDataHandle = swDataHandle;
    this.swKeepScreenOn = swKeepScreenOn;
    this.swKeySound = swKeySound;
    this.swStartupPositioning = swStartupPositioning;
    this.tbTitle = tbTitle;
    this.tvAltitudeCalibration = tvAltitudeCalibration;
    this.tvAutoLap = tvAutoLap;
    this.tvAutoPageTurning = tvAutoPageTurning;
    this.tvAutoPauseSpeed = tvAutoPauseSpeed;
    this.tvAutoPauseSpeedTips = tvAutoPauseSpeedTips;
    this.tvAutoPauseSpeedValue = tvAutoPauseSpeedValue;
    this.tvAutoShutdown = tvAutoShutdown;
    this.tvAutoShutdownValue = tvAutoShutdownValue;
    this.tvAutoStartRide = tvAutoStartRide;
    this.tvAutoStartRideValue = tvAutoStartRideValue;
    this.tvAutoSyncRecord = tvAutoSyncRecord;
    this.tvBatteryManage = tvBatteryManage;
    this.tvDataHandle = tvDataHandle;
    this.tvDataHandleTips = tvDataHandleTips;
    this.tvDaytimeBacklight = tvDaytimeBacklight;
    this.tvDaytimeBacklightValue = tvDaytimeBacklightValue;
    this.tvDeleteDevice = tvDeleteDevice;
    this.tvDeviceLog = tvDeviceLog;
    this.tvFallWarning = tvFallWarning;
    this.tvFallWarningValue = tvFallWarningValue;
    this.tvFindDevice = tvFindDevice;
    this.tvFirmwareUpdate = tvFirmwareUpdate;
    this.tvGpsSettings = tvGpsSettings;
    this.tvGpsSettingsValue = tvGpsSettingsValue;
    this.tvGpsVersionUpdate = tvGpsVersionUpdate;
    this.tvKeepScreenOn = tvKeepScreenOn;
    this.tvKeySound = tvKeySound;
    this.tvMac = tvMac;
    this.tvMessageNotification = tvMessageNotification;
    this.tvMessageNotificationValue = tvMessageNotificationValue;
    this.tvName = tvName;
    this.tvNightBacklight = tvNightBacklight;
    this.tvNightBacklightValue = tvNightBacklightValue;
    this.tvStartupPositioning = tvStartupPositioning;
    this.tvStartupPositioningTips = tvStartupPositioningTips;
    this.tvWarningSound = tvWarningSound;
    this.tvWarningSoundValue = tvWarningSoundValue;
    this.vAltitudeCalibration = vAltitudeCalibration;
    this.vAutoLap = vAutoLap;
    this.vAutoPauseSpeed = vAutoPauseSpeed;
    this.vAutoShutdown = vAutoShutdown;
    this.vAutoStartRide = vAutoStartRide;
    this.vAutoSyncRecord = vAutoSyncRecord;
    this.vBacklight = vBacklight;
    this.vBacklightPadding = vBacklightPadding;
    this.vDataHandle = vDataHandle;
    this.vDeviceLog = vDeviceLog;
    this.vFallWarning = vFallWarning;
    this.vFindDevice = vFindDevice;
    this.vFirmwareUpdate = vFirmwareUpdate;
    this.vGpsSettings = vGpsSettings;
    this.vGpsVersionUpdate = vGpsVersionUpdate;
    this.vKeepScreenOn = vKeepScreenOn;
    this.vKeySound = vKeySound;
    this.vMac = vMac;
    this.vStartupPositioning = vStartupPositioning;
    this.vWarningSound = vWarningSound;
    this.viewTop = viewTop;
  }
  
  /**
   * Abstract: the concrete binding supplies the storage and any rebinding that a new or null model
   * triggers.
   */
  public abstract void setViewModel(@Nullable DeviceSettingsViewModel viewModel);
  
  /**
   * Returns whatever was last stored in mViewModel, which is null before any model is set.
   */
  @Nullable
  public DeviceSettingsViewModel getViewModel() {
    return this.mViewModel;
  }
  
  /**
   * Uses the default DataBindingComponent from DataBindingUtil. With attachToRoot true the
   * inflated layout is added to root; with false, root only supplies layout parameters.
   */
  @NonNull
  public static Module0077ActivityDeviceSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  /**
   * Every inflate overload that takes a root ends here. The cast holds because inflateInternal
   * builds the binding class registered for this layout id.
   */
  @NonNull
  @Deprecated
  public static Module0077ActivityDeviceSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (Module0077ActivityDeviceSettingsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.module_0077_activity_device_settings, root, attachToRoot, component);
  }
  
  /**
   * Inflates with no parent, so the returned root carries no parent layout params until it is
   * attached somewhere.
   */
  @NonNull
  public static Module0077ActivityDeviceSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  @Deprecated
  public static Module0077ActivityDeviceSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (Module0077ActivityDeviceSettingsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.module_0077_activity_device_settings, null, false, component);
  }
  
  /**
   * Wraps a view already inflated from module_0077_activity_device_settings instead of inflating a
   * new one.
   */
  public static Module0077ActivityDeviceSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  
  /**
   * The layout id tells the library which generated binding to create for the given view.
   */
  @Deprecated
  public static Module0077ActivityDeviceSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    return (Module0077ActivityDeviceSettingsBinding)bind(component, view, R.layout.module_0077_activity_device_settings);
  }
}
