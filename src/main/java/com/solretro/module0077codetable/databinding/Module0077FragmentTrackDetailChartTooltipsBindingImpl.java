/*
 * Binds one selected point of a ride record to the chart tooltip rows for altitude, distance,
 * speed, temperature, cadence, slope and time. Three inputs drive it: the selected data point, the
 * unit it was recorded in and the unit it is shown in. Each setter stores its value, sets its bit
 * in mDirtyFlags and asks for a rebind. executeBindings then reads and clears those bits under a
 * lock and refreshes only the rows whose inputs changed. Unit-dependent rows follow any input
 * change, while cadence, slope and time follow only a new data point or a full invalidation.
 */
package com.solretro.module0077codetable.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.callatro.businesslib.codeTable.utils.ExtensionsKtKt;
import com.solretro.module0077codetable.BR;
import com.solretro.module0077codetable.R;
import com.solretro.module0077codetable.ui.rideRecord.RecordBindingAdapterKt;
import com.solretro.module0077codetable.ui.trackDetail.chart.TrackDetailChartBindingAdapterKt;
import com.noober.background.view.BLConstraintLayout;
import com.normevik.greendaolib.bean.CodeTableRecordDetailData;
import com.normevik.modulebase.base.BaseBindingAdaperKt;
import com.normevik.modulebase.utils.CodeTableUnitUtils;

