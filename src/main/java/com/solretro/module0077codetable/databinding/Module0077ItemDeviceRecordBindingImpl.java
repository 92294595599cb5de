/*
 * Concrete binding for the device-record row. It resolves nineteen views, records changes in a
 * dirty-flag bit set, and on rebind turns each measurement of the record into text for its value
 * view. setItem sets bit 0x1 and invalidateAll sets bit 0x4, and executeBindings acts when either
 * is set (mask 0x5). The unit views are resolved by id and never written, and position is stored
 * but drives no view.
 */
package com.solretro.module0077codetable.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.callatro.businesslib.codeTable.utils.ExtensionsKtKt;
import com.solretro.module0077codetable.BR;
import com.solretro.module0077codetable.R;
import com.normevik.greendaolib.bean.CodeTableRecordDetailData;

public class Module0077ItemDeviceRecordBindingImpl extends Module0077ItemDeviceRecordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The unit views are looked up by id and placed in slots 10 to 18; the root and the nine value
     * views take slots 0 to 9.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Example: the ride-time unit view lands in slot 10, which the constructor then passes on
        // as tvDeviceRecordRodeTimeUnit.
        sViewsWithIds.put(R.id.tv_device_record_rode_time_unit, 10);
        sViewsWithIds.put(R.id.tv_device_record_speed_unit, 11);
        sViewsWithIds.put(R.id.tv_device_record_altitude_unit, 12);
        sViewsWithIds.put(R.id.tv_device_record_temp_unit, 13);
        sViewsWithIds.put(R.id.tv_device_record_heart_rate_unit, 14);
        sViewsWithIds.put(R.id.tv_device_record_gradient_unit, 15);
        sViewsWithIds.put(R.id.tv_device_record_latitude_unit, 16);
        sViewsWithIds.put(R.id.tv_device_record_longitude_unit, 17);
        sViewsWithIds.put(R.id.tv_device_record_rode_distance_unit, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public Module0077ItemDeviceRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nineteen slots: root at 0, value views at 1 to 9, unit views at 10 to 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private Module0077ItemDeviceRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order. For example, the first argument, altitude, comes
        // from slot 3, while ride time and speed come from slots 1 and 2. Any change to the id map
        // above must keep each pair in step.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            );
        // Only the root and the nine value views have their tags cleared; the unit views, found by
        // id, are not touched here.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvDeviceRecordAltitude.setTag(null);
        this.tvDeviceRecordGradient.setTag(null);
        this.tvDeviceRecordHeartRate.setTag(null);
        this.tvDeviceRecordLatitude.setTag(null);
        this.tvDeviceRecordLongitude.setTag(null);
        this.tvDeviceRecordRodeDistance.setTag(null);
        this.tvDeviceRecordRodeTime.setTag(null);
        this.tvDeviceRecordSpeed.setTag(null);
        this.tvDeviceRecordTemp.setTag(null);
        setRootTag(root);
        // Sets bit 0x4, so the first pass binds every value even before a record is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones starting value with just the all bit.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means a pass is pending; executeBindings resets the field to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((CodeTableRecordDetailData) variable);
        }
        else if (BR.position == variableId) {
            setPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable CodeTableRecordDetailData Item) {
        // Assigns the field first, then sets bit 0x1 under the lock, notifies observers of item
        // and requests a rebind.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable Integer Position) {
        this.mPosition = Position;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen together, so a setItem during this pass sets a fresh bit and
        // gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.normevik.greendaolib.bean.CodeTableRecordDetailData item = mItem;
        // Heart rate is held as an Object, so its text comes from that object's string form.
        java.lang.Object itemHeartRate = null;
        java.lang.Double itemSpeed = null;
        java.lang.Double itemLongitude = null;
        java.lang.Double itemLatitude = null;
        java.lang.Integer itemAltitude = null;
        java.lang.Integer itemGradient = null;
        java.lang.Double itemRodeDistance = null;
        java.lang.Integer itemTemperature = null;
        // Ride time is a primitive int starting at 0; it is filled from ExtensionsKtKt.getRideTime,
        // which receives the item even when it is null.
        int itemRideTime = 0;
        java.lang.String itemHeartRateText = null;
        java.lang.String itemSpeedText = null;
        java.lang.String itemLongitudeText = null;
        java.lang.String itemLatitudeText = null;
        java.lang.String itemAltitudeText = null;
        java.lang.String itemGradientText = null;
        java.lang.String itemRodeDistanceText = null;
        java.lang.String itemTemperatureText = null;
        java.lang.String itemRideTimeText = null;

        if ((dirtyFlags & 0x5L) != 0) {

            // With a null item every boxed value stays null.
            if (item != null) {
                // read item.heartRate
                itemHeartRate = item.getHeartRate();
                // read item.speed
                itemSpeed = item.getSpeed();
                // read item.longitude
                itemLongitude = item.getLongitude();
                // read item.latitude
                itemLatitude = item.getLatitude();
                // read item.altitude
                itemAltitude = item.getAltitude();
                // read item.gradient
                itemGradient = item.getGradient();
                // read item.rodeDistance
                itemRodeDistance = item.getRodeDistance();
                // read item.temperature
                itemTemperature = item.getTemperature();
            }

            // read ExtensionsKtKt.getRideTime(item)
            itemRideTime = ExtensionsKtKt.getRideTime(item);
            // read ("") + (each value)
            itemHeartRateText = ("") + (itemHeartRate);
            // Concatenating with an empty string turns null into the text null and numbers into
            // their default form: speed 12.5 gives 12.5, a Double of 3 gives 3.0, and ride time 90
            // gives 90.
            itemSpeedText = ("") + (itemSpeed);
            itemLongitudeText = ("") + (itemLongitude);
            itemLatitudeText = ("") + (itemLatitude);
            itemAltitudeText = ("") + (itemAltitude);
            itemGradientText = ("") + (itemGradient);
            itemRodeDistanceText = ("") + (itemRodeDistance);
            itemTemperatureText = ("") + (itemTemperature);
            itemRideTimeText = ("") + (itemRideTime);
        }
        // Reached only after the values above were recomputed; with no dirty bit the views keep
        // their current text.
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.tvDeviceRecordAltitude, itemAltitudeText);
            TextViewBindingAdapter.setText(this.tvDeviceRecordGradient, itemGradientText);
            // Heart rate is set on the view directly, while every other value goes through
            // TextViewBindingAdapter.setText.
            this.tvDeviceRecordHeartRate.setText(itemHeartRateText);
            TextViewBindingAdapter.setText(this.tvDeviceRecordLatitude, itemLatitudeText);
            TextViewBindingAdapter.setText(this.tvDeviceRecordLongitude, itemLongitudeText);
            TextViewBindingAdapter.setText(this.tvDeviceRecordRodeDistance, itemRodeDistanceText);
            TextViewBindingAdapter.setText(this.tvDeviceRecordRodeTime, itemRideTimeText);
            TextViewBindingAdapter.setText(this.tvDeviceRecordSpeed, itemSpeedText);
            TextViewBindingAdapter.setText(this.tvDeviceRecordTemp, itemTemperatureText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
