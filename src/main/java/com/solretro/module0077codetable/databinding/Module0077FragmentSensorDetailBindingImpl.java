/*
 * Concrete binding for the sensor detail layout. It finds the views once at construction, then
 * keeps a bit set of dirty inputs: the toolbar include, the view model and its three LiveData
 * fields, plus one bit for the constant setup. Setters and LiveData observers only set bits and
 * request a rebind. executeBindings later takes the bits, re-reads only the inputs those bits
 * touch, re-registers the LiveData observers, and calls the binding adapters for the affected
 * views. Last, it flushes the included toolbar's own bindings.
 */
package com.solretro.module0077codetable.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solretro.module0077codetable.BR;
import com.solretro.module0077codetable.ui.sensor.SensonBindingAdapterKt;
import com.normevik.modulebase.R;
import com.normevik.modulebase.base.BaseBindingAdaperKt;

public class Module0077FragmentSensorDetailBindingImpl extends Module0077FragmentSensorDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine view slots in all. The root (slot 0) includes toolbar_base, whose binding lands in
        // slot 7. R here is the modulebase R, so toolbar_base and public_white resolve in that
        // module, while this module's ids are written fully qualified.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_base"},
            new int[] {7},
            new int[] {R.layout.toolbar_base});
        // tv_unbind_device has an id but no expressions, so it is found by id and placed in slot
        // 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.tv_unbind_device, 8);
    }
    /**
     * The root, the sensor icon and the sensor unit text carry expressions but no id. They are
     * reached only through the bindings array and are kept private.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;

    public Module0077FragmentSensorDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills the nine-slot array, using binding tags,
        // the include table and the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private Module0077FragmentSensorDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots. Slot 0 is the toolbar include, and slots 1 to 3 are sensorData,
        // sensor and firmwareInfo, matching the ids used in onFieldChange and
        // updateLiveDataRegistration.
        super(bindingComponent, root, 4
            , (com.normevik.modulebase.databinding.ToolbarBaseBinding) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (com.noober.background.view.BLTextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings used to find the view, so the tag is free for other use.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Routes change notices from the toolbar binding into slot 0 of this binding.
        setContainedBinding(this.tbTitle);
        this.tvHrValue.setTag(null);
        this.tvManufacturer.setTag(null);
        this.tvModel.setTag(null);
        this.tvVersion.setTag(null);
        // Stores this binding on the root so a later bind on the same view returns this object.
        setRootTag(root);
        // The field initializer set every bit. This call narrows the bits to the constant bit
        // 0x20, which every mask below includes, so the first pass computes all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x20 is set, yet a full refresh still happens because every update mask
                // includes it. The toolbar is invalidated separately because its bindings live in
                // its own object.
                mDirtyFlags = 0x20L;
        }
        tbTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar also counts as pending here.
        if (tbTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.solretro.module0077codetable.ui.sensor.detail.SensorDetailViewModel) variable);
        }
        else {
            // An unknown id returns false so the caller can tell that this layout has no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.solretro.module0077codetable.ui.sensor.detail.SensorDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 re-reads every view model field on the next pass, since all three masks
            // below include it.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // LiveData changes reach these views only while an owner is set, so the included toolbar
        // gets the same owner.
        tbTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot id picks the handler. A true return makes the library schedule a rebind, and an
        // unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTbTitle((com.normevik.modulebase.databinding.ToolbarBaseBinding) object, fieldId);
            case 1 :
                return onChangeViewModelSensorData((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelSensor((androidx.lifecycle.MutableLiveData<com.callatro.businesslib.codeTable.ble.ElinkSensor>) object, fieldId);
            case 3 :
                return onChangeViewModelFirmwareInfo((androidx.lifecycle.MutableLiveData<com.callatro.businesslib.codeTable.ble.ElinkSensorFirmwareInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTbTitle(com.normevik.modulebase.databinding.ToolbarBaseBinding TbTitle, int fieldId) {
        // Only whole-object changes (BR._all) mark the slot dirty. Any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSensorData(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelSensorData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSensor(androidx.lifecycle.MutableLiveData<com.callatro.businesslib.codeTable.ble.ElinkSensor> ViewModelSensor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFirmwareInfo(androidx.lifecycle.MutableLiveData<com.callatro.businesslib.codeTable.ble.ElinkSensorFirmwareInfo> ViewModelFirmwareInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The bits are copied and cleared under the lock, so a change that arrives during this
            // pass sets fresh bits for the next one.
            mDirtyFlags = 0;
        }
        com.callatro.businesslib.codeTable.ble.ElinkSensor viewModelSensorValue = null;
        com.callatro.businesslib.codeTable.ble.ElinkSensorType viewModelSensorValueGetType = null;
        com.solretro.module0077codetable.ui.sensor.detail.SensorDetailViewModel viewModel = mViewModel;
        java.lang.Integer viewModelSensorDataValue = null;
        androidx.lifecycle.MutableLiveData<com.callatro.businesslib.codeTable.ble.ElinkSensorFirmwareInfo> viewModelFirmwareInfo = null;
        com.callatro.businesslib.codeTable.ble.ElinkSensorFirmwareInfo viewModelFirmwareInfoValue = null;
        androidx.lifecycle.MutableLiveData<com.callatro.businesslib.codeTable.ble.ElinkSensor> viewModelSensor = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelSensorData = null;

        // 0x3e is every input bit except the toolbar's. 0x36 covers sensorData, sensor, the view
        // model and setup, and 0x38 covers firmwareInfo, the view model and setup. For example, a
        // sensor emission sets 0x4: 0x4 & 0x36 is nonzero, so sensor and sensorData are read,
        // while 0x4 & 0x38 is zero, so firmwareInfo is skipped.
        if ((dirtyFlags & 0x3eL) != 0) {
            if ((dirtyFlags & 0x36L) != 0) {
                if (viewModel != null) {
                    // read viewModel.sensorData
                    viewModelSensorData = viewModel.getSensorData();
                    // read viewModel.sensor
                    viewModelSensor = viewModel.getSensor();
                }
                // Moves the observers in slots 1 and 2 to the current LiveData. With a null view
                // model, null is passed and the old observation is dropped.
                updateLiveDataRegistration(1, viewModelSensorData);
                updateLiveDataRegistration(2, viewModelSensor);

                if (viewModelSensorData != null) {
                    // read viewModel.sensorData.getValue()
                    viewModelSensorDataValue = viewModelSensorData.getValue();
                }
                if (viewModelSensor != null) {
                    // read viewModel.sensor.getValue()
                    viewModelSensorValue = viewModelSensor.getValue();
                }

                // The type stays null when no sensor value is set, and setSensorData then receives
                // null as its type.
                if (viewModelSensorValue != null) {
                    // read viewModel.sensor.getValue().getType()
                    viewModelSensorValueGetType = viewModelSensorValue.getType();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    // read viewModel.firmwareInfo
                    viewModelFirmwareInfo = viewModel.getFirmwareInfo();
                }
                updateLiveDataRegistration(3, viewModelFirmwareInfo);

                if (viewModelFirmwareInfo != null) {
                    // read viewModel.firmwareInfo.getValue()
                    viewModelFirmwareInfoValue = viewModelFirmwareInfo.getValue();
                }
            }
        }
        // Mask 0x34 leaves out sensorData, so a new reading redraws only the value text and not
        // the icon or unit.
        if ((dirtyFlags & 0x34L) != 0) {
                SensonBindingAdapterKt.setSensorTypeIcon(mboundView1, viewModelSensorValue);
                SensonBindingAdapterKt.setSensorTypeUnit(mboundView3, viewModelSensorValue);
        }
        // Bit 0x20 is set only by invalidateAll, so the toolbar background and title are applied
        // once per full invalidation.
        if ((dirtyFlags & 0x20L) != 0) {
            BaseBindingAdaperKt.setBgColor(tbTitle.getRoot(), R.color.public_white);
            this.tbTitle.setTbTitle(com.solretro.module0077codetable.R.string.module_0077_sensor);
        }
        if ((dirtyFlags & 0x36L) != 0) {
                SensonBindingAdapterKt.setSensorData(this.tvHrValue, viewModelSensorDataValue, viewModelSensorValueGetType);
        }
        if ((dirtyFlags & 0x38L) != 0) {
                SensonBindingAdapterKt.setSensorFirmwareManufacturer(this.tvManufacturer, viewModelFirmwareInfoValue);
                SensonBindingAdapterKt.setSensorFirmwareModel(this.tvModel, viewModelFirmwareInfoValue);
                SensonBindingAdapterKt.setSensorFirmwareVersion(this.tvVersion, viewModelFirmwareInfoValue);
        }
        // Runs the toolbar's pending bindings after this layout's, so setTbTitle takes effect in
        // the same pass.
        executeBindingsOn(tbTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tbTitle
        flag 1 (0x2L): viewModel.sensorData
        flag 2 (0x4L): viewModel.sensor
        flag 3 (0x8L): viewModel.firmwareInfo
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
