/*
 * Binds the fall-alert message screen to a FallAlertMessageViewModel and a DataBinder: it fills
 * the message RecyclerView and switches between the list and the included empty-state layout.
 * Setters and change callbacks only set bits in mDirtyFlags and request a rebind. executeBindings
 * then takes the mask and clears it under the object lock, and recomputes only the views whose
 * bits are set. The included toolbar and no-message bindings are invalidated, given the lifecycle
 * owner, checked for pending work and executed together with this binding.
 */
package com.solretro.module0077codetable.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solretro.module0077codetable.BR;

public class Module0077FragmentFallAlertMessageBindingImpl extends Module0077FragmentFallAlertMessageBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The four slots match the four bindings: the root at index 0 holds the includes
        // toolbar_base at index 2 and module_0077_no_message at index 3, and the RecyclerView
        // takes index 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_base", "module_0077_no_message"},
            new int[] {2, 3},
            new int[] {com.normevik.modulebase.R.layout.toolbar_base,
                        com.solretro.module0077codetable.R.layout.module_0077_no_message});
        // Null means no view is looked up by id alone, so all four slots come from binding tags
        // and includes.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public Module0077FragmentFallAlertMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns a 4-element array, cast in the private
        // constructor as 0 root, 1 RecyclerView, 2 toolbar binding, 3 no-message binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private Module0077FragmentFallAlertMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observed local fields, matching the ids 0 to 2 handled in
        // onFieldChange.
        super(bindingComponent, root, 3
            , (com.solretro.module0077codetable.databinding.Module0077NoMessageBinding) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.normevik.modulebase.databinding.ToolbarBaseBinding) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.module0077NoData);
        this.rvFallAlertMessage.setTag(null);
        setContainedBinding(this.tbFallAlertMessage);
        setRootTag(root);
        // Runs the first full pass, so the list, the visibilities and the toolbar title are set
        // before the first frame.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough, because bit 0x20 is part of every mask
                // tested in executeBindings (0x3a, 0x32 and 0x20), so each branch runs.
                mDirtyFlags = 0x20L;
        }
        tbFallAlertMessage.invalidateAll();
        module0077NoData.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding counts as pending here, even when this binding's
        // own mask is 0.
        if (tbFallAlertMessage.hasPendingBindings()) {
            return true;
        }
        if (module0077NoData.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown variable ids return false and change nothing.
        if (BR.binder == variableId) {
            setBinder((com.callatro.navigation.lib.base.DataBinder) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.solretro.module0077codetable.ui.message.FallAlertMessageViewModel) variable);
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
            // Bit 0x8 lies only in mask 0x3a, so a new binder re-feeds the RecyclerView items but
            // does not recompute the visibilities.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.binder);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.solretro.module0077codetable.ui.message.FallAlertMessageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 lies in both 0x3a and 0x32, so a new view model refreshes the list contents
            // and both visibilities.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        tbFallAlertMessage.setLifecycleOwner(lifecycleOwner);
        module0077NoData.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 1 is the messageList LiveData registered in executeBindings; fields 0 and 2 are
        // the included bindings.
        switch (localFieldId) {
            case 0 :
                return onChangeTbFallAlertMessage((com.normevik.modulebase.databinding.ToolbarBaseBinding) object, fieldId);
            case 1 :
                return onChangeViewModelMessageList((androidx.lifecycle.MutableLiveData<java.util.List<com.solretro.module0077codetable.ui.message.FallAlertMessageGroupData>>) object, fieldId);
            case 2 :
                return onChangeModule0077NoData((com.solretro.module0077codetable.databinding.Module0077NoMessageBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTbFallAlertMessage(com.normevik.modulebase.databinding.ToolbarBaseBinding TbFallAlertMessage, int fieldId) {
        // Only BR._all marks this dirty; any other field id returns false, so no rebind is
        // requested.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMessageList(androidx.lifecycle.MutableLiveData<java.util.List<com.solretro.module0077codetable.ui.message.FallAlertMessageGroupData>> ViewModelMessageList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModule0077NoData(com.solretro.module0077codetable.databinding.Module0077NoMessageBinding Module0077NoData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the mask and zeroing it in one locked step means a change that arrives during
        // binding sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.callatro.navigation.lib.base.DataBinder binder = mBinder;
        com.solretro.module0077codetable.ui.message.FallAlertMessageViewModel viewModel = mViewModel;
        int itemLayout = 0;
        int titleRes = 0;
        java.util.List<com.solretro.module0077codetable.ui.message.FallAlertMessageGroupData> viewModelMessageListGetValue = null;
        int viewModelMessageListGetValueSize = 0;
        androidx.lifecycle.MutableLiveData<java.util.List<com.solretro.module0077codetable.ui.message.FallAlertMessageGroupData>> viewModelMessageList = null;
        boolean viewModelMessageListGetValueSizeIs0 = false;
        boolean rvFallAlertMessageVisible = false;

        // 0x3a is 0x2 messageList, 0x8 binder, 0x10 viewModel and 0x20 full invalidation.
        if ((dirtyFlags & 0x3aL) != 0) {
            itemLayout = com.solretro.module0077codetable.R.layout.module_0077_item_fall_alert_message_group;

                if (viewModel != null) {
                    // read viewModel.messageList
                    viewModelMessageList = viewModel.getMessageList();
                }
            // Re-registering on every pass moves the observer to the current view model's
            // LiveData; a null view model leaves nothing observed in slot 1.
            updateLiveDataRegistration(1, viewModelMessageList);


            if (viewModelMessageList != null) {
                // read getValue()
                viewModelMessageListGetValue = viewModelMessageList.getValue();
            }


            // 0x32 leaves out the binder bit: with dirtyFlags 0x8, the outer block runs but this
            // one is skipped.
            if ((dirtyFlags & 0x32L) != 0) {

                    // With no view model or a null list, the size stays 0, so sizeIs0 is true and
                    // the RecyclerView is not made visible.
                    if (viewModelMessageListGetValue != null) {
                        // read getValue().size
                        viewModelMessageListGetValueSize = viewModelMessageListGetValue.size();
                    }


                    // read getValue().size() == 0
                    viewModelMessageListGetValueSizeIs0 = (viewModelMessageListGetValueSize) == (0);
                    // read getValue().size() > 0
                    rvFallAlertMessageVisible = (viewModelMessageListGetValueSize) > (0);
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {
            titleRes = com.solretro.module0077codetable.R.string.module_0077_message_notification;
        }
        if ((dirtyFlags & 0x32L) != 0) {
                module0077NoData.setNoMessageVisible(viewModelMessageListGetValueSizeIs0);
                com.callatro.navigation.lib.base.ViewBindingAdapterKt.setVisible(this.rvFallAlertMessage, rvFallAlertMessageVisible);
        }
        if ((dirtyFlags & 0x3aL) != 0) {
                // The list may be null here; it goes to the adapter together with the group item
                // layout and the binder.
                com.callatro.navigation.lib.base.RecyclerViewBindingAdapterKt.setRecyclerViewItems(this.rvFallAlertMessage, viewModelMessageListGetValue, null, itemLayout, null, binder);
        }
        if ((dirtyFlags & 0x20L) != 0) {
                this.tbFallAlertMessage.setTbTitle(titleRes);
        }
        // The children run after this binding has set their inputs, so the toolbar title and the
        // no-message visibility apply in the same pass.
        executeBindingsOn(tbFallAlertMessage);
        executeBindingsOn(module0077NoData);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tbFallAlertMessage
        flag 1 (0x2L): viewModel.messageList
        flag 2 (0x4L): module0077NoData
        flag 3 (0x8L): binder
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
