/*
 * Binds one alert sound row. setItem sets a dirty bit and requests a rebind, and executeBindings
 * then writes the sound name and shows or hides the selected and create-sound icons. Enable state
 * and its colour pairs are applied only on a full refresh, which the constructor triggers, so
 * later item changes leave them untouched. Position and item-ext are stored without any rebind,
 * and no LiveData is observed, so onFieldChange never reacts.
 */
package com.solretro.module0077codetable.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solretro.module0077codetable.BR;
import com.solretro.module0077codetable.R;
import com.solretro.module0077codetable.ui.sound.AlertSoundBindingAdapterKt;
import com.normevik.modulebase.base.BaseBindingAdaperKt;

public class Module0077ItemAlertSoundBindingImpl extends Module0077ItemAlertSoundBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views with ids but no binding expressions go to slots 4 to 7. The root and the three
        // expression-bound views reach slots 0 to 3 through their tags.
        sViewsWithIds.put(R.id.cl_item_alert_sound, 4);
        sViewsWithIds.put(R.id.cl_item_alert_sound_operate, 5);
        sViewsWithIds.put(R.id.fl_item_alert_sound_edit, 6);
        sViewsWithIds.put(R.id.fl_item_alert_sound_delete, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;

    public Module0077ItemAlertSoundBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private Module0077ItemAlertSoundBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observer slots, since the row reads no LiveData. The casts follow the parent's
        // parameter order, so delete frame 7 is passed before edit frame 6.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // The full refresh bit 0x8 makes the first pass apply both the item-dependent views and
        // the fixed enable colours.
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

    /**
     * Returns false for an unknown variable id, so callers can tell nothing was set.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.callatro.businesslib.codeTable.bean.AlertSoundItem) variable);
        }
        else if (BR.position == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (BR.itemExt == variableId) {
            // The cast unboxes the argument, so a null value here throws NullPointerException;
            // callers must pass a real Boolean.
            setItemExt((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 joins 0x8 in the 0x9 mask, so a new item redraws the name and icons but not the
     * enable colours.
     */
    @Override
    public void setItem(@Nullable com.callatro.businesslib.codeTable.bean.AlertSoundItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    /**
     * Only stores the value. No dirty bit or rebind follows, and executeBindings never reads it.
     */
    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
    }
    @Override
    public void setItemExt(boolean ItemExt) {
        this.mItemExt = ItemExt;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and clears the bits under the lock, so changes arriving mid-pass schedule another
     * pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.callatro.businesslib.codeTable.bean.AlertSoundItem item = mItem;
        boolean itemIsCreateSound = false;
        boolean itemGetSelected = false;
        int colorThumpBlue = 0;
        int color54006ff5 = 0;
        int blackTextColor = 0;
        int lightGrayTextColor = 0;

        // color resource ids, resolved by the enable adapter
        if ((dirtyFlags & 0x8L) != 0) {
            colorThumpBlue = com.normevik.modulebase.R.color.color_thump_blue;
            color54006ff5 = com.normevik.modulebase.R.color.color_54006ff5;
            blackTextColor = com.normevik.modulebase.R.color.blackTextColor;
            lightGrayTextColor = com.normevik.modulebase.R.color.lightGrayTextColor;
        }
        // A null item leaves both flags false, so both icons are hidden while the name adapter
        // receives null.
        if ((dirtyFlags & 0x9L) != 0) {
            if(item!= null) {
                // read item.isCreateSound
                itemIsCreateSound = item.isCreateSound();
                // read item.getSelected()
                itemGetSelected = item.getSelected();
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            com.solretro.module0077codetable.ui.sound.AlertSoundBindingAdapterKt.setAlertSoundName(this.mboundView1, item);
            BaseBindingAdaperKt.setViewVisible(this.mboundView2, itemGetSelected);
            BaseBindingAdaperKt.setViewVisible(this.mboundView3, itemIsCreateSound);
        }
        // Enable is always true here. Because this block runs only on a full refresh, the state
        // set at construction stays until invalidateAll is called again.
        if ((dirtyFlags & 0x8L) != 0) {

            BaseBindingAdaperKt.setViewEnable(this.mboundView1, true, blackTextColor, lightGrayTextColor);
            BaseBindingAdaperKt.setViewEnable(this.mboundView2, true, colorThumpBlue, color54006ff5);
            AlertSoundBindingAdapterKt.class.getClass();
            BaseBindingAdaperKt.setViewEnable(this.mboundView3, true, blackTextColor, lightGrayTextColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
