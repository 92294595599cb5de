/*
 * Drives the location group layout from an EngineeringModeViewModel, whose four LiveData values
 * (sync status, location records, GPS galaxy list and connected) decide what the views show.
 * setViewModel and onFieldChange each set a bit in mDirtyFlags: 0x1 sync status, 0x2 location
 * records, 0x4 GPS galaxy list, 0x8 connected, 0x10 view model and 0x20 full refresh.
 * executeBindings takes and clears those bits, then reads and re-registers only the LiveData they
 * touch. It sets further bits from 0x40 upward to record which enable and alpha branches apply,
 * and then writes the views.
 */
package com.solretro.module0077codetable.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solretro.module0077codetable.BR;
import com.solretro.module0077codetable.R;

public class Module0077GroupLocationBindingImpl extends Module0077GroupLocationBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These four views have IDs but no binding expressions; they still get slots 6 to 9 so
        // that the base class can expose them as fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_location_record, 6);
        sViewsWithIds.put(R.id.tv_location_record_title, 7);
        sViewsWithIds.put(R.id.cl_gps_galaxy, 8);
        sViewsWithIds.put(R.id.tv_gps_galaxy, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public Module0077GroupLocationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are ten slots: 0 to 5 are views with binding expressions and 6 to 9 come from
        // sViewsWithIds, and the private constructor's casts depend on this numbering.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private Module0077GroupLocationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed LiveData fields, which use indexes 0 to 3 in
        // onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 4
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvGpsGalaxy.setTag(null);
        this.rvLocationRecord.setTag(null);
        this.tvClearLocationRecord.setTag(null);
        this.tvGetGpsGalaxy.setTag(null);
        this.tvGetLocationRecord.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 lies inside every mask that executeBindings tests (0x31, 0x32, 0x34, 0x39
                // and 0x3f), so a full refresh recomputes every view.
                mDirtyFlags = 0x20L;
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

    public void setViewModel(@Nullable com.solretro.module0077codetable.ui.engineeringMode.EngineeringModeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is also in every mask, because a new view model means every LiveData must be
            // read and registered again.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index that was passed to updateLiveDataRegistration. A true return
        // marks the binding dirty, and ids outside 0 to 3 are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSyncStatus((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelLocationRecordList((androidx.lifecycle.MutableLiveData<java.util.List<com.callatro.businesslib.codeTable.ble.ElinkLocationRecord>>) object, fieldId);
            case 2 :
                return onChangeViewModelGpsGalaxyList((androidx.lifecycle.MutableLiveData<java.util.List<com.solretro.module0077codetable.ui.engineeringMode.EngineeringModeGpsGalaxy>>) object, fieldId);
            case 3 :
                return onChangeViewModelConnected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSyncStatus(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelSyncStatus, int fieldId) {
        // Only BR._all sets the bit; any other fieldId returns false and triggers no rebind. The
        // three handlers below follow the same rule.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLocationRecordList(androidx.lifecycle.MutableLiveData<java.util.List<com.callatro.businesslib.codeTable.ble.ElinkLocationRecord>> ViewModelLocationRecordList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGpsGalaxyList(androidx.lifecycle.MutableLiveData<java.util.List<com.solretro.module0077codetable.ui.engineeringMode.EngineeringModeGpsGalaxy>> ViewModelGpsGalaxyList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConnected(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelConnected, int fieldId) {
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
            mDirtyFlags = 0;
        }
        // The view model is read once into a local, so a setViewModel call made during this pass
        // only affects the next pass.
        com.solretro.module0077codetable.ui.engineeringMode.EngineeringModeViewModel viewModel = mViewModel;
        // A layout id of 0 is computed when the list is not being rebound. The adapter call that
        // uses it runs only under the same 0x34 mask (0x32 for location records), so 0 never
        // reaches it.
        int viewModelGpsGalaxyListLayoutModule0077ItemGpsGalaxy = ((dirtyFlags & 0x34L) != 0) ? R.layout.module_0077_item_gps_galaxy : 0;
        int viewModelLocationRecordListLayoutModule0077ItemLocationRecord = ((dirtyFlags & 0x32L) != 0) ? R.layout.module_0077_item_location_record : 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelSyncStatus = null;
        java.lang.Integer viewModelSyncStatusGetValue = null;
        int viewModelSyncStatusSafeUnbox = 0;
        boolean isSelected = false;
        java.lang.String stringTvGetGpsGalaxyText = null;
        androidx.lifecycle.MutableLiveData<java.util.List<com.callatro.businesslib.codeTable.ble.ElinkLocationRecord>> viewModelLocationRecordList = null;
        java.util.List<com.callatro.businesslib.codeTable.ble.ElinkLocationRecord> viewModelLocationRecordListGetValue = null;
        int viewModelLocationRecordListSize = 0;
        boolean viewModelLocationRecordListSize0 = false;
        androidx.lifecycle.MutableLiveData<java.util.List<com.solretro.module0077codetable.ui.engineeringMode.EngineeringModeGpsGalaxy>> viewModelGpsGalaxyList = null;
        java.util.List<com.solretro.module0077codetable.ui.engineeringMode.EngineeringModeGpsGalaxy> viewModelGpsGalaxyListGetValue = null;
        int viewModelGpsGalaxyListSize = 0;
        boolean viewModelGpsGalaxyListSize0 = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelConnected = null;
        boolean viewModelConnectedGetValue = false;
        boolean isGpsGalaxyEnabled = false;
        boolean isSyncIdle = false;
        boolean isLocationRecordEnabled = false;
        float locationRecordAlpha = 0.0f;
        boolean isGpsGalaxyActive = false;
        float gpsGalaxyAlpha = 0.0f;

        // 0x3f is any of the six source bits; when none is set, no LiveData is read.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.syncStatus
                        viewModelSyncStatus = viewModel.getSyncStatus();
                    }
                    // This is called even when the view model is null, so the registration at
                    // index 0 moves to the new LiveData or is dropped.
                    updateLiveDataRegistration(0, viewModelSyncStatus);


                    // safeUnbox turns a null Integer into 0, so a missing sync status counts the
                    // same as status 0.
                    if (viewModelSyncStatus != null) {
                        // read viewModel.syncStatus.getValue()
                        viewModelSyncStatusGetValue = viewModelSyncStatus.getValue();
                    }

                    // read safeUnbox(viewModel.syncStatus.getValue())
                    viewModelSyncStatusSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSyncStatusGetValue);


                    // read 2 == safeUnbox(viewModel.syncStatus.getValue())
                    isSelected = (2) == (viewModelSyncStatusSafeUnbox);
                // The bits 0x8000 and 0x4000 only record the branch taken. The button text then
                // uses the first string when the sync status is 2 and the second string otherwise.
                if((dirtyFlags & 0x31L) != 0) {
                    if(isSelected) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read 2 == syncStatus ? cancel : query
                    stringTvGetGpsGalaxyText = isSelected ? "\u53d6\u6d88" : "\u67e5\u8be2";
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.locationRecordList
                        viewModelLocationRecordList = viewModel.getLocationRecordList();
                    }
                    updateLiveDataRegistration(1, viewModelLocationRecordList);


                    // A null list counts as size 0, so the RecyclerView gets the same false
                    // visibility flag that an empty list gives.
                    if (viewModelLocationRecordList != null) {
                        // read viewModel.locationRecordList.getValue()
                        viewModelLocationRecordListGetValue = viewModelLocationRecordList.getValue();
                    }


                    // read (viewModel.locationRecordList.getValue())?.size()
                    viewModelLocationRecordListSize = ((viewModelLocationRecordListGetValue) != null) ? (viewModelLocationRecordListGetValue.size()) : (0);


                    // read (viewModel.locationRecordList.getValue())?.size() > 0
                    viewModelLocationRecordListSize0 = (viewModelLocationRecordListSize) > (0);
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.gpsGalaxyList
                        viewModelGpsGalaxyList = viewModel.getGpsGalaxyList();
                    }
                    updateLiveDataRegistration(2, viewModelGpsGalaxyList);


                    if (viewModelGpsGalaxyList != null) {
                        // read viewModel.gpsGalaxyList.getValue()
                        viewModelGpsGalaxyListGetValue = viewModelGpsGalaxyList.getValue();
                    }


                    // read (viewModel.gpsGalaxyList.getValue())?.size()
                    viewModelGpsGalaxyListSize = ((viewModelGpsGalaxyListGetValue) != null) ? (viewModelGpsGalaxyListGetValue.size()) : (0);


                    // read (viewModel.gpsGalaxyList.getValue())?.size() > 0
                    viewModelGpsGalaxyListSize0 = (viewModelGpsGalaxyListSize) > (0);
            }
            if ((dirtyFlags & 0x39L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.connected
                        viewModelConnected = viewModel.getConnected();
                    }
                    // A null LiveData or null value unboxes to false, which later disables all
                    // three action TextViews.
                    updateLiveDataRegistration(3, viewModelConnected);


                    // read safeUnbox(viewModel.connected.getValue())
                    viewModelConnectedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelConnected != null ? viewModelConnected.getValue() : null);
                if((dirtyFlags & 0x39L) != 0) {
                    // Connected sets 0x20880 (bits 0x20000, 0x800 and 0x80), which drives the
                    // sync-status block below; not connected sets 0x10440, and none of its bits is
                    // tested later.
                    if(viewModelConnectedGetValue) {
                            dirtyFlags |= 0x20880L;
                    }
                    else {
                            dirtyFlags |= 0x10440L;
                    }
                }
            }
        }
        // This block runs only when connected. It re-reads the sync status because the first block
        // skips that read when only the connected bit 0x8 changed.
        if ((dirtyFlags & 0x20880L) != 0) {

                if (viewModel != null) {
                    // read viewModel.syncStatus
                    viewModelSyncStatus = viewModel.getSyncStatus();
                }
                updateLiveDataRegistration(0, viewModelSyncStatus);


                if (viewModelSyncStatus != null) {
                    // read viewModel.syncStatus.getValue()
                    viewModelSyncStatusGetValue = viewModelSyncStatus.getValue();
                }

                // read safeUnbox(viewModel.syncStatus.getValue())
                viewModelSyncStatusSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSyncStatusGetValue);

            // For example, status 1 gives false and disables the GPS galaxy button, while status 0
            // or 2 gives true.
            if ((dirtyFlags & 0x80L) != 0) {

                    // read 1 != safeUnbox(viewModel.syncStatus.getValue())
                    isGpsGalaxyEnabled = (1) != (viewModelSyncStatusSafeUnbox);
            }
            // 0x800 is always set together with 0x80, so isSyncIdle is computed whenever the
            // connection is true.
            if ((dirtyFlags & 0x20800L) != 0) {

                    // read 0 == safeUnbox(viewModel.syncStatus.getValue())
                    isSyncIdle = (0) == (viewModelSyncStatusSafeUnbox);
                // An idle status records 0x200; any other status records 0x100, which leads to
                // isSelected being recomputed below.
                if((dirtyFlags & 0x800L) != 0) {
                    if(isSyncIdle) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
            }
        }

        if ((dirtyFlags & 0x39L) != 0) {

            // A disconnected state forces the GPS galaxy button off whatever the sync status is.
            if (!viewModelConnectedGetValue) {
                isGpsGalaxyEnabled = false;
            }
            // read connected ? 0 == syncStatus : false
            isLocationRecordEnabled = viewModelConnectedGetValue ? isSyncIdle : false;
            // For example, connected with status 0 gives true and alpha 1.0, while status 2, or
            // any disconnected state, gives false and alpha 0.5.
            if(isLocationRecordEnabled) {
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
            }
            locationRecordAlpha = isLocationRecordEnabled ? 1.0f : 0.5f;
        }
        else {
            isGpsGalaxyEnabled = false;
        }
        // isSelected is still false if the first block skipped it because only the connected bit
        // changed, so it is derived here again for the connected, non-idle case.
        if ((dirtyFlags & 0x100L) != 0) {

                // read 2 == safeUnbox(viewModel.syncStatus.getValue())
                isSelected = (2) == (viewModelSyncStatusSafeUnbox);
            if((dirtyFlags & 0x31L) != 0) {
                if(isSelected) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
        }
        // For example, status 0 is active, status 2 is active through isSelected, and status 1 is
        // not, so its alpha becomes 0.5.
        if ((dirtyFlags & 0x800L) != 0) {

                // read 0 == syncStatus ? true : 2 == syncStatus
                isGpsGalaxyActive = isSyncIdle ? true : isSelected;
        }
        if ((dirtyFlags & 0x39L) != 0) {

            if (!viewModelConnectedGetValue) {
                isGpsGalaxyActive = false;
            }
            // The bits 0x80000 and 0x40000 only record the branch taken.
            if(isGpsGalaxyActive) {
                    dirtyFlags |= 0x80000L;
            }
            else {
                    dirtyFlags |= 0x40000L;
            }
            gpsGalaxyAlpha = isGpsGalaxyActive ? 1.0f : 0.5f;
        }
        // The visibility flag and the item list both come from the same read of gpsGalaxyList, and
        // the item layout id goes along with the list.
        if ((dirtyFlags & 0x34L) != 0) {

            com.normevik.modulebase.base.BaseBindingAdaperKt.setViewVisible(this.rvGpsGalaxy, viewModelGpsGalaxyListSize0);
            com.callatro.navigation.lib.base.RecyclerViewBindingAdapterKt.setRecyclerViewItems(this.rvGpsGalaxy, viewModelGpsGalaxyListGetValue, null, viewModelGpsGalaxyListLayoutModule0077ItemGpsGalaxy, null, null);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            com.normevik.modulebase.base.BaseBindingAdaperKt.setViewVisible(this.rvLocationRecord, viewModelLocationRecordListSize0);
            com.callatro.navigation.lib.base.RecyclerViewBindingAdapterKt.setRecyclerViewItems(this.rvLocationRecord, viewModelLocationRecordListGetValue, null, viewModelLocationRecordListLayoutModule0077ItemLocationRecord, null, null);
        }
        if ((dirtyFlags & 0x39L) != 0) {

            // setAlpha exists only from API 11, while the enabled states are set on every version.
            if (getBuildSdkInt() >= 11) {

                this.tvClearLocationRecord.setAlpha(locationRecordAlpha);
                this.tvGetGpsGalaxy.setAlpha(gpsGalaxyAlpha);
                this.tvGetLocationRecord.setAlpha(locationRecordAlpha);
            }
            // The clear and get location record views share one enable state and one alpha. The
            // GPS galaxy button has separate values, so a connected status of 3 leaves it enabled
            // but at alpha 0.5.
            this.tvClearLocationRecord.setEnabled(isLocationRecordEnabled);
            this.tvGetGpsGalaxy.setEnabled(isGpsGalaxyEnabled);
            this.tvGetLocationRecord.setEnabled(isLocationRecordEnabled);
        }
        // The text is rewritten only on sync-status, view-model or full-refresh bits, not when
        // only the connection changes.
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGetGpsGalaxy, stringTvGetGpsGalaxyText);
        }
    }
    /**
     * Every bit is set at construction; the constructor's invalidateAll then overwrites this with
     * 0x20.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
