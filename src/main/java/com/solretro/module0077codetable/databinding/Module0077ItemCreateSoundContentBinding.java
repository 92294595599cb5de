/*
 * Declares the typed view holder for one note of the melody being composed: a dot whose colour
 * tells a low note from a high one.
 */
package com.solretro.module0077codetable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.callatro.businesslib.codeTable.ble.ElinkChords;
import com.solretro.module0077codetable.R;

public abstract class Module0077ItemCreateSoundContentBinding extends ViewDataBinding {
  @Bindable
  protected ElinkChords mItem;

  @Bindable
  protected Integer mPosition;

  protected Module0077ItemCreateSoundContentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable ElinkChords item);

  @Nullable
  public ElinkChords getItem() {
    return mItem;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  @NonNull
  public static Module0077ItemCreateSoundContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Module0077ItemCreateSoundContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<Module0077ItemCreateSoundContentBinding>inflateInternal(inflater, R.layout.module_0077_item_create_sound_content, root, attachToRoot, component);
  }

  @NonNull
  public static Module0077ItemCreateSoundContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Module0077ItemCreateSoundContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<Module0077ItemCreateSoundContentBinding>inflateInternal(inflater, R.layout.module_0077_item_create_sound_content, null, false, component);
  }

  public static Module0077ItemCreateSoundContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Module0077ItemCreateSoundContentBinding bind(@NonNull View view, @Nullable Object component) {
    return (Module0077ItemCreateSoundContentBinding)bind(component, view, R.layout.module_0077_item_create_sound_content);
  }
}
