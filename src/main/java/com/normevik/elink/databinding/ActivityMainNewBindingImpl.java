/*
 * Connects the activity_main_new layout to a MainViewModel, tracking pending work in a bit set and
 * applying it in executeBindings. The view model's two LiveData values are observed in local field
 * slots 0 and 1. A change in either one, or a new view model, sets dirty bits and requests a
 * rebind. executeBindings then reads the current values and pushes them to the bottom navigation
 * and the background view. The bit meanings appear in the flag mapping at the end, and the bits
 * are only touched under the object's lock.
 */
package com.normevik.elink.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.normevik.elink.R;

public class ActivityMainNewBindingImpl extends ActivityMainNewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id rather than by binding tag, with their indices in the bindings array:
        // toolbar 3, title 4, fragment container 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tb_main_new, 3);
        sViewsWithIds.put(R.id.tv_tb_title, 4);
        sViewsWithIds.put(R.id.fl_main_new, 5);
    }

    public ActivityMainNewBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots are collected from the view tree. Indices 0 to 2 are the tagged root,
        // background view and bottom navigation; 3 to 5 come from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityMainNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.fragment.app.FragmentContainerView) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.noober.background.view.BLView) bindings[1]
            );
        // Clears the tags used during lookup.
        this.bnvMainNew.setTag(null);
        this.clMainNew.setTag(null);
        this.vCodeTableBg.setTag(null);
        setRootTag(root);
        // Starts with a full rebind so the initial values are applied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 alone triggers a full pass, because both update masks, 0xd and 0xe,
                // include it.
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

    /**
     * Returns false for any id other than the view model's, so the caller knows the variable does
     * not belong to this layout.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 36: viewModel
        if (36 == variableId) {
            setViewModel((com.normevik.elink.activity.main.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.normevik.elink.activity.main.MainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both masks, so a new view model re-reads and re-registers both
            // LiveData values.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is isBgShow and slot 1 is isDataSummaryBottomSheetOpen, matching the indices
        // passed to updateLiveDataRegistration.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsBgShow((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIsDataSummaryBottomSheetOpen((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsBgShow(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsBgShow, int fieldId) {
        // Only fieldId 0 marks the field dirty; any other id is ignored and reported as no change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsDataSummaryBottomSheetOpen(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsDataSummaryBottomSheetOpen, int fieldId) {
        if (fieldId == 0) {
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
            // Bits are taken and cleared under the lock. A change that arrives while views are
            // being updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelIsBgShowGetValue = null;
        java.lang.Boolean viewModelIsDataSummaryBottomSheetOpenGetValue = null;
        com.normevik.elink.activity.main.MainViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsBgShow = null;
        boolean viewModelIsDataSummaryBottomSheetOpenGetValueViewModelIsDataSummaryBottomSheetOpenViewGONEViewVISIBLE = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsDataSummaryBottomSheetOpen = null;

        if ((dirtyFlags & 0xfL) != 0) {



                // Example: after isBgShow changes, only bit 0x1 is set. Since 0x1 & 0xd is
                // non-zero the background view updates, while 0x1 & 0xe is zero and the bottom
                // navigation is left alone.
                if ((dirtyFlags & 0xdL) != 0) {
                    // read viewModel.isBgShow
                    viewModelIsBgShow = null;
                    if (viewModel != null) {
                        // read viewModel.isBgShow()
                        viewModelIsBgShow = viewModel.isBgShow();
                    }
                    // Registering the new LiveData, or null when there is no view model, replaces
                    // whatever was observed in slot 0.
                    updateLiveDataRegistration(0, viewModelIsBgShow);


                    if (viewModelIsBgShow != null) {
                        // read viewModel.isBgShow().getValue()
                        viewModelIsBgShowGetValue = viewModelIsBgShow.getValue();
                    }
                }
                if ((dirtyFlags & 0xeL) != 0) {
                    // read viewModel.isDataSummaryBottomSheetOpen
                    viewModelIsDataSummaryBottomSheetOpen = null;
                    if (viewModel != null) {
                        // read viewModel.isDataSummaryBottomSheetOpen()
                        viewModelIsDataSummaryBottomSheetOpen = viewModel.isDataSummaryBottomSheetOpen();
                    }
                    updateLiveDataRegistration(1, viewModelIsDataSummaryBottomSheetOpen);


                    if (viewModelIsDataSummaryBottomSheetOpen != null) {
                        // read viewModel.isDataSummaryBottomSheetOpen().getValue()
                        viewModelIsDataSummaryBottomSheetOpenGetValue = viewModelIsDataSummaryBottomSheetOpen.getValue();
                    }


                    // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isDataSummaryBottomSheetOpen().getValue())
                    viewModelIsDataSummaryBottomSheetOpenGetValueViewModelIsDataSummaryBottomSheetOpenViewGONEViewVISIBLE = !androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsDataSummaryBottomSheetOpenGetValue);
                }
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {

            // The bottom navigation gets the negated sheet flag. safeUnbox turns a null value into
            // false, so with no view model or no value it receives true.
            com.callatro.navigation.lib.base.ViewBindingAdapterKt.setInVisible(this.bnvMainNew, viewModelIsDataSummaryBottomSheetOpenGetValueViewModelIsDataSummaryBottomSheetOpenViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The background view receives the raw Boolean, which is null when the view model or
            // its value is missing.
            com.callatro.navigation.lib.base.ViewBindingAdapterKt.setVisible(this.vCodeTableBg, viewModelIsBgShowGetValue);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): viewModel.isBgShow()
        flag 1 (0x2L): viewModel.isDataSummaryBottomSheetOpen()
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
