/*
 * Binds the heart rate range fragment layout to a HeartRateRangeViewModel, which exposes fourteen
 * LiveData values (zone limits, zone percentages, a maximum and a list of range data), and keeps
 * an included toolbar binding in step. The constructor maps the inflated view tree into 51 slots
 * once and hands typed views to the superclass. After that, setViewModel or any observed LiveData
 * change sets a bit in mDirtyFlags and asks for a rebind. executeBindings then takes a snapshot of
 * those bits, re-reads only the LiveData whose bits are set, re-registers observers and writes the
 * results into TextViews and the range view. The toolbar binding shares this lifecycle owner,
 * invalidation and pending state, and its own bindings run at the end of each pass; mDirtyFlags is
 * always read and written under synchronized(this).
 */
package com.normevik.elink.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.normevik.modulebase.R;

/**
 * Each observed value owns one dirty bit. A pass re-reads a value only when its own bit, the view
 * model bit (15) or the constant bit (16) is set, so a single LiveData change touches only the
 * views that depend on it.
 */
public class FragmentHeartRateRangeBindingImpl extends FragmentHeartRateRangeBinding  {

    /**
     * The layout has 51 binding slots. Slot 0, the root, includes the toolbar_base layout, and the
     * binding for that included layout is placed in slot 21.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(51);
        // The three arrays line up by position: the included layout name, its slot index 21 and
        // its layout resource. The constructor later casts bindings[21] to ToolbarBaseBinding, so
        // the slot here and the cast must agree.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_base"},
            new int[] {21},
            new int[] {com.normevik.modulebase.R.layout.toolbar_base});
        // Holds views that have an id but no binding expression. Each id is paired with a slot
        // from 22 to 50 so that mapBindings can place the view there. For example,
        // tv_heart_rate_range_save goes to slot 50 and reaches the superclass as bindings[50].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.normevik.elink.R.id.tv_title_heart_rate_range, 22);
        sViewsWithIds.put(com.normevik.elink.R.id.tv_heart_rate_range_edit, 23);
        sViewsWithIds.put(com.normevik.elink.R.id.tv_heart_rate_range_unit, 24);
        sViewsWithIds.put(com.normevik.elink.R.id.tv_heart_rate_range_percent_title, 25);
        sViewsWithIds.put(com.normevik.elink.R.id.tv_heart_rate_range_data_title, 26);
        sViewsWithIds.put(com.normevik.elink.R.id.tv_heart_rate_range_title, 27);
        sViewsWithIds.put(com.normevik.elink.R.id.view_heart_rate_range_relate_extreme, 28);
        sViewsWithIds.put(com.normevik.elink.R.id.view_heart_rate_range_indicator_extreme, 29);
        sViewsWithIds.put(com.normevik.elink.R.id.tv_heart_rate_range_extreme, 30);
        sViewsWithIds.put(com.normevik.elink.R.id.group_heart_rate_range_extreme, 31);
        sViewsWithIds.put(com.normevik.elink.R.id.view_heart_rate_range_relate_anaerobic, 32);
        sViewsWithIds.put(com.normevik.elink.R.id.view_heart_rate_range_indicator_anaerobic, 33);
        sViewsWithIds.put(com.normevik.elink.R.id.tv_heart_rate_range_anaerobic, 34);
        sViewsWithIds.put(com.normevik.elink.R.id.group_heart_rate_range_anaerobic, 35);
        sViewsWithIds.put(com.normevik.elink.R.id.view_heart_rate_range_relate_aerobic, 36);
        sViewsWithIds.put(com.normevik.elink.R.id.view_heart_rate_range_indicator_aerobic, 37);
        sViewsWithIds.put(com.normevik.elink.R.id.tv_heart_rate_range_aerobic, 38);
        sViewsWithIds.put(com.normevik.elink.R.id.group_heart_rate_range_aerobic, 39);
        sViewsWithIds.put(com.normevik.elink.R.id.view_heart_rate_range_relate_burning, 40);
        sViewsWithIds.put(com.normevik.elink.R.id.view_heart_rate_range_indicator_burning, 41);
        sViewsWithIds.put(com.normevik.elink.R.id.tv_heart_rate_range_burning, 42);
        sViewsWithIds.put(com.normevik.elink.R.id.group_heart_rate_range_burning, 43);
        sViewsWithIds.put(com.normevik.elink.R.id.view_heart_rate_range_relate_warm, 44);
        sViewsWithIds.put(com.normevik.elink.R.id.view_heart_rate_range_indicator_warm, 45);
        sViewsWithIds.put(com.normevik.elink.R.id.tv_heart_rate_range_warm, 46);
        sViewsWithIds.put(com.normevik.elink.R.id.group_heart_rate_range_warm, 47);
        sViewsWithIds.put(com.normevik.elink.R.id.group_heart_rate_range_normal, 48);
        sViewsWithIds.put(com.normevik.elink.R.id.tv_heart_rate_range_reset, 49);
        sViewsWithIds.put(com.normevik.elink.R.id.tv_heart_rate_range_save, 50);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks the root view tree once and returns an array of 51 entries indexed by
     * slot. It must use the same slot count given to sIncludes, and the private constructor casts
     * every entry into a typed field.
     */
    public FragmentHeartRateRangeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
    }
    /**
     * The 15 passed to super is the number of local observable ids (0 to 14) that
     * updateLiveDataRegistration and onFieldChange share. The cast arguments must follow the
     * superclass constructor's parameter order, because a wrong slot index either fails the cast
     * or binds the wrong view.
     */
    private FragmentHeartRateRangeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 15
            , (androidx.constraintlayout.widget.Group) bindings[39]
            , (androidx.constraintlayout.widget.Group) bindings[35]
            , (androidx.constraintlayout.widget.Group) bindings[43]
            , (androidx.constraintlayout.widget.Group) bindings[31]
            , (androidx.constraintlayout.widget.Group) bindings[48]
            , (androidx.constraintlayout.widget.Group) bindings[47]
            , (com.normevik.elink.activity.athlete.range.HeartRateRangeView) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[16]
            , (com.normevik.modulebase.databinding.ToolbarBaseBinding) bindings[21]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[22]
            , (android.view.View) bindings[37]
            , (android.view.View) bindings[33]
            , (android.view.View) bindings[41]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[45]
            , (android.view.View) bindings[36]
            , (android.view.View) bindings[32]
            , (android.view.View) bindings[40]
            , (android.view.View) bindings[28]
            , (android.view.View) bindings[44]
            );
        // Slots 1 to 20 hold the views that carry binding expressions. mapBindings found them by
        // the tag they carried, and that tag is cleared here once the mapping is done.
        this.hrrvHeartRateRange.setTag(null);
        this.ivHeartRateRangePointAerobic.setTag(null);
        this.ivHeartRateRangePointAnaerobic.setTag(null);
        this.ivHeartRateRangePointBurning.setTag(null);
        this.ivHeartRateRangePointExtreme.setTag(null);
        this.ivHeartRateRangePointWarm.setTag(null);
        // Only the root ConstraintLayout is kept in this class. Every other mapped view was passed
        // to the superclass as a typed field.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Marks the included toolbar binding as contained in this one, so that a rebind request
        // from the toolbar is served by this binding's pass, which ends with executeBindingsOn for
        // the toolbar.
        setContainedBinding(this.tbHeartRateRange);
        this.tvHeartRateRangeAerobicPercent.setTag(null);
        this.tvHeartRateRangeAerobicUpper.setTag(null);
        this.tvHeartRateRangeAnaerobicPercent.setTag(null);
        this.tvHeartRateRangeAnaerobicUpper.setTag(null);
        this.tvHeartRateRangeBurningPercent.setTag(null);
        this.tvHeartRateRangeBurningUpper.setTag(null);
        this.tvHeartRateRangeData.setTag(null);
        this.tvHeartRateRangeExtremePercent.setTag(null);
        this.tvHeartRateRangeExtremeUpper.setTag(null);
        this.tvHeartRateRangeNormalPercent.setTag(null);
        this.tvHeartRateRangeNormalUpper.setTag(null);
        this.tvHeartRateRangeTips.setTag(null);
        this.tvHeartRateRangeWarmPercent.setTag(null);
        this.tvHeartRateRangeWarmUpper.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // The last step of construction schedules the first full pass. Without it the views would
        // stay empty until some value changed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwrites the flags instead of OR-ing into them, which also replaces the all-ones
        // starting value with bit 16 alone. Every mask in executeBindings contains 0x10000, so
        // this one bit runs every block; for example, 0x10000 & 0x18001 is not zero.
        synchronized(this) {
                mDirtyFlags = 0x10000L;
        }
        // The toolbar keeps its own dirty flags, so it has to be invalidated separately for a full
        // refresh to reach it.
        tbHeartRateRange.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that the setters and change handlers use when they
        // write them.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the toolbar counts as pending here, because it only runs inside
        // this binding's executeBindings.
        if (tbHeartRateRange.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // viewModel is the only variable this layout declares, under id 36. Any other id returns
        // false so the caller knows the variable does not belong to this layout. A non-null object
        // of a different type fails the cast, while null is accepted and clears the view model.
        boolean variableSet = true;
        // 36: variable id of viewModel
        if (36 == variableId) {
            setViewModel((com.normevik.elink.activity.athlete.range.HeartRateRangeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.normevik.elink.activity.athlete.range.HeartRateRangeViewModel ViewModel) {
        // Setting bit 15 forces a full re-read, because 0x8000 sits inside every per-value mask.
        // On the next pass all fourteen LiveData are read from the new view model and their
        // observers move over to it.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        // Notifies listeners registered on this binding that the viewModel property, id 36, has
        // changed.
        notifyPropertyChanged(36);
        // Schedules executeBindings instead of running it at once, so several changes made close
        // together can be served by one pass.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the owner so that LiveData observed by the toolbar binding follow the same
        // lifecycle as this binding's own LiveData.
        super.setLifecycleOwner(lifecycleOwner);
        tbHeartRateRange.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index that executeBindings passed to updateLiveDataRegistration, and
        // the matching dirty bit is 1 << localFieldId; for example, id 12 (Max) gives 0x1000. Each
        // cast depends on that pairing, and an unknown id returns false so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBurning((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelNormal((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelWarmPercent((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelAerobic((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelWarm((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelNormalPercent((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelAnaerobicPercent((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeViewModelAerobicPercent((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 8 :
                // The included toolbar binding is observed under id 8 and maps to bit 0x100.
                return onChangeTbHeartRateRange((com.normevik.modulebase.databinding.ToolbarBaseBinding) object, fieldId);
            case 9 :
                return onChangeViewModelHeartRateRangeDataList((androidx.lifecycle.MutableLiveData<java.util.List<com.normevik.elink.activity.athlete.range.HeartRateRangeViewData>>) object, fieldId);
            case 10 :
                return onChangeViewModelBurningPercent((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 11 :
                return onChangeViewModelAnaerobic((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 12 :
                return onChangeViewModelMax((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 13 :
                return onChangeViewModelExtreme((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 14 :
                return onChangeViewModelExtremePercent((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means the whole observed object changed
    private boolean onChangeViewModelBurning(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelBurning, int fieldId) {
        // Only fieldId 0 marks Burning dirty (bit 0x1) and returns true to request a rebind. Any
        // other fieldId is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNormal(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelNormal, int fieldId) {
        // Follows the Burning handler with bit 0x2, which re-reads Normal and rewrites
        // tvHeartRateRangeNormalUpper.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWarmPercent(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelWarmPercent, int fieldId) {
        // Bit 0x4 re-reads WarmPercent and rewrites tvHeartRateRangeWarmPercent.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAerobic(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelAerobic, int fieldId) {
        // Bit 0x8 re-reads Aerobic and rewrites tvHeartRateRangeAerobicUpper.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWarm(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelWarm, int fieldId) {
        // Bit 0x10 re-reads Warm and rewrites tvHeartRateRangeWarmUpper.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNormalPercent(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelNormalPercent, int fieldId) {
        // Bit 0x20 re-reads NormalPercent and rewrites tvHeartRateRangeNormalPercent.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAnaerobicPercent(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelAnaerobicPercent, int fieldId) {
        // Bit 0x40 re-reads AnaerobicPercent and rewrites tvHeartRateRangeAnaerobicPercent.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAerobicPercent(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelAerobicPercent, int fieldId) {
        // Bit 0x80 re-reads AerobicPercent and rewrites tvHeartRateRangeAerobicPercent.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTbHeartRateRange(com.normevik.modulebase.databinding.ToolbarBaseBinding TbHeartRateRange, int fieldId) {
        // A whole-object change on the toolbar binding sets bit 0x100 and returns true so that a
        // rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHeartRateRangeDataList(androidx.lifecycle.MutableLiveData<java.util.List<com.normevik.elink.activity.athlete.range.HeartRateRangeViewData>> ViewModelHeartRateRangeDataList, int fieldId) {
        // Bit 0x200 re-reads the range data list and hands it to hrrvHeartRateRange again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBurningPercent(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelBurningPercent, int fieldId) {
        // Bit 0x400 re-reads BurningPercent and rewrites tvHeartRateRangeBurningPercent.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAnaerobic(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelAnaerobic, int fieldId) {
        // Bit 0x800 re-reads Anaerobic and rewrites tvHeartRateRangeAnaerobicUpper.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMax(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelMax, int fieldId) {
        // Bit 0x1000 re-reads Max and rewrites tvHeartRateRangeData.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelExtreme(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelExtreme, int fieldId) {
        // Bit 0x2000 re-reads Extreme and rewrites tvHeartRateRangeExtremeUpper.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelExtremePercent(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelExtremePercent, int fieldId) {
        // Bit 0x4000 re-reads ExtremePercent and rewrites tvHeartRateRangeExtremePercent.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the snapshot and resets the flags in one locked step. A change that arrives while
        // this pass runs sets a fresh bit for the next pass instead of being wiped out when the
        // pass ends.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once into a local so that the whole pass works against a single
        // view model. When it is null, every LiveData below resolves to null.
        com.normevik.elink.activity.athlete.range.HeartRateRangeViewModel viewModel = mViewModel;
        java.lang.String viewModelWarmPercentJavaLangStringNull = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelBurning = null;
        int colorBurning = 0;
        int colorExtreme = 0;
        int colorWarm = 0;
        int colorAerobic = 0;
        int colorAnaerobic = 0;
        java.lang.String viewModelBurningPercentJavaLangStringNull = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelMax = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelAnaerobic = null;
        int tips = 0;
        int tipsWithNumber = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelAerobic = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelExtreme = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelBurningPercent = null;
        androidx.lifecycle.MutableLiveData<java.util.List<com.normevik.elink.activity.athlete.range.HeartRateRangeViewData>> viewModelHeartRateRangeDataList = null;
        @Nullable java.util.List<com.normevik.elink.activity.athlete.range.HeartRateRangeViewData> viewModelHeartRateRangeDataListGetValue = null;
        java.lang.String viewModelBurningJavaLangStringNull = null;
        int titleRes = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelWarmPercent = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelNormal = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelAerobicPercent = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelAnaerobicPercent = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelExtremePercent = null;
        java.lang.String viewModelAnaerobicPercentJavaLangStringNull = null;
        java.lang.String viewModelAerobicPercentJavaLangStringNull = null;
        java.lang.String viewModelExtremePercentJavaLangStringNull = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelNormalPercent = null;
        java.lang.String viewModelWarmJavaLangStringNull = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelWarm = null;
        java.lang.String viewModelAerobicJavaLangStringNull = null;
        java.lang.String viewModelNormalJavaLangStringNull = null;
        java.lang.String viewModelAnaerobicJavaLangStringNull = null;
        java.lang.String viewModelNormalPercentJavaLangStringNull = null;
        java.lang.String viewModelMaxJavaLangStringNull = null;
        java.lang.String viewModelExtremeJavaLangStringNull = null;
        java.lang.Integer viewModelBurningGetValue = null;
        java.lang.Integer viewModelNormalGetValue = null;
        java.lang.Integer viewModelWarmPercentGetValue = null;
        java.lang.Integer viewModelAerobicGetValue = null;
        java.lang.Integer viewModelWarmGetValue = null;
        java.lang.Integer viewModelNormalPercentGetValue = null;
        java.lang.Integer viewModelAnaerobicPercentGetValue = null;
        java.lang.Integer viewModelAerobicPercentGetValue = null;
        java.lang.Integer viewModelBurningPercentGetValue = null;
        java.lang.Integer viewModelAnaerobicGetValue = null;
        java.lang.Integer viewModelMaxGetValue = null;
        java.lang.Integer viewModelExtremeGetValue = null;
        java.lang.Integer viewModelExtremePercentGetValue = null;

        // Bit 16 is set only by invalidateAll, so these fixed resource ids are assigned, and later
        // applied, only on a full pass.
        boolean rangeType45 = (dirtyFlags & 0x10000L) != 0;
        if (rangeType45) {
                // These are resource ids, not resolved values. They reach the views only in the
                // constant block after all reads are done.
                titleRes = R.string.title_heart_rate_range;
                colorAerobic = R.color.color_FAB40C;
                colorAnaerobic = R.color.color_F85F08;
                colorBurning = R.color.color_3BC438;
                colorExtreme = R.color.color_F31129;
                colorWarm = R.color.color_1596F1;
                tips = R.string.tips_heart_rate_range;
                tipsWithNumber = R.string.tips_heart_rate_range_more;
        }
        // The mask 0x18200 is bit 9 (the data list), bit 15 and bit 16. It is kept in a local
        // because both the list read and the call to the range view adapter test it.
        boolean dataListRangeType45 = (dirtyFlags & 0x18200L) != 0;
        // The mask 0x18001 is bit 0 (Burning), bit 15 (the view model was replaced) and bit 16 (a
        // full pass). Every block below follows the same pattern with its own bit.
        if ((dirtyFlags & 0x18001L) != 0) {



                    // read viewModel.Burning
                    viewModelBurning = viewModel != null ? viewModel.getBurning() : null;
                    // Registering under id 0 routes later changes of this LiveData to
                    // onFieldChange case 0. When the view model is null, null is registered and
                    // the previously observed LiveData no longer feeds this binding.
                    updateLiveDataRegistration(0, viewModelBurning);


                    // A missing LiveData leaves the value null, and the concatenation below then
                    // turns null into the text "null". A value of 142 becomes "142".
                    if (viewModelBurning != null) {
                        // read viewModel.Burning.getValue()
                        viewModelBurningGetValue = viewModelBurning.getValue();
                    }



                    // read ("") + (viewModel.Burning.getValue())
                    viewModelBurningJavaLangStringNull = ("") + (viewModelBurningGetValue);
                }
        // Normal uses mask 0x18002 and observer id 1.
        if ((dirtyFlags & 0x18002L) != 0) {



                    // read viewModel.Normal
                    viewModelNormal = viewModel != null ? viewModel.getNormal() : null;
                    updateLiveDataRegistration(1, viewModelNormal);


                    if (viewModelNormal != null) {
                        // read viewModel.Normal.getValue()
                        viewModelNormalGetValue = viewModelNormal.getValue();
                    }



                    // read ("") + (viewModel.Normal.getValue())
                    viewModelNormalJavaLangStringNull = ("") + (viewModelNormalGetValue);
                }
        // WarmPercent uses mask 0x18004 and observer id 2.
        if ((dirtyFlags & 0x18004L) != 0) {



                    // read viewModel.WarmPercent
                    viewModelWarmPercent = viewModel != null ? viewModel.getWarmPercent() : null;
                    updateLiveDataRegistration(2, viewModelWarmPercent);


                    if (viewModelWarmPercent != null) {
                        // read viewModel.WarmPercent.getValue()
                        viewModelWarmPercentGetValue = viewModelWarmPercent.getValue();
                    }



                    // read ("") + (viewModel.WarmPercent.getValue())
                    viewModelWarmPercentJavaLangStringNull = ("") + (viewModelWarmPercentGetValue);
                }
        // Aerobic uses mask 0x18008 and observer id 3.
        if ((dirtyFlags & 0x18008L) != 0) {



                    // read viewModel.Aerobic
                    viewModelAerobic = viewModel != null ? viewModel.getAerobic() : null;
                    updateLiveDataRegistration(3, viewModelAerobic);


                    if (viewModelAerobic != null) {
                        // read viewModel.Aerobic.getValue()
                        viewModelAerobicGetValue = viewModelAerobic.getValue();
                    }



                    // read ("") + (viewModel.Aerobic.getValue())
                    viewModelAerobicJavaLangStringNull = ("") + (viewModelAerobicGetValue);
                }
        // Warm uses mask 0x18010 and observer id 4.
        if ((dirtyFlags & 0x18010L) != 0) {



                    // read viewModel.Warm
                    viewModelWarm = viewModel != null ? viewModel.getWarm() : null;
                    updateLiveDataRegistration(4, viewModelWarm);


                    if (viewModelWarm != null) {
                        // read viewModel.Warm.getValue()
                        viewModelWarmGetValue = viewModelWarm.getValue();
                    }



                    // read ("") + (viewModel.Warm.getValue())
                    viewModelWarmJavaLangStringNull = ("") + (viewModelWarmGetValue);
                }
        // NormalPercent uses mask 0x18020 and observer id 5.
        if ((dirtyFlags & 0x18020L) != 0) {



                    // read viewModel.NormalPercent
                    viewModelNormalPercent = viewModel != null ? viewModel.getNormalPercent() : null;
                    updateLiveDataRegistration(5, viewModelNormalPercent);


                    if (viewModelNormalPercent != null) {
                        // read viewModel.NormalPercent.getValue()
                        viewModelNormalPercentGetValue = viewModelNormalPercent.getValue();
                    }



                    // read ("") + (viewModel.NormalPercent.getValue())
                    viewModelNormalPercentJavaLangStringNull = ("") + (viewModelNormalPercentGetValue);
                }
        // AnaerobicPercent uses mask 0x18040 and observer id 6.
        if ((dirtyFlags & 0x18040L) != 0) {



                    // read viewModel.AnaerobicPercent
                    viewModelAnaerobicPercent = viewModel != null ? viewModel.getAnaerobicPercent() : null;
                    updateLiveDataRegistration(6, viewModelAnaerobicPercent);


                    if (viewModelAnaerobicPercent != null) {
                        // read viewModel.AnaerobicPercent.getValue()
                        viewModelAnaerobicPercentGetValue = viewModelAnaerobicPercent.getValue();
                    }



                    // read ("") + (viewModel.AnaerobicPercent.getValue())
                    viewModelAnaerobicPercentJavaLangStringNull = ("") + (viewModelAnaerobicPercentGetValue);
                }
        // AerobicPercent uses mask 0x18080 and observer id 7.
        if ((dirtyFlags & 0x18080L) != 0) {



                    // read viewModel.AerobicPercent
                    viewModelAerobicPercent = viewModel != null ? viewModel.getAerobicPercent() : null;
                    updateLiveDataRegistration(7, viewModelAerobicPercent);


                    if (viewModelAerobicPercent != null) {
                        // read viewModel.AerobicPercent.getValue()
                        viewModelAerobicPercentGetValue = viewModelAerobicPercent.getValue();
                    }



                    // read ("") + (viewModel.AerobicPercent.getValue())
                    viewModelAerobicPercentJavaLangStringNull = ("") + (viewModelAerobicPercentGetValue);
                }
        // The data list is observed under id 9, skipping id 8, which belongs to the toolbar. The
        // list is not converted to text; it is passed on as it is and may be null.
        if (dataListRangeType45) {



                    // read viewModel.HeartRateRangeDataList
                    viewModelHeartRateRangeDataList = viewModel != null ? viewModel.getHeartRateRangeDataList() : null;
                    updateLiveDataRegistration(9, viewModelHeartRateRangeDataList);


                    if (viewModelHeartRateRangeDataList != null) {
                        // read viewModel.HeartRateRangeDataList.getValue()
                        viewModelHeartRateRangeDataListGetValue = viewModelHeartRateRangeDataList.getValue();
                    }
                }
        // BurningPercent uses mask 0x18400 and observer id 10.
        if ((dirtyFlags & 0x18400L) != 0) {



                    // read viewModel.BurningPercent
                    viewModelBurningPercent = viewModel != null ? viewModel.getBurningPercent() : null;
                    updateLiveDataRegistration(10, viewModelBurningPercent);


                    if (viewModelBurningPercent != null) {
                        // read viewModel.BurningPercent.getValue()
                        viewModelBurningPercentGetValue = viewModelBurningPercent.getValue();
                    }



                    // read ("") + (viewModel.BurningPercent.getValue())
                    viewModelBurningPercentJavaLangStringNull = ("") + (viewModelBurningPercentGetValue);
                }
        // Anaerobic uses mask 0x18800 and observer id 11.
        if ((dirtyFlags & 0x18800L) != 0) {



                    // read viewModel.Anaerobic
                    viewModelAnaerobic = viewModel != null ? viewModel.getAnaerobic() : null;
                    updateLiveDataRegistration(11, viewModelAnaerobic);


                    if (viewModelAnaerobic != null) {
                        // read viewModel.Anaerobic.getValue()
                        viewModelAnaerobicGetValue = viewModelAnaerobic.getValue();
                    }



                    // read ("") + (viewModel.Anaerobic.getValue())
                    viewModelAnaerobicJavaLangStringNull = ("") + (viewModelAnaerobicGetValue);
                }
        // The mask 0x19000 is 0x1000 (Max) combined with 0x18000. The value is shown as text in
        // tvHeartRateRangeData.
        if ((dirtyFlags & 0x19000L) != 0) {



                    // read viewModel.Max
                    viewModelMax = viewModel != null ? viewModel.getMax() : null;
                    updateLiveDataRegistration(12, viewModelMax);


                    if (viewModelMax != null) {
                        // read viewModel.Max.getValue()
                        viewModelMaxGetValue = viewModelMax.getValue();
                    }



                    // read ("") + (viewModel.Max.getValue())
                    viewModelMaxJavaLangStringNull = ("") + (viewModelMaxGetValue);
                }
        // The mask 0x1a000 is 0x2000 (Extreme) combined with 0x18000, and the value is observed
        // under id 13.
        if ((dirtyFlags & 0x1a000L) != 0) {



                    // read viewModel.Extreme
                    viewModelExtreme = viewModel != null ? viewModel.getExtreme() : null;
                    updateLiveDataRegistration(13, viewModelExtreme);


                    if (viewModelExtreme != null) {
                        // read viewModel.Extreme.getValue()
                        viewModelExtremeGetValue = viewModelExtreme.getValue();
                    }



                    // read ("") + (viewModel.Extreme.getValue())
                    viewModelExtremeJavaLangStringNull = ("") + (viewModelExtremeGetValue);
                }
        // The mask 0x1c000 is 0x4000 (ExtremePercent) combined with 0x18000, and the value is
        // observed under id 14.
        if ((dirtyFlags & 0x1c000L) != 0) {



                    // read viewModel.ExtremePercent
                    viewModelExtremePercent = viewModel != null ? viewModel.getExtremePercent() : null;
                    updateLiveDataRegistration(14, viewModelExtremePercent);


                    if (viewModelExtremePercent != null) {
                        // read viewModel.ExtremePercent.getValue()
                        viewModelExtremePercentGetValue = viewModelExtremePercent.getValue();
                    }



                    // read ("") + (viewModel.ExtremePercent.getValue())
                    viewModelExtremePercentJavaLangStringNull = ("") + (viewModelExtremePercentGetValue);
                }
        if (dataListRangeType45) {

            // Passes the list, which may be null, to the adapter function for the custom range
            // view. How a null list is drawn is decided inside that function.
            com.normevik.elink.activity.athlete.range.HeartRateRangeBindingAdapterKt.setHeartRateRangeDataList(this.hrrvHeartRateRange, viewModelHeartRateRangeDataListGetValue);
        }
        // Applied on a full pass only. A later LiveData change never reassigns the colours, the
        // title or the tips.
        if (rangeType45) {

            // Each zone's point image gets its colour resource id through the shared percent
            // adapter function.
            com.normevik.elink.activity.athlete.percent.HeartRatePercentBindingAdapterKt.setHeartRatePercentItemPoint(this.ivHeartRateRangePointAerobic, colorAerobic);
            com.normevik.elink.activity.athlete.percent.HeartRatePercentBindingAdapterKt.setHeartRatePercentItemPoint(this.ivHeartRateRangePointAnaerobic, colorAnaerobic);
            com.normevik.elink.activity.athlete.percent.HeartRatePercentBindingAdapterKt.setHeartRatePercentItemPoint(this.ivHeartRateRangePointBurning, colorBurning);
            com.normevik.elink.activity.athlete.percent.HeartRatePercentBindingAdapterKt.setHeartRatePercentItemPoint(this.ivHeartRateRangePointExtreme, colorExtreme);
            com.normevik.elink.activity.athlete.percent.HeartRatePercentBindingAdapterKt.setHeartRatePercentItemPoint(this.ivHeartRateRangePointWarm, colorWarm);
            // Setting the toolbar title here, before executeBindingsOn at the end, lets the
            // toolbar apply it within this same pass.
            this.tbHeartRateRange.setTbTitle(titleRes);
            // Passes both tip string resources together, leaving the choice between them to the
            // adapter function.
            com.normevik.elink.activity.athlete.range.HeartRateRangeBindingAdapterKt.setHeartRateRangeTips(this.tvHeartRateRangeTips, tips, tipsWithNumber);
        }
        // Each write tests the same mask as its read. A string is therefore only set when it was
        // computed in this pass; a wider mask would write the still-null local over the current
        // text.
        if ((dirtyFlags & 0x18080L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHeartRateRangeAerobicPercent, viewModelAerobicPercentJavaLangStringNull);
        }
        if ((dirtyFlags & 0x18008L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHeartRateRangeAerobicUpper, viewModelAerobicJavaLangStringNull);
        }
        if ((dirtyFlags & 0x18040L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHeartRateRangeAnaerobicPercent, viewModelAnaerobicPercentJavaLangStringNull);
        }
        if ((dirtyFlags & 0x18800L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHeartRateRangeAnaerobicUpper, viewModelAnaerobicJavaLangStringNull);
        }
        if ((dirtyFlags & 0x18400L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHeartRateRangeBurningPercent, viewModelBurningPercentJavaLangStringNull);
        }
        if ((dirtyFlags & 0x18001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHeartRateRangeBurningUpper, viewModelBurningJavaLangStringNull);
        }
        if ((dirtyFlags & 0x19000L) != 0) {

            // tvHeartRateRangeData shows the Max value as text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHeartRateRangeData, viewModelMaxJavaLangStringNull);
        }
        if ((dirtyFlags & 0x1c000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHeartRateRangeExtremePercent, viewModelExtremePercentJavaLangStringNull);
        }
        if ((dirtyFlags & 0x1a000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHeartRateRangeExtremeUpper, viewModelExtremeJavaLangStringNull);
        }
        if ((dirtyFlags & 0x18020L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHeartRateRangeNormalPercent, viewModelNormalPercentJavaLangStringNull);
        }
        if ((dirtyFlags & 0x18002L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHeartRateRangeNormalUpper, viewModelNormalJavaLangStringNull);
        }
        if ((dirtyFlags & 0x18004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHeartRateRangeWarmPercent, viewModelWarmPercentJavaLangStringNull);
        }
        if ((dirtyFlags & 0x18010L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHeartRateRangeWarmUpper, viewModelWarmJavaLangStringNull);
        }
        // The toolbar's bindings run last, so its title and any of its own pending changes are
        // flushed together with this pass.
        executeBindingsOn(tbHeartRateRange);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.burning
        flag 1 (0x2L): viewModel.normal
        flag 2 (0x4L): viewModel.warmPercent
        flag 3 (0x8L): viewModel.aerobic
        flag 4 (0x10L): viewModel.warm
        flag 5 (0x20L): viewModel.normalPercent
        flag 6 (0x40L): viewModel.anaerobicPercent
        flag 7 (0x80L): viewModel.aerobicPercent
        flag 8 (0x100L): tbHeartRateRange
        flag 9 (0x200L): viewModel.heartRateRangeDataList
        flag 10 (0x400L): viewModel.burningPercent
        flag 11 (0x800L): viewModel.anaerobic
        flag 12 (0x1000L): viewModel.max
        flag 13 (0x2000L): viewModel.extreme
        flag 14 (0x4000L): viewModel.extremePercent
        flag 15 (0x8000L): viewModel
        flag 16 (0x10000L): constant bindings
    flag mapping end*/
}
