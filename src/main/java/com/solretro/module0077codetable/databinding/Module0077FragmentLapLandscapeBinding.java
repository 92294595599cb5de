/*
 * Declares the binding for a landscape lap screen: an included title row, a RecyclerView for the
 * list, an included toolbar and a nullable LapLandscapeViewModel. The static inflate and bind
 * factories all load or match the same layout resource, and the forms without a component argument
 * pass the default DataBindingComponent. A concrete subclass supplies setViewModel and the
 * rebinding logic.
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
import androidx.recyclerview.widget.RecyclerView;

import com.solretro.module0077codetable.R;
import com.solretro.module0077codetable.ui.trackDetail.lap.landscape.LapLandscapeViewModel;
import com.normevik.modulebase.databinding.ToolbarBaseBinding;

/**
 * Abstract, so instances come only from the inflate and bind factories, which build the concrete
 * subclass for this layout.
 */
public abstract class Module0077FragmentLapLandscapeBinding extends ViewDataBinding {
    @NonNull
    public final Module0077ItemLapLandscapeBinding includeLapLandscapeTitle;
    @NonNull
    public final RecyclerView rvLapLandscape;
    @NonNull
    public final ToolbarBaseBinding tbLapLandscape;
    /**
     * Written by the subclass's setViewModel; stays null until a view model is set.
     */
    @Bindable
    protected LapLandscapeViewModel mViewModel;
    /**
     * The subclass passes in views it has already found; _localFieldCount sizes the observer
     * slots.
     */
    protected Module0077FragmentLapLandscapeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Module0077ItemLapLandscapeBinding includeLapLandscapeTitle
        , RecyclerView rvLapLandscape
        , ToolbarBaseBinding tbLapLandscape
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeLapLandscapeTitle = includeLapLandscapeTitle;
        this.rvLapLandscape = rvLapLandscape;
        this.tbLapLandscape = tbLapLandscape;
    }
    public abstract void setViewModel(@Nullable LapLandscapeViewModel viewModel);
    @Nullable
    public LapLandscapeViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static Module0077FragmentLapLandscapeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, so custom binding-adapter components only apply through the
        // deprecated overloads.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static Module0077FragmentLapLandscapeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated layout is added to root; root may be null when
        // attachToRoot is false.
        return ViewDataBinding.<Module0077FragmentLapLandscapeBinding>inflateInternal(inflater, R.layout.module_0077_fragment_lap_landscape, root, attachToRoot, component);
    }
    @NonNull
    public static Module0077FragmentLapLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static Module0077FragmentLapLandscapeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the layout is inflated detached and without parent layout params.
        return ViewDataBinding.<Module0077FragmentLapLandscapeBinding>inflateInternal(inflater, R.layout.module_0077_fragment_lap_landscape, null, false, component);
    }
    public static Module0077FragmentLapLandscapeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static Module0077FragmentLapLandscapeBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view of this layout to a new binding instance.
        return (Module0077FragmentLapLandscapeBinding)bind(component, view, R.layout.module_0077_fragment_lap_landscape);
    }
}
