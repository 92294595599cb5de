/*
 * Gives typed access to the sound-settings fragment layout: two switches, their labels and divider
 * views, and an included toolbar binding, plus the bindable view model slot. Every static factory
 * ends in ViewDataBinding.inflateInternal or bind with the same layout resource, and the overloads
 * without a component pass DataBindingUtil.getDefaultComponent(). The concrete subclass supplies
 * setViewModel and all view updates. Callers inflate or bind first, then set the view model and
 * usually a lifecycle owner so LiveData changes reach the views.
 */
package com.solretro.module0077codetable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solretro.module0077codetable.R;
import com.solretro.module0077codetable.ui.soundSet.SoundSetViewModel;
import com.normevik.modulebase.databinding.ToolbarBaseBinding;

public abstract class Module0077FragmentSoundSetBinding extends ViewDataBinding {
  @NonNull
  public final Switch swKeySound;

  @NonNull
  public final Switch swPromptSound;

  @NonNull
  public final ToolbarBaseBinding tbSoundSet;

  @NonNull
  public final TextView tvKeySound;

  @NonNull
  public final TextView tvPromptSound;

  @NonNull
  public final View vKeySound;

  @NonNull
  public final View vPromptSound;

  @Bindable
  protected SoundSetViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass watches; the concrete class
   * passes 5. The view arguments arrive already cast from the mapped bindings array, in this
   * parameter order.
   */
  protected Module0077FragmentSoundSetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Switch swKeySound, Switch swPromptSound, ToolbarBaseBinding tbSoundSet,
      TextView tvKeySound, TextView tvPromptSound, View vKeySound, View vPromptSound) {
    super(_bindingComponent, _root, _localFieldCount);
    this.swKeySound = swKeySound;
    this.swPromptSound = swPromptSound;
    this.tbSoundSet = tbSoundSet;
    this.tvKeySound = tvKeySound;
    this.tvPromptSound = tvPromptSound;
    this.vKeySound = vKeySound;
    this.vPromptSound = vPromptSound;
  }

  /**
   * The subclass stores the value, marks the view model dirty and schedules a rebind; null is
   * allowed.
   */
  public abstract void setViewModel(@Nullable SoundSetViewModel viewModel);

  @Nullable
  public SoundSetViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static Module0077FragmentSoundSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Module0077FragmentSoundSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated view is
    // not added to it.
    return ViewDataBinding.<Module0077FragmentSoundSetBinding>inflateInternal(inflater, R.layout.module_0077_fragment_sound_set, root, attachToRoot, component);
  }

  @NonNull
  public static Module0077FragmentSoundSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Module0077FragmentSoundSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no parent layout parameters until it is
    // attached somewhere.
    return ViewDataBinding.<Module0077FragmentSoundSetBinding>inflateInternal(inflater, R.layout.module_0077_fragment_sound_set, null, false, component);
  }

  /**
   * For a view that is already inflated; it must be the root of this same layout for the cast
   * below to hold.
   */
  public static Module0077FragmentSoundSetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Module0077FragmentSoundSetBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (Module0077FragmentSoundSetBinding)bind(component, view, R.layout.module_0077_fragment_sound_set);
  }
}
