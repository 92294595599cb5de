/*
 * Keeps the engineering-mode sensor views in step with EngineeringModeViewModel. Each LiveData the
 * layout reads owns one observer slot and one dirty bit, and setting the view model sets a further
 * bit; the LiveData are sync status, air pressure, manual and automatic P0 data, and connection
 * state. A change only sets bits and requests a rebind. executeBindings later copies and clears
 * the bits, re-reads only the affected LiveData, re-registers observers on the current instances,
 * and writes texts, button enable and alpha, and P0 visibility. The two action buttons depend on
 * both connection state and sync status, so the pass derives extra bits that decide whether sync
 * status is read at all.
 */
package com.solretro.module0077codetable.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.callatro.businesslib.codeTable.bean.ElinkP0AutoData;
import com.callatro.businesslib.codeTable.bean.ElinkP0ManualData;
import com.callatro.businesslib.codeTable.ble.ElinkAirPressure;
import com.callatro.navigation.lib.base.ViewBindingAdapterKt;
import com.solretro.module0077codetable.BR;
import com.solretro.module0077codetable.R;
import com.solretro.module0077codetable.ui.engineeringMode.EngineeringModeBindingAdapterKt;
import com.solretro.module0077codetable.ui.engineeringMode.EngineeringModeViewModel;

