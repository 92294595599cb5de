/*
 * Binds the add-device screen to an AddDeviceViewModel. It watches four LiveData values on the
 * view model: a dot counter, a Bluetooth-open flag, the scanned device list and the supported
 * device list. Each change is recorded as a bit in mDirtyFlags, and the next executeBindings pass
 * reads only the values whose bits are set. It then pushes them into visibility toggles, two
 * RecyclerViews and the scan subtitle. Setters and LiveData callbacks only set bits and request a
 * rebind, and all view writes happen in executeBindings. Two included layouts are held as child
 * bindings and are invalidated, checked, given the lifecycle owner and executed together with this
 * binding.
 */
package com.normevik.elink.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.callatro.businesslib.ScanDevicesBean;
import com.callatro.navigation.lib.base.OnItemClick;
import com.callatro.navigation.lib.base.RecyclerViewBindingAdapterKt;
import com.normevik.elink.R;
import com.normevik.elink.activity.add.AddDeviceBindingAdapterKt;
import com.normevik.elink.activity.add.AddDeviceViewModel;
import com.normevik.modulebase.base.BaseBindingAdaperKt;
import com.normevik.modulebase.config.SupportDevice;

import java.util.List;

/**
 * Flag bits used here: 0x1 dot count, 0x2 Bluetooth flag, 0x4 device list, 0x8 support list, 0x10
 * close-item child binding, 0x20 item click listener, 0x40 view model, 0x80 full invalidation.
 * Bits from 0x100 upward are set only inside executeBindings, on its local copy, to pick derived
 * branches.
 */
