/*
 * Pushes the fall-alert view model's LiveData values into the screen's switches, contact list and
 * toolbar, and writes switch taps back into that LiveData. Setters and LiveData observers only OR
 * bits into mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under a lock and refreshes only the views whose masks match, re-registering each LiveData it
 * reads so that later changes arrive in onFieldChange. Invalidation, pending checks, the lifecycle
 * owner and execution are all forwarded to the included toolbar binding.
 */
package com.solretro.module0077codetable.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.solretro.module0077codetable.BR;
import com.solretro.module0077codetable.ui.fallAlert.FallAlertViewModel;
import com.normevik.modulebase.R;

public class Module0077FragmentFallAlertBindingImpl extends Module0077FragmentFallAlertBinding {

    /**
     * sIncludes records that slot 5 of the 15-slot bindings array is the toolbar_base include
     * under the root at slot 0. sViewsWithIds maps the id-only views to slots 6 to 14, and
     * mapBindings uses both tables to fill the array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_base"},
            new int[] {5},
            new int[] { com.normevik.modulebase.R.layout.toolbar_base});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.tv_fall_alert, 6);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.tv_fall_alert_tips, 7);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.tv_fall_alert_msg, 8);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.divider_fall_alert_msg, 9);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.tv_fall_alert_phone, 10);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.divider_fall_alert, 11);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.tv_fall_alert_add_contact, 12);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.tv_fall_push, 13);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.tv_fall_alert_bottom_tips, 14);
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener swFallAlertandroidCheckedAttrChanged = new InverseBindingListener() {
        // Runs when swFallAlert's checked state changes. mViewModel is read at that moment, so the
        // listener follows whichever view model is current, and a null view model or null LiveData
        // drops the change.
        @Override
        public void onChange() {
            // writes swFallAlert's checked state back into viewModel.fallAlertSwitch
            boolean switchChecked = swFallAlert.isChecked();
            FallAlertViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<Boolean> liveData = viewModel.getFallAlertSwitch();
                if (liveData != null) {
                    // setValue notifies this binding's observer in local slot 1, so a tap raises
                    // flag 0x2 and the next pass feeds the same value back into the switch.
                    liveData.setValue(switchChecked);
                }
            }
        }
    };
    /**
     * Same write-back for the phone switch; its LiveData is observed in local slot 2, so a tap
     * raises flag 0x4.
     */
    private InverseBindingListener swFallAlertPhoneandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes swFallAlertPhone's checked state back into viewModel.fallAlertPhoneSwitch
            boolean switchChecked = swFallAlertPhone.isChecked();
            FallAlertViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<Boolean> liveData = viewModel.getFallAlertPhoneSwitch();
                if (liveData != null) {
                    liveData.setValue(switchChecked);
                }
            }
        }
    };
    /**
     * Same write-back for the SMS switch; its LiveData is observed in local slot 4, so a tap
     * raises flag 0x10.
     */
    private InverseBindingListener swFallAlertSmsandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes swFallAlertSms's checked state back into viewModel.fallAlertSmsSwitch
            boolean switchChecked = swFallAlertSms.isChecked();
            FallAlertViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<Boolean> liveData = viewModel.getFallAlertSmsSwitch();
                if (liveData != null) {
                    liveData.setValue(switchChecked);
                }
            }
        }
    };

    /**
     * mapBindings walks the view tree under root and returns the 15-slot array of views plus the
     * included toolbar binding, which the private constructor unpacks.
     */
    public Module0077FragmentFallAlertBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private Module0077FragmentFallAlertBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable local fields, ids 0 to 5 in onFieldChange. Each cast takes
        // a view from its slot: swFallAlert from slot 1, swFallAlertSms from slot 2 and
        // swFallAlertPhone from slot 3.
        super(bindingComponent, root, 6
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.Switch) bindings[1]
            , (android.widget.Switch) bindings[3]
            , (android.widget.Switch) bindings[2]
            , (com.normevik.modulebase.databinding.ToolbarBaseBinding) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            );
        // Clears the tags that mapBindings used to locate these views during mapping.
        this.clMainRecord.setTag(null);
        this.rvFallAlertContact.setTag(null);
        this.swFallAlert.setTag(null);
        this.swFallAlertPhone.setTag(null);
        this.swFallAlertSms.setTag(null);
        // Makes this binding the container of tbTitle, so a rebind requested by the toolbar is
        // routed through this binding.
        setContainedBinding(this.tbTitle);
        setRootTag(root);
        // Field initializers have just set mDirtyFlags to all ones; invalidateAll narrows it to
        // 0x100, which every mask in executeBindings includes, so the first pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the flags rather than ORing into them. 0x100 alone is enough because every
        // tested mask contains it: for example, 0x182 & 0x100 is non-zero.
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        // The toolbar keeps its own flags, so it is invalidated separately before the rebind
        // request.
        tbTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar also counts, since its bindings run inside this binding's
        // pass.
        if (tbTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes a BR variable id to its typed setter, and the cast throws ClassCastException for
        // an object of the wrong type. An id this layout does not declare returns false and
        // changes nothing.
        if (BR.binder == variableId) {
            setBinder((com.callatro.navigation.lib.base.DataBinder) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.solretro.module0077codetable.ui.fallAlert.FallAlertViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Flag 0x40 alone reaches the 0x1fe block and its 0x1e8 part, so only the contact list items
     * are rebound with the new binder. Visibility (0x188) and the switches are skipped.
     */
    public void setBinder(@Nullable com.callatro.navigation.lib.base.DataBinder Binder) {
        this.mBinder = Binder;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.binder);
        super.requestRebind();
    }
    /**
     * Flag 0x80 is part of every view-model mask (0x182, 0x184, 0x188, 0x190, 0x1e8). Setting a
     * new view model, or null, therefore re-reads and re-registers all five LiveData values in the
     * next pass.
     */
    public void setViewModel(@Nullable com.solretro.module0077codetable.ui.fallAlert.FallAlertViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * LiveData fields are observed through this owner; the toolbar binding is given the same owner
     * so both follow one lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        tbTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration (1 to 5), or 0 for the
        // toolbar. A true result tells the caller to schedule a rebind, and unknown ids return
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeTbTitle((com.normevik.modulebase.databinding.ToolbarBaseBinding) object, fieldId);
            case 1 :
                return onChangeViewModelFallAlertSwitch((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelFallAlertPhoneSwitch((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelFallAlertContacts((androidx.lifecycle.MutableLiveData<java.util.List<com.solretro.module0077codetable.ui.fallAlert.FallAlertContacts>>) object, fieldId);
            case 4 :
                return onChangeViewModelFallAlertSmsSwitch((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelFallAlertTestCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTbTitle(com.normevik.modulebase.databinding.ToolbarBaseBinding TbTitle, int fieldId) {
        // Only a whole-object change (BR._all) counts. A specific property id returns false, so no
        // rebind follows.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Maps a change of the fallAlertSwitch LiveData to flag 0x2, which executeBindings tests
     * through mask 0x182.
     */
    private boolean onChangeViewModelFallAlertSwitch(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelFallAlertSwitch, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFallAlertPhoneSwitch(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelFallAlertPhoneSwitch, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFallAlertContacts(androidx.lifecycle.MutableLiveData<java.util.List<com.solretro.module0077codetable.ui.fallAlert.FallAlertContacts>> ViewModelFallAlertContacts, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFallAlertSmsSwitch(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelFallAlertSmsSwitch, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFallAlertTestCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelFallAlertTestCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the flags under the same lock the setters use. Bits set by a change
        // that arrives during this pass stay in mDirtyFlags and trigger another pass instead of
        // being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each local keeps its default unless the branch for its mask runs, and it is read later
        // only under that same mask.
        int colorPublicWhite = 0;
        com.solretro.module0077codetable.ui.fallAlert.FallAlertViewModel viewModel = mViewModel;
        boolean viewModelFallAlertSwitchGetValue = false;
        java.lang.Boolean viewModelFallAlertSwitchGetValueGetValue = null;
        boolean viewModelFallAlertPhoneSwitchGetValue = false;
        java.lang.Boolean viewModelFallAlertPhoneSwitchGetValue4 = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelFallAlertSwitch = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelFallAlertPhoneSwitch = null;
        java.lang.Boolean viewModelFallAlertSmsSwitchGetValue = null;
        int itemBing = 0;
        boolean viewModelFallAlertSmsSwitchGetValueUnboxViewModelFallAlertSmsSwitchGetValueViewModelFallAlertSmsSwitchGetValueViewModelFallAlertSmsSwitchGetValueViewModelFallAlertSmsSwitchGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelFallAlertSmsSwitch = null;
        androidx.lifecycle.MutableLiveData<java.util.List<com.solretro.module0077codetable.ui.fallAlert.FallAlertContacts>> viewModelFallAlertContacts = null;
        java.lang.Integer intSizeLIntegerGetValue = null;
        boolean box1 = false;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelFallAlertTestCount = null;
        java.util.List<com.solretro.module0077codetable.ui.fallAlert.FallAlertContacts> viewModelFallAlertContactsGetValue = null;
        com.callatro.navigation.lib.base.DataBinder binder = mBinder;
        int tbTitleTbTitleGetValue = 0;

        if ((dirtyFlags & 0x100L) != 0) {
                // static resources for the toolbar
                tbTitleTbTitleGetValue = com.solretro.module0077codetable.R.string.module_0077_fall_warning;
                colorPublicWhite = R.color.public_white;
        }
        // 0x1e8 covers flags 3, 5, 6, 7 and 8 (contacts, test count, binder, view model, full
        // invalidation); any of them re-sends the contact item layout id.
        if ((dirtyFlags & 0x1e8L) != 0) {
                itemBing = com.solretro.module0077codetable.R.layout.module_0077_items_fall_alert_contacts;
        }

        // 0x1fe is the union of every view-model and binder flag plus 0x100, so this block is
        // skipped only when the toolbar flag 0x1 is the only one set.
        if ((dirtyFlags & 0x1feL) != 0) {


            // 0x182 is fallAlertSwitch plus the view-model and full-invalidation flags.
            if ((dirtyFlags & 0x182L) != 0) {
                if (viewModel != null) {
                    viewModelFallAlertSwitch = viewModel.getFallAlertSwitch();
                }
                // Registers the observer in local slot 1, or drops it when the value is null, and
                // replaces whatever LiveData that slot watched before. A swapped view model
                // therefore stops feeding the old switch value.
                updateLiveDataRegistration(1, viewModelFallAlertSwitch);


                if (viewModelFallAlertSwitch != null) {
                    viewModelFallAlertSwitchGetValueGetValue = viewModelFallAlertSwitch.getValue();
                }
                    // safeUnbox maps a null Boolean to false, so a LiveData with no value yet
                    // leaves the switch unchecked.
                    viewModelFallAlertSwitchGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFallAlertSwitchGetValueGetValue);
            }
            if ((dirtyFlags & 0x184L) != 0) {
                if (viewModel != null) {
                    viewModelFallAlertPhoneSwitch = viewModel.getFallAlertPhoneSwitch();
                }
                updateLiveDataRegistration(2, viewModelFallAlertPhoneSwitch);


                if (viewModelFallAlertPhoneSwitch != null) {
                    viewModelFallAlertPhoneSwitchGetValue4 = viewModelFallAlertPhoneSwitch.getValue();
                }
                    viewModelFallAlertPhoneSwitchGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFallAlertPhoneSwitchGetValue4);
            }
            if ((dirtyFlags & 0x1e8L) != 0) {
                if (viewModel != null) {
                    viewModelFallAlertContacts = viewModel.getFallAlertContacts();
                    viewModelFallAlertTestCount = viewModel.getFallAlertTestCount();
                }
                // Contacts and test count are fetched together because both feed one
                // setRecyclerViewItems call, so a change to either one re-reads both.
                updateLiveDataRegistration(3, viewModelFallAlertContacts);
                updateLiveDataRegistration(5, viewModelFallAlertTestCount);


                if (viewModelFallAlertContacts != null) {
                    viewModelFallAlertContactsGetValue = viewModelFallAlertContacts.getValue();
                }
                if (viewModelFallAlertTestCount != null) {
                    intSizeLIntegerGetValue = viewModelFallAlertTestCount.getValue();
                }
                // 0x188 leaves out the test-count and binder flags, so only a contacts change, a
                // new view model or full invalidation recomputes visibility. For example, a null
                // list gives size 0 and box1 false.
                if ((dirtyFlags & 0x188L) != 0) {
                        // the contact list is shown only when it has entries
                        int viewModelFallAlertContactsGetValueSize = (viewModelFallAlertContactsGetValue!=null)? viewModelFallAlertContactsGetValue.size() : 0;
                        box1 = (viewModelFallAlertContactsGetValueSize> 0);
                }
            }
            if ((dirtyFlags & 0x190L) != 0) {
                if (viewModel != null) {
                    viewModelFallAlertSmsSwitch = viewModel.getFallAlertSmsSwitch();
                }
                updateLiveDataRegistration(4, viewModelFallAlertSmsSwitch);


                if (viewModelFallAlertSmsSwitch != null) {
                    viewModelFallAlertSmsSwitchGetValue = viewModelFallAlertSmsSwitch.getValue();
                }
                    // Same null-to-false unboxing for the SMS switch value read under mask 0x190.
                    viewModelFallAlertSmsSwitchGetValueUnboxViewModelFallAlertSmsSwitchGetValueViewModelFallAlertSmsSwitchGetValueViewModelFallAlertSmsSwitchGetValueViewModelFallAlertSmsSwitchGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFallAlertSmsSwitchGetValue);
            }
        }

        // Views are written only after all values are read, and each view is written under the
        // same mask that computed its value.
        if ((dirtyFlags & 0x188L) != 0) {
            com.normevik.modulebase.base.BaseBindingAdaperKt.setViewVisible(this.rvFallAlertContact, box1);
        }
        if ((dirtyFlags & 0x1e8L) != 0) {
            // Passes the list, the fallAlertTestCount value, the item layout id, null and the
            // binder. On a binder-only change the list and count are still re-read above, so the
            // call gets current values.
            com.callatro.navigation.lib.base.RecyclerViewBindingAdapterKt.setRecyclerViewItems(this.rvFallAlertContact, viewModelFallAlertContactsGetValue, intSizeLIntegerGetValue, itemBing, null, binder);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.swFallAlert, viewModelFallAlertSwitchGetValue);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // Listeners are attached only on full invalidation (0x100), not on a view-model swap.
            // They read mViewModel when they fire, so they stay correct after setViewModel.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.swFallAlert, (android.widget.CompoundButton.OnCheckedChangeListener)null, swFallAlertandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.swFallAlertPhone, (android.widget.CompoundButton.OnCheckedChangeListener)null, swFallAlertPhoneandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.swFallAlertSms, (android.widget.CompoundButton.OnCheckedChangeListener)null, swFallAlertSmsandroidCheckedAttrChanged);
            com.normevik.modulebase.base.BaseBindingAdaperKt.setBgColor(this.tbTitle.getRoot(), colorPublicWhite);
            this.tbTitle.setTbTitle(tbTitleTbTitleGetValue);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.swFallAlertPhone, viewModelFallAlertPhoneSwitchGetValue);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.swFallAlertSms, viewModelFallAlertSmsSwitchGetValueUnboxViewModelFallAlertSmsSwitchGetValueViewModelFallAlertSmsSwitchGetValueViewModelFallAlertSmsSwitchGetValueViewModelFallAlertSmsSwitchGetValue);
        }
        // Runs the toolbar's own pending bindings last, after its title and background were set
        // above, within this same pass.
        executeBindingsOn(tbTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tbTitle
        flag 1 (0x2L): viewModel.fallAlertSwitch
        flag 2 (0x4L): viewModel.fallAlertPhoneSwitch
        flag 3 (0x8L): viewModel.fallAlertContacts
        flag 4 (0x10L): viewModel.fallAlertSmsSwitch
        flag 5 (0x20L): viewModel.fallAlertTestCount
        flag 6 (0x40L): binder
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): static bindings (set by invalidateAll)
    flag mapping end*/
}
