/*
 * Keeps the navigation screen's views in step with a NaviViewModel. It observes nine LiveData
 * fields of the model and records which ones changed as bits in mDirtyFlags. On the next rebind
 * pass it reads only the changed values and pushes them into the battery icon and text, the gear
 * text, and the unit/value pairs of the three included rows. Setting a model, invalidateAll and
 * LiveData callbacks all set bits and request a rebind. executeBindings snapshots and clears the
 * bits under the object's lock, reads the model, writes the views, and finally flushes the
 * included bindings.
 */
package com.callatro.navigation.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.callatro.navigation.lib.BR;

public class FragmentNaviBindingImpl extends FragmentNaviBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 1 (clNaviBottom) holds three includes of item_navi_info, mapped to binding slots 5,
        // 6 and 7. 19 is the total slot count, which mapBindings in the constructor must use as
        // well.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(1, 
            new String[] {"item_navi_info", "item_navi_info", "item_navi_info"},
            new int[] {5, 6, 7},
            new int[] {com.callatro.navigation.lib.R.layout.item_navi_info,
                com.callatro.navigation.lib.R.layout.item_navi_info,
                com.callatro.navigation.lib.R.layout.item_navi_info});
        // Views found by id, each with its slot in the bindings array. Slots 0 to 4 are not in
        // this map; those are the views whose tags the constructor clears after mapping.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.callatro.navigation.lib.R.id.amap_navi_view, 8);
        sViewsWithIds.put(com.callatro.navigation.lib.R.id.cl_navi_middle, 9);
        sViewsWithIds.put(com.callatro.navigation.lib.R.id.iv_navi_expand, 10);
        sViewsWithIds.put(com.callatro.navigation.lib.R.id.cons_navi_ble_status, 11);
        sViewsWithIds.put(com.callatro.navigation.lib.R.id.tv_navi_ble_status, 12);
        sViewsWithIds.put(com.callatro.navigation.lib.R.id.cl_battery, 13);
        sViewsWithIds.put(com.callatro.navigation.lib.R.id.cl_navi_operate, 14);
        sViewsWithIds.put(com.callatro.navigation.lib.R.id.gl_vertical, 15);
        sViewsWithIds.put(com.callatro.navigation.lib.R.id.iv_navi_light, 16);
        sViewsWithIds.put(com.callatro.navigation.lib.R.id.barrier_middle, 17);
        sViewsWithIds.put(com.callatro.navigation.lib.R.id.slider_stop_navi, 18);
    }

    // One bit per observed field (0x1..0x800), 0x1000 for viewModel, 0x2000 for a full rebind.
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentNaviBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a 19-slot array using sIncludes and
        // sViewsWithIds; the private constructor then picks views out of it by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentNaviBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 12 is the number of observable slots, one per onFieldChange case 0 to 11. Slot order is
        // not field order: distance is slot 7, speed 5 and time 6, matching their include
        // positions, so a layout change means keeping these indexes in step with sIncludes and
        // sViewsWithIds.
        super(bindingComponent, root, 12
            , (com.amap.api.navi.AMapNaviView) bindings[8]
            , (androidx.constraintlayout.widget.Barrier) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[16]
            , (com.callatro.navigation.lib.databinding.ItemNaviInfoBinding) bindings[7]
            , (com.callatro.navigation.lib.databinding.ItemNaviInfoBinding) bindings[5]
            , (com.callatro.navigation.lib.databinding.ItemNaviInfoBinding) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.callatro.navigation.lib.widget.SliderButton) bindings[18]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            );
        // The tags on slots 0 to 4 are cleared once mapping has located these views.
        this.clNaviBottom.setTag(null);
        this.ivBattery.setTag(null);
        // Registers the three row bindings as contained in this one, so a rebind request from a
        // row is routed through this binding.
        setContainedBinding(this.layoutNaviDistance);
        setContainedBinding(this.layoutNaviSpeed);
        setContainedBinding(this.layoutNaviTime);
        this.routePlanning.setTag(null);
        this.tvBattery.setTag(null);
        this.tvNaviGear.setTag(null);
        // setRootTag ties the root view to this binding so DataBindingUtil can find the binding
        // from that view; invalidateAll then schedules the first pass.
        setRootTag(root);
        // Replaces the all-ones initial flags with the full-rebind bit, so the first
        // executeBindings reads every LiveData and registers its observers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: any earlier field bits are redundant because
                // 0x2000 is in every mask executeBindings tests. For example, 0x2000 & 0x3004 is
                // nonzero, so the battery icon is rebound too.
                mDirtyFlags = 0x2000L;
        }
        // Each row is invalidated as well, because its own dirty flags drive its own
        // executeBindings when this pass calls executeBindingsOn.
        layoutNaviSpeed.invalidateAll();
        layoutNaviTime.invalidateAll();
        layoutNaviDistance.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this binding's bits first, then each row in turn, and returns true at the
            // first pending one.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutNaviSpeed.hasPendingBindings()) {
            return true;
        }
        if (layoutNaviTime.hasPendingBindings()) {
            return true;
        }
        if (layoutNaviDistance.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted. Any other id leaves the binding untouched and returns
        // false, so the caller can tell the variable does not belong to this layout.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.callatro.navigation.lib.fragment.navi.NaviViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.callatro.navigation.lib.fragment.navi.NaviViewModel ViewModel) {
        // The field is stored before the bit is set, so a pass triggered by this call sees the new
        // model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1000 is part of every field mask, so a new model, including null, makes the next
            // pass re-read all nine LiveData values and move each observer registration to the new
            // model's objects.
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded to the rows so that their LiveData observation follows the same lifecycle
        // owner as this binding's.
        super.setLifecycleOwner(lifecycleOwner);
        layoutNaviSpeed.setLifecycleOwner(lifecycleOwner);
        layoutNaviTime.setLifecycleOwner(lifecycleOwner);
        layoutNaviDistance.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings (0
        // times, 1 gear, 2 batteryIcon, 3 timeStr, 5 distance, 7 battery, 8 speedStr, 9
        // distanceStr, 10 speed). Slots 4, 6 and 11 are the rows. An unknown slot returns false,
        // meaning no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTimes((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelGear((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelBatteryIcon((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelTimeStr((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeLayoutNaviSpeed((com.callatro.navigation.lib.databinding.ItemNaviInfoBinding) object, fieldId);
            case 5 :
                return onChangeViewModelDistance((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeLayoutNaviDistance((com.callatro.navigation.lib.databinding.ItemNaviInfoBinding) object, fieldId);
            case 7 :
                return onChangeViewModelBattery((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangeViewModelSpeedStr((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelDistanceStr((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelSpeed((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeLayoutNaviTime((com.callatro.navigation.lib.databinding.ItemNaviInfoBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Each onChange handler reacts only to BR._all, the whole-object change id, and ORs in its own
     * bit; returning true signals that a rebind is needed. Any other field id returns false and
     * sets nothing.
     */
    private boolean onChangeViewModelTimes(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTimes, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGear(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelGear, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBatteryIcon(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelBatteryIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTimeStr(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTimeStr, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * The row handlers set 0x10, 0x40 and 0x800, which the 0x37af read mask leaves out, so a row
     * change triggers a pass that re-reads no LiveData and only flushes the rows.
     */
    private boolean onChangeLayoutNaviSpeed(com.callatro.navigation.lib.databinding.ItemNaviInfoBinding LayoutNaviSpeed, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDistance(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDistance, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutNaviDistance(com.callatro.navigation.lib.databinding.ItemNaviInfoBinding LayoutNaviDistance, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBattery(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelBattery, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSpeedStr(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSpeedStr, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDistanceStr(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDistanceStr, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSpeed(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSpeed, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutNaviTime(com.callatro.navigation.lib.databinding.ItemNaviInfoBinding LayoutNaviTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshotted and cleared under the lock. A LiveData change that arrives
            // while views are being written therefore sets a fresh bit for the following pass
            // instead of being wiped out by a later clear.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the whole pass uses one model even if setViewModel runs meanwhile; a null
        // model leaves every value below null.
        com.callatro.navigation.lib.fragment.navi.NaviViewModel viewModel = mViewModel;
        java.lang.String viewModelSpeedGetValue = null;
        java.lang.String viewModelTimesGetValue = null;
        java.lang.String viewModelGearText = null;
        java.lang.Integer viewModelBatteryIconGetValue = null;
        java.lang.String viewModelTimeStrGetValue = null;
        java.lang.String viewModelDistanceGetValue = null;
        java.lang.String viewModelBatteryText = null;
        java.lang.String viewModelSpeedStrGetValue = null;
        java.lang.String viewModelDistanceStrGetValue = null;

        // 0x37af is the union of the nine LiveData bits with 0x1000 and 0x2000. Only the row bits
        // 0x10, 0x40 and 0x800 fall outside it, so a pass caused solely by a row skips all reads.
        if ((dirtyFlags & 0x37afL) != 0) {


            // Each block runs when its own bit, the model bit or the full-rebind bit is set. For
            // example, a times change alone gives dirtyFlags 0x1, and 0x1 & 0x3001 selects only
            // this block.
            if ((dirtyFlags & 0x3001L) != 0) {
                    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTimes = null;

                    if (viewModel != null) {
                        // read viewModel.times
                        viewModelTimes = viewModel.getTimes();
                    }
                    // Registering again in slot 0 moves the observer to the current LiveData. With
                    // a null model, null is passed, so the old observer is dropped and no later
                    // callbacks reach slot 0.
                    updateLiveDataRegistration(0, viewModelTimes);


                    if (viewModelTimes != null) {
                        // read viewModel.times.getValue()
                        viewModelTimesGetValue = viewModelTimes.getValue();
                    }
            }
            if ((dirtyFlags & 0x3002L) != 0) {
                    androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelGear = null;

                    if (viewModel != null) {
                        // read viewModel.gear
                        viewModelGear = viewModel.getGear();
                    }
                    // After registering, the gear text is built from the value: gear 3 gives "3".
                    // A null LiveData or value gives the text "null", because String.valueOf
                    // receives a null Integer as an Object.
                    updateLiveDataRegistration(1, viewModelGear);


                    // read "" + java.lang.String.valueOf(viewModel.gear.getValue())
                    viewModelGearText = "" + java.lang.String.valueOf(viewModelGear != null ? viewModelGear.getValue() : null);
            }
            if ((dirtyFlags & 0x3004L) != 0) {
                    androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelBatteryIcon = null;

                    if (viewModel != null) {
                        // read viewModel.batteryIcon
                        viewModelBatteryIcon = viewModel.getBatteryIcon();
                    }
                    updateLiveDataRegistration(2, viewModelBatteryIcon);


                    if (viewModelBatteryIcon != null) {
                        // read viewModel.batteryIcon.getValue()
                        viewModelBatteryIconGetValue = viewModelBatteryIcon.getValue();
                    }
            }
            if ((dirtyFlags & 0x3008L) != 0) {
                    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTimeStr = null;

                    if (viewModel != null) {
                        // read viewModel.timeStr
                        viewModelTimeStr = viewModel.getTimeStr();
                    }
                    updateLiveDataRegistration(3, viewModelTimeStr);


                    if (viewModelTimeStr != null) {
                        // read viewModel.timeStr.getValue()
                        viewModelTimeStrGetValue = viewModelTimeStr.getValue();
                    }
            }
            if ((dirtyFlags & 0x3020L) != 0) {
                    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDistance = null;

                    if (viewModel != null) {
                        // read viewModel.distance
                        viewModelDistance = viewModel.getDistance();
                    }
                    updateLiveDataRegistration(5, viewModelDistance);


                    if (viewModelDistance != null) {
                        // read viewModel.distance.getValue()
                        viewModelDistanceGetValue = viewModelDistance.getValue();
                    }
            }
            if ((dirtyFlags & 0x3080L) != 0) {
                    androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelBattery = null;

                    if (viewModel != null) {
                        // read viewModel.battery
                        viewModelBattery = viewModel.getBattery();
                    }
                    // The battery text appends a percent sign to the value: 85 gives "85%", and a
                    // missing model or value gives "null%".
                    updateLiveDataRegistration(7, viewModelBattery);


                    // read java.lang.String.valueOf(viewModel.battery.getValue()) + "%"
                    viewModelBatteryText = java.lang.String.valueOf(viewModelBattery != null ? viewModelBattery.getValue() : null) + "%";
            }
            if ((dirtyFlags & 0x3100L) != 0) {
                    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSpeedStr = null;

                    if (viewModel != null) {
                        // read viewModel.speedStr
                        viewModelSpeedStr = viewModel.getSpeedStr();
                    }
                    updateLiveDataRegistration(8, viewModelSpeedStr);


                    if (viewModelSpeedStr != null) {
                        // read viewModel.speedStr.getValue()
                        viewModelSpeedStrGetValue = viewModelSpeedStr.getValue();
                    }
            }
            if ((dirtyFlags & 0x3200L) != 0) {
                    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDistanceStr = null;

                    if (viewModel != null) {
                        // read viewModel.distanceStr
                        viewModelDistanceStr = viewModel.getDistanceStr();
                    }
                    updateLiveDataRegistration(9, viewModelDistanceStr);


                    if (viewModelDistanceStr != null) {
                        // read viewModel.distanceStr.getValue()
                        viewModelDistanceStrGetValue = viewModelDistanceStr.getValue();
                    }
            }
            if ((dirtyFlags & 0x3400L) != 0) {
                    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSpeed = null;

                    if (viewModel != null) {
                        // read viewModel.speed
                        viewModelSpeed = viewModel.getSpeed();
                    }
                    updateLiveDataRegistration(10, viewModelSpeed);


                    if (viewModelSpeed != null) {
                        // read viewModel.speed.getValue()
                        viewModelSpeedGetValue = viewModelSpeed.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3004L) != 0) {

            // Views are written only after all reads, each guarded by the same mask as its read,
            // so a view is touched only when its source may have changed. The icon goes through
            // the project's setImageResource adapter with a possibly null Integer.
            com.callatro.navigation.lib.base.ViewBindingAdapterKt.setImageResource(this.ivBattery, viewModelBatteryIconGetValue);
        }
        if ((dirtyFlags & 0x3200L) != 0) {

            // Distance row: the unit comes from distanceStr and the value from distance. The speed
            // and time rows below follow the same pattern with speedStr/speed and timeStr/times.
            this.layoutNaviDistance.setUnit(viewModelDistanceStrGetValue);
        }
        if ((dirtyFlags & 0x3020L) != 0) {

            this.layoutNaviDistance.setValue(viewModelDistanceGetValue);
        }
        if ((dirtyFlags & 0x3100L) != 0) {

            this.layoutNaviSpeed.setUnit(viewModelSpeedStrGetValue);
        }
        if ((dirtyFlags & 0x3400L) != 0) {

            this.layoutNaviSpeed.setValue(viewModelSpeedGetValue);
        }
        if ((dirtyFlags & 0x3008L) != 0) {

            this.layoutNaviTime.setUnit(viewModelTimeStrGetValue);
        }
        if ((dirtyFlags & 0x3001L) != 0) {

            this.layoutNaviTime.setValue(viewModelTimesGetValue);
        }
        if ((dirtyFlags & 0x3080L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBattery, viewModelBatteryText);
        }
        if ((dirtyFlags & 0x3002L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNaviGear, viewModelGearText);
        }
        // The rows are flushed last, so the unit and value just set on them reach their views in
        // this same pass rather than waiting for the rows' own scheduled rebind.
        executeBindingsOn(layoutNaviSpeed);
        executeBindingsOn(layoutNaviTime);
        executeBindingsOn(layoutNaviDistance);
    }
}
