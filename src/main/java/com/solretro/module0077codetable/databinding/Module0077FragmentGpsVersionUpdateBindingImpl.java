/*
 * Binds a GPS firmware-update screen to its view model: update progress, new and current version
 * strings, device, release notes, a wait-for-device-response switch and a check status. Each
 * LiveData the view model exposes is observed under a local field id from 0 to 7. A change sets
 * the matching bit in mDirtyFlags, and executeBindings takes and clears those bits, re-reads only
 * the affected LiveData and pushes the values through binding adapters. setViewModel sets 0x100
 * and invalidateAll sets 0x200, and every group mask contains both, so either one refreshes
 * everything. The switch writes back to the view model through an inverse listener, and the
 * included toolbar binding is invalidated, rebound and given the lifecycle owner along with this
 * one.
 */
package com.solretro.module0077codetable.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solretro.module0077codetable.BR;
import com.solretro.module0077codetable.ui.gps.GpsVersionUpdateStatus;

/**
 * Concrete binding whose fields come from the superclass constructor; only the root, device icon
 * and scroll view are kept here as private fields.
 */
public class Module0077FragmentGpsVersionUpdateBindingImpl extends Module0077FragmentGpsVersionUpdateBinding {

    /**
     * Describes the include: slot 12 of the bindings array gets the toolbar_base layout, attached
     * under the root in slot 0.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have ids but no binding expressions, placed in slots 13 to 16 so the superclass
     * still receives them.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 17 is the total number of slots (0 to 16), matching the count passed to mapBindings in
        // the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_base"},
            new int[] {12},
            new int[] {com.normevik.modulebase.R.layout.toolbar_base});
        // Maps each resource id to its slot, for example tv_new_version to slot 13, which the
        // constructor passes on as bindings[13].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.tv_new_version, 13);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.tv_current_version, 14);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.tv_gps_ota_wait_device_response_label, 15);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.viewBottom, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Device icon; executeBindings sets its image from the device and hides it while the status is
     * UPGRADING.
     */
    @NonNull
    private final android.widget.ImageView mboundView2;
    /**
     * Scroll container whose visibility is driven by the same not-upgrading flag as the icon.
     */
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView5;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener switchGpsOtaWaitDeviceResponseandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the switch state back to viewModel.getGpsOtaWaitDeviceResponse()
            boolean callbackArg_0 = switchGpsOtaWaitDeviceResponse.isChecked();
            // localize variables for thread safety
            // viewModel
            com.solretro.module0077codetable.ui.gps.GpsVersionUpdateViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getGpsOtaWaitDeviceResponse()
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelGpsOtaWaitDeviceResponse = null;
            // viewModel.getGpsOtaWaitDeviceResponse() != null
            boolean viewModelGpsOtaWaitDeviceResponseJavaLangObjectNull = false;

            // If the view model or its LiveData is null, the user's toggle is dropped and nothing
            // is stored, though the switch keeps the checked state it shows.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelGpsOtaWaitDeviceResponse = viewModel.getGpsOtaWaitDeviceResponse();

