/*
 * Concrete binding for the usage-help screen. Static tables tell mapBindings that slot 1 holds an
 * included toolbar_base layout and slots 2–8 hold the seven images found by id, while slot 0 is
 * the LinearLayout root. There are no variables; the only dynamic state is the toolbar binding,
 * registered as local field 0, whose changes set dirty bit 0x1. invalidateAll, hasPendingBindings
 * and setLifecycleOwner all forward to the toolbar so that the two bindings act as one unit.
 */
package com.solretro.module0077codetable.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solretro.module0077codetable.R;

public class Module0077FragmentUsageHelpBindingImpl extends Module0077FragmentUsageHelpBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are 9 slots in total: the root, the toolbar and the seven images.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        // Includes listed under index 0 sit inside the root view; the toolbar binding lands in
        // slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_base"},
            new int[] {1},
            new int[] {com.normevik.modulebase.R.layout.toolbar_base});
        sViewsWithIds = new android.util.SparseIntArray();
        // The ids map to slots 2 through 8, which match the casts in the constructor.
        sViewsWithIds.put(R.id.iv_usage_help_1, 2);
        sViewsWithIds.put(R.id.iv_usage_help_2, 3);
        sViewsWithIds.put(R.id.iv_usage_help_3, 4);
        sViewsWithIds.put(R.id.iv_usage_help_4, 5);
        sViewsWithIds.put(R.id.iv_usage_help_5, 6);
        sViewsWithIds.put(R.id.iv_usage_help_6, 7);
        sViewsWithIds.put(R.id.iv_usage_help_7, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public Module0077FragmentUsageHelpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private Module0077FragmentUsageHelpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved, used by the toolbar binding at id 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (com.normevik.modulebase.databinding.ToolbarBaseBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // This registers the toolbar binding so that its changes reach onFieldChange with
        // localFieldId 0.
        setContainedBinding(this.tbUsageHelp);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The toolbar is invalidated as well, so both bindings do a full pass.
        tbUsageHelp.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work is pending if either this binding or the toolbar binding has work.
        if (tbUsageHelp.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is forwarded so the toolbar binding observes with the same lifecycle owner as
        // this one.
        tbUsageHelp.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTbUsageHelp((com.normevik.modulebase.databinding.ToolbarBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTbUsageHelp(com.normevik.modulebase.databinding.ToolbarBaseBinding TbUsageHelp, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1; other field ids return false.
        if (fieldId == com.solretro.module0077codetable.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The value is ignored, and true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // If only 0x1 is set (the toolbar changed), this block is skipped, so the color and title
        // are set only after invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {

            this.tbUsageHelp.setTbBgColor(com.normevik.modulebase.R.color.public_white);
            this.tbUsageHelp.setTbTitle(R.string.module_0077_usage_help);
        }
        // This runs regardless of the flags, so the toolbar's own pending work happens in the same
        // pass.
        executeBindingsOn(tbUsageHelp);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tbUsageHelp
        flag 1 (0x2L): null
    flag mapping end*/
}
