/*
 * Concrete binding for fragment_google_route_planning: the root in slot 0, the bottom panel
 * (slot 1) holding the three item_route_planning cards in slots 2 to 4, the views found by id in
 * slots 5 to 7. The cards are contained bindings, invalidated and executed with this one.
 */
package com.callatro.navigation.lib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.callatro.navigation.lib.BR;
import com.callatro.navigation.lib.R;

public class FragmentGoogleRoutePlanningBindingImpl extends FragmentGoogleRoutePlanningBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
    sIncludes.setIncludes(1,
        new String[] {"item_route_planning", "item_route_planning", "item_route_planning"},
        new int[] {2, 3, 4},
        new int[] {R.layout.item_route_planning, R.layout.item_route_planning, R.layout.item_route_planning});
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.google_map_view, 5);
    sViewsWithIds.put(R.id.pb_google_route, 6);
    sViewsWithIds.put(R.id.btn_google_start_navi, 7);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public FragmentGoogleRoutePlanningBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private FragmentGoogleRoutePlanningBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.widget.Button) bindings[7]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
      , (com.google.android.libraries.navigation.NavigationView) bindings[5]
      , (com.callatro.navigation.lib.databinding.ItemRoutePlanningBinding) bindings[2]
      , (com.callatro.navigation.lib.databinding.ItemRoutePlanningBinding) bindings[4]
      , (com.callatro.navigation.lib.databinding.ItemRoutePlanningBinding) bindings[3]
      , (android.widget.ProgressBar) bindings[6]
      );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.clGoogleRouteBottom.setTag(null);
    setContainedBinding(this.itemRoutePlanningOne);
    setContainedBinding(this.itemRoutePlanningTwo);
    setContainedBinding(this.itemRoutePlanningThree);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    itemRoutePlanningOne.invalidateAll();
    itemRoutePlanningTwo.invalidateAll();
    itemRoutePlanningThree.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (itemRoutePlanningOne.hasPendingBindings()) {
        return true;
    }
    if (itemRoutePlanningTwo.hasPendingBindings()) {
        return true;
    }
    if (itemRoutePlanningThree.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    itemRoutePlanningOne.setLifecycleOwner(lifecycleOwner);
    itemRoutePlanningTwo.setLifecycleOwner(lifecycleOwner);
    itemRoutePlanningThree.setLifecycleOwner(lifecycleOwner);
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
    executeBindingsOn(itemRoutePlanningOne);
    executeBindingsOn(itemRoutePlanningTwo);
    executeBindingsOn(itemRoutePlanningThree);
  }

  private  long mDirtyFlags = 0xffffffffffffffffL;
}
