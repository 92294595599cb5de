/*
 * Binds the device-record fragment layout to a DeviceRecordViewModel: a ride-time total in one
 * TextView, a RecyclerView of detail rows, twelve overview TextViews and an included toolbar whose
 * title is set once. Setting the view model, or a change in any of its three LiveData values, sets
 * a bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits
 * and refreshes only the views that depend on them. Bits 0x1, 0x2 and 0x4 stand for rideTime,
 * detailDataList and codeOverviewData, 0x8 for the toolbar binding, 0x10 for the view model and
 * 0x20 for a full invalidate. LiveData changes reach this class through onFieldChange only while a
 * lifecycle owner is set.
 */
package com.solretro.module0077codetable.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.callatro.navigation.lib.base.RecyclerViewBindingAdapterKt;
import com.solretro.module0077codetable.BR;
import com.solretro.module0077codetable.R;
import com.normevik.greendaolib.bean.CodeTableOverViewData;
import com.normevik.greendaolib.bean.CodeTableRecordDetailData;
import com.normevik.modulebase.utils.TimeUtils;

import java.util.List;

public class Module0077FragmentDeviceRecordBindingImpl extends Module0077FragmentDeviceRecordBinding {

    /**
     * Describes the single include in the root layout (slot 0): the toolbar_base layout, whose
     * binding is stored at slot 15 of the bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that are referenced only by id, with no binding expression, mapped to slots 16 through
     * 29 so that mapBindings places them in the array by id rather than by tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 30 is the total slot count: tagged views in 0 to 14, the toolbar include in 15 and the
        // id-only views in 16 to 29. It must match the count passed to mapBindings in the public
        // constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(30);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_base"},
            new int[] {15},
            new int[] {com.normevik.modulebase.R.layout.toolbar_base});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_device_record_overview_title, 16);
        sViewsWithIds.put(R.id.tv_device_overview_all_time_unit, 17);
        sViewsWithIds.put(R.id.tv_device_overview_rode_time_unit, 18);
        sViewsWithIds.put(R.id.tv_device_overview_distance_unit, 19);
        sViewsWithIds.put(R.id.tv_device_overview_start_latitude_unit, 20);
        sViewsWithIds.put(R.id.tv_device_overview_start_longitude_unit, 21);
        sViewsWithIds.put(R.id.tv_device_overview_end_latitude_unit, 22);
        sViewsWithIds.put(R.id.tv_device_overview_end_longitude_unit, 23);
        sViewsWithIds.put(R.id.tv_device_overview_avg_speed_unit, 24);
        sViewsWithIds.put(R.id.tv_device_overview_max_speed_unit, 25);
        sViewsWithIds.put(R.id.tv_device_overview_heart_rate_unit, 26);
        sViewsWithIds.put(R.id.tv_device_overview_calories_unit, 27);
        sViewsWithIds.put(R.id.tv_device_overview_climb_unit, 28);
        sViewsWithIds.put(R.id.tv_device_record_detail_title, 29);
    }
    /**
     * The root and the ride-time TextView are not exposed as public fields of the parent binding,
     * so this class keeps its own references to them.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    /**
     * Walks the inflated view tree once through mapBindings, filling a 30-slot array from view
     * tags, the toolbar include and the id table, then hands that array to the private
     * constructor.
     */
    public Module0077FragmentDeviceRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private Module0077FragmentDeviceRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observed local fields and matches ids 0 to 3 in onFieldChange. The
        // array indices follow the parent constructor's parameter order, which is why the slot
        // numbers look shuffled; they must stay paired with the right parameter.
        super(bindingComponent, root, 4
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (com.normevik.modulebase.databinding.ToolbarBaseBinding) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[16]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags the layout used to locate bound views, so they no longer carry binding
        // markers; this is done for every view that has a binding expression.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.rvDeviceRecord.setTag(null);
        // Registers the toolbar as a child binding so that it is rebound together with this one.
        setContainedBinding(this.tbDeviceRecord);
        this.tvDeviceOverviewAllTime.setTag(null);
        this.tvDeviceOverviewAvgSpeed.setTag(null);
        this.tvDeviceOverviewCalories.setTag(null);
        this.tvDeviceOverviewClimb.setTag(null);
        this.tvDeviceOverviewDistance.setTag(null);
        this.tvDeviceOverviewEndLatitude.setTag(null);
        this.tvDeviceOverviewEndLongitude.setTag(null);
        this.tvDeviceOverviewHeartRate.setTag(null);
        this.tvDeviceOverviewMaxSpeed.setTag(null);
        this.tvDeviceOverviewRodeTime.setTag(null);
        this.tvDeviceOverviewStartLatitude.setTag(null);
        this.tvDeviceOverviewStartLongitude.setTag(null);
        // setRootTag ties this binding to the root view. invalidateAll then schedules the first
        // full bind, which sets the toolbar title and reads every LiveData.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces any pending bits with 0x20, which is part of every mask tested in executeBindings,
     * so the next pass refreshes every view. The toolbar binding is invalidated too before a
     * rebind is requested.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        tbDeviceRecord.invalidateAll();
        requestRebind();
    }

