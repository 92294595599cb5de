/*
 * Drives the sound-settings views from SoundSetViewModel's four Boolean LiveData values: the key
 * and prompt switch states and whether each sound is supported. A new view model or a LiveData
 * change sets a bit in mDirtyFlags and requests a rebind. executeBindings then takes and clears
 * those bits, re-registers the changed LiveData observers and applies only the view updates whose
 * masks match. Toggling a switch runs the matching InverseBindingListener, which writes the
 * checked state back into the LiveData, so the binding is two-way. The included toolbar binding is
 * invalidated, given the lifecycle owner, checked for pending work and executed together with this
 * one. All access to mDirtyFlags is synchronized on this.
 */
package com.solretro.module0077codetable.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.solretro.module0077codetable.BR;
import com.solretro.module0077codetable.ui.soundSet.SoundSetViewModel;

public class Module0077FragmentSoundSetBindingImpl extends Module0077FragmentSoundSetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The bindings array has 9 slots. Slot 0, the root, includes toolbar_base, whose binding
        // lands in slot 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_base"},
            new int[] {8},
            new int[] {com.normevik.modulebase.R.layout.toolbar_base});
        // No view is found by id alone, so all bound views are located through their binding tags.
        sViewsWithIds = null;
    }
    /**
     * Root ConstraintLayout held only so its binding tag can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * A text view that is used only to show or hide it together with the prompt-sound row.
     */
    @NonNull
    private final android.widget.TextView mboundView7;
    /**
     * Runs when swKeySound's checked state changes and copies it into viewModel.keySoundSwitch.
     * With no view model, or a null LiveData, nothing is written and the new state exists only in
     * the view.
     */
    private InverseBindingListener swKeySoundandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.keySoundSwitch.getValue()
            boolean checked = swKeySound.isChecked();
            // viewModel
            SoundSetViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.keySoundSwitch
            androidx.lifecycle.MutableLiveData<Boolean> viewModelKeySoundSwitch = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelKeySoundSwitch = viewModel.getKeySoundSwitch();

                if (viewModelKeySoundSwitch != null) {
                    // read viewModel.keySoundSwitch.setValue(((Boolean) checked))
                    viewModelKeySoundSwitch.setValue(((Boolean) (checked)));
                }
            }
        }
    };
    /**
     * Same write-back as above, for swPromptSound into viewModel.promptSoundSwitch.
     */
    private InverseBindingListener swPromptSoundandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.promptSoundSwitch.getValue()
            boolean checked = swPromptSound.isChecked();
            // viewModel.promptSoundSwitch
            androidx.lifecycle.MutableLiveData<Boolean> viewModelPromptSoundSwitch = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            SoundSetViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPromptSoundSwitch = viewModel.getPromptSoundSwitch();

                if (viewModelPromptSoundSwitch != null) {
                    // read viewModel.promptSoundSwitch.setValue(((Boolean) checked))
                    viewModelPromptSoundSwitch.setValue(((Boolean) (checked)));
                }
            }
        }
    };

    public Module0077FragmentSoundSetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills the 9 slots that the private constructor
        // casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private Module0077FragmentSoundSetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 local fields match cases 0 to 4 in onFieldChange. Slot mapping: 2 and 5 are the
        // switches, 8 is the toolbar, 1 and 4 are the labels, 3 and 6 are the divider views.
        super(bindingComponent, root, 5
            , (android.widget.Switch) bindings[2]
            , (android.widget.Switch) bindings[5]
            , (com.normevik.modulebase.databinding.ToolbarBaseBinding) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout tags mapBindings used for lookup; this view's tag is then free for
        // other use.
        this.mboundView0.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.swKeySound.setTag(null);
        this.swPromptSound.setTag(null);
        // Registers the included toolbar binding as a child of this binding.
        setContainedBinding(this.tbSoundSet);
        this.tvKeySound.setTag(null);
        this.tvPromptSound.setTag(null);
        this.vKeySound.setTag(null);
        this.vPromptSound.setTag(null);
        setRootTag(root);
        // Forces the first pass to apply every binding, including the one-time listener and
        // toolbar setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with only flag 6. That bit is part of every
                // group mask (0x61, 0x62, 0x64, 0x70) and also gates the one-time setup, so one
                // pass recomputes everything.
                mDirtyFlags = 0x40L;
        }
        // Also forces the toolbar to re-apply its own bindings on its next pass.
        tbSoundSet.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if any local bit is set, otherwise only if the toolbar binding still has
            // work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (tbSoundSet.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted. Any other id leaves state untouched and returns false.
        if (BR.viewModel == variableId) {
            setViewModel((SoundSetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable SoundSetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 5 is in all four LiveData masks, so a new view model re-reads and re-registers
            // all four values. Because flag 6 is not set, the listeners and toolbar are not set
            // again.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        tbSoundSet.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration in executeBindings:
        // 0 keySoundSwitch, 1 promptSoundSupported, 2 promptSoundSwitch, 4 keySoundSupported. Slot
        // 3 is the toolbar. Returning true tells the base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelKeySoundSwitch((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelPromptSoundSupported((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelPromptSoundSwitch((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeTbSoundSet((com.normevik.modulebase.databinding.ToolbarBaseBinding) object, fieldId);
            case 4 :
                return onChangeViewModelKeySoundSupported((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelKeySoundSwitch(androidx.lifecycle.MutableLiveData<Boolean> object, int fieldId) {
        // Only a whole-object change (BR._all) sets the bit. Any other field id is ignored and
        // returns false, so no rebind follows.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPromptSoundSupported(androidx.lifecycle.MutableLiveData<Boolean> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPromptSoundSwitch(androidx.lifecycle.MutableLiveData<Boolean> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * No mask in executeBindings tests 0x8. The bit only keeps hasPendingBindings true until the
     * next pass clears it, and the toolbar re-applies itself through executeBindingsOn.
     */
    private boolean onChangeTbSoundSet(com.normevik.modulebase.databinding.ToolbarBaseBinding object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelKeySoundSupported(androidx.lifecycle.MutableLiveData<Boolean> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a change that arrives during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelKeySoundSwitchGetValue = false;
        int tbSoundSetTitleAndroidStringModule0077TitleSoundSet = 0;
        boolean viewModelPromptSoundSwitchGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelKeySoundSwitch = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelKeySoundSupported = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelPromptSoundSwitch = null;
        int tbSoundSetBgColorAndroidColorPublicWhite = 0;
        com.solretro.module0077codetable.ui.soundSet.SoundSetViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelPromptSoundSupportedGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelPromptSoundSupported = null;
        java.lang.Boolean viewModelKeySoundSupportedGetValue = null;

        // 0x61 is keySoundSwitch (0x1), viewModel (0x20) and the full-invalidate bit (0x40). For
        // example, if only promptSoundSwitch changed (dirtyFlags 0x4), this block is skipped and
        // only the 0x64 block and its setChecked call run.
        if ((0x61L & dirtyFlags) != 0) {

                if (viewModel != null) {
                    // read viewModel.keySoundSwitch
                    viewModelKeySoundSwitch = viewModel.getKeySoundSwitch();
                }
                // Moves slot 0's observer to the current LiveData. A null here drops the old
                // registration, so a replaced view model's LiveData no longer triggers rebinds.
                updateLiveDataRegistration(0, viewModelKeySoundSwitch);


                // safeUnbox turns a null value into false, so the switch shows unchecked before
                // the LiveData has a value.
                if (viewModelKeySoundSwitch != null) {
                    // read viewModel.keySoundSwitch.getValue()
                    viewModelKeySoundSwitchGetValue = ViewDataBinding.safeUnbox(viewModelKeySoundSwitch.getValue());
                }
        }
        if ((0x62L & dirtyFlags) != 0) {

                if (viewModel != null) {
                    // read viewModel.promptSoundSupported
                    viewModelPromptSoundSupported = viewModel.getPromptSoundSupported();
                }
                updateLiveDataRegistration(1, viewModelPromptSoundSupported);


                // The supported values stay boxed and can reach setVisible as null when the
                // LiveData or the view model is missing.
                if (viewModelPromptSoundSupported != null) {
                    // read viewModel.promptSoundSupported.getValue()
                    viewModelPromptSoundSupportedGetValue = viewModelPromptSoundSupported.getValue();
                }
        }
        if ((0x64L & dirtyFlags) != 0) {

                if (viewModel != null) {
                    // read viewModel.promptSoundSwitch
                    viewModelPromptSoundSwitch = viewModel.getPromptSoundSwitch();
                }
                updateLiveDataRegistration(2, viewModelPromptSoundSwitch);


                if (viewModelPromptSoundSwitch != null) {
                    // read viewModel.promptSoundSwitch.getValue()
                    viewModelPromptSoundSwitchGetValue = ViewDataBinding.safeUnbox(viewModelPromptSoundSwitch.getValue());
                }
        }
        if ((0x70L & dirtyFlags) != 0) {

                if (viewModel != null) {
                    // read viewModel.keySoundSupported
                    viewModelKeySoundSupported = viewModel.getKeySoundSupported();
                }
                updateLiveDataRegistration(4, viewModelKeySoundSupported);


                if (viewModelKeySoundSupported != null) {
                    // read viewModel.keySoundSupported.getValue()
                    viewModelKeySoundSupportedGetValue = viewModelKeySoundSupported.getValue();
                }
        }
        // Resource ids for the toolbar background and title are needed only on a full
        // invalidation.
        if ((dirtyFlags & 0x40L) != 0) {

                // read @color/public_white
                tbSoundSetBgColorAndroidColorPublicWhite = com.normevik.modulebase.R.color.public_white;
                // read @string/module_0077_title_sound_set
                tbSoundSetTitleAndroidStringModule0077TitleSoundSet = com.solretro.module0077codetable.R.string.module_0077_title_sound_set;
        }

        // The whole prompt-sound row, including the extra text view, follows promptSoundSupported.
        if ((dirtyFlags & 0x62L) != 0) {

            com.callatro.navigation.lib.base.ViewBindingAdapterKt.setVisible(this.mboundView7, viewModelPromptSoundSupportedGetValue);
            com.callatro.navigation.lib.base.ViewBindingAdapterKt.setVisible(this.swPromptSound, viewModelPromptSoundSupportedGetValue);
            com.callatro.navigation.lib.base.ViewBindingAdapterKt.setVisible(this.tvPromptSound, viewModelPromptSoundSupportedGetValue);
            com.callatro.navigation.lib.base.ViewBindingAdapterKt.setVisible(this.vPromptSound, viewModelPromptSoundSupportedGetValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.swKeySound, viewModelKeySoundSwitchGetValue);
        }
        // The key-sound row follows keySoundSupported in the same way.
        if ((dirtyFlags & 0x70L) != 0) {

            com.callatro.navigation.lib.base.ViewBindingAdapterKt.setVisible(this.swKeySound, viewModelKeySoundSupportedGetValue);
            com.callatro.navigation.lib.base.ViewBindingAdapterKt.setVisible(this.tvKeySound, viewModelKeySoundSupportedGetValue);
            com.callatro.navigation.lib.base.ViewBindingAdapterKt.setVisible(this.vKeySound, viewModelKeySoundSupportedGetValue);
        }
        // Listeners are attached only on a full invalidation. The null argument means no extra
        // OnCheckedChangeListener, and the inverse listener carries changes back to the view
        // model.
        if ((dirtyFlags & 0x40L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.swKeySound, null, swKeySoundandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.swPromptSound, null, swPromptSoundandroidCheckedAttrChanged);
            com.normevik.modulebase.base.BaseBindingAdaperKt.setBgColor(this.tbSoundSet.getRoot(), tbSoundSetBgColorAndroidColorPublicWhite);
            this.tbSoundSet.setTbTitle(tbSoundSetTitleAndroidStringModule0077TitleSoundSet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.swPromptSound, viewModelPromptSoundSwitchGetValue);
        }
        // Runs the toolbar's pending bindings in the same pass, after its title and background
        // have been set above.
        executeBindingsOn(tbSoundSet);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.keySoundSwitch
        flag 1 (0x2L): viewModel.promptSoundSupported
        flag 2 (0x4L): viewModel.promptSoundSwitch
        flag 3 (0x8L): tbSoundSet
        flag 4 (0x10L): viewModel.keySoundSupported
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
