/*
 * Binds a HeartRatePercentItem to a row of four views. A point image is coloured from pointColor,
 * and two text views are filled from the integer title and tips, all through the percent binding
 * adapters. setItem sets dirty bit 0x1 and requests a rebind. executeBindings snapshots and clears
 * the flags under the lock, reads the three values once and pushes them to the views. The position
 * is only stored.
 */
package com.normevik.elink.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemHeartRatePercentBindingImpl extends ItemHeartRatePercentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every view in this layout has a binding expression, so none needs lookup by id.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ItemHeartRatePercentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the slot count: slot 0 is the root, slots 1 and 2 go to the superclass fields, and
        // slot 3 is the tips text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemHeartRatePercentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.pointItemHeartRatePercent.setTag(null);
        this.tvTitleItemHeartRatePercent.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x4, so the first executeBindings writes every view.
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
        // Id 14 goes to setItem and id 26 to setPosition. Other ids return false, telling the
        // caller the variable was not taken.
        if (14 == variableId) {
            setItem((com.normevik.elink.activity.athlete.percent.HeartRatePercentItem) variable);
        }
        else if (26 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.normevik.elink.activity.athlete.percent.HeartRatePercentItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setPosition(int Position) {
        // No view reads the position, so storing it schedules no rebind.
        this.mPosition = Position;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable local fields exist, so nothing ever reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and cleared together under the lock. A concurrent setItem
            // therefore sets new bits for the next pass instead of being wiped.
            mDirtyFlags = 0;
        }
        int itemPointColor = 0;
        int itemTitleInt0 = 0;
        int itemTipsInt0 = 0;
        com.normevik.elink.activity.athlete.percent.HeartRatePercentItem item = mItem;
        // 0x5 covers both an item change (0x1) and a full invalidation (0x4). For example, a
        // freshly built binding holds only 0x4 and still reads the item.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null item leaves all three values at 0, and 0 is what the adapters then
                // receive.
                if (item != null) {
                    // read item.pointColor
                    itemPointColor = item.getPointColor();
                    // read item.title
                    itemTitleInt0 = item.getTitle();
                    // read item.tips
                    itemTipsInt0 = item.getTips();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The same text adapter serves the tips view in slot 3 and the title view, each with
            // its own integer.
            com.normevik.elink.activity.athlete.percent.HeartRatePercentBindingAdapterKt.setHeartRatePercentItemText(this.mboundView3, itemTipsInt0);
            com.normevik.elink.activity.athlete.percent.HeartRatePercentBindingAdapterKt.setHeartRatePercentItemPoint(this.pointItemHeartRatePercent, itemPointColor);
            com.normevik.elink.activity.athlete.percent.HeartRatePercentBindingAdapterKt.setHeartRatePercentItemText(this.tvTitleItemHeartRatePercent, itemTitleInt0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 2 (0x4L): invalidate all
    flag mapping end*/

}