public class Module0077GroupSensorBindingImpl extends Module0077GroupSensorBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the two views that carry ids but no binding expressions to slots 10 and 11 of the
        // bindings array. The expression-bound views reach slots 1 to 9 through their tags, and
        // the root view is slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_air_pressure, 10);
        sViewsWithIds.put(R.id.tv_air_pressure_title, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Resolves all 12 views of the layout into one array, indexed as set up above, before the
     * private constructor splits it into fields.
     */
    public Module0077GroupSensorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private Module0077GroupSensorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of LiveData observer slots, matching localFieldId 0 to 4 in
        // onFieldChange. The view casts must follow the parent constructor's parameter order.
        super(bindingComponent, root, 5
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tags removes the markers that mapBindings used to find these views.
        this.mboundView0.setTag(null);
        this.tvAirPressureCalibrated.setTag(null);
        this.tvAirPressureOriginal.setTag(null);
        this.tvAltitudeCalibrated.setTag(null);
        this.tvAltitudeOrigin.setTag(null);
        this.tvClearCalibratedAltitude.setTag(null);
        this.tvGetAirPressure.setTag(null);
        this.tvGpsAltitude.setTag(null);
        this.tvP0AutoData.setTag(null);
        this.tvP0ManualData.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass fills every view, even if no view model is ever
        // set.
        invalidateAll();
    }

    /**
     * Bit 0x40 stands for a full refresh. Every group mask in executeBindings includes it, so all
     * groups are recomputed.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Reports true while any change bit waits for executeBindings, which is the only place that
     * clears them.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the viewModel variable is known here. Any other id returns false, so the caller can
     * tell the value was not applied.
     */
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

    /**
     * Sets bit 0x20, which every group mask includes. A new model, or null, therefore makes the
     * next pass re-read and re-observe all of its LiveData.
     */
    @Override
    public void setViewModel(@Nullable com.solretro.module0077codetable.ui.engineeringMode.EngineeringModeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Dispatches a LiveData change by the slot number given to updateLiveDataRegistration: 0 sync
     * status, 1 air pressure, 2 manual P0, 3 connected, 4 automatic P0. Returning true makes the
     * base class schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSyncStatus((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelAirPressure((androidx.lifecycle.MutableLiveData<com.callatro.businesslib.codeTable.ble.ElinkAirPressure>) object, fieldId);
            case 2 :
                return onChangeViewModelP0ManualData((androidx.lifecycle.MutableLiveData<com.callatro.businesslib.codeTable.bean.ElinkP0ManualData>) object, fieldId);
            case 3 :
                return onChangeViewModelConnected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelP0AutoData((androidx.lifecycle.MutableLiveData<com.callatro.businesslib.codeTable.bean.ElinkP0AutoData>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler sets its own bit (0x1 here, then 0x2, 0x4, 0x8 and 0x10) only for BR._all,
     * which is how LiveData changes arrive. Other field ids are ignored.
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
    private boolean onChangeViewModelAirPressure(androidx.lifecycle.MutableLiveData<com.callatro.businesslib.codeTable.ble.ElinkAirPressure> ViewModelAirPressure, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelP0ManualData(androidx.lifecycle.MutableLiveData<com.callatro.businesslib.codeTable.bean.ElinkP0ManualData> ViewModelP0ManualData, int fieldId) {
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
    private boolean onChangeViewModelP0AutoData(androidx.lifecycle.MutableLiveData<com.callatro.businesslib.codeTable.bean.ElinkP0AutoData> ViewModelP0AutoData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the dirty bits under the lock. A change that lands while views are being
     * written then sets fresh bits and triggers another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EngineeringModeViewModel viewModel = mViewModel;
        String altitudeOriginalText = null;
        String airPressureCalibrationText = null;
        String airPressureCalibratedText = null;
        String airPressureOriginalText = null;
        String gpsAltitudeText = null;
        MutableLiveData<Boolean> viewModelConnected = null;
        MutableLiveData<ElinkP0ManualData> viewModelP0ManualData = null;
        MutableLiveData<ElinkAirPressure> viewModelAirPressure = null;
        MutableLiveData<Integer> viewModelSyncStatus = null;
        ElinkP0AutoData viewModelP0AutoDataGetValue = null;
        MutableLiveData<ElinkP0AutoData> viewModelP0AutoData = null;
        int viewModelAirPressureGetValueGetOriginalAltitude = 0;
        ElinkAirPressure viewModelAirPressureGetValue = null;
        boolean viewModelP0ManualDataVisible = false;
        int viewModelAirPressureGetValueGetGpsAltitude = 0;
        double viewModelAirPressureGetValueGetCalibrationAirPressure = 0.0;
        ElinkP0ManualData viewModelP0ManualDataGetValue = null;
        boolean viewModelConnectedValue = false;
        boolean viewModelP0AutoDataVisible = false;
        double viewModelAirPressureGetValueGetCalibratedAirPressure = 0.0;
        double viewModelAirPressureGetValueGetOriginalAirPressure = 0.0;
        boolean viewModelSyncStatusGetValueInt0 = false;
        Integer viewModelSyncStatusGetValue = null;
        float buttonAlpha = 0.0f;

        // 0x7f covers the seven input bits. Each group below tests its own bit together with 0x20
        // and 0x40; for example, 0x62 is air pressure plus model plus full refresh.
        if ((dirtyFlags & 0x7fL) != 0) {

            if ((dirtyFlags & 0x62L) != 0) {
                    if (viewModel != null) {
                        // read mViewModel.airPressure
                        viewModelAirPressure = viewModel.getAirPressure();
                    }
                // Registers an observer on the air pressure LiveData the model holds now. With no
                // model the argument is null, and the slot's previous observer is dropped.
                updateLiveDataRegistration(1, viewModelAirPressure);


                    if (viewModelAirPressure != null) {
                        // read mViewModel.airPressure.value
                        viewModelAirPressureGetValue = viewModelAirPressure.getValue();
                    }


                    // When no reading is present the numeric fields keep their defaults. Every
                    // text then still renders, showing 0 for the integer values or 0.0 for the
                    // doubles, instead of being left blank.
                    if (viewModelAirPressureGetValue != null) {
                        // read mViewModel.airPressure.value.getOriginalAltitude()
                        viewModelAirPressureGetValueGetOriginalAltitude = viewModelAirPressureGetValue.getOriginalAltitude();
                        // read mViewModel.airPressure.value.getCalibrationAirPressure()
                        viewModelAirPressureGetValueGetCalibrationAirPressure = viewModelAirPressureGetValue.getCalibrationAirPressure();
                        // read mViewModel.airPressure.value.getCalibratedAirPressure()
                        viewModelAirPressureGetValueGetCalibratedAirPressure = viewModelAirPressureGetValue.getCalibratedAirPressure();
                        // read mViewModel.airPressure.value.getOriginalAirPressure()
                        viewModelAirPressureGetValueGetOriginalAirPressure = viewModelAirPressureGetValue.getOriginalAirPressure();
                        // read mViewModel.airPressure.value.getGpsAltitude()
                        viewModelAirPressureGetValueGetGpsAltitude = viewModelAirPressureGetValue.getGpsAltitude();
                    }


                    altitudeOriginalText = "实时海拔值: " + viewModelAirPressureGetValueGetOriginalAltitude;
                    airPressureCalibrationText = "气压校准值: " + viewModelAirPressureGetValueGetCalibrationAirPressure;
                    airPressureCalibratedText = "校准后气压值: " + viewModelAirPressureGetValueGetCalibratedAirPressure;
                    airPressureOriginalText = "气压原始值: " + viewModelAirPressureGetValueGetOriginalAirPressure;
                    gpsAltitudeText = "GPS海拔值: " + viewModelAirPressureGetValueGetGpsAltitude;
                }
            // Same pattern for the manual P0 LiveData in slot 2, re-read whenever bit 0x4, the
            // model bit or the full refresh bit is set.
            if ((dirtyFlags & 0x64L) != 0) {
                    if (viewModel != null) {
                        // read mViewModel.p0ManualData
                        viewModelP0ManualData = viewModel.getP0ManualData();
                    }
                updateLiveDataRegistration(2, viewModelP0ManualData);


                    if (viewModelP0ManualData != null) {
                        // read mViewModel.p0ManualData.value
                        viewModelP0ManualDataGetValue = viewModelP0ManualData.getValue();
                    }


                    // The manual P0 row is shown only while its LiveData holds a value.
                    viewModelP0ManualDataVisible = viewModelP0ManualDataGetValue != null;
                }
            // 0x69 joins connection state, sync status, model and full refresh, because the button
            // state computed below needs both LiveData.
            if ((dirtyFlags & 0x69L) != 0) {
                    if (viewModel != null) {
                        // read mViewModel.connected
                        viewModelConnected = viewModel.getConnected();
                    }
                updateLiveDataRegistration(3, viewModelConnected);


                    // read mViewModel.connected.value
                    viewModelConnectedValue = ViewDataBinding.safeUnbox(viewModelConnected != null ? viewModelConnected.getValue() : null);
                // Records the connection outcome as an extra bit, 0x400 when connected and 0x200
                // when not; only 0x400 leads to reading the sync status. A missing LiveData or a
                // null value unboxes to false.
                if((dirtyFlags & 0x69L) != 0) {
                    if(viewModelConnectedValue) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                    if (viewModel != null) {
                        // read mViewModel.p0AutoData
                        viewModelP0AutoData = viewModel.getP0AutoData();
                    }
                updateLiveDataRegistration(4, viewModelP0AutoData);


                    if (viewModelP0AutoData != null) {
                        // read mViewModel.p0AutoData.value
                        viewModelP0AutoDataGetValue = viewModelP0AutoData.getValue();
                    }


                    viewModelP0AutoDataVisible = viewModelP0AutoDataGetValue != null;
                }
        }

        // the sync status is only observed while connected
        if ((dirtyFlags & 0x400L) != 0) {
                if (viewModel != null) {
                    // read mViewModel.syncStatus
                    viewModelSyncStatus = viewModel.getSyncStatus();
                }
            // Slot 0 is registered here rather than with the other LiveData. Its handler's bit 0x1
            // sits in mask 0x69, so a status change brings the pass back through the connection
            // check first.
            updateLiveDataRegistration(0, viewModelSyncStatus);

                if (viewModelSyncStatus != null) {
                    // read mViewModel.syncStatus.value
                    viewModelSyncStatusGetValue = viewModelSyncStatus.getValue();
                }
                // read mViewModel.syncStatus.value == 0
                viewModelSyncStatusGetValueInt0 = ViewDataBinding.safeUnbox(viewModelSyncStatusGetValue) == 0;
        }

        if ((dirtyFlags & 0x69L) != 0) {

                // buttons are enabled only when connected and the sync status is 0
                viewModelConnectedValue = viewModelConnectedValue ? viewModelSyncStatusGetValueInt0 : false;
                if((dirtyFlags & 0x69L) != 0) {
                    if(viewModelConnectedValue) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                // Connected with sync status 0 gives enabled buttons at alpha 1.0. Connected with
                // status 2, or disconnected with any status, gives disabled buttons at alpha 0.5.
                // A null status unboxes to 0 and so counts as 0.
                buttonAlpha = viewModelConnectedValue ? 1.0f : 0.5f;
        }
        // Writes the five strings built above. They always change together because all come from
        // the same air pressure reading.
        if ((dirtyFlags & 0x62L) != 0) {
            TextViewBindingAdapter.setText(this.tvAirPressureCalibrated, airPressureCalibrationText);
            TextViewBindingAdapter.setText(this.tvAirPressureOriginal, airPressureOriginalText);
            TextViewBindingAdapter.setText(this.tvAltitudeCalibrated, altitudeOriginalText);
            TextViewBindingAdapter.setText(this.tvAltitudeOrigin, airPressureCalibratedText);
            TextViewBindingAdapter.setText(this.tvGpsAltitude, gpsAltitudeText);
        }
        if ((dirtyFlags & 0x69L) != 0) {
            // View.setAlpha needs API 11, so alpha is applied only on such builds, while enabled
            // state is set on every build.
            if(getBuildSdkInt() >= 11) {

                    this.tvClearCalibratedAltitude.setAlpha(buttonAlpha);
                    this.tvGetAirPressure.setAlpha(buttonAlpha);
            }

            this.tvClearCalibratedAltitude.setEnabled(viewModelConnectedValue);
            this.tvGetAirPressure.setEnabled(viewModelConnectedValue);
        }
        // Both P0 rows pass the possibly null value to setEngineeringModeP0Data, and visibility
        // follows the same null check, so a missing value hides its row.
        if ((dirtyFlags & 0x70L) != 0) {

            ViewBindingAdapterKt.setVisible(this.tvP0AutoData, viewModelP0AutoDataVisible);
            com.solretro.module0077codetable.ui.engineeringMode.EngineeringModeBindingAdapterKt.setEngineeringModeP0Data(this.tvP0AutoData, viewModelP0AutoDataGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            ViewBindingAdapterKt.setVisible(this.tvP0ManualData, viewModelP0ManualDataVisible);
            EngineeringModeBindingAdapterKt.setEngineeringModeP0Data(this.tvP0ManualData, viewModelP0ManualDataGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
