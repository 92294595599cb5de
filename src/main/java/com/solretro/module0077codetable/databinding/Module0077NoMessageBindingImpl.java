/*
 * Binds the no-message layout: a root ConstraintLayout and one ImageView found by id, with the
 * boolean noMessageVisible setting the root's visibility through
 * BaseBindingAdaperKt.setViewVisible. setNoMessageVisible stores the value, sets a bit in
 * mDirtyFlags under the lock and requests a rebind. executeBindings swaps the flags out and
 * applies the value. Because the constructor calls invalidateAll, the first pass always runs even
 * if the setter is never called.
 */
package com.solretro.module0077codetable.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solretro.module0077codetable.BR;
import com.solretro.module0077codetable.R;

public class Module0077NoMessageBindingImpl extends Module0077NoMessageBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root and slot 1 the image, so mapBindings below is asked for two slots.
        sViewsWithIds.put(R.id.iv_no_data, 1);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public Module0077NoMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    @SuppressWarnings("unchecked")
    private Module0077NoMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Only the noMessageVisible id is accepted, and its value must be a non-null Boolean since
        // the cast unboxes it; other ids return false.
        if (BR.noMessageVisible == variableId) {
            setNoMessageVisible((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNoMessageVisible(boolean NoMessageVisible) {
        this.mNoMessageVisible = NoMessageVisible;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.noMessageVisible);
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
            // The flags are read and zeroed together under the lock, so a setter running meanwhile
            // leaves its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean noMessageVisible = mNoMessageVisible;
        // Bit 0x1 is the setter and 0x2 is invalidateAll; either one reapplies visibility, e.g.
        // flags 0x2 after construction show the default false.
        if ((dirtyFlags & 0x3L) != 0) {

            com.normevik.modulebase.base.BaseBindingAdaperKt.setViewVisible(this.mboundView0, noMessageVisible);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): noMessageVisible
        flag 1 (0x2L): null
    flag mapping end*/
}
