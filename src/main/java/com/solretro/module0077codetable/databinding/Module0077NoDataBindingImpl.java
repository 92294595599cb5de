/*
 * Binds the no-data layout: a root ConstraintLayout, an ImageView and a TextView found by id, with
 * one boolean, noDataVisible, that sets the root's visibility through
 * BaseBindingAdaperKt.setViewVisible. Setters record what changed as bits in mDirtyFlags under the
 * instance lock and ask for a rebind. executeBindings later takes and clears those bits, then
 * pushes the current value to the view. The constructor ends with invalidateAll, so the first
 * rebind always applies the starting value.
 */
package com.solretro.module0077codetable.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solretro.module0077codetable.BR;
import com.solretro.module0077codetable.R;

public class Module0077NoDataBindingImpl extends Module0077NoDataBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers index the array that mapBindings fills: slot 0 is the root, 1 the image and
        // 2 the text, which is why three slots are requested below.
        sViewsWithIds.put(R.id.iv_no_data, 1);
        sViewsWithIds.put(R.id.tv_no_data, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public Module0077NoDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    @SuppressWarnings("unchecked")
    private Module0077NoDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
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
        // The variable must be a non-null Boolean here, because the cast unboxes it; any other id
        // returns false, telling the caller the variable was not handled.
        if (BR.noDataVisible == variableId) {
            setNoDataVisible((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNoDataVisible(boolean NoDataVisible) {
        this.mNoDataVisible = NoDataVisible;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.noDataVisible);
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
        boolean noDataVisible = mNoDataVisible;
        // Mask 0x3 covers both the noDataVisible bit and the invalidate-all bit, so an explicit
        // set or a full invalidation both refresh visibility; e.g. right after construction the
        // flags are 0x2 and the root gets the default false.
        if ((dirtyFlags & 0x3L) != 0) {

            com.normevik.modulebase.base.BaseBindingAdaperKt.setViewVisible(this.mboundView0, noDataVisible);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): noDataVisible
        flag 1 (0x2L): null
    flag mapping end*/
}
