/*
 * Declares the binding type for a pressure test row. It holds a single text view plus the item and
 * position variables, and offers static factories that inflate the module_0077_item_pressure_test
 * layout or attach to an existing view. A concrete subclass implements the setters and fills the
 * text view from the item. Calls without a component pass DataBindingUtil.getDefaultComponent() to
 * the deprecated overloads that accept one.
 */
package com.solretro.module0077codetable.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solretro.module0077codetable.R;

/**
 * DataBinding for {@link com.solretro.module0077codetable.ui.pressureTest.PressureTestData}
 */
public abstract class Module0077ItemPressureTestBinding extends ViewDataBinding {

    /**
     * The subclass reads this field when binding; it is marked bindable so notifications can be
     * sent when it changes.
     */
    @Bindable
    protected com.solretro.module0077codetable.ui.pressureTest.PressureTestData mItem;
    @Bindable
    protected Integer mPosition;

    @NonNull
    public final android.widget.TextView tvItemPressureTest;

    /**
     * The only view reference is fixed here and never reassigned.
     */
    protected Module0077ItemPressureTestBinding(Object _bindingComponent, View _root, int _localFieldCount
                , android.widget.TextView tvItemPressureTest
                ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvItemPressureTest = tvItemPressureTest;
    }
    /**
     * Implementations must mark the item dirty and request a rebind for the text to change.
     */
    public abstract void setItem(@Nullable com.solretro.module0077codetable.ui.pressureTest.PressureTestData Item);
    @Nullable
    public com.solretro.module0077codetable.ui.pressureTest.PressureTestData getItem() {
        return mItem;
    }
    public abstract void setPosition(@Nullable Integer Position);
    @Nullable
    public Integer getPosition() {
        return mPosition;
    }
    @NonNull
    public static Module0077ItemPressureTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static Module0077ItemPressureTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<Module0077ItemPressureTestBinding>inflateInternal(inflater, R.layout.module_0077_item_pressure_test, root, attachToRoot, component);
    }
    @NonNull
    public static Module0077ItemPressureTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static Module0077ItemPressureTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<Module0077ItemPressureTestBinding>inflateInternal(inflater, R.layout.module_0077_item_pressure_test, null, false, component);
    }
    @NonNull
    public static Module0077ItemPressureTestBinding bind (@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static Module0077ItemPressureTestBinding bind (@NonNull View view, @Nullable Object component) {
        return (Module0077ItemPressureTestBinding)bind(component, view, R.layout.module_0077_item_pressure_test);
    }

}
