/*
 * Connects the battery management screen's views to a BatteryManageViewModel: it shows battery
 * level, estimated time, last charge time and auto-shutdown settings, and writes the auto-shutdown
 * switch back to the model. One long bit set, mDirtyFlags, is shared by the change callbacks and
 * executeBindings. setViewModel, invalidateAll and each observed LiveData set their own bit and
 * schedule a pass through requestRebind. executeBindings then reads and clears the bits and
 * refreshes only the views whose inputs changed. Bits 0x1 to 0x20 follow local field ids 0 to 5 in
 * onFieldChange, 0x40 marks a new view model and 0x80 a full refresh, and the included toolbar
 * binding is kept in step by forwarding invalidation, pending checks, lifecycle owner and
 * execution to it.
 */
package com.solretro.module0077codetable.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.solretro.module0077codetable.BR;
import com.solretro.module0077codetable.ui.batteryManage.BatteryManageViewModel;
import com.solretro.module0077codetable.ui.deviceSettings.DeviceSettingsBindingAdaperKt;
import com.normevik.modulebase.R;
import com.normevik.modulebase.base.BaseBindingAdaperKt;
import com.normevik.modulebase.databinding.ToolbarBaseBinding;

public class Module0077FragmentBatteryManageBindingImpl extends Module0077FragmentBatteryManageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seventeen slots cover every captured view; slot 0 is the root, and the toolbar_base
        // layout included inside it takes slot 7 as its own binding rather than as a plain view.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_base"},
            new int[] {7},
            new int[] {R.layout.toolbar_base});
        // Views that have an id but no binding expression; mapBindings puts each one into the slot
        // given here, 8 to 16, while slots 1 to 6 hold the views that carry expressions and are
        // found by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.cl_battery_manage, 8);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.tv_battery_manage_battery_title, 9);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.v_battery_manage_divider1, 10);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.tv_battery_manage_auto_shutdown, 11);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.v_auto_shutdown, 12);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.tv_battery_manage_auto_shutdown_time, 13);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.v_battery_manage_divider2, 14);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.tv_battery_manage_charge_time, 15);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.v_battery_manage_charge_time, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener swBatteryManageAutoShutdownandroidCheckedAttrChanged = new InverseBindingListener() {
        // Runs whenever the switch's checked state changes, because the full-refresh pass
        // registers it through setListeners; with no view model, or a null LiveData, the new state
        // is dropped without error.
        @Override
        public void onChange() {
            // writes the switch state back to viewModel.autoShutdownTimeSwitch
            boolean autoShutdownTimeswitch = swBatteryManageAutoShutdown.isChecked();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            BatteryManageViewModel viewModel = mViewModel;
            // viewModel.autoShutdownTimeSwitch.setValue((java.lang.Boolean) value)
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelAutoShutdownTimeSwitch = null;
            // viewModel.autoShutdownTimeSwitch
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelAutoShutdownTimeSwitchObj = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelAutoShutdownTimeSwitchObj = viewModel.getAutoShutdownTimeSwitch();
                viewModelAutoShutdownTimeSwitch = viewModelAutoShutdownTimeSwitchObj;

                // setValue reaches this binding's registered observer, which sets bit 0x10 and
                // schedules a rebind; that pass calls setChecked with the same state, so the round
                // trip stops there.
                if (viewModelAutoShutdownTimeSwitch != null) {
                    // read viewModel.autoShutdownTimeSwitch.setValue((java.lang.Boolean) value)
                    viewModelAutoShutdownTimeSwitch.setValue(((boolean) (autoShutdownTimeswitch)));
                }
            }
        }
    };

    /**
     * Starting with every bit set means any check made before the constructor's invalidateAll
     * already sees pending work; invalidateAll then narrows the set to 0x80.
     */
    private long mDirtyFlags = -1L;

    public Module0077FragmentBatteryManageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the 17-slot array that the private
        // constructor unpacks into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private Module0077FragmentBatteryManageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of locally observed fields, ids 0 to 5 in onFieldChange. Each cast must
        // use the slot assigned above, so if a view moves in the layout, its index here has to
        // move with it.
        super(bindingComponent, root, 6
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.Switch) bindings[4]
            , (ToolbarBaseBinding) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[14]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tags that marked bound views for mapBindings are cleared once the views are
        // captured, so those tags are not left on the views.
        this.mboundView0.setTag(null);
        this.swBatteryManageAutoShutdown.setTag(null);
        // Registers the toolbar as a child binding, so a rebind the toolbar requests is routed
        // through this binding.
        setContainedBinding(this.tbBatteryManage);
        this.tvBatteryManageAutoShutdownTimeValue.setTag(null);
        this.tvBatteryManageBattery.setTag(null);
        this.tvBatteryManageChargeTimeValue.setTag(null);
        this.tvBatteryManageTime.setTag(null);
        this.tvBatteryManageTimeTips.setTag(null);
        // Tags the root with this binding, which is how a later lookup on the same view finds it.
        setRootTag(root);
        // Forces the first pass to refresh everything, including the toolbar setup, switch
        // listener and typefaces, which run only under bit 0x80.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: 0x80 alone is enough, because every mask tested in
                // executeBindings contains it.
                mDirtyFlags = 0x80L;
        }
        // The included toolbar is invalidated too; otherwise its own bindings would not be redone
        // on a full refresh.
        tbBatteryManage.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar counts as pending here, because executeBindings
        // always runs the toolbar's bindings as its last step.
        if (tbBatteryManage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is known; any other id leaves state unchanged and returns
        // false.
        if (BR.viewModel == variableId) {
            setViewModel((com.solretro.module0077codetable.ui.batteryManage.BatteryManageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.solretro.module0077codetable.ui.batteryManage.BatteryManageViewModel ViewModel) {
        // Bit 0x40 is in every view-model mask, so the next pass re-reads all five LiveData from
        // the new model. If the model is null, null LiveData are registered, which stops observing
        // the old ones.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The toolbar gets the same owner, so its LiveData observers follow this screen's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        tbBatteryManage.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps the local field ids used with updateLiveDataRegistration to their dirty bits: 0
        // estimatedTime, 1 lastChargeTime, 2 the toolbar, 3 autoShutdownTime, 4 the switch state,
        // 5 battery. Returning true makes the caller schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEstimatedTime((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelLastChargeTime((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeTbBatteryManage((ToolbarBaseBinding) object, fieldId);
            case 3 :
                return onChangeViewModelAutoShutdownTime((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelAutoShutdownTimeSwitch((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelBattery((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        // Ids outside 0 to 5 set no bit and schedule nothing.
        return false;
    }
    private boolean onChangeViewModelEstimatedTime(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEstimatedTime, int fieldId) {
        // Only a whole-object change (BR._all), which is what a LiveData value change reports,
        // sets the bit; any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLastChargeTime(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelLastChargeTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * A toolbar change sets 0x4, but the toolbar is executed on every pass regardless of this bit.
     */
    private boolean onChangeTbBatteryManage(ToolbarBaseBinding TbBatteryManage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAutoShutdownTime(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelAutoShutdownTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAutoShutdownTimeSwitch(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelAutoShutdownTimeSwitch, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBattery(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelBattery, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int tbBatteryManageTbBgColor = 0;
        int tbBatteryManageTbTitle = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEstimatedTime = null;
        java.lang.String viewModelEstimatedTimeValue = null;
        boolean textUtilsIsEmptyViewModelEstimatedTimeValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLastChargeTime = null;
        java.lang.String viewModelLastChargeTimeValue = null;
        boolean textUtilsIsEmptyViewModelLastChargeTimeValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelAutoShutdownTime = null;
        java.lang.Integer viewModelAutoShutdownTimeGet = null;
        int viewModelAutoShutdownTimeSafeUnbox = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelAutoShutdownTimeSwitch = null;
        java.lang.Boolean viewModelAutoShutdownTimeSwitchGet = null;
        boolean viewModelAutoShutdownTimeSwitchSafeUnbox = false;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelBattery = null;
        java.lang.Integer viewModelBatteryLiveDataGet = null;
        boolean viewModelBatteryLiveDataGetNull = false;

        // Takes a snapshot of the flags and clears them under the lock, so a change that arrives
        // mid-pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solretro.module0077codetable.ui.batteryManage.BatteryManageViewModel viewModel = mViewModel;
        // Values set only on a full refresh: a color resource id for the toolbar background and a
        // string resource id for its title.
        if ((dirtyFlags & 0x80L) != 0) {

                // toolbar background is passed as a color resource id
                tbBatteryManageTbBgColor = R.color.public_white;
                tbBatteryManageTbTitle = com.solretro.module0077codetable.R.string.module_0077_title_battery_manage;
        }
        // Mask 0xc1 is 0x80 | 0x40 | 0x1, so a full refresh, a new view model or an estimatedTime
        // change all re-read the value.
        if ((dirtyFlags & 0xc1L) != 0) {

                if (viewModel != null) {
                    // read viewModel.estimatedTime
                    viewModelEstimatedTime = viewModel.getEstimatedTime();
                }
                // Called even with null, so observation always moves to the current LiveData and a
                // replaced one stops being observed.
                updateLiveDataRegistration(0, viewModelEstimatedTime);


                if (viewModelEstimatedTime != null) {
                    // read viewModel.estimatedTime.getValue()
                    viewModelEstimatedTimeValue = viewModelEstimatedTime.getValue();
                }


                // read android.text.TextUtils.isEmpty(viewModel.estimatedTime.getValue())
                textUtilsIsEmptyViewModelEstimatedTimeValue = android.text.TextUtils.isEmpty(viewModelEstimatedTimeValue);
            if((dirtyFlags & 0xc1L) != 0) {
                if(textUtilsIsEmptyViewModelEstimatedTimeValue) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        if ((dirtyFlags & 0xc2L) != 0) {

                if (viewModel != null) {
                    // read viewModel.lastChargeTime
                    viewModelLastChargeTime = viewModel.getLastChargeTime();
                }
                updateLiveDataRegistration(1, viewModelLastChargeTime);


                if (viewModelLastChargeTime != null) {
                    // read viewModel.lastChargeTime.getValue()
                    viewModelLastChargeTimeValue = viewModelLastChargeTime.getValue();
                }


                // read android.text.TextUtils.isEmpty(viewModel.lastChargeTime.getValue())
                textUtilsIsEmptyViewModelLastChargeTimeValue = android.text.TextUtils.isEmpty(viewModelLastChargeTimeValue);
            if((dirtyFlags & 0xc2L) != 0) {
                if(textUtilsIsEmptyViewModelLastChargeTimeValue) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
        }
        // Mask 0xc8 covers autoShutdownTime; safeUnbox turns a null value into 0, so an unset time
        // reaches setAutoShutdownTime as 0.
        if ((dirtyFlags & 0xc8L) != 0) {

                if (viewModel != null) {
                    // read viewModel.autoShutdownTime
                    viewModelAutoShutdownTime = viewModel.getAutoShutdownTime();
                }
                updateLiveDataRegistration(3, viewModelAutoShutdownTime);


                if (viewModelAutoShutdownTime != null) {
                    // read viewModel.autoShutdownTime.getValue()
                    viewModelAutoShutdownTimeGet = viewModelAutoShutdownTime.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.autoShutdownTime.getValue())
                viewModelAutoShutdownTimeSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAutoShutdownTimeGet);
        }
        // Mask 0xd0 covers the switch state; a null value unboxes to false and leaves the switch
        // unchecked.
        if ((dirtyFlags & 0xd0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.autoShutdownTimeSwitch
                    viewModelAutoShutdownTimeSwitch = viewModel.getAutoShutdownTimeSwitch();
                }
                updateLiveDataRegistration(4, viewModelAutoShutdownTimeSwitch);


                if (viewModelAutoShutdownTimeSwitch != null) {
                    // read viewModel.autoShutdownTimeSwitch.getValue()
                    viewModelAutoShutdownTimeSwitchGet = viewModelAutoShutdownTimeSwitch.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.autoShutdownTimeSwitch.getValue())
                viewModelAutoShutdownTimeSwitchSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAutoShutdownTimeSwitchGet);
        }
        // Mask 0xe0 covers battery; the null test below decides between the placeholder and the
        // number.
        if ((dirtyFlags & 0xe0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.battery
                    viewModelBattery = viewModel.getBattery();
                }
                updateLiveDataRegistration(5, viewModelBattery);


                if (viewModelBattery != null) {
                    // read viewModel.battery.getValue()
                    viewModelBatteryLiveDataGet = viewModelBattery.getValue();
                }


                // read viewModel.battery.getValue() == null
                viewModelBatteryLiveDataGetNull = (viewModelBatteryLiveDataGet) == (null);
            if((dirtyFlags & 0xe0L) != 0) {
                if(viewModelBatteryLiveDataGetNull) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }

        // CompoundButtonBindingAdapter.setChecked changes the switch only when its state differs,
        // so echoing the value the inverse listener just wrote does not toggle it again.
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.swBatteryManageAutoShutdown, viewModelAutoShutdownTimeSwitchSafeUnbox);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // Passing a null listener installs a change listener that only calls the inverse
            // listener, replacing any other OnCheckedChangeListener on the switch; it and the
            // typefaces depend on no model value, so they are set only on a full refresh.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.swBatteryManageAutoShutdown, (android.widget.CompoundButton.OnCheckedChangeListener)null, swBatteryManageAutoShutdownandroidCheckedAttrChanged);
            this.tbBatteryManage.setTbBgColor(tbBatteryManageTbBgColor);
            this.tbBatteryManage.setTbTitle(tbBatteryManageTbTitle);
            com.normevik.modulebase.base.BaseBindingAdaperKt.setTextRegularTypeface(this.tvBatteryManageBattery, true);
            com.normevik.modulebase.base.BaseBindingAdaperKt.setTextRegularTypeface(this.tvBatteryManageTime, true);
            com.normevik.modulebase.base.BaseBindingAdaperKt.setTextRegularTypeface(this.tvBatteryManageTimeTips, true);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            com.solretro.module0077codetable.ui.deviceSettings.DeviceSettingsBindingAdaperKt.setAutoShutdownTime(this.tvBatteryManageAutoShutdownTimeValue, viewModelAutoShutdownTimeSafeUnbox);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // Example: a battery value of 85 shows "85", with nothing appended; a null value shows
            // "--".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBatteryManageBattery, ((viewModelBatteryLiveDataGetNull) ? ("--") : (("") + (viewModelBatteryLiveDataGet))));
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // A null or an empty last charge time both show "--", because TextUtils.isEmpty is
            // true for either.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBatteryManageChargeTimeValue, ((textUtilsIsEmptyViewModelLastChargeTimeValue) ? ("--") : (viewModelLastChargeTimeValue)));
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // The estimated time follows the same rule: null or "" shows "--", and any other
            // string is shown as is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBatteryManageTime, ((textUtilsIsEmptyViewModelEstimatedTimeValue) ? ("--") : (viewModelEstimatedTimeValue)));
        }
        // The toolbar's own bindings run at the end of every pass, after this binding's views are
        // updated.
        executeBindingsOn(tbBatteryManage);
    }
}
