/*
 * Concrete binding for item_route_planning: the three texts follow their variables, and the
 * card (slot 0) gets the outlined background when selected, the grey one otherwise.
 */
package com.callatro.navigation.lib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.callatro.navigation.lib.BR;
import com.callatro.navigation.lib.R;

public class ItemRoutePlanningBindingImpl extends ItemRoutePlanningBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ItemRoutePlanningBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ItemRoutePlanningBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[2]
      , (android.widget.TextView) bindings[1]
      );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvItemRoutePlanningDistance.setTag(null);
    this.tvItemRoutePlanningDuration.setTag(null);
    this.tvItemRoutePlanningTitle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.distance == variableId) {
        setDistance((java.lang.String) variable);
    }
    else if (BR.duration == variableId) {
        setDuration((java.lang.String) variable);
    }
    else if (BR.selected == variableId) {
        setSelected(androidx.databinding.ViewDataBinding.safeUnbox((java.lang.Boolean) variable));
    }
    else if (BR.title == variableId) {
        setTitle((java.lang.String) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  public void setDistance(@Nullable java.lang.String Distance) {
    this.mDistance = Distance;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.distance);
    super.requestRebind();
  }

  public void setDuration(@Nullable java.lang.String Duration) {
    this.mDuration = Duration;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.duration);
    super.requestRebind();
  }

  public void setSelected(boolean Selected) {
    this.mSelected = Selected;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.selected);
    super.requestRebind();
  }

  public void setTitle(@Nullable java.lang.String Title) {
    this.mTitle = Title;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.title);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String distance = mDistance;
    java.lang.String duration = mDuration;
    boolean selected = mSelected;
    java.lang.String title = mTitle;
    if ((dirtyFlags & 0x11L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvItemRoutePlanningDistance, distance);
    }
    if ((dirtyFlags & 0x12L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvItemRoutePlanningDuration, duration);
    }
    if ((dirtyFlags & 0x14L) != 0) {
        androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, selected ? getDrawableFromResource(this.mboundView0, R.drawable.bg_solid_ffffff_stroke_3880f6_corners_12) : getDrawableFromResource(this.mboundView0, R.drawable.bg_solid_f2f2f2_corners_12));
    }
    if ((dirtyFlags & 0x18L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvItemRoutePlanningTitle, title);
    }
  }

  private  long mDirtyFlags = 0xffffffffffffffffL;
}
