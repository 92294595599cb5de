/*
 * Binds the alert-sound fragment layout to an AlertSoundViewModel and a DataBinder, and keeps the
 * views in step with the view model's LiveData. The static tables map included layouts and views
 * with ids to slots in a 17-entry array, and the constructor hands those slots to the superclass
 * fields. Each observed LiveData and each child binding owns one bit in mDirtyFlags. Change
 * callbacks and the two setters set bits and request a rebind. executeBindings then takes a
 * snapshot of the bits, reads only the values whose masks match, and pushes them into child
 * bindings, both recycler views and the switch before it runs the children. The switch's checked
 * state flows back into alertSoundState through an inverse listener.
 */
package com.solretro.module0077codetable.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solretro.module0077codetable.BR;
import com.normevik.modulebase.R;

public class Module0077FragmentAlertSoundBindingImpl extends Module0077FragmentAlertSoundBinding {

    /**
     * The root (index 0) includes the toolbar at slot 5 and the custom alert-sound item at slot
     * 10. The LinearLayout at index 2 includes four set-alert-sound rows at slots 6 to 9.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 17 matches the array size that the constructor passes to mapBindings, so slot indexes
        // run from 0 to 16.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0,
            new String[] {"toolbar_base", "module_0077_item_alert_sound"},
            new int[] {5, 10},
            new int[] {R.layout.toolbar_base,
                com.solretro.module0077codetable.R.layout.module_0077_item_alert_sound});
        sIncludes.setIncludes(2,
            new String[] {"module_0077_item_set_alert_sound", "module_0077_item_set_alert_sound",
                "module_0077_item_set_alert_sound", "module_0077_item_set_alert_sound"},
            new int[] {6, 7, 8, 9},
            new int[] {com.solretro.module0077codetable.R.layout.module_0077_item_set_alert_sound,
                com.solretro.module0077codetable.R.layout.module_0077_item_set_alert_sound,
                com.solretro.module0077codetable.R.layout.module_0077_item_set_alert_sound,
                com.solretro.module0077codetable.R.layout.module_0077_item_set_alert_sound});
        // These views have ids but no binding expressions. They fill slots 11 to 16 and are only
        // cast and exposed, never updated.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.divider_alert_sound, 11);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.cl_switch_alert_sound, 12);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.tv_tips_alert_sound, 13);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.tv_system_alert_sound, 14);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.tv_custom_alert_sound, 15);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.divider_custom_alert_sound, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener switchAlertSoundandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // This runs when the switch's checked state changes through the listener wired during the
        // initial binding. Setting the LiveData fires onChangeViewModelAlertSoundState, whose flag
        // 0x2000 leads back to setChecked with the same value. If there is no view model or no
        // LiveData, the user's toggle is silently not stored.
        @Override
        public void onChange() {
            // Writes the switch state back to viewModel.alertSoundState
            boolean checked = switchAlertSound.isChecked();
            // The field is copied once so that the null check and the use below see the same
            // object, even if setViewModel runs in between.
            com.solretro.module0077codetable.ui.sound.AlertSoundViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelAlertSoundState = viewModel.getAlertSoundState();
                if (viewModelAlertSoundState != null) {
                    viewModelAlertSoundState.setValue(checked);
                }
            }
        }
    };

    /**
     * mapBindings walks the inflated tree and uses the two static tables to fill an Object[17].
     * The private constructor then casts that array into typed fields.
     */
    public Module0077FragmentAlertSoundBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private Module0077FragmentAlertSoundBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 14 is the number of locally observed slots, ids 0 to 13, which are the ids that
        // updateLiveDataRegistration and onFieldChange use. The order of the casts must match the
        // superclass constructor's parameters, and each index must match the static tables.
        super(bindingComponent, root, 14
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[16]
            , (com.solretro.module0077codetable.databinding.Module0077ItemAlertSoundBinding) bindings[10]
            , (com.solretro.module0077codetable.databinding.Module0077ItemSetAlertSoundBinding) bindings[6]
            , (com.solretro.module0077codetable.databinding.Module0077ItemSetAlertSoundBinding) bindings[7]
            , (com.solretro.module0077codetable.databinding.Module0077ItemSetAlertSoundBinding) bindings[8]
            , (com.solretro.module0077codetable.databinding.Module0077ItemSetAlertSoundBinding) bindings[9]
            , (android.widget.LinearLayout) bindings[2]
            , (com.normevik.modulebase.widget.DeleteRecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.Switch) bindings[1]
            , (com.normevik.modulebase.databinding.ToolbarBaseBinding) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            );
        // Each included child binding is tied to this one as its container, so the children run
        // through this binding's executeBindingsOn calls below.
        setContainedBinding(this.layoutCustomAlertSound);
        setContainedBinding(this.layoutHeartRateAlert);
        setContainedBinding(this.layoutHeartRateUpperLimit);
        setContainedBinding(this.layoutSpeedAlert);
        setContainedBinding(this.layoutSpeedUpperLimit);
        // Clears the marker tags that mapBindings used to locate these views, which leaves the
        // tags free for other use.
        this.llAlertSound.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvCustomAlertSound.setTag(null);
        this.rvSystemAlertSound.setTag(null);
        this.switchAlertSound.setTag(null);
        setContainedBinding(this.tbAlertSound);
        // Associates this binding with the root view so it can later be looked up from that view.
        setRootTag(root);
        // The field initializer set every bit. This call replaces them with only the
        // initial-binding bit, so the first pass runs every block once.
        invalidateAll();
    }

    /**
     * Assigns 0x10000 instead of OR-ing it in. Every mask tested in executeBindings contains
     * 0x10000 (for example 0x1c601 and 0x18008), so this one bit makes every block run. The
     * children are invalidated as well, and a single rebind is then requested for all of them.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10000L;
        }
        tbAlertSound.invalidateAll();
        layoutHeartRateAlert.invalidateAll();
        layoutHeartRateUpperLimit.invalidateAll();
        layoutSpeedAlert.invalidateAll();
        layoutSpeedUpperLimit.invalidateAll();
        layoutCustomAlertSound.invalidateAll();
        requestRebind();
    }

    /**
     * Own flags are checked under the lock first. The children are asked outside it, and the
     * result is true if any level still has work queued.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (tbAlertSound.hasPendingBindings()) {
            return true;
        }
        if (layoutHeartRateAlert.hasPendingBindings()) {
            return true;
        }
        if (layoutHeartRateUpperLimit.hasPendingBindings()) {
            return true;
        }
        if (layoutSpeedAlert.hasPendingBindings()) {
            return true;
        }
        if (layoutSpeedUpperLimit.hasPendingBindings()) {
            return true;
        }
        if (layoutCustomAlertSound.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Returning false for an unknown id lets a generic caller tell that this layout has no such
     * variable. A value of the wrong type fails with a ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.binder == variableId) {
            setBinder((com.callatro.navigation.lib.base.DataBinder) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.solretro.module0077codetable.ui.sound.AlertSoundViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Flag 0x4000 appears only in the masks 0x1c601, 0x1c600 and 0x1c201. So a new binder re-reads
     * connected and both sound lists, and rebinds only the two recycler views.
     */
    @Override
    public void setBinder(@Nullable com.callatro.navigation.lib.base.DataBinder Binder) {
        this.mBinder = Binder;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(BR.binder);
        super.requestRebind();
    }
    /**
     * Flag 0x8000 is in every mask except the initial-only 0x10000. A new view model therefore
     * re-reads and re-registers every LiveData, but the title, the itemExt value and the switch
     * listeners are not set again.
     */
    @Override
    public void setViewModel(@Nullable com.solretro.module0077codetable.ui.sound.AlertSoundViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * LiveData registered through updateLiveDataRegistration is observed through this owner. Each
     * child gets the same owner so its own LiveData is observed too.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        tbAlertSound.setLifecycleOwner(lifecycleOwner);
        layoutHeartRateAlert.setLifecycleOwner(lifecycleOwner);
        layoutHeartRateUpperLimit.setLifecycleOwner(lifecycleOwner);
        layoutSpeedAlert.setLifecycleOwner(lifecycleOwner);
        layoutSpeedUpperLimit.setLifecycleOwner(lifecycleOwner);
        layoutCustomAlertSound.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is the slot id that was used when the object was registered. A true return
     * means a dirty bit was set and a rebind follows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSystemSounds((androidx.lifecycle.MutableLiveData<java.util.List<com.callatro.businesslib.codeTable.bean.AlertSoundItem>>) object, fieldId);
            case 1 :
                return onChangeTbAlertSound((com.normevik.modulebase.databinding.ToolbarBaseBinding) object, fieldId);
            case 2 :
                return onChangeLayoutHeartRateUpperLimit((com.solretro.module0077codetable.databinding.Module0077ItemSetAlertSoundBinding) object, fieldId);
            case 3 :
                return onChangeViewModelSpeedUpperLimitItem((androidx.lifecycle.MutableLiveData<com.solretro.module0077codetable.ui.sound.ItemAlertSound>) object, fieldId);
            case 4 :
                return onChangeViewModelHeartRateAlertItem((androidx.lifecycle.MutableLiveData<com.solretro.module0077codetable.ui.sound.ItemAlertSound>) object, fieldId);
            case 5 :
                return onChangeLayoutCustomAlertSound((com.solretro.module0077codetable.databinding.Module0077ItemAlertSoundBinding) object, fieldId);
            case 6 :
                return onChangeLayoutHeartRateAlert((com.solretro.module0077codetable.databinding.Module0077ItemSetAlertSoundBinding) object, fieldId);
            case 7 :
                return onChangeLayoutSpeedAlert((com.solretro.module0077codetable.databinding.Module0077ItemSetAlertSoundBinding) object, fieldId);
            case 8 :
                return onChangeViewModelSpeedAlertItem((androidx.lifecycle.MutableLiveData<com.solretro.module0077codetable.ui.sound.ItemAlertSound>) object, fieldId);
            case 9 :
                return onChangeViewModelConnected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeViewModelCustomSounds((androidx.lifecycle.MutableLiveData<java.util.List<com.callatro.businesslib.codeTable.bean.AlertSoundItem>>) object, fieldId);
            case 11 :
                return onChangeViewModelHeartRateUpperLimitItem((androidx.lifecycle.MutableLiveData<com.solretro.module0077codetable.ui.sound.ItemAlertSound>) object, fieldId);
            case 12 :
                return onChangeLayoutSpeedUpperLimit((com.solretro.module0077codetable.databinding.Module0077ItemSetAlertSoundBinding) object, fieldId);
            case 13 :
                return onChangeViewModelAlertSoundState((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Like every handler below, this sets its bit only for BR._all, a whole-value change. Any
     * other field id returns false and causes no rebind.
     */
    private boolean onChangeViewModelSystemSounds(androidx.lifecycle.MutableLiveData<java.util.List<com.callatro.businesslib.codeTable.bean.AlertSoundItem>> ViewModelSystemSounds, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 is in no mask tested by executeBindings, and neither are the other child-binding
     * bits 0x4, 0x20, 0x40, 0x80 and 0x1000. A pass they trigger does its work only through the
     * executeBindingsOn calls at the end.
     */
    private boolean onChangeTbAlertSound(com.normevik.modulebase.databinding.ToolbarBaseBinding TbAlertSound, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutHeartRateUpperLimit(com.solretro.module0077codetable.databinding.Module0077ItemSetAlertSoundBinding LayoutHeartRateUpperLimit, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSpeedUpperLimitItem(androidx.lifecycle.MutableLiveData<com.solretro.module0077codetable.ui.sound.ItemAlertSound> ViewModelSpeedUpperLimitItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHeartRateAlertItem(androidx.lifecycle.MutableLiveData<com.solretro.module0077codetable.ui.sound.ItemAlertSound> ViewModelHeartRateAlertItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutCustomAlertSound(com.solretro.module0077codetable.databinding.Module0077ItemAlertSoundBinding LayoutCustomAlertSound, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutHeartRateAlert(com.solretro.module0077codetable.databinding.Module0077ItemSetAlertSoundBinding LayoutHeartRateAlert, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutSpeedAlert(com.solretro.module0077codetable.databinding.Module0077ItemSetAlertSoundBinding LayoutSpeedAlert, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSpeedAlertItem(androidx.lifecycle.MutableLiveData<com.solretro.module0077codetable.ui.sound.ItemAlertSound> ViewModelSpeedAlertItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 is in both 0x1c600 and 0x1c201, so a change in the connection state rebinds both
     * the custom and the system sound lists.
     */
    private boolean onChangeViewModelConnected(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelConnected, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 is in 0x1c600 but not in 0x1c201. A change to customSounds, for example, re-reads
     * connected and the custom list and rebinds only rvCustomAlertSound.
     */
    private boolean onChangeViewModelCustomSounds(androidx.lifecycle.MutableLiveData<java.util.List<com.callatro.businesslib.codeTable.bean.AlertSoundItem>> ViewModelCustomSounds, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHeartRateUpperLimitItem(androidx.lifecycle.MutableLiveData<com.solretro.module0077codetable.ui.sound.ItemAlertSound> ViewModelHeartRateUpperLimitItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutSpeedUpperLimit(com.solretro.module0077codetable.databinding.Module0077ItemSetAlertSoundBinding LayoutSpeedUpperLimit, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAlertSoundState(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelAlertSoundState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are copied and zeroed inside the lock. A bit set by another thread during this
     * pass is therefore kept for the next pass and not lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.callatro.navigation.lib.base.DataBinder binder = mBinder;
        com.solretro.module0077codetable.ui.sound.AlertSoundViewModel viewModel = mViewModel;
        // Values whose block is skipped keep these defaults. Each setter below runs under the same
        // mask as the read that feeds it, so the defaults never reach a view.
        int itemAlertSoundLayout = 0;
        int viewModelWarningSound = 0;
        java.util.List<com.callatro.businesslib.codeTable.bean.AlertSoundItem> viewModelSystemSoundsGetValue = null;
        java.util.List<com.callatro.businesslib.codeTable.bean.AlertSoundItem> viewModelCustomSoundsGetValue = null;
        com.solretro.module0077codetable.ui.sound.ItemAlertSound viewModelSpeedUpperLimitItemGetValue = null;
        com.solretro.module0077codetable.ui.sound.ItemAlertSound viewModelSpeedAlertItemGetValue = null;
        com.callatro.businesslib.codeTable.bean.AlertSoundItem viewModelCreateSound = null;
        com.solretro.module0077codetable.ui.sound.ItemAlertSound viewModelHeartRateAlertItemGetValue = null;
        // safeUnbox turns a null Boolean into false, so a null alertSoundState leaves the switch
        // unchecked.
        boolean viewModelAlertSoundStateSafeUnbox = false;
        com.solretro.module0077codetable.ui.sound.ItemAlertSound viewModelHeartRateUpperLimitItemGetValue = null;
        java.lang.Boolean viewModelConnectedGetValue = null;

        // The item layout id is needed whenever either list rebinds, so its mask is the union of
        // the two list masks.
        if ((dirtyFlags & 0x1c601L) != 0) {
            // read @layout/module_0077_item_alert_sound
            itemAlertSoundLayout = com.solretro.module0077codetable.R.layout.module_0077_item_alert_sound;
        }
        // The title resource is read only on the initial binding. Later passes leave the toolbar
        // title unchanged.
        if ((dirtyFlags & 0x10000L) != 0) {
            // read @string/module_0077_warning_sound
            viewModelWarningSound = com.solretro.module0077codetable.R.string.module_0077_warning_sound;
        }
        // This outer mask joins every view-model-related bit. When a pass has only child-binding
        // bits set, none of the getters below are called.
        if ((dirtyFlags & 0x1ef19L) != 0) {
            if ((dirtyFlags & 0x1c201L) != 0) {
                androidx.lifecycle.MutableLiveData<java.util.List<com.callatro.businesslib.codeTable.bean.AlertSoundItem>> viewModelSystemSounds = null;
                if (viewModel != null) {
                    // read viewModel.systemSounds
                    viewModelSystemSounds = viewModel.getSystemSounds();
                }
                // Slot 0 now observes the current systemSounds LiveData and drops any earlier one.
                // A null value leaves the slot observing nothing.
                updateLiveDataRegistration(0, viewModelSystemSounds);
                if (viewModelSystemSounds != null) {
                    // read viewModel.systemSounds.getValue()
                    viewModelSystemSoundsGetValue = viewModelSystemSounds.getValue();
                }
            }
            // Each block below reads its LiveData only when its own bit, the viewModel bit or the
            // initial bit is set. Each getValue result may still be null.
            if ((dirtyFlags & 0x18008L) != 0) {
                androidx.lifecycle.MutableLiveData<com.solretro.module0077codetable.ui.sound.ItemAlertSound> viewModelSpeedUpperLimitItem = null;
                if (viewModel != null) {
                    // read viewModel.speedUpperLimitItem
                    viewModelSpeedUpperLimitItem = viewModel.getSpeedUpperLimitItem();
                }
                updateLiveDataRegistration(3, viewModelSpeedUpperLimitItem);
                if (viewModelSpeedUpperLimitItem != null) {
                    // read viewModel.speedUpperLimitItem.getValue()
                    viewModelSpeedUpperLimitItemGetValue = viewModelSpeedUpperLimitItem.getValue();
                }
            }
            if ((dirtyFlags & 0x18010L) != 0) {
                androidx.lifecycle.MutableLiveData<com.solretro.module0077codetable.ui.sound.ItemAlertSound> viewModelHeartRateAlertItem = null;
                if (viewModel != null) {
                    // read viewModel.heartRateAlertItem
                    viewModelHeartRateAlertItem = viewModel.getHeartRateAlertItem();
                }
                updateLiveDataRegistration(4, viewModelHeartRateAlertItem);
                if (viewModelHeartRateAlertItem != null) {
                    // read viewModel.heartRateAlertItem.getValue()
                    viewModelHeartRateAlertItemGetValue = viewModelHeartRateAlertItem.getValue();
                }
            }
            // createSound is read through a plain getter and is not registered. A change to it
            // rebinds only when the view model is replaced or on the initial pass.
            if ((dirtyFlags & 0x18000L) != 0 && viewModel != null) {
                // read viewModel.createSound
                viewModelCreateSound = viewModel.getCreateSound();
            }
            if ((dirtyFlags & 0x18100L) != 0) {
                androidx.lifecycle.MutableLiveData<com.solretro.module0077codetable.ui.sound.ItemAlertSound> viewModelSpeedAlertItem = null;
                if (viewModel != null) {
                    // read viewModel.speedAlertItem
                    viewModelSpeedAlertItem = viewModel.getSpeedAlertItem();
                }
                updateLiveDataRegistration(8, viewModelSpeedAlertItem);
                if (viewModelSpeedAlertItem != null) {
                    // read viewModel.speedAlertItem.getValue()
                    viewModelSpeedAlertItemGetValue = viewModelSpeedAlertItem.getValue();
                }
            }
            // Both list blocks need connected, so its mask is the same as the union that the
            // layout read uses.
            if ((dirtyFlags & 0x1c601L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelConnected = null;
                if (viewModel != null) {
                    // read viewModel.connected
                    viewModelConnected = viewModel.getConnected();
                }
                updateLiveDataRegistration(9, viewModelConnected);
                if (viewModelConnected != null) {
                    // read viewModel.connected.getValue()
                    viewModelConnectedGetValue = viewModelConnected.getValue();
                }
            }
            if ((dirtyFlags & 0x1c600L) != 0) {
                androidx.lifecycle.MutableLiveData<java.util.List<com.callatro.businesslib.codeTable.bean.AlertSoundItem>> viewModelCustomSounds = null;
                if (viewModel != null) {
                    // read viewModel.customSounds
                    viewModelCustomSounds = viewModel.getCustomSounds();
                }
                updateLiveDataRegistration(10, viewModelCustomSounds);
                if (viewModelCustomSounds != null) {
                    // read viewModel.customSounds.getValue()
                    viewModelCustomSoundsGetValue = viewModelCustomSounds.getValue();
                }
            }
            if ((dirtyFlags & 0x18800L) != 0) {
                androidx.lifecycle.MutableLiveData<com.solretro.module0077codetable.ui.sound.ItemAlertSound> viewModelHeartRateUpperLimitItem = null;
                if (viewModel != null) {
                    // read viewModel.heartRateUpperLimitItem
                    viewModelHeartRateUpperLimitItem = viewModel.getHeartRateUpperLimitItem();
                }
                updateLiveDataRegistration(11, viewModelHeartRateUpperLimitItem);
                if (viewModelHeartRateUpperLimitItem != null) {
                    // read viewModel.heartRateUpperLimitItem.getValue()
                    viewModelHeartRateUpperLimitItemGetValue = viewModelHeartRateUpperLimitItem.getValue();
                }
            }
            // The mask 0x1a000 is alertSoundState's bit plus the viewModel and initial bits. When
            // the value is null, the switch is unchecked through safeUnbox.
            if ((dirtyFlags & 0x1a000L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelAlertSoundState = null;
                java.lang.Boolean viewModelAlertSoundStateGetValue = null;
                if (viewModel != null) {
                    // read viewModel.alertSoundState
                    viewModelAlertSoundState = viewModel.getAlertSoundState();
                }
                updateLiveDataRegistration(13, viewModelAlertSoundState);
                if (viewModelAlertSoundState != null) {
                    // read viewModel.alertSoundState.getValue()
                    viewModelAlertSoundStateGetValue = viewModelAlertSoundState.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.alertSoundState.getValue())
                viewModelAlertSoundStateSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAlertSoundStateGetValue);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x18000L) != 0) {
                this.layoutCustomAlertSound.setItem(viewModelCreateSound);
        }
        // This runs once on the initial pass. It marks the custom item with itemExt true, attaches
        // the inverse listener with no plain checked-change listener, and gives the toolbar the
        // title's resource id.
        if ((dirtyFlags & 0x10000L) != 0) {
                this.layoutCustomAlertSound.setItemExt(true);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchAlertSound, (android.widget.CompoundButton.OnCheckedChangeListener)null, switchAlertSoundandroidCheckedAttrChanged);
                this.tbAlertSound.setTbTitle(viewModelWarningSound);
        }
        if ((dirtyFlags & 0x18010L) != 0) {
                this.layoutHeartRateAlert.setItem(viewModelHeartRateAlertItemGetValue);
        }
        if ((dirtyFlags & 0x18800L) != 0) {
                this.layoutHeartRateUpperLimit.setItem(viewModelHeartRateUpperLimitItemGetValue);
        }
        if ((dirtyFlags & 0x18100L) != 0) {
                this.layoutSpeedAlert.setItem(viewModelSpeedAlertItemGetValue);
        }
        if ((dirtyFlags & 0x18008L) != 0) {
                this.layoutSpeedUpperLimit.setItem(viewModelSpeedUpperLimitItemGetValue);
        }
        if ((dirtyFlags & 0x1c600L) != 0) {
                // The list, the connection state, the item layout id and the binder are all passed
                // together. Any one of them changing rebinds this recycler view with the others'
                // current values.
                com.callatro.navigation.lib.base.RecyclerViewBindingAdapterKt.setRecyclerViewItems(this.rvCustomAlertSound, viewModelCustomSoundsGetValue, viewModelConnectedGetValue, itemAlertSoundLayout, null, binder);
        }
        if ((dirtyFlags & 0x1c201L) != 0) {
                com.callatro.navigation.lib.base.RecyclerViewBindingAdapterKt.setRecyclerViewItems(this.rvSystemAlertSound, viewModelSystemSoundsGetValue, viewModelConnectedGetValue, itemAlertSoundLayout, null, binder);
        }
        if ((dirtyFlags & 0x1a000L) != 0) {
                // The library adapter changes the switch only when its state differs. So the
                // write-back from the inverse listener does not start another round of changes.
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchAlertSound, viewModelAlertSoundStateSafeUnbox);
        }
        // The children run after this binding has set their items in this pass, so they show the
        // new values in the same frame.
        executeBindingsOn(tbAlertSound);
        executeBindingsOn(layoutHeartRateAlert);
        executeBindingsOn(layoutHeartRateUpperLimit);
        executeBindingsOn(layoutSpeedAlert);
        executeBindingsOn(layoutSpeedUpperLimit);
        executeBindingsOn(layoutCustomAlertSound);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.systemSounds
        flag 1 (0x2L): tbAlertSound
        flag 2 (0x4L): layoutHeartRateUpperLimit
        flag 3 (0x8L): viewModel.speedUpperLimitItem
        flag 4 (0x10L): viewModel.heartRateAlertItem
        flag 5 (0x20L): layoutCustomAlertSound
        flag 6 (0x40L): layoutHeartRateAlert
        flag 7 (0x80L): layoutSpeedAlert
        flag 8 (0x100L): viewModel.speedAlertItem
        flag 9 (0x200L): viewModel.connected
        flag 10 (0x400L): viewModel.customSounds
        flag 11 (0x800L): viewModel.heartRateUpperLimitItem
        flag 12 (0x1000L): layoutSpeedUpperLimit
        flag 13 (0x2000L): viewModel.alertSoundState
        flag 14 (0x4000L): binder
        flag 15 (0x8000L): viewModel
        flag 16 (0x10000L): initial binding
    flag mapping end*/
}
