/*
 * Binds the manual calibration screen to a ManualCalibrationViewModel. Seven LiveData values set
 * the text, visibility and alpha of the views and the status view, and edits in the altitude field
 * are written back into the altitude LiveData. Each change sets bits in the shared mDirtyFlags
 * mask under the object's lock and requests a rebind. executeBindings later takes and clears that
 * mask and refreshes only the views whose bits are set. The included toolbar binding is
 * invalidated, given the lifecycle owner, and executed together with this one.
 */
package com.solretro.module0077codetable.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solretro.module0077codetable.BR;
import com.normevik.modulebase.R;

public class Module0077FragmentManualCalibrationBindingImpl extends Module0077FragmentManualCalibrationBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @SuppressWarnings("unused")
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twelve binding slots in total. Slot 0, the root, includes the toolbar_base layout, and
        // that layout's binding lands in slot 7.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_base"},
            new int[] {7},
            new int[] {com.normevik.modulebase.R.layout.toolbar_base});
        // Views that have ids but no bound expressions go in slots 8 to 11, so the base class can
        // still expose them as typed fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.tv_tips_manual_calibration, 8);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.cl_manual_calibration, 9);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.tv_manual_calibration_set_title, 10);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.tv_manual_calibration_set_tips, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etManualCalibrationSetandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the EditText's text changes. The text is read from the view, not from the
        // LiveData, and is dropped if the view model or its altitude LiveData is null. Setting
        // altitude marks bit 0x4 through onChangeViewModelAltitude, which schedules a pass that
        // sets the field from altitude again.
        @Override
        public void onChange() {
            // writes the edited text back into viewModel.altitude
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etManualCalibrationSet);
            // localize variables for thread safety
            com.solretro.module0077codetable.ui.altitudeCalibration.manual.ManualCalibrationViewModel viewModel = mViewModel;

            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAltitude = viewModel.getAltitude();

                if (viewModelAltitude != null) {
                    viewModelAltitude.setValue(callbackArg_0);
                }
            }
        }
    };

    /**
     * Starts with every bit set. Bits: 0x1 errorInfo, 0x2 locationInfo, 0x4 altitude, 0x8
     * isBetaVersion, 0x10 pressureInfo, 0x20 positioning, 0x40 connected, 0x80 toolbar, 0x100
     * viewModel, 0x200 full rebind. Higher bits are set only on the local copy in executeBindings,
     * to record which branch isBetaVersion or connected took.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view and fills a 12-slot array in the layout described by
     * sIncludes and sViewsWithIds. The private constructor then casts each slot to its field type.
     */
    public Module0077FragmentManualCalibrationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private Module0077FragmentManualCalibrationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the local field count: seven LiveData registrations (ids 0 to 6) plus the toolbar
        // binding (id 7), matching the cases in onFieldChange.
        super(bindingComponent, root, 8
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.EditText) bindings[2]
            , (com.normevik.modulebase.databinding.ToolbarBaseBinding) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            );
        // Clearing the tags set on the inflated layout marks these views as bound. Only the views
        // that carry bound expressions are cleared.
        this.etManualCalibrationSet.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the included toolbar, so its changes reach onChangeTbManualCalibration as
        // local field 7.
        setContainedBinding(this.tbManualCalibration);
        this.tvCalibrationPressure.setTag(null);
        this.tvGpsErrorInfo.setTag(null);
        this.tvGpsLocationInfo.setTag(null);
        this.tvManualCalibrationApply.setTag(null);
        this.tvManualCalibrationStatus.setTag(null);
        setRootTag(root);
        // Called last, so the first pass sees every field already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Every mask tested in executeBindings includes 0x200, so
                // older bits need not be kept. 0x200 also gates the text watcher, colour and title
                // setup.
                mDirtyFlags = 0x200L;
        }
        // The toolbar is invalidated too, so both bindings render on the next pass.
        tbManualCalibration.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding or the toolbar has dirty bits. The flags are read under the same
        // lock that writers use.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (tbManualCalibration.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is recognised. Any other id changes nothing and returns
        // false.
        if (BR.viewModel == variableId) {
            setViewModel((com.solretro.module0077codetable.ui.altitudeCalibration.manual.ManualCalibrationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.solretro.module0077codetable.ui.altitudeCalibration.manual.ManualCalibrationViewModel ViewModel) {
        // The field is assigned before the bit is set, so the pass that follows reads the new
        // model. Bit 0x100 is in every view-model mask, so all seven LiveData are read and
        // registered again; registering a different object replaces the observer on the old
        // model's LiveData. A null model leaves every value null.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        // Notifies anyone observing this binding's viewModel property.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // LiveData observation in data binding needs a lifecycle owner, so the toolbar gets the
        // same owner as this binding.
        this.tbManualCalibration.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration or setContainedBinding, and
        // each case sets that field's bit. Returning true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelErrorInfo((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelLocationInfo((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelAltitude((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelIsBetaVersion((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelPressureInfo((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelPositioning((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelConnected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeTbManualCalibration((com.normevik.modulebase.databinding.ToolbarBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelErrorInfo(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelErrorInfo, int fieldId) {
        // LiveData notifications arrive as BR._all. Any narrower property id is ignored and causes
        // no rebind; the same rule holds for every handler below.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLocationInfo(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelLocationInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAltitude(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAltitude, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsBetaVersion(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsBetaVersion, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPressureInfo(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPressureInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPositioning(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelPositioning, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConnected(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelConnected, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTbManualCalibration(com.normevik.modulebase.databinding.ToolbarBaseBinding TbManualCalibration, int fieldId) {
        // No mask in executeBindings tests 0x80. Setting it only forces a pass, and that pass ends
        // with executeBindingsOn, which refreshes the toolbar.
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
        // The flags are copied and cleared under the lock. A change that arrives during binding
        // then sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so a concurrent setViewModel cannot swap the model partway
        // through the pass.
        com.solretro.module0077codetable.ui.altitudeCalibration.manual.ManualCalibrationViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelErrorInfo = null;
        java.lang.String viewModelLocationInfoGetValue = null;
        int androidGetColorPublicWhite = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLocationInfo = null;
        java.lang.String viewModelAltitudeGetValue = null;
        java.lang.String viewModelErrorInfoGetValue = null;
        java.lang.String viewModelPressureInfoGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsBetaVersion = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAltitude = null;
        boolean viewModelConnectedGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPressureInfo = null;
        boolean viewModelIsBetaVersionGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelPositioning = null;
        float viewModelConnectedViewFloat01 = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelConnected = null;
        java.lang.Integer viewModelPositioningGetValue = null;
        int androidGetStringModule0077TitleManualCalibration = 0;
        int viewModelPositioningGetValueInt0 = 0;
        java.lang.Boolean viewModelConnectedGetValueJavaLangObjectNull = null;
        java.lang.Boolean viewModelIsBetaVersionGetValueJavaLangObjectNull = null;
        boolean viewModelErrorInfoIsEmptyViewModelErrorInfoGetValue1 = false;
        boolean viewModelLocationInfoIsEmptyViewModelLocationInfoGetValue1 = false;
        boolean viewModelPressureInfoIsEmptyViewModelPressureInfoGetValue1 = false;
        boolean viewModelIsBetaVersionViewModelErrorInfoIsEmpty1 = false;
        boolean viewModelIsBetaVersionViewModelLocationInfoIsEmpty1 = false;
        boolean viewModelIsBetaVersionViewModelPressureInfoIsEmpty1 = false;

        // These are resource ids, not resolved values. The colour and title ids go to the toolbar
        // adapters unchanged.
        if ((dirtyFlags & 0x200L) != 0) {
                androidGetColorPublicWhite = R.color.public_white;
                androidGetStringModule0077TitleManualCalibration = com.solretro.module0077codetable.R.string.module_0077_title_manual_calibration;
        }
        // 0x37f covers every source bit except the toolbar's 0x80, so a change to the toolbar
        // alone skips all view-model reads.
        if ((dirtyFlags & 0x37fL) != 0) {


            if ((dirtyFlags & 0x301L) != 0) {

                    // With a null model the LiveData stays null. Registering null drops any
                    // earlier observer, and the value stays null.
                    if (viewModel != null) {
                        // read viewModel.errorInfo
                        viewModelErrorInfo = viewModel.getErrorInfo();
                    }
                    updateLiveDataRegistration(0, viewModelErrorInfo);


                    if (viewModelErrorInfo != null) {
                        // read viewModel.errorInfo.getValue()
                        viewModelErrorInfoGetValue = viewModelErrorInfo.getValue();
                    }
            }
            if ((dirtyFlags & 0x302L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.locationInfo
                        viewModelLocationInfo = viewModel.getLocationInfo();
                    }
                    updateLiveDataRegistration(1, viewModelLocationInfo);


                    if (viewModelLocationInfo != null) {
                        // read viewModel.locationInfo.getValue()
                        viewModelLocationInfoGetValue = viewModelLocationInfo.getValue();
                    }
            }
            if ((dirtyFlags & 0x304L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.altitude
                        viewModelAltitude = viewModel.getAltitude();
                    }
                    updateLiveDataRegistration(2, viewModelAltitude);


                    if (viewModelAltitude != null) {
                        // read viewModel.altitude.getValue()
                        viewModelAltitudeGetValue = viewModelAltitude.getValue();
                    }
            }
            // isBetaVersion is read when it changes or when any value whose visibility depends on
            // it changes. 0x31b is 0x200, 0x100, 0x10 pressure, 0x8 beta, 0x2 location and 0x1
            // error.
            if ((dirtyFlags & 0x31bL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.isBetaVersion
                        viewModelIsBetaVersion = viewModel.isBetaVersion();
                    }
                    updateLiveDataRegistration(3, viewModelIsBetaVersion);


                    if (viewModelIsBetaVersion != null) {
                        // read viewModel.isBetaVersion.getValue()
                        viewModelIsBetaVersionGetValueJavaLangObjectNull = viewModelIsBetaVersion.getValue();
                    }


                    // safeUnbox turns a null Boolean into false, so an unset isBetaVersion hides
                    // all three info views.
                    viewModelIsBetaVersionGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsBetaVersionGetValueJavaLangObjectNull);
                // extra flag bits record which branch of isBetaVersion each dependent view takes
                if((dirtyFlags & 0x30aL) != 0) {
                    // Location visibility (mask 0x30a). Example: the location text changes (0x2)
                    // while beta is true, so 0x800 is set and the later block checks whether the
                    // location text is empty. With beta false, 0x400 is set and the visibility is
                    // simply false.
                    if(viewModelIsBetaVersionGetValue) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if((dirtyFlags & 0x309L) != 0) {
                    // Error visibility (mask 0x309). 0x8000 makes the later block test the error
                    // text for emptiness.
                    if(viewModelIsBetaVersionGetValue) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                if((dirtyFlags & 0x318L) != 0) {
                    // Pressure visibility (mask 0x318). 0x20000 makes the later block test the
                    // pressure text for emptiness.
                    if(viewModelIsBetaVersionGetValue) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
            }
            // The pressure text is read only when pressure, the model or a full rebind is dirty.
            if ((dirtyFlags & 0x310L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.pressureInfo
                        viewModelPressureInfo = viewModel.getPressureInfo();
                    }
                    updateLiveDataRegistration(4, viewModelPressureInfo);


                    if (viewModelPressureInfo != null) {
                        // read viewModel.pressureInfo.getValue()
                        viewModelPressureInfoGetValue = viewModelPressureInfo.getValue();
                    }
            }
            if ((dirtyFlags & 0x320L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.positioning
                        viewModelPositioning = viewModel.getPositioning();
                    }
                    updateLiveDataRegistration(5, viewModelPositioning);


                    if (viewModelPositioning != null) {
                        // read viewModel.positioning.getValue()
                        viewModelPositioningGetValue = viewModelPositioning.getValue();
                    }


                    // A null positioning value becomes 0 before it reaches setLocationStatus.
                    viewModelPositioningGetValueInt0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPositioningGetValue);
            }
            if ((dirtyFlags & 0x340L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.connected
                        viewModelConnected = viewModel.getConnected();
                    }
                    updateLiveDataRegistration(6, viewModelConnected);


                    if (viewModelConnected != null) {
                        // read viewModel.connected.getValue()
                        viewModelConnectedGetValueJavaLangObjectNull = viewModelConnected.getValue();
                    }


                    // A null connected value unboxes to false and gives alpha 0.5f. True gives
                    // 1.0f.
                    viewModelConnectedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelConnectedGetValueJavaLangObjectNull);
                if((dirtyFlags & 0x340L) != 0) {
                    if(viewModelConnectedGetValue) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read viewModel.connected.getValue() ? 1.0f : 0.5f
                    viewModelConnectedViewFloat01 = ((viewModelConnectedGetValue) ? (1.0f) : (0.5f));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x8000L) != 0) {

                // Reached only when beta is true. errorInfo is read and registered again here
                // because the 0x301 block may have been skipped. Example: only isBetaVersion
                // changed (0x8), so 0x301 does not match but 0x309 does.
                if (viewModel != null) {
                    // read viewModel.errorInfo
                    viewModelErrorInfo = viewModel.getErrorInfo();
                }
                updateLiveDataRegistration(0, viewModelErrorInfo);


                if (viewModelErrorInfo != null) {
                    // read viewModel.errorInfo.getValue()
                    viewModelErrorInfoGetValue = viewModelErrorInfo.getValue();
                }


                // read !TextUtils.isEmpty(viewModel.errorInfo.getValue())
                viewModelErrorInfoIsEmptyViewModelErrorInfoGetValue1 = !android.text.TextUtils.isEmpty(viewModelErrorInfoGetValue);
        }
        // Same as the error case, for the location text. It is read here when beta is true even if
        // only isBetaVersion changed.
        if ((dirtyFlags & 0x800L) != 0) {

                if (viewModel != null) {
                    // read viewModel.locationInfo
                    viewModelLocationInfo = viewModel.getLocationInfo();
                }
                updateLiveDataRegistration(1, viewModelLocationInfo);


                if (viewModelLocationInfo != null) {
                    // read viewModel.locationInfo.getValue()
                    viewModelLocationInfoGetValue = viewModelLocationInfo.getValue();
                }


                // read !TextUtils.isEmpty(viewModel.locationInfo.getValue())
                viewModelLocationInfoIsEmptyViewModelLocationInfoGetValue1 = !android.text.TextUtils.isEmpty(viewModelLocationInfoGetValue);
        }
        // Same for the pressure text. It runs only when beta is true and pressure visibility is
        // being recomputed.
        if ((dirtyFlags & 0x20000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.pressureInfo
                    viewModelPressureInfo = viewModel.getPressureInfo();
                }
                updateLiveDataRegistration(4, viewModelPressureInfo);


                if (viewModelPressureInfo != null) {
                    // read viewModel.pressureInfo.getValue()
                    viewModelPressureInfoGetValue = viewModelPressureInfo.getValue();
                }


                // read !TextUtils.isEmpty(viewModel.pressureInfo.getValue())
                viewModelPressureInfoIsEmptyViewModelPressureInfoGetValue1 = !android.text.TextUtils.isEmpty(viewModelPressureInfoGetValue);
        }
        // True only if beta is true and the location text is non-empty. Beta false, or a null or
        // empty location, gives false.
        if ((dirtyFlags & 0x30aL) != 0) {

                // read viewModel.isBetaVersion.getValue() ? !TextUtils.isEmpty(viewModel.locationInfo.getValue()) : false
                viewModelIsBetaVersionViewModelLocationInfoIsEmpty1 = ((viewModelIsBetaVersionGetValue) ? (viewModelLocationInfoIsEmptyViewModelLocationInfoGetValue1) : (false));
        }
        if ((dirtyFlags & 0x309L) != 0) {

                // read viewModel.isBetaVersion.getValue() ? !TextUtils.isEmpty(viewModel.errorInfo.getValue()) : false
                viewModelIsBetaVersionViewModelErrorInfoIsEmpty1 = ((viewModelIsBetaVersionGetValue) ? (viewModelErrorInfoIsEmptyViewModelErrorInfoGetValue1) : (false));
        }
        if ((dirtyFlags & 0x318L) != 0) {

                // read viewModel.isBetaVersion.getValue() ? !TextUtils.isEmpty(viewModel.pressureInfo.getValue()) : false
                viewModelIsBetaVersionViewModelPressureInfoIsEmpty1 = ((viewModelIsBetaVersionGetValue) ? (viewModelPressureInfoIsEmptyViewModelPressureInfoGetValue1) : (false));
        }
        // Puts altitude into the field only when the altitude, model or full-rebind bit is set.
        if ((dirtyFlags & 0x304L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etManualCalibrationSet, viewModelAltitudeGetValue);
        }
        // Installed on a full rebind. The watcher forwards text changes to
        // etManualCalibrationSetandroidTextAttrChanged, which updates altitude.
        if ((dirtyFlags & 0x200L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etManualCalibrationSet, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etManualCalibrationSetandroidTextAttrChanged);
            // Toolbar background and title come from the resource ids fixed at the start of the
            // pass.
            com.normevik.modulebase.base.BaseBindingAdaperKt.setBgColor(this.tbManualCalibration.getRoot(), androidGetColorPublicWhite);
            this.tbManualCalibration.setTbTitle(androidGetStringModule0077TitleManualCalibration);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(tvCalibrationPressure, viewModelPressureInfoGetValue);
        }
        // Visibility uses the combined beta-and-non-empty value computed above.
        if ((dirtyFlags & 0x318L) != 0) {



                // api target 1

                com.normevik.modulebase.base.BaseBindingAdaperKt.setViewVisible(this.tvCalibrationPressure, viewModelIsBetaVersionViewModelPressureInfoIsEmpty1);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(tvGpsErrorInfo, viewModelErrorInfoGetValue);
        }
        if ((dirtyFlags & 0x309L) != 0) {


                // api target 1

                com.normevik.modulebase.base.BaseBindingAdaperKt.setViewVisible(this.tvGpsErrorInfo, viewModelIsBetaVersionViewModelErrorInfoIsEmpty1);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(tvGpsLocationInfo, viewModelLocationInfoGetValue);
        }
        if ((dirtyFlags & 0x30aL) != 0) {


                // api target 1

                com.normevik.modulebase.base.BaseBindingAdaperKt.setViewVisible(this.tvGpsLocationInfo, viewModelIsBetaVersionViewModelLocationInfoIsEmpty1);
        }
        if ((dirtyFlags & 0x340L) != 0) {


        // setAlpha exists from API 11. Below that, the apply view keeps its current alpha.
        if (getBuildSdkInt() >= 11) {

                tvManualCalibrationApply.setAlpha(viewModelConnectedViewFloat01);
            }
        }
        if ((dirtyFlags & 0x320L) != 0) {

                // The unboxed positioning value goes to setLocationStatus, with 0 when the value
                // was null.
                com.solretro.module0077codetable.ui.altitudeCalibration.AltitudeCalibrationBindingAdapterKt.setLocationStatus(this.tvManualCalibrationStatus, viewModelPositioningGetValueInt0);
        }
        // The toolbar's own pending bindings run last. This is how a 0x80 change reaches the
        // toolbar views.
        executeBindingsOn(tbManualCalibration);
    }
}
