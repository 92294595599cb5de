/*
 * Fills a pressure test row with the log text of a PressureTestData item. setItem sets dirty bit
 * 0x1 and invalidateAll sets bit 0x4. executeBindings takes and clears both bits under the
 * instance lock and writes the text when either is set. The position value is held but never
 * displayed.
 */
package com.solretro.module0077codetable.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solretro.module0077codetable.BR;

public class Module0077ItemPressureTestBindingImpl extends Module0077ItemPressureTestBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public Module0077ItemPressureTestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are two slots: 0 is the root ConstraintLayout and 1 is the text view. With no
        // view-id table, both are found through binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private Module0077ItemPressureTestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvItemPressureTest.setTag(null);
        setRootTag(root);
        // The field initializer sets all bits, and this call leaves only 0x4, so the first frame
        // writes the text even when no item has been set.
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
            // Any nonzero bit counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false; a value of the wrong type throws ClassCastException at the
        // cast.
        if (BR.item == variableId) {
            setItem((com.solretro.module0077codetable.ui.pressureTest.PressureTestData) variable);
        }
        else if (BR.position == variableId) {
            setPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable com.solretro.module0077codetable.ui.pressureTest.PressureTestData Item) {
        this.mItem = Item;
        synchronized(this) {
            // The bit is set under the lock so it cannot slip between executeBindings reading the
            // flags and zeroing them.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    public void setPosition(@Nullable Integer Position) {
        // The value is only stored, with no dirty bit and no rebind.
        this.mPosition = Position;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and clear happen together, so a setter racing with this pass marks the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solretro.module0077codetable.ui.pressureTest.PressureTestData item = mItem;
        // This stays null for a null item, in which case the text view is handed null.
        java.lang.String tvItemPressureTestLogInfoItemLogInfo = null;

        // 0x5 is bit 0x1 from setItem or bit 0x4 from invalidateAll.
        if ((dirtyFlags & 0x5L) != 0) {
            // if variable Item != null
            if (item != null) {
                // read Item.logInfo
                tvItemPressureTestLogInfoItemLogInfo = item.getLogInfo();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvItemPressureTest, tvItemPressureTestLogInfoItemLogInfo);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
