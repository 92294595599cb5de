/*
 * Declares the typed view holder for one note tile of the melody editor, bound to a
 * CreateSoundItem (the note and the tile size).
 */
package com.solretro.module0077codetable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.solretro.module0077codetable.R;
import com.solretro.module0077codetable.bean.CreateSoundItem;

public abstract class Module0077ItemCreateSoundBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvItemCreateSound;

  @Bindable
  protected CreateSoundItem mItem;

  @Bindable
  protected Integer mPosition;

  protected Module0077ItemCreateSoundBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvItemCreateSound) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvItemCreateSound = tvItemCreateSound;
  }

  public abstract void setItem(@Nullable CreateSoundItem item);

  @Nullable
  public CreateSoundItem getItem() {
    return mItem;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  @NonNull
  public static Module0077ItemCreateSoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Module0077ItemCreateSoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<Module0077ItemCreateSoundBinding>inflateInternal(inflater, R.layout.module_0077_item_create_sound, root, attachToRoot, component);
  }

  @NonNull
  public static Module0077ItemCreateSoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Module0077ItemCreateSoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<Module0077ItemCreateSoundBinding>inflateInternal(inflater, R.layout.module_0077_item_create_sound, null, false, component);
  }

  public static Module0077ItemCreateSoundBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Module0077ItemCreateSoundBinding bind(@NonNull View view, @Nullable Object component) {
    return (Module0077ItemCreateSoundBinding)bind(component, view, R.layout.module_0077_item_create_sound);
  }
}
