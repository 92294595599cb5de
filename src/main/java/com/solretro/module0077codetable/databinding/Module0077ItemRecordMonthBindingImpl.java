/*
 * Binds a month row whose root is a BLTextView. From a MonthBean item it reads the selected flag,
 * then passes the item and that flag to two binding adapters on the same view. setItem sets dirty
 * bit 0x2 and invalidateAll sets bit 0x8. executeBindings takes and clears the bits under the
 * instance lock and reapplies both adapters when either bit is set. itemExt and position are only
 * stored.
 */
package com.solretro.module0077codetable.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solretro.module0077codetable.BR;

public class Module0077ItemRecordMonthBindingImpl extends Module0077ItemRecordMonthBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final com.noober.background.view.BLTextView monthView;

    public Module0077ItemRecordMonthBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There is one slot, the root view itself, which the private constructor casts to
        // BLTextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private Module0077ItemRecordMonthBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.monthView = (com.noober.background.view.BLTextView) bindings[0];
        this.monthView.setTag(null);
        setRootTag(root);
        // This replaces the all-ones initial flags with 0x8, so the first frame runs both adapters
        // even with a null item.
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
        // Three variable ids are accepted; others return false, and a value of the wrong type
        // throws ClassCastException.
        if (BR.itemExt == variableId) {
            setItemExt((Integer) variable);
        }
        else if (BR.item == variableId) {
            setItem((com.solretro.module0077codetable.bean.MonthBean) variable);
        }
        else if (BR.position == variableId) {
            setPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItemExt(@Nullable Integer ItemExt) {
        // The value is only stored, with no dirty bit and no rebind, so it never changes the view
        // by itself.
        this.mItemExt = ItemExt;
    }
    public void setItem(@Nullable com.solretro.module0077codetable.bean.MonthBean Item) {
        this.mItem = Item;
        synchronized(this) {
            // The item uses bit 0x2 here, not 0x1, and the bit is set under the lock so a
            // concurrent executeBindings cannot lose it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    public void setPosition(@Nullable Integer Position) {
        // The value is only stored; the view never reads the position.
        this.mPosition = Position;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing in one locked step means setter calls made during this pass mark
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solretro.module0077codetable.bean.MonthBean item = mItem;
        // This stays false for a null item, so setViewSelected then receives false.
        boolean selectSelected = false;

        // 0xa is bit 0x2 from setItem plus bit 0x8 from invalidateAll. For example, after only
        // setItem the flags are 0x2, 0x2 & 0xa gives 0x2, and both adapters run.
        if ((dirtyFlags & 0xaL) != 0) {
            // if variable Item != null
            if (item != null) {
                // read Item.selected
                selectSelected = item.getSelected();
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // The item is passed through as it is, possibly null.
            com.solretro.module0077codetable.ui.rideRecord.RecordBindingAdapterKt.setRecordMonthItem(this.monthView, item);
            com.normevik.modulebase.base.BaseBindingAdaperKt.setViewSelected(this.monthView, selectSelected);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
