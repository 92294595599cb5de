/*
 * Keeps the device-settings screen's views in step with a DeviceSettingsViewModel whose state is
 * held in MutableLiveData fields. The constructor collects views from the inflated layout by slot
 * index, then calls invalidateAll to mark a full pass. After that, setViewModel, LiveData change
 * callbacks routed through onFieldChange, and invalidateAll each set bits in mDirtyFlags and
 * request a rebind. executeBindings takes and clears those bits under the object lock and rereads
 * only the LiveData whose bits are set, moving observers as it goes. It then pushes the values
 * into views through binding adapters and finishes by running the included toolbar binding. The
 * keep-screen-on switch is two-way: its inverse listener writes the user's toggle back into the
 * view model.
 */
package com.solretro.module0077codetable.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.solretro.module0077codetable.BR;

/**
 * Binds one variable, the view model, and observes 33 fields with local ids 0–32. That is 32
 * LiveData fields plus the included toolbar binding at id 11. Two more dirty bits sit above those
 * ids: bit 33 marks a new view model and bit 34 marks a full pass. LiveData changes reach the
 * views only while a lifecycle owner is set through setLifecycleOwner.
 */
public class Module0077ActivityDeviceSettingsBindingImpl extends Module0077ActivityDeviceSettingsBinding  {

