/*
 * Declares the binding for the production group layout, which holds the TextViews
 * tvEntryProductionTesting and tvExistProductionTesting and the bound EngineeringModeViewModel.
 * Instances come from the inflate and bind factories, which pass the resource
 * module_0077_group_production to data binding. The generated subclass then fills the view fields
 * and implements setViewModel.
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

public abstract class Module0077GroupProductionBinding extends ViewDataBinding {

    /**
     * This is set only through the subclass's setViewModel; getViewModel returns null before that
     * call.
     */
    @Bindable
    protected EngineeringModeViewModel mViewModel;
    @NonNull
    public final TextView tvEntryProductionTesting;
    @NonNull
    public final TextView tvExistProductionTesting;
    /**
     * Both TextViews are declared NonNull and are stored exactly as passed.
     */
    protected Module0077GroupProductionBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                               TextView tvEntryProductionTesting,
                                               TextView tvExistProductionTesting) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvEntryProductionTesting = tvEntryProductionTesting;
        this.tvExistProductionTesting = tvExistProductionTesting;
    }
    public abstract void setViewModel(@Nullable EngineeringModeViewModel viewModel);
    @Nullable
    public EngineeringModeViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static Module0077GroupProductionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // This delegates with the default DataBindingComponent, so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static Module0077GroupProductionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<Module0077GroupProductionBinding>inflateInternal(inflater, R.layout.module_0077_group_production, root, attachToRoot, component);
    }
    @NonNull
    public static Module0077GroupProductionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static Module0077GroupProductionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the view comes back detached, ready to be added to a container
        // later.
        return ViewDataBinding.<Module0077GroupProductionBinding>inflateInternal(inflater, R.layout.module_0077_group_production, null, false, component);
    }
    public static Module0077GroupProductionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static Module0077GroupProductionBinding bind(@NonNull View view, @Nullable Object component) {
        // This looks up the binding for a view already inflated from module_0077_group_production
        // and casts it to this type.
        return (Module0077GroupProductionBinding)bind(component, view, R.layout.module_0077_group_production);
    }
}