public class FragmentAddDeviceBindingImpl extends FragmentAddDeviceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The bindings array has fourteen slots. Slot 2, the scan container, holds the two
        // included layouts, whose bindings land in slots 7 and 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(2, 
            new String[] {"item_add_device_ble_close", "item_add_device_no_device"},
            new int[] {7, 8},
            new int[] {com.normevik.elink.R.layout.item_add_device_ble_close,
                com.normevik.elink.R.layout.item_add_device_no_device});
        // These views are found by id rather than by binding tag, and each number is the view's
        // slot in the bindings array. The constructor's casts of bindings[9] to bindings[13]
        // depend on this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_add_device, 9);
        sViewsWithIds.put(R.id.tb_add_device, 10);
        sViewsWithIds.put(R.id.tv_add_device_scan_title, 11);
        sViewsWithIds.put(R.id.cl_add_device_list, 12);
        sViewsWithIds.put(R.id.tv_add_device_list_title, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Holds the included no-device layout's binding, taken from slot 8. Its visibility is driven
     * by the case where Bluetooth is on and the list is empty.
     */
    @Nullable
    private final com.normevik.elink.databinding.ItemAddDeviceNoDeviceBinding mboundView2;

    /**
     * Maps the inflated view tree into the 14-slot array described by sIncludes and sViewsWithIds,
     * then hands that array to the private constructor.
     */
    public FragmentAddDeviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentAddDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable local fields, ids 0 to 4 as dispatched in
        // onFieldChange. The remaining arguments are the slots the base class stores as its public
        // view fields.
        super(bindingComponent, root, 5
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.normevik.elink.databinding.ItemAddDeviceBleCloseBinding) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            );
        // Clearing the binding tags marks these views as already mapped. setContainedBinding links
        // each child binding so that its changes reach this binding.
        this.clAddDeviceScan.setTag(null);
        setContainedBinding(this.itemAddDeviceBleClose);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.normevik.elink.databinding.ItemAddDeviceNoDeviceBinding) bindings[8];
        setContainedBinding(this.mboundView2);
        this.rvAddDeviceScanList.setTag(null);
        this.rvAddDeviceScanListTips.setTag(null);
        this.rvAddDeviceSupportList.setTag(null);
        this.tvAddDeviceBleClose.setTag(null);
        this.tvAddDeviceScanSubTitle.setTag(null);
        setRootTag(root);
        // Ends with a full invalidation so that the first executeBindings pass reads every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs the flags. 0x80 alone is enough because every mask
                // tested in executeBindings includes it, so every branch runs on the next pass.
                mDirtyFlags = 0x80L;
        }
        // The child bindings are invalidated too, since their own values are not covered by this
        // binding's flags.
        itemAddDeviceBleClose.invalidateAll();
        mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding has any dirty bit, or if either included layout
        // still has work. The lock is the same one the writers of mDirtyFlags use.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (itemAddDeviceBleClose.hasPendingBindings()) {
            return true;
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes the generic variable id to the typed setter. An id this layout does not declare
        // leaves everything unchanged and returns false.
        if (25 == variableId) {
            setOnItemClick((com.callatro.navigation.lib.base.OnItemClick) variable);
        }
        else if (36 == variableId) {
            setViewModel((com.normevik.elink.activity.add.AddDeviceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnItemClick(@Nullable com.callatro.navigation.lib.base.OnItemClick OnItemClick) {
        // Stores the listener first, then sets bit 0x20, which makes both RecyclerView item
        // bindings rerun with the new listener. The id passed to notifyPropertyChanged is the same
        // one setVariable maps to this setter.
        this.mOnItemClick = OnItemClick;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.normevik.elink.activity.add.AddDeviceViewModel ViewModel) {
        // Bit 0x40 is in every data mask, so a new view model causes all four LiveData values to
        // be re-read and re-registered on the next pass. A null model reads as null lists, 0 and
        // false.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passing the owner to both included bindings lets their LiveData expressions observe with
        // the same lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        itemAddDeviceBleClose.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateLiveDataRegistration: 0 dot count, 1 Bluetooth
        // flag, 2 device list, 3 support list, and 4 for the close-item child binding. Any other
        // id returns false, so no rebind is scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDotCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelBleOpen((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelDeviceList((androidx.lifecycle.MutableLiveData<java.util.List<com.callatro.businesslib.ScanDevicesBean>>) object, fieldId);
            case 3 :
                return onChangeViewModelSupportDeviceList((androidx.lifecycle.MutableLiveData<java.util.List<com.normevik.modulebase.config.SupportDevice>>) object, fieldId);
            case 4 :
                return onChangeItemAddDeviceBleClose((com.normevik.elink.databinding.ItemAddDeviceBleCloseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDotCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDotCount, int fieldId) {
        // Only fieldId 0, a change of the whole observed value, marks the bit. Returning true
        // tells the base class to schedule a rebind, and the four handlers below follow the same
        // pattern with their own bits.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBleOpen(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelBleOpen, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDeviceList(androidx.lifecycle.MutableLiveData<java.util.List<com.callatro.businesslib.ScanDevicesBean>> ViewModelDeviceList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSupportDeviceList(androidx.lifecycle.MutableLiveData<java.util.List<com.normevik.modulebase.config.SupportDevice>> ViewModelSupportDeviceList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemAddDeviceBleClose(com.normevik.elink.databinding.ItemAddDeviceBleCloseBinding ItemAddDeviceBleClose, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock. A change arriving while the views are
        // being updated then sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnItemClick onItemClick = mOnItemClick;
        AddDeviceViewModel viewModel = mViewModel;
        // An item layout id is chosen only when its list will be rebound, that is, when its list
        // bit, the listener, the model or a full refresh is dirty. Otherwise it stays 0, and the
        // list call below is skipped by the same mask.
        int itemAddDeviceSupport = ((dirtyFlags & 0xe8L) != 0) ? R.layout.item_add_device_support : 0;
        int itemAddDeviceScan = ((dirtyFlags & 0xe4L) != 0) ? R.layout.item_add_device_scan : 0;
        List<SupportDevice> viewModelSupportDeviceListGet = null;
        MutableLiveData<List<ScanDevicesBean>> viewModelDeviceList = null;
        List<ScanDevicesBean> viewModelDeviceListGet = null;
        int viewModelDeviceListGetSize = 0;
        boolean viewModelDeviceListGetSizeNotEquals0 = false;
        boolean viewModelBleOpenGet0 = false;
        boolean viewModelBleOpenIsClose = false;
        int viewModelDotCountGet0 = 0;

        // 0xef covers every bit from 0x1 to 0x80 except 0x10. The whole read phase is skipped when
        // only the close-item child binding changed.
        if ((dirtyFlags & 0xefL) != 0) {


            if ((dirtyFlags & 0xc1L) != 0) {
                MutableLiveData<Integer> viewModelDotCount = null;
                if (viewModel != null) {
                    // read viewModel.dotCount
                    viewModelDotCount = viewModel.getDotCount();
                }
                // Re-registers the observer at local field 0 on whatever LiveData the current
                // model returns, replacing the previous one if the model was swapped. A null model
                // or a null value leaves the count at 0 through safeUnbox.
                updateLiveDataRegistration(0, viewModelDotCount);

                Integer viewModelDotCountGet = null;
                if (viewModelDotCount != null) {
                    // read viewModel.dotCount.getValue()
                    viewModelDotCountGet = viewModelDotCount.getValue();
                }


                    // read safeUnbox(viewModel.dotCount.getValue())
                    viewModelDotCountGet0 = ViewDataBinding.safeUnbox(viewModelDotCountGet);
            }
            // 0xc6 means the Bluetooth flag, the device list, the model or a full refresh changed.
            // The list bit is included because the three visibility results below combine both
            // values.
            if ((dirtyFlags & 0xc6L) != 0) {
                MutableLiveData<Boolean> viewModelBleOpen = null;
                if (viewModel != null) {
                    // read viewModel.bleOpen
                    viewModelBleOpen = viewModel.getBleOpen();
                }
                updateLiveDataRegistration(1, viewModelBleOpen);

                Boolean viewModelBleOpenGet = null;
                if (viewModelBleOpen != null) {
                    // read viewModel.bleOpen.getValue()
                    viewModelBleOpenGet = viewModelBleOpen.getValue();
                }


                    // read safeUnbox(viewModel.bleOpen.getValue())
                    viewModelBleOpenGet0 = ViewDataBinding.safeUnbox(viewModelBleOpenGet);
                // An open adapter sets 0x800, and a closed one falls through to 0x400 here.
                if((dirtyFlags & 0xc6L) != 0) {
                    if(viewModelBleOpenGet0) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read !safeUnbox(viewModel.bleOpen.getValue())
                    viewModelBleOpenIsClose = !viewModelBleOpenGet0;
                // A closed adapter adds 0x2000 and 0x200, and an open one adds 0x1000 and 0x100.
                // The size block below tests 0x800, 0x2000 and 0x200.
                if((dirtyFlags & 0xc6L) != 0) {
                    if(viewModelBleOpenIsClose) {
                            dirtyFlags |= 0x2200L;
                    }
                    else {
                            dirtyFlags |= 0x1100L;
                    }
                }
            }
            // Reads the scanned list when it, the listener, the model or a full refresh is dirty.
            // The listener case needs the list because setRecyclerViewItems takes both.
            if ((dirtyFlags & 0xe4L) != 0) {


                if (viewModel != null) {
                    // read viewModel.deviceList
                    viewModelDeviceList = viewModel.getDeviceList();
                }
                updateLiveDataRegistration(2, viewModelDeviceList);


                if (viewModelDeviceList != null) {
                    // read viewModel.deviceList.getValue()
                    viewModelDeviceListGet = viewModelDeviceList.getValue();
                }
                // This test leaves out 0x20, so a listener change rebinds the items but leaves
                // visibility alone. A null list counts as size 0, which hides both scan views.
                if ((dirtyFlags & 0xc4L) != 0) {
                    if (viewModelDeviceListGet != null) {
                        // read viewModel.deviceList.getValue().size()
                        viewModelDeviceListGetSize = viewModelDeviceListGet.size();
                    }
                    viewModelDeviceListGetSizeNotEquals0 = viewModelDeviceListGetSize != 0;
                }
            }
            if ((dirtyFlags & 0xe8L) != 0) {
                MutableLiveData<List<SupportDevice>> viewModelSupportDeviceList = null;
                if (viewModel != null) {
                    // read viewModel.supportDeviceList
                    viewModelSupportDeviceList = viewModel.getSupportDeviceList();
                }
                updateLiveDataRegistration(3, viewModelSupportDeviceList);


                if (viewModelSupportDeviceList != null) {
                    // read viewModel.supportDeviceList.getValue()
                    viewModelSupportDeviceListGet = viewModelSupportDeviceList.getValue();
                }
            }
        }
        boolean viewModelDeviceListGetSizeEquals0 = false;
        boolean viewModelDeviceListGetSizeGreaterThan0 = false;
        // Runs when the Bluetooth branch set 0x800, 0x2000 or 0x200. The list is fetched again
        // because, if only the flag changed (bit 0x2), the block above did not run and the list is
        // still null here.
        if ((dirtyFlags & 0x2a00L) != 0) {
            MutableLiveData<List<ScanDevicesBean>> viewModelDeviceList1 = (viewModel != null) ? viewModel.getDeviceList() : viewModelDeviceList;
            updateLiveDataRegistration(2, viewModelDeviceList1);


            if (viewModelDeviceList1 != null) {
                // read viewModel.deviceList.getValue()
                viewModelDeviceListGet = viewModelDeviceList1.getValue();
            }
            if (viewModelDeviceListGet != null) {
                // read viewModel.deviceList.getValue().size()
                viewModelDeviceListGetSize = viewModelDeviceListGet.size();
            }
            // Example: Bluetooth off with 3 devices gives 0x2200, so Equals0 is false and
            // GreaterThan0 is true. Bluetooth on with 0 devices sets 0x800, giving Equals0 true,
            // while GreaterThan0 stays false because 0x200 is clear.
            viewModelDeviceListGetSizeEquals0 = (dirtyFlags & 0x2800L) != 0 && viewModelDeviceListGetSize == 0;
            viewModelDeviceListGetSizeGreaterThan0 = (dirtyFlags & 0x200L) != 0 && viewModelDeviceListGetSize > 0;
        }
        boolean viewModelBleCloseShow = false;
        boolean viewModelNoDeviceShow = false;
        boolean viewModelBleCloseTipShow = false;
        // At most one of the three becomes true. Closed and empty shows the close prompt, open and
        // empty shows the no-device layout, closed with devices shows the inline close tip, and
        // open with devices shows none.
        if ((dirtyFlags & 0xc6L) != 0) {
            // read !viewModel.bleOpen.getValue() && viewModel.deviceList.getValue().size() == 0
            viewModelBleCloseShow = viewModelBleOpenIsClose ? viewModelDeviceListGetSizeEquals0 : false;
            // read viewModel.bleOpen.getValue() && viewModel.deviceList.getValue().size() == 0
            viewModelNoDeviceShow = viewModelBleOpenGet0 ? viewModelDeviceListGetSizeEquals0 : false;
            // read !viewModel.bleOpen.getValue() && viewModel.deviceList.getValue().size() > 0
            viewModelBleCloseTipShow = viewModelBleOpenIsClose ? viewModelDeviceListGetSizeGreaterThan0 : false;
        }

        if ((dirtyFlags & 0xc6L) != 0) {
            BaseBindingAdaperKt.setViewVisible(this.itemAddDeviceBleClose.getRoot(), viewModelBleCloseShow);
            BaseBindingAdaperKt.setViewVisible(this.mboundView2.getRoot(), viewModelNoDeviceShow);
            BaseBindingAdaperKt.setViewVisible(this.tvAddDeviceBleClose, viewModelBleCloseTipShow);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            BaseBindingAdaperKt.setViewVisible(this.rvAddDeviceScanList, viewModelDeviceListGetSizeNotEquals0);
            BaseBindingAdaperKt.setViewVisible(this.rvAddDeviceScanListTips, viewModelDeviceListGetSizeNotEquals0);
        }
        if ((dirtyFlags & 0xe4L) != 0) {
            // Both lists are bound with the same onItemClick listener, each with its own item
            // layout id.
            RecyclerViewBindingAdapterKt.setRecyclerViewItems(this.rvAddDeviceScanList, viewModelDeviceListGet, null, itemAddDeviceScan, onItemClick, null);
        }
        if ((dirtyFlags & 0xe8L) != 0) {
            RecyclerViewBindingAdapterKt.setRecyclerViewItems(this.rvAddDeviceSupportList, viewModelSupportDeviceListGet, null, itemAddDeviceSupport, onItemClick, null);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // The dot counter, 0 when absent, goes to setScanTextView for the subtitle.
            AddDeviceBindingAdapterKt.setScanTextView(this.tvAddDeviceScanSubTitle, viewModelDotCountGet0);
        }
        // The child bindings run after this binding's views are set, so their own pending values
        // apply in the same pass.
        executeBindingsOn(itemAddDeviceBleClose);
        executeBindingsOn(mboundView2);
    }
    // dirty flag
    private long mDirtyFlags = -1L;
}