    /**
     * Describes the single include, the toolbar_base layout, whose binding lands in bindings[44].
     * The 77 passed below is the size of the bindings array, so valid slots run from 0 to 76.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots 45–76 for views that have no binding tag and are found by id
     * alone. mapBindings uses this table so that those views also get a slot in the array the
     * constructor reads.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(77);
        // The leading 0 says the include sits inside the view at slot 0, the root layout. The
        // three arrays are parallel, one entry per include: the include's tag name, its target
        // slot 44, and its layout resource.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_base"},
            new int[] {44},
            new int[] {com.normevik.modulebase.R.layout.toolbar_base});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers start right after the include's slot 44 and end at 76, the last index the
        // 77-entry array can hold. Adding another id-only view would need a new slot here and a
        // larger count in both this table and the IncludedLayouts size.
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.view_top, 45);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.iv_table_watch, 46);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.tv_name, 47);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.tv_mac, 48);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.iv_device_setting_arrow, 49);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.v_mac, 50);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.tv_firmware_update, 51);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.v_firmware_update, 52);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.tv_battery_manage, 53);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.divider_find_device, 54);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.tv_key_sound, 55);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.cl_auto_sync_record, 56);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.tv_auto_sync_record, 57);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.v_auto_sync_record, 58);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.cl_data_handle, 59);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.tv_data_handle, 60);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.v_data_handle, 61);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.tv_auto_pause_speed, 62);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.tv_auto_pause_speed_tips, 63);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.iv_auto_pause_speed, 64);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.v_keep_screen_on, 65);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.v_backlight_padding, 66);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.v_backlight, 67);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.tv_auto_lap, 68);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.v_auto_lap, 69);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.tv_startup_positioning, 70);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.tv_startup_positioning_tips, 71);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.tv_auto_shutdown, 72);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.v_auto_shutdown, 73);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.tv_device_log, 74);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.v_device_log, 75);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.tv_delete_device, 76);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Slots 0–2 are held in this class rather than passed to the superclass. The root and content
     * layouts only have their binding tags cleared in the constructor.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    /**
     * Its visibility follows the view model's hasNewVersion value (dirty bit 15), applied through
     * setViewVisible in executeBindings.
     */
    @NonNull
    private final com.noober.background.view.BLView blockView;
    // listeners
    private InverseBindingListener keepScreenOnCheckedListener = new InverseBindingListener() {
        // Write-back half of the keep-screen-on switch. When the switch's checked state changes,
        // this copies isChecked() into viewModel.getKeepScreenOnSwitch(). It is installed on the
        // switch only during a full pass, through setListeners in executeBindings.
        @Override
        public void onChange() {
            // Inverse of viewModel.getKeepScreenOnSwitch().getValue()
            boolean keepScreenOnSwitchViewModelGetKeepScreenOnSwitchValue = swKeepScreenOn.isChecked();
            // viewModel
            com.solretro.module0077codetable.ui.deviceSettings.DeviceSettingsViewModel viewModel = mViewModel;
            // viewModel.getKeepScreenOnSwitch()
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelKeepScreenOnSwitch = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getKeepScreenOnSwitch() != null
            boolean viewModelKeepScreenOnSwitchJavaLangObjectNull = false;

            // The view model is read once into a local, so the null check and the getter call use
            // the same instance. With no view model bound, the user's toggle is dropped and
            // nothing is written.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelKeepScreenOnSwitch = viewModel.getKeepScreenOnSwitch();

                viewModelKeepScreenOnSwitchJavaLangObjectNull = (viewModelKeepScreenOnSwitch) != (null);
                // If the getter returns null, the toggle is dropped too. The switch keeps its new
                // visual state, but the view model is not updated.
                if (viewModelKeepScreenOnSwitchJavaLangObjectNull) {

                    // LiveData.setValue must run on the main thread, which holds here because the
                    // switch's listener fires there. The change sets dirty bit 30, and the next
                    // pass calls setChecked with the same value. That call leaves the switch
                    // untouched when it already matches, so the round trip stops after one pass.
                    viewModelKeepScreenOnSwitch.setValue(((boolean) (keepScreenOnSwitchViewModelGetKeepScreenOnSwitchValue)));
                }
            }
        }
    };

    /**
     * One bit per source of change. Bits 0–32 match the local ids in onFieldChange (bit 11 is the
     * toolbar), bit 33 is a new view model and bit 34 is a full pass. The all-ones start value is
     * overwritten by invalidateAll in the constructor, leaving only bit 34 set. The field is read
     * and written only inside synchronized(this).
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Entry point used when the layout is inflated. mapBindings walks the root view and fills a
     * 77-slot array, using sIncludes and sViewsWithIds; the private constructor then reads that
     * array by index.
     */
    public Module0077ActivityDeviceSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 77, sIncludes, sViewsWithIds));
    }
    /**
     * Every index below must agree with the slot numbers fixed by the layout's binding tags and
     * the two static tables. A mismatch shows up as a ClassCastException at a cast or as a null
     * view.
     */
    private Module0077ActivityDeviceSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 33 is the number of locally observed fields, ids 0–32. It bounds the ids used in
        // updateLiveDataRegistration and handled in onFieldChange. The arguments that follow are
        // positional and must follow the superclass constructor's parameter order exactly.
        super(bindingComponent, root, 33
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[56]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[59]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            , (android.view.View) bindings[54]
            , (android.widget.ImageView) bindings[64]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.ImageView) bindings[46]
            , (com.solretro.module0077codetable.view.DottedSeekBar) bindings[30]
            , (com.solretro.module0077codetable.view.DottedSeekBar) bindings[33]
            , (android.widget.Switch) bindings[20]
            , (android.widget.Switch) bindings[22]
            , (android.widget.Switch) bindings[27]
            , (android.widget.Switch) bindings[12]
            , (android.widget.Switch) bindings[39]
            , (com.normevik.modulebase.databinding.ToolbarBaseBinding) bindings[44]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[68]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[63]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[72]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[76]
            , (android.widget.TextView) bindings[74]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[70]
            , (android.widget.TextView) bindings[71]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[42]
            , (android.view.View) bindings[69]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[73]
            , (android.view.View) bindings[36]
            , (android.view.View) bindings[58]
            , (android.view.View) bindings[67]
            , (android.view.View) bindings[66]
            , (android.view.View) bindings[61]
            , (android.view.View) bindings[75]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[52]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[65]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[50]
            , (android.view.View) bindings[40]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[45]
            );
        // Views that carry binding expressions were found through a tag that mapBindings reads.
        // Clearing the tag after lookup leaves the view's tag free for other use.
        this.clAutoPauseSpeed.setTag(null);
        this.clStartupPositioning.setTag(null);
        // The root, content layout and block view come from slots 0, 1 and 2 and are kept in this
        // class's own fields. Their tags are cleared in the same way.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.blockView = (com.noober.background.view.BLView) bindings[2];
        this.blockView.setTag(null);
        this.sbDaytimeBacklight.setTag(null);
        this.sbNightBacklight.setTag(null);
        this.swAutoSyncRecord.setTag(null);
        this.swDataHandle.setTag(null);
        this.swKeepScreenOn.setTag(null);
        this.swKeySound.setTag(null);
        this.swStartupPositioning.setTag(null);
        // The toolbar is an included binding, not a view, so there is no tag to clear. Registering
        // it as contained makes its rebind requests go through this binding, which sees them as
        // local id 11.
        setContainedBinding(this.tbTitle);
        this.tvAltitudeCalibration.setTag(null);
        this.tvAutoPageTurning.setTag(null);
        this.tvAutoPauseSpeedValue.setTag(null);
        this.tvAutoShutdownValue.setTag(null);
        this.tvAutoStartRide.setTag(null);
        this.tvAutoStartRideValue.setTag(null);
        this.tvDataHandleTips.setTag(null);
        this.tvDaytimeBacklight.setTag(null);
        this.tvDaytimeBacklightValue.setTag(null);
        this.tvFallWarning.setTag(null);
        this.tvFallWarningValue.setTag(null);
        this.tvFindDevice.setTag(null);
        this.tvGpsSettings.setTag(null);
        this.tvGpsSettingsValue.setTag(null);
        this.tvGpsVersionUpdate.setTag(null);
        this.tvKeepScreenOn.setTag(null);
        this.tvMessageNotification.setTag(null);
        this.tvMessageNotificationValue.setTag(null);
        this.tvNightBacklight.setTag(null);
        this.tvNightBacklightValue.setTag(null);
        this.tvWarningSound.setTag(null);
        this.tvWarningSoundValue.setTag(null);
        this.vAltitudeCalibration.setTag(null);
        this.vAutoPauseSpeed.setTag(null);
        this.vAutoStartRide.setTag(null);
        this.vFallWarning.setTag(null);
        this.vFindDevice.setTag(null);
        this.vGpsSettings.setTag(null);
        this.vGpsVersionUpdate.setTag(null);
        this.vKeySound.setTag(null);
        this.vStartupPositioning.setTag(null);
        this.vWarningSound.setTag(null);
        // Links this binding to the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Called last, after every view field is assigned, because the pass it schedules touches
        // all of them.
        invalidateAll();
    }

    /**
     * Replaces the dirty word rather than OR-ing into it, leaving bit 34 alone. Every read mask in
     * executeBindings includes bit 34, so the next pass rereads every LiveData. It also runs the
     * steps tied only to bit 34: listener setup, toolbar background and key-sound switch
     * visibility. The toolbar binding is invalidated as well, then a single rebind is requested.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400000000L;
        }
        tbTitle.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if any of this binding's dirty bits are set or if the toolbar has work
     * of its own. The lock is released before the toolbar is asked, so the two bindings are never
     * locked together here.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (tbTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only BR.viewModel; any other id returns false and changes nothing. An object of the
     * wrong type for viewModel fails at the cast with ClassCastException. Null is accepted and
     * unbinds the view model.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.solretro.module0077codetable.ui.deviceSettings.DeviceSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 33 is in every read mask, so a new or null view model makes the next pass reread every
     * LiveData and move each observer to the new instances. With null, each registration is
     * dropped and the views get the default values false, 0 or null.
     */
    @Override
    public void setViewModel(@Nullable com.solretro.module0077codetable.ui.deviceSettings.DeviceSettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200000000L;
        }
        // Notifies property observers of this binding that viewModel changed, then schedules the
        // rebind pass.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * The owner is forwarded to the toolbar so the included binding observes its own LiveData
     * under the same lifecycle. Without an owner, LiveData changes in either binding do not
     * trigger rebinds.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        tbTitle.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes a change in observed field localFieldId to the handler that sets the matching dirty
     * bit. The returned true asks for a rebind; unknown ids fall through and return false. Ids are
     * the ones given to updateLiveDataRegistration, so each handler's bit equals its id. Example:
     * autoShutdownTime is registered as id 24, so its change lands in case 24 and sets 0x1000000.
     * The next pass then enters only the blocks whose mask holds that bit and ends in
     * setAutoShutdownTime.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAlertSoundSupported((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelDaytimeBacklightValue((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelFindDeviceSupported((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelAutoStartRide((androidx.lifecycle.MutableLiveData<com.callatro.businesslib.codeTable.ble.ElinkAutoStartRide>) object, fieldId);
            case 4 :
                return onChangeViewModelCurrentMode((androidx.lifecycle.MutableLiveData<com.solretro.module0077codetable.ui.deviceSettings.GpsSupportMode>) object, fieldId);
            case 5 :
                return onChangeViewModelFallAlertSupported((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelKeepScreenOnSupported((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelIsBetaVersion((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelAutoPageTurningSupported((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelStartupPositioning((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeViewModelSupportGpsOTA((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeTbTitle((com.normevik.modulebase.databinding.ToolbarBaseBinding) object, fieldId);
            case 12 :
                return onChangeViewModelMsgNotificationSupported((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 13 :
                return onChangeViewModelAutoSyncRecordSwitch((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 14 :
                return onChangeViewModelAutoPauseSupported((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 15 :
                return onChangeViewModelHasNewVersion((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 16 :
                return onChangeViewModelAutoPauseSwitch((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 17 :
                return onChangeViewModelSupportAltitudeCalibration((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 18 :
                return onChangeViewModelFallAlertSwitch((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 19 :
                return onChangeViewModelNightBacklightValue((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 20 :
                return onChangeViewModelKeySoundSupported((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 21 :
                return onChangeViewModelIsImperial((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 22 :
                return onChangeViewModelAutoStartRideSupported((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 23 :
                return onChangeViewModelSoundAlertSwitch((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 24 :
                return onChangeViewModelAutoShutdownTime((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 25 :
                return onChangeViewModelAutoPauseSpeed((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 26 :
                return onChangeViewModelAutoPauseSpeedUnit((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 27 :
                return onChangeViewModelKeySoundSwitch((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 28 :
                return onChangeViewModelGpsInfoSupported((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 29 :
                return onChangeViewModelMessageSwitch((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 30 :
                return onChangeViewModelKeepScreenOnSwitch((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 31 :
                return onChangeViewModelIsConnected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 32 :
                return onChangeViewModelAutoDeleteRecordSwitch((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 0 (0x1) belongs to alertSoundSupported. Only fieldId BR._all, the id a LiveData change
     * reports, sets the bit; any other fieldId returns false and causes no rebind. The next pass
     * updates the visibility of tvWarningSound, tvWarningSoundValue and vWarningSound.
     */
    private boolean onChangeViewModelAlertSoundSupported(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelAlertSoundSupported, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 1 (0x2), daytime backlight value. The next pass rebuilds the percent text of
     * tvDaytimeBacklightValue and calls setBacklightValue on sbDaytimeBacklight. The connection
     * state is reread too, because the isConnected read mask 0x680080002 includes bit 1.
     */
    private boolean onChangeViewModelDaytimeBacklightValue(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDaytimeBacklightValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 2 (0x4). The next pass shows or hides tvFindDevice and vFindDevice from the boxed
     * Boolean value.
     */
    private boolean onChangeViewModelFindDeviceSupported(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelFindDeviceSupported, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 3 (0x8). autoStartRide shares its read block (mask 0x600200008) with isImperial. So
     * whichever of the two changes, tvAutoStartRideValue is rebuilt from both current values.
     */
    private boolean onChangeViewModelAutoStartRide(androidx.lifecycle.MutableLiveData<com.callatro.businesslib.codeTable.ble.ElinkAutoStartRide> ViewModelAutoStartRide, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 4 (0x10). The next pass rereads the GPS mode and its getTitle() int for
     * tvGpsSettingsValue. A null mode leaves that int at 0.
     */
    private boolean onChangeViewModelCurrentMode(androidx.lifecycle.MutableLiveData<com.solretro.module0077codetable.ui.deviceSettings.GpsSupportMode> ViewModelCurrentMode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 5 (0x20). Controls only whether the three fall-warning views are visible. Their on/off
     * text comes from the separate fallAlertSwitch bit 18.
     */
    private boolean onChangeViewModelFallAlertSupported(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelFallAlertSupported, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 6 (0x40). The next pass sets the visibility of four views from this one flag: the
     * keep-screen-on switch, its label, and both backlight labels.
     */
    private boolean onChangeViewModelKeepScreenOnSupported(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelKeepScreenOnSupported, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 7 (0x80), isBetaVersion. Its value drives the visibility of clStartupPositioning and
     * vStartupPositioning.
     */
    private boolean onChangeViewModelIsBetaVersion(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsBetaVersion, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 8 (0x100). The value is unboxed before it reaches setViewVisible for tvAutoPageTurning,
     * so a null value is passed as false.
     */
    private boolean onChangeViewModelAutoPageTurningSupported(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelAutoPageTurningSupported, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 9 (0x200). The next pass sets the checked state of swStartupPositioning; a null value
     * unboxes to false.
     */
    private boolean onChangeViewModelStartupPositioning(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelStartupPositioning, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 10 (0x400). The next pass updates the visibility of tvGpsVersionUpdate and
     * vGpsVersionUpdate.
     */
    private boolean onChangeViewModelSupportGpsOTA(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSupportGpsOTA, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 11 (0x800), the toolbar binding. It is the one bit left out of the 0x7fffff7ff read mask
     * and tested by no apply block. The pass it triggers reaches the toolbar only through
     * executeBindingsOn at the end.
     */
    private boolean onChangeTbTitle(com.normevik.modulebase.databinding.ToolbarBaseBinding TbTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 12 (0x1000). The next pass updates the visibility of tvMessageNotification and
     * tvMessageNotificationValue.
     */
    private boolean onChangeViewModelMsgNotificationSupported(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelMsgNotificationSupported, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 13 (0x2000). The next pass sets the checked state of swAutoSyncRecord; a null value
     * unboxes to false.
     */
    private boolean onChangeViewModelAutoSyncRecordSwitch(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelAutoSyncRecordSwitch, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 14 (0x4000). The next pass shows or hides clAutoPauseSpeed and vAutoPauseSpeed.
     */
    private boolean onChangeViewModelAutoPauseSupported(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelAutoPauseSupported, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 15 (0x8000). The unboxed value drives the visibility of blockView.
     */
    private boolean onChangeViewModelHasNewVersion(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelHasNewVersion, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 16 (0x10000). One of three bits sharing read mask 0x606010000 with bits 25 and 26. A
     * change in any one of them rereads all three and rebuilds tvAutoPauseSpeedValue.
     */
    private boolean onChangeViewModelAutoPauseSwitch(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelAutoPauseSwitch, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 17 (0x20000). The next pass updates the visibility of tvAltitudeCalibration and
     * vAltitudeCalibration.
     */
    private boolean onChangeViewModelSupportAltitudeCalibration(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSupportAltitudeCalibration, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 18 (0x40000). The next pass passes the unboxed state to setDeviceSwitchState on
     * tvFallWarningValue.
     */
    private boolean onChangeViewModelFallAlertSwitch(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelFallAlertSwitch, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 19 (0x80000), night backlight value; it mirrors bit 1. The next pass rebuilds the text
     * of tvNightBacklightValue and calls setBacklightValue on sbNightBacklight. The connection
     * state is reread as well, because 0x680080002 includes bit 19.
     */
    private boolean onChangeViewModelNightBacklightValue(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelNightBacklightValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 20 (0x100000). Only vKeySound's visibility follows this flag. swKeySound is hidden on
     * every full pass regardless of its value.
     */
    private boolean onChangeViewModelKeySoundSupported(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelKeySoundSupported, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 21 (0x200000). It is read in the same block as autoStartRide and affects only the text
     * of tvAutoStartRideValue.
     */
    private boolean onChangeViewModelIsImperial(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsImperial, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 22 (0x400000). One unboxed flag sets the visibility of tvAutoStartRide,
     * tvAutoStartRideValue and vAutoStartRide.
     */
    private boolean onChangeViewModelAutoStartRideSupported(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelAutoStartRideSupported, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 23 (0x800000). The next pass passes the unboxed state to setDeviceSwitchState on
     * tvWarningSoundValue.
     */
    private boolean onChangeViewModelSoundAlertSwitch(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSoundAlertSwitch, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 24 (0x1000000). The Integer is unboxed, so a null value reaches setAutoShutdownTime as
     * 0.
     */
    private boolean onChangeViewModelAutoShutdownTime(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelAutoShutdownTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 25 (0x2000000). The speed string is passed to setAutoPauseSpeed unboxed and possibly
     * null, together with the unit string and the switch state.
     */
    private boolean onChangeViewModelAutoPauseSpeed(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAutoPauseSpeed, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 26 (0x4000000). The unit string is reread together with the speed and the switch,
     * through the shared mask.
     */
    private boolean onChangeViewModelAutoPauseSpeedUnit(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAutoPauseSpeedUnit, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 27 (0x8000000). The next pass sets the checked state of swKeySound.
     */
    private boolean onChangeViewModelKeySoundSwitch(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelKeySoundSwitch, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 28 (0x10000000). The next pass updates the visibility of tvGpsSettings,
     * tvGpsSettingsValue and vGpsSettings.
     */
    private boolean onChangeViewModelGpsInfoSupported(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelGpsInfoSupported, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 29 (0x20000000). The next pass passes the unboxed state to setDeviceSwitchState on
     * tvMessageNotificationValue.
     */
    private boolean onChangeViewModelMessageSwitch(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelMessageSwitch, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 30 (0x40000000). It is also set when the inverse listener writes the user's toggle into
     * this LiveData. The next pass then sets swKeepScreenOn to the same value.
     */
    private boolean onChangeViewModelKeepScreenOnSwitch(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelKeepScreenOnSwitch, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 31 (0x80000000). The read masks 0x680000002 and 0x680080000 include it, so both
     * backlight values are reread and setBacklightValue runs on both seekbars. The percent texts
     * stay untouched because their masks, 0x600000002 and 0x600080000, leave out bit 31.
     */
    private boolean onChangeViewModelIsConnected(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsConnected, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 32 (0x100000000) lies above 32 bits, which is why the long type is needed. The next pass
     * updates swDataHandle's checked state and the text of tvDataHandleTips.
     */
    private boolean onChangeViewModelAutoDeleteRecordSwitch(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelAutoDeleteRecordSwitch, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one pass in three steps. It first snapshots and clears the dirty word under the lock. A
     * read phase then rereads each LiveData whose bit is set, and an apply phase writes the views.
     * Each apply block repeats its read block's mask, so a view is touched only when an input it
     * depends on was read in this pass. The pass writes views, so it runs on the UI thread.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and zeroed in one locked step. A change that arrives mid-pass
        // therefore sets fresh bits for a later pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass uses the same view model, even if setViewModel
        // runs meanwhile. When the view model is null, every LiveData local below stays null.
        com.solretro.module0077codetable.ui.deviceSettings.DeviceSettingsViewModel viewModel = mViewModel;
        // The locals start at null, false or 0. A read block that is skipped leaves its locals at
        // these defaults, which are never used, because the apply step for the same value is
        // guarded by the same mask.
        java.lang.Boolean viewModelAlertSoundSupportedGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelAlertSoundSupported = null;
        com.callatro.businesslib.codeTable.ble.ElinkAutoStartRide viewModelAutoStartRideGetValue = null;
        androidx.lifecycle.MutableLiveData<com.callatro.businesslib.codeTable.ble.ElinkAutoStartRide> viewModelAutoStartRide = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsImperial = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsImperialGetValue = false;
        java.lang.Boolean viewModelFindDeviceSupportedGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelFindDeviceSupported = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelDaytimeBacklightValue = null;
        java.lang.Integer viewModelDaytimeBacklightValueGetValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelDaytimeBacklightValue = 0;
        java.lang.String viewModelDaytimeBacklightValueGetValueInt = null;
        java.lang.Boolean viewModelFallAlertSupportedGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelFallAlertSupported = null;
        java.lang.Boolean viewModelKeepScreenOnSupportedGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelKeepScreenOnSupported = null;
        androidx.lifecycle.MutableLiveData<com.solretro.module0077codetable.ui.deviceSettings.GpsSupportMode> viewModelCurrentMode = null;
        com.solretro.module0077codetable.ui.deviceSettings.GpsSupportMode viewModelCurrentModeGetValue = null;
        int viewModelCurrentModeGetValueGetTitleInt = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsBetaVersion = null;
        java.lang.Boolean viewModelIsBetaVersionGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelAutoPageTurningSupported = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelAutoPageTurningSupportedGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelStartupPositioning = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelStartupPositioningGetValue = false;
        java.lang.Boolean viewModelSupportGpsOTAGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelSupportGpsOTA = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelMsgNotificationSupported = null;
        java.lang.Boolean viewModelMsgNotificationSupportedGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelAutoSyncRecordSwitch = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelAutoSyncRecordSwitchGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelAutoPauseSupported = null;
        java.lang.Boolean viewModelAutoPauseSupportedGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelHasNewVersion = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelHasNewVersionGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelAutoPauseSwitch = null;
        java.lang.Boolean viewModelAutoPauseSwitchGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelAutoPauseSwitchGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAutoPauseSpeed = null;
        java.lang.String viewModelAutoPauseSpeedGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAutoPauseSpeedUnit = null;
        java.lang.String viewModelAutoPauseSpeedUnitGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelSupportAltitudeCalibration = null;
        java.lang.Boolean viewModelSupportAltitudeCalibrationGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelFallAlertSwitch = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelFallAlertSwitchGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelNightBacklightValue = null;
        java.lang.Integer viewModelNightBacklightValueGetValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelBacklightValue = 0;
        java.lang.String viewModelNightBacklightValueGetValueInt = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelKeySoundSupported = null;
        java.lang.Boolean viewModelKeySoundSupportedGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelAutoStartRideSupported = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelAutoStartRideSupportedGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelSoundAlertSwitch = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelSoundAlertSwitchGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelShutdownTime = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelShutdownTimeGetValue = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelKeySoundSwitch = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelKeySoundSwitchGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelGpsInfoSupported = null;
        java.lang.Boolean viewModelGpsInfoSupportedGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelMessageSwitch = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelMessageSwitchGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelKeepScreenOnSwitch = null;
        java.lang.Boolean viewModelKeepScreenOnSwitchGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelKeepScreenOnSwitchGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsConnected = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsConnectedGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelAutoDeleteRecordSwitch = null;
        java.lang.Boolean viewModelAutoDeleteRecordSwitchGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelAutoDeleteRecordSwitchGetValue = false;
        // resource id of the toolbar background, only set on a full rebind
        int colorPublicWhite = 0;

        if ((dirtyFlags & 0x400000000L) != 0) {
            // Set only on a full pass. The apply block at bit 34 is the only reader, so it always
            // receives this resource id and never the 0 default.
            colorPublicWhite = com.normevik.modulebase.R.color.public_white;
        }

        // 0x7fffff7ff covers bits 0–34 except bit 11. A pass started only by the toolbar therefore
        // skips the whole read phase.
        if ((dirtyFlags & 0x7fffff7ffL) != 0) {

            // Every read mask includes 0x600000000 (bits 33 and 34). A new view model or a full
            // pass therefore enters every read block.
            if ((dirtyFlags & 0x600000001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getAlertSoundSupported()
                        viewModelAlertSoundSupported = viewModel.getAlertSoundSupported();
                    }
                    // Called even when the LiveData is null. The registration at id 0 is replaced
                    // or dropped, so the LiveData of a previous view model stops triggering this
                    // binding.
                    updateLiveDataRegistration(0, viewModelAlertSoundSupported);

                    if (viewModelAlertSoundSupported != null) {
                        // read viewModel.getAlertSoundSupported().getValue()
                        viewModelAlertSoundSupportedGetValue = viewModelAlertSoundSupported.getValue();
                    }
            }
            // 0x680000002 is bit 1 plus isConnected's bit 31. The seekbar needs a fresh daytime
            // value whenever the connection state changes, even if the value itself did not
            // change.
            if ((dirtyFlags & 0x680000002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getDaytimeBacklightValue()
                        viewModelDaytimeBacklightValue = viewModel.getDaytimeBacklightValue();
                    }
                    updateLiveDataRegistration(1, viewModelDaytimeBacklightValue);

                    if (viewModelDaytimeBacklightValue != null) {
                        // read viewModel.getDaytimeBacklightValue().getValue()
                        viewModelDaytimeBacklightValueGetValue = viewModelDaytimeBacklightValue.getValue();
                    }

                    // read safeUnbox(viewModel.getDaytimeBacklightValue().getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelDaytimeBacklightValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDaytimeBacklightValueGetValue);
                // The inner mask leaves out bit 31. Example: a connection-only change makes
                // dirtyFlags 0x80000000, which enters the outer block because 0x680000002 &
                // 0x80000000 is not 0. It skips this string, because 0x600000002 & 0x80000000 is
                // 0, and the matching setText block is skipped too.
                if((dirtyFlags & 0x600000002L) != 0) {
                    // read (viewModel.getDaytimeBacklightValue().getValue()) + ("%")
                    viewModelDaytimeBacklightValueGetValueInt = (viewModelDaytimeBacklightValueGetValue) + ("%");
                }
            }
            if ((dirtyFlags & 0x600000004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getFindDeviceSupported()
                        viewModelFindDeviceSupported = viewModel.getFindDeviceSupported();
                    }
                    updateLiveDataRegistration(2, viewModelFindDeviceSupported);

                    if (viewModelFindDeviceSupported != null) {
                        // read viewModel.getFindDeviceSupported().getValue()
                        viewModelFindDeviceSupportedGetValue = viewModelFindDeviceSupported.getValue();
                    }
            }
            // autoStartRide (bit 3) and isImperial (bit 21) are read together because
            // setAutoStartRide takes both values. A change in either one rebuilds the text.
            if ((dirtyFlags & 0x600200008L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getAutoStartRide()
                        viewModelAutoStartRide = viewModel.getAutoStartRide();
                        // read viewModel.isImperial()
                        viewModelIsImperial = viewModel.isImperial();
                    }
                    // Ids 3 and 21 are both re-registered here, so each keeps its observer
                    // whichever bit opened the block.
                    updateLiveDataRegistration(3, viewModelAutoStartRide);
                    updateLiveDataRegistration(21, viewModelIsImperial);

                    if (viewModelAutoStartRide != null) {
                        // read viewModel.getAutoStartRide().getValue()
                        viewModelAutoStartRideGetValue = viewModelAutoStartRide.getValue();
                    }

                    // read safeUnbox(viewModel.isImperial().getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsImperialGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsImperial != null ? viewModelIsImperial.getValue() : null);
            }
            if ((dirtyFlags & 0x600000010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getCurrentMode()
                        viewModelCurrentMode = viewModel.getCurrentMode();
                    }
                    updateLiveDataRegistration(4, viewModelCurrentMode);

                    if (viewModelCurrentMode != null) {
                        // read viewModel.getCurrentMode().getValue()
                        viewModelCurrentModeGetValue = viewModelCurrentMode.getValue();
                    }

                    // The title is an int read from the mode object. With no mode, it stays 0 and
                    // is still passed to setGpsModeName.
                    if (viewModelCurrentModeGetValue != null) {
                        // read viewModel.getCurrentMode().getValue().getTitle()
                        viewModelCurrentModeGetValueGetTitleInt = viewModelCurrentModeGetValue.getTitle();
                    }
            }
            if ((dirtyFlags & 0x600000020L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getFallAlertSupported()
                        viewModelFallAlertSupported = viewModel.getFallAlertSupported();
                    }
                    updateLiveDataRegistration(5, viewModelFallAlertSupported);

                    if (viewModelFallAlertSupported != null) {
                        // read viewModel.getFallAlertSupported().getValue()
                        viewModelFallAlertSupportedGetValue = viewModelFallAlertSupported.getValue();
                    }
            }
            if ((dirtyFlags & 0x600000040L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getKeepScreenOnSupported()
                        viewModelKeepScreenOnSupported = viewModel.getKeepScreenOnSupported();
                    }
                    updateLiveDataRegistration(6, viewModelKeepScreenOnSupported);

                    if (viewModelKeepScreenOnSupported != null) {
                        // read viewModel.getKeepScreenOnSupported().getValue()
                        viewModelKeepScreenOnSupportedGetValue = viewModelKeepScreenOnSupported.getValue();
                    }
            }
            if ((dirtyFlags & 0x600000080L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isBetaVersion()
                        viewModelIsBetaVersion = viewModel.isBetaVersion();
                    }
                    updateLiveDataRegistration(7, viewModelIsBetaVersion);

                    if (viewModelIsBetaVersion != null) {
                        // read viewModel.isBetaVersion().getValue()
                        viewModelIsBetaVersionGetValue = viewModelIsBetaVersion.getValue();
                    }
            }
            // This block and several below unbox the value directly with safeUnbox, which turns a
            // null LiveData or a null value into false.
            if ((dirtyFlags & 0x600000100L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getAutoPageTurningSupported()
                        viewModelAutoPageTurningSupported = viewModel.getAutoPageTurningSupported();
                    }
                    updateLiveDataRegistration(8, viewModelAutoPageTurningSupported);

                    // read safeUnbox(viewModel.getAutoPageTurningSupported().getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelAutoPageTurningSupportedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAutoPageTurningSupported != null ? viewModelAutoPageTurningSupported.getValue() : null);
            }
            if ((dirtyFlags & 0x600000200L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getStartupPositioning()
                        viewModelStartupPositioning = viewModel.getStartupPositioning();
                    }
                    updateLiveDataRegistration(9, viewModelStartupPositioning);

                    // read safeUnbox(viewModel.getStartupPositioning().getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelStartupPositioningGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelStartupPositioning != null ? viewModelStartupPositioning.getValue() : null);
            }
            if ((dirtyFlags & 0x600000400L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getSupportGpsOTA()
                        viewModelSupportGpsOTA = viewModel.getSupportGpsOTA();
                    }
                    updateLiveDataRegistration(10, viewModelSupportGpsOTA);

                    if (viewModelSupportGpsOTA != null) {
                        // read viewModel.getSupportGpsOTA().getValue()
                        viewModelSupportGpsOTAGetValue = viewModelSupportGpsOTA.getValue();
                    }
            }
            if ((dirtyFlags & 0x600001000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getMsgNotificationSupported()
                        viewModelMsgNotificationSupported = viewModel.getMsgNotificationSupported();
                    }
                    updateLiveDataRegistration(12, viewModelMsgNotificationSupported);

                    if (viewModelMsgNotificationSupported != null) {
                        // read viewModel.getMsgNotificationSupported().getValue()
                        viewModelMsgNotificationSupportedGetValue = viewModelMsgNotificationSupported.getValue();
                    }
            }
            if ((dirtyFlags & 0x600002000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getAutoSyncRecordSwitch()
                        viewModelAutoSyncRecordSwitch = viewModel.getAutoSyncRecordSwitch();
                    }
                    updateLiveDataRegistration(13, viewModelAutoSyncRecordSwitch);

                    // read safeUnbox(viewModel.getAutoSyncRecordSwitch().getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelAutoSyncRecordSwitchGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAutoSyncRecordSwitch != null ? viewModelAutoSyncRecordSwitch.getValue() : null);
            }
            if ((dirtyFlags & 0x600004000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getAutoPauseSupported()
                        viewModelAutoPauseSupported = viewModel.getAutoPauseSupported();
                    }
                    updateLiveDataRegistration(14, viewModelAutoPauseSupported);

                    if (viewModelAutoPauseSupported != null) {
                        // read viewModel.getAutoPauseSupported().getValue()
                        viewModelAutoPauseSupportedGetValue = viewModelAutoPauseSupported.getValue();
                    }
            }
            if ((dirtyFlags & 0x600008000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getHasNewVersion()
                        viewModelHasNewVersion = viewModel.getHasNewVersion();
                    }
                    updateLiveDataRegistration(15, viewModelHasNewVersion);

                    // read safeUnbox(viewModel.getHasNewVersion().getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelHasNewVersionGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasNewVersion != null ? viewModelHasNewVersion.getValue() : null);
            }
            // Speed (bit 25), unit (bit 26) and switch (bit 16) share one block because
            // setAutoPauseSpeed takes all three. Example: a unit-only change gives 0x4000000,
            // which matches 0x606010000, so all three are reread.
            if ((dirtyFlags & 0x606010000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getAutoPauseSwitch()
                        viewModelAutoPauseSwitch = viewModel.getAutoPauseSwitch();
                        // read viewModel.getAutoPauseSpeed()
                        viewModelAutoPauseSpeed = viewModel.getAutoPauseSpeed();
                        // read viewModel.getAutoPauseSpeedUnit()
                        viewModelAutoPauseSpeedUnit = viewModel.getAutoPauseSpeedUnit();
                    }
                    // All three ids are re-registered on every entry, so none of them loses its
                    // observer when only one of the bits was set.
                    updateLiveDataRegistration(16, viewModelAutoPauseSwitch);
                    updateLiveDataRegistration(25, viewModelAutoPauseSpeed);
                    updateLiveDataRegistration(26, viewModelAutoPauseSpeedUnit);

                    if (viewModelAutoPauseSwitch != null) {
                        // read viewModel.getAutoPauseSwitch().getValue()
                        viewModelAutoPauseSwitchGetValue = viewModelAutoPauseSwitch.getValue();
                    }
                    if (viewModelAutoPauseSpeed != null) {
                        // read viewModel.getAutoPauseSpeed().getValue()
                        viewModelAutoPauseSpeedGetValue = viewModelAutoPauseSpeed.getValue();
                    }
                    if (viewModelAutoPauseSpeedUnit != null) {
                        // read viewModel.getAutoPauseSpeedUnit().getValue()
                        viewModelAutoPauseSpeedUnitGetValue = viewModelAutoPauseSpeedUnit.getValue();
                    }

                    // read safeUnbox(viewModel.getAutoPauseSwitch().getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelAutoPauseSwitchGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAutoPauseSwitchGetValue);
            }
            if ((dirtyFlags & 0x600020000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getSupportAltitudeCalibration()
                        viewModelSupportAltitudeCalibration = viewModel.getSupportAltitudeCalibration();
                    }
                    updateLiveDataRegistration(17, viewModelSupportAltitudeCalibration);

                    if (viewModelSupportAltitudeCalibration != null) {
                        // read viewModel.getSupportAltitudeCalibration().getValue()
                        viewModelSupportAltitudeCalibrationGetValue = viewModelSupportAltitudeCalibration.getValue();
                    }
            }
            if ((dirtyFlags & 0x600040000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getFallAlertSwitch()
                        viewModelFallAlertSwitch = viewModel.getFallAlertSwitch();
                    }
                    updateLiveDataRegistration(18, viewModelFallAlertSwitch);

                    // read safeUnbox(viewModel.getFallAlertSwitch().getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelFallAlertSwitchGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFallAlertSwitch != null ? viewModelFallAlertSwitch.getValue() : null);
            }
            // 0x680080000 is bit 19 plus bit 31. As with the daytime block, the seekbar is rebound
            // with a fresh value when only the connection state changes.
            if ((dirtyFlags & 0x680080000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getNightBacklightValue()
                        viewModelNightBacklightValue = viewModel.getNightBacklightValue();
                    }
                    updateLiveDataRegistration(19, viewModelNightBacklightValue);

                    if (viewModelNightBacklightValue != null) {
                        // read viewModel.getNightBacklightValue().getValue()
                        viewModelNightBacklightValueGetValue = viewModelNightBacklightValue.getValue();
                    }

                // This inner mask also leaves out bit 31. Like the daytime text, the night percent
                // text is rebuilt only for a value change, a new view model or a full pass.
                if((dirtyFlags & 0x600080000L) != 0) {
                    // read (viewModel.getNightBacklightValue().getValue()) + ("%")
                    viewModelNightBacklightValueGetValueInt = (viewModelNightBacklightValueGetValue) + ("%");
                }
                    // read safeUnbox(viewModel.getNightBacklightValue().getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelBacklightValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNightBacklightValueGetValue);
            }
            if ((dirtyFlags & 0x600100000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getKeySoundSupported()
                        viewModelKeySoundSupported = viewModel.getKeySoundSupported();
                    }
                    updateLiveDataRegistration(20, viewModelKeySoundSupported);

                    if (viewModelKeySoundSupported != null) {
                        // read viewModel.getKeySoundSupported().getValue()
                        viewModelKeySoundSupportedGetValue = viewModelKeySoundSupported.getValue();
                    }
            }
            if ((dirtyFlags & 0x600400000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getAutoStartRideSupported()
                        viewModelAutoStartRideSupported = viewModel.getAutoStartRideSupported();
                    }
                    updateLiveDataRegistration(22, viewModelAutoStartRideSupported);

                    // read safeUnbox(viewModel.getAutoStartRideSupported().getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelAutoStartRideSupportedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAutoStartRideSupported != null ? viewModelAutoStartRideSupported.getValue() : null);
            }
            if ((dirtyFlags & 0x600800000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getSoundAlertSwitch()
                        viewModelSoundAlertSwitch = viewModel.getSoundAlertSwitch();
                    }
                    updateLiveDataRegistration(23, viewModelSoundAlertSwitch);

                    // read safeUnbox(viewModel.getSoundAlertSwitch().getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelSoundAlertSwitchGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSoundAlertSwitch != null ? viewModelSoundAlertSwitch.getValue() : null);
            }
            // A null shutdown time unboxes to 0 and is passed on as 0.
            if ((dirtyFlags & 0x601000000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getAutoShutdownTime()
                        viewModelShutdownTime = viewModel.getAutoShutdownTime();
                    }
                    updateLiveDataRegistration(24, viewModelShutdownTime);

                    // read safeUnbox(viewModel.getAutoShutdownTime().getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelShutdownTimeGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShutdownTime != null ? viewModelShutdownTime.getValue() : null);
            }
            if ((dirtyFlags & 0x608000000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getKeySoundSwitch()
                        viewModelKeySoundSwitch = viewModel.getKeySoundSwitch();
                    }
                    updateLiveDataRegistration(27, viewModelKeySoundSwitch);

                    // read safeUnbox(viewModel.getKeySoundSwitch().getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelKeySoundSwitchGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelKeySoundSwitch != null ? viewModelKeySoundSwitch.getValue() : null);
            }
            if ((dirtyFlags & 0x610000000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getGpsInfoSupported()
                        viewModelGpsInfoSupported = viewModel.getGpsInfoSupported();
                    }
                    updateLiveDataRegistration(28, viewModelGpsInfoSupported);

                    if (viewModelGpsInfoSupported != null) {
                        // read viewModel.getGpsInfoSupported().getValue()
                        viewModelGpsInfoSupportedGetValue = viewModelGpsInfoSupported.getValue();
                    }
            }
            if ((dirtyFlags & 0x620000000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getMessageSwitch()
                        viewModelMessageSwitch = viewModel.getMessageSwitch();
                    }
                    updateLiveDataRegistration(29, viewModelMessageSwitch);

                    // read safeUnbox(viewModel.getMessageSwitch().getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelMessageSwitchGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMessageSwitch != null ? viewModelMessageSwitch.getValue() : null);
            }
            // Both the boxed value and its unboxed form are kept here. Only the unboxed form is
            // used below, for setChecked.
            if ((dirtyFlags & 0x640000000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getKeepScreenOnSwitch()
                        viewModelKeepScreenOnSwitch = viewModel.getKeepScreenOnSwitch();
                    }
                    updateLiveDataRegistration(30, viewModelKeepScreenOnSwitch);

                    if (viewModelKeepScreenOnSwitch != null) {
                        // read viewModel.getKeepScreenOnSwitch().getValue()
                        viewModelKeepScreenOnSwitchGetValue = viewModelKeepScreenOnSwitch.getValue();
                    }

                    // read safeUnbox(viewModel.getKeepScreenOnSwitch().getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelKeepScreenOnSwitchGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelKeepScreenOnSwitchGetValue);
            }
            // Opened by bits 1 and 19 as well as bit 31. Without that, a backlight-only change
            // would leave the unboxed connection flag at its false default when setBacklightValue
            // is called. Example: dirtyFlags 0x2 & 0x680080002 is not 0, so the flag is reread.
            if ((dirtyFlags & 0x680080002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isConnected()
                        viewModelIsConnected = viewModel.isConnected();
                    }
                    updateLiveDataRegistration(31, viewModelIsConnected);

                    // read safeUnbox(viewModel.isConnected().getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsConnectedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsConnected != null ? viewModelIsConnected.getValue() : null);
            }
            // 0x700000000 adds bit 32 to bits 33 and 34. It needs the long form because bit 32
            // lies above the int range.
            if ((dirtyFlags & 0x700000000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getAutoDeleteRecordSwitch()
                        viewModelAutoDeleteRecordSwitch = viewModel.getAutoDeleteRecordSwitch();
                    }
                    updateLiveDataRegistration(32, viewModelAutoDeleteRecordSwitch);

                    if (viewModelAutoDeleteRecordSwitch != null) {
                        // read viewModel.getAutoDeleteRecordSwitch().getValue()
                        viewModelAutoDeleteRecordSwitchGetValue = viewModelAutoDeleteRecordSwitch.getValue();
                    }

                    // read safeUnbox(viewModel.getAutoDeleteRecordSwitch().getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelAutoDeleteRecordSwitchGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAutoDeleteRecordSwitchGetValue);
            }
        }
        // The apply phase starts here. The boxed Boolean is passed as it is, so what a null value
        // does is up to setVisible.
        if ((dirtyFlags & 0x600004000L) != 0) {

            com.callatro.navigation.lib.base.ViewBindingAdapterKt.setVisible(this.clAutoPauseSpeed, viewModelAutoPauseSupportedGetValue);
            com.callatro.navigation.lib.base.ViewBindingAdapterKt.setVisible(this.vAutoPauseSpeed, viewModelAutoPauseSupportedGetValue);
        }
        if ((dirtyFlags & 0x600000080L) != 0) {

            // The startup-positioning row's visibility follows isBetaVersion, not
            // startupPositioning. startupPositioning only drives the switch's checked state, at
            // bit 9.
            com.callatro.navigation.lib.base.ViewBindingAdapterKt.setVisible(this.clStartupPositioning, viewModelIsBetaVersionGetValue);
            com.callatro.navigation.lib.base.ViewBindingAdapterKt.setVisible(this.vStartupPositioning, viewModelIsBetaVersionGetValue);
        }
        if ((dirtyFlags & 0x600008000L) != 0) {

            // setViewVisible takes a primitive boolean, so a null hasNewVersion arrives here as
            // false.
            com.normevik.modulebase.base.BaseBindingAdaperKt.setViewVisible(this.blockView, androidxDatabindingViewDataBindingSafeUnboxViewModelHasNewVersionGetValue);
        }
        if ((dirtyFlags & 0x680000002L) != 0) {

            // The seekbar gets the unboxed daytime value (null becomes 0) and the unboxed
            // connection state. It is called for a value change and for a connection change.
            com.solretro.module0077codetable.ui.deviceSettings.DeviceSettingsBindingAdaperKt.setBacklightValue(this.sbDaytimeBacklight, androidxDatabindingViewDataBindingSafeUnboxViewModelDaytimeBacklightValue, androidxDatabindingViewDataBindingSafeUnboxViewModelIsConnectedGetValue);
        }
        if ((dirtyFlags & 0x680080000L) != 0) {

            com.solretro.module0077codetable.ui.deviceSettings.DeviceSettingsBindingAdaperKt.setBacklightValue(this.sbNightBacklight, androidxDatabindingViewDataBindingSafeUnboxViewModelBacklightValue, androidxDatabindingViewDataBindingSafeUnboxViewModelIsConnectedGetValue);
        }
        if ((dirtyFlags & 0x600002000L) != 0) {

            // CompoundButtonBindingAdapter.setChecked only calls the switch's setChecked when the
            // state differs. A repeated value therefore does not fire the switch's listeners
            // again.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.swAutoSyncRecord, androidxDatabindingViewDataBindingSafeUnboxViewModelAutoSyncRecordSwitchGetValue);
        }
        if ((dirtyFlags & 0x700000000L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.swDataHandle, androidxDatabindingViewDataBindingSafeUnboxViewModelAutoDeleteRecordSwitchGetValue);
            // One unboxed value drives both the switch and the tips text, so the two always
            // reflect the same state after a pass.
            com.solretro.module0077codetable.ui.deviceSettings.DeviceSettingsBindingAdaperKt.setAutoDeleteRecordTips(this.tvDataHandleTips, androidxDatabindingViewDataBindingSafeUnboxViewModelAutoDeleteRecordSwitchGetValue);
        }
        if ((dirtyFlags & 0x640000000L) != 0) {

            // This is the one switch with a write-back listener. Skipping a matching value here is
            // what ends the loop of listener write, LiveData change and rebind.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.swKeepScreenOn, androidxDatabindingViewDataBindingSafeUnboxViewModelKeepScreenOnSwitchGetValue);
        }
        // A single flag controls the keep-screen-on switch and label as well as both backlight
        // labels.
        if ((dirtyFlags & 0x600000040L) != 0) {

            com.callatro.navigation.lib.base.ViewBindingAdapterKt.setVisible(this.swKeepScreenOn, viewModelKeepScreenOnSupportedGetValue);
            com.callatro.navigation.lib.base.ViewBindingAdapterKt.setVisible(this.tvDaytimeBacklight, viewModelKeepScreenOnSupportedGetValue);
            com.callatro.navigation.lib.base.ViewBindingAdapterKt.setVisible(this.tvKeepScreenOn, viewModelKeepScreenOnSupportedGetValue);
            com.callatro.navigation.lib.base.ViewBindingAdapterKt.setVisible(this.tvNightBacklight, viewModelKeepScreenOnSupportedGetValue);
        }
        if ((dirtyFlags & 0x400000000L) != 0) {

            // The null first argument means there is no plain checked listener, only the inverse
            // write. Running only at bit 34 installs the wrapper once per full pass instead of on
            // every value change.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.swKeepScreenOn, (android.widget.CompoundButton.OnCheckedChangeListener)null, keepScreenOnCheckedListener);
            // The key-sound switch is hidden on each full pass. Its checked state, set at bit 27,
            // still follows the view model while it is hidden.
            com.callatro.navigation.lib.base.ViewBindingAdapterKt.setVisible(this.swKeySound, false);
            // Applied to the included toolbar's root view. It runs only on a full pass, because
            // colorPublicWhite is 0 at all other times.
            com.normevik.modulebase.base.BaseBindingAdaperKt.setBgColor(this.tbTitle.getRoot(), colorPublicWhite);
        }
        if ((dirtyFlags & 0x608000000L) != 0) {

            // The unboxed key-sound state goes into setChecked, which skips the update when the
            // value already matches.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.swKeySound, androidxDatabindingViewDataBindingSafeUnboxViewModelKeySoundSwitchGetValue);
        }
        if ((dirtyFlags & 0x600000200L) != 0) {

            // A null startupPositioning value arrives here as false, leaving the switch unchecked.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.swStartupPositioning, androidxDatabindingViewDataBindingSafeUnboxViewModelStartupPositioningGetValue);
        }
        if ((dirtyFlags & 0x600020000L) != 0) {

            // The boxed value shows or hides the altitude-calibration label and its view.
            com.callatro.navigation.lib.base.ViewBindingAdapterKt.setVisible(this.tvAltitudeCalibration, viewModelSupportAltitudeCalibrationGetValue);
            com.callatro.navigation.lib.base.ViewBindingAdapterKt.setVisible(this.vAltitudeCalibration, viewModelSupportAltitudeCalibrationGetValue);
        }
        if ((dirtyFlags & 0x600000100L) != 0) {

            com.normevik.modulebase.base.BaseBindingAdaperKt.setViewVisible(this.tvAutoPageTurning, androidxDatabindingViewDataBindingSafeUnboxViewModelAutoPageTurningSupportedGetValue);
        }
        if ((dirtyFlags & 0x606010000L) != 0) {

            // The speed and unit strings are passed as read, possibly null. Only the switch state
            // is unboxed, with null becoming false.
            com.solretro.module0077codetable.ui.deviceSettings.DeviceSettingsBindingAdaperKt.setAutoPauseSpeed(this.tvAutoPauseSpeedValue, viewModelAutoPauseSpeedGetValue, viewModelAutoPauseSpeedUnitGetValue, androidxDatabindingViewDataBindingSafeUnboxViewModelAutoPauseSwitchGetValue);
        }
        if ((dirtyFlags & 0x601000000L) != 0) {

            // The minutes value arrives already unboxed; a null LiveData value reaches the adapter
            // as 0.
            com.solretro.module0077codetable.ui.deviceSettings.DeviceSettingsBindingAdaperKt.setAutoShutdownTime(this.tvAutoShutdownValue, androidxDatabindingViewDataBindingSafeUnboxViewModelShutdownTimeGetValue);
        }
        if ((dirtyFlags & 0x600400000L) != 0) {

            // One unboxed flag sets the visibility of all three auto-start-ride views.
            com.normevik.modulebase.base.BaseBindingAdaperKt.setViewVisible(this.tvAutoStartRide, androidxDatabindingViewDataBindingSafeUnboxViewModelAutoStartRideSupportedGetValue);
            com.normevik.modulebase.base.BaseBindingAdaperKt.setViewVisible(this.tvAutoStartRideValue, androidxDatabindingViewDataBindingSafeUnboxViewModelAutoStartRideSupportedGetValue);
            com.normevik.modulebase.base.BaseBindingAdaperKt.setViewVisible(this.vAutoStartRide, androidxDatabindingViewDataBindingSafeUnboxViewModelAutoStartRideSupportedGetValue);
        }
        if ((dirtyFlags & 0x600200008L) != 0) {

            // The mode object may be null; only the unit flag is unboxed.
            com.solretro.module0077codetable.ui.deviceSettings.DeviceSettingsBindingAdaperKt.setAutoStartRide(this.tvAutoStartRideValue, viewModelAutoStartRideGetValue, androidxDatabindingViewDataBindingSafeUnboxViewModelIsImperialGetValue);
        }
        if ((dirtyFlags & 0x600000002L) != 0) {

            // Uses the percent string built in the read phase. It runs only when that string was
            // rebuilt in this pass, since both steps use mask 0x600000002.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDaytimeBacklightValue, viewModelDaytimeBacklightValueGetValueInt);
        }
        if ((dirtyFlags & 0x600000020L) != 0) {

            // Only visibility is set here. The text of tvFallWarningValue is set separately at bit
            // 18 through setDeviceSwitchState.
            com.callatro.navigation.lib.base.ViewBindingAdapterKt.setVisible(this.tvFallWarning, viewModelFallAlertSupportedGetValue);
            com.callatro.navigation.lib.base.ViewBindingAdapterKt.setVisible(this.tvFallWarningValue, viewModelFallAlertSupportedGetValue);
            com.callatro.navigation.lib.base.ViewBindingAdapterKt.setVisible(this.vFallWarning, viewModelFallAlertSupportedGetValue);
        }
        if ((dirtyFlags & 0x600040000L) != 0) {

            // The state text of tvFallWarningValue follows fallAlertSwitch, independently of
            // whether the row is visible.
            com.solretro.module0077codetable.ui.deviceSettings.DeviceSettingsBindingAdaperKt.setDeviceSwitchState(this.tvFallWarningValue, androidxDatabindingViewDataBindingSafeUnboxViewModelFallAlertSwitchGetValue);
        }
        if ((dirtyFlags & 0x600000004L) != 0) {

            // The boxed value shows or hides the find-device row and its view.
            com.callatro.navigation.lib.base.ViewBindingAdapterKt.setVisible(this.tvFindDevice, viewModelFindDeviceSupportedGetValue);
            com.callatro.navigation.lib.base.ViewBindingAdapterKt.setVisible(this.vFindDevice, viewModelFindDeviceSupportedGetValue);
        }
        if ((dirtyFlags & 0x610000000L) != 0) {

            // The GPS settings label, its value text and its view all follow gpsInfoSupported.
            com.callatro.navigation.lib.base.ViewBindingAdapterKt.setVisible(this.tvGpsSettings, viewModelGpsInfoSupportedGetValue);
            com.callatro.navigation.lib.base.ViewBindingAdapterKt.setVisible(this.tvGpsSettingsValue, viewModelGpsInfoSupportedGetValue);
            com.callatro.navigation.lib.base.ViewBindingAdapterKt.setVisible(this.vGpsSettings, viewModelGpsInfoSupportedGetValue);
        }
        if ((dirtyFlags & 0x600000010L) != 0) {

            // Receives the mode's title int, or 0 when no mode is set.
            com.solretro.module0077codetable.ui.deviceSettings.DeviceSettingsBindingAdaperKt.setGpsModeName(this.tvGpsSettingsValue, viewModelCurrentModeGetValueGetTitleInt);
        }
        if ((dirtyFlags & 0x600000400L) != 0) {

            // The version-update row's visibility follows supportGpsOTA.
            com.callatro.navigation.lib.base.ViewBindingAdapterKt.setVisible(this.tvGpsVersionUpdate, viewModelSupportGpsOTAGetValue);
            com.callatro.navigation.lib.base.ViewBindingAdapterKt.setVisible(this.vGpsVersionUpdate, viewModelSupportGpsOTAGetValue);
        }
        if ((dirtyFlags & 0x600001000L) != 0) {

            // Both message-notification views follow msgNotificationSupported. Their state text
            // comes from messageSwitch at bit 29.
            com.callatro.navigation.lib.base.ViewBindingAdapterKt.setVisible(this.tvMessageNotification, viewModelMsgNotificationSupportedGetValue);
            com.callatro.navigation.lib.base.ViewBindingAdapterKt.setVisible(this.tvMessageNotificationValue, viewModelMsgNotificationSupportedGetValue);
        }
        if ((dirtyFlags & 0x620000000L) != 0) {

            // The unboxed messageSwitch state, with null becoming false, sets the value text.
            com.solretro.module0077codetable.ui.deviceSettings.DeviceSettingsBindingAdaperKt.setDeviceSwitchState(this.tvMessageNotificationValue, androidxDatabindingViewDataBindingSafeUnboxViewModelMessageSwitchGetValue);
        }
        if ((dirtyFlags & 0x600080000L) != 0) {

            // Uses the night percent string, rebuilt under the same mask 0x600080000 in the read
            // phase.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNightBacklightValue, viewModelNightBacklightValueGetValueInt);
        }
        if ((dirtyFlags & 0x600000001L) != 0) {

            // The boxed alertSoundSupported value drives the visibility of the three warning-sound
            // views.
            com.callatro.navigation.lib.base.ViewBindingAdapterKt.setVisible(this.tvWarningSound, viewModelAlertSoundSupportedGetValue);
            com.callatro.navigation.lib.base.ViewBindingAdapterKt.setVisible(this.tvWarningSoundValue, viewModelAlertSoundSupportedGetValue);
            com.callatro.navigation.lib.base.ViewBindingAdapterKt.setVisible(this.vWarningSound, viewModelAlertSoundSupportedGetValue);
        }
        if ((dirtyFlags & 0x600800000L) != 0) {

            // The warning-sound value text follows soundAlertSwitch, unboxed with null becoming
            // false.
            com.solretro.module0077codetable.ui.deviceSettings.DeviceSettingsBindingAdaperKt.setDeviceSwitchState(this.tvWarningSoundValue, androidxDatabindingViewDataBindingSafeUnboxViewModelSoundAlertSwitchGetValue);
        }
        if ((dirtyFlags & 0x600100000L) != 0) {

            // Only vKeySound follows keySoundSupported; the switch itself stays hidden from the
            // full-pass step.
            com.callatro.navigation.lib.base.ViewBindingAdapterKt.setVisible(this.vKeySound, viewModelKeySoundSupportedGetValue);
        }
        // Runs the included toolbar binding's pending work inside this pass. This is the only way
        // a toolbar-only change (bit 11) reaches the toolbar, because no block above tests that
        // bit.
        executeBindingsOn(tbTitle);
    }
}
