/*
 * Declares the typed handle for the record overview list item: four TextViews exposed as final
 * fields, plus two bindable variables, item and position, whose setters the concrete subclass
 * implements. Every static inflate and bind overload routes into ViewDataBinding.inflateInternal
 * or bind with R.layout.module_0077_item_record_overview, so that layout resource decides which
 * concrete binding comes back. Callers inflate or bind first and then call setItem, after which
 * the subclass schedules the views to refresh.
 */
package com.solretro.module0077codetable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.callatro.businesslib.codeTable.ble.ElinkCodeTableRecordOverview;
import com.solretro.module0077codetable.R;

@SuppressWarnings("unchecked")
public abstract class Module0077ItemRecordOverviewBinding extends ViewDataBinding {

    /**
     * Record whose fields fill the four text views; it stays null until setItem is called.
     */
    @Bindable
    protected ElinkCodeTableRecordOverview mItem;

    /**
     * Boxed, so it may be null; the getter returns whatever setPosition last stored.
     */
    @Bindable
    protected Integer mPosition;

    @NonNull
    public final TextView tvItemRecordAllTime;

    @NonNull
    public final TextView tvItemRecordDistance;

    @NonNull
    public final TextView tvItemRecordRideTime;

    @NonNull
    public final TextView tvItemRecordStartTime;

    /**
     * Only stores the view references handed in by the subclass; _localFieldCount goes straight to
     * the base class.
     */
    protected Module0077ItemRecordOverviewBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView tvItemRecordAllTime
            , TextView tvItemRecordDistance
            , TextView tvItemRecordRideTime
            , TextView tvItemRecordStartTime
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvItemRecordAllTime = tvItemRecordAllTime;
        this.tvItemRecordDistance = tvItemRecordDistance;
        this.tvItemRecordRideTime = tvItemRecordRideTime;
        this.tvItemRecordStartTime = tvItemRecordStartTime;
    }

    public abstract void setItem(@Nullable ElinkCodeTableRecordOverview item);

    @Nullable
    public ElinkCodeTableRecordOverview getItem() {
        return mItem;
    }

    public abstract void setPosition(@Nullable Integer position);

    @Nullable
    public Integer getPosition() {
        return mPosition;
    }

    /**
     * Uses the default binding component; attachToRoot has the usual LayoutInflater meaning, so
     * pass false when the parent will add the view itself.
     */
    @NonNull
    public static Module0077ItemRecordOverviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static Module0077ItemRecordOverviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<Module0077ItemRecordOverviewBinding>inflateInternal(inflater, R.layout.module_0077_item_record_overview, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so layout params on the root element are not resolved against any
     * container.
     */
    @NonNull
    public static Module0077ItemRecordOverviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static Module0077ItemRecordOverviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<Module0077ItemRecordOverviewBinding>inflateInternal(inflater, R.layout.module_0077_item_record_overview, null, false, component);
    }

    public static Module0077ItemRecordOverviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static Module0077ItemRecordOverviewBinding bind(@NonNull View view, @Nullable Object component) {
        return (Module0077ItemRecordOverviewBinding)bind(component, view, R.layout.module_0077_item_record_overview);
    }
}
