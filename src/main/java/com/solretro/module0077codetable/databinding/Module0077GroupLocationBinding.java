/*
 * Declares the binding for the location group layout. It holds final references to two
 * ConstraintLayout sections, two RecyclerViews and five TextViews, plus the bound
 * EngineeringModeViewModel. Callers get an instance from inflate or bind, which hand the resource
 * module_0077_group_location to data binding, and then supply the model through setViewModel. The
 * generated subclass fills the view fields in its constructor and implements setViewModel.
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

import com.solretro.module0077codetable.R;
import com.solretro.module0077codetable.ui.engineeringMode.EngineeringModeViewModel;

public abstract class Module0077GroupLocationBinding extends ViewDataBinding {

    /**
     * This field is written by the subclass's setViewModel and read back by getViewModel; it stays
     * null until a model is set.
     */
    @Bindable
    protected EngineeringModeViewModel mViewModel;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clGpsGalaxy;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clLocationRecord;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvGpsGalaxy;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvLocationRecord;
    @NonNull
    public final TextView tvClearLocationRecord;
    @NonNull
    public final TextView tvGetGpsGalaxy;
    @NonNull
    public final TextView tvGetLocationRecord;
    @NonNull
    public final TextView tvGpsGalaxy;
    @NonNull
    public final TextView tvLocationRecordTitle;
    /**
     * _localFieldCount is the number of observable fields the subclass watches. The view arguments
     * arrive already cast from the mapped binding array and are stored unchanged.
     */
    protected Module0077GroupLocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                             androidx.constraintlayout.widget.ConstraintLayout clGpsGalaxy,
                                             androidx.constraintlayout.widget.ConstraintLayout clLocationRecord,
                                             androidx.recyclerview.widget.RecyclerView rvGpsGalaxy,
                                             androidx.recyclerview.widget.RecyclerView rvLocationRecord,
                                             TextView tvClearLocationRecord,
                                             TextView tvGetGpsGalaxy,
                                             TextView tvGetLocationRecord,
                                             TextView tvGpsGalaxy,
                                             TextView tvLocationRecordTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clGpsGalaxy = clGpsGalaxy;
        this.clLocationRecord = clLocationRecord;
        this.rvGpsGalaxy = rvGpsGalaxy;
        this.rvLocationRecord = rvLocationRecord;
        this.tvClearLocationRecord = tvClearLocationRecord;
        this.tvGetGpsGalaxy = tvGetGpsGalaxy;
        this.tvGetLocationRecord = tvGetLocationRecord;
        this.tvGpsGalaxy = tvGpsGalaxy;
        this.tvLocationRecordTitle = tvLocationRecordTitle;
    }
    /**
     * In Module0077GroupLocationBindingImpl this stores the model, marks it dirty and requests a
     * rebind, so the views change on the next binding pass rather than at once.
     */
    public abstract void setViewModel(@Nullable EngineeringModeViewModel viewModel);
    @Nullable
    public EngineeringModeViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static Module0077GroupLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // This delegates with the default DataBindingComponent from DataBindingUtil, so callers
        // need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static Module0077GroupLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated layout is added to root; otherwise root only
        // supplies the layout parameters.
        return ViewDataBinding.<Module0077GroupLocationBinding>inflateInternal(inflater, R.layout.module_0077_group_location, root, attachToRoot, component);
    }
    @NonNull
    public static Module0077GroupLocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static Module0077GroupLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given and attachToRoot is false, so the returned root view is detached and
        // is ready to be added to a container later.
        return ViewDataBinding.<Module0077GroupLocationBinding>inflateInternal(inflater, R.layout.module_0077_group_location, null, false, component);
    }
    /**
     * The view must come from module_0077_group_location; the binding found for it is cast to this
     * type.
     */
    public static Module0077GroupLocationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static Module0077GroupLocationBinding bind(@NonNull View view, @Nullable Object component) {
        return (Module0077GroupLocationBinding)bind(component, view, R.layout.module_0077_group_location);
    }
}
