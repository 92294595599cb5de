/*
 * Holds typed references to the views of the fragment_main_me layout, plus the MeViewModel bound
 * to it, so callers can reach views without looking them up. Every static inflate and bind method
 * ends in ViewDataBinding's inflateInternal or bind with that layout id, and returns the concrete
 * subclass tied to it. That subclass pulls the views out of the inflated hierarchy, passes them to
 * the protected constructor and implements setViewModel. Until setViewModel is called, the
 * view-model-driven bindings read from a null view model and fall back to false, zero or null
 * values.
 */
package com.normevik.elink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.normevik.elink.R;
import com.normevik.elink.activity.main.fragment.me.MeViewModel;

public abstract class FragmentMainMeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clMainUser;

  @NonNull
  public final ConstraintLayout clMapType;

  @NonNull
  public final ConstraintLayout clStrava;

  @NonNull
  public final ConstraintLayout clUnit;

  @NonNull
  public final ImageView ivMeUserAvatar;

  @NonNull
  public final ImageView ivMeUserNext;

  @NonNull
  public final LinearLayout llThirdPlatform;

  @NonNull
  public final LinearLayout llUnit;

  @NonNull
  public final BLLinearLayout llUnitSwitch;

  @NonNull
  public final TextView tvAthleteInfo;

  @NonNull
  public final TextView tvBackgroundProtect;

  @NonNull
  public final TextView tvCustomerService;

  @NonNull
  public final TextView tvHealthConnect;

  @NonNull
  public final TextView tvMeAboutUs;

  @NonNull
  public final TextView tvMeFeedback;

  @NonNull
  public final TextView tvMeLanguage;

  @NonNull
  public final TextView tvMeLanguageValue;

  @NonNull
  public final TextView tvMeSafety;

  @NonNull
  public final TextView tvMeUserId;

  @NonNull
  public final TextView tvMeUserName;

  @NonNull
  public final TextView tvMyBikeTailLight;

  @NonNull
  public final TextView tvMySensor;

  @NonNull
  public final TextView tvOnlineHelp;

  @NonNull
  public final TextView tvThirdPlatform;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final BLTextView tvUnitGong;

  @NonNull
  public final BLTextView tvUnitYing;

  @NonNull
  public final View viewStatusBar;

  /**
   * Set by the subclass's setViewModel and read by getViewModel. It is the layout's only bindable
   * variable, so every observed LiveData is reached through it.
   */
  @Bindable
  protected MeViewModel mViewModel;

  /**
   * Stores each view exactly as passed. _localFieldCount is the number of observable slots the
   * base class reserves for LiveData registration; the subclass passes six, one for each
   * MeViewModel LiveData it watches.
   */
  protected FragmentMainMeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clMainUser, ConstraintLayout clMapType, ConstraintLayout clStrava,
      ConstraintLayout clUnit, ImageView ivMeUserAvatar, ImageView ivMeUserNext,
      LinearLayout llThirdPlatform, LinearLayout llUnit, BLLinearLayout llUnitSwitch,
      TextView tvAthleteInfo, TextView tvBackgroundProtect, TextView tvCustomerService,
      TextView tvHealthConnect, TextView tvMeAboutUs, TextView tvMeFeedback, TextView tvMeLanguage,
      TextView tvMeLanguageValue, TextView tvMeSafety, TextView tvMeUserId, TextView tvMeUserName,
      TextView tvMyBikeTailLight, TextView tvMySensor, TextView tvOnlineHelp,
      TextView tvThirdPlatform, TextView tvUnit, BLTextView tvUnitGong, BLTextView tvUnitYing,
      View viewStatusBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMainUser = clMainUser;
    this.clMapType = clMapType;
    this.clStrava = clStrava;
    this.clUnit = clUnit;
    this.ivMeUserAvatar = ivMeUserAvatar;
    this.ivMeUserNext = ivMeUserNext;
    this.llThirdPlatform = llThirdPlatform;
    this.llUnit = llUnit;
    this.llUnitSwitch = llUnitSwitch;
    this.tvAthleteInfo = tvAthleteInfo;
    this.tvBackgroundProtect = tvBackgroundProtect;
    this.tvCustomerService = tvCustomerService;
    this.tvHealthConnect = tvHealthConnect;
    this.tvMeAboutUs = tvMeAboutUs;
    this.tvMeFeedback = tvMeFeedback;
    this.tvMeLanguage = tvMeLanguage;
    this.tvMeLanguageValue = tvMeLanguageValue;
    this.tvMeSafety = tvMeSafety;
    this.tvMeUserId = tvMeUserId;
    this.tvMeUserName = tvMeUserName;
    this.tvMyBikeTailLight = tvMyBikeTailLight;
    this.tvMySensor = tvMySensor;
    this.tvOnlineHelp = tvOnlineHelp;
    this.tvThirdPlatform = tvThirdPlatform;
    this.tvUnit = tvUnit;
    this.tvUnitGong = tvUnitGong;
    this.tvUnitYing = tvUnitYing;
    this.viewStatusBar = viewStatusBar;
  }

  /**
   * The subclass also marks the bindings dirty and schedules a rebind. Assigning mViewModel
   * directly would skip that, and the views would keep showing old values.
   */
  public abstract void setViewModel(@Nullable MeViewModel viewModel);

  @Nullable
  public MeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMainMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean)} with
   * {@link DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static FragmentMainMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells inflateInternal which binding class to build, so the returned object is
    // the subclass for fragment_main_me.
    return ViewDataBinding.<FragmentMainMeBinding>inflateInternal(inflater, R.layout.fragment_main_me, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMainMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean)} with
   * {@link DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static FragmentMainMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMainMeBinding>inflateInternal(inflater, R.layout.fragment_main_me, null, false, component);
  }

  @NonNull
  public static FragmentMainMeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @deprecated use {@link DataBindingUtil#bind(View)} with
   * {@link DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static FragmentMainMeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id picks this binding's subclass.
    return (FragmentMainMeBinding)bind(component, view, R.layout.fragment_main_me);
  }
}
