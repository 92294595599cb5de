/*
 * Binds the tips layout. Its only dynamic work is a single setup of the included toolbar, giving
 * it a white background and a title string. mDirtyFlags tracks just two bits: one for toolbar
 * change notices and one for full invalidation. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings all forward to the toolbar binding, so the two stay in
 * step.
 */
package com.solretro.module0077codetable.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solretro.module0077codetable.BR;

public class Module0077FragmentStravaTipsBindingImpl extends Module0077FragmentStravaTipsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots. The root in slot 0 includes toolbar_base in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_base"},
            new int[] {1},
            new int[] {com.normevik.modulebase.R.layout.toolbar_base});
        // These views have ids but no binding expressions, so mapBindings finds them by id and
        // places them in slots 2 to 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.iv_strava_tips, 2);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.tv_strava_tips, 3);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.guideline_strava_tips, 4);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.btn_strava_tips, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public Module0077FragmentStravaTipsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the 6 slots that the private constructor casts into the view fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private Module0077FragmentStravaTipsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, is the toolbar, matching the single case in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (com.normevik.modulebase.databinding.ToolbarBaseBinding) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the included toolbar binding as a child of this binding.
        setContainedBinding(this.tbStravaTips);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate bit. It is the only bit executeBindings tests, so
                // this is what makes the toolbar setup run.
                mDirtyFlags = 0x2L;
        }
        tbStravaTips.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if local bits remain or the toolbar binding still has work.
        if (tbStravaTips.hasPendingBindings()) {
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
        tbStravaTips.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTbStravaTips((com.normevik.modulebase.databinding.ToolbarBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTbStravaTips(com.normevik.modulebase.databinding.ToolbarBaseBinding object, int fieldId) {
        // Only a whole-object change sets 0x1. That bit is not tested in executeBindings and only
        // keeps the binding marked pending until the next pass clears it.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so changes that arrive during the pass
        // schedule a new one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int tbStravaTipsTitleAndroidStringStrava = 0;
        int tbStravaTipsBgColorAndroidColorPublicWhite = 0;
        // Resource ids are read only when the full-invalidate bit is set. Otherwise both stay 0
        // and the toolbar is left untouched below.
        if ((dirtyFlags & 0x2L) != 0) {

                // read @string/strava
                tbStravaTipsTitleAndroidStringStrava = com.normevik.modulebase.R.string.strava;
                // read @color/public_white
                tbStravaTipsBgColorAndroidColorPublicWhite = com.normevik.modulebase.R.color.public_white;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // White background and title are applied through the toolbar binding.
            com.normevik.modulebase.base.BaseBindingAdaperKt.setBgColor(this.tbStravaTips.getRoot(), tbStravaTipsBgColorAndroidColorPublicWhite);
            this.tbStravaTips.setTbTitle(tbStravaTipsTitleAndroidStringStrava);
        }
        // Flushes the toolbar's own pending bindings in the same pass, after the title was set.
        executeBindingsOn(tbStravaTips);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tbStravaTips
        flag 1 (0x2L): null
    flag mapping end*/
}
