/*
 * Concrete binding for activity_route_planning. A static table gives each view with an id a slot,
 * mapBindings walks the inflated tree once to fill a 19-slot array, and the private constructor
 * casts those slots into the parent's fields. The layout has no variables or expressions, so the
 * dirty-flag methods only track whether a rebind is pending, and executeBindings just clears that
 * flag. Construction ends by recording this binding on the root and scheduling a first, empty
 * rebind.
 */
package com.callatro.navigation.lib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.callatro.navigation.lib.R;

public class ActivityRoutePlanningBindingImpl extends ActivityRoutePlanningBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Slots start at 1 because slot 0 is kept for the root ConstraintLayout; the highest slot, 18,
    // sets the array size of 19 passed to mapBindings.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.cl_route_planning_top, 1);
    sViewsWithIds.put(R.id.iv_back, 2);
    sViewsWithIds.put(R.id.cl_header, 3);
    sViewsWithIds.put(R.id.view_my_location, 4);
    sViewsWithIds.put(R.id.view_point_1, 5);
    sViewsWithIds.put(R.id.view_point_2, 6);
    sViewsWithIds.put(R.id.view_point_3, 7);
    sViewsWithIds.put(R.id.view_point_4, 8);
    sViewsWithIds.put(R.id.view_destination, 9);
    sViewsWithIds.put(R.id.tv_my_location, 10);
    sViewsWithIds.put(R.id.btn_refresh_my_location, 11);
    sViewsWithIds.put(R.id.et_destination, 12);
    sViewsWithIds.put(R.id.view_divider_search, 13);
    sViewsWithIds.put(R.id.tv_destination_search, 14);
    sViewsWithIds.put(R.id.tv_route_planning_tips, 15);
    sViewsWithIds.put(R.id.tv_route_ride, 16);
    sViewsWithIds.put(R.id.tv_route_drive, 17);
    sViewsWithIds.put(R.id.fl_container, 18);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ActivityRoutePlanningBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings runs first because its array becomes the argument list; a view whose id is
    // missing from the table is not captured.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }
  private ActivityRoutePlanningBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each index here must match the put call for the same view in the static block, or the cast
    // throws ClassCastException or a field gets the wrong view. Example: btn_refresh_my_location
    // was put at 11, so bindings[11] is cast to AppCompatImageButton as the first view argument.
    super(bindingComponent, root, 0
      , (androidx.appcompat.widget.AppCompatImageButton) bindings[11]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
      , (android.widget.EditText) bindings[12]
      , (android.widget.FrameLayout) bindings[18]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
      , (android.widget.TextView) bindings[14]
      , (android.widget.TextView) bindings[10]
      , (android.widget.TextView) bindings[17]
      , (android.widget.TextView) bindings[15]
      , (android.widget.TextView) bindings[16]
      , (android.view.View) bindings[9]
      , (android.view.View) bindings[13]
      , (android.view.View) bindings[4]
      , (android.view.View) bindings[5]
      , (android.view.View) bindings[6]
      , (android.view.View) bindings[7]
      , (android.view.View) bindings[8]
      );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Resets the root's plain tag; setRootTag then records this binding on the root so a later
    // bind or lookup on that view returns it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0x1 is used, since there are no variables that would need bits of their own.
        mDirtyFlags = 0x1L;
    }
    // Schedules executeBindings instead of running it inline.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True from construction until executeBindings resets the flags.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // There are no variables, so nothing is stored and true is returned for any variableId.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so a change notification never triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // With nothing to bind, clearing the flags is the whole job, and it makes
        // hasPendingBindings return false.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
