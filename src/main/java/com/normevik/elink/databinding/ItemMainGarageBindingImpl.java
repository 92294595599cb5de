/*
 * Binds one garage card in a list to a GarageBean item and a MainViewModel. Binding adapters push
 * the device title, icon, background, connection and selection marks, and the battery readouts
 * into the views. Setters and the charging-dot LiveData set bits in mDirtyFlags under a lock and
 * request a rebind. executeBindings later snapshots and clears those bits and refreshes only the
 * views whose inputs changed. Bit 0x1 marks a LiveData change, 0x2 the item, 0x10 the view model
 * and 0x20 a full invalidation, so the constructor's invalidateAll call is what makes the first
 * pass bind everything.
 */
package com.normevik.elink.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.normevik.elink.R;

public class ItemMainGarageBindingImpl extends ItemMainGarageBinding {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views that carry an id but no binding expression are placed into the bindings array by
        // id. iv_main_garage_arrow lands in slot 8, which the constructor passes as the first
        // ImageView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_main_garage_arrow, 8);
    }

    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final com.noober.background.view.BLImageView mboundView4;

    public ItemMainGarageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 9-slot array (indices 0 to 8) from the view tree, and the private
        // constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ItemMainGarageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields. Slot 0 is the view model's charging-dot
        // LiveData, which executeBindings registers.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[7]
                , (com.noober.background.view.BLLinearLayout) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[2]
        );
        // Clearing each view's tag removes the marker that mapBindings used to locate that view.
        this.ivMainGarageSelected.setTag(null);
        this.ivScanDeviceType.setTag(null);
        this.llBattery.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (com.noober.background.view.BLImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvBatteryLevel.setTag(null);
        this.tvMainGarageName.setTag(null);
        // Ties this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Sets only bit 0x20, which is in both masks in executeBindings, so the first pass binds
        // every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing replaces any pending bits; 0x20 alone already triggers
            // both update blocks.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the all-ones starting value, means a binding pass is still
            // owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Dispatches by variable id. An unrecognised id returns false and changes nothing, and a
        // value of the wrong type fails at the cast.
        boolean variableSet = true;
        if (14 == variableId) {
            setItem((com.normevik.elink.activity.main.bean.GarageBean) variable);
        } else if (26 == variableId) {
            setPosition((java.lang.Integer) variable);
        } else if (16 == variableId) {
            setItemClick((com.callatro.navigation.lib.base.OnItemClick) variable);
        } else if (18 == variableId) {
            setItemExt((com.normevik.elink.activity.main.MainViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable com.normevik.elink.activity.main.bean.GarageBean Item) {
        this.mItem = Item;
        synchronized (this) {
            // Bit 0x2 reaches both update blocks, since the item feeds every view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    /**
     * Stores the value only, with no dirty bit or rebind, so this call alone does not change what
     * the card shows.
     */
    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
    }

    @Override
    public void setItemClick(@Nullable com.callatro.navigation.lib.base.OnItemClick ItemClick) {
        // Like the position, the handler is only stored and triggers no rebind.
        this.mItemClick = ItemClick;
    }

    @Override
    public void setItemExt(@Nullable com.normevik.elink.activity.main.MainViewModel ItemExt) {
        this.mItemExt = ItemExt;
        synchronized (this) {
            // Bit 0x10 reaches only the battery-level text, the one view that reads the view
            // model.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed field; any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeItemExtChargingDotCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItemExtChargingDotCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> ItemExtChargingDotCount, int fieldId) {
        // Only a whole-value change of the LiveData (BR._all) marks bit 0x1. Returning true tells
        // the base class to schedule a rebind.
        if (fieldId == com.normevik.elink.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes that arrive during this pass set fresh
        // bits and get another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer itemExtChargingDotCountGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> itemExtChargingDotCount = null;
        com.callatro.businesslib.codeTable.bean.ElinkCodeTableRealtimeDataEvent itemBattery = null;
        com.normevik.greendaolib.bean.Device itemDeviceDevice = null;
        boolean itemSelected = false;
        com.normevik.elink.activity.main.MainViewModel itemExt = mItemExt;
        boolean itemConnected = false;
        int AndroidSafeUnboxItemExtChargingDotCountGetValue = 0;
        com.normevik.elink.activity.main.bean.GarageBean item = mItem;

        boolean itemBatteryBatteryNotNull = false;

        // 0x33 covers the LiveData, item, view-model and full-invalidation bits. Example: if only
        // the dot count changes (0x1), this block reads the battery but skips the item fields, and
        // only tvBatteryLevel is refreshed below.
        if ((dirtyFlags & 0x33L) != 0) {

            // read item.battery
            itemBattery = ((item != null) ? item.getBattery() : null);

            // read itemExt.chargingDotCount
            itemExtChargingDotCount = ((itemExt != null) ? itemExt.getChargingDotCount() : null);
            // Registering again on every pass moves the observer to the current LiveData. It drops
            // the observer when the view model or its LiveData is null.
            updateLiveDataRegistration(0, itemExtChargingDotCount);

            // battery row is shown only when the item's battery value is known
            itemBatteryBatteryNotNull = (dirtyFlags & 0x22L) != 0
                    && ((itemBattery != null) ? itemBattery.getBattery() : null) != null;

            // read AndroidSafeUnbox(itemExt.chargingDotCount.getValue())
            itemExtChargingDotCountGetValue = ((itemExtChargingDotCount != null) ? itemExtChargingDotCount.getValue() : null);
            // A null LiveData or null value unboxes to 0 instead of throwing.
            AndroidSafeUnboxItemExtChargingDotCountGetValue = androidx.databinding.ViewDataBinding.safeUnbox(itemExtChargingDotCountGetValue);

            // Selection, device and connection are read only when the item or everything changed.
            // Otherwise they keep their false or null defaults, which the 0x22 block below never
            // uses because it is skipped too.
            if ((dirtyFlags & 0x22L) != 0 && item != null) {
                // read item.selected, item.device and item.connected
                itemSelected = item.getSelected();
                itemDeviceDevice = item.getDevice();
                itemConnected = item.getConnected();
            }
        }

        // These views depend only on the item, so a view-model or LiveData change alone leaves
        // them untouched.
        if ((dirtyFlags & 0x22L) != 0) {
            com.solretro.module0077codetable.ui.home.CodeTableHomeBindingAdapterKt.setCodeTableBattery(this.mboundView4, itemBattery);
            com.normevik.elink.activity.main.fragment.GarageBindingAdapterKt.setGarageTitle(this.tvMainGarageName, itemDeviceDevice);
            com.normevik.elink.activity.main.fragment.GarageBindingAdapterKt.setGarageIcon(this.ivScanDeviceType, itemDeviceDevice);
            com.normevik.elink.activity.main.fragment.GarageBindingAdapterKt.setGarageConnected(this.ivMainGarageSelected, itemConnected);
            com.normevik.modulebase.base.BaseBindingAdaperKt.setViewVisible(this.ivMainGarageSelected, itemSelected);
            com.normevik.modulebase.base.BaseBindingAdaperKt.setViewVisible(this.llBattery, itemBatteryBatteryNotNull);
            com.normevik.elink.activity.main.fragment.GarageBindingAdapterKt.setBackground(this.mboundView1, itemDeviceDevice);
        }
        if ((dirtyFlags & 0x33L) != 0) {

            // The battery text combines the item's battery data with the charging-dot count, so it
            // is refreshed when any of the four bits is set.
            com.solretro.module0077codetable.ui.home.CodeTableHomeBindingAdapterKt.setCodeTableBattery(this.tvBatteryLevel, itemBattery, AndroidSafeUnboxItemExtChargingDotCountGetValue);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
