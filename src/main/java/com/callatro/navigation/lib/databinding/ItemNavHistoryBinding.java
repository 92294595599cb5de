/*
 * Declares the binding type for a navigation history row: it has no view fields, only three
 * bindable variables (the history item, a click handler and the row position), each with a getter
 * and an abstract setter. The static inflate and bind methods create instances for the
 * item_nav_history layout, with the overloads that take no component using the default component
 * from DataBindingUtil.
 */
package com.callatro.navigation.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.callatro.navigation.lib.R;
import com.callatro.navigation.lib.base.OnItemClick;
import com.callatro.navigation.lib.bean.NavHistoryItem;

public abstract class ItemNavHistoryBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected com.callatro.navigation.lib.bean.NavHistoryItem mItem;
    @Bindable
    protected com.callatro.navigation.lib.base.OnItemClick mItemClick;
    @Bindable
    protected java.lang.Integer mPosition;

    /**
     * No view references are passed, since this layout exposes none through the binding.
     */
    protected ItemNavHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @Nullable
    public NavHistoryItem getItem() {
        return mItem;
    }
    /**
     * Implementations store the item and schedule a rebind so the row shows it.
     */
    public abstract void setItem(@Nullable com.callatro.navigation.lib.bean.NavHistoryItem Item);
    @Nullable
    public Integer getPosition() {
        return mPosition;
    }
    /**
     * The position is a boxed Integer, so it can be null until a row is bound.
     */
    public abstract void setPosition(@Nullable java.lang.Integer Position);
    @Nullable
    public OnItemClick getItemClick() {
        return mItemClick;
    }
    public abstract void setItemClick(@Nullable com.callatro.navigation.lib.base.OnItemClick ItemClick);
    @NonNull
    public static ItemNavHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemNavHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates item_nav_history and returns its binding cast to this type.
        return ViewDataBinding.<ItemNavHistoryBinding>inflateInternal(inflater, R.layout.item_nav_history, root, attachToRoot, component);
    }
    @NonNull
    public static ItemNavHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemNavHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemNavHistoryBinding>inflateInternal(inflater, R.layout.item_nav_history, null, false, component);
    }
    @NonNull
    public static ItemNavHistoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemNavHistoryBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from item_nav_history; the cast relies on that layout's
        // binding being this type.
        return (ItemNavHistoryBinding)bind(component, view, R.layout.item_nav_history);
    }
}
