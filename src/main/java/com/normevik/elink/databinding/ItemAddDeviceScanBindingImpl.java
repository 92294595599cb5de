/*
 * Binds one scan-result row: each setter stores its value, sets a bit in a shared dirty mask under
 * the object lock, and asks for a rebind. executeBindings later takes and clears that mask and
 * only touches the views whose bits are set. The icon and the name both come from the item through
 * the add-device binding adapters. A click anywhere on the row goes to the item-click handler
 * together with the current item and position.
 */
package com.normevik.elink.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemAddDeviceScanBindingImpl extends ItemAddDeviceScanBinding implements com.normevik.elink.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Set to -1 here, but the constructor's call to invalidateAll replaces it with 0x8 before any
     * bind pass runs.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ItemAddDeviceScanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the number of tagged views to collect: index 0 is the root layout, 1 is the
        // icon and 2 is the name text, which matches the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemAddDeviceScanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        // The tags were only needed to find the views; they are cleared once each view is held in
        // a field.
        this.ivAddDeviceScan.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.normevik.elink.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the 0x8 bit is set, and no variable uses it; both checks in executeBindings
                // include 0x8, so a full rebind refreshes the icon and name and reattaches the row
                // click listener.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock the setters use, so a bit set on another thread is seen
            // here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 14, 26 and 16 are the variable ids for item, position and itemClick; any other id
        // returns false so the caller knows nothing was set, and a value of the wrong type fails
        // the cast.
        if (14 == variableId) {
            setItem((com.callatro.businesslib.ScanDevicesBean) variable);
        }
        else if (26 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (16 == variableId) {
            setItemClick((com.callatro.navigation.lib.base.OnItemClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.callatro.businesslib.ScanDevicesBean Item) {
        // Only the flag update is locked; the field is written first so the next bind pass reads
        // the new item.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        // Bit 0x2 is never tested in executeBindings, so changing only the position updates no
        // view; the value is read only when a click is forwarded.
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public void setItemClick(@Nullable com.callatro.navigation.lib.base.OnItemClick ItemClick) {
        // Bit 0x4 is not tested either: the click callback reads mItemClick when the click
        // happens, so a new handler takes effect without a rebind.
        this.mItemClick = ItemClick;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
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
            // The mask is copied and cleared as one step under the lock, so a setter that runs
            // during this pass marks bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.callatro.businesslib.ScanDevicesBean mItem = this.mItem;
        java.lang.Integer mPosition = this.mPosition;
        com.callatro.navigation.lib.base.OnItemClick mItemClick = this.mItemClick;

        // 0x9 is the item bit 0x1 plus the full-rebind bit 0x8. For example, after setItem alone
        // the mask is 0x1 and 0x1 & 0x9 is non-zero, so both views refresh.
        if ((dirtyFlags & 0x9L) != 0) {

            com.normevik.elink.activity.add.AddDeviceBindingAdapterKt.setScanDeviceIcon(this.ivAddDeviceScan, mItem);
            com.normevik.elink.activity.add.AddDeviceBindingAdapterKt.setScanDeviceName(this.mboundView2, mItem);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The listener is attached only on a full rebind; it reads the current fields at click
            // time, so it never needs to be set again.
            this.mboundView0.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // item
        com.callatro.businesslib.ScanDevicesBean mItem = this.mItem;
        // position
        java.lang.Integer mPosition = this.mPosition;
        // itemClick
        com.callatro.navigation.lib.base.OnItemClick mItemClick = this.mItemClick;
        // itemClick != null
        boolean itemClickJavaLangObjectNull = false;



        // With no handler set, a click does nothing; otherwise the handler gets the clicked view,
        // the item and the position, any of which can be null.
        itemClickJavaLangObjectNull = (mItemClick) != (null);
        if (itemClickJavaLangObjectNull) {


            mItemClick.onItemClick(callbackArg_0, mItem, mPosition);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): position
        flag 2 (0x4L): itemClick
        flag 3 (0x8L): null
    flag mapping end*/
}
