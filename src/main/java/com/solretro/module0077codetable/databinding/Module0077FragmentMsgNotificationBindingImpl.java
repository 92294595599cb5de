/*
 * Connects the message-notification screen to a MsgNotificationViewModel in both directions. Three
 * switches mirror the view model's mainSwitch, phoneSwitch and smsSwitch LiveData, and an included
 * toolbar gets a fixed title and background. Setting the view model, or a change to one of those
 * LiveData values, ORs a bit into mDirtyFlags and asks for a rebind. executeBindings then takes
 * and clears those bits and updates only the views they cover. When the user flips a switch, its
 * inverse listener writes the new state back into the matching LiveData, which in turn drives the
 * next rebind. Every change to mDirtyFlags happens under synchronized(this).
 */
package com.solretro.module0077codetable.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.solretro.module0077codetable.BR;
import com.normevik.modulebase.R;
import com.normevik.modulebase.base.BaseBindingAdaperKt;

public class Module0077FragmentMsgNotificationBindingImpl extends Module0077FragmentMsgNotificationBinding  {

    /**
     * Declares that the included toolbar_base layout fills binding slot 4 under the root at slot
     * 0, inside a 12-slot binding array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have ids but no binding expressions, mapped to slots 5 to 11 so the base class
     * can still hand them out as fields.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 12 must equal the slot count passed to mapBindings in the public constructor, because
        // slots 0 to 11 are filled from it.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_base"},
            new int[] {4},
            new int[] {R.layout.toolbar_base});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.v_divider, 5);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.tv_msg_notification, 6);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.tv_msg_notification_tips, 7);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.tv_notification_title, 8);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.tv_phone_notification, 9);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.tv_sms_notification, 10);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.v_phone_notification, 11);
    }
    /**
     * Root ConstraintLayout from slot 0. It is held only so its tag can be cleared in the
     * constructor.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener swMsgNotificationandroidCheckedAttrChanged = new InverseBindingListener() {
        // Runs when the main switch's checked state changes and stores the new state in
        // viewModel.mainSwitch. If the view model or its LiveData is null, the toggle is not
        // stored anywhere.
        @Override
        public void onChange() {
            // Inverse of viewModel.mainSwitch.getValue()
            //         is viewModel.mainSwitch.setValue((java.lang.Boolean) callbackArg_0)
            boolean callbackArg_0 = swMsgNotification.isChecked();
            // localize variables for thread safety
            // viewModel.mainSwitch
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelMainSwitch = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.solretro.module0077codetable.ui.msgNotification.MsgNotificationViewModel viewModel = mViewModel;



            // mViewModel is read once into a local, so a concurrent setViewModel cannot swap it
            // between the null check and the getter call.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMainSwitch = viewModel.getMainSwitch();

                if (viewModelMainSwitch != null) {
                    // read viewModel.mainSwitch.setValue((java.lang.Boolean) callbackArg_0)
                    viewModelMainSwitch.setValue(((java.lang.Boolean) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener swPhoneNotificationandroidCheckedAttrChanged = new InverseBindingListener() {
        // Same write-back as the main switch, but the phone switch's state goes into
        // viewModel.phoneSwitch, with the same null handling.
        @Override
        public void onChange() {
            // Inverse of viewModel.phoneSwitch.getValue()
            //         is viewModel.phoneSwitch.setValue((java.lang.Boolean) callbackArg_0)
            boolean callbackArg_0 = swPhoneNotification.isChecked();
            // localize variables for thread safety
            // viewModel
            com.solretro.module0077codetable.ui.msgNotification.MsgNotificationViewModel viewModel = mViewModel;
            // viewModel.phoneSwitch
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelPhoneSwitch = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPhoneSwitch = viewModel.getPhoneSwitch();

                if (viewModelPhoneSwitch != null) {
                    // read viewModel.phoneSwitch.setValue((java.lang.Boolean) callbackArg_0)
                    viewModelPhoneSwitch.setValue(((java.lang.Boolean) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener swSmsNotificationandroidCheckedAttrChanged = new InverseBindingListener() {
        // Same write-back again, this time copying the SMS switch's state into
        // viewModel.smsSwitch.
        @Override
        public void onChange() {
            // Inverse of viewModel.smsSwitch.getValue()
            //         is viewModel.smsSwitch.setValue((java.lang.Boolean) callbackArg_0)
            boolean callbackArg_0 = swSmsNotification.isChecked();
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.solretro.module0077codetable.ui.msgNotification.MsgNotificationViewModel viewModel = mViewModel;
            // viewModel.smsSwitch
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelSmsSwitch = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSmsSwitch = viewModel.getSmsSwitch();

                if (viewModelSmsSwitch != null) {
                    // read viewModel.smsSwitch.setValue((java.lang.Boolean) callbackArg_0)
                    viewModelSmsSwitch.setValue(((java.lang.Boolean) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Bit map: 0x1 means smsSwitch changed, 0x2 mainSwitch, 0x4 phoneSwitch, 0x8 the toolbar, 0x20
     * a new view model, and 0x40 a full rebind. The constructor's invalidateAll replaces the
     * starting -1 with 0x40.
     */
    private long mDirtyFlags = -1L;
    /**
     * mapBindings walks the inflated view tree and uses sIncludes and sViewsWithIds to fill the
     * 12-slot array that the private constructor unpacks.
     */
    public Module0077FragmentMsgNotificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private Module0077FragmentMsgNotificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observed local fields. It matches onFieldChange cases 0 to 3: the
        // three LiveData values and the toolbar binding.
        super(bindingComponent, root, 4
            , (android.widget.Switch) bindings[1]
            , (android.widget.Switch) bindings[2]
            , (android.widget.Switch) bindings[3]
            , (com.normevik.modulebase.databinding.ToolbarBaseBinding) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[11]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags that marked these views for mapping, since the views are now held
        // directly.
        this.mboundView0.setTag(null);
        this.swMsgNotification.setTag(null);
        this.swPhoneNotification.setTag(null);
        this.swSmsNotification.setTag(null);
        // Registers the toolbar binding as observed field 3, so its changes reach
        // onChangeTbMsgNotification.
        setContainedBinding(this.tbMsgNotification);
        // Stores this binding on the root view so a later bind or lookup on that view can find it.
        setRootTag(root);
        // Schedules the first full bind. Without it, the switches and toolbar stay unbound until a
        // variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed, because a full rebind covers every other bit.
                mDirtyFlags = 0x40L;
        }
        // The included toolbar has its own dirty state, so it is invalidated separately.
        tbMsgNotification.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work exists if this binding has dirty bits or the included toolbar still has
        // bindings pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (tbMsgNotification.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches by BR id. It returns false for any id this layout does not declare, so the
        // caller can tell the variable was ignored.
        if (BR.onItemClick == variableId) {
            setOnItemClick((com.callatro.navigation.lib.base.OnItemClick) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.solretro.module0077codetable.ui.msgNotification.MsgNotificationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnItemClick(@Nullable com.callatro.navigation.lib.base.OnItemClick OnItemClick) {
        // Only stored: no dirty bit is set and no binding reads mOnItemClick, so this call never
        // triggers a rebind.
        this.mOnItemClick = OnItemClick;
    }
    @Override
    public void setViewModel(@Nullable com.solretro.module0077codetable.ui.msgNotification.MsgNotificationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is part of all three per-switch masks. A new view model therefore makes each
            // LiveData be fetched again and its observer moved to the new instance.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar gets the same owner. LiveData changes only reach onFieldChange while a
        // lifecycle owner is set.
        tbMsgNotification.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateLiveDataRegistration or setContainedBinding. A
        // true return means a dirty bit was set and a rebind should follow.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSmsSwitch((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelMainSwitch((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelPhoneSwitch((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeTbMsgNotification((com.normevik.modulebase.databinding.ToolbarBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSmsSwitch(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSmsSwitch, int fieldId) {
        // Only BR._all, which is how a whole-value change is reported, marks the SMS value dirty.
        // Any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMainSwitch(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelMainSwitch, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhoneSwitch(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelPhoneSwitch, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTbMsgNotification(com.normevik.modulebase.databinding.ToolbarBaseBinding TbMsgNotification, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them under the lock. A change that arrives
        // while binding runs sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start as null or false, so views covered by a dirty bit get cleared values when
        // the view model is null.
        com.solretro.module0077codetable.ui.msgNotification.MsgNotificationViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelPhoneSwitch = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelMainSwitchGet = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelSmsSwitch = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelSmsSwitchGet = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelMainSwitch = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelPhoneSwitchGet = false;
        int tbMsgNotificationTbBg = 0;
        java.lang.Boolean viewModelMainSwitchGetValue = null;
        int tbMsgNotificationTbTitle = 0;
        java.lang.Boolean viewModelPhoneSwitchGetValue = null;
        java.lang.Boolean viewModelSmsSwitchGetValue = null;

        // 0x67 is the union of the three per-switch masks below. Skipping it avoids touching the
        // view model when only the toolbar is dirty.
        if ((dirtyFlags & 0x67L) != 0) {


            // 0x61 = 0x40 | 0x20 | 0x1: a full rebind, a new view model, or an SMS value change.
            // For example, an smsSwitch update sets only 0x1, so only this block and the SMS
            // setChecked near the end run.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.smsSwitch
                        viewModelSmsSwitch = viewModel.getSmsSwitch();
                    }
                    // Called even with null, so when the view model goes away or changes, the
                    // observer on the old LiveData in slot 0 is dropped.
                    updateLiveDataRegistration(0, viewModelSmsSwitch);


                    // A missing LiveData or a null value stays null. safeUnbox then turns it into
                    // false, which shows the switch unchecked.
                    if (viewModelSmsSwitch != null) {
                        // read viewModel.smsSwitch.getValue()
                        viewModelSmsSwitchGetValue = viewModelSmsSwitch.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.smsSwitch.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelSmsSwitchGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSmsSwitchGetValue);
            }
            // 0x62 = 0x40 | 0x20 | 0x2. It re-reads mainSwitch and observes it in slot 1.
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mainSwitch
                        viewModelMainSwitch = viewModel.getMainSwitch();
                    }
                    updateLiveDataRegistration(1, viewModelMainSwitch);


                    if (viewModelMainSwitch != null) {
                        // read viewModel.mainSwitch.getValue()
                        viewModelMainSwitchGetValue = viewModelMainSwitch.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.mainSwitch.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelMainSwitchGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMainSwitchGetValue);
            }
            // 0x64 = 0x40 | 0x20 | 0x4. It re-reads phoneSwitch and observes it in slot 2.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phoneSwitch
                        viewModelPhoneSwitch = viewModel.getPhoneSwitch();
                    }
                    updateLiveDataRegistration(2, viewModelPhoneSwitch);


                    if (viewModelPhoneSwitch != null) {
                        // read viewModel.phoneSwitch.getValue()
                        viewModelPhoneSwitchGetValue = viewModelPhoneSwitch.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.phoneSwitch.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelPhoneSwitchGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPhoneSwitchGetValue);
            }
        }
        // The toolbar's background color and title are constant resources, so they are only read
        // on a full rebind.
        if ((dirtyFlags & 0x40L) != 0) {

                // read @color/public_white
                tbMsgNotificationTbBg = R.color.public_white;
                // read R.string.module_0077_message_notification
                tbMsgNotificationTbTitle = com.solretro.module0077codetable.R.string.module_0077_message_notification;
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // setChecked only changes the switch when its state differs. Pushing a value that came
            // from the inverse listener therefore does not fire that listener again.
            CompoundButtonBindingAdapter.setChecked(this.swMsgNotification, androidxDatabindingViewDataBindingSafeUnboxViewModelMainSwitchGet);
            // the per-type switches are only usable while the main switch is on
            this.swPhoneNotification.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelMainSwitchGet);
            // For example, if mainSwitch becomes false, the phone and SMS switches are disabled,
            // but their checked states are left as they were.
            this.swSmsNotification.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelMainSwitchGet);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Listeners are installed once, on the full rebind. The null first argument means no
            // plain checked-change listener, only the inverse one that writes back to the view
            // model.
            CompoundButtonBindingAdapter.setListeners(this.swMsgNotification, null, swMsgNotificationandroidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.swPhoneNotification, null, swPhoneNotificationandroidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.swSmsNotification, null, swSmsNotificationandroidCheckedAttrChanged);
            this.tbMsgNotification.setTbTitle(tbMsgNotificationTbTitle);
            BaseBindingAdaperKt.setBgColor(this.tbMsgNotification.getRoot(), tbMsgNotificationTbBg);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // Runs on 0x40, 0x20 or 0x4. Enabling this switch, by contrast, follows the main
            // switch in the 0x62 block.
            CompoundButtonBindingAdapter.setChecked(this.swPhoneNotification, androidxDatabindingViewDataBindingSafeUnboxViewModelPhoneSwitchGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.swSmsNotification, androidxDatabindingViewDataBindingSafeUnboxViewModelSmsSwitchGet);
        }
        // Runs the toolbar's own pending bindings after its title and background were set above.
        executeBindingsOn(tbMsgNotification);
    }
}
