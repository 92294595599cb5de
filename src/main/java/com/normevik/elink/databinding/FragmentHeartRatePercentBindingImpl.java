/*
 * Concrete binding of fragment_heart_rate_percent: the toolbar_base include gets the page title and
 * a white background, and viewModel.items (the heart-rate zones with their colour, name and
 * meaning) fills the list with item_heart_rate_percent rows.
 */
package com.normevik.elink.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.normevik.elink.R;

public class FragmentHeartRatePercentBindingImpl extends FragmentHeartRatePercentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"toolbar_base"},
            new int[] {1},
            new int[] {com.normevik.modulebase.R.layout.toolbar_base});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentHeartRatePercentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentHeartRatePercentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.normevik.modulebase.databinding.ToolbarBaseBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvHeartRatePercent.setTag(null);
        setContainedBinding(this.tbHeartRatePercent);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        tbHeartRatePercent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (tbHeartRatePercent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (com.normevik.elink.BR.viewModel == variableId) {
            setViewModel((com.normevik.elink.activity.athlete.percent.HeartRatePercentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.normevik.elink.activity.athlete.percent.HeartRatePercentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.normevik.elink.BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        tbHeartRatePercent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelItems((androidx.lifecycle.MutableLiveData<java.util.List<com.normevik.elink.activity.athlete.percent.HeartRatePercentItem>>) object, fieldId);
            case 1 :
                return onChangeTbHeartRatePercent((com.normevik.modulebase.databinding.ToolbarBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItems(androidx.lifecycle.MutableLiveData<java.util.List<com.normevik.elink.activity.athlete.percent.HeartRatePercentItem>> ViewModelItems, int fieldId) {
        if (fieldId == com.normevik.elink.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTbHeartRatePercent(com.normevik.modulebase.databinding.ToolbarBaseBinding TbHeartRatePercent, int fieldId) {
        if (fieldId == com.normevik.elink.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        com.normevik.elink.activity.athlete.percent.HeartRatePercentViewModel viewModel = mViewModel;
        java.util.List<com.normevik.elink.activity.athlete.percent.HeartRatePercentItem> viewModelItemsGetValue = null;

        if ((dirtyFlags & 0xdL) != 0) {
                androidx.lifecycle.MutableLiveData<java.util.List<com.normevik.elink.activity.athlete.percent.HeartRatePercentItem>> viewModelItems = null;
                if (viewModel != null) {
                    viewModelItems = viewModel.getItems();
                }
                updateLiveDataRegistration(0, viewModelItems);
                if (viewModelItems != null) {
                    viewModelItemsGetValue = viewModelItems.getValue();
                }
            com.callatro.navigation.lib.base.RecyclerViewBindingAdapterKt.setRecyclerViewItems(this.rvHeartRatePercent, viewModelItemsGetValue, null, R.layout.item_heart_rate_percent, null, null);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.tbHeartRatePercent.setTbBgColor(com.normevik.modulebase.R.color.public_white);
            this.tbHeartRatePercent.setTbTitle(com.normevik.modulebase.R.string.title_heart_rate_percent);
        }
        executeBindingsOn(tbHeartRatePercent);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.items
        flag 1 (0x2L): tbHeartRatePercent
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
