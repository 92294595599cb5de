/*
 * Binds an engineering-mode view model's LiveData to a device-info group: a MAC line, two value
 * texts that fall back to "--", four action TextViews whose enabled state and alpha follow the
 * connected and sync-status values, and the visibility of the restore-factory view. When an
 * observed LiveData changes, onFieldChange sets one low bit in mDirtyFlags and the base class
 * schedules a rebind. executeBindings then takes and clears those bits under the lock, and
 * recomputes and pushes to views only the expressions whose masks match. Every mask also includes
 * 0x40 (new view model) and 0x80 (invalidateAll), so either of those refreshes everything. Bits
 * 0x100 and up are only ever set on the local copy inside executeBindings, to record which branch
 * of a condition was taken.
 */
package com.solretro.module0077codetable.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solretro.module0077codetable.BR;
import com.solretro.module0077codetable.R;

public class Module0077GroupDeviceInfoBindingImpl extends Module0077GroupDeviceInfoBinding {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 8 to 13 of the bindings array. Slots 0 to 7 hold the root and the
        // views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_device_base_info, 8);
        sViewsWithIds.put(R.id.cl_sn_number, 9);
        sViewsWithIds.put(R.id.tv_sn_number_title, 10);
        sViewsWithIds.put(R.id.cl_gps_version, 11);
        sViewsWithIds.put(R.id.tv_gps_version_title, 12);
        sViewsWithIds.put(R.id.tv_gps_version_tips, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Receives the snNumber value, or "--" when that value is empty.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Receives the gpsVersion value, or "--" when that value is empty.
     */
    @NonNull
    private final android.widget.TextView mboundView6;

    /* flag mapping
        flag 0 (0x1L): viewModel.syncStatus
        flag 1 (0x2L): viewModel.device
        flag 2 (0x4L): viewModel.gpsVersion
        flag 3 (0x8L): viewModel.connected
        flag 4 (0x10L): viewModel.snNumber
        flag 5 (0x20L): viewModel.isBetaVersion
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): invalidateAll
        flag 8 (0x100L): viewModelSnNumberEmpty is false
        flag 9 (0x200L): viewModelSnNumberEmpty is true
        flag 10 (0x400L): safeUnbox(viewModelConnected.getValue()) is false
        flag 11 (0x800L): safeUnbox(viewModelConnected.getValue()) is true
        flag 12 (0x1000L): viewModelGpsVersionEmpty is false
        flag 13 (0x2000L): viewModelGpsVersionEmpty is true
        flag 14 (0x4000L): safeUnbox(viewModelConnected.getValue()) ? safeUnbox(viewModel.syncStatus.getValue()) == 0 : false is false
        flag 15 (0x8000L): safeUnbox(viewModelConnected.getValue()) ? safeUnbox(viewModel.syncStatus.getValue()) == 0 : false is true
    flag mapping end*/
    private long mDirtyFlags = -1L;

    public Module0077GroupDeviceInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is one more than the highest slot index, 13, so every slot listed in sViewsWithIds
        // fits in the array mapBindings fills.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private Module0077GroupDeviceInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observed LiveData slots, matching localFieldId 0 to 5 in
        // onFieldChange. Each cast must match the view type found at that slot, or construction
        // throws ClassCastException.
        super(bindingComponent, root, 6
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags on the views that carry expressions once mapBindings has located them.
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.tvEngineeringMac.setTag(null);
        this.tvGetGpsVersion.setTag(null);
        this.tvGetSnNum.setTag(null);
        this.tvRestoreFactory.setTag(null);
        this.tvSetSnNum.setTag(null);
        // Records this binding on the root view so later lookups on that view can find it.
        setRootTag(root);
        // Sets 0x80 so the first executeBindings pass computes every expression.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x80 is in every mask and so already covers any
                // pending bits.
                mDirtyFlags = 0x80L;
        }
        // Schedules executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means work is pending. The method returns false only after
            // executeBindings has cleared the flags to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel belongs to this layout. Any other id returns false and leaves the
        // binding untouched. A matching id with an object of another type throws
        // ClassCastException.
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
        // Flag 0x40 makes the next pass call every LiveData getter again and re-register each slot
        // on the new view model's objects.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings.
        // Returning true tells the base class the change marked something dirty. Unknown slots
        // return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSyncStatus((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelDevice((androidx.lifecycle.MutableLiveData<com.normevik.greendaolib.bean.Device>) object, fieldId);
            case 2 :
                return onChangeViewModelGpsVersion((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelConnected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelSnNumber((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelIsBetaVersion((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * LiveData changes arrive with fieldId BR._all. Only that id marks flag 0x1, which lies in
     * mask 0xc9 and so reruns the button-state expression. The same pattern holds for the five
     * handlers below.
     */
    private boolean onChangeViewModelSyncStatus(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelSyncStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Flag 0x2 reruns the MAC text (mask 0xc2).
     */
    private boolean onChangeViewModelDevice(androidx.lifecycle.MutableLiveData<com.normevik.greendaolib.bean.Device> ViewModelDevice, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Flag 0x4 reruns the GPS version text (mask 0xc4).
     */
    private boolean onChangeViewModelGpsVersion(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelGpsVersion, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Flag 0x8 reruns the button enabled state and alpha (mask 0xc9).
     */
    private boolean onChangeViewModelConnected(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelConnected, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Flag 0x10 reruns the snNumber text (mask 0xd0).
     */
    private boolean onChangeViewModelSnNumber(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSnNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Flag 0x20 reruns the restore-factory visibility (mask 0xe0).
     */
    private boolean onChangeViewModelIsBetaVersion(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsBetaVersion, int fieldId) {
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
        // The flags are copied and cleared in one locked step. A change that lands during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once. If it is null, every LiveData stays null and each slot is registered with
        // null. The texts become "--" and "MAC: null", and the four buttons end up disabled at
        // alpha 0.5.
        com.solretro.module0077codetable.ui.engineeringMode.EngineeringModeViewModel viewModel = mViewModel;
        java.lang.String viewModelDeviceGetMacJavaLangString = null;
        com.normevik.greendaolib.bean.Device viewModelDeviceGetValue = null;
        java.lang.String viewModelDeviceGetMac = null;
        boolean viewModelSnNumberEmpty = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSnNumber = null;
        java.lang.String viewModelSnNumberGetValue = null;
        java.lang.Integer viewModelSyncStatusGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelSyncStatus = null;
        androidx.lifecycle.MutableLiveData<com.normevik.greendaolib.bean.Device> viewModelDevice = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelGpsVersion = null;
        java.lang.String viewModelGpsVersionGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsBetaVersion = null;
        java.lang.Boolean viewModelIsBetaVersionGetValue = null;
        boolean viewModelIsBetaVersionValue = false;
        boolean viewModelConnectedEmpty = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelConnected = null;
        float buttonsAlpha = 0;
        java.lang.Boolean viewModelConnectedBooleanTrue = null;
        boolean viewModelSyncStatusInteger0 = false;
        boolean viewModelGpsVersionTvGetGpsVersionAndroidGetValueEmpty = false;

        // 0xff covers flags 0 to 7, that is, any source change, a new view model or full
        // invalidation.
        if ((dirtyFlags & 0xffL) != 0) {


            if ((dirtyFlags & 0xc2L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.device
                        viewModelDevice = viewModel.getDevice();
                    }
                    // Re-registering slot 1 with the LiveData currently returned makes later
                    // changes on it reach onFieldChange as slot 1.
                    updateLiveDataRegistration(1, viewModelDevice);


                    if (viewModelDevice != null) {
                        // read viewModel.device.getValue()
                        viewModelDeviceGetValue = viewModelDevice.getValue();
                    }

                if (viewModelDeviceGetValue != null) {
                    // read viewModel.device.getValue().getMac()
                    viewModelDeviceGetMac = viewModelDeviceGetValue.getMac();
                }

                // Java string concatenation prints null as "null". A device "12:34" gives "MAC:
                // 12:34", and a missing device or MAC gives "MAC: null".
                viewModelDeviceGetMacJavaLangString = "MAC: " + viewModelDeviceGetMac;
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.gpsVersion
                        viewModelGpsVersion = viewModel.getGpsVersion();
                    }
                    updateLiveDataRegistration(2, viewModelGpsVersion);


                    if (viewModelGpsVersion != null) {
                        // read viewModel.gpsVersion.getValue()
                        viewModelGpsVersionGetValue = viewModelGpsVersion.getValue();
                    }
                // TextUtils.isEmpty is true for both null and "".
                viewModelGpsVersionTvGetGpsVersionAndroidGetValueEmpty = android.text.TextUtils.isEmpty(viewModelGpsVersionGetValue);
                // Records the chosen branch in local bit 0x2000 (empty) or 0x1000 (not empty).
                if((dirtyFlags & 0xc4L) != 0) {
                    if(viewModelGpsVersionTvGetGpsVersionAndroidGetValueEmpty) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
            }
            // 0xc9 includes 0x1 as well as 0x8, so a sync status change also recomputes the
            // connected value that the button state combines with it.
            if ((dirtyFlags & 0xc9L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.connected
                        viewModelConnected = viewModel.getConnected();
                    }
                    updateLiveDataRegistration(3, viewModelConnected);


                    if (viewModelConnected != null) {
                        // read viewModel.connected.getValue()
                        viewModelConnectedBooleanTrue = viewModelConnected.getValue();
                    }
                // safeUnbox turns a null Boolean into false, so an unset connected value counts as
                // not connected. viewModelConnectedEmpty holds the unboxed connected value here
                // and the combined condition later.
                viewModelConnectedEmpty = androidx.databinding.ViewDataBinding.safeUnbox(viewModelConnectedBooleanTrue);
                if((dirtyFlags & 0xc9L) != 0) {
                    // Local bit 0x800 marks the connected case and gates the sync status read
                    // below.
                    if(viewModelConnectedEmpty) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.snNumber
                        viewModelSnNumber = viewModel.getSnNumber();
                    }
                    updateLiveDataRegistration(4, viewModelSnNumber);


                    if (viewModelSnNumber != null) {
                        // read viewModel.snNumber.getValue()
                        viewModelSnNumberGetValue = viewModelSnNumber.getValue();
                    }
                // Like the GPS check: null or "" counts as empty and picks local bit 0x200,
                // otherwise 0x100.
                viewModelSnNumberEmpty = android.text.TextUtils.isEmpty(viewModelSnNumberGetValue);
                if((dirtyFlags & 0xd0L) != 0) {
                    if(viewModelSnNumberEmpty) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
            }

                if ((dirtyFlags & 0xe0L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isBetaVersion
                            viewModelIsBetaVersion = viewModel.isBetaVersion();
                        }
                        updateLiveDataRegistration(5, viewModelIsBetaVersion);


                        if (viewModelIsBetaVersion != null) {
                            // read viewModel.isBetaVersion.getValue()
                            viewModelIsBetaVersionGetValue = viewModelIsBetaVersion.getValue();
                        }
                        // A null or unset beta value unboxes to false.
                        viewModelIsBetaVersionValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsBetaVersionGetValue);
                }
        }

        // the sync status is only read while connected
        if ((dirtyFlags & 0x800L) != 0) {

                if (viewModel != null) {
                    // read viewModel.syncStatus
                    viewModelSyncStatus = viewModel.getSyncStatus();
                }
                // Slot 0 is registered only on passes where connected is true.
                updateLiveDataRegistration(0, viewModelSyncStatus);


                if (viewModelSyncStatus != null) {
                    // read viewModel.syncStatus.getValue()
                    viewModelSyncStatusGetValue = viewModelSyncStatus.getValue();
                }


                // read safeUnbox(viewModel.syncStatus.getValue()) == 0
                viewModelSyncStatusInteger0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSyncStatusGetValue) == 0;
            }
            // Example: "" or null becomes "--", while "A1" is kept as it is.
            if ((dirtyFlags & 0xd0L) != 0) {
                // read viewModelSnNumberEmpty ? "--" : viewModelSnNumberGetValue
                viewModelSnNumberGetValue = ((viewModelSnNumberEmpty) ? ("--") : (viewModelSnNumberGetValue));
            }
            // Same fallback for the GPS version: an empty value is shown as "--".
            if ((dirtyFlags & 0xc4L) != 0) {
                // read viewModelGpsVersionTvGetGpsVersionAndroidGetValueEmpty ? "--" : viewModelGpsVersionGetValue
                viewModelGpsVersionGetValue = ((viewModelGpsVersionTvGetGpsVersionAndroidGetValueEmpty) ? ("--") : (viewModelGpsVersionGetValue));
            }

                // True only when connected is true and sync status equals 0. With connected true
                // and status 2 it is false. With connected false it is false whatever the status.
                if ((dirtyFlags & 0xc9L) != 0) {

                        // read safeUnbox(viewModelConnected.getValue()) ? safeUnbox(viewModel.syncStatus.getValue()) == 0 : false
                        viewModelConnectedEmpty = ((viewModelConnectedEmpty) ? (viewModelSyncStatusInteger0) : (false));
                    // Records the combined result in local bit 0x8000 (true) or 0x4000 (false).
                    if((dirtyFlags & 0xc9L) != 0) {
                        if(viewModelConnectedEmpty) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }


                    // read safeUnbox(viewModelConnected.getValue()) ? safeUnbox(viewModel.syncStatus.getValue()) == 0 : false ? 1f : 0.5f
                        buttonsAlpha = ((viewModelConnectedEmpty) ? (1f) : (0.5f));
            }
        // Each setter below runs only when its expression's mask matched, so views are not
        // rewritten on unrelated changes.
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelSnNumberGetValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelGpsVersionGetValue);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEngineeringMac, viewModelDeviceGetMacJavaLangString);
        }
        if ((dirtyFlags & 0xc9L) != 0) {

            // View.setAlpha exists only from API 11, so older builds skip the alpha and keep just
            // the enabled state below.
            if (getBuildSdkInt() >= 11) {

                this.tvGetGpsVersion.setAlpha(buttonsAlpha);
                this.tvGetSnNum.setAlpha(buttonsAlpha);
                this.tvRestoreFactory.setAlpha(buttonsAlpha);
                this.tvSetSnNum.setAlpha(buttonsAlpha);
            }
            // The enabled state is applied on every API level, using the same combined condition
            // as the alpha.
            this.tvGetGpsVersion.setEnabled(viewModelConnectedEmpty);
            this.tvGetSnNum.setEnabled(viewModelConnectedEmpty);
            this.tvRestoreFactory.setEnabled(viewModelConnectedEmpty);
            this.tvSetSnNum.setEnabled(viewModelConnectedEmpty);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // Passes the unboxed beta flag to setViewVisible for the restore-factory view.
            com.normevik.modulebase.base.BaseBindingAdaperKt.setViewVisible(this.tvRestoreFactory, viewModelIsBetaVersionValue);
        }
    }
}
