/*
 * Keeps the two production-testing text views in step with an EngineeringModeViewModel: both are
 * enabled at full opacity only when connected is true and syncStatus is 0, and are otherwise
 * disabled at half opacity. Setting the view model, or a change in either observed LiveData, sets
 * a bit in mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits
 * under the lock, reads the LiveData values, re-registers the observers and writes to the views.
 * onFieldChange maps the observer slots used by updateLiveDataRegistration (0 for syncStatus, 1
 * for connected) back to their dirty bits, so the slot numbers must match in both places.
 */
package com.solretro.module0077codetable.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solretro.module0077codetable.BR;

public class Module0077GroupProductionBindingImpl extends Module0077GroupProductionBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public Module0077GroupProductionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the size of the bindings array that mapBindings fills from the tagged views:
        // index 0 is the root layout, and 1 and 2 are the two text views. No view is looked up by
        // id, which is why sViewsWithIds stays null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private Module0077GroupProductionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of LiveData observer slots this binding owns, matching the two cases
        // in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the binding tags that mapBindings matched on; setRootTag then links this binding
        // to the root view.
        this.mboundView0.setTag(null);
        this.tvEntryProductionTesting.setTag(null);
        this.tvExistProductionTesting.setTag(null);
        setRootTag(root);
        // Forces a first full bind, since no view has been written yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 stands for a full refresh and lies inside the 0xf mask in
                // executeBindings, so every value is re-read even when no view model is set.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true from construction until executeBindings has run, because the field
            // starts with all bits set and invalidateAll sets 0x8.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only viewModel is known here; any other id returns false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((com.solretro.module0077codetable.ui.engineeringMode.EngineeringModeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.solretro.module0077codetable.ui.engineeringMode.EngineeringModeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 marks the view model itself as replaced, so executeBindings fetches fresh
            // LiveData objects and moves the observers onto them.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number that was passed to updateLiveDataRegistration; a true
        // result tells the base class that this binding must be rerun.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSyncStatus((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelConnected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSyncStatus(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelSyncStatus, int fieldId) {
        // LiveData changes are reported with BR._all, so any other field id is ignored here and in
        // onChangeViewModelConnected.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConnected(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelConnected, int fieldId) {
        if (fieldId == BR._all) {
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
        // Taking and clearing the flags in one locked step means a change that arrives during the
        // rest of this method sets new bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solretro.module0077codetable.ui.engineeringMode.EngineeringModeViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelSyncStatus = null;
        boolean viewModelConnectedGet = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelConnected = null;
        float tvEntryProductionTestingViewModelConnectedViewModelSyncStatusGetFloat10F05F = 0f;
        boolean viewModelSyncStatusGetBoolean = false;
        boolean viewModelConnectedGetViewModelSyncStatusGetBoolean1 = false;

        // Any of the four input bits causes connected to be read again; a null view model or a
        // null LiveData value unboxes to false.
        if ((dirtyFlags & 0xfL) != 0) {
                if (viewModel != null) {
                    // read viewModel.connected
                    viewModelConnected = viewModel.getConnected();
                }
                updateLiveDataRegistration(1, viewModelConnected);

                // read viewModel.connected.getValue()
                viewModelConnectedGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelConnected != null ? viewModelConnected.getValue() : null);
                // 0x80 or 0x40 is added only to this local copy, to steer the next block;
                // mDirtyFlags is not touched.
                if(viewModelConnectedGet) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
        }
        // the sync status is only read while connected
        if ((dirtyFlags & 0x80L) != 0) {
                // When connected is false this block is skipped, so viewModelSyncStatusGetBoolean
                // keeps its default of false and the slot 0 registration is not refreshed in this
                // pass.
                if (viewModel != null) {
                    // read viewModel.syncStatus
                    viewModelSyncStatus = viewModel.getSyncStatus();
                }
                updateLiveDataRegistration(0, viewModelSyncStatus);

                // read viewModel.syncStatus.getValue() == 0
                viewModelSyncStatusGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSyncStatus != null ? viewModelSyncStatus.getValue() : null) == 0;
        }
        if ((dirtyFlags & 0xfL) != 0) {
                // read viewModel.connected.getValue() && viewModel.syncStatus.getValue() == 0
                viewModelConnectedGetViewModelSyncStatusGetBoolean1 = viewModelConnectedGet ? viewModelSyncStatusGetBoolean : false;
                if(viewModelConnectedGetViewModelSyncStatusGetBoolean1) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
                // read viewModel.connected.getValue() && viewModel.syncStatus.getValue() == 0 ? 1.0f : 0.5f
                tvEntryProductionTestingViewModelConnectedViewModelSyncStatusGetFloat10F05F = ((viewModelConnectedGetViewModelSyncStatusGetBoolean1) ? 1.0f : 0.5f);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // View.setAlpha exists only from API level 11, so older devices keep full opacity and
            // get only the enabled state.
            if (getBuildSdkInt() >= 11) {
                this.tvEntryProductionTesting.setAlpha(tvEntryProductionTestingViewModelConnectedViewModelSyncStatusGetFloat10F05F);
                this.tvExistProductionTesting.setAlpha(tvEntryProductionTestingViewModelConnectedViewModelSyncStatusGetFloat10F05F);
            }
            this.tvEntryProductionTesting.setEnabled(viewModelConnectedGetViewModelSyncStatusGetBoolean1);
            this.tvExistProductionTesting.setEnabled(viewModelConnectedGetViewModelSyncStatusGetBoolean1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.syncStatus
        flag 1 (0x2L): viewModel.connected
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.connected.getValue() && viewModel.syncStatus.getValue() == 0 is false
        flag 5 (0x20L): viewModel.connected.getValue() && viewModel.syncStatus.getValue() == 0 is true
        flag 6 (0x40L): viewModel.connected.getValue() is false
        flag 7 (0x80L): viewModel.connected.getValue() is true
    flag mapping end*/
}
