/*
 * Declares the typed handle for the module_0077_fragment_alert_sound layout. The layout holds a
 * toolbar, a switch row, system and custom sound lists, four included rows of one item type for
 * the heart-rate and speed alerts and limits, and one custom-sound item row. Besides the view
 * references, the class holds two bindable variables, a view model and a DataBinder. Their setters
 * are left to the concrete subclass, while their getters here just return the stored field. The
 * static inflate and bind methods build or attach that subclass for this layout id, and the
 * overloads without a component pass the default component.
 */
package com.solretro.module0077codetable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.callatro.navigation.lib.base.DataBinder;
import com.solretro.module0077codetable.R;
import com.solretro.module0077codetable.ui.sound.AlertSoundViewModel;
import com.normevik.modulebase.databinding.ToolbarBaseBinding;
import com.normevik.modulebase.widget.DeleteRecyclerView;

public abstract class Module0077FragmentAlertSoundBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clSwitchAlertSound;

    @NonNull
    public final View dividerAlertSound;

    @NonNull
    public final View dividerCustomAlertSound;

    @NonNull
    public final Module0077ItemAlertSoundBinding layoutCustomAlertSound;

    @NonNull
    public final Module0077ItemSetAlertSoundBinding layoutHeartRateAlert;

    @NonNull
    public final Module0077ItemSetAlertSoundBinding layoutHeartRateUpperLimit;

    @NonNull
    public final Module0077ItemSetAlertSoundBinding layoutSpeedAlert;

    @NonNull
    public final Module0077ItemSetAlertSoundBinding layoutSpeedUpperLimit;

    @NonNull
    public final LinearLayout llAlertSound;

    @NonNull
    public final DeleteRecyclerView rvCustomAlertSound;

    @NonNull
    public final RecyclerView rvSystemAlertSound;

    @NonNull
    public final Switch switchAlertSound;

    @NonNull
    public final ToolbarBaseBinding tbAlertSound;

    @NonNull
    public final TextView tvCustomAlertSound;

    @NonNull
    public final TextView tvSystemAlertSound;

    @NonNull
    public final TextView tvTipsAlertSound;

    @Bindable
    protected AlertSoundViewModel mViewModel;

    @Bindable
    protected DataBinder mBinder;

    protected Module0077FragmentAlertSoundBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ConstraintLayout clSwitchAlertSound, View dividerAlertSound,
            View dividerCustomAlertSound, Module0077ItemAlertSoundBinding layoutCustomAlertSound,
            Module0077ItemSetAlertSoundBinding layoutHeartRateAlert,
            Module0077ItemSetAlertSoundBinding layoutHeartRateUpperLimit,
            Module0077ItemSetAlertSoundBinding layoutSpeedAlert,
            Module0077ItemSetAlertSoundBinding layoutSpeedUpperLimit, LinearLayout llAlertSound,
            DeleteRecyclerView rvCustomAlertSound, RecyclerView rvSystemAlertSound,
            Switch switchAlertSound, ToolbarBaseBinding tbAlertSound, TextView tvCustomAlertSound,
            TextView tvSystemAlertSound, TextView tvTipsAlertSound) {
        // _localFieldCount is passed through unchanged; the subclass decides how many observed
        // fields it tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.clSwitchAlertSound = clSwitchAlertSound;
        this.dividerAlertSound = dividerAlertSound;
        this.dividerCustomAlertSound = dividerCustomAlertSound;
        this.layoutCustomAlertSound = layoutCustomAlertSound;
        this.layoutHeartRateAlert = layoutHeartRateAlert;
        this.layoutHeartRateUpperLimit = layoutHeartRateUpperLimit;
        this.layoutSpeedAlert = layoutSpeedAlert;
        this.layoutSpeedUpperLimit = layoutSpeedUpperLimit;
        this.llAlertSound = llAlertSound;
        this.rvCustomAlertSound = rvCustomAlertSound;
        this.rvSystemAlertSound = rvSystemAlertSound;
        this.switchAlertSound = switchAlertSound;
        this.tbAlertSound = tbAlertSound;
        this.tvCustomAlertSound = tvCustomAlertSound;
        this.tvSystemAlertSound = tvSystemAlertSound;
        this.tvTipsAlertSound = tvTipsAlertSound;
    }

    /**
     * Left to the subclass; this class only declares the field and its getter.
     */
    public abstract void setViewModel(@Nullable AlertSoundViewModel viewModel);

    @Nullable
    public AlertSoundViewModel getViewModel() {
        // Returns null when no view model has been set yet.
        return mViewModel;
    }

    public abstract void setBinder(@Nullable DataBinder binder);

    @Nullable
    public DataBinder getBinder() {
        // Returns null when no binder has been set yet.
        return mBinder;
    }

    @NonNull
    public static Module0077FragmentAlertSoundBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static Module0077FragmentAlertSoundBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent and attachToRoot false, no parent layout params are applied and the
        // view is left detached.
        return ViewDataBinding.<Module0077FragmentAlertSoundBinding>inflateInternal(inflater, R.layout.module_0077_fragment_alert_sound, null, false, component);
    }

    @NonNull
    public static Module0077FragmentAlertSoundBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, the same one the no-root inflate uses.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static Module0077FragmentAlertSoundBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When root is non-null, its layout params are applied; attachToRoot decides whether the
        // view is also added to it.
        return ViewDataBinding.<Module0077FragmentAlertSoundBinding>inflateInternal(inflater, R.layout.module_0077_fragment_alert_sound, root, attachToRoot, component);
    }

    public static Module0077FragmentAlertSoundBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static Module0077FragmentAlertSoundBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast holds only for a view inflated from module_0077_fragment_alert_sound.
        return (Module0077FragmentAlertSoundBinding)bind(component, view, R.layout.module_0077_fragment_alert_sound);
    }
}
