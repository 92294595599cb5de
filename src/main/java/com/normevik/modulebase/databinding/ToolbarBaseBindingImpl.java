/*
 * Concrete binding of toolbar_base. The root Toolbar (slot 0) takes the background colour
 * through the bgColor adapter, the title view (slot 1) the title through the toolbarTitle
 * adapter. Each variable has its dirty bit (title 0x1, colour 0x2; 0x4 asks for a full pass), and
 * executeBindings applies only what changed.
 */
package com.normevik.modulebase.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.normevik.modulebase.BR;
import com.normevik.modulebase.base.BaseBindingAdaperKt;

public class ToolbarBaseBindingImpl extends ToolbarBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ToolbarBaseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ToolbarBaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Toolbar) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.tbBase.setTag(null);
        this.tvToolbarTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        if (BR.tbTitle == variableId) {
            setTbTitle((Integer) variable);
        }
        else if (BR.tbBgColor == variableId) {
            setTbBgColor((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTbTitle(@Nullable Integer TbTitle) {
        this.mTbTitle = TbTitle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.tbTitle);
        super.requestRebind();
    }

    public void setTbBgColor(@Nullable Integer TbBgColor) {
        this.mTbBgColor = TbBgColor;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.tbBgColor);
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
        int androidxDatabindingViewDataBindingSafeUnboxTbTitle = 0;
        int androidxDatabindingViewDataBindingSafeUnboxTbBgColor = 0;
        Integer tbTitle = mTbTitle;
        Integer tbBgColor = mTbBgColor;

        if ((dirtyFlags & 0x5L) != 0) {
                // read androidx.databinding.ViewDataBinding.safeUnbox(tbTitle)
                androidxDatabindingViewDataBindingSafeUnboxTbTitle = androidx.databinding.ViewDataBinding.safeUnbox(tbTitle);
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // read androidx.databinding.ViewDataBinding.safeUnbox(tbBgColor)
                androidxDatabindingViewDataBindingSafeUnboxTbBgColor = androidx.databinding.ViewDataBinding.safeUnbox(tbBgColor);
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            BaseBindingAdaperKt.setBgColor(this.tbBase, androidxDatabindingViewDataBindingSafeUnboxTbBgColor);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            BaseBindingAdaperKt.setToolbarTitle(this.tvToolbarTitle, androidxDatabindingViewDataBindingSafeUnboxTbTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tbTitle
        flag 1 (0x2L): tbBgColor
        flag 2 (0x4L): null
    flag mapping end*/
}