public class Module0077FragmentTrackDetailChartTooltipsBindingImpl extends Module0077FragmentTrackDetailChartTooltipsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both are null because there are no included layouts and no views kept only by id, so
        // mapBindings finds all eight views through their binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public Module0077FragmentTrackDetailChartTooltipsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills an 8-slot array by tag. The private constructor
        // then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private Module0077FragmentTrackDetailChartTooltipsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because no observable is tracked, which is also why onFieldChange
        // always returns false. Slot 0 is the root layout and slots 1 to 7 are the tooltip rows.
        super(bindingComponent, root, 0
            , (BLConstraintLayout) bindings[0]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            );
        // Clearing the tags after mapping removes the markers used to find the views.
        this.clTrackDetailChartAltitudeSelected.setTag(null);
        this.clTrackDetailChartAltitudeSelectedAltitude.setTag(null);
        this.clTrackDetailChartAltitudeSelectedCadence.setTag(null);
        this.clTrackDetailChartAltitudeSelectedDistance.setTag(null);
        this.clTrackDetailChartAltitudeSelectedSlope.setTag(null);
        this.clTrackDetailChartAltitudeSelectedSpeed.setTag(null);
        this.clTrackDetailChartAltitudeSelectedTemperature.setTag(null);
        this.clTrackDetailChartAltitudeSelectedTime.setTag(null);
        setRootTag(root);
        // Sets the full-invalidation bit so the first executeBindings fills every row even if no
        // variable has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-invalidation bit. It is covered by both the 0xf test for unit
                // rows and the 0xa test for cadence, slope and time, so replacing any pending bits
                // with it loses nothing.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever a setter or invalidateAll has run since executeBindings last cleared
            // the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not declare, so the caller can tell the
        // variable was not applied here.
        boolean variableSet = true;
        if (BR.currentUnitIsImperial == variableId) {
            setCurrentUnitIsImperial((boolean) variable);
        }
        else if (BR.selectedData == variableId) {
            setSelectedData((CodeTableRecordDetailData) variable);
        }
        else if (BR.dataUnitIsImperial == variableId) {
            setDataUnitIsImperial((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCurrentUnitIsImperial(boolean CurrentUnitIsImperial) {
        this.mCurrentUnitIsImperial = CurrentUnitIsImperial;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.currentUnitIsImperial);
        super.requestRebind();
    }
    @Override
    public void setSelectedData(@Nullable CodeTableRecordDetailData SelectedData) {
        this.mSelectedData = SelectedData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.selectedData);
        super.requestRebind();
    }
    @Override
    public void setDataUnitIsImperial(boolean DataUnitIsImperial) {
        this.mDataUnitIsImperial = DataUnitIsImperial;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.dataUnitIsImperial);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset under the lock. A setter called during binding then sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean currentUnitIsImperial = mCurrentUnitIsImperial;
        CodeTableRecordDetailData selectedData = mSelectedData;
        boolean dataUnitIsImperial = mDataUnitIsImperial;
        java.lang.Integer selectedDataGetCadence = null;
        int selectedDataGetCadenceGetValue = 0;
        boolean selectedDataGetCadenceNotNull = false;
        boolean selectedDataGetCadenceIs0xFF = false;
        java.lang.Integer selectedDataGetGradient = null;
        String slopeText = null;
        java.lang.Integer instanceRideTime = null;
        String bindingTimeFormatTimeInstanceRideTime = null;
        String cadenceText = null;
        java.lang.Integer selectedDataGetAltitude = null;
        int selectedDataGetAltitudeGetValue = 0;
        String altitudeText = null;
        java.lang.Double selectedDataGetRodeDistance = null;
        double selectedDataGetRodeDistanceGetValue = 0.0;
        java.lang.Integer selectedDataGetTemperature = null;
        int selectedDataGetTemperatureGetValue = 0;
        java.lang.Double selectedDataGetSpeed = null;
        double selectedDataGetSpeedGetValue = 0.0;
        String speedText = null;
        String temperatureText = null;
        String speedUnitCurrentUnitIsImperial = null;
        String heightUnitCurrentUnitIsImperialAltitude = null;
        String temperatureUnitCurrentUnitIsImperial = null;
        int altitudeTitle = 0;
        int speedTitle = 0;
        int temperatureTitle = 0;
        int cadenceTitle = 0;
        int slopeTitle = 0;
        int timeTitle = 0;
        boolean cadenceNonNegative = false;

        // 0xf means any of the four input bits is set. This branch builds the unit-dependent rows.
        if ((dirtyFlags & 0xfL) != 0) {
            altitudeTitle = R.string.module_0077_altitude;
            temperatureTitle = R.string.module_0077_temperature;
            speedTitle = R.string.module_0077_speed;

            speedUnitCurrentUnitIsImperial = CodeTableUnitUtils.INSTANCE.getSpeedUnit(currentUnitIsImperial);
            heightUnitCurrentUnitIsImperialAltitude = CodeTableUnitUtils.INSTANCE.getAltitudeUnit(currentUnitIsImperial);
            temperatureUnitCurrentUnitIsImperial = CodeTableUnitUtils.INSTANCE.getTemperatureUnit(currentUnitIsImperial);

                if (selectedData != null) {
                    selectedDataGetAltitude = selectedData.getAltitude();
                    selectedDataGetRodeDistance = selectedData.getRodeDistance();
                    selectedDataGetSpeed = selectedData.getSpeed();
                    selectedDataGetTemperature = selectedData.getTemperature();
                }

                // With no data point, or with a missing field, safeUnbox turns null into 0, so the
                // row shows the converted value of 0 instead of failing.
                selectedDataGetAltitudeGetValue = ViewDataBinding.safeUnbox(selectedDataGetAltitude);
                selectedDataGetRodeDistanceGetValue = ViewDataBinding.safeUnbox(selectedDataGetRodeDistance);
                selectedDataGetSpeedGetValue = ViewDataBinding.safeUnbox(selectedDataGetSpeed);
                selectedDataGetTemperatureGetValue = ViewDataBinding.safeUnbox(selectedDataGetTemperature);

            // values converted from the recorded unit to the current display unit
            int altitudeData = CodeTableUnitUtils.INSTANCE.getAltitudeData(dataUnitIsImperial, currentUnitIsImperial, selectedDataGetAltitudeGetValue);
            double speedData = CodeTableUnitUtils.INSTANCE.getSpeedData(dataUnitIsImperial, currentUnitIsImperial, selectedDataGetSpeedGetValue);
            int temperatureData = CodeTableUnitUtils.INSTANCE.getTemperatureData(dataUnitIsImperial, currentUnitIsImperial, selectedDataGetTemperatureGetValue);

            // Concatenation gives the plain number text; for example, a converted speed of 25.5
            // becomes "25.5".
            altitudeText = "" + altitudeData;
            speedText = "" + speedData;
            temperatureText = "" + temperatureData;

            // 0xa is the data-point bit or the full-invalidation bit. The values computed here do
            // not depend on units.
            if ((dirtyFlags & 0xaL) != 0) {
                instanceRideTime = ExtensionsKtKt.getRideTimeOrNull(selectedData);
                if (selectedData != null) {
                    selectedDataGetGradient = selectedData.getGradient();
                    selectedDataGetCadence = selectedData.getCadence();
                }

                bindingTimeFormatTimeInstanceRideTime = RecordBindingAdapterKt.formatTime(instanceRideTime);
                slopeText = "" + selectedDataGetGradient;

                // Bits 0x80 and 0x40 record whether cadence is present, and 0x20 and 0x10 whether
                // it equals 255. They live only in the local copy and steer the steps below.
                selectedDataGetCadenceNotNull = (selectedDataGetCadence) != (null);
                selectedDataGetCadenceGetValue = ViewDataBinding.safeUnbox(selectedDataGetCadence);
                if (selectedDataGetCadenceNotNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }

                // 255 marks a missing cadence reading
                selectedDataGetCadenceIs0xFF = (selectedDataGetCadenceGetValue) == (255);
                if (selectedDataGetCadenceIs0xFF) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            slopeTitle = R.string.module_0077_slope;
            cadenceTitle = R.string.module_0077_cadence;
            timeTitle = R.string.module_0077_time;
        }

        // Checked only when cadence is present; a null cadence skips this and stays false.
        if ((dirtyFlags & 0x80L) != 0) {
            cadenceNonNegative = (selectedDataGetCadenceGetValue) >= (0);
        }
        // For any value other than 255 the text is the number itself; for example, 90 gives "90".
        if ((dirtyFlags & 0x10L) != 0) {
            cadenceText = "" + selectedDataGetCadence;
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // A value of 255 replaces the text with the dash placeholder.
            if (selectedDataGetCadenceIs0xFF) {
                cadenceText = "--";
            }
            if (!selectedDataGetCadenceNotNull) {
                cadenceNonNegative = false;
            }
            // 0x200 records a present, non-negative cadence and 0x100 anything else.
            if (cadenceNonNegative) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
        }
        else {
            // When neither the data point nor a full invalidation is dirty, the cadence values are
            // reset. They are not applied then, because the 0xa block below is skipped.
            cadenceText = null;
            cadenceNonNegative = false;
        }

        // cadence is shown only for a present value in the range 0..254
        boolean cadenceVisible = (dirtyFlags & 0xaL) != 0 && cadenceNonNegative
                && (dirtyFlags & 0x200L) != 0 && selectedDataGetCadenceGetValue < 255;

        if ((dirtyFlags & 0xfL) != 0) {
            TrackDetailChartBindingAdapterKt.setTrackDetailChartTooltips(clTrackDetailChartAltitudeSelectedAltitude, altitudeTitle, altitudeText, heightUnitCurrentUnitIsImperialAltitude);
            // Distance is passed raw with both unit flags, so its conversion and formatting happen
            // inside the adapter rather than here.
            TrackDetailChartBindingAdapterKt.setTrackDetailChartDistanceTooltips(clTrackDetailChartAltitudeSelectedDistance, selectedDataGetRodeDistanceGetValue, dataUnitIsImperial, currentUnitIsImperial);
            TrackDetailChartBindingAdapterKt.setTrackDetailChartTooltips(clTrackDetailChartAltitudeSelectedSpeed, speedTitle, speedText, speedUnitCurrentUnitIsImperial);
            TrackDetailChartBindingAdapterKt.setTrackDetailChartTooltips(clTrackDetailChartAltitudeSelectedTemperature, temperatureTitle, temperatureText, temperatureUnitCurrentUnitIsImperial);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Worked cases: cadence 90 shows the text "90" with unit "rpm". A value of 255 sets
            // the text to "--", but the row is hidden because it fails the check against 255. A
            // null or -1 cadence is also hidden.
            BaseBindingAdaperKt.setViewVisible(this.clTrackDetailChartAltitudeSelectedCadence, cadenceVisible);
            TrackDetailChartBindingAdapterKt.setTrackDetailChartTooltips(clTrackDetailChartAltitudeSelectedCadence, cadenceTitle, cadenceText, "rpm");
            TrackDetailChartBindingAdapterKt.setTrackDetailChartTooltips(clTrackDetailChartAltitudeSelectedSlope, slopeTitle, slopeText, "%");
            // Time carries no unit string, so null is passed for it.
            TrackDetailChartBindingAdapterKt.setTrackDetailChartTooltips(clTrackDetailChartAltitudeSelectedTime, timeTitle, bindingTimeFormatTimeInstanceRideTime, null);
        }
    }
    /**
     * Starts as all ones until the constructor's invalidateAll replaces it with 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
