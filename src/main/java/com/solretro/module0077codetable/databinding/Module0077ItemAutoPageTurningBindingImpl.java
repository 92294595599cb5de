/*
 * Connects one auto page turning choice to its title and content string resources and shows the
 * check mark when the choice is the selected one. Bits 0x1 to 0x4 follow the three variables and
 * 0x8 a full refresh; executeBindings updates only the views whose inputs changed.
 */
package com.solretro.module0077codetable.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.solretro.module0077codetable.BR;

public class Module0077ItemAutoPageTurningBindingImpl extends Module0077ItemAutoPageTurningBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public Module0077ItemAutoPageTurningBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private Module0077ItemAutoPageTurningBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ivAutoPageTurningItemArrow.setTag(null);
        this.tvAutoPageTurningItemContent.setTag(null);
        this.tvAutoPageTurningItemTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        if (BR.autoPageTurningItemTitle == variableId) {
            setAutoPageTurningItemTitle((int) variable);
        }
        else if (BR.autoPageTurningItemContent == variableId) {
            setAutoPageTurningItemContent((int) variable);
        }
        else if (BR.autoPageTurningSelected == variableId) {
            setAutoPageTurningSelected((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAutoPageTurningItemTitle(int AutoPageTurningItemTitle) {
        this.mAutoPageTurningItemTitle = AutoPageTurningItemTitle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.autoPageTurningItemTitle);
        super.requestRebind();
    }
    @Override
    public void setAutoPageTurningItemContent(int AutoPageTurningItemContent) {
        this.mAutoPageTurningItemContent = AutoPageTurningItemContent;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.autoPageTurningItemContent);
        super.requestRebind();
    }
    @Override
    public void setAutoPageTurningSelected(boolean AutoPageTurningSelected) {
        this.mAutoPageTurningSelected = AutoPageTurningSelected;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.autoPageTurningSelected);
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
        int autoPageTurningItemTitle = mAutoPageTurningItemTitle;
        int autoPageTurningItemContent = mAutoPageTurningItemContent;
        boolean autoPageTurningSelected = mAutoPageTurningSelected;
        // 0 is not a string resource: a choice whose texts are not set yet keeps its empty views.
        if ((dirtyFlags & 0x9L) != 0 && autoPageTurningItemTitle != 0) {
            com.solretro.module0077codetable.ui.autoPageTurning.AutoPageTurningBindingAdapterKt.setAutoPageTurningItemTitle(this.tvAutoPageTurningItemTitle, autoPageTurningItemTitle);
        }
        if ((dirtyFlags & 0xaL) != 0 && autoPageTurningItemContent != 0) {
            com.solretro.module0077codetable.ui.autoPageTurning.AutoPageTurningBindingAdapterKt.setAutoPageTurningItemContent(this.tvAutoPageTurningItemContent, autoPageTurningItemContent);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            com.normevik.modulebase.base.BaseBindingAdaperKt.setViewVisible(this.ivAutoPageTurningItemArrow, autoPageTurningSelected);
        }
    }
}
