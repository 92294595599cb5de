/*
 * Concrete binding for the common dialog layout. The public constructor lets mapBindings fill a
 * five-slot array from the view tree, and the private one feeds those views to the parent, records
 * the BLLinearLayout root and tags it with this binding. invalidateAll then schedules the first
 * pass. Because nothing is bound, that pass only clears the dirty flag.
 */
package com.solretro.module0077codetable.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solretro.module0077codetable.R;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

public class Module0077DialogCommonBindingImpl extends Module0077DialogCommonBinding {

    private static final  ViewDataBinding.IncludedLayouts sIncludes;
    private static final  SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids go in slots 1 to 4 in the order title, content, top, bottom. Slot 0 stays for the
        // root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_content, 2);
        sViewsWithIds.put(R.id.tv_top, 3);
        sViewsWithIds.put(R.id.tv_bottom, 4);
    }
    // views
    @NonNull
    private final BLLinearLayout rootLayout;
    // dirty flag
    private long mDirtyFlags = -1L;

    public Module0077DialogCommonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private Module0077DialogCommonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The bottom text comes from slot 4, content from slot 2, title from slot 1 and top from
        // slot 3, reordered to fit the parent constructor.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (BLTextView) bindings[3]
            );
        // The cast requires the layout's root to be a BLLinearLayout. Any other type throws
        // ClassCastException.
        this.rootLayout = (BLLinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes the flag under the same lock that hasPendingBindings and executeBindings use, so
        // the three stay consistent across threads.
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
