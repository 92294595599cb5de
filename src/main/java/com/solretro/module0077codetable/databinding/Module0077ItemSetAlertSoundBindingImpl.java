/*
 * Connects one heart-rate or speed alert row to an ItemAlertSound: the optional group title, the
 * title with its required mark and subtitle, and either a switch (whose state is written back to
 * item.checked) or a value with an arrow. Bit 0x1 follows the item and 0x2 a full refresh, which
 * also installs the switch's inverse listener.
 */
package com.solretro.module0077codetable.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.solretro.module0077codetable.BR;
import com.solretro.module0077codetable.ui.sound.ItemAlertSound;

public class Module0077ItemSetAlertSoundBindingImpl extends Module0077ItemSetAlertSoundBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.cl_item_athlete_info, 9);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.fl_item_athlete_info, 10);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.ll_item_athlete_info_title, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    // Inverse Binding Event Handlers
    private InverseBindingListener switchItemAthleteInfoandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the switch state back to item.checked; with no item the state is dropped
            boolean switchItemAthleteInfoandroidChecked = switchItemAthleteInfo.isChecked();
            ItemAlertSound item = mItem;
            if (item != null) {
                item.setChecked(switchItemAthleteInfoandroidChecked);
            }
        }
    };

    private long mDirtyFlags = 0xffffffffffffffffL;

    public Module0077ItemSetAlertSoundBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private Module0077ItemSetAlertSoundBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.Switch) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        this.flItemAthleteInfoGroupTitle.setTag(null);
        this.ivItemAthleteInfoArrow.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.switchItemAthleteInfo.setTag(null);
        this.tvItemAthleteInfoRequired.setTag(null);
        this.tvItemAthleteInfoSubTitle.setTag(null);
        this.tvItemAthleteInfoTitle.setTag(null);
        this.tvItemAthleteInfoValue.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
            setItem((ItemAlertSound) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ItemAlertSound Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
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
        ItemAlertSound item = mItem;

        if ((dirtyFlags & 0x3L) != 0 && item != null) {
            boolean itemSwitch = item.isSwitch();
            int itemGroupTitle = item.getGroupTitle();
            // A row with a group title shows it above the row.
            com.normevik.modulebase.base.BaseBindingAdaperKt.setViewVisible(this.flItemAthleteInfoGroupTitle, item.getShowGroupTitle());
            com.solretro.module0077codetable.ui.sound.AlertSoundBindingAdapterKt.setAlertSoundItemTitle(this.mboundView2, itemGroupTitle);
            com.solretro.module0077codetable.ui.sound.AlertSoundBindingAdapterKt.setAlertSoundItemTitle(this.tvItemAthleteInfoTitle, item.getTitle());
            com.normevik.modulebase.base.BaseBindingAdaperKt.setViewVisible(this.tvItemAthleteInfoRequired, item.getRequired());
            com.solretro.module0077codetable.ui.sound.AlertSoundBindingAdapterKt.setAlertSoundItemSubTitle(this.tvItemAthleteInfoSubTitle, item);
            com.normevik.modulebase.base.BaseBindingAdaperKt.setViewVisible(this.tvItemAthleteInfoSubTitle, !item.getSubtitle().isEmpty());
            // A switch row has no value or arrow; a value row has no switch.
            com.solretro.module0077codetable.ui.sound.AlertSoundBindingAdapterKt.setAlertSoundItemValue(this.tvItemAthleteInfoValue, item);
            com.normevik.modulebase.base.BaseBindingAdaperKt.setViewVisible(this.tvItemAthleteInfoValue, !itemSwitch);
            com.normevik.modulebase.base.BaseBindingAdaperKt.setViewVisible(this.ivItemAthleteInfoArrow, !itemSwitch);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchItemAthleteInfo, item.getChecked());
            com.normevik.modulebase.base.BaseBindingAdaperKt.setViewVisible(this.switchItemAthleteInfo, itemSwitch);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchItemAthleteInfo, (android.widget.CompoundButton.OnCheckedChangeListener)null, switchItemAthleteInfoandroidCheckedAttrChanged);
        }
    }
}
