/*
 * Declares the typed view holder for one satellite snapshot of engineering mode, bound to an
 * EngineeringModeGpsGalaxy item.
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
import com.solretro.module0077codetable.ui.engineeringMode.EngineeringModeGpsGalaxy;

public abstract class Module0077ItemGpsGalaxyBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvItemGpsGalaxy;

  @Bindable
  protected EngineeringModeGpsGalaxy mItem;

  @Bindable
  protected Integer mPosition;

  protected Module0077ItemGpsGalaxyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvItemGpsGalaxy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvItemGpsGalaxy = tvItemGpsGalaxy;
  }

  public abstract void setItem(@Nullable EngineeringModeGpsGalaxy item);

  @Nullable
  public EngineeringModeGpsGalaxy getItem() {
    return mItem;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  @NonNull
  public static Module0077ItemGpsGalaxyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Module0077ItemGpsGalaxyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<Module0077ItemGpsGalaxyBinding>inflateInternal(inflater, R.layout.module_0077_item_gps_galaxy, root, attachToRoot, component);
  }

  @NonNull
  public static Module0077ItemGpsGalaxyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Module0077ItemGpsGalaxyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<Module0077ItemGpsGalaxyBinding>inflateInternal(inflater, R.layout.module_0077_item_gps_galaxy, null, false, component);
  }

  public static Module0077ItemGpsGalaxyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Module0077ItemGpsGalaxyBinding bind(@NonNull View view, @Nullable Object component) {
    return (Module0077ItemGpsGalaxyBinding)bind(component, view, R.layout.module_0077_item_gps_galaxy);
  }
}
