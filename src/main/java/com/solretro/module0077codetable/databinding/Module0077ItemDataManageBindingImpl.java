/*
 * Concrete binding for the data-management row. It locates the row's views, records which inputs
 * changed in a dirty-flag bit set, and on rebind copies timestamp, claimed and saved from the item
 * onto the views. setItem sets bit 0x1 and requests a rebind, and invalidateAll sets bit 0x4.
 * executeBindings does its work when either bit is set (mask 0x5). Every read and write of
 * mDirtyFlags happens under the instance lock.
 */
package com.solretro.module0077codetable.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solretro.module0077codetable.BR;
import com.normevik.greendaolib.bean.CodeTableDataManageData;
import com.normevik.modulebase.utils.TimeUtils;

public class Module0077ItemDataManageBindingImpl extends Module0077ItemDataManageBinding {

    /**
     * No included layouts and no views looked up by id: every bound view comes from the five-slot
     * array built in the constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.view.View timeRow;

    /**
     * Maps the hierarchy into five slots (0 root, 1 time text, 2 time row, 3 icon, 4 arrow) and
     * hands them to the private constructor.
     */
    public Module0077ItemDataManageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private Module0077ItemDataManageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tag each view carried while being mapped; the root tag is then set to this
        // binding.
        this.ivItemDataManageArrow.setTag(null);
        this.ivItemDataManageIcon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.timeRow = (android.view.View) bindings[2];
        this.timeRow.setTag(null);
        this.tvItemDataManageTime.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass binds the views even before setItem is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone stands for all; it overwrites the all-ones starting value, so no
                // other bit is left set by this path.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a pass is due; executeBindings resets the field to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((CodeTableDataManageData) variable);
        }
        else if (BR.position == variableId) {
            setPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable CodeTableDataManageData Item) {
        // The field is written before the bit is set, so the pass that follows sees the new item.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable Integer Position) {
        // Only stores the value: no dirty bit, no notification and no rebind, and executeBindings
        // never reads it, so a new position changes no view.
        this.mPosition = Position;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under one lock means a setItem arriving mid-pass sets a
        // fresh bit and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemTimestampDataToTimeMinuteAllItemTimestamp = null;
        long itemTimestamp = 0;
        boolean itemClaimed = false;
        com.normevik.greendaolib.bean.CodeTableDataManageData item = mItem;
        boolean itemSaved = false;
        boolean itemSavedInvItemSaved = false;

        // Example: after setItem alone, dirtyFlags is 0x1, and 0x1 & 0x5 = 0x1, so the item is
        // read; after invalidateAll it is 0x4 and the same path runs.
        if ((dirtyFlags & 0x5L) != 0) {

                // With a null item the defaults stay: timestamp 0, claimed false, saved false, and
                // the time text is still formatted from 0.
                if (item != null) {
                    // read item.timestamp
                    itemTimestamp = item.getTimestamp();
                    // read item.claimed
                    itemClaimed = item.getClaimed();
                    // read item.saved
                    itemSaved = item.getSaved();
                }

                // read TimeUtils.getTimeMinuteAll(item.timestamp, "-")
                itemTimestampDataToTimeMinuteAllItemTimestamp = TimeUtils.getTimeMinuteAll(itemTimestamp, "-");
            // read !(item.saved)
            itemSavedInvItemSaved = !(itemSaved);
        }
        // Same mask as above, so the views are touched only when the values were just recomputed;
        // with flags at 0 they keep their state.
        if ((dirtyFlags & 0x5L) != 0) {

            com.callatro.navigation.lib.base.ViewBindingAdapterKt.setInVisible(this.ivItemDataManageArrow, itemClaimed);
            // The status icon depends on both claimed and saved, so both values go to the adapter.
            com.solretro.module0077codetable.ui.dataManage.DataManageBindingAdapterKt.setDataClaimedIcon(this.ivItemDataManageIcon, itemClaimed, itemSaved);
            // Visibility follows the inverse of saved: an unsaved item passes true here, and a
            // null item also passes true.
            com.callatro.navigation.lib.base.ViewBindingAdapterKt.setVisible(this.timeRow, itemSavedInvItemSaved);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvItemDataManageTime, itemTimestampDataToTimeMinuteAllItemTimestamp);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
