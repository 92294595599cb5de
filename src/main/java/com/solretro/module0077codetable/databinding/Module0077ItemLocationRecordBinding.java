/*
 * Declares the binding type for a location record row. It holds the four text views for duration,
 * latitude, longitude and time, plus the item and position variables. Static factories inflate the
 * module_0077_item_location_record layout or attach to an existing view. Subclasses supply setItem
 * and setPosition. The overloads without a component pass DataBindingUtil.getDefaultComponent() to
 * the deprecated overloads that take one.
 */
package com.solretro.module0077codetable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solretro.module0077codetable.R;

/**
 * DataBinding for {@link com.callatro.businesslib.codeTable.ble.ElinkLocationRecord}
 */
public abstract class Module0077ItemLocationRecordBinding extends ViewDataBinding {

    /**
     * A subclass's executeBindings reads this field; it is marked bindable so property-change
     * notifications can be sent for it.
     */
    @Bindable
    protected com.callatro.businesslib.codeTable.ble.ElinkLocationRecord mItem;
    @Bindable
    protected Integer mPosition;

    @NonNull
    public final android.widget.TextView tvLocationRecordDuration;
    @NonNull
    public final TextView tvLocationRecordLatitude;
    @NonNull
    public final TextView tvLocationRecordLongitude;
    @NonNull
    public final android.widget.TextView tvLocationRecordTime;

    /**
     * The view references are set once here and never reassigned. The local field count tells the
     * superclass how many observable fields the subclass tracks.
     */
    protected Module0077ItemLocationRecordBinding(Object _bindingComponent, View _root, int _localFieldCount
                , android.widget.TextView tvLocationRecordDuration
                , android.widget.TextView tvLocationRecordLatitude
                , android.widget.TextView tvLocationRecordLongitude
                , android.widget.TextView tvLocationRecordTime
                ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvLocationRecordDuration = tvLocationRecordDuration;
        this.tvLocationRecordLatitude = tvLocationRecordLatitude;
        this.tvLocationRecordLongitude = tvLocationRecordLongitude;
        this.tvLocationRecordTime = tvLocationRecordTime;
    }
    /**
     * Implementations must mark the item dirty and request a rebind so the text views pick up the
     * new record.
     */
    public abstract void setItem(@Nullable com.callatro.businesslib.codeTable.ble.ElinkLocationRecord Item);
    @Nullable
    public com.callatro.businesslib.codeTable.ble.ElinkLocationRecord getItem() {
        return mItem;
    }
    public abstract void setPosition(@Nullable Integer Position);
    @Nullable
    public Integer getPosition() {
        return mPosition;
    }
    @NonNull
    public static Module0077ItemLocationRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static Module0077ItemLocationRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<Module0077ItemLocationRecordBinding>inflateInternal(inflater, R.layout.module_0077_item_location_record, root, attachToRoot, component);
    }
    @NonNull
    public static Module0077ItemLocationRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so layout parameters declared on the layout's root are not resolved
        // against any container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static Module0077ItemLocationRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<Module0077ItemLocationRecordBinding>inflateInternal(inflater, R.layout.module_0077_item_location_record, null, false, component);
    }
    @NonNull
    public static Module0077ItemLocationRecordBinding bind (@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static Module0077ItemLocationRecordBinding bind (@NonNull View view, @Nullable Object component) {
        return (Module0077ItemLocationRecordBinding)bind(component, view, R.layout.module_0077_item_location_record);
    }

}