                viewModelGpsOtaWaitDeviceResponseJavaLangObjectNull = (viewModelGpsOtaWaitDeviceResponse) != (null);
                if (viewModelGpsOtaWaitDeviceResponseJavaLangObjectNull) {

                    // Storing the value fires the LiveData observer for field 4, which sets 0x10
                    // and leads to setChecked being called again with the value just written.
                    viewModelGpsOtaWaitDeviceResponse.setValue(((boolean) (callbackArg_0)));
                }
            }
        }
    };

    // Lifecycle
    private long mDirtyFlags = -1L;
    /**
     * mapBindings walks the inflated view tree and fills a 17-slot array with the tagged views,
     * the id-only views and the included toolbar binding.
     */
    public Module0077FragmentGpsVersionUpdateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private Module0077FragmentGpsVersionUpdateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of observable local fields, ids 0 to 7, that onFieldChange dispatches
        // on; the array indices here must match the slot numbers used in the static block and the
        // layout.
        super(bindingComponent, root, 8
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.solretro.ota.ui.view.OtaCircleScaleProgressView) bindings[1]
            , (androidx.appcompat.widget.SwitchCompat) bindings[11]
            , (com.normevik.modulebase.databinding.ToolbarBaseBinding) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[16]
            );
        // Clears the tag that marked each bound view in the layout, now that mapBindings has found
        // it.
        this.btnGpsVersionUpdate.setTag(null);
        this.layoutGpsOtaWaitDeviceResponse.setTag(null);
        this.layoutNewVersion.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (androidx.core.widget.NestedScrollView) bindings[5];
        this.mboundView5.setTag(null);
        this.ocspvGpsVersionUpdate.setTag(null);
        this.switchGpsOtaWaitDeviceResponse.setTag(null);
        // Links the toolbar binding to this one as a child binding.
        setContainedBinding(this.tbGpsVersionUpdate);
        this.tvCurrentVersionCode.setTag(null);
        this.tvGpsVersionUpgradeTips.setTag(null);
        this.tvNewVersionCode.setTag(null);
        this.tvNewVersionContent.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // Sets 0x200 and requests a rebind, so the first executeBindings runs the one-time toolbar
        // and switch setup as well as every view-model group.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing because 0x200 alone passes every group mask (for
                // example 0x200 & 0x340 is non-zero), so any earlier pending bits are covered.
                mDirtyFlags = 0x200L;
        }
        // The toolbar keeps its own dirty flags, so it has to be invalidated separately.
        tbGpsVersionUpdate.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if any bit is set here or if the child toolbar binding still has work
            // queued.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (tbGpsVersionUpdate.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false so the caller knows
        // it was not set.
        if (BR.viewModel == variableId) {
            setViewModel((com.solretro.module0077codetable.ui.gps.GpsVersionUpdateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.solretro.module0077codetable.ui.gps.GpsVersionUpdateViewModel ViewModel) {
        // The field is assigned before the flag is set, so the rebind that follows reads the new
        // view model and re-registers all of its LiveData.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x100 is part of every group mask (0x301 through 0x380), so a new view model
            // re-fetches every LiveData, including a null one when the view model is null.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar binding may observe LiveData of its own, which needs the same lifecycle
        // owner.
        tbGpsVersionUpdate.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number used in updateLiveDataRegistration; for example, the
        // progress LiveData is registered in slot 0 and its changes arrive here as case 0.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgress((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelNewVersion((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelDevice((androidx.lifecycle.MutableLiveData<com.normevik.greendaolib.bean.Device>) object, fieldId);
            case 3 :
                return onChangeViewModelNewVersionContent((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelGpsOtaWaitDeviceResponse((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeTbGpsVersionUpdate((com.normevik.modulebase.databinding.ToolbarBaseBinding) object, fieldId);
            case 6 :
                return onChangeViewModelCurrentVersion((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelCheckStatus((androidx.lifecycle.MutableLiveData<com.solretro.module0077codetable.ui.gps.GpsVersionUpdateStatus>) object, fieldId);
        }
        // Unknown ids report no change, so no rebind is scheduled.
        return false;
    }
    /**
     * Reacts only to BR._all, the id a LiveData change is reported with. It sets bit 0x1 and
     * returns true so a rebind follows; in executeBindings 0x1 reaches only the 0x301 group, which
     * updates the progress view.
     */
    private boolean onChangeViewModelProgress(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 drives the 0x302 group: visibility of the new-version row and its version text.
     */
    private boolean onChangeViewModelNewVersion(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelNewVersion, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 drives the 0x304 group, which sets only the device icon image.
     */
    private boolean onChangeViewModelDevice(androidx.lifecycle.MutableLiveData<com.normevik.greendaolib.bean.Device> ViewModelDevice, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 drives the 0x308 group: visibility and text of the release-notes view.
     */
    private boolean onChangeViewModelNewVersionContent(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelNewVersionContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 drives the 0x310 group, which re-applies the switch's checked state.
     */
    private boolean onChangeViewModelGpsOtaWaitDeviceResponse(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelGpsOtaWaitDeviceResponse, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTbGpsVersionUpdate(com.normevik.modulebase.databinding.ToolbarBaseBinding TbGpsVersionUpdate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 drives the 0x340 group, the current-version text with its "--" fallback.
     */
    private boolean onChangeViewModelCurrentVersion(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCurrentVersion, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 drives the 0x380 group, which updates the update button, icon visibility, scroll
     * view, progress text and tips together.
     */
    private boolean onChangeViewModelCheckStatus(androidx.lifecycle.MutableLiveData<com.solretro.module0077codetable.ui.gps.GpsVersionUpdateStatus> ViewModelCheckStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Working copy of the flags; the branch bits added below exist only in this local copy and
        // never reach mDirtyFlags.
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a change that arrives during
            // binding sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so every group in this pass uses the same view model even if setViewModel runs
        // concurrently.
        com.solretro.module0077codetable.ui.gps.GpsVersionUpdateViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelProgress = null;
        java.lang.Integer viewModelProgressGetValue = null;
        int viewModelProgressSafeUnbox = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNewVersion = null;
        java.lang.String viewModelNewVersionGetValue = null;
        boolean viewModelNewVersionNotEmpty = false;
        androidx.lifecycle.MutableLiveData<com.normevik.greendaolib.bean.Device> viewModelDevice = null;
        com.normevik.greendaolib.bean.Device viewModelDeviceGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNewVersionContent = null;
        java.lang.String viewModelNewVersionContentGetValue = null;
        boolean viewModelNewVersionContentNotEmpty = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelGpsOtaWaitDeviceResponse = null;
        java.lang.Boolean viewModelGpsOtaWaitDeviceResponseGetValue = null;
        boolean viewModelGpsOtaWaitDeviceResponseSafeUnbox = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCurrentVersion = null;
        java.lang.String viewModelCurrentVersionGetValue = null;
        boolean viewModelCurrentVersionIsEmpty = false;
        androidx.lifecycle.MutableLiveData<com.solretro.module0077codetable.ui.gps.GpsVersionUpdateStatus> viewModelCheckStatus = null;
        com.solretro.module0077codetable.ui.gps.GpsVersionUpdateStatus viewModelCheckStatusGetValue = null;
        boolean viewModelCheckStatusNotUpgrading = false;
        boolean viewModelCheckStatusNotChecking = false;
        boolean btnGpsVersionUpdateEnabled = false;
        int tbGpsVersionUpdateViewModelLabelBackgroundColor = 0;
        int tbGpsVersionUpdateViewModelTitle = 0;

        // Set only by invalidateAll, so the toolbar colour and title resources are applied only on
        // a full refresh.
        if ((dirtyFlags & 0x200L) != 0) {

            // read com.normevik.modulebase.R.color.public_white
            tbGpsVersionUpdateViewModelLabelBackgroundColor = com.normevik.modulebase.R.color.public_white;
            // read R.string.module_0077_title_gps_version_update
            tbGpsVersionUpdateViewModelTitle = com.solretro.module0077codetable.R.string.module_0077_title_gps_version_update;
        }

        // 0x3df is the union of the seven group masks below, so this skips all view-model work
        // when only the toolbar bit 0x20 is set.
        if ((dirtyFlags & 0x3dfL) != 0) {

            if ((dirtyFlags & 0x301L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getProgress()
                    viewModelProgress = viewModel.getProgress();
                }
                // Re-points observer slot 0 at the current LiveData, or at nothing when it is
                // null, so a replaced view model stops updating this screen.
                updateLiveDataRegistration(0, viewModelProgress);

                if (viewModelProgress != null) {
                    // read viewModel.getProgress().getValue()
                    viewModelProgressGetValue = viewModelProgress.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getProgress().getValue())
                viewModelProgressSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelProgressGetValue);
            }
            if ((dirtyFlags & 0x302L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getNewVersion()
                    viewModelNewVersion = viewModel.getNewVersion();
                }
                updateLiveDataRegistration(1, viewModelNewVersion);

                if (viewModelNewVersion != null) {
                    // read viewModel.getNewVersion().getValue()
                    viewModelNewVersionGetValue = viewModelNewVersion.getValue();
                }

                // read !TextUtils.isEmpty(viewModel.getNewVersion().getValue())
                viewModelNewVersionNotEmpty = !android.text.TextUtils.isEmpty(viewModelNewVersionGetValue);
            }
            if ((dirtyFlags & 0x304L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getDevice()
                    viewModelDevice = viewModel.getDevice();
                }
                // The device value may be null; it is passed unchanged to setDeviceIconRes.
                updateLiveDataRegistration(2, viewModelDevice);

                if (viewModelDevice != null) {
                    // read viewModel.getDevice().getValue()
                    viewModelDeviceGetValue = viewModelDevice.getValue();
                }
            }
            if ((dirtyFlags & 0x308L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getNewVersionContent()
                    viewModelNewVersionContent = viewModel.getNewVersionContent();
                }
                updateLiveDataRegistration(3, viewModelNewVersionContent);

                if (viewModelNewVersionContent != null) {
                    // read viewModel.getNewVersionContent().getValue()
                    viewModelNewVersionContentGetValue = viewModelNewVersionContent.getValue();
                }

                // read !TextUtils.isEmpty(viewModel.getNewVersionContent().getValue())
                viewModelNewVersionContentNotEmpty = !android.text.TextUtils.isEmpty(viewModelNewVersionContentGetValue);
            }
            if ((dirtyFlags & 0x310L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getGpsOtaWaitDeviceResponse()
                    viewModelGpsOtaWaitDeviceResponse = viewModel.getGpsOtaWaitDeviceResponse();
                }
                updateLiveDataRegistration(4, viewModelGpsOtaWaitDeviceResponse);

                if (viewModelGpsOtaWaitDeviceResponse != null) {
                    // read viewModel.getGpsOtaWaitDeviceResponse().getValue()
                    viewModelGpsOtaWaitDeviceResponseGetValue = viewModelGpsOtaWaitDeviceResponse.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getGpsOtaWaitDeviceResponse().getValue())
                viewModelGpsOtaWaitDeviceResponseSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelGpsOtaWaitDeviceResponseGetValue);
            }
            if ((dirtyFlags & 0x340L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getCurrentVersion()
                    viewModelCurrentVersion = viewModel.getCurrentVersion();
                }
                updateLiveDataRegistration(6, viewModelCurrentVersion);

                if (viewModelCurrentVersion != null) {
                    // read viewModel.getCurrentVersion().getValue()
                    viewModelCurrentVersionGetValue = viewModelCurrentVersion.getValue();
                }

                // read TextUtils.isEmpty(viewModel.getCurrentVersion().getValue())
                viewModelCurrentVersionIsEmpty = android.text.TextUtils.isEmpty(viewModelCurrentVersionGetValue);
                if((dirtyFlags & 0x340L) != 0) {
                    // Example: a current version of "" or null gives isEmpty true and marks 0x800;
                    // "1.0.3" marks 0x400.
                    if(viewModelCurrentVersionIsEmpty) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
            }
            if ((dirtyFlags & 0x380L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getCheckStatus()
                    viewModelCheckStatus = viewModel.getCheckStatus();
                }
                updateLiveDataRegistration(7, viewModelCheckStatus);

                if (viewModelCheckStatus != null) {
                    // read viewModel.getCheckStatus().getValue()
                    viewModelCheckStatusGetValue = viewModelCheckStatus.getValue();
                }

                // read viewModel.getCheckStatus().getValue() != GpsVersionUpdateStatus.UPGRADING
                viewModelCheckStatusNotUpgrading = viewModelCheckStatusGetValue != GpsVersionUpdateStatus.UPGRADING;
                // read viewModel.getCheckStatus().getValue() != GpsVersionUpdateStatus.CHECKING
                viewModelCheckStatusNotChecking = viewModelCheckStatusGetValue != GpsVersionUpdateStatus.CHECKING;
                // Example: status CHECKING marks 0x1000; UPGRADING, null or any other status marks
                // 0x2000.
                if((dirtyFlags & 0x380L) != 0) {
                    if(viewModelCheckStatusNotChecking) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
            }
        }

        // When the current version is null or empty the text becomes "--"; otherwise the value is
        // shown as read.
        if ((dirtyFlags & 0x340L) != 0) {

            if (viewModelCurrentVersionIsEmpty) {
                viewModelCurrentVersionGetValue = "--";
            }
        }
        else {
            // When the group is not dirty the value is cleared, but setText below is skipped under
            // the same mask, so the view keeps its old text.
            viewModelCurrentVersionGetValue = null;
        }
        // Trace: CHECKING gives false directly; UPGRADING passes the first test but notUpgrading
        // is false; any other status, including null, gives true.
        if ((dirtyFlags & 0x380L) != 0) {
            // the button is only enabled while neither checking nor upgrading
            btnGpsVersionUpdateEnabled = (viewModelCheckStatusNotChecking) ? (viewModelCheckStatusNotUpgrading) : (false);
        }

        // A null status counts as neither checking nor upgrading, so the icon stays visible and
        // the button enabled; the adapters also receive the raw status, null included.
        if ((dirtyFlags & 0x380L) != 0) {

            com.solretro.module0077codetable.ui.gps.GpsVersionUpdateBindingAdapterKt.setCheckStatus(this.btnGpsVersionUpdate, viewModelCheckStatusGetValue);
            this.btnGpsVersionUpdate.setEnabled(btnGpsVersionUpdateEnabled);
            com.normevik.modulebase.base.BaseBindingAdaperKt.setViewVisible(this.mboundView2, viewModelCheckStatusNotUpgrading);
            com.callatro.navigation.lib.base.ViewBindingAdapterKt.setInVisible(this.mboundView5, viewModelCheckStatusNotUpgrading);
            com.solretro.module0077codetable.ui.gps.GpsVersionUpdateBindingAdapterKt.setShowProgressText(this.ocspvGpsVersionUpdate, viewModelCheckStatusGetValue);
            com.solretro.module0077codetable.ui.gps.GpsVersionUpdateBindingAdapterKt.setCheckStatusTips(this.tvGpsVersionUpgradeTips, viewModelCheckStatusGetValue);
        }
        // One-time setup: the wait-for-response row is always hidden, and the listener is attached
        // only once because it is the same object on every pass.
        if ((dirtyFlags & 0x200L) != 0) {

            com.normevik.modulebase.base.BaseBindingAdaperKt.setViewVisible(this.layoutGpsOtaWaitDeviceResponse, false);
            // No plain checked-change listener is installed; only the inverse listener, so user
            // toggles flow back into the view model.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchGpsOtaWaitDeviceResponse, (android.widget.CompoundButton.OnCheckedChangeListener)null, switchGpsOtaWaitDeviceResponseandroidCheckedAttrChanged);
            this.tbGpsVersionUpdate.setTbBgColor(tbGpsVersionUpdateViewModelLabelBackgroundColor);
            this.tbGpsVersionUpdate.setTbTitle(tbGpsVersionUpdateViewModelTitle);
        }
        // The row and its text change together, so a null or empty version both hides the row and
        // sets a null text.
        if ((dirtyFlags & 0x302L) != 0) {

            com.normevik.modulebase.base.BaseBindingAdaperKt.setViewVisible(this.layoutNewVersion, viewModelNewVersionNotEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNewVersionCode, viewModelNewVersionGetValue);
        }
        // Only the icon image depends on the device; its visibility is handled in the check-status
        // group.
        if ((dirtyFlags & 0x304L) != 0) {

            com.solretro.module0077codetable.ui.gps.GpsVersionUpdateBindingAdapterKt.setDeviceIconRes(this.mboundView2, viewModelDeviceGetValue);
        }
        // Receives the unboxed value, 0 when the progress LiveData or its value is null.
        if ((dirtyFlags & 0x301L) != 0) {

            com.solretro.module0077codetable.ui.gps.GpsVersionUpdateBindingAdapterKt.setCheckProgress(this.ocspvGpsVersionUpdate, viewModelProgressSafeUnbox);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            // Applies the unboxed flag, which is false when the LiveData or its value is null.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchGpsOtaWaitDeviceResponse, viewModelGpsOtaWaitDeviceResponseSafeUnbox);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCurrentVersionCode, viewModelCurrentVersionGetValue);
        }
        // Same rule as the new-version row: a null or empty release note hides the view and sets
        // its text to that value.
        if ((dirtyFlags & 0x308L) != 0) {

            com.normevik.modulebase.base.BaseBindingAdaperKt.setViewVisible(this.tvNewVersionContent, viewModelNewVersionContentNotEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNewVersionContent, viewModelNewVersionContentGetValue);
        }
        // batch finished
        executeBindingsOn(tbGpsVersionUpdate);
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel.progress
        flag 1 (0x2L): viewModel.newVersion
        flag 2 (0x4L): viewModel.device
        flag 3 (0x8L): viewModel.newVersionContent
        flag 4 (0x10L): viewModel.gpsOtaWaitDeviceResponse
        flag 5 (0x20L): tbGpsVersionUpdate
        flag 6 (0x40L): viewModel.currentVersion
        flag 7 (0x80L): viewModel.checkStatus
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): invalidate all
    flag mapping end*/
}
