/*
 * Shows one fall-alert message: its time (the message title, yyyy-MM-dd HH:mm) and the address
 * sent with it (the message text). Bit 0x1 follows the item, 0x2 the position and 0x4 a full
 * refresh.
 */
package com.solretro.module0077codetable.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.solretro.module0077codetable.BR;

public class Module0077ItemFallAlertMessageDataBindingImpl extends Module0077ItemFallAlertMessageDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.item_fall_message_data_title, 3);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.item_fall_message_data_time_title, 4);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.item_fall_message_data_address_title, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public Module0077ItemFallAlertMessageDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private Module0077ItemFallAlertMessageDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.itemFallMessageDataAddressValue.setTag(null);
        this.itemFallMessageDataTimeValue.setTag(null);
        setRootTag(root);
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
        if (BR.item == variableId) {
            setItem((com.normevik.httplib.message.MessageData) variable);
        }
        else if (BR.position == variableId) {
            setPosition((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.normevik.httplib.message.MessageData Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.position);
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
        com.normevik.httplib.message.MessageData item = mItem;
        int position = mPosition;
        if ((dirtyFlags & 0x5L) != 0) {
            java.lang.String itemMsgTitle = item != null ? item.getMsgTitle() : null;
            java.lang.String itemMsgTxt = item != null ? item.getMsgTxt() : null;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemFallMessageDataTimeValue, itemMsgTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemFallMessageDataAddressValue, itemMsgTxt);
        }
    }
}
