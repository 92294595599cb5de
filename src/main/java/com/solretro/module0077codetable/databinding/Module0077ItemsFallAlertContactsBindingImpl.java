/*
 * Implements the contact-row binding with a dirty bit mask: the setters for item, position and
 * itemExt each set a bit and request a rebind. executeBindings then recomputes only the outputs
 * that depend on the changed bits. Position decides whether the send text is visible and, together
 * with itemExt, sets the remove icon's alpha. itemExt also goes to setContactTest, item and
 * position feed setContactsAvatar, and item alone supplies the name and masked phone text. Bit 0x8
 * stands for a full rebind and is part of every check.
 */
package com.solretro.module0077codetable.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solretro.module0077codetable.BR;

public class Module0077ItemsFallAlertContactsBindingImpl extends Module0077ItemsFallAlertContactsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public Module0077ItemsFallAlertContactsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are six slots: the root at 0, then avatar 1, name 2, phone 3, send 4 and remove 5,
        // in the order they are handed to the parent constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private Module0077ItemsFallAlertContactsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.normevik.modulebase.widget.RoundBgTextView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.ivFallAlertContactAvatar.setTag(null);
        this.ivFallAlertContactRemove.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvFallAlertContactName.setTag(null);
        this.tvFallAlertContactPhone.setTag(null);
        this.tvFallAlertContactSend.setTag(null);
        setRootTag(root);
        // This runs after the field initializer, so the mask becomes 0x8 and the first pass
        // updates every view.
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
        if (BR.item == variableId) {
            setItem((com.solretro.module0077codetable.ui.fallAlert.FallAlertContacts) variable);
        }
        else if (BR.position == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (BR.itemExt == variableId) {
            // Null is accepted here and later unboxed to 0.
            setItemExt((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.solretro.module0077codetable.ui.fallAlert.FallAlertContacts Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            // Bit 0x2 is part of masks 0xa, 0xb and 0xe, so a position change alone refreshes the
            // send visibility, the avatar and the remove icon's alpha.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }
    public void setItemExt(@Nullable java.lang.Integer ItemExt) {
        this.mItemExt = ItemExt;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.itemExt);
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
        com.solretro.module0077codetable.ui.fallAlert.FallAlertContacts item = mItem;
        java.lang.String itemName = null;
        java.lang.String itemMaskPhone = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxPosition0 = false;
        boolean positionNotZero = false;
        int itemExt = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxItemExt0 = false;
        int androidxDatabindingViewDataBindingSafeUnboxPosition = 0;
        java.lang.Integer itemExt_1 = mItemExt;
        java.lang.Integer position = mPosition;
        float float0 = 0;
        float float1 = 0;

        // Mask 0xf means any input or a full rebind. safeUnbox turns a null position into 0, so a
        // row with no position is treated like the first row.
        if ((dirtyFlags & 0xfL) != 0) {


            // read androidx.databinding.ViewDataBinding.safeUnbox(position)
            androidxDatabindingViewDataBindingSafeUnboxPosition = androidx.databinding.ViewDataBinding.safeUnbox(position);

            // Mask 0xe covers position, itemExt and full rebind, which are the inputs of the
            // alpha. Bit 0x40 is set only for position 0 and gates the itemExt comparison below.
            if((dirtyFlags & 0xeL) != 0) {
                positionNotZero = androidxDatabindingViewDataBindingSafeUnboxPosition != 0;
                if(positionNotZero) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // the send button is only shown for the first contact
            androidxDatabindingViewDataBindingSafeUnboxPosition0 = (dirtyFlags & 0xaL) != 0 && androidxDatabindingViewDataBindingSafeUnboxPosition == 0;
        }
        // itemExt is unboxed here for setContactTest and again below when the alpha needs it; null
        // becomes 0.
        if ((dirtyFlags & 0xcL) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(itemExt)
            itemExt = androidx.databinding.ViewDataBinding.safeUnbox(itemExt_1);
        }
        // Reached only for position 0, so float0 stays 0 for other rows, where the next step
        // ignores it.
        if ((dirtyFlags & 0x40L) != 0) {
            itemExt = androidx.databinding.ViewDataBinding.safeUnbox(itemExt_1);
            androidxDatabindingViewDataBindingSafeUnboxItemExt0 = itemExt == 0;
            if(androidxDatabindingViewDataBindingSafeUnboxItemExt0) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
            // read androidx.databinding.ViewDataBinding.safeUnbox(itemExt) == 0 ? 1.0f : 0.5f
            float0 = ((androidxDatabindingViewDataBindingSafeUnboxItemExt0) ? (1.0f) : (0.5f));
        }
        // Worked values: position 0 with itemExt 2 gives float0 0.5 and an alpha of 0.5, position
        // 0 with itemExt 0 gives 1.0, and position 3 gives 1.0 whatever itemExt is.
        if ((dirtyFlags & 0xeL) != 0) {
            // the first contact's remove icon is dimmed while itemExt is set
            float1 = ((positionNotZero) ? (1.0f) : (float0));
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // Receives true only when position unboxes to 0, so a null or 0 position passes true
            // and position 1 passes false.
            com.normevik.modulebase.base.BaseBindingAdaperKt.setViewVisible(this.tvFallAlertContactSend, androidxDatabindingViewDataBindingSafeUnboxPosition0);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            com.solretro.module0077codetable.ui.fallAlert.FallAlertPushBindingAdapterKt.setContactTest(this.tvFallAlertContactSend, itemExt);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // Mask 0xb runs this when item, position or full rebind changed, and a null item is
            // passed through unchanged.
            com.solretro.module0077codetable.ui.fallAlert.FallAlertPushBindingAdapterKt.setContactsAvatar(this.ivFallAlertContactAvatar, item, androidxDatabindingViewDataBindingSafeUnboxPosition);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // setAlpha needs API 11, so on older builds the icon keeps its current alpha.
            if(getBuildSdkInt() >= 11) {
                this.ivFallAlertContactRemove.setAlpha(float1);
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {

                // The getters are read only inside this block; a null item leaves both strings
                // null, and they are passed to the views as null.
                if (item != null) {
                    // read item.name
                    itemName = item.getName();
                    // read item.maskPhone
                    itemMaskPhone = item.getMaskPhone();
                }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFallAlertContactName, itemName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFallAlertContactPhone, itemMaskPhone);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: item
        0x2L: position
        0x4L: itemExt
        0x8L: full rebind
        0x10L / 0x20L: itemExt != 0 / itemExt == 0
        0x40L / 0x80L: position == 0 / position != 0
    */
}
