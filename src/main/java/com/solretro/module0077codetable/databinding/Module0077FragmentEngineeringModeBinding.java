/*
 * Declares the bindable surface of the engineering-mode fragment layout. It holds public
 * references to seven included group bindings, seven header bindings built from one shared header
 * layout, the scroll container and the toolbar, plus the view model and DataBinder variables. An
 * implementation subclass supplies setViewModel, setBinder and the rebind logic; this class only
 * stores the fields and offers static factories. Callers obtain an instance through inflate or
 * bind, which both resolve to the module_0077_fragment_engineering_mode layout. They then set the
 * variables and a lifecycle owner.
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

public abstract class Module0077FragmentEngineeringModeBinding extends ViewDataBinding {
    @NonNull
    public final Module0077GroupDeviceInfoBinding includeDeviceInfo;
    @NonNull
    public final Module0077GroupEphemerisBinding includeEphemeris;
    @NonNull
    public final Module0077GroupGpsBinding includeGpsLoad;
    @NonNull
    public final Module0077GroupLocationBinding includeLocation;
    @NonNull
    public final Module0077GroupProductionBinding includeProduction;
    @NonNull
    public final Module0077GroupRecordBinding includeRecord;
    @NonNull
    public final Module0077GroupSensorBinding includeSensor;
    /**
     * Each section header is a separate instance of the same header binding, so updating one
     * section's header does not affect the others.
     */
    @NonNull
    public final Module0077GroupHeaderBinding llDeviceInfoHeader;
    @NonNull
    public final Module0077GroupHeaderBinding llEphemerisHeader;
    @NonNull
    public final Module0077GroupHeaderBinding llGpsLoadHeader;
    @NonNull
    public final Module0077GroupHeaderBinding llLocationHeader;
    @NonNull
    public final Module0077GroupHeaderBinding llProductionHeader;
    @NonNull
    public final Module0077GroupHeaderBinding llRecordHeader;
    @NonNull
    public final Module0077GroupHeaderBinding llSensorHeader;
    @NonNull
    public final androidx.core.widget.NestedScrollView nsvEngineeringMode;
    @NonNull
    public final com.normevik.modulebase.databinding.ToolbarBaseBinding tbEngineeringMode;
    @Bindable
    protected com.solretro.module0077codetable.ui.engineeringMode.EngineeringModeViewModel mViewModel;
    @Bindable
    protected com.callatro.navigation.lib.base.DataBinder mBinder;

    /**
     * _localFieldCount is forwarded to ViewDataBinding to size its table of observed fields. The
     * view and include arguments are already resolved from the inflated tree before this
     * constructor runs.
     */
    protected Module0077FragmentEngineeringModeBinding(Object _bindingComponent, View _root, int _localFieldCount, Module0077GroupDeviceInfoBinding includeDeviceInfo,
          Module0077GroupEphemerisBinding includeEphemeris, Module0077GroupGpsBinding includeGpsLoad, Module0077GroupLocationBinding includeLocation,
          Module0077GroupProductionBinding includeProduction, Module0077GroupRecordBinding includeRecord, Module0077GroupSensorBinding includeSensor,
          Module0077GroupHeaderBinding llDeviceInfoHeader, Module0077GroupHeaderBinding llEphemerisHeader, Module0077GroupHeaderBinding llGpsLoadHeader,
          Module0077GroupHeaderBinding llLocationHeader, Module0077GroupHeaderBinding llProductionHeader, Module0077GroupHeaderBinding llRecordHeader,
          Module0077GroupHeaderBinding llSensorHeader, androidx.core.widget.NestedScrollView nsvEngineeringMode,
          com.normevik.modulebase.databinding.ToolbarBaseBinding tbEngineeringMode) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeDeviceInfo = includeDeviceInfo;
        this.includeEphemeris = includeEphemeris;
        this.includeGpsLoad = includeGpsLoad;
        this.includeLocation = includeLocation;
        this.includeProduction = includeProduction;
        this.includeRecord = includeRecord;
        this.includeSensor = includeSensor;
        this.llDeviceInfoHeader = llDeviceInfoHeader;
        this.llEphemerisHeader = llEphemerisHeader;
        this.llGpsLoadHeader = llGpsLoadHeader;
        this.llLocationHeader = llLocationHeader;
        this.llProductionHeader = llProductionHeader;
        this.llRecordHeader = llRecordHeader;
        this.llSensorHeader = llSensorHeader;
        this.nsvEngineeringMode = nsvEngineeringMode;
        this.tbEngineeringMode = tbEngineeringMode;
    }

    /**
     * Abstract, so the implementation subclass decides how a new view model is stored and applied.
     * getViewModel returns whatever was last stored, or null.
     */
    public abstract void setViewModel(@Nullable com.solretro.module0077codetable.ui.engineeringMode.EngineeringModeViewModel viewModel);
    public com.solretro.module0077codetable.ui.engineeringMode.EngineeringModeViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Same contract as setViewModel, for the DataBinder variable; getBinder returns null until a
     * binder is set.
     */
    public abstract void setBinder(@Nullable com.callatro.navigation.lib.base.DataBinder binder);
    public com.callatro.navigation.lib.base.DataBinder getBinder() {
        return mBinder;
    }

    /**
     * Uses the default DataBindingComponent registered through DataBindingUtil. When attachToRoot
     * is true, the inflated view is added to root.
     */
    @NonNull
    public static Module0077FragmentEngineeringModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The overload that takes an explicit component is deprecated. Every inflate path ends in
     * inflateInternal with this layout id, so the resulting binding always matches this layout.
     */
    @NonNull
    @Deprecated
    public static Module0077FragmentEngineeringModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<Module0077FragmentEngineeringModeBinding>inflateInternal(inflater, R.layout.module_0077_fragment_engineering_mode, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and attachToRoot false, so the view is created detached and no
     * parent layout params are applied.
     */
    @NonNull
    public static Module0077FragmentEngineeringModeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static Module0077FragmentEngineeringModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<Module0077FragmentEngineeringModeBinding>inflateInternal(inflater, R.layout.module_0077_fragment_engineering_mode, null, false, component);
    }
    /**
     * Binds a view already inflated from this layout, using the default component. Passing a view
     * from another layout does not produce this binding type.
     */
    @NonNull
    public static Module0077FragmentEngineeringModeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static Module0077FragmentEngineeringModeBinding bind(@NonNull View view, @Nullable Object component) {
        return (Module0077FragmentEngineeringModeBinding)bind(component, view, R.layout.module_0077_fragment_engineering_mode);
    }
}
