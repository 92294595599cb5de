/*
 * Connects the athlete-info fragment layout to an AthleteInfoViewModel. It looks up a toolbar
 * binding, eleven ItemAthleteInfoBinding rows and a confirm TextView, then pushes the current
 * value of each of eleven MutableLiveData<AthleteItem> fields into its matching row. Every input
 * that can change sets one bit in a 64-bit dirty mask: the view model, each LiveData and each
 * child binding. A rebind request later runs executeBindings, which snapshots and clears the mask
 * and updates only the rows whose bits are set. invalidateAll, hasPendingBindings and
 * setLifecycleOwner fan out to all twelve child bindings, so the tree rebinds, reports and
 * observes as one unit.
 */
package com.normevik.elink.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The twelve child bindings, the confirm view and mViewModel used below are not declared here and
 * so come from the superclass. This class adds the two container views, the static slot tables and
 * the dirty mask.
 */
public class FragmentAthleteInfoBindingImpl extends FragmentAthleteInfoBinding  {

    /**
     * Describes which slots of the bindings array are filled by included layouts rather than plain
     * views. It is static, so every instance shares it, and it is only read by mapBindings in the
     * public constructor.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The capacity 15 must equal the slot count passed to mapBindings, so valid slots run 0
        // through 14.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        // Slot 0 is the root view, and its single include places the toolbar binding in slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_base"},
            new int[] {2},
            new int[] {com.normevik.modulebase.R.layout.toolbar_base});
        // Slot 1 is the container holding the eleven rows. All of them use the same item layout,
        // so only their slot positions 3 through 13 tell them apart.
        sIncludes.setIncludes(1, 
            new String[] {"item_athlete_info", "item_athlete_info", "item_athlete_info", "item_athlete_info", "item_athlete_info", "item_athlete_info", "item_athlete_info", "item_athlete_info", "item_athlete_info", "item_athlete_info", "item_athlete_info"},
            new int[] {3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13},
            new int[] {com.normevik.elink.R.layout.item_athlete_info, com.normevik.elink.R.layout.item_athlete_info, com.normevik.elink.R.layout.item_athlete_info, com.normevik.elink.R.layout.item_athlete_info, com.normevik.elink.R.layout.item_athlete_info, com.normevik.elink.R.layout.item_athlete_info, com.normevik.elink.R.layout.item_athlete_info, com.normevik.elink.R.layout.item_athlete_info, com.normevik.elink.R.layout.item_athlete_info, com.normevik.elink.R.layout.item_athlete_info, com.normevik.elink.R.layout.item_athlete_info});
        // Records views that have an id but are neither a root, a container nor an include. The
        // only entry is the confirm text view, which takes slot 14, the last slot of the 15.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.normevik.elink.R.id.tv_athlete_info_confirm, 14);
    }
    /**
     * The slot 0 and slot 1 views are held here so their tags can be cleared in the constructor.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootConstraint;
    @NonNull
    private final android.widget.LinearLayout containerLinear;

    /**
     * mapBindings walks the inflated view tree once and fills a 15-element array according to the
     * two static tables. The private constructor then unpacks that array into typed fields.
     */
    public FragmentAthleteInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentAthleteInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 23 is the number of local field ids this binding can observe, matching cases 0 through
        // 22 in onFieldChange. The slot numbers below are not ascending because each cast pairs a
        // slot with a parameter position, so reordering these lines would hand the wrong row
        // binding to a field.
        super(bindingComponent, root, 23
            , (com.normevik.elink.databinding.ItemAthleteInfoBinding) bindings[3]
            , (com.normevik.elink.databinding.ItemAthleteInfoBinding) bindings[9]
            , (com.normevik.elink.databinding.ItemAthleteInfoBinding) bindings[4]
            , (com.normevik.elink.databinding.ItemAthleteInfoBinding) bindings[10]
            , (com.normevik.elink.databinding.ItemAthleteInfoBinding) bindings[11]
            , (com.normevik.elink.databinding.ItemAthleteInfoBinding) bindings[5]
            , (com.normevik.elink.databinding.ItemAthleteInfoBinding) bindings[8]
            , (com.normevik.elink.databinding.ItemAthleteInfoBinding) bindings[7]
            , (com.normevik.elink.databinding.ItemAthleteInfoBinding) bindings[12]
            , (com.normevik.elink.databinding.ItemAthleteInfoBinding) bindings[13]
            , (com.normevik.elink.databinding.ItemAthleteInfoBinding) bindings[6]
            , (com.normevik.modulebase.databinding.ToolbarBaseBinding) bindings[2]
            , (android.widget.TextView) bindings[14]
            );
        // Links each row binding to this one, so a change inside a row reaches onFieldChange here
        // and is tracked with this binding's pending work.
        setContainedBinding(this.layoutBirthday);
        setContainedBinding(this.layoutFtp);
        setContainedBinding(this.layoutGender);
        setContainedBinding(this.layoutHeartRateAlert);
        setContainedBinding(this.layoutHeartRateUpperLimit);
        setContainedBinding(this.layoutHeight);
        setContainedBinding(this.layoutLthr);
        setContainedBinding(this.layoutMaxHeartRate);
        setContainedBinding(this.layoutSpeedAlert);
        setContainedBinding(this.layoutSpeedUpperLimit);
        setContainedBinding(this.layoutWeight);
        // The tag used to find this view during mapBindings is cleared once the view has been
        // captured.
        this.rootConstraint = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootConstraint.setTag(null);
        this.containerLinear = (android.widget.LinearLayout) bindings[1];
        this.containerLinear.setTag(null);
        setContainedBinding(this.tbAthleteInfo);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Must come last, after every field is assigned. It replaces the all-ones starting mask
        // with bit 24 alone and schedules the first executeBindings pass, which reads every
        // LiveData, registers its observers and sets up the toolbar.
        invalidateAll();
    }

    /**
     * Forces a full refresh of this binding and of all twelve children on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops any other pending bits. This is harmless
                // because every mask tested in executeBindings includes bit 24. For example,
                // 0x1000000 & 0x1800020 is non-zero, so the birthday row is rebound.
                mDirtyFlags = 0x1000000L;
        }
        // Each child gets its own full invalidate, because its internal state is tracked by its
        // own mask, not by this one.
        tbAthleteInfo.invalidateAll();
        layoutBirthday.invalidateAll();
        layoutGender.invalidateAll();
        layoutHeight.invalidateAll();
        layoutWeight.invalidateAll();
        layoutMaxHeartRate.invalidateAll();
        layoutLthr.invalidateAll();
        layoutFtp.invalidateAll();
        layoutHeartRateAlert.invalidateAll();
        layoutHeartRateUpperLimit.invalidateAll();
        layoutSpeedAlert.invalidateAll();
        layoutSpeedUpperLimit.invalidateAll();
        // Schedules executeBindings rather than running it now, so several invalidations before
        // the next frame collapse into a single pass.
        requestRebind();
    }

    /**
     * Returns true if this mask has any bit set or any of the twelve children has pending work.
     * The checks stop at the first hit, so their order affects only cost, not the result.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that every writer of mDirtyFlags takes, so the check sees
            // a consistent mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (tbAthleteInfo.hasPendingBindings()) {
            return true;
        }
        if (layoutBirthday.hasPendingBindings()) {
            return true;
        }
        if (layoutGender.hasPendingBindings()) {
            return true;
        }
        if (layoutHeight.hasPendingBindings()) {
            return true;
        }
        if (layoutWeight.hasPendingBindings()) {
            return true;
        }
        if (layoutMaxHeartRate.hasPendingBindings()) {
            return true;
        }
        if (layoutLthr.hasPendingBindings()) {
            return true;
        }
        if (layoutFtp.hasPendingBindings()) {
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
        // Reached only when this mask is zero and all twelve children report nothing pending.
        return false;
    }

    /**
     * Accepts only variable id 36, the same id setViewModel passes to notifyPropertyChanged. Any
     * other id returns false and leaves state untouched. A non-null object of another type throws
     * ClassCastException at the cast, while null is accepted and clears the view model.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (36 == variableId) {
            setViewModel((com.normevik.elink.activity.athlete.AthleteInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Replaces the view model whose LiveData fields feed the eleven rows, and marks all of them
     * for a refresh.
     */
    @Override
    public void setViewModel(@Nullable com.normevik.elink.activity.athlete.AthleteInfoViewModel ViewModel) {
        // The object is stored before the bit is set, so the pass requested below reads the new
        // one. A null view model is allowed and makes every row receive null on the next pass.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 23 (0x800000) is part of each row's mask, such as 0x1800020 for birthday. A new
            // view model therefore refreshes all eleven rows and re-points every LiveData
            // registration. The bit is not in 0x1000000, so the toolbar title and color are left
            // as they are.
            mDirtyFlags |= 0x800000L;
        }
        // Lets listeners registered on this binding learn that property 36 changed.
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    /**
     * LiveData registered by this binding is observed against this owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each child receives the same owner, so LiveData observed inside the rows and the toolbar
        // follows the same lifecycle as this binding's own registrations.
        tbAthleteInfo.setLifecycleOwner(lifecycleOwner);
        layoutBirthday.setLifecycleOwner(lifecycleOwner);
        layoutGender.setLifecycleOwner(lifecycleOwner);
        layoutHeight.setLifecycleOwner(lifecycleOwner);
        layoutWeight.setLifecycleOwner(lifecycleOwner);
        layoutMaxHeartRate.setLifecycleOwner(lifecycleOwner);
        layoutLthr.setLifecycleOwner(lifecycleOwner);
        layoutFtp.setLifecycleOwner(lifecycleOwner);
        layoutHeartRateAlert.setLifecycleOwner(lifecycleOwner);
        layoutHeartRateUpperLimit.setLifecycleOwner(lifecycleOwner);
        layoutSpeedAlert.setLifecycleOwner(lifecycleOwner);
        layoutSpeedUpperLimit.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called by the observers registered under local ids 0 through 22. The id picks the typed
     * handler that casts the object and sets the matching bit. Returning true tells the caller a
     * rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 5, 7, 8, 9, 10, 12, 14, 17, 18, 20 and 21 match the updateLiveDataRegistration calls
        // in executeBindings. The remaining ids route changes from the child bindings, as their
        // casts show.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutGender((com.normevik.elink.databinding.ItemAthleteInfoBinding) object, fieldId);
            case 1 :
                return onChangeLayoutLthr((com.normevik.elink.databinding.ItemAthleteInfoBinding) object, fieldId);
            case 2 :
                return onChangeLayoutBirthday((com.normevik.elink.databinding.ItemAthleteInfoBinding) object, fieldId);
            case 3 :
                return onChangeLayoutHeight((com.normevik.elink.databinding.ItemAthleteInfoBinding) object, fieldId);
            case 4 :
                return onChangeLayoutFtp((com.normevik.elink.databinding.ItemAthleteInfoBinding) object, fieldId);
            case 5 :
                return onChangeViewModelBirthdayItem((androidx.lifecycle.MutableLiveData<com.normevik.elink.activity.athlete.AthleteItem>) object, fieldId);
            case 6 :
                return onChangeLayoutHeartRateUpperLimit((com.normevik.elink.databinding.ItemAthleteInfoBinding) object, fieldId);
            case 7 :
                return onChangeViewModelSpeedUpperLimitItem((androidx.lifecycle.MutableLiveData<com.normevik.elink.activity.athlete.AthleteItem>) object, fieldId);
            case 8 :
                return onChangeViewModelFtpItem((androidx.lifecycle.MutableLiveData<com.normevik.elink.activity.athlete.AthleteItem>) object, fieldId);
            case 9 :
                return onChangeViewModelGenderItem((androidx.lifecycle.MutableLiveData<com.normevik.elink.activity.athlete.AthleteItem>) object, fieldId);
            case 10 :
                return onChangeViewModelHeartRateAlertItem((androidx.lifecycle.MutableLiveData<com.normevik.elink.activity.athlete.AthleteItem>) object, fieldId);
            case 11 :
                return onChangeLayoutHeartRateAlert((com.normevik.elink.databinding.ItemAthleteInfoBinding) object, fieldId);
            case 12 :
                return onChangeViewModelLthrItem((androidx.lifecycle.MutableLiveData<com.normevik.elink.activity.athlete.AthleteItem>) object, fieldId);
            case 13 :
                return onChangeLayoutSpeedAlert((com.normevik.elink.databinding.ItemAthleteInfoBinding) object, fieldId);
            case 14 :
                return onChangeViewModelSpeedAlertItem((androidx.lifecycle.MutableLiveData<com.normevik.elink.activity.athlete.AthleteItem>) object, fieldId);
            case 15 :
                return onChangeTbAthleteInfo((com.normevik.modulebase.databinding.ToolbarBaseBinding) object, fieldId);
            case 16 :
                return onChangeLayoutMaxHeartRate((com.normevik.elink.databinding.ItemAthleteInfoBinding) object, fieldId);
            case 17 :
                return onChangeViewModelMaxHeartRateItem((androidx.lifecycle.MutableLiveData<com.normevik.elink.activity.athlete.AthleteItem>) object, fieldId);
            case 18 :
                return onChangeViewModelHeightItem((androidx.lifecycle.MutableLiveData<com.normevik.elink.activity.athlete.AthleteItem>) object, fieldId);
            case 19 :
                return onChangeLayoutWeight((com.normevik.elink.databinding.ItemAthleteInfoBinding) object, fieldId);
            case 20 :
                return onChangeViewModelWeightItem((androidx.lifecycle.MutableLiveData<com.normevik.elink.activity.athlete.AthleteItem>) object, fieldId);
            case 21 :
                return onChangeViewModelHeartRateUpperLimitItem((androidx.lifecycle.MutableLiveData<com.normevik.elink.activity.athlete.AthleteItem>) object, fieldId);
            case 22 :
                return onChangeLayoutSpeedUpperLimit((com.normevik.elink.databinding.ItemAthleteInfoBinding) object, fieldId);
        }
        // An id outside 0 through 22 marks nothing and requests no rebind.
        return false;
    }
    /**
     * Every handler below follows one rule: field id 0 sets one distinct bit and returns true, and
     * any other field id returns false without touching the mask. The bit always equals 1 shifted
     * left by the local id, so id 0 gives 0x1 and id 5 gives 0x20.
     */
    private boolean onChangeLayoutGender(com.normevik.elink.databinding.ItemAthleteInfoBinding LayoutGender, int fieldId) {
        // Bit 0 is absent from every mask read in executeBindings. A change here only triggers a
        // pass, whose executeBindingsOn call lets the gender row apply its own pending changes.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutLthr(com.normevik.elink.databinding.ItemAthleteInfoBinding LayoutLthr, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutBirthday(com.normevik.elink.databinding.ItemAthleteInfoBinding LayoutBirthday, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutHeight(com.normevik.elink.databinding.ItemAthleteInfoBinding LayoutHeight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutFtp(com.normevik.elink.databinding.ItemAthleteInfoBinding LayoutFtp, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 5 pairs with updateLiveDataRegistration(5, ...) and is the low bit of mask 0x1800020. A
     * new birthday value therefore refreshes only the birthday row.
     */
    private boolean onChangeViewModelBirthdayItem(androidx.lifecycle.MutableLiveData<com.normevik.elink.activity.athlete.AthleteItem> ViewModelBirthdayItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutHeartRateUpperLimit(com.normevik.elink.databinding.ItemAthleteInfoBinding LayoutHeartRateUpperLimit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSpeedUpperLimitItem(androidx.lifecycle.MutableLiveData<com.normevik.elink.activity.athlete.AthleteItem> ViewModelSpeedUpperLimitItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFtpItem(androidx.lifecycle.MutableLiveData<com.normevik.elink.activity.athlete.AthleteItem> ViewModelFtpItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGenderItem(androidx.lifecycle.MutableLiveData<com.normevik.elink.activity.athlete.AthleteItem> ViewModelGenderItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHeartRateAlertItem(androidx.lifecycle.MutableLiveData<com.normevik.elink.activity.athlete.AthleteItem> ViewModelHeartRateAlertItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutHeartRateAlert(com.normevik.elink.databinding.ItemAthleteInfoBinding LayoutHeartRateAlert, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLthrItem(androidx.lifecycle.MutableLiveData<com.normevik.elink.activity.athlete.AthleteItem> ViewModelLthrItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutSpeedAlert(com.normevik.elink.databinding.ItemAthleteInfoBinding LayoutSpeedAlert, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSpeedAlertItem(androidx.lifecycle.MutableLiveData<com.normevik.elink.activity.athlete.AthleteItem> ViewModelSpeedAlertItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 15 (0x8000) lies outside 0x1000000, so a toolbar change does not reapply the title or
     * background color set in executeBindings.
     */
    private boolean onChangeTbAthleteInfo(com.normevik.modulebase.databinding.ToolbarBaseBinding TbAthleteInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutMaxHeartRate(com.normevik.elink.databinding.ItemAthleteInfoBinding LayoutMaxHeartRate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMaxHeartRateItem(androidx.lifecycle.MutableLiveData<com.normevik.elink.activity.athlete.AthleteItem> ViewModelMaxHeartRateItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHeightItem(androidx.lifecycle.MutableLiveData<com.normevik.elink.activity.athlete.AthleteItem> ViewModelHeightItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutWeight(com.normevik.elink.databinding.ItemAthleteInfoBinding LayoutWeight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWeightItem(androidx.lifecycle.MutableLiveData<com.normevik.elink.activity.athlete.AthleteItem> ViewModelWeightItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHeartRateUpperLimitItem(androidx.lifecycle.MutableLiveData<com.normevik.elink.activity.athlete.AthleteItem> ViewModelHeartRateUpperLimitItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutSpeedUpperLimit(com.normevik.elink.databinding.ItemAthleteInfoBinding LayoutSpeedUpperLimit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads only the view-model values whose bits are dirty, writes them into the matching rows,
     * sets the toolbar on a full refresh, then flushes every child binding.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is snapshotted and cleared under the lock. A change that arrives while this
        // pass runs sets a fresh bit and schedules another pass, instead of being wiped by a later
        // reset.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts at 0 or null, and a skipped branch keeps that default. Each value is
        // used only under the same mask that filled it, so a default never reaches a view by
        // mistake.
        int viewModelTbTitleRes = 0;
        // Read once, so all eleven lookups in this pass use the same view model even if
        // setViewModel runs meanwhile.
        com.normevik.elink.activity.athlete.AthleteInfoViewModel viewModel = mViewModel;
        com.normevik.elink.activity.athlete.AthleteItem viewModelBirthdayItemGetValue = null;
        com.normevik.elink.activity.athlete.AthleteItem viewModelHeightItemGetValue = null;
        com.normevik.elink.activity.athlete.AthleteItem viewModelFtpItemGetValue = null;
        androidx.lifecycle.MutableLiveData<com.normevik.elink.activity.athlete.AthleteItem> viewModelBirthdayItem = null;
        androidx.lifecycle.MutableLiveData<com.normevik.elink.activity.athlete.AthleteItem> viewModelSpeedUpperLimitItem = null;
        androidx.lifecycle.MutableLiveData<com.normevik.elink.activity.athlete.AthleteItem> viewModelFtpItem = null;
        com.normevik.elink.activity.athlete.AthleteItem viewModelSpeedUpperLimitItemGetValue = null;
        androidx.lifecycle.MutableLiveData<com.normevik.elink.activity.athlete.AthleteItem> viewModelGenderItem = null;
        androidx.lifecycle.MutableLiveData<com.normevik.elink.activity.athlete.AthleteItem> viewModelHeartRateAlertItem = null;
        com.normevik.elink.activity.athlete.AthleteItem viewModelHeartRateAlertItemGetValue = null;
        com.normevik.elink.activity.athlete.AthleteItem viewModelGenderItemGetValue = null;
        androidx.lifecycle.MutableLiveData<com.normevik.elink.activity.athlete.AthleteItem> viewModelLthrItem = null;
        androidx.lifecycle.MutableLiveData<com.normevik.elink.activity.athlete.AthleteItem> viewModelSpeedAlertItem = null;
        com.normevik.elink.activity.athlete.AthleteItem viewModelLthrItemGetValue = null;
        com.normevik.elink.activity.athlete.AthleteItem viewModelSpeedAlertItemGetValue = null;
        androidx.lifecycle.MutableLiveData<com.normevik.elink.activity.athlete.AthleteItem> viewModelMaxHeartRateItem = null;
        com.normevik.elink.activity.athlete.AthleteItem viewModelMaxHeartRateItemGetValue = null;
        androidx.lifecycle.MutableLiveData<com.normevik.elink.activity.athlete.AthleteItem> viewModelHeightItem = null;
        androidx.lifecycle.MutableLiveData<com.normevik.elink.activity.athlete.AthleteItem> viewModelWeightItem = null;
        com.normevik.elink.activity.athlete.AthleteItem viewModelWeightItemGetValue = null;
        androidx.lifecycle.MutableLiveData<com.normevik.elink.activity.athlete.AthleteItem> viewModelHeartRateUpperLimitItem = null;
        com.normevik.elink.activity.athlete.AthleteItem viewModelHeartRateUpperLimitItemGetValue = null;

        // 0x1b657a0 combines bits 5, 7, 8, 9, 10, 12, 14, 17, 18, 20 and 21 (the eleven LiveData
        // fields) with bit 23 (view model) and bit 24 (full refresh). If only child-binding bits
        // are set, every read is skipped and only the executeBindingsOn calls at the end do work.
        if ((dirtyFlags & 0x1b657a0L) != 0) {


            // Set only on a full refresh, which is also the only case in which the title is
            // applied below.
            if ((dirtyFlags & 0x1000000L) != 0) {
                    // the toolbar title is a fixed string resource
                    viewModelTbTitleRes = com.solretro.module0077codetable.R.string.module_0077_athlete_info;
            }
            // 0x1800020 is bits 24, 23 and 5: a full refresh, a new view model, or a new birthday
            // value.
            if ((dirtyFlags & 0x1800020L) != 0) {


                    // With no view model the LiveData stays null, and so does the value read from
                    // it.
                    if (viewModel != null) {
                        // read viewModel.birthdayItem
                        viewModelBirthdayItem = viewModel.getBirthdayItem();
                    }
                    // Re-registering id 5 on every such pass makes the observer follow whichever
                    // LiveData the view model currently returns. A null argument drops the earlier
                    // observer, so a removed view model stops delivering updates.
                    updateLiveDataRegistration(5, viewModelBirthdayItem);


                    // A null LiveData leaves the value null, and setItem below then receives null.
                    if (viewModelBirthdayItem != null) {
                        // read viewModel.birthdayItem.getValue()
                        viewModelBirthdayItemGetValue = viewModelBirthdayItem.getValue();
                    }
            }
            // Repeats the same three steps for speed upper limit under id 7 with mask 0x1800080.
            // Every block that follows does the same with its own id and bit.
            if ((dirtyFlags & 0x1800080L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.speedUpperLimitItem
                        viewModelSpeedUpperLimitItem = viewModel.getSpeedUpperLimitItem();
                    }
                    updateLiveDataRegistration(7, viewModelSpeedUpperLimitItem);


                    if (viewModelSpeedUpperLimitItem != null) {
                        // read viewModel.speedUpperLimitItem.getValue()
                        viewModelSpeedUpperLimitItemGetValue = viewModelSpeedUpperLimitItem.getValue();
                    }
            }
            // Ftp uses id 8, so its bit is 0x100 and its mask is 0x1800100.
            if ((dirtyFlags & 0x1800100L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.ftpItem
                        viewModelFtpItem = viewModel.getFtpItem();
                    }
                    updateLiveDataRegistration(8, viewModelFtpItem);


                    if (viewModelFtpItem != null) {
                        // read viewModel.ftpItem.getValue()
                        viewModelFtpItemGetValue = viewModelFtpItem.getValue();
                    }
            }
            if ((dirtyFlags & 0x1800200L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.genderItem
                        viewModelGenderItem = viewModel.getGenderItem();
                    }
                    updateLiveDataRegistration(9, viewModelGenderItem);


                    if (viewModelGenderItem != null) {
                        // read viewModel.genderItem.getValue()
                        viewModelGenderItemGetValue = viewModelGenderItem.getValue();
                    }
            }
            // Heart-rate alert uses id 10, giving bit 0x400 and mask 0x1800400.
            if ((dirtyFlags & 0x1800400L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.heartRateAlertItem
                        viewModelHeartRateAlertItem = viewModel.getHeartRateAlertItem();
                    }
                    updateLiveDataRegistration(10, viewModelHeartRateAlertItem);


                    if (viewModelHeartRateAlertItem != null) {
                        // read viewModel.heartRateAlertItem.getValue()
                        viewModelHeartRateAlertItemGetValue = viewModelHeartRateAlertItem.getValue();
                    }
            }
            if ((dirtyFlags & 0x1801000L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.lthrItem
                        viewModelLthrItem = viewModel.getLthrItem();
                    }
                    updateLiveDataRegistration(12, viewModelLthrItem);


                    if (viewModelLthrItem != null) {
                        // read viewModel.lthrItem.getValue()
                        viewModelLthrItemGetValue = viewModelLthrItem.getValue();
                    }
            }
            if ((dirtyFlags & 0x1804000L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.speedAlertItem
                        viewModelSpeedAlertItem = viewModel.getSpeedAlertItem();
                    }
                    updateLiveDataRegistration(14, viewModelSpeedAlertItem);


                    if (viewModelSpeedAlertItem != null) {
                        // read viewModel.speedAlertItem.getValue()
                        viewModelSpeedAlertItemGetValue = viewModelSpeedAlertItem.getValue();
                    }
            }
            // Max heart rate uses id 17, giving bit 0x20000; adding 0x1800000 gives mask
            // 0x1820000.
            if ((dirtyFlags & 0x1820000L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.maxHeartRateItem
                        viewModelMaxHeartRateItem = viewModel.getMaxHeartRateItem();
                    }
                    updateLiveDataRegistration(17, viewModelMaxHeartRateItem);


                    if (viewModelMaxHeartRateItem != null) {
                        // read viewModel.maxHeartRateItem.getValue()
                        viewModelMaxHeartRateItemGetValue = viewModelMaxHeartRateItem.getValue();
                    }
            }
            if ((dirtyFlags & 0x1840000L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.heightItem
                        viewModelHeightItem = viewModel.getHeightItem();
                    }
                    updateLiveDataRegistration(18, viewModelHeightItem);


                    if (viewModelHeightItem != null) {
                        // read viewModel.heightItem.getValue()
                        viewModelHeightItemGetValue = viewModelHeightItem.getValue();
                    }
            }
            // Weight uses id 20, giving bit 0x100000 and mask 0x1900000.
            if ((dirtyFlags & 0x1900000L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.weightItem
                        viewModelWeightItem = viewModel.getWeightItem();
                    }
                    updateLiveDataRegistration(20, viewModelWeightItem);


                    if (viewModelWeightItem != null) {
                        // read viewModel.weightItem.getValue()
                        viewModelWeightItemGetValue = viewModelWeightItem.getValue();
                    }
            }
            // Heart-rate upper limit uses id 21, giving bit 0x200000 and mask 0x1a00000.
            if ((dirtyFlags & 0x1a00000L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.heartRateUpperLimitItem
                        viewModelHeartRateUpperLimitItem = viewModel.getHeartRateUpperLimitItem();
                    }
                    updateLiveDataRegistration(21, viewModelHeartRateUpperLimitItem);


                    if (viewModelHeartRateUpperLimitItem != null) {
                        // read viewModel.heartRateUpperLimitItem.getValue()
                        viewModelHeartRateUpperLimitItemGetValue = viewModelHeartRateUpperLimitItem.getValue();
                    }
            }
        }
        // All writes happen after all reads and test the same masks, so each row gets the value
        // read in this pass. A row whose mask is clear keeps its current item.
        if ((dirtyFlags & 0x1800020L) != 0) {

            this.layoutBirthday.setItem(viewModelBirthdayItemGetValue);
        }
        if ((dirtyFlags & 0x1800100L) != 0) {

            this.layoutFtp.setItem(viewModelFtpItemGetValue);
        }
        if ((dirtyFlags & 0x1800200L) != 0) {

            this.layoutGender.setItem(viewModelGenderItemGetValue);
        }
        if ((dirtyFlags & 0x1800400L) != 0) {

            this.layoutHeartRateAlert.setItem(viewModelHeartRateAlertItemGetValue);
        }
        // Uses 0x1a00000, the mask of the heart-rate upper limit read block, not the
        // layoutHeartRateUpperLimit bit 0x40.
        if ((dirtyFlags & 0x1a00000L) != 0) {

            this.layoutHeartRateUpperLimit.setItem(viewModelHeartRateUpperLimitItemGetValue);
        }
        if ((dirtyFlags & 0x1840000L) != 0) {

            this.layoutHeight.setItem(viewModelHeightItemGetValue);
        }
        if ((dirtyFlags & 0x1801000L) != 0) {

            this.layoutLthr.setItem(viewModelLthrItemGetValue);
        }
        if ((dirtyFlags & 0x1820000L) != 0) {

            this.layoutMaxHeartRate.setItem(viewModelMaxHeartRateItemGetValue);
        }
        if ((dirtyFlags & 0x1804000L) != 0) {

            this.layoutSpeedAlert.setItem(viewModelSpeedAlertItemGetValue);
        }
        if ((dirtyFlags & 0x1800080L) != 0) {

            this.layoutSpeedUpperLimit.setItem(viewModelSpeedUpperLimitItemGetValue);
        }
        if ((dirtyFlags & 0x1900000L) != 0) {

            this.layoutWeight.setItem(viewModelWeightItemGetValue);
        }
        // The toolbar is touched only on a full refresh. Its background color and title are passed
        // as resource ids, not as resolved values.
        if ((dirtyFlags & 0x1000000L) != 0) {

            this.tbAthleteInfo.setTbBgColor(com.normevik.modulebase.R.color.public_white);
            this.tbAthleteInfo.setTbTitle(viewModelTbTitleRes);
        }
        // Runs each child's pending bindings now, so the rows show the items set above before this
        // pass ends. The confirm TextView has nothing bound here.
        executeBindingsOn(tbAthleteInfo);
        executeBindingsOn(layoutBirthday);
        executeBindingsOn(layoutGender);
        executeBindingsOn(layoutHeight);
        executeBindingsOn(layoutWeight);
        executeBindingsOn(layoutMaxHeartRate);
        executeBindingsOn(layoutLthr);
        executeBindingsOn(layoutFtp);
        executeBindingsOn(layoutHeartRateAlert);
        executeBindingsOn(layoutHeartRateUpperLimit);
        executeBindingsOn(layoutSpeedAlert);
        executeBindingsOn(layoutSpeedUpperLimit);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutGender
        flag 1 (0x2L): layoutLthr
        flag 2 (0x4L): layoutBirthday
        flag 3 (0x8L): layoutHeight
        flag 4 (0x10L): layoutFtp
        flag 5 (0x20L): viewModel.birthdayItem
        flag 6 (0x40L): layoutHeartRateUpperLimit
        flag 7 (0x80L): viewModel.speedUpperLimitItem
        flag 8 (0x100L): viewModel.ftpItem
        flag 9 (0x200L): viewModel.genderItem
        flag 10 (0x400L): viewModel.heartRateAlertItem
        flag 11 (0x800L): layoutHeartRateAlert
        flag 12 (0x1000L): viewModel.lthrItem
        flag 13 (0x2000L): layoutSpeedAlert
        flag 14 (0x4000L): viewModel.speedAlertItem
        flag 15 (0x8000L): tbAthleteInfo
        flag 16 (0x10000L): layoutMaxHeartRate
        flag 17 (0x20000L): viewModel.maxHeartRateItem
        flag 18 (0x40000L): viewModel.heightItem
        flag 19 (0x80000L): layoutWeight
        flag 20 (0x100000L): viewModel.weightItem
        flag 21 (0x200000L): viewModel.heartRateUpperLimitItem
        flag 22 (0x400000L): layoutSpeedUpperLimit
        flag 23 (0x800000L): viewModel
        flag 24 (0x1000000L): null
    flag mapping end*/
}
