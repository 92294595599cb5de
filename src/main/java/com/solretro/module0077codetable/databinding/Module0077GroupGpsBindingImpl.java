/*
 * Binds the GPS load group layout to an EngineeringModeViewModel by observing a single LiveData
 * list of CodeTableGpsLoadData. setViewModel, invalidateAll and the list observer only set dirty
 * bits and request a rebind: 0x1 for a list change, 0x2 for a new view model, 0x4 for full
 * invalidation. executeBindings then reads the list, shows the RecyclerView only when the list has
 * elements, and passes the list with item layout module_0077_item_gps_load to
 * setRecyclerViewItems. Every bit falls inside mask 0x7, so any change re-runs both adapters
 * together.
 */
package com.solretro.module0077codetable.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solretro.module0077codetable.BR;
import com.solretro.module0077codetable.R;

public class Module0077GroupGpsBindingImpl extends Module0077GroupGpsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 6 hold views found by id, slot 1 holds the RecyclerView that carries
        // expressions, and slot 0 holds the root. This is why mapBindings is asked for 7 slots.
        sViewsWithIds.put(R.id.cl_gps_load_list, 2);
        sViewsWithIds.put(R.id.cl_gpl_load_title, 3);
        sViewsWithIds.put(R.id.tv_item_gps_load_version, 4);
        sViewsWithIds.put(R.id.tv_item_gps_load_time, 5);
        sViewsWithIds.put(R.id.tv_item_gps_load_status, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public Module0077GroupGpsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private Module0077GroupGpsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 matches the single LiveData slot 0 used for gpsLoadDataList.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the root and the RecyclerView carry markers to clear. The title and header views
        // are plain id lookups.
        this.rvGpsLoadList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidation bit. Overwriting the initial all-ones value leaves
                // exactly one bit, which the first pass consumes.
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
        if (BR.viewModel == variableId) {
            setViewModel((com.solretro.module0077codetable.ui.engineeringMode.EngineeringModeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.solretro.module0077codetable.ui.engineeringMode.EngineeringModeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass fetch gpsLoadDataList from the new view model and move
            // the slot 0 observer onto it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelGpsLoadDataList((androidx.lifecycle.MutableLiveData<java.util.List<com.normevik.greendaolib.bean.CodeTableGpsLoadData>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelGpsLoadDataList(androidx.lifecycle.MutableLiveData<java.util.List<com.normevik.greendaolib.bean.CodeTableGpsLoadData>> ViewModelGpsLoadDataList, int fieldId) {
        // A list change arrives as BR._all, sets bit 0x1, and returns true so a rebind follows.
        // Other field ids are ignored.
        if (fieldId == BR._all) {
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
            // Snapshotting and clearing under the lock keeps any change that arrives during
            // binding for the next pass.
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.util.List<com.normevik.greendaolib.bean.CodeTableGpsLoadData>> viewModelGpsLoadDataList = null;
        java.util.List<com.normevik.greendaolib.bean.CodeTableGpsLoadData> viewModelGpsLoadDataListGetValue = null;
        int viewModelGpsLoadDataListGetValueSize0 = 0;
        boolean viewModelGpsLoadDataListGetValueSizeGT0 = false;
        int rvGpsLoadListItemLayout = 0;
        com.solretro.module0077codetable.ui.engineeringMode.EngineeringModeViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {

                // The item layout id is fixed. It is assigned inside this guard because the
                // adapter call below uses the same mask.
                rvGpsLoadListItemLayout = R.layout.module_0077_item_gps_load;

                if (viewModel != null) {
                    // read viewModel.gpsLoadDataList
                    viewModelGpsLoadDataList = viewModel.getGpsLoadDataList();
                }
                updateLiveDataRegistration(0, viewModelGpsLoadDataList);


            if (viewModelGpsLoadDataList != null) {
                // read viewModel.gpsLoadDataList.getValue()
                viewModelGpsLoadDataListGetValue = viewModelGpsLoadDataList.getValue();
            }


                // A null view model, a null LiveData or a null list all leave the size at 0.
                // Example: three records give size 3 and visibility true, while an empty or
                // missing list gives false.
                if (viewModelGpsLoadDataListGetValue != null) {
                    // read viewModel.gpsLoadDataList.getValue().size()
                    viewModelGpsLoadDataListGetValueSize0 = viewModelGpsLoadDataListGetValue.size();
                }


            // read (viewModel.gpsLoadDataList.getValue().size()) > (0)
            viewModelGpsLoadDataListGetValueSizeGT0 = (viewModelGpsLoadDataListGetValueSize0) > (0);
        }
        // setViewVisible receives the size check, and setRecyclerViewItems receives the raw list,
        // which may be null, with its three remaining arguments passed as null.
        if ((dirtyFlags & 0x7L) != 0) {

                // read setViewVisible(rvGpsLoadList, (viewModel.gpsLoadDataList.getValue().size()) > (0))
                com.normevik.modulebase.base.BaseBindingAdaperKt.setViewVisible(this.rvGpsLoadList, viewModelGpsLoadDataListGetValueSizeGT0);
                // read setRecyclerViewItems(rvGpsLoadList, viewModel.gpsLoadDataList.getValue(), @layout/module_0077_item_gps_load)
                com.callatro.navigation.lib.base.RecyclerViewBindingAdapterKt.setRecyclerViewItems(this.rvGpsLoadList, viewModelGpsLoadDataListGetValue, null, rvGpsLoadListItemLayout, null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