    /**
     * Reports true when bits are pending here or when the included toolbar still has work, because
     * executeBindings also runs the toolbar's bindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (tbDeviceRecord.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted. Any other id leaves state untouched and returns false, so the
     * caller knows the variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.solretro.module0077codetable.ui.deviceRecord.DeviceRecordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x10, which every view-model-dependent mask includes. The next pass therefore
     * re-reads all three LiveData objects from the new view model and moves the observers to them.
     * A null view model makes every read fall back to null.
     */
    @Override
    public void setViewModel(@Nullable com.solretro.module0077codetable.ui.deviceRecord.DeviceRecordViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * The toolbar gets the same owner so that its own LiveData-backed bindings follow this
     * fragment's lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        tbDeviceRecord.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is either the slot given to updateLiveDataRegistration (0 rideTime, 1
     * detailDataList, 2 codeOverviewData) or 3 for the toolbar. Unknown slots report no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRideTime((androidx.lifecycle.MutableLiveData<java.lang.Long>) object, fieldId);
            case 1 :
                return onChangeViewModelDetailDataList((androidx.lifecycle.MutableLiveData<java.util.List<com.normevik.greendaolib.bean.CodeTableRecordDetailData>>) object, fieldId);
            case 2 :
                return onChangeViewModelCodeOverviewData((androidx.lifecycle.MutableLiveData<com.normevik.greendaolib.bean.CodeTableOverViewData>) object, fieldId);
            case 3 :
                return onChangeTbDeviceRecord((com.normevik.modulebase.databinding.ToolbarBaseBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-value change (BR._all), which is how LiveData updates arrive, marks rideTime
     * dirty. Returning true tells the base class that a rebind is needed.
     */
    private boolean onChangeViewModelRideTime(androidx.lifecycle.MutableLiveData<java.lang.Long> ViewModelRideTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks the detail list dirty with bit 0x2 on a whole-value change; other field ids are
     * ignored.
     */
    private boolean onChangeViewModelDetailDataList(androidx.lifecycle.MutableLiveData<java.util.List<com.normevik.greendaolib.bean.CodeTableRecordDetailData>> ViewModelDetailDataList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 alone drives all twelve overview TextViews at once.
     */
    private boolean onChangeViewModelCodeOverviewData(androidx.lifecycle.MutableLiveData<com.normevik.greendaolib.bean.CodeTableOverViewData> ViewModelCodeOverviewData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 is not part of any mask tested in executeBindings. A toolbar change therefore only
     * keeps hasPendingBindings true until the next pass, which ends by running the toolbar's own
     * bindings.
     */
    private boolean onChangeTbDeviceRecord(com.normevik.modulebase.databinding.ToolbarBaseBinding TbDeviceRecord, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Snapshots and clears the flags under the lock. Changes that arrive while views are being
     * updated then set fresh bits and cause another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once, so every branch below works from the same instance even if
        // setViewModel runs meanwhile.
        com.solretro.module0077codetable.ui.deviceRecord.DeviceRecordViewModel viewModel = mViewModel;
        int deviceRecordTitleRes = 0;
        int deviceRecordItemLayout = 0;
        java.lang.String rideTimeMinuteAll = null;
        CodeTableOverViewData viewModelCodeOverviewDataGetValue = null;
        List<CodeTableRecordDetailData> viewModelDetailDataListGetValue = null;
        MutableLiveData<java.lang.Long> viewModelRideTime = null;
        MutableLiveData<List<CodeTableRecordDetailData>> viewModelDetailDataList = null;
        MutableLiveData<CodeTableOverViewData> viewModelCodeOverviewData = null;
        boolean viewModelCodeOverviewDataGetValuenull = false;
        java.lang.String allTime = null;
        java.lang.String rodeTime = null;
        java.lang.String distance = null;
        java.lang.String startLatitude = null;
        java.lang.String startLongitude = null;
        java.lang.String endLatitude = null;
        java.lang.String endLongitude = null;
        java.lang.String avgSpeed = null;
        java.lang.String maxSpeed = null;
        java.lang.String heartRate = null;
        java.lang.String calorie = null;
        java.lang.String climb = null;

        // The title resource is constant and is applied only on a full invalidate, never on data
        // changes.
        if ((dirtyFlags & 0x20L) != 0) {
                deviceRecordTitleRes = com.callatro.businesslib.R.string.electric_scooter_record;
        }
        // 0x32 covers a full invalidate, a new view model or a detail-list change. The item layout
        // is supplied each time the list is re-submitted.
        if ((dirtyFlags & 0x32L) != 0) {
                deviceRecordItemLayout = R.layout.module_0077_item_device_record;
        }
        // 0x37 is the union of the three masks below. For example, a lone codeOverviewData update
        // gives dirtyFlags 0x4, which fails 0x31 and 0x32 but passes 0x34, so only the overview
        // texts are recomputed.
        if ((dirtyFlags & 0x37L) != 0) {
            // Reads rideTime. safeUnbox turns a null LiveData or a null value into 0 before
            // formatting, so a missing view model still yields a formatted time.
            if ((dirtyFlags & 0x31L) != 0) {

                // read viewModel != null ? viewModel.rideTime : null
                viewModelRideTime = ((viewModel != null) ? viewModel.getRideTime() : null);

                // Re-points slot 0 at the current LiveData, or at none when the view model is
                // null, so only one rideTime source is observed at a time.
                updateLiveDataRegistration(0, viewModelRideTime);

                // read TimeUtils.getTimeMinuteAll((viewModel != null ? viewModel.rideTime : null).getValue())
                rideTimeMinuteAll = TimeUtils.getTimeMinuteAll(ViewDataBinding.safeUnbox((viewModelRideTime != null) ? viewModelRideTime.getValue() : null));
            }
            if ((dirtyFlags & 0x32L) != 0) {

                // read viewModel != null ? viewModel.detailDataList : null
                viewModelDetailDataList = ((viewModel != null) ? viewModel.getDetailDataList() : null);

                // The value read here may be null, and it is passed as-is to setRecyclerViewItems.
                updateLiveDataRegistration(1, viewModelDetailDataList);

                // read (viewModel != null ? viewModel.detailDataList : null).getValue()
                viewModelDetailDataListGetValue = ((viewModelDetailDataList != null) ? viewModelDetailDataList.getValue() : null);
            }
            if ((dirtyFlags & 0x34L) != 0) {

                // read viewModel != null ? viewModel.codeOverviewData : null
                viewModelCodeOverviewData = ((viewModel != null) ? viewModel.getCodeOverviewData() : null);

                // Observing slot 2 routes later overview changes back through
                // onChangeViewModelCodeOverviewData.
                updateLiveDataRegistration(2, viewModelCodeOverviewData);

                // read (viewModel != null ? viewModel.codeOverviewData : null).getValue()
                viewModelCodeOverviewDataGetValue = ((viewModelCodeOverviewData != null) ? viewModelCodeOverviewData.getValue() : null);

                // read ((viewModel != null ? viewModel.codeOverviewData : null).getValue() == null)
                viewModelCodeOverviewDataGetValuenull = (viewModelCodeOverviewDataGetValue == null);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x34L) != 0) {
                // every overview field shows "--" while no overview data is present
                startLatitude = ((viewModelCodeOverviewDataGetValuenull) ? "--" : ("" + ((viewModelCodeOverviewDataGetValue != null) ? viewModelCodeOverviewDataGetValue.getStartLatitude() : null)));
                // When data is present, each field is the getter's value concatenated into a
                // String. Numbers therefore show in their default string form, with no rounding or
                // formatting.
                endLongitude = ((viewModelCodeOverviewDataGetValuenull) ? "--" : ("" + ((viewModelCodeOverviewDataGetValue != null) ? viewModelCodeOverviewDataGetValue.getEndLongitude() : null)));
                rodeTime = ((viewModelCodeOverviewDataGetValuenull) ? "--" : ("" + ((viewModelCodeOverviewDataGetValue != null) ? viewModelCodeOverviewDataGetValue.getRideTime() : null)));
                heartRate = ((viewModelCodeOverviewDataGetValuenull) ? "--" : ("" + ((viewModelCodeOverviewDataGetValue != null) ? viewModelCodeOverviewDataGetValue.getHeartRate() : null)));
                climb = ((viewModelCodeOverviewDataGetValuenull) ? "--" : ("" + ((viewModelCodeOverviewDataGetValue != null) ? viewModelCodeOverviewDataGetValue.getClimb() : null)));
                allTime = ((viewModelCodeOverviewDataGetValuenull) ? "--" : ("" + ((viewModelCodeOverviewDataGetValue != null) ? viewModelCodeOverviewDataGetValue.getAllTime() : null)));
                startLongitude = ((viewModelCodeOverviewDataGetValuenull) ? "--" : ("" + ((viewModelCodeOverviewDataGetValue != null) ? viewModelCodeOverviewDataGetValue.getStartLongitude() : null)));
                calorie = ((viewModelCodeOverviewDataGetValuenull) ? "--" : ("" + ((viewModelCodeOverviewDataGetValue != null) ? viewModelCodeOverviewDataGetValue.getCalories() : null)));
                endLatitude = ((viewModelCodeOverviewDataGetValuenull) ? "--" : ("" + ((viewModelCodeOverviewDataGetValue != null) ? viewModelCodeOverviewDataGetValue.getEndLatitude() : null)));
                distance = ((viewModelCodeOverviewDataGetValuenull) ? "--" : ("" + ((viewModelCodeOverviewDataGetValue != null) ? viewModelCodeOverviewDataGetValue.getDistance() : null)));
                avgSpeed = ((viewModelCodeOverviewDataGetValuenull) ? "--" : ("" + ((viewModelCodeOverviewDataGetValue != null) ? viewModelCodeOverviewDataGetValue.getAvgSpeed() : null)));
                maxSpeed = ((viewModelCodeOverviewDataGetValuenull) ? "--" : ("" + ((viewModelCodeOverviewDataGetValue != null) ? viewModelCodeOverviewDataGetValue.getMaxSpeed() : null)));
        }
        // Each setText block uses the same mask as the computation above, so a view is touched
        // only when its value was recomputed. TextViewBindingAdapter.setText also skips the update
        // when the text is unchanged.
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, rideTimeMinuteAll);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // deviceRecordItemLayout is set here because it is assigned under the same 0x32 mask.
            RecyclerViewBindingAdapterKt.setRecyclerViewItems(this.rvDeviceRecord, viewModelDetailDataListGetValue, null, deviceRecordItemLayout, null, null);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            this.tbDeviceRecord.setTbTitle(deviceRecordTitleRes);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.setText(this.tvDeviceOverviewAllTime, allTime);
            TextViewBindingAdapter.setText(this.tvDeviceOverviewAvgSpeed, avgSpeed);
            TextViewBindingAdapter.setText(this.tvDeviceOverviewCalories, calorie);
            TextViewBindingAdapter.setText(this.tvDeviceOverviewClimb, climb);
            TextViewBindingAdapter.setText(this.tvDeviceOverviewDistance, distance);
            TextViewBindingAdapter.setText(this.tvDeviceOverviewEndLatitude, endLatitude);
            TextViewBindingAdapter.setText(this.tvDeviceOverviewEndLongitude, endLongitude);
            TextViewBindingAdapter.setText(this.tvDeviceOverviewHeartRate, heartRate);
            TextViewBindingAdapter.setText(this.tvDeviceOverviewMaxSpeed, maxSpeed);
            TextViewBindingAdapter.setText(this.tvDeviceOverviewRodeTime, rodeTime);
            TextViewBindingAdapter.setText(this.tvDeviceOverviewStartLatitude, startLatitude);
            TextViewBindingAdapter.setText(this.tvDeviceOverviewStartLongitude, startLongitude);
        }
        // Runs last so the toolbar binding applies the title set above in this same pass.
        executeBindingsOn(tbDeviceRecord);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
