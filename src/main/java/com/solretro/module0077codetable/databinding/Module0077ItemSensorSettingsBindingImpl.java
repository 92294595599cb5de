/*
 * Shows one sensor setting choice (heart rate, cadence or auto) with its icon, title, tip and
 * the selection mark for the selected type. Bit 0x1 follows the item, 0x2 the selected type and
 * 0x4 a full refresh.
 */
package com.solretro.module0077codetable.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.solretro.module0077codetable.BR;

public class Module0077ItemSensorSettingsBindingImpl extends Module0077ItemSensorSettingsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public Module0077ItemSensorSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private Module0077ItemSensorSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ivSensorSettings.setTag(null);
        this.ivSensorSettingsSelected.setTag(null);
        this.tvSensorSettings.setTag(null);
        this.tvSensorSettingsTips.setTag(null);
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
            setItem((com.solretro.module0077codetable.ui.sensor.SensorSettingsItem) variable);
        }
        else if (BR.selectedType == variableId) {
            setSelectedType((com.callatro.businesslib.codeTable.ble.ELinkSensorSettingType) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.solretro.module0077codetable.ui.sensor.SensorSettingsItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setSelectedType(@Nullable com.callatro.businesslib.codeTable.ble.ELinkSensorSettingType SelectedType) {
        this.mSelectedType = SelectedType;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.selectedType);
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
        com.solretro.module0077codetable.ui.sensor.SensorSettingsItem item = mItem;
        com.callatro.businesslib.codeTable.ble.ELinkSensorSettingType selectedType = mSelectedType;
        if ((dirtyFlags & 0x7L) != 0 && item != null && selectedType != null) {
            com.solretro.module0077codetable.ui.sensor.SensonBindingAdapterKt.setSensorSettingsBackground(this.ivSensorSettings, item, selectedType);
            com.solretro.module0077codetable.ui.sensor.SensonBindingAdapterKt.setSensorSettingsSelected(this.ivSensorSettingsSelected, item, selectedType);
        }
        if ((dirtyFlags & 0x5L) != 0 && item != null) {
            com.solretro.module0077codetable.ui.sensor.SensonBindingAdapterKt.setSensorSettingsTitle(this.tvSensorSettings, item);
            com.solretro.module0077codetable.ui.sensor.SensonBindingAdapterKt.setSensorSettingsTips(this.tvSensorSettingsTips, item);
        }
    }
}
