/*
 * Binds the search screen: it observes the view model's items LiveData and feeds the current list,
 * the item click handler and the item_search_result layout to the RecyclerView through
 * setRecyclerViewItems. Setters and the LiveData callback OR bits into mDirtyFlags and request a
 * rebind. executeBindings takes and clears those bits under the lock, re-registers the observer on
 * the current LiveData and rebinds the list whenever any bit was set.
 */
package com.callatro.navigation.lib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.callatro.navigation.lib.BR;

public class FragmentSearchBindingImpl extends FragmentSearchBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts exist here; only the divider needs an id-based slot, index 2.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.callatro.navigation.lib.R.id.view_divider_search, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root, 1 the RecyclerView and 2 the divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed: id 0, the items LiveData handled in onFieldChange.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (View) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvSearch.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-invalidate bit; the others are 0x1 for the items LiveData, 0x2
                // for the view model and 0x4 for the click handler.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only viewModel and onItemClick are accepted; other ids return false.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.callatro.navigation.lib.fragment.search.SearchViewModel) variable);
        }
        else if (BR.onItemClick == variableId) {
            setOnItemClick((com.callatro.navigation.lib.base.OnItemClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.callatro.navigation.lib.fragment.search.SearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // A new view model sets 0x2, which makes the next pass read its items and move the
            // observer to them.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setOnItemClick(@Nullable com.callatro.navigation.lib.base.OnItemClick OnItemClick) {
        this.mOnItemClick = OnItemClick;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.onItemClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists, so any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelItems((androidx.lifecycle.MutableLiveData<java.util.List<com.callatro.navigation.lib.bean.PoiSearchResult>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItems(androidx.lifecycle.MutableLiveData<java.util.List<com.callatro.navigation.lib.bean.PoiSearchResult>> ViewModelItems, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.callatro.navigation.lib.fragment.search.SearchViewModel viewModel = mViewModel;
        java.util.List<com.callatro.navigation.lib.bean.PoiSearchResult> viewModelItemsGetValue = null;
        com.callatro.navigation.lib.base.OnItemClick onItemClick = mOnItemClick;
        androidx.lifecycle.MutableLiveData<java.util.List<com.callatro.navigation.lib.bean.PoiSearchResult>> viewModelItems = null;

        // 0xf covers all four bits, so any change, including just the click handler, re-reads the
        // items and rebinds the list.
        if ((dirtyFlags & 0xfL) != 0) {

                if (viewModel != null) {
                    // read viewModel.items
                    viewModelItems = viewModel.getItems();
                }
                // Observation follows the current LiveData, or stops when the view model or its
                // items are null.
                updateLiveDataRegistration(0, viewModelItems);

                if (viewModelItems != null) {
                    // read viewModel.items.getValue()
                    viewModelItemsGetValue = viewModelItems.getValue();
                }
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // A missing view model passes a null list, and the click handler is passed along even
            // when the items did not change.
            com.callatro.navigation.lib.base.RecyclerViewBindingAdapterKt.setRecyclerViewItems(this.rvSearch, viewModelItemsGetValue, null, com.callatro.navigation.lib.R.layout.item_search_result, onItemClick, null);
        }
    }
    /**
     * All bits set at start keeps the binding pending until the first executeBindings.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
