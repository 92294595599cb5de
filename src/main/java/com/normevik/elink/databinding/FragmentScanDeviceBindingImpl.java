/*
 * Concrete binding of fragment_scan_device: observes viewModel.deviceList and hands it to the
 * list with item_scan_device rows and the item-click handler.
 */
package com.normevik.elink.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.normevik.elink.R;

public class FragmentScanDeviceBindingImpl extends FragmentScanDeviceBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tb_scan_device, 2);
        sViewsWithIds.put(R.id.tv_scan_device_title, 3);
        sViewsWithIds.put(R.id.tv_scan_device_tips, 4);
        sViewsWithIds.put(R.id.iv_scan_device_anim, 5);
        sViewsWithIds.put(R.id.tv_scan_device_list_title, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentScanDeviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentScanDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvScanDevice.setTag(null);
        setRootTag(root);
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (com.normevik.elink.BR.onItemClick == variableId) {
            setOnItemClick((com.callatro.navigation.lib.base.OnItemClick) variable);
        }
        else if (com.normevik.elink.BR.viewModel == variableId) {
            setViewModel((com.normevik.elink.activity.scan.ScanDeviceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnItemClick(@Nullable com.callatro.navigation.lib.base.OnItemClick OnItemClick) {
        this.mOnItemClick = OnItemClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.normevik.elink.BR.onItemClick);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.normevik.elink.activity.scan.ScanDeviceViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.normevik.elink.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelList((androidx.lifecycle.MutableLiveData<java.util.List<com.callatro.businesslib.ScanDevicesBean>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelList(androidx.lifecycle.MutableLiveData<java.util.List<com.callatro.businesslib.ScanDevicesBean>> list, int fieldId) {
        if (fieldId == com.normevik.elink.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
            mDirtyFlags = 0;
        }
        com.callatro.navigation.lib.base.OnItemClick onItemClick = mOnItemClick;
        com.normevik.elink.activity.scan.ScanDeviceViewModel viewModel = mViewModel;
        java.util.List<com.callatro.businesslib.ScanDevicesBean> listValue = null;

        if ((dirtyFlags & 0xfL) != 0) {
                androidx.lifecycle.MutableLiveData<java.util.List<com.callatro.businesslib.ScanDevicesBean>> list = null;
                if (viewModel != null) {
                    list = viewModel.getDeviceList();
                }
                updateLiveDataRegistration(0, list);
                if (list != null) {
                    listValue = list.getValue();
                }
            com.callatro.navigation.lib.base.RecyclerViewBindingAdapterKt.setRecyclerViewItems(this.rvScanDevice, listValue, null, R.layout.item_scan_device, onItemClick, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getDeviceList()
        flag 1 (0x2L): onItemClick
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
