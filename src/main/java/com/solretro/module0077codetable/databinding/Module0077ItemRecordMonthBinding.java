/*
 * Declares the binding type for a month row whose layout root is its only view, so it has no
 * public view fields. It carries three variables, item, position and itemExt, each with an
 * abstract setter. Static factories inflate the module_0077_item_record_month layout or attach to
 * an existing view, using DataBindingUtil.getDefaultComponent() when no component is given.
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
 * DataBinding for {@link com.solretro.module0077codetable.bean.MonthBean}
 */
public abstract class Module0077ItemRecordMonthBinding extends ViewDataBinding {

    @Bindable
    protected com.solretro.module0077codetable.bean.MonthBean mItem;
    @Bindable
    protected Integer mPosition;
    /**
     * An extra Integer variable next to item and position, set through setVariable with the
     * itemExt id.
     */
    @Bindable
    protected Integer mItemExt;

    /**
     * No view arguments are passed, because the layout's root view is the only one.
     */
    protected Module0077ItemRecordMonthBinding(Object _bindingComponent, View _root, int _localFieldCount
                ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * Implementations must mark the item dirty and request a rebind for the row to update.
     */
    public abstract void setItem(@Nullable com.solretro.module0077codetable.bean.MonthBean Item);
    @Nullable
    public com.solretro.module0077codetable.bean.MonthBean getItem() {
        return mItem;
    }
    public abstract void setPosition(@Nullable Integer Position);
    @Nullable
    public Integer getPosition() {
        return mPosition;
    }
    public abstract void setItemExt(@Nullable Integer ItemExt);
    @Nullable
    public Integer getItemExt() {
        return mItemExt;
    }
    @NonNull
    public static Module0077ItemRecordMonthBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static Module0077ItemRecordMonthBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<Module0077ItemRecordMonthBinding>inflateInternal(inflater, R.layout.module_0077_item_record_month, root, attachToRoot, component);
    }
    @NonNull
    public static Module0077ItemRecordMonthBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static Module0077ItemRecordMonthBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<Module0077ItemRecordMonthBinding>inflateInternal(inflater, R.layout.module_0077_item_record_month, null, false, component);
    }
    @NonNull
    public static Module0077ItemRecordMonthBinding bind (@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static Module0077ItemRecordMonthBinding bind (@NonNull View view, @Nullable Object component) {
        return (Module0077ItemRecordMonthBinding)bind(component, view, R.layout.module_0077_item_record_month);
    }

}
