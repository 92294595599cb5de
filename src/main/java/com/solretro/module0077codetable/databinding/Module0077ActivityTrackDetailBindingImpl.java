/*
 * Concrete binding for the track detail layout. A static table maps the layout's views and its
 * included toolbar to slots in a four-entry bindings array. The constructor casts those slots into
 * fields and schedules a first bind, and executeBindings later sets the toolbar title and a white
 * background. A long dirty-flag word, guarded by synchronized(this), records what must be rebound:
 * bit 0x4 means everything, and bit 0x1 means the toolbar binding reported a whole-object change.
 */
package com.solretro.module0077codetable.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.callatro.navigation.lib.base.OnItemClick;
import com.solretro.module0077codetable.BR;
import com.google.android.material.tabs.TabLayout;
import com.normevik.modulebase.R;
import com.normevik.modulebase.base.BaseBindingAdaperKt;
import com.normevik.modulebase.databinding.ToolbarBaseBinding;

public class Module0077ActivityTrackDetailBindingImpl extends Module0077ActivityTrackDetailBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  
  private long mDirtyFlags = -1L;
  
  @NonNull
  private final ConstraintLayout mboundView0;
  
  static {
    // Slot 0 is the root, and its include of toolbar_base goes to slot 1. tl_track and vp_track
    // take slots 2 and 3, matching the casts in the private constructor and the 4 passed to
    // mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, new String[] { "toolbar_base" }, new int[] { 1 }, new int[] { R.layout.toolbar_base });
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.solretro.module0077codetable.R.id.tl_track, 2);
    sViewsWithIds.put(com.solretro.module0077codetable.R.id.vp_track, 3);
  }
  
  public Module0077ActivityTrackDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  
  /**
   * A localFieldCount of 1 reserves observer slot 0 for tbTitle, which is why onFieldChange
   * accepts only id 0. The invalidateAll call at the end requests the first executeBindings.
   */
  private Module0077ActivityTrackDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1, (ToolbarBaseBinding)bindings[1], (TabLayout)bindings[2], (ViewPager2)bindings[3]);
    this.mboundView0 = (ConstraintLayout)bindings[0];
    this.mboundView0.setTag(null);
    setContainedBinding(this.tbTitle);
    setRootTag(root);
    invalidateAll();
  }
  
  public void invalidateAll() {
    synchronized (this) {
      // Overwrites the flags with 4 rather than ORing into them, so the full-rebind bit replaces
      // the initial -1.
      this.mDirtyFlags = 4L;
    } 
    this.tbTitle.invalidateAll();
    requestRebind();
  }
  
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
    } 
    // Pending work in the included toolbar also counts, so this returns true until both bindings
    // are up to date.
    return this.tbTitle.hasPendingBindings() ? true : false;
  }
  
  /**
   * Only BR.onItemClick is accepted; any other id returns false to show the variable is not part
   * of this layout.
   */
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.onItemClick == variableId) {
      setOnItemClick((OnItemClick)variable);
      return true;
    } 
    return false;
  }
  
  /**
   * Only stores the handler. It sets no dirty bit and requests no rebind.
   */
  public void setOnItemClick(@Nullable OnItemClick onItemClick) {
    this.mOnItemClick = onItemClick;
  }
  
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    this.tbTitle.setLifecycleOwner(lifecycleOwner);
  }
  
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    if (localFieldId != 0)
      return false; 
    return onChangeTbTitle((ToolbarBaseBinding)object, fieldId);
  }
  
  private boolean onChangeTbTitle(ToolbarBaseBinding tbTitle, int fieldId) {
    // Only a whole-object change (BR._all) sets bit 0x1; any other property id returns false.
    if (fieldId == BR._all)
      synchronized (this) {
        this.mDirtyFlags |= 0x1L;
        return true;
      }  
    return false;
  }
  
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // The flags are copied and cleared under the lock, so a change that arrives mid-bind sets
      // fresh bits for the next pass. Example: after invalidateAll, dirtyFlags is 4 and 4 & 0x4 is
      // nonzero, so the title and colour are applied. With only 0x1 set, both checks fail and only
      // the toolbar's own bindings run.
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    int titleRes;
    int bgColorRes;
    if ((dirtyFlags & 0x4L) != 0L) {
      titleRes = com.solretro.module0077codetable.R.string.module_0077_track_detail;
      bgColorRes = R.color.public_white;
    } else {
      titleRes = 0;
      bgColorRes = 0;
    } 
    if ((dirtyFlags & 0x4L) != 0L) {
      this.tbTitle.setTbTitle(titleRes);
      BaseBindingAdaperKt.setBgColor(this.tbTitle.getRoot(), bgColorRes);
    } 
    // Always runs the included toolbar's pending bindings, even when none of this binding's own
    // bits were set.
    executeBindingsOn(this.tbTitle);
  }
}
