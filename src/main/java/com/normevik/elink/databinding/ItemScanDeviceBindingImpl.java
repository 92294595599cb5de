/*
 * Implements the scan-device row binding. Item changes refresh the icon, signal bar, name, MAC and
 * an "rssi: " text, and a click on the card calls the OnItemClick handler with the current item
 * and position. Setters set bits in mDirtyFlags (0x1 item, 0x2 position, 0x4 click handler, 0x8
 * full invalidation) under a lock and request a rebind, which executeBindings consumes. The card's
 * click listener is attached once, on full invalidation, and reads the variables at click time, so
 * later position or handler changes need no rebinding.
 */
package com.normevik.elink.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemScanDeviceBindingImpl extends ItemScanDeviceBinding implements com.normevik.elink.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Both are null because the layout has no included layouts and no id-only views, so every
        // view sits at its binding index.
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemScanDeviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, 0 to 5, one for each bound view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemScanDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With 0 observed fields, onFieldChange never has anything to handle.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (com.normevik.modulebase.widget.SignalProgressBar) bindings[5]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[4]
        );
        this.ivScanDeviceItem.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.spbScanDeviceItem.setTag(null);
        this.tvScanDeviceItemMac.setTag(null);
        this.tvScanDeviceItemName.setTag(null);
        this.tvScanDeviceItemRssi.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.normevik.elink.generated.callback.OnClickListener(this, 1);
        // Sets bit 0x8. It is the only bit that attaches the click listener and is part of the 0x9
        // mask, so the first pass binds all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // An unknown id returns false and leaves every field unchanged.
        if (14 == variableId) {
            setItem((com.callatro.businesslib.ScanDevicesBean) variable);
        } else if (26 == variableId) {
            setPosition((java.lang.Integer) variable);
        } else if (16 == variableId) {
            setItemClick((com.callatro.navigation.lib.base.OnItemClick) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable com.callatro.businesslib.ScanDevicesBean Item) {
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized (this) {
            // Bit 0x2 is in neither mask in executeBindings; the click callback reads mPosition
            // directly, so the rebind here updates no view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public void setItemClick(@Nullable com.callatro.navigation.lib.base.OnItemClick ItemClick) {
        this.mItemClick = ItemClick;
        synchronized (this) {
            // Bit 0x4 is also outside both masks; the callback reads mItemClick when the click
            // happens.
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
        synchronized (this) {
            // Snapshot and clear under the lock, so setters called during this pass leave bits for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringRssiItemBledb = null;
        java.lang.String itemMac = null;
        boolean itemNull = false;
        com.callatro.businesslib.ScanDevicesBean item = mItem;
        java.lang.Object itemBledb = null;

        // 0x9 is the item bit plus full invalidation. Example: a null item leaves itemBledb null,
        // so string concatenation gives the text "rssi: null"; a bledb of -60 gives "rssi: -60".
        if ((dirtyFlags & 0x9L) != 0) {

            // Despite its name, itemNull is true when item is present.
            itemNull = (item) != (null);

            if (itemNull) {
                // read item.bledb
                itemBledb = item.getBledb();
                // read item.mac
                itemMac = item.getMac();
            }


            // read ("rssi: ") + (item.bledb)
            javaLangStringRssiItemBledb = ("rssi: ") + (itemBledb);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // The adapters get the whole item, null included, while the two text views get the
            // extracted MAC and rssi strings.
            com.normevik.elink.activity.add.AddDeviceBindingAdapterKt.setScanDeviceIcon(this.ivScanDeviceItem, item);
            com.normevik.elink.activity.scan.ScanBindingAdapterKt.setScanDeviceRssi(this.spbScanDeviceItem, item);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvScanDeviceItemMac, itemMac);
            com.normevik.elink.activity.add.AddDeviceBindingAdapterKt.setScanDeviceName(this.tvScanDeviceItemName, item);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvScanDeviceItemRssi, javaLangStringRssiItemBledb);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The listener is attached only on full invalidation, since mCallback1 never changes
            // after construction.
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.callatro.businesslib.ScanDevicesBean item = mItem;
        // Each field is read into a local once, so the null check and the call use the same
        // handler even if a setter runs at the same time.
        java.lang.Integer position = mPosition;
        com.callatro.navigation.lib.base.OnItemClick itemClick = mItemClick;
        // itemClick != null
        boolean itemClickJavaLangObjectNull = false;


        itemClickJavaLangObjectNull = (itemClick) != (null);
        // With no handler set, a click does nothing. Item and position are passed as they stand,
        // possibly null.
        if (itemClickJavaLangObjectNull) {


            itemClick.onItemClick(callbackArg_0, item, position);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
