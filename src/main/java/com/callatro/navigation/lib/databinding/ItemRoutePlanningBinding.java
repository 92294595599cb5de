/*
 * Typed holder for item_route_planning, one route card: its title, duration and distance texts,
 * and the variables they show; selected marks the chosen card.
 */
package com.callatro.navigation.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.callatro.navigation.lib.R;

public abstract class ItemRoutePlanningBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvItemRoutePlanningDistance;

  @NonNull
  public final android.widget.TextView tvItemRoutePlanningDuration;

  @NonNull
  public final android.widget.TextView tvItemRoutePlanningTitle;

  @Bindable
  protected java.lang.String mDistance;

  @Bindable
  protected java.lang.String mDuration;

  @Bindable
  protected boolean mSelected;

  @Bindable
  protected java.lang.String mTitle;

  protected ItemRoutePlanningBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvItemRoutePlanningDistance, android.widget.TextView tvItemRoutePlanningDuration, android.widget.TextView tvItemRoutePlanningTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvItemRoutePlanningDistance = tvItemRoutePlanningDistance;
    this.tvItemRoutePlanningDuration = tvItemRoutePlanningDuration;
    this.tvItemRoutePlanningTitle = tvItemRoutePlanningTitle;
  }

  public java.lang.String getDistance() {
    return mDistance;
  }

  public abstract void setDistance(@Nullable java.lang.String Distance);

  public java.lang.String getDuration() {
    return mDuration;
  }

  public abstract void setDuration(@Nullable java.lang.String Duration);

  public boolean isSelected() {
    return mSelected;
  }

  public abstract void setSelected(boolean Selected);

  public java.lang.String getTitle() {
    return mTitle;
  }

  public abstract void setTitle(@Nullable java.lang.String Title);

  @NonNull
  public static ItemRoutePlanningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRoutePlanningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRoutePlanningBinding>inflateInternal(inflater, R.layout.item_route_planning, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRoutePlanningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRoutePlanningBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemRoutePlanningBinding>inflateInternal(inflater, R.layout.item_route_planning, null, false, component);
  }

  public static ItemRoutePlanningBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRoutePlanningBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemRoutePlanningBinding)bind(component, view, R.layout.item_route_planning);
  }
}
