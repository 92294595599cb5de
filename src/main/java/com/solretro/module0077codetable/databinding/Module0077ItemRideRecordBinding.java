/*
 * Declares the typed handle for one ride record list item. It holds a BLConstraintLayout
 * container, a route FrameLayout, a map ImageView, text views for the altitude, distance and time
 * values with their units, and a title. The bindable variables item, a RecordCombinedData, and
 * position have abstract setters that the concrete subclass implements. Every static inflate and
 * bind overload names R.layout.module_0077_item_ride_record, so callers obtain the binding through
 * these methods and then call setItem to fill the row.
 */
package com.solretro.module0077codetable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solretro.module0077codetable.R;
import com.normevik.greendaolib.bean.RecordCombinedData;

@SuppressWarnings("unchecked")
public abstract class Module0077ItemRideRecordBinding extends ViewDataBinding {

    /**
     * Record that the subclass reads to fill the row; it stays null until setItem runs.
     */
    @Bindable
    protected RecordCombinedData mItem;

    /**
     * Boxed Integer, so null is allowed; only the getter reads it here.
     */
    @Bindable
    protected Integer mPosition;

    @NonNull
    public final com.noober.background.view.BLConstraintLayout clItem;

    /**
     * Route container with no data expression: the binding never writes to it, so anything shown
     * inside must be added by the caller.
     */
    @NonNull
    public final FrameLayout flItemRideRecordRoute;

    @NonNull
    public final ImageView ivMapItemRideRecord;

    @NonNull
    public final TextView tvAltitudeItemRideRecord;

    @NonNull
    public final TextView tvAltitudeUnitItemRideRecord;

    @NonNull
    public final TextView tvDistanceItemRideRecord;

    @NonNull
    public final TextView tvDistanceUnitItemRideRecord;

    @NonNull
    public final TextView tvTimeItemRideRecord;

    /**
     * Unit label for the time value. Unlike the other unit labels, the subclass binds nothing to
     * it, so its text comes from the layout.
     */
    @NonNull
    public final TextView tvTimeUnitItemRideRecord;

    @NonNull
    public final TextView tvTitleItemRideRecord;

    /**
     * Stores the ten view references passed up by the subclass in declaration order; the subclass
     * decides which tagged view fills each slot.
     */
    protected Module0077ItemRideRecordBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.noober.background.view.BLConstraintLayout clItem
            , FrameLayout flItemRideRecordRoute
            , ImageView ivMapItemRideRecord
            , TextView tvAltitudeItemRideRecord
            , TextView tvAltitudeUnitItemRideRecord
            , TextView tvDistanceItemRideRecord
            , TextView tvDistanceUnitItemRideRecord
            , TextView tvTimeItemRideRecord
            , TextView tvTimeUnitItemRideRecord
            , TextView tvTitleItemRideRecord
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clItem = clItem;
        this.flItemRideRecordRoute = flItemRideRecordRoute;
        this.ivMapItemRideRecord = ivMapItemRideRecord;
        this.tvAltitudeItemRideRecord = tvAltitudeItemRideRecord;
        this.tvAltitudeUnitItemRideRecord = tvAltitudeUnitItemRideRecord;
        this.tvDistanceItemRideRecord = tvDistanceItemRideRecord;
        this.tvDistanceUnitItemRideRecord = tvDistanceUnitItemRideRecord;
        this.tvTimeItemRideRecord = tvTimeItemRideRecord;
        this.tvTimeUnitItemRideRecord = tvTimeUnitItemRideRecord;
        this.tvTitleItemRideRecord = tvTitleItemRideRecord;
    }

    public abstract void setItem(@Nullable RecordCombinedData item);

    @Nullable
    public RecordCombinedData getItem() {
        return mItem;
    }

    public abstract void setPosition(@Nullable Integer position);

    @Nullable
    public Integer getPosition() {
        return mPosition;
    }

    /**
     * Default-component overload; choose attachToRoot as with LayoutInflater.inflate.
     */
    @NonNull
    public static Module0077ItemRideRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static Module0077ItemRideRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<Module0077ItemRideRecordBinding>inflateInternal(inflater, R.layout.module_0077_item_ride_record, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent ViewGroup and without attaching.
     */
    @NonNull
    public static Module0077ItemRideRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static Module0077ItemRideRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<Module0077ItemRideRecordBinding>inflateInternal(inflater, R.layout.module_0077_item_ride_record, null, false, component);
    }

    /**
     * Wraps an existing view inflated from the ride record layout, using the default binding
     * component.
     */
    public static Module0077ItemRideRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static Module0077ItemRideRecordBinding bind(@NonNull View view, @Nullable Object component) {
        return (Module0077ItemRideRecordBinding)bind(component, view, R.layout.module_0077_item_ride_record);
    }
}
