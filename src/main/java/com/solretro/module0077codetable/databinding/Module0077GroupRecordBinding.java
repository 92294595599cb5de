/*
 * Declares the typed view holder for the module_0077_group_record layout: six view references set
 * once in the constructor, plus a bindable EngineeringModeViewModel that a subclass fills through
 * setViewModel. The static inflate and bind methods are how callers get an instance. Every
 * overload ends at inflateInternal or at the base bind with the same layout id, and the shorter
 * overloads supply DataBindingUtil's default component.
 */
package com.solretro.module0077codetable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solretro.module0077codetable.R;

public abstract class Module0077GroupRecordBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clDeviceRecord;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvRideRecord;
    @NonNull
    public final android.widget.Switch swDeleteRecord;
    @NonNull
    public final android.widget.TextView tvDeviceRecord;
    @NonNull
    public final android.widget.TextView tvGetRideRecord;
    @NonNull
    public final android.widget.TextView tvGetUnsavedRecord;

    /**
     * Read by getViewModel and written through the subclass's setViewModel; it may be null.
     */
    @Bindable
    protected com.solretro.module0077codetable.ui.engineeringMode.EngineeringModeViewModel mViewModel;

    /**
     * _localFieldCount is the number of observed LiveData slots the subclass uses; the view
     * arguments arrive already cast from the subclass's bindings array.
     */
    protected Module0077GroupRecordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout clDeviceRecord
        , androidx.recyclerview.widget.RecyclerView rvRideRecord
        , android.widget.Switch swDeleteRecord
        , android.widget.TextView tvDeviceRecord
        , android.widget.TextView tvGetRideRecord
        , android.widget.TextView tvGetUnsavedRecord
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clDeviceRecord = clDeviceRecord;
        this.rvRideRecord = rvRideRecord;
        this.swDeleteRecord = swDeleteRecord;
        this.tvDeviceRecord = tvDeviceRecord;
        this.tvGetRideRecord = tvGetRideRecord;
        this.tvGetUnsavedRecord = tvGetUnsavedRecord;
    }
    /**
     * In the shown implementation this stores the model, marks it dirty and requests a rebind, so
     * the views change only when the bindings next run.
     */
    public abstract void setViewModel(@Nullable com.solretro.module0077codetable.ui.engineeringMode.EngineeringModeViewModel viewModel);
    @Nullable
    public com.solretro.module0077codetable.ui.engineeringMode.EngineeringModeViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static Module0077GroupRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the caller must add the returned root view to a parent itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static Module0077GroupRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<Module0077GroupRecordBinding>inflateInternal(inflater, R.layout.module_0077_group_record, root, attachToRoot, component);
    }
    @NonNull
    public static Module0077GroupRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static Module0077GroupRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attaches nothing, so the caller places the root view.
        return ViewDataBinding.<Module0077GroupRecordBinding>inflateInternal(inflater, R.layout.module_0077_group_record, null, false, component);
    }
    @NonNull
    public static Module0077GroupRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static Module0077GroupRecordBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of a module_0077_group_record layout, because the result is cast
        // to this type.
        return (Module0077GroupRecordBinding) bind(component, view, R.layout.module_0077_group_record);
    }
}
