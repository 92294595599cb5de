/*
 * Binds one supported-device row: the icon, the title and the type label come from the item, and a
 * click on the row goes to the item-click handler. The setters store a value, set a dirty bit
 * under the object lock and ask for a rebind. executeBindings takes and clears the mask, reads the
 * item's icon resource, name resource and type once, and then applies them. Position and the
 * handler affect no view and are read only when a click arrives.
 */
package com.normevik.elink.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.callatro.navigation.lib.base.OnItemClick;
import com.normevik.elink.generated.callback.OnClickListener;
import com.normevik.modulebase.config.SupportDevice;
import com.normevik.modulebase.config.SupportDeviceType;

public class ItemAddDeviceSupportBindingImpl extends ItemAddDeviceSupportBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Replaced by 0x8 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public ItemAddDeviceSupportBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four tagged views: 0 is the root, 1 the icon, 2 the title and 3 the type label, in the
        // order the casts below expect.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemAddDeviceSupportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.ivAddDeviceSupport.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAddDeviceSupportTitle.setTag(null);
        this.tvAddDeviceSupportType.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 belongs to no variable; it passes both checks in executeBindings, so
                // everything is bound again and the row listener is reattached.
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
        // Ids 14, 26 and 16 select item, position and itemClick; any other id returns false and
        // leaves everything unchanged.
        if (14 == variableId) {
            setItem((SupportDevice) variable);
        }
        else if (26 == variableId) {
            setPosition((Integer) variable);
        }
        else if (16 == variableId) {
            setItemClick((OnItemClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable SupportDevice Item) {
        this.mItem = Item;
        synchronized(this) {
            // Item is the only variable whose bit (0x1) the bind pass tests; the position bit 0x2
            // and the handler bit 0x4 cause a pass but change no view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public void setItemClick(@Nullable OnItemClick ItemClick) {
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
            // Copying and clearing under one lock means a setter that runs during this pass is
            // picked up on the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SupportDevice mItem = this.mItem;
        Integer mPosition = this.mPosition;
        OnItemClick mItemClick = this.mItemClick;

        // These defaults are what gets applied when the item is null: icon resource 0, name 0 and
        // a null type.
        int itemIconRes = 0;
        SupportDeviceType itemType = null;
        int itemName = 0;

        // Reads the item's values here; the matching check below applies them, and both use mask
        // 0x9, the item bit plus the full-rebind bit.
        if ((dirtyFlags & 0x9L) != 0) {



                if (mItem != null) {
                    // read item.iconRes
                    itemIconRes = mItem.getIconRes();
                    // read item.name
                    itemName = mItem.getName();
                    // read item.type
                    itemType = mItem.getType();
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            com.normevik.elink.activity.add.AddDeviceBindingAdapterKt.setSupportDeviceIcon(this.ivAddDeviceSupport, itemIconRes);
            // getName returns an int, so this is TextView's resource-id overload: the title shows
            // the string resource the item names.
            this.tvAddDeviceSupportTitle.setText(itemName);
            // The type goes to the adapter as an object, and the adapter decides the label text,
            // including for a null type.
            com.normevik.elink.activity.add.AddDeviceBindingAdapterKt.setSupportDeviceType(this.tvAddDeviceSupportType, itemType);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Attached only on a full rebind, because the listener reads the fields at click time.
            this.mboundView0.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // item
        SupportDevice mItem = this.mItem;
        // position
        Integer mPosition = this.mPosition;
        // itemClick
        OnItemClick mItemClick = this.mItemClick;
        // itemClick != null
        boolean itemClickJavaLangObjectNull = false;



        // A null handler makes the click a no-op; otherwise the handler gets the view, the item
        // and the position, which may be null.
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
