/*
 * Declares the typed binding base for the create-sound fragment layout. It holds final references
 * to that layout's views, including the included toolbar binding, plus two bindable variables: a
 * CreateSoundViewModel and a DataBinder. Callers get an instance through the static inflate or
 * bind factories, which all resolve to the same layout resource with either the default or a given
 * binding component. Setting the variables is left abstract, so a subclass decides how each
 * assignment schedules a rebind, while the getters here only return the last stored value.
 */
package com.solretro.module0077codetable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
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
import com.solretro.module0077codetable.ui.sound.create.CreateSoundViewModel;
import com.normevik.modulebase.databinding.ToolbarBaseBinding;

public abstract class Module0077FragmentCreateSoundBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clCreateSoundBottom;

  @NonNull
  public final CardView cvCreateSoundDelete;

  @NonNull
  public final CardView cvCreateSoundPause;

  @NonNull
  public final ProgressBar pbCreateSound;

  @NonNull
  public final RecyclerView rvCreateSound;

  @NonNull
  public final RecyclerView rvCreateSoundContent;

  @NonNull
  public final ToolbarBaseBinding tbCreateSound;

  @NonNull
  public final TextView tvCreateSoundPlay;

  @NonNull
  public final TextView tvCreateSoundStop;

  /**
   * Written only by the subclass setter; getViewModel returns it as stored, which is null until a
   * view model is set.
   */
  @Bindable
  protected CreateSoundViewModel mViewModel;

  @Bindable
  protected DataBinder mBinder;

  /**
   * Receives views that a subclass has already located and only stores them; _localFieldCount
   * tells the base class how many observable slots the subclass will track.
   */
  protected Module0077FragmentCreateSoundBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clCreateSoundBottom, CardView cvCreateSoundDelete,
      CardView cvCreateSoundPause, ProgressBar pbCreateSound, RecyclerView rvCreateSound,
      RecyclerView rvCreateSoundContent, ToolbarBaseBinding tbCreateSound,
      TextView tvCreateSoundPlay, TextView tvCreateSoundStop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clCreateSoundBottom = clCreateSoundBottom;
    this.cvCreateSoundDelete = cvCreateSoundDelete;
    this.cvCreateSoundPause = cvCreateSoundPause;
    this.pbCreateSound = pbCreateSound;
    this.rvCreateSound = rvCreateSound;
    this.rvCreateSoundContent = rvCreateSoundContent;
    this.tbCreateSound = tbCreateSound;
    this.tvCreateSoundPlay = tvCreateSoundPlay;
    this.tvCreateSoundStop = tvCreateSoundStop;
  }

  public abstract void setViewModel(@Nullable CreateSoundViewModel viewModel);

  @Nullable
  public CreateSoundViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setBinder(@Nullable DataBinder binder);

  @Nullable
  public DataBinder getBinder() {
    return mBinder;
  }

  /**
   * Uses the default binding component; with attachToRoot true the inflated view is added to root,
   * otherwise root only supplies layout parameters.
   */
  @NonNull
  public static Module0077FragmentCreateSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static Module0077FragmentCreateSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<Module0077FragmentCreateSoundBinding>inflateInternal(inflater, R.layout.module_0077_fragment_create_sound, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view has no parent layout parameters until it is added
   * somewhere.
   */
  @NonNull
  public static Module0077FragmentCreateSoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static Module0077FragmentCreateSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<Module0077FragmentCreateSoundBinding>inflateInternal(inflater, R.layout.module_0077_fragment_create_sound, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of inflating a new one; the cast in the
   * two-argument overload assumes the view came from this layout.
   */
  @NonNull
  public static Module0077FragmentCreateSoundBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static Module0077FragmentCreateSoundBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (Module0077FragmentCreateSoundBinding)bind(component, view, R.layout.module_0077_fragment_create_sound);
  }
}
