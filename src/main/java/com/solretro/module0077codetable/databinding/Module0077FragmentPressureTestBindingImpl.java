/*
 * Connects the pressure-test screen's views to a PressureTestViewModel and keeps them in step with
 * its LiveData. The constructor takes the views that mapBindings found, indexed by slot, and hands
 * them to the superclass. Setters and LiveData change callbacks OR bits into mDirtyFlags under a
 * lock and ask for a rebind. executeBindings then takes the mask, reads only the LiveData whose
 * bits are set, re-registers observers and writes the results into the views. The duration field
 * is two-way: a text watcher copies edits back into pressureDuration. The included toolbar binding
 * shares invalidation, pending state, lifecycle owner and execution with this one.
 */
package com.solretro.module0077codetable.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solretro.module0077codetable.BR;
import com.solretro.module0077codetable.R;

public class Module0077FragmentPressureTestBindingImpl extends Module0077FragmentPressureTestBinding {

    /**
     * Describes the one include on the root (index 0): the toolbar layout, mapped to slot 7. The
     * 11 passed here and to mapBindings is the total number of slots that the bindings array must
     * have.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0
            , new String[] {"toolbar_base"}
            , new int[] {7}
            , new int[] {com.normevik.modulebase.R.layout.toolbar_base});
        // Views that have ids but no binding expressions, in slots 8 to 10. mapBindings still has
        // to find them so the constructor can pass them to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_device_info, 8);
        sViewsWithIds.put(R.id.ll_duration_input, 9);
        sViewsWithIds.put(R.id.tv_test_tips, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etDurationandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs from the text watcher installed during the first bind. If the view model or its
        // pressureDuration is null, the edit is dropped and the model is not updated. Setting the
        // value fires slot 5, so flag 0x20 is set and a rebind writes that same text back into
        // etDuration.
        @Override
        public void onChange() {
            // writes the edited text back to viewModel.pressureDuration
            java.lang.String durationText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etDuration);
            com.solretro.module0077codetable.ui.pressureTest.PressureTestViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPressureDuration = viewModel.getPressureDuration();
                if (viewModelPressureDuration != null) {
                    viewModelPressureDuration.setValue(durationText);
                }
            }
        }
    };

    /**
     * mapBindings walks the inflated tree and fills an 11-element array by slot. The private
     * constructor depends on this indexing.
     */
    public Module0077FragmentPressureTestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * The 6 is the number of observed local fields: LiveData slots 0 and 2 to 5, plus the toolbar
     * binding in slot 1. Each cast below must match the slot layout that was declared in the
     * static block.
     */
    private Module0077FragmentPressureTestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6
            , (android.widget.Button) bindings[5]
            , (android.widget.EditText) bindings[4]
            , (com.noober.background.view.BLLinearLayout) bindings[8]
            , (com.noober.background.view.BLLinearLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.normevik.modulebase.databinding.ToolbarBaseBinding) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            );
        // Clears the tags that mapBindings used to find these views.
        this.btnPressureTest.setTag(null);
        this.etDuration.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvPressureTest.setTag(null);
        // Registers the toolbar as a child binding, so that its changes reach onFieldChange
        // through slot 1.
        setContainedBinding(this.tbPressureTest);
        this.tvConnectStatus.setTag(null);
        this.tvDeviceMac.setTag(null);
        this.tvDeviceVersion.setTag(null);
        // Ties the root view to this binding, so the binding can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any bits already pending are replaced by 0x100. That
                // bit is in every group mask tested in executeBindings (0x181, 0x184, 0x188,
                // 0x190, 0x1a0), so the next pass recomputes everything. It also triggers the
                // one-time steps that test only 0x100.
                mDirtyFlags = 0x100L;
        }
        // The toolbar must also be fully rebound, or it would keep stale title and colour values.
        tbPressureTest.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work is either an own dirty bit or unfinished work in the toolbar binding.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (tbPressureTest.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches by BR id. A false result tells the caller that this layout does not declare
        // that variable.
        boolean variableSet = true;
        if (BR.binder == variableId) {
            setBinder((com.callatro.navigation.lib.base.DataBinder) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.solretro.module0077codetable.ui.pressureTest.PressureTestViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the value. It sets no dirty bit and requests no rebind.
     */
    public void setBinder(@Nullable com.callatro.navigation.lib.base.DataBinder Binder) {
        this.mBinder = Binder;
    }

    /**
     * Flag 0x80 is part of every group mask, so the next pass reads all values from the new model.
     * It also moves each LiveData observer over to that model's instances.
     */
    public void setViewModel(@Nullable com.solretro.module0077codetable.ui.pressureTest.PressureTestViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // LiveData observers need a lifecycle owner to receive updates, so the same owner is
        // passed on to the toolbar binding.
        super.setLifecycleOwner(lifecycleOwner);
        tbPressureTest.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was given to updateLiveDataRegistration or to the
        // contained binding. Slot n maps to dirty bit 1<<n. A true result tells the base class to
        // schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDevice((androidx.lifecycle.MutableLiveData<com.normevik.greendaolib.bean.Device>) object, fieldId);
            case 1 :
                return onChangeTbPressureTest((com.normevik.modulebase.databinding.ToolbarBaseBinding) object, fieldId);
            case 2 :
                return onChangeViewModelDataList((androidx.lifecycle.MutableLiveData<java.util.List<com.solretro.module0077codetable.ui.pressureTest.PressureTestData>>) object, fieldId);
            case 3 :
                return onChangeViewModelIsTesting((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelConnected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelPressureDuration((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDevice(androidx.lifecycle.MutableLiveData<com.normevik.greendaolib.bean.Device> ViewModelDevice, int fieldId) {
        // Only BR._all, which is what a LiveData change reports, counts as a change. Any other id
        // is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTbPressureTest(com.normevik.modulebase.databinding.ToolbarBaseBinding TbPressureTest, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDataList(androidx.lifecycle.MutableLiveData<java.util.List<com.solretro.module0077codetable.ui.pressureTest.PressureTestData>> ViewModelDataList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsTesting(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsTesting, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConnected(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelConnected, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPressureDuration(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPressureDuration, int fieldId) {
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
        synchronized(this) {
            // Takes the mask and clears it under the lock. A change that arrives while this pass
            // runs sets fresh bits and causes another pass, so it is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.normevik.greendaolib.bean.Device viewModelDeviceGetValue = null;
        androidx.lifecycle.MutableLiveData<com.normevik.greendaolib.bean.Device> viewModelDevice = null;
        com.solretro.module0077codetable.ui.pressureTest.PressureTestViewModel viewModel = mViewModel;
        java.lang.String viewModelDeviceMac = null;
        java.lang.String viewModelDeviceVersion = null;
        java.lang.String deviceMacText = null;
        java.lang.String deviceVersionText = null;
        androidx.lifecycle.MutableLiveData<java.util.List<com.solretro.module0077codetable.ui.pressureTest.PressureTestData>> viewModelDataList = null;
        java.util.List<com.solretro.module0077codetable.ui.pressureTest.PressureTestData> viewModelDataListGetValue = null;
        int tbBgColor = 0;
        int tbTitle = 0;
        int itemPressureTestLayout = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsTesting = null;
        java.lang.Boolean viewModelIsTestingGetValue = null;
        boolean safeUnboxViewModelIsTesting = false;
        java.lang.String pressureTestButtonText = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelConnected = null;
        java.lang.Boolean viewModelConnectedGetValue = null;
        boolean safeUnboxViewModelConnected = false;
        java.lang.String connectStatusText = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPressureDuration = null;
        java.lang.String viewModelPressureDurationGetValue = null;

        // Only the first full pass sets the toolbar's constant background colour and title.
        if ((dirtyFlags & 0x100L) != 0) {
                tbBgColor = com.normevik.modulebase.R.color.public_white;
                tbTitle = R.string.module_0077_pressure_test;
        }
        // 0x184 is dataList (0x4), viewModel (0x80) and the initial bit (0x100).
        if ((dirtyFlags & 0x184L) != 0) {
                itemPressureTestLayout = R.layout.module_0077_item_pressure_test;
        }

        // 0x1bd is the union of the five group masks: 0x181 | 0x184 | 0x188 | 0x190 | 0x1a0.
        if ((dirtyFlags & 0x1bdL) != 0) {

                // 0x181 is device (0x1), viewModel (0x80) and the initial bit.
                if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.device
                        viewModelDevice = viewModel.getDevice();
                    }
                    // Observes the current device LiveData in slot 0. When the view model is null,
                    // it passes null, which drops the observer on the previous instance.
                    updateLiveDataRegistration(0, viewModelDevice);


                    if (viewModelDevice != null) {
                        // read viewModel.device.getValue()
                        viewModelDeviceGetValue = viewModelDevice.getValue();
                    }


                    // When there is no device, Mac and Version stay null, and Java string
                    // concatenation then yields "MAC: null" and the version prefix followed by
                    // "null".
                    if (viewModelDeviceGetValue != null) {
                        // read viewModel.device.getValue().Mac
                        viewModelDeviceMac = viewModelDeviceGetValue.getMac();
                        // read viewModel.device.getValue().Version
                        viewModelDeviceVersion = viewModelDeviceGetValue.getVersion();
                    }



                            // read ("MAC: ") + (viewModel.device.getValue().Mac)
                            deviceMacText = ("MAC: ") + (viewModelDeviceMac);
                            // read ("版本号: ") + (viewModel.device.getValue().Version)
                            deviceVersionText = ("版本号: ") + (viewModelDeviceVersion);
                }
                if ((dirtyFlags & 0x184L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.dataList
                        viewModelDataList = viewModel.getDataList();
                    }
                    // Slot 2 observes the list. A null list is passed straight through to the
                    // RecyclerView adapter.
                    updateLiveDataRegistration(2, viewModelDataList);


                    if (viewModelDataList != null) {
                        // read viewModel.dataList.getValue()
                        viewModelDataListGetValue = viewModelDataList.getValue();
                    }
                }
                // 0x188 is isTesting (0x8), viewModel and the initial bit.
                if ((dirtyFlags & 0x188L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isTesting
                        viewModelIsTesting = viewModel.isTesting();
                    }
                    updateLiveDataRegistration(3, viewModelIsTesting);


                    if (viewModelIsTesting != null) {
                        // read viewModel.isTesting.getValue()
                        viewModelIsTestingGetValue = viewModelIsTesting.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isTesting.getValue())
                    safeUnboxViewModelIsTesting = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsTestingGetValue);
                if((dirtyFlags & 0x188L) != 0) {
                    // safeUnbox turns a null Boolean into false, so a missing isTesting value
                    // gives the second button label.
                    if(safeUnboxViewModelIsTesting) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read safeUnbox(viewModel.isTesting.getValue()) ? "停止测试" : "开始测试"
                    pressureTestButtonText = ((safeUnboxViewModelIsTesting) ? ("停止测试") : ("开始测试"));
                }
                // 0x190 is connected (0x10), viewModel and the initial bit. A null value unboxes
                // to false and selects the second status suffix.
                if ((dirtyFlags & 0x190L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.connected
                        viewModelConnected = viewModel.getConnected();
                    }
                    updateLiveDataRegistration(4, viewModelConnected);


                    if (viewModelConnected != null) {
                        // read viewModel.connected.getValue()
                        viewModelConnectedGetValue = viewModelConnected.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.connected.getValue())
                    safeUnboxViewModelConnected = androidx.databinding.ViewDataBinding.safeUnbox(viewModelConnectedGetValue);
                if((dirtyFlags & 0x190L) != 0) {
                    if(safeUnboxViewModelConnected) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read ("连接状态: ") + (safeUnbox(viewModel.connected.getValue()) ? "已连接" : "未连接")
                    connectStatusText = ("连接状态: ").concat((safeUnboxViewModelConnected) ? ("已连接") : ("未连接"));
                }
                // 0x1a0 is pressureDuration (0x20), viewModel and the initial bit. A null value is
                // passed to setText as it is.
                if ((dirtyFlags & 0x1a0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pressureDuration
                        viewModelPressureDuration = viewModel.getPressureDuration();
                    }
                    updateLiveDataRegistration(5, viewModelPressureDuration);


                    if (viewModelPressureDuration != null) {
                        // read viewModel.pressureDuration.getValue()
                        viewModelPressureDurationGetValue = viewModelPressureDuration.getValue();
                    }
                }
        }
        // Each view write uses the same mask as the group that computed its value. For example,
        // when only 0x8 is set, the button text is computed and written, but etDuration is not
        // touched, so it is never cleared with the null default of a group that was skipped.
        if ((dirtyFlags & 0x188L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnPressureTest, pressureTestButtonText);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etDuration, viewModelPressureDurationGetValue);
        }
        // Runs only on the first pass, so the inverse-binding watcher is installed once and is not
        // stacked on later rebinds.
        if ((dirtyFlags & 0x100L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etDuration, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etDurationandroidTextAttrChanged);
            this.tbPressureTest.setTbBgColor(tbBgColor);
            this.tbPressureTest.setTbTitle(tbTitle);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            // Gives the list and the item layout to the adapter helper. The DataBinder and the
            // last two arguments are always null here.
            com.callatro.navigation.lib.base.RecyclerViewBindingAdapterKt.setRecyclerViewItems(this.rvPressureTest, viewModelDataListGetValue, (com.callatro.navigation.lib.base.DataBinder) null, itemPressureTestLayout, null, null);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvConnectStatus, connectStatusText);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDeviceMac, deviceMacText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDeviceVersion, deviceVersionText);
        }
        // The toolbar's own pass runs last, so the colour and title set just above take effect in
        // this same frame.
        executeBindingsOn(tbPressureTest);
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewModel.device
        flag 1 (0x2L): tbPressureTest
        flag 2 (0x4L): viewModel.dataList
        flag 3 (0x8L): viewModel.isTesting
        flag 4 (0x10L): viewModel.connected
        flag 5 (0x20L): viewModel.pressureDuration
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
        flag 9 (0x200L): safeUnbox(viewModel.isTesting.getValue()) false
        flag 10 (0x400L): safeUnbox(viewModel.isTesting.getValue()) true
        flag 11 (0x800L): safeUnbox(viewModel.connected.getValue()) false
        flag 12 (0x1000L): safeUnbox(viewModel.connected.getValue()) true
    flag mapping end*/
}
