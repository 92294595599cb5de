/*
 * Fills the record overview row from an ElinkCodeTableRecordOverview: start time, total time, ride
 * time and distance as labelled strings, plus a saved or unsaved status text whose colour follows
 * the saved flag. setItem and invalidateAll only raise bits in mDirtyFlags and request a rebind.
 * executeBindings later snapshots and clears those bits, reads the item once, builds every string
 * and writes them to the views. Bit 0x1 marks a changed item and 0x4 a full refresh, and both fall
 * under the 0x5 mask.
 */
package com.solretro.module0077codetable.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.callatro.businesslib.codeTable.ble.ElinkCodeTableRecordOverview;
import com.callatro.navigation.lib.R;
import com.solretro.module0077codetable.BR;
import com.solretro.module0077codetable.ui.rideRecord.RecordBindingAdapterKt;
import com.normevik.modulebase.utils.TimeUtils;

public class Module0077ItemRecordOverviewBindingImpl extends Module0077ItemRecordOverviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    public Module0077ItemRecordOverviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the count of tagged views, root included: bindings[0] is the root and slots 1 to 5
        // are the text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private Module0077ItemRecordOverviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array order follows the layout tags, not the field order: 4 is total time, 5
        // distance, 3 ride time and 1 start time, while 2 is the status text kept privately.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing each binding tag stops it from being read as a binding marker later; setRootTag
        // then attaches this binding to the root so it can be recovered from the view.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvItemRecordAllTime.setTag(null);
        this.tvItemRecordDistance.setTag(null);
        this.tvItemRecordRideTime.setTag(null);
        this.tvItemRecordStartTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed: a full refresh replaces any pending bits, because
                // 0x4 already covers every view.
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
        if (BR.item == variableId) {
            setItem((ElinkCodeTableRecordOverview) variable);
        }
        else if (BR.position == variableId) {
            setPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable ElinkCodeTableRecordOverview Item) {
        this.mItem = Item;
        synchronized(this) {
            // Set under the lock so a concurrent executeBindings either sees this bit or leaves it
            // for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    /**
     * Stores the value only: it raises no dirty bit, sends no notification and requests no rebind,
     * and executeBindings never reads it.
     */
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
        // Copying and then clearing under the lock means that changes made while the views are
        // being written set fresh bits and trigger another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer itemAllTime = null;
        double itemDistance = 0.0;
        int itemBooleanSavedViewMboundView2AndroidColorColor333333MboundView2AndroidColorRed = 0;
        long itemTimestamp = 0L;
        ElinkCodeTableRecordOverview item = mItem;
        boolean itemSaved = false;
        java.lang.String itemTimestampMboundView1AndroidStringTimeTextStartTime = null;
        java.lang.String tVItemRecordRideTimeItemRideTimeMboundView4AndroidStringRideTime = null;
        java.lang.String itemAllTimeCommTextUtilFormatTimeItemRideTime = null;
        long itemRideTime = 0;
        java.lang.String javaLangStringValueOfItemDistanceMboundView5 = null;
        java.lang.String tVItemRecordRideTimeItemRideTime = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // With a null item these reads are skipped and the defaults stay: saved false,
                // timestamp 0, ride time 0, distance 0.0 and all time null, so the row shows the
                // unsaved state in red.
                if (item != null) {
                    // read item.saved
                    itemSaved = item.getSaved();
                    // read item.timestamp
                    itemTimestamp = item.getTimestamp();
                    // read item.rideTime
                    itemRideTime = item.getRideTime();
                    // read item.distance
                    itemDistance = item.getDistance();
                    // read item.allTime
                    itemAllTime = item.getAllTime();
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(itemSaved) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                }
            // read item.saved ? color_333333 : color_red
            itemBooleanSavedViewMboundView2AndroidColorColor333333MboundView2AndroidColorRed = ((itemSaved) ? (getColorFromResource(mboundView2, R.color.color_333333)) : (getColorFromResource(mboundView2, com.normevik.modulebase.R.color.color_red)));


                // read TimeUtils.getTimeSecondAll(item.timestamp)
                itemTimestampMboundView1AndroidStringTimeTextStartTime = "开始时间: " + TimeUtils.getTimeSecondAll(itemTimestamp);
                // read RecordBindingAdapterKt.formatTime(item.rideTime)
                tVItemRecordRideTimeItemRideTimeMboundView4AndroidStringRideTime = RecordBindingAdapterKt.formatTime(itemRideTime);
                // read RecordBindingAdapterKt.formatTime(item.allTime)
                itemAllTimeCommTextUtilFormatTimeItemRideTime = "全程时间: " + RecordBindingAdapterKt.formatTime(itemAllTime);
                // Plain double concatenation: a distance of 12.5 ends in 12.5km, and 3.0 prints as
                // 3.0km, never 3km.
                javaLangStringValueOfItemDistanceMboundView5 = "骑行里程: " + itemDistance + "km";
                // Shows the formatted ride time followed by the raw value in parentheses; a ride
                // time of 90 ends the string with (90).
                tVItemRecordRideTimeItemRideTime = "骑行时间: " + tVItemRecordRideTimeItemRideTimeMboundView4AndroidStringRideTime + "(" + itemRideTime + ")";
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Texts are written only when the item changed or a full refresh ran. The status text
            // and its colour both follow the saved flag: color_333333 when saved and color_red
            // when not.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemSaved ? "已保存" : "未保存");
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvItemRecordAllTime, itemAllTimeCommTextUtilFormatTimeItemRideTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvItemRecordDistance, javaLangStringValueOfItemDistanceMboundView5);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvItemRecordRideTime, tVItemRecordRideTimeItemRideTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvItemRecordStartTime, itemTimestampMboundView1AndroidStringTimeTextStartTime);
            mboundView2.setTextColor(itemBooleanSavedViewMboundView2AndroidColorColor333333MboundView2AndroidColorRed);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
