/*
 * Keeps the force-bind form in sync with a ForceBindViewModel in both directions. The account,
 * verify code and password LiveData fill the three edit fields, and text watchers write user edits
 * back into the same LiveData. A 64-bit dirty mask records what changed: setViewModel, the
 * onChange helpers and invalidateAll set bits and request a rebind. executeBindings then takes the
 * mask, re-reads only the affected values and updates the views. It also works out whether the
 * send-code button is clickable and what text it shows, and whether tvBingOk is clickable with a
 * blue or gray background.
 */
package com.normevik.elink.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.normevik.elink.R;
import com.normevik.elink.activity.user.forceBind.ForceBindViewModel;

public class FragmentForceBindBindingImpl extends FragmentForceBindBinding  {

    /**
     * sIncludes stays null because nothing is mapped from included layouts. sViewsWithIds places
     * views that need a field but carry no expression into slots 6 to 10 of the bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_force_bind_title, 6);
        sViewsWithIds.put(R.id.ll_force_bind_reg_name, 7);
        sViewsWithIds.put(R.id.iv_phone, 8);
        sViewsWithIds.put(R.id.ll_force_bind_reg_code, 9);
        sViewsWithIds.put(R.id.ll_force_bind_reg_pwd, 10);
    }
    /**
     * Root ConstraintLayout, taken from slot 0 of the bindings array. It is held so that its tag
     * can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener etCodeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // write etCode text back into viewModel.getVerifyCode()
            String callbackArg = TextViewBindingAdapter.getTextString(etCode);
            ForceBindViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelVerifyCode = viewModel.getVerifyCode();
                if (viewModelVerifyCode != null) {
                    viewModelVerifyCode.setValue(callbackArg);
                }
            }
        }
    };
    /**
     * Does the same write-back from etForceBindName into the account LiveData.
     */
    private InverseBindingListener etForceBindNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // write etForceBindName text back into viewModel.getAccount()
            String callbackArg = TextViewBindingAdapter.getTextString(etForceBindName);
            ForceBindViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelAccount = viewModel.getAccount();
                if (viewModelAccount != null) {
                    viewModelAccount.setValue(callbackArg);
                }
            }
        }
    };
    /**
     * Does the same write-back from etForceBindPwd into the password LiveData.
     */
    private InverseBindingListener etForceBindPwdandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // write etForceBindPwd text back into viewModel.getPassword()
            String callbackArg = TextViewBindingAdapter.getTextString(etForceBindPwd);
            ForceBindViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelPassword = viewModel.getPassword();
                if (viewModelPassword != null) {
                    viewModelPassword.setValue(callbackArg);
                }
            }
        }
    };

    /**
     * Maps the 11 view slots of the inflated layout into an array: slot 0 is the root, 1 to 5 hold
     * views with expressions, and 6 to 10 come from sViewsWithIds. The array is then handed to the
     * private constructor.
     */
    public FragmentForceBindBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 5 as the number of observed LiveData slots, which matches ids 0 to 4 used by
     * updateLiveDataRegistration and onFieldChange. Each slot is cast to the view type its field
     * expects. Tags are cleared and the root is tagged before invalidateAll schedules the first
     * full bind.
     */
    private FragmentForceBindBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (com.normevik.elink.views.MyEditText) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        this.etCode.setTag(null);
        this.etForceBindName.setTag(null);
        this.etForceBindPwd.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvBingOk.setTag(null);
        this.tvForceBindSendCode.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the whole mask with the invalidate-all bit 0x40. Every branch mask in
     * executeBindings includes this bit, so the next pass re-reads every value. It also installs
     * the text watchers, which are set only under this bit.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Reports true while any bit is set. This includes the all-ones value the field starts with,
     * before the constructor calls invalidateAll.
     */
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
     * Accepts only variable id 36 and routes it to setViewModel with a cast, so an object of
     * another type throws ClassCastException. Any other id returns false and leaves the binding
     * unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (36 == variableId) {
            setViewModel((com.normevik.elink.activity.user.forceBind.ForceBindViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x20 so that every value derived from the model is re-read, and notifies property
     * 36 before scheduling the rebind. The new model's LiveData are registered only when
     * executeBindings runs.
     */
    @Override
    public void setViewModel(@Nullable com.normevik.elink.activity.user.forceBind.ForceBindViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    /**
     * Routes a LiveData change to its handler by the slot it was registered under: 0 password, 1
     * account, 2 countdown time, 3 isGetVerifyCode, 4 verify code. Returning true asks for a
     * rebind, and an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelAccount((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelGetVerifyCodeTime((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelIsGetVerifyCode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelVerifyCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, which means the LiveData value itself changed, sets the bit and returns
     * true. Any other id returns false and causes no rebind. The four helpers below follow the
     * same pattern with bits 0x2, 0x4, 0x8 and 0x10.
     */
    private boolean onChangeViewModelPassword(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAccount(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAccount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 falls inside mask 0x6c, which re-reads isGetVerifyCode. The new time is read only if
     * that flag is true and bit 0x1000 gets set, so ticks while no code request is running leave
     * the button text unchanged.
     */
    private boolean onChangeViewModelGetVerifyCodeTime(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelGetVerifyCodeTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsGetVerifyCode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsGetVerifyCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVerifyCode(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelVerifyCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Computes every derived value first and then sets the views. Each step is guarded by the mask
     * of the source bits it depends on.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the mask and clears it under the lock, so a change that arrives while views are
        // being updated sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ForceBindViewModel viewModel = mViewModel;
        boolean bindOkClickable = false;
        MutableLiveData<String> viewModelPassword = null;
        String viewModelPasswordValue = null;
        String viewModelAccountValue = null;
        boolean accountLongEnough = false;
        boolean viewModelIsGetVerifyCodeValue = false;
        boolean sendCodeClickable = false;
        MutableLiveData<String> viewModelVerifyCode = null;
        String viewModelVerifyCodeValue = null;
        String viewModelGetVerifyCodeTimeS = null;
        String sendCodeText = null;
        boolean verifyCodeLongEnough = false;
        boolean passwordLongEnough = false;
        Drawable bindOkBackground = null;

        // 0x7f covers the seven source bits. Bits from 0x80 upward are added only inside this
        // pass, to record which branch each check took.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is password, model or invalidate-all. Registering slot 0 here keeps the
            // password observed even when a short account stops the 0x4000 branch from reading it.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getPassword()
                        viewModelPassword = viewModel.getPassword();
                    }
                    updateLiveDataRegistration(0, viewModelPassword);


                    if (viewModelPassword != null) {
                        // read viewModel.getPassword().getValue()
                        viewModelPasswordValue = viewModelPassword.getValue();
                    }
            }
            // 0x73 covers password, account, verify code, model and invalidate-all, which are all
            // the inputs to tvBingOk's state.
            if ((dirtyFlags & 0x73L) != 0) {
                    MutableLiveData<String> viewModelAccount = null;

                    if (viewModel != null) {
                        // read viewModel.getAccount()
                        viewModelAccount = viewModel.getAccount();
                    }
                    updateLiveDataRegistration(1, viewModelAccount);


                    if (viewModelAccount != null) {
                        // read viewModel.getAccount().getValue()
                        viewModelAccountValue = viewModelAccount.getValue();
                    }
                    // read viewModel.getAccount().getValue().length() > 6
                    accountLongEnough = (viewModelAccountValue != null ? viewModelAccountValue.length() : 0) > (6);
                // The account passes only when it is longer than 6 characters. "abcdefg" (7
                // characters) sets 0x100 and lets the verify code be checked, while "abcdef" (6
                // characters) or null sets 0x80 and the chain stops.
                if((dirtyFlags & 0x73L) != 0) {
                    if(accountLongEnough) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
            }
            // 0x6c covers countdown time, isGetVerifyCode, model and invalidate-all. safeUnbox
            // turns a null Boolean into false.
            if ((dirtyFlags & 0x6cL) != 0) {
                    MutableLiveData<Boolean> viewModelIsGetVerifyCode = null;

                    if (viewModel != null) {
                        // read viewModel.isGetVerifyCode()
                        viewModelIsGetVerifyCode = viewModel.isGetVerifyCode();
                    }
                    updateLiveDataRegistration(3, viewModelIsGetVerifyCode);


                    // read safeUnbox(viewModel.isGetVerifyCode().getValue())
                    viewModelIsGetVerifyCodeValue = ViewDataBinding.safeUnbox(viewModelIsGetVerifyCode != null ? viewModelIsGetVerifyCode.getValue() : null);
                // A true flag sets 0x1000 so the countdown is read below. A false flag sets 0x800,
                // which leaves the button text to the string resource.
                if((dirtyFlags & 0x6cL) != 0) {
                    if(viewModelIsGetVerifyCodeValue) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                // The send button is clickable only while no code request is in progress. Because
                // a null flag unboxes to false, a null flag leaves the button clickable.
                if((dirtyFlags & 0x68L) != 0) {

                        // read !safeUnbox(viewModel.isGetVerifyCode().getValue())
                        sendCodeClickable = ViewDataBinding.safeUnbox(!viewModelIsGetVerifyCodeValue);
                }
            }
            // 0x70 covers verify code, model and invalidate-all. This value becomes etCode's text.
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getVerifyCode()
                        viewModelVerifyCode = viewModel.getVerifyCode();
                    }
                    updateLiveDataRegistration(4, viewModelVerifyCode);


                    if (viewModelVerifyCode != null) {
                        // read viewModel.getVerifyCode().getValue()
                        viewModelVerifyCodeValue = viewModelVerifyCode.getValue();
                    }
            }
        }
        // Reached only while isGetVerifyCode is true, and slot 2 is registered only here. The text
        // is the value followed by "S", so 45 gives "45S", and a null value gives "nullS" through
        // string concatenation.
        if ((dirtyFlags & 0x1000L) != 0) {
                MutableLiveData<Integer> viewModelGetVerifyCodeTime = null;
                Integer viewModelGetVerifyCodeTimeValue = null;

                if (viewModel != null) {
                    // read viewModel.getGetVerifyCodeTime()
                    viewModelGetVerifyCodeTime = viewModel.getGetVerifyCodeTime();
                }
                updateLiveDataRegistration(2, viewModelGetVerifyCodeTime);


                if (viewModelGetVerifyCodeTime != null) {
                    // read viewModel.getGetVerifyCodeTime().getValue()
                    viewModelGetVerifyCodeTimeValue = viewModelGetVerifyCodeTime.getValue();
                }


                // read viewModel.getGetVerifyCodeTime().getValue() + "S"
                viewModelGetVerifyCodeTimeS = (viewModelGetVerifyCodeTimeValue) + ("S");
        }
        // Reached only when the account passed. The code then needs more than 3 characters, so
        // "1234" passes and "123" does not.
        if ((dirtyFlags & 0x100L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getVerifyCode()
                    viewModelVerifyCode = viewModel.getVerifyCode();
                }
                updateLiveDataRegistration(4, viewModelVerifyCode);


                if (viewModelVerifyCode != null) {
                    // read viewModel.getVerifyCode().getValue()
                    viewModelVerifyCodeValue = viewModelVerifyCode.getValue();
                }


                // read viewModel.getVerifyCode().getValue().length() > 3
                verifyCodeLongEnough = (viewModelVerifyCodeValue != null ? viewModelVerifyCodeValue.length() : 0) > (3);
        }

        // Ties the code check to the account check. 0x4000 lets the password be read only when
        // both pass, and 0x2000 records a failure. Outside 0x73 the value is forced to false, but
        // nothing that uses it is applied in that case.
        if((dirtyFlags & 0x73L) != 0) {

                // read viewModel.getAccount().getValue().length() > 6 ? viewModel.getVerifyCode().getValue().length() > 3 : false
                verifyCodeLongEnough = accountLongEnough ? verifyCodeLongEnough : false;
            if((dirtyFlags & 0x73L) != 0) {
                if(verifyCodeLongEnough) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
        }
        else {
                verifyCodeLongEnough = false;
        }
        // Shows the countdown string while a code request is in progress, and otherwise the
        // send-code string resource.
        if ((dirtyFlags & 0x6cL) != 0) {

                // read safeUnbox(viewModel.isGetVerifyCode().getValue()) ? time + "S" : @string/frame_registered_send_code_bt
                sendCodeText = viewModelIsGetVerifyCodeValue ? (viewModelGetVerifyCodeTimeS) : (tvForceBindSendCode.getResources().getString(com.normevik.modulebase.R.string.frame_registered_send_code_bt));
        }
        // The password needs at least 6 characters, using >= here unlike the account's > 6.
        // "123456" passes and "12345" fails.
        if ((dirtyFlags & 0x4000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getPassword()
                    viewModelPassword = viewModel.getPassword();
                }
                updateLiveDataRegistration(0, viewModelPassword);


                if (viewModelPassword != null) {
                    // read viewModel.getPassword().getValue()
                    viewModelPasswordValue = viewModelPassword.getValue();
                }


                // read viewModel.getPassword().getValue().length() >= 6
                passwordLongEnough = (viewModelPasswordValue != null ? viewModelPasswordValue.length() : 0) >= (6);
        }

        // Trace: account "abcdefg", code "1234" and password "123456" give true and the blue
        // drawable. The same input with a 5-character password gives false and the gray drawable.
        // Bits 0x400 and 0x200 record which result was reached.
        if((dirtyFlags & 0x73L) != 0) {

                // read account, verify code and password all long enough
                bindOkClickable = verifyCodeLongEnough ? passwordLongEnough : false;
            if((dirtyFlags & 0x73L) != 0) {
                if(bindOkClickable) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // read AppCompatResources.getDrawable(tvBingOk.getContext(), clickable ? @drawable/bg_btn_rectangle_blue : @drawable/bg_btn_rectangle_gray)
                bindOkBackground = AppCompatResources.getDrawable(tvBingOk.getContext(), bindOkClickable ? com.solretro.keepalivelib.R.drawable.bg_btn_rectangle_blue : com.normevik.modulebase.R.drawable.bg_btn_rectangle_gray);
        }
        // Pushes the verify-code value into etCode whenever that value or the model changes. The
        // write-back listener then stores the same text again.
        if ((dirtyFlags & 0x70L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCode, viewModelVerifyCodeValue);
        }
        // Attaches the text watchers only under invalidate-all, which happens in the constructor
        // and on any later invalidateAll call. The listeners read mViewModel when they fire, so
        // swapping models needs no new watchers.
        if ((dirtyFlags & 0x40L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etCodeandroidTextAttrChanged);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etForceBindName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etForceBindNameandroidTextAttrChanged);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etForceBindPwd, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etForceBindPwdandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x62L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etForceBindName, viewModelAccountValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etForceBindPwd, viewModelPasswordValue);
        }
        // Applies background and clickability together, so the color always matches whether
        // tvBingOk accepts clicks.
        if ((dirtyFlags & 0x73L) != 0) {

                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvBingOk, bindOkBackground);
                this.tvBingOk.setClickable(bindOkClickable);
        }
        if ((dirtyFlags & 0x6cL) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvForceBindSendCode, sendCodeText);
        }
        // Uses 0x68 rather than 0x6c because clickability depends only on isGetVerifyCode, not on
        // the countdown time.
        if ((dirtyFlags & 0x68L) != 0) {

                this.tvForceBindSendCode.setClickable(sendCodeClickable);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getPassword()
        flag 1 (0x2L): viewModel.getAccount()
        flag 2 (0x4L): viewModel.getGetVerifyCodeTime()
        flag 3 (0x8L): viewModel.isGetVerifyCode()
        flag 4 (0x10L): viewModel.getVerifyCode()
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): invalidate all
    flag mapping end*/
}
