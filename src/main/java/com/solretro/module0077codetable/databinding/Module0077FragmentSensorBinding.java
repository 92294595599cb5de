/*
 * Declares the view fields and bindable variables of the sensor fragment layout, plus static entry
 * points that inflate or bind that layout. A concrete subclass implements the three setters, which
 * store the view model and two item binders in the protected fields the getters return. The
 * inflate and bind overloads without a component pass DataBindingUtil's default component. Every
 * path resolves to layout module_0077_fragment_sensor, so the returned binding always belongs to
 * that layout.
 */
package com.solretro.module0077codetable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.callatro.navigation.lib.base.DataBinder;
import com.solretro.module0077codetable.ui.sensor.SensorViewModel;
import com.normevik.modulebase.databinding.ToolbarBaseBinding;

public abstract class Module0077FragmentSensorBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flBoundSensor;
    @NonNull
    public final ConstraintLayout flSensorList;
    @NonNull
    public final ImageView ivSensorCadence;
    @NonNull
    public final ImageView ivSensorHeartRate;
    @NonNull
    public final ImageView ivSensorScan;
    /**
     * The same settings-item layout is included three times, once each for the auto, cadence and
     * heart-rate rows; each include gets its own binding.
     */
    @NonNull
    public final Module0077ItemSensorSettingsBinding layoutItemSensorSettingsAuto;
    @NonNull
    public final Module0077ItemSensorSettingsBinding layoutItemSensorSettingsCadence;
    @NonNull
    public final Module0077ItemSensorSettingsBinding layoutItemSensorSettingsHeartRate;
    @NonNull
    public final LinearLayout llSensorScanTitle;
    @NonNull
    public final LinearLayout llSensorSupportType;
    @NonNull
    public final RecyclerView rvBoundSensor;
    @NonNull
    public final RecyclerView rvScanSensor;
    /**
     * Binding of the included shared toolbar layout, so its own variables can be set through this
     * field.
     */
    @NonNull
    public final ToolbarBaseBinding tbTitle;
    @NonNull
    public final TextView tvScanSensor;
    @NonNull
    public final TextView tvScanSensorEmpty;
    @NonNull
    public final TextView tvSensorTitle1;
    @NonNull
    public final TextView tvSensorTitle2;
    @NonNull
    public final TextView tvSensorTitle3;
    @NonNull
    public final TextView tvSensorTitle4;
    /**
     * Set only through the subclass's setViewModel and returned unchanged by getViewModel; null
     * until set.
     */
    @Bindable
    protected SensorViewModel mViewModel;
    /**
     * Item binder handed to the subclass through setBinder. The getter returns null until it is
     * set.
     */
    @Bindable
    protected DataBinder mBinder;
    /**
     * Separate item binder for the bound-sensor content, set through setBoundBinder.
     */
    @Bindable
    protected DataBinder mBoundBinder;
    protected Module0077FragmentSensorBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flBoundSensor,
        ConstraintLayout flSensorList, ImageView ivSensorCadence, ImageView ivSensorHeartRate,
        ImageView ivSensorScan, Module0077ItemSensorSettingsBinding layoutItemSensorSettingsAuto,
        Module0077ItemSensorSettingsBinding layoutItemSensorSettingsCadence,
        Module0077ItemSensorSettingsBinding layoutItemSensorSettingsHeartRate,
        LinearLayout llSensorScanTitle, LinearLayout llSensorSupportType, RecyclerView rvBoundSensor,
        RecyclerView rvScanSensor, ToolbarBaseBinding tbTitle, TextView tvScanSensor,
        TextView tvScanSensorEmpty, TextView tvSensorTitle1, TextView tvSensorTitle2,
        TextView tvSensorTitle3, TextView tvSensorTitle4) {
        // _localFieldCount tells the base class how many observable fields the subclass will
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.flBoundSensor = flBoundSensor;
        this.flSensorList = flSensorList;
        this.ivSensorCadence = ivSensorCadence;
        this.ivSensorHeartRate = ivSensorHeartRate;
        this.ivSensorScan = ivSensorScan;
        this.layoutItemSensorSettingsAuto = layoutItemSensorSettingsAuto;
        this.layoutItemSensorSettingsCadence = layoutItemSensorSettingsCadence;
        this.layoutItemSensorSettingsHeartRate = layoutItemSensorSettingsHeartRate;
        this.llSensorScanTitle = llSensorScanTitle;
        this.llSensorSupportType = llSensorSupportType;
        this.rvBoundSensor = rvBoundSensor;
        this.rvScanSensor = rvScanSensor;
        this.tbTitle = tbTitle;
        this.tvScanSensor = tvScanSensor;
        this.tvScanSensorEmpty = tvScanSensorEmpty;
        this.tvSensorTitle1 = tvSensorTitle1;
        this.tvSensorTitle2 = tvSensorTitle2;
        this.tvSensorTitle3 = tvSensorTitle3;
        this.tvSensorTitle4 = tvSensorTitle4;
    }
    /**
     * The implementation decides which views refresh when the view model changes.
     */
    public abstract void setViewModel(@Nullable SensorViewModel viewModel);
    @Nullable
    public SensorViewModel getViewModel() {
        return mViewModel;
    }
    public abstract void setBinder(@Nullable DataBinder binder);
    @Nullable
    public DataBinder getBinder() {
        return mBinder;
    }
    public abstract void setBoundBinder(@Nullable DataBinder binder);
    @Nullable
    public DataBinder getBoundBinder() {
        return mBoundBinder;
    }
    @NonNull
    public static Module0077FragmentSensorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static Module0077FragmentSensorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the sensor layout and builds the matching binding, cast here to
        // this abstract type.
        return ViewDataBinding.<Module0077FragmentSensorBinding>inflateInternal(inflater, com.solretro.module0077codetable.R.layout.module_0077_fragment_sensor, root, attachToRoot, component);
    }
    @NonNull
    public static Module0077FragmentSensorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static Module0077FragmentSensorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and no attach, the caller must add the returned root view to a hierarchy
        // itself.
        return ViewDataBinding.<Module0077FragmentSensorBinding>inflateInternal(inflater, com.solretro.module0077codetable.R.layout.module_0077_fragment_sensor, null, false, component);
    }
    public static Module0077FragmentSensorBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static Module0077FragmentSensorBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is expected to be the root of the sensor layout; the binding found for it is
        // cast to this type.
        return (Module0077FragmentSensorBinding)bind(component, view, com.solretro.module0077codetable.R.layout.module_0077_fragment_sensor);
    }
}
