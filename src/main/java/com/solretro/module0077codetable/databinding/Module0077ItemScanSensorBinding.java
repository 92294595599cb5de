/*
 * Declares the typed handle for a sensor scan list item: a signal-strength ImageView and the
 * LinearLayout holding the row, plus the bindable variables item, an ElinkSensor, and position.
 * The setters are abstract and left to the concrete subclass, while all inflate and bind overloads
 * resolve against R.layout.module_0077_item_scan_sensor.
 */
package com.solretro.module0077codetable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.callatro.businesslib.codeTable.ble.ElinkSensor;
import com.solretro.module0077codetable.R;

@SuppressWarnings("unchecked")
public abstract class Module0077ItemScanSensorBinding extends ViewDataBinding {

    @Bindable
    protected ElinkSensor mItem;

    /**
     * Primitive int, unlike the other item bindings here: it cannot be null and reads as 0 before
     * setPosition is called.
     */
    @Bindable
    protected int mPosition;

    @NonNull
    public final ImageView ivSignalStrength;

    @NonNull
    public final LinearLayout llSensorItem;

    /**
     * Keeps the two view references supplied by the subclass; the base class receives the binding
     * component, root and local field count unchanged.
     */
    protected Module0077ItemScanSensorBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView ivSignalStrength
            , LinearLayout llSensorItem
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSignalStrength = ivSignalStrength;
        this.llSensorItem = llSensorItem;
    }

    public abstract void setItem(@Nullable ElinkSensor item);

    @Nullable
    public ElinkSensor getItem() {
        return mItem;
    }

    public abstract void setPosition(int position);

    public int getPosition() {
        return mPosition;
    }

    /**
     * Default-component overload; attachToRoot follows LayoutInflater.inflate.
     */
    @NonNull
    public static Module0077ItemScanSensorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static Module0077ItemScanSensorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<Module0077ItemScanSensorBinding>inflateInternal(inflater, R.layout.module_0077_item_scan_sensor, root, attachToRoot, component);
    }

    /**
     * Inflates detached, with no parent ViewGroup.
     */
    @NonNull
    public static Module0077ItemScanSensorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static Module0077ItemScanSensorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<Module0077ItemScanSensorBinding>inflateInternal(inflater, R.layout.module_0077_item_scan_sensor, null, false, component);
    }

    /**
     * Wraps a view already inflated from the scan sensor layout, using the default binding
     * component.
     */
    public static Module0077ItemScanSensorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static Module0077ItemScanSensorBinding bind(@NonNull View view, @Nullable Object component) {
        return (Module0077ItemScanSensorBinding)bind(component, view, R.layout.module_0077_item_scan_sensor);
    }
}
