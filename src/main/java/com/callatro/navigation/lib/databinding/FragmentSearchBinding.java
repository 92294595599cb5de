/*
 * Declares the search screen binding type: it holds the result list and divider views plus two
 * bindable variables, a search view model and an item click handler. The static inflate and bind
 * methods create instances for the fragment_search layout, with the overloads that take no
 * component using the default component from DataBindingUtil. The setters are abstract, so the
 * concrete subclass decides how a new value reaches the views.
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
import com.callatro.navigation.lib.fragment.search.SearchViewModel;

public abstract class FragmentSearchBinding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvSearch;
    @NonNull
    public final View viewDividerSearch;
    // variables
    @Bindable
    protected com.callatro.navigation.lib.fragment.search.SearchViewModel mViewModel;
    @Bindable
    protected com.callatro.navigation.lib.base.OnItemClick mOnItemClick;

    /**
     * The local field count is passed through to ViewDataBinding, which uses it to size its table
     * of observed fields.
     */
    protected FragmentSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView rvSearch, View viewDividerSearch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvSearch = rvSearch;
        this.viewDividerSearch = viewDividerSearch;
    }

    @Nullable
    public SearchViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * Implementations store the model and schedule a rebind so the list reflects its items.
     */
    public abstract void setViewModel(@Nullable com.callatro.navigation.lib.fragment.search.SearchViewModel ViewModel);
    @Nullable
    public OnItemClick getOnItemClick() {
        return mOnItemClick;
    }
    public abstract void setOnItemClick(@Nullable com.callatro.navigation.lib.base.OnItemClick OnItemClick);
    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates fragment_search and binds it, returning the matching binding
        // subclass.
        return ViewDataBinding.<FragmentSearchBinding>inflateInternal(inflater, R.layout.fragment_search, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentSearchBinding>inflateInternal(inflater, R.layout.fragment_search, null, false, component);
    }
    @NonNull
    public static FragmentSearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSearchBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated from fragment_search; the cast relies on that
        // layout's binding being this type.
        return (FragmentSearchBinding)bind(component, view, R.layout.fragment_search);
    }
}
