/*
 * Keeps the home-function card in step with a DeviceFunctionBean. The constructor pulls the card,
 * icon, title and red-dot views out of the inflated tree. Each change sets a bit in mDirtyFlags
 * and asks for a rebind. executeBindings later takes and clears those bits under the object lock
 * and, when the item or full-refresh bit is set, copies icon, title and showRedPoint into the
 * views. Position is stored, but it never sets a bit or triggers a rebind.
 */
package com.solretro.module0077codetable.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solretro.module0077codetable.BR;
import com.noober.background.view.BLView;

public class Module0077ItemHomeFunctionBindingImpl extends Module0077ItemHomeFunctionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both tables are null: the layout has no included layouts and no views that are mapped
        // only by id.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final BLView mboundView3;

    public Module0077ItemHomeFunctionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 4-slot array: slot 0 is the CardView, 1 the
        // ImageView, 2 the TextView and 3 the BLView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private Module0077ItemHomeFunctionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            );
        // mapBindings has already used the view tags to place each view in the array, so they are
        // cleared before setRootTag ties the root to this binding.
        this.cvItem.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (BLView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit, so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: bit 0x4 alone stands for a full refresh and replaces
                // any earlier bits.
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
        // Unknown ids return false, so the caller learns the variable does not belong to this
        // layout; a value of the wrong type throws ClassCastException at the cast.
        if (BR.item == variableId) {
            setItem((com.solretro.module0077codetable.bean.DeviceFunctionBean) variable);
        }
        else if (BR.position == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.solretro.module0077codetable.bean.DeviceFunctionBean Item) {
        this.mItem = Item;
        synchronized(this) {
            // The bit is set under the same lock executeBindings uses for its snapshot, so the
            // change is picked up either by the current pass or by the next one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable Integer Position) {
        // No dirty bit and no requestRebind here, so changing position alone never refreshes the
        // views.
        this.mPosition = Position;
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
        int itemTitle = 0;
        int itemIcon = 0;
        com.solretro.module0077codetable.bean.DeviceFunctionBean item = mItem;
        boolean itemShowRedPoint = false;

        // Mask 0x5 covers item (0x1) and full refresh (0x4). For example, after setItem alone
        // dirtyFlags is 0x1, and 0x1 & 0x5 = 1, so the views update; a lone 0x2 would give 0x2 &
        // 0x5 = 0 and skip them.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null item leaves icon 0, title 0 and showRedPoint false, and the views below
                // are still set with those defaults.
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.showRedPoint
                    itemShowRedPoint = item.getShowRedPoint();
                    // read item.icon
                    itemIcon = item.getIcon();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView1.setImageResource(itemIcon);
            com.solretro.module0077codetable.ui.home.CodeTableHomeBindingAdapterKt.setHomeFunctionItemTitle(this.mboundView2, itemTitle);
            com.normevik.modulebase.base.BaseBindingAdaperKt.setViewVisible(this.mboundView3, itemShowRedPoint);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): position
        flag 2 (0x4L): null
    flag mapping end*/
}
