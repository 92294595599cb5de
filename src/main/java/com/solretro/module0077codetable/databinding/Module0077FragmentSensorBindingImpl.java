/*
 * Binds the sensor screen's views to a SensorViewModel and two DataBinders: LiveData values become
 * view visibility, a title text and two recycler lists. Setters and LiveData change callbacks only
 * set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits,
 * reads only the view-model values whose bits are set, and writes the matching views. It then runs
 * the included toolbar binding and the three settings-item bindings, which all receive one shared
 * selected type and one shared visibility flag.
 */
package com.solretro.module0077codetable.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.callatro.businesslib.codeTable.ble.ELinkSensorSettingType;
import com.callatro.businesslib.codeTable.ble.ElinkSensor;
import com.callatro.businesslib.codeTable.ble.ElinkSensorScanState;
import com.callatro.navigation.lib.base.RecyclerViewBindingAdapterKt;
import com.callatro.navigation.lib.base.ViewBindingAdapterKt;
import com.solretro.module0077codetable.BR;
import com.solretro.module0077codetable.ui.sensor.SensorSettingsItem;
import com.normevik.modulebase.base.BaseBindingAdaperKt;

import java.util.List;

public class Module0077FragmentSensorBindingImpl extends Module0077FragmentSensorBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 23 binding slots in all: the root (slot 0) hosts the toolbar in slot 11, and slot 1
        // hosts three copies of one settings-item layout in slots 12 to 14, told apart only by
        // slot.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_base"},
            new int[] {11},
            new int[] {com.normevik.modulebase.R.layout.toolbar_base});
        sIncludes.setIncludes(1, 
            new String[] {"module_0077_item_sensor_settings", "module_0077_item_sensor_settings", "module_0077_item_sensor_settings"},
            new int[] {12, 13, 14},
            new int[] {com.solretro.module0077codetable.R.layout.module_0077_item_sensor_settings, com.solretro.module0077codetable.R.layout.module_0077_item_sensor_settings, com.solretro.module0077codetable.R.layout.module_0077_item_sensor_settings});
        // Slots 15 to 22 go to views that carry an id but no bound expression, so they are located
        // by id rather than by tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.tv_sensor_title2, 15);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.ll_sensor_support_type, 16);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.iv_sensor_heart_rate, 17);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.iv_sensor_cadence, 18);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.tv_sensor_title3, 19);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.fl_bound_sensor, 20);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.tv_sensor_title4, 21);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.iv_sensor_scan, 22);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.FrameLayout mboundView5;

    /**
     * mapBindings walks the view tree once and fills a 23-entry array indexed by the slot numbers
     * above; the private constructor then casts those entries into fields.
     */
    public Module0077FragmentSensorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private Module0077FragmentSensorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of observable local field ids, matching cases 0 to 9 in onFieldChange
        // and the ids passed to updateLiveDataRegistration in executeBindings.
        super(bindingComponent, root, 10
            , (android.widget.FrameLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[22]
            , (com.solretro.module0077codetable.databinding.Module0077ItemSensorSettingsBinding) bindings[14]
            , (com.solretro.module0077codetable.databinding.Module0077ItemSensorSettingsBinding) bindings[13]
            , (com.solretro.module0077codetable.databinding.Module0077ItemSensorSettingsBinding) bindings[12]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.normevik.modulebase.databinding.ToolbarBaseBinding) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            );
        // Clearing the tag removes the marker mapBindings used to find this view, so it no longer
        // looks like an unbound slot.
        this.flSensorList.setTag(null);
        // Records this binding as the parent of each included layout binding.
        setContainedBinding(this.layoutItemSensorSettingsAuto);
        setContainedBinding(this.layoutItemSensorSettingsCadence);
        setContainedBinding(this.layoutItemSensorSettingsHeartRate);
        this.llSensorScanTitle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.FrameLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.rvBoundSensor.setTag(null);
        this.rvScanSensor.setTag(null);
        setContainedBinding(this.tbTitle);
        this.tvScanSensor.setTag(null);
        this.tvScanSensorEmpty.setTag(null);
        this.tvSensorTitle1.setTag(null);
        setRootTag(root);
        // Must come after every field is assigned, because invalidateAll also reaches into the
        // included bindings; it makes the first pass bind every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing replaces the all-ones start value from the field
                // initializer, which runs before this constructor body. Bit 0x2000 is part of
                // every mask that writes views (0x3420, 0x3100, 0x3000 and so on), so this one bit
                // forces a full rebind.
                mDirtyFlags = 0x2000L;
        }
        // The included bindings keep their own dirty flags, so they are invalidated separately to
        // refresh their views as well.
        tbTitle.invalidateAll();
        layoutItemSensorSettingsHeartRate.invalidateAll();
        layoutItemSensorSettingsCadence.invalidateAll();
        layoutItemSensorSettingsAuto.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked under the lock first; the included bindings are checked
        // afterwards, outside it, and any one with pending work makes the answer true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (tbTitle.hasPendingBindings()) {
            return true;
        }
        if (layoutItemSensorSettingsHeartRate.hasPendingBindings()) {
            return true;
        }
        if (layoutItemSensorSettingsCadence.hasPendingBindings()) {
            return true;
        }
        if (layoutItemSensorSettingsAuto.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches on the BR id. It returns false for an id this layout does not declare, so the
     * caller can tell the value was not applied; a value of the wrong type for a known id throws
     * ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.boundBinder == variableId) {
            setBoundBinder((com.callatro.navigation.lib.base.DataBinder) variable);
        }
        else if (BR.binder == variableId) {
            setBinder((com.callatro.navigation.lib.base.DataBinder) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.solretro.module0077codetable.ui.sensor.SensorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter stores its value, marks its own bit, notifies property observers of this binding
     * and schedules a rebind; the value is read later, in executeBindings.
     */
    @Override
    public void setBoundBinder(@Nullable com.callatro.navigation.lib.base.DataBinder BoundBinder) {
        this.mBoundBinder = BoundBinder;
        synchronized(this) {
            // 0x400 is tested only inside 0x3420, so a new bound binder re-runs just the
            // bound-sensor list update.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.boundBinder);
        super.requestRebind();
    }
    @Override
    public void setBinder(@Nullable com.callatro.navigation.lib.base.DataBinder Binder) {
        this.mBinder = Binder;
        synchronized(this) {
            // 0x800 appears in 0x3904 and 0x3804, so a new binder re-reads the scan list and
            // re-runs only the scan-sensor recycler update.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.binder);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.solretro.module0077codetable.ui.sensor.SensorViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1000 is in every view-model mask, so a new view model re-reads every value and
            // moves each LiveData registration over to the new model's objects.
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The included bindings receive the same owner as this one, so their LiveData observation
        // follows the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        tbTitle.setLifecycleOwner(lifecycleOwner);
        layoutItemSensorSettingsHeartRate.setLifecycleOwner(lifecycleOwner);
        layoutItemSensorSettingsCadence.setLifecycleOwner(lifecycleOwner);
        layoutItemSensorSettingsAuto.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot the changed object was registered under: 0, 3, 4 and 6 are
        // included bindings, the others are view-model LiveData registered in executeBindings. A
        // true return means a bit was set and a rebind is wanted.
        switch (localFieldId) {
            case 0 :
                return onChangeTbTitle((com.normevik.modulebase.databinding.ToolbarBaseBinding) object, fieldId);
            case 1 :
                return onChangeViewModelScanCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelScanSensors((androidx.lifecycle.MutableLiveData<java.util.List<com.callatro.businesslib.codeTable.ble.ElinkSensor>>) object, fieldId);
            case 3 :
                return onChangeLayoutItemSensorSettingsHeartRate((com.solretro.module0077codetable.databinding.Module0077ItemSensorSettingsBinding) object, fieldId);
            case 4 :
                return onChangeLayoutItemSensorSettingsCadence((com.solretro.module0077codetable.databinding.Module0077ItemSensorSettingsBinding) object, fieldId);
            case 5 :
                return onChangeViewModelBoundSensor((androidx.lifecycle.MutableLiveData<java.util.List<com.callatro.businesslib.codeTable.ble.ElinkSensor>>) object, fieldId);
            case 6 :
                return onChangeLayoutItemSensorSettingsAuto((com.solretro.module0077codetable.databinding.Module0077ItemSensorSettingsBinding) object, fieldId);
            case 7 :
                return onChangeViewModelSelectedType((androidx.lifecycle.MutableLiveData<com.callatro.businesslib.codeTable.ble.ELinkSensorSettingType>) object, fieldId);
            case 8 :
                return onChangeViewModelScanState((androidx.lifecycle.MutableLiveData<com.callatro.businesslib.codeTable.ble.ElinkSensorScanState>) object, fieldId);
            case 9 :
                return onChangeViewModelSensorSettingsVisible((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTbTitle(com.normevik.modulebase.databinding.ToolbarBaseBinding TbTitle, int fieldId) {
        // Every handler follows one pattern: only a whole-object change (BR._all) sets the bit,
        // and any other field id returns false and causes no rebind. Bits double with the slot,
        // from slot 0 giving 0x1 up to slot 9 giving 0x200.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelScanCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelScanCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelScanSensors(androidx.lifecycle.MutableLiveData<java.util.List<com.callatro.businesslib.codeTable.ble.ElinkSensor>> ViewModelScanSensors, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutItemSensorSettingsHeartRate(com.solretro.module0077codetable.databinding.Module0077ItemSensorSettingsBinding LayoutItemSensorSettingsHeartRate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x8, 0x10 and 0x40 belong to the three settings-item bindings; no mask in
                    // executeBindings tests them, and those children are refreshed by
                    // executeBindingsOn at the end of each pass.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutItemSensorSettingsCadence(com.solretro.module0077codetable.databinding.Module0077ItemSensorSettingsBinding LayoutItemSensorSettingsCadence, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBoundSensor(androidx.lifecycle.MutableLiveData<java.util.List<com.callatro.businesslib.codeTable.ble.ElinkSensor>> ViewModelBoundSensor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutItemSensorSettingsAuto(com.solretro.module0077codetable.databinding.Module0077ItemSensorSettingsBinding LayoutItemSensorSettingsAuto, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedType(androidx.lifecycle.MutableLiveData<com.callatro.businesslib.codeTable.ble.ELinkSensorSettingType> ViewModelSelectedType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelScanState(androidx.lifecycle.MutableLiveData<com.callatro.businesslib.codeTable.ble.ElinkSensorScanState> ViewModelScanState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSensorSettingsVisible(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelSensorSettingsVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked step. A change that arrives while the
        // views are being written sets fresh bits and schedules another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The binders and the view model are read once into locals, so the whole pass works with
        // one consistent set of them.
        com.callatro.navigation.lib.base.DataBinder boundBinder = mBoundBinder;
        com.callatro.navigation.lib.base.DataBinder binder = mBinder;
        com.solretro.module0077codetable.ui.sensor.SensorViewModel viewModel = mViewModel;
        // Each layout id is resolved only when its list will be rebound. Example: if only the scan
        // count changed (0x2), both masks are zero and both ids stay 0, but neither
        // setRecyclerViewItems call runs, because they are gated by the same masks.
        int layoutModule0077ItemBoundSensor = ((dirtyFlags & 0x3420L) != 0) ? com.solretro.module0077codetable.R.layout.module_0077_item_bound_sensor : 0;
        int layoutModule0077ItemScanSensor = ((dirtyFlags & 0x3804L) != 0) ? com.solretro.module0077codetable.R.layout.module_0077_item_scan_sensor : 0;
        java.lang.String viewModelScanCountTitle = null;
        List<ElinkSensor> viewModelScanSensors = null;
        List<ElinkSensor> viewModelBoundSensor = null;
        MutableLiveData<ElinkSensorScanState> viewModelScanState2 = null;
        ElinkSensorScanState viewModelScanState = null;
        SensorSettingsItem viewModelHeartRateItem = null;
        SensorSettingsItem viewModelCadenceItem = null;
        SensorSettingsItem viewModelAutoItem = null;
        ELinkSensorSettingType viewModelSelectedType = null;
        // These defaults are what the views get when there is no view model: every visibility flag
        // is false and every list and item is null.
        boolean safeUnboxViewModelSensorSettingsVisibleValue = false;
        boolean viewModelScanSensorsEmpty = false;
        boolean rvScanSensorVisible = false;
        boolean viewModelBoundSensorEmpty = false;
        boolean viewModelBoundSensorSizeLessThan4 = false;
        boolean viewModelBoundSensorSizeAtLeast4 = false;
        boolean rvBoundSensorVisible = false;
        boolean viewModelScanStateStop = false;

        // 0x3fa6 combines all view-model and binder bits with 0x2000. A change only in the toolbar
        // or a settings item (0x1, 0x8, 0x10, 0x40) skips every view-model read.
        if ((dirtyFlags & 0x3fa6L) != 0) {

                // 0x3002 is set by invalidateAll, a new view model or a scan-count change.
                if ((dirtyFlags & 0x3002L) != 0) {

                        MutableLiveData<java.lang.Integer> viewModelScanCount = null;
                        if (viewModel != null) {
                            viewModelScanCount = viewModel.getScanCount();
                        }
                        // Registering under slot 1 routes later scan-count changes to
                        // onChangeViewModelScanCount; with a null view model, null is passed here.
                        updateLiveDataRegistration(1, viewModelScanCount);

                        // safeUnbox turns a null count into 0, so a missing count or a missing
                        // view model is treated as "no scan yet".
                        boolean viewModelScanCountZero = ViewDataBinding.safeUnbox(viewModelScanCount != null ? viewModelScanCount.getValue() : null) == 0;
                        if(viewModelScanCountZero) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }

                        // no scan yet shows the scan title, otherwise the rescan title
                        viewModelScanCountTitle = ((viewModelScanCountZero) ? (tvScanSensor.getResources().getString(com.solretro.module0077codetable.R.string.module_0077_title_sensor_scan)) : (tvScanSensor.getResources().getString(com.solretro.module0077codetable.R.string.module_0077_sensor_rescan)));
                }

                // The scan list is read for the binder bit 0x800 as well, because the recycler
                // update at the end needs the list even when only the binder changed. The
                // scan-state bit 0x100 is included because the empty hint depends on emptiness.
                if ((dirtyFlags & 0x3904L) != 0) {

                        MutableLiveData<List<ElinkSensor>> viewModelScanSensors1 = null;
                        if (viewModel != null) {
                            viewModelScanSensors1 = viewModel.getScanSensors();
                        }
                        updateLiveDataRegistration(2, viewModelScanSensors1);

                        if (viewModelScanSensors1 != null) {
                            viewModelScanSensors = viewModelScanSensors1.getValue();
                        }
                        if ((dirtyFlags & 0x3104L) != 0) {
                                // A null list leaves the empty flag false, so null counts as
                                // non-empty: the recycler is shown and the empty hint stays
                                // hidden.
                                if (viewModelScanSensors != null) {
                                    viewModelScanSensorsEmpty = viewModelScanSensors.isEmpty();
                                }
                                if(viewModelScanSensorsEmpty) {
                                        // 0x8000 is set only on the local copy of the flags, and
                                        // it triggers the scan-state read after this section even
                                        // when the scan state itself did not change.
                                        dirtyFlags |= 0x8000L;
                                }
                                else {
                                        dirtyFlags |= 0x4000L;
                                }
                                // 0x3004 leaves out the scan-state bit, so recycler visibility is
                                // recomputed only when the list, the view model or everything
                                // changes.
                                if ((dirtyFlags & 0x3004L) != 0) {
                                        rvScanSensorVisible = !viewModelScanSensorsEmpty;
                                }
                        }
                }

                // These items come from plain getters, not LiveData, so nothing observes them. A
                // change to them inside the view model shows up only after setViewModel or
                // invalidateAll.
                if ((dirtyFlags & 0x3000L) != 0) {
                    if (viewModel != null) {
                        viewModelHeartRateItem = viewModel.getHeartRateItem();
                        viewModelAutoItem = viewModel.getAutoItem();
                        viewModelCadenceItem = viewModel.getCadenceItem();
                    }
                }

                if ((dirtyFlags & 0x3420L) != 0) {

                        MutableLiveData<List<ElinkSensor>> viewModelBoundSensor1 = null;
                        if (viewModel != null) {
                            viewModelBoundSensor1 = viewModel.getBoundSensor();
                        }
                        // Slot 5 ties bound-list changes to onChangeViewModelBoundSensor and bit
                        // 0x20.
                        updateLiveDataRegistration(5, viewModelBoundSensor1);

                        if (viewModelBoundSensor1 != null) {
                            viewModelBoundSensor = viewModelBoundSensor1.getValue();
                        }
                        if ((dirtyFlags & 0x3020L) != 0) {
                                // A null list gives size 0 and leaves the empty flag false.
                                // Example: 3 sensors give lessThan4 true and atLeast4 false; 4
                                // sensors reverse both; null gives lessThan4 true with the
                                // recycler still visible.
                                int viewModelBoundSensorSize = 0;
                                if (viewModelBoundSensor != null) {
                                    viewModelBoundSensorSize = viewModelBoundSensor.size();
                                    viewModelBoundSensorEmpty = viewModelBoundSensor.isEmpty();
                                }
                                viewModelBoundSensorSizeLessThan4 = (viewModelBoundSensorSize < 4);
                                viewModelBoundSensorSizeAtLeast4 = (viewModelBoundSensorSize >= 4);
                                rvBoundSensorVisible = !viewModelBoundSensorEmpty;
                        }
                }

                if ((dirtyFlags & 0x3080L) != 0) {

                        MutableLiveData<ELinkSensorSettingType> viewModelSelectedType1 = null;
                        if (viewModel != null) {
                            viewModelSelectedType1 = viewModel.getSelectedType();
                        }
                        // One selected type is read here and later given to all three settings
                        // items alike.
                        updateLiveDataRegistration(7, viewModelSelectedType1);

                        if (viewModelSelectedType1 != null) {
                            viewModelSelectedType = viewModelSelectedType1.getValue();
                        }
                }

                if ((dirtyFlags & 0x3100L) != 0) {

                        if (viewModel != null) {
                            viewModelScanState2 = viewModel.getScanState();
                        }
                        updateLiveDataRegistration(8, viewModelScanState2);

                        if (viewModelScanState2 != null) {
                            viewModelScanState = viewModelScanState2.getValue();
                        }
                        // Only STOP counts: a null state, or any other state, gives false and
                        // hides tvScanSensor.
                        viewModelScanStateStop = (viewModelScanState == ElinkSensorScanState.STOP);
                }

                if ((dirtyFlags & 0x3200L) != 0) {

                        MediatorLiveData<java.lang.Boolean> viewModelSensorSettingsVisible1 = null;
                        if (viewModel != null) {
                            viewModelSensorSettingsVisible1 = viewModel.getSensorSettingsVisible();
                        }
                        updateLiveDataRegistration(9, viewModelSensorSettingsVisible1);

                        // A null Boolean unboxes to false, which hides the settings items and
                        // their title.
                        safeUnboxViewModelSensorSettingsVisibleValue = ViewDataBinding.safeUnbox(viewModelSensorSettingsVisible1 != null ? viewModelSensorSettingsVisible1.getValue() : null);
                }
        }
        // an empty scan list also needs the scan state for the empty hint
        if ((dirtyFlags & 0x8000L) != 0) {
                // With no view model, viewModelScanState2 was never assigned, so this resolves to
                // null and the stop flag to false.
                MutableLiveData<ElinkSensorScanState> viewModelScanState1 = viewModel != null ? viewModel.getScanState() : viewModelScanState2;
                // Re-registers slot 8 for the case where the scan-state block above did not run,
                // so the empty hint still follows later scan-state changes.
                updateLiveDataRegistration(8, viewModelScanState1);
                // The same STOP-only rule as above is applied to the current value, so both paths
                // agree on the stop flag.
                viewModelScanStateStop = (viewModelScanState1 != null ? viewModelScanState1.getValue() : viewModelScanState) == ElinkSensorScanState.STOP;
        }
        // The hint shows only when the list is empty and scanning has stopped. Example: an empty
        // list with STOP is visible; an empty list with any other state, or a non-empty or null
        // list, is hidden.
        boolean tvScanSensorEmptyVisible = false;
        if ((dirtyFlags & 0x3104L) != 0 && viewModelScanSensorsEmpty) {
                tvScanSensorEmptyVisible = viewModelScanStateStop;
        }

        if ((dirtyFlags & 0x3020L) != 0) {
                // Example with 2 bound sensors: flSensorList, llSensorScanTitle and rvBoundSensor
                // are shown, while mboundView4 (empty) and mboundView5 (four or more) are hidden.
                // With 4 sensors, the first two are hidden and mboundView5 is shown.
                BaseBindingAdaperKt.setViewVisible(this.flSensorList, viewModelBoundSensorSizeLessThan4);
                BaseBindingAdaperKt.setViewVisible(this.llSensorScanTitle, viewModelBoundSensorSizeLessThan4);
                BaseBindingAdaperKt.setViewVisible(this.mboundView4, viewModelBoundSensorEmpty);
                BaseBindingAdaperKt.setViewVisible(this.mboundView5, viewModelBoundSensorSizeAtLeast4);
                ViewBindingAdapterKt.setVisible(this.rvBoundSensor, rvBoundSensorVisible);
        }
        if ((dirtyFlags & 0x3000L) != 0) {
                // Items are set on the included bindings here; they reach the child views when
                // executeBindingsOn runs at the end of this same pass.
                layoutItemSensorSettingsAuto.setItem(viewModelAutoItem);
                layoutItemSensorSettingsCadence.setItem(viewModelCadenceItem);
                layoutItemSensorSettingsHeartRate.setItem(viewModelHeartRateItem);
        }
        if ((dirtyFlags & 0x3080L) != 0) {
                layoutItemSensorSettingsAuto.setSelectedType(viewModelSelectedType);
                layoutItemSensorSettingsCadence.setSelectedType(viewModelSelectedType);
                layoutItemSensorSettingsHeartRate.setSelectedType(viewModelSelectedType);
        }
        if ((dirtyFlags & 0x3200L) != 0) {
                // One Boolean drives the three settings items and tvSensorTitle1 together, so they
                // always appear or hide as a group.
                BaseBindingAdaperKt.setViewVisible(layoutItemSensorSettingsAuto.getRoot(), safeUnboxViewModelSensorSettingsVisibleValue);
                BaseBindingAdaperKt.setViewVisible(layoutItemSensorSettingsCadence.getRoot(), safeUnboxViewModelSensorSettingsVisibleValue);
                BaseBindingAdaperKt.setViewVisible(layoutItemSensorSettingsHeartRate.getRoot(), safeUnboxViewModelSensorSettingsVisibleValue);
                BaseBindingAdaperKt.setViewVisible(this.tvSensorTitle1, safeUnboxViewModelSensorSettingsVisibleValue);
        }
        if ((dirtyFlags & 0x3420L) != 0) {
                // The bound list uses boundBinder together with the bound-item layout resolved at
                // the top of the pass.
                RecyclerViewBindingAdapterKt.setRecyclerViewItems(this.rvBoundSensor, viewModelBoundSensor, null, layoutModule0077ItemBoundSensor, null, boundBinder);
        }
        if ((dirtyFlags & 0x3004L) != 0) {
                ViewBindingAdapterKt.setVisible(this.rvScanSensor, rvScanSensorVisible);
        }
        if ((dirtyFlags & 0x3804L) != 0) {
                // The scan list uses binder with the scan-item layout, so the two lists can take
                // different binders.
                RecyclerViewBindingAdapterKt.setRecyclerViewItems(this.rvScanSensor, viewModelScanSensors, null, layoutModule0077ItemScanSensor, null, binder);
        }
        if ((dirtyFlags & 0x3002L) != 0) {
                // The text follows the scan count, while the visibility set below follows the scan
                // state; the two are computed independently.
                TextViewBindingAdapter.setText(this.tvScanSensor, viewModelScanCountTitle);
        }
        if ((dirtyFlags & 0x3100L) != 0) {
                BaseBindingAdaperKt.setViewVisible(this.tvScanSensor, viewModelScanStateStop);
        }
        if ((dirtyFlags & 0x3104L) != 0) {
                BaseBindingAdaperKt.setViewVisible(this.tvScanSensorEmpty, tvScanSensorEmptyVisible);
        }
        // The children are executed last so that the item, selected-type and visibility values set
        // above take effect within this same pass.
        executeBindingsOn(tbTitle);
        executeBindingsOn(layoutItemSensorSettingsHeartRate);
        executeBindingsOn(layoutItemSensorSettingsCadence);
        executeBindingsOn(layoutItemSensorSettingsAuto);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
