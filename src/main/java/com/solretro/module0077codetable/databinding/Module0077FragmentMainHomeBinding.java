/*
 * Binds the home screen layout to Java code: it holds one final reference per view that the code
 * touches and carries two bindable variables, a CodeTableHomeViewModel and a DataBinder. A caller
 * obtains an instance through inflate, which builds the view tree from
 * R.layout.module_0077_fragment_main_home, or through bind, which wraps a tree that already
 * exists. It then hands over the variables through the abstract setters, which a concrete subclass
 * implements. The getters return whatever was last stored in the protected fields, so they stay
 * null until a setter has run.
 */
package com.solretro.module0077codetable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.callatro.navigation.lib.base.DataBinder;
import com.solretro.module0077codetable.R;
import com.solretro.module0077codetable.ui.home.CodeTableHomeViewModel;
import com.solretro.module0077codetable.ui.home.HomeTipsBannerView;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLView;

public abstract class Module0077FragmentMainHomeBinding extends ViewDataBinding {
  /**
   * Every view field is final and assigned exactly once in the constructor, so a binding cannot be
   * pointed at a different view tree after it is built.
   */
  @NonNull
  public final CardView cvEphemeris;

  @NonNull
  public final ConstraintLayout cvEphemerisSync;

  @NonNull
  public final CardView cvRecentRide;

  @NonNull
  public final FrameLayout flSyncStatus;

  @NonNull
  public final FrameLayout flTopTips;

  @NonNull
  public final ImageView ivEphemerisSync;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivStatusConnecting;

  @NonNull
  public final ImageView ivSyncStatus;

  @NonNull
  public final BLLinearLayout llBattery;

  @NonNull
  public final BLLinearLayout llStatus;

  @NonNull
  public final RecyclerView rvDeviceFunction;

  @NonNull
  public final TextView tvBatteryLevel;

  @NonNull
  public final TextView tvDeviceFunction;

  @NonNull
  public final TextView tvDeviceVersion;

  @NonNull
  public final TextView tvDistanceUnit;

  @NonNull
  public final TextView tvEphemerisSync;

  @NonNull
  public final TextView tvEphemerisSyncProgress;

  @NonNull
  public final TextView tvEphemerisTips;

  @NonNull
  public final TextView tvEphemerisTitle;

  @NonNull
  public final TextView tvMac;

  @NonNull
  public final TextView tvRecentRide;

  @NonNull
  public final TextView tvRideDistance;

  @NonNull
  public final TextView tvRideTime;

  @NonNull
  public final TextView tvSnNumber;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvSyncStatus;

  @NonNull
  public final TextView tvTableName;

  @NonNull
  public final HomeTipsBannerView vHomeTipsBanner;

  @NonNull
  public final BLView vStatusDot;

  @NonNull
  public final BLView vSyncStatusDot;

  @Bindable
  protected CodeTableHomeViewModel mViewModel;

  /**
   * Second bound variable, handled the same way as mViewModel; it is independent of the view model
   * and may be set or left null on its own.
   */
  @Bindable
  protected DataBinder mBinder;

  protected Module0077FragmentMainHomeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cvEphemeris, ConstraintLayout cvEphemerisSync,
      CardView cvRecentRide, FrameLayout flSyncStatus, FrameLayout flTopTips,
      ImageView ivEphemerisSync, ImageView ivLogo, ImageView ivStatusConnecting,
      ImageView ivSyncStatus, BLLinearLayout llBattery, BLLinearLayout llStatus,
      RecyclerView rvDeviceFunction, TextView tvBatteryLevel, TextView tvDeviceFunction,
      TextView tvDeviceVersion, TextView tvDistanceUnit, TextView tvEphemerisSync,
      TextView tvEphemerisSyncProgress, TextView tvEphemerisTips, TextView tvEphemerisTitle,
      TextView tvMac, TextView tvRecentRide, TextView tvRideDistance, TextView tvRideTime,
      TextView tvSnNumber, TextView tvStatus, TextView tvSyncStatus, TextView tvTableName,
      HomeTipsBannerView vHomeTipsBanner, BLView vStatusDot, BLView vSyncStatusDot) {
    // The superclass keeps the root view and the binding component; _localFieldCount is the number
    // of observable fields the layout's expressions watch, which the superclass uses to size its
    // listener slots.
    super(_bindingComponent, _root, _localFieldCount);
    this.cvEphemeris = cvEphemeris;
    this.cvEphemerisSync = cvEphemerisSync;
    this.cvRecentRide = cvRecentRide;
    this.flSyncStatus = flSyncStatus;
    this.flTopTips = flTopTips;
    this.ivEphemerisSync = ivEphemerisSync;
    this.ivLogo = ivLogo;
    this.ivStatusConnecting = ivStatusConnecting;
    this.ivSyncStatus = ivSyncStatus;
    this.llBattery = llBattery;
    this.llStatus = llStatus;
    this.rvDeviceFunction = rvDeviceFunction;
    this.tvBatteryLevel = tvBatteryLevel;
    this.tvDeviceFunction = tvDeviceFunction;
    this.tvDeviceVersion = tvDeviceVersion;
    this.tvDistanceUnit = tvDistanceUnit;
    this.tvEphemerisSync = tvEphemerisSync;
    this.tvEphemerisSyncProgress = tvEphemerisSyncProgress;
    this.tvEphemerisTips = tvEphemerisTips;
    this.tvEphemerisTitle = tvEphemerisTitle;
    this.tvMac = tvMac;
    this.tvRecentRide = tvRecentRide;
    this.tvRideDistance = tvRideDistance;
    this.tvRideTime = tvRideTime;
    this.tvSnNumber = tvSnNumber;
    this.tvStatus = tvStatus;
    this.tvSyncStatus = tvSyncStatus;
    this.tvTableName = tvTableName;
    this.vHomeTipsBanner = vHomeTipsBanner;
    this.vStatusDot = vStatusDot;
    this.vSyncStatusDot = vSyncStatusDot;
  }

  /**
   * Abstract because the concrete subclass must both store the value into mViewModel and request a
   * rebind; a plain field write here would skip the rebind.
   */
  public abstract void setViewModel(@Nullable CodeTableHomeViewModel viewModel);

  @Nullable
  public CodeTableHomeViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setBinder(@Nullable DataBinder binder);

  @Nullable
  public DataBinder getBinder() {
    return mBinder;
  }

  @NonNull
  public static Module0077FragmentMainHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the app-wide default binding component, so ordinary callers never need to
    // supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Module0077FragmentMainHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root. When it is false, root only
    // supplies layout params, following LayoutInflater's usual rules.
    return ViewDataBinding.<Module0077FragmentMainHomeBinding>inflateInternal(inflater, R.layout.module_0077_fragment_main_home, root, attachToRoot, component);
  }

  @NonNull
  public static Module0077FragmentMainHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Module0077FragmentMainHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, no parent layout params are applied, so the root
    // view's layout_width and layout_height attributes are not turned into params until a parent
    // later adds it.
    return ViewDataBinding.<Module0077FragmentMainHomeBinding>inflateInternal(inflater, R.layout.module_0077_fragment_main_home, null, false, component);
  }

  public static Module0077FragmentMainHomeBinding bind(@NonNull View view) {
    // Wraps a view that has already been inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Module0077FragmentMainHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of this same layout, which the layout id passed along is
    // meant to match.
    return (Module0077FragmentMainHomeBinding)bind(component, view, R.layout.module_0077_fragment_main_home);
  }
}
