/*
 * Binds a group header layout: a title string goes into a TextView, and an expanded flag turns an
 * ImageView to 180 or 0 degrees. Each setter stores its value, sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings later copies and clears those bits under the object lock,
 * then writes only the views whose bits were set. Bit 0x1 marks the title, 0x2 the expanded state
 * and 0x4 a full refresh.
 */
package com.solretro.module0077codetable.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solretro.module0077codetable.BR;

public class Module0077GroupHeaderBindingImpl extends Module0077GroupHeaderBinding  {

    /**
     * Both are null because the layout has no included layouts and no views that are mapped only
     * by ID; every mapped view carries a binding expression.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public Module0077GroupHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are mapped: index 0 is the root LinearLayout, 1 the title TextView and 2 the
        // ImageView, and the casts in the private constructor rely on this numbering.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private Module0077GroupHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            );
        // Clearing these tags removes the markers that data binding used to locate the views,
        // which leaves each tag free for other use.
        this.ivDeviceInfoExpand.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // This makes the first executeBindings pass write both the title and the rotation.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Here 0x4 is assigned rather than OR-ed, and it lies inside both the 0x6 and 0x5
                // masks, so every view is rewritten.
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
        // It returns false for any id other than title or expanded, so the caller can tell that
        // the value was not taken.
        if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (BR.expanded == variableId) {
            setExpanded((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    public void setExpanded(boolean Expanded) {
        this.mExpanded = Expanded;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.expanded);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and reset inside the lock, so a setter running at the same moment
        // adds its bit to the fresh field and triggers a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        boolean expanded = mExpanded;
        float ivDeviceInfoExpandRotationExpandedRotationCollapsedRotation = 0.0f;

        // Mask 0x6 covers the expanded bit and the full-refresh bit. For example,
        // setExpanded(true) leaves only 0x2, so the rotation becomes 180, while 0x2 & 0x5 is 0 and
        // the title is not rewritten.
        if ((dirtyFlags & 0x6L) != 0) {
            if((dirtyFlags & 0x6L) != 0) {
                if(expanded) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read expanded ? 180.0f : 0.0f
                ivDeviceInfoExpandRotationExpandedRotationCollapsedRotation = ((float) (expanded ? 180.0f : 0.0f));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // View.setRotation exists only from API level 11, hence the guard.
            if (getBuildSdkInt() >= 11) {

                this.ivDeviceInfoExpand.setRotation(ivDeviceInfoExpandRotationExpandedRotationCollapsedRotation);
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, title);
        }
    }
    /**
     * Every bit is set at construction; the constructor's invalidateAll then overwrites this with
     * 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
