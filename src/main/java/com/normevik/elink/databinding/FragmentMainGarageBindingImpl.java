/*
 * Concrete binding of fragment_main_garage: observes viewModel.garageList and hands it to the list
 * with item_main_garage rows, the view model as each row's itemExt (charging dots) and the row
 * binder.
 */
package com.normevik.elink.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.normevik.elink.R;

public class FragmentMainGarageBindingImpl extends FragmentMainGarageBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cv_main_garage, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentMainGarageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentMainGarageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvMainGarage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
        if (com.normevik.elink.BR.binder == variableId) {
            setBinder((com.callatro.navigation.lib.base.DataBinder) variable);
        }
        else if (com.normevik.elink.BR.viewModel == variableId) {
            setViewModel((com.normevik.elink.activity.main.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBinder(@Nullable com.callatro.navigation.lib.base.DataBinder Binder) {
        this.mBinder = Binder;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.normevik.elink.BR.binder);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.normevik.elink.activity.main.MainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.normevik.elink.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelList((androidx.lifecycle.MutableLiveData<java.util.List<com.normevik.elink.activity.main.bean.GarageBean>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelList(androidx.lifecycle.MutableLiveData<java.util.List<com.normevik.elink.activity.main.bean.GarageBean>> list, int fieldId) {
        if (fieldId == com.normevik.elink.BR._all) {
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
        com.callatro.navigation.lib.base.DataBinder binder = mBinder;
        com.normevik.elink.activity.main.MainViewModel viewModel = mViewModel;
        java.util.List<com.normevik.elink.activity.main.bean.GarageBean> listValue = null;

        if ((dirtyFlags & 0xfL) != 0) {
                androidx.lifecycle.MutableLiveData<java.util.List<com.normevik.elink.activity.main.bean.GarageBean>> list = null;
                if (viewModel != null) {
                    list = viewModel.getGarageList();
                }
                updateLiveDataRegistration(0, list);
                if (list != null) {
                    listValue = list.getValue();
                }
            com.callatro.navigation.lib.base.RecyclerViewBindingAdapterKt.setRecyclerViewItems(this.rvMainGarage, listValue, viewModel, R.layout.item_main_garage, null, binder);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getGarageList()
        flag 1 (0x2L): binder
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
