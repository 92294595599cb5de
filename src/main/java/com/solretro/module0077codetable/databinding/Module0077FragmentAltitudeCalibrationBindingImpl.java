/*
 * Binds the altitude-calibration screen: a toolbar include, three copies of the same calibration
 * item include (auto, manual, normal) and a tips text view, all under a root ConstraintLayout.
 * Data flows from the view model's type LiveData to the three items. A value of 0 selects the auto
 * item, 1 the manual item and 2 the normal item. Titles, content strings, nav flags and the
 * toolbar's white background are written only on a full invalidate. Changes are tracked as bits in
 * mDirtyFlags, which setters and field-change callbacks set under the object lock and
 * executeBindings takes and clears before pushing values into the includes and running their own
 * bindings.
 */
package com.solretro.module0077codetable.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.solretro.module0077codetable.BR;
import com.normevik.modulebase.R;
import com.normevik.modulebase.base.BaseBindingAdaperKt;

public class Module0077FragmentAltitudeCalibrationBindingImpl extends Module0077FragmentAltitudeCalibrationBinding  {

    /**
     * Describes six binding slots. Slot 0, the root, holds all the includes: the toolbar goes in
     * slot 1 and the three item layouts in slots 2 to 4. The constructor casts by exactly these
     * indices.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the tips text view id to slot 5, the only plain view handed to the superclass.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_base", "module_0077_item_altitude_calibration", "module_0077_item_altitude_calibration", "module_0077_item_altitude_calibration"},
            new int[] {1, 2, 3, 4},
            new int[] {com.normevik.modulebase.R.layout.toolbar_base, com.solretro.module0077codetable.R.layout.module_0077_item_altitude_calibration, com.solretro.module0077codetable.R.layout.module_0077_item_altitude_calibration, com.solretro.module0077codetable.R.layout.module_0077_item_altitude_calibration});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.tv_auto_calibration_tips, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks the root view and fills a six-element array using sIncludes and
     * sViewsWithIds, and the private constructor then consumes that array.
     */
    public Module0077FragmentAltitudeCalibrationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private Module0077FragmentAltitudeCalibrationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable local slots and matches the five cases in
        // onFieldChange: four includes plus viewModel.type. The casts follow the superclass
        // parameter order, not the slot order, which is why slot 1 (toolbar) comes fourth.
        super(bindingComponent, root, 5
            , (com.solretro.module0077codetable.databinding.Module0077ItemAltitudeCalibrationBinding) bindings[2]
            , (com.solretro.module0077codetable.databinding.Module0077ItemAltitudeCalibrationBinding) bindings[3]
            , (com.solretro.module0077codetable.databinding.Module0077ItemAltitudeCalibrationBinding) bindings[4]
            , (com.normevik.modulebase.databinding.ToolbarBaseBinding) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        // Each include is registered as contained so that its changes are reported to this binding
        // and its bindings run from here.
        setContainedBinding(this.layoutAltitudeCalibrationAuto);
        setContainedBinding(this.layoutAltitudeCalibrationManual);
        setContainedBinding(this.layoutAltitudeCalibrationNormal);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the layout used to locate this view during mapping, so the root
        // ConstraintLayout is left without it.
        this.mboundView0.setTag(null);
        setContainedBinding(this.tbAltitudeCalibration);
        setRootTag(root);
        // invalidateAll leaves only 0x40 set. That bit falls inside both the 0x40 and 0x70 tests,
        // so the first pass writes the static values and also reads the view model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        tbAltitudeCalibration.invalidateAll();
        layoutAltitudeCalibrationAuto.invalidateAll();
        layoutAltitudeCalibrationManual.invalidateAll();
        layoutAltitudeCalibrationNormal.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (tbAltitudeCalibration.hasPendingBindings()) {
            return true;
        }
        if (layoutAltitudeCalibrationAuto.hasPendingBindings()) {
            return true;
        }
        if (layoutAltitudeCalibrationManual.hasPendingBindings()) {
            return true;
        }
        if (layoutAltitudeCalibrationNormal.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.solretro.module0077codetable.ui.altitudeCalibration.AltitudeCalibrationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.solretro.module0077codetable.ui.altitudeCalibration.AltitudeCalibrationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        tbAltitudeCalibration.setLifecycleOwner(lifecycleOwner);
        layoutAltitudeCalibrationAuto.setLifecycleOwner(lifecycleOwner);
        layoutAltitudeCalibrationManual.setLifecycleOwner(lifecycleOwner);
        layoutAltitudeCalibrationNormal.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutAltitudeCalibrationAuto((com.solretro.module0077codetable.databinding.Module0077ItemAltitudeCalibrationBinding) object, fieldId);
            case 1 :
                return onChangeTbAltitudeCalibration((com.normevik.modulebase.databinding.ToolbarBaseBinding) object, fieldId);
            case 2 :
                return onChangeLayoutAltitudeCalibrationManual((com.solretro.module0077codetable.databinding.Module0077ItemAltitudeCalibrationBinding) object, fieldId);
            case 3 :
                return onChangeLayoutAltitudeCalibrationNormal((com.solretro.module0077codetable.databinding.Module0077ItemAltitudeCalibrationBinding) object, fieldId);
            case 4 :
                return onChangeViewModelType((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to BR._all, a whole-object change, and returns false for a specific
     * property id. Bits 0 to 3 are tested by neither branch of executeBindings. Setting them makes
     * hasPendingBindings true and leads to a pass that runs executeBindingsOn for the includes.
     */
    private boolean onChangeLayoutAltitudeCalibrationAuto(com.solretro.module0077codetable.databinding.Module0077ItemAltitudeCalibrationBinding LayoutAltitudeCalibrationAuto, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTbAltitudeCalibration(com.normevik.modulebase.databinding.ToolbarBaseBinding TbAltitudeCalibration, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutAltitudeCalibrationManual(com.solretro.module0077codetable.databinding.Module0077ItemAltitudeCalibrationBinding LayoutAltitudeCalibrationManual, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutAltitudeCalibrationNormal(com.solretro.module0077codetable.databinding.Module0077ItemAltitudeCalibrationBinding LayoutAltitudeCalibrationNormal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 4 (0x10) lies inside 0x70, so a new type value reselects the items without rewriting the
     * static strings.
     */
    private boolean onChangeViewModelType(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelType, int fieldId) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solretro.module0077codetable.ui.altitudeCalibration.AltitudeCalibrationViewModel viewModel = mViewModel;
        java.lang.Integer viewModelTypeGetValue = null;
        int safeUnboxViewModelTypeGetValue = 0;
        boolean viewModelTypeInt1 = false;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelType = null;
        boolean viewModelTypeInt0 = false;
        boolean viewModelTypeInt2 = false;

        // 0x70 covers bit 4 (type changed), bit 5 (view model replaced) and bit 6 (full
        // invalidate).
        if ((dirtyFlags & 0x70L) != 0) {

            if (viewModel != null) {
                // read viewModel.type
                viewModelType = viewModel.getType();
            }
            // Re-registering slot 4 on every such pass moves the observer to the current LiveData,
            // or drops it when viewModelType is null.
            updateLiveDataRegistration(4, viewModelType);

            if (viewModelType != null) {
                // read viewModel.type.getValue()
                viewModelTypeGetValue = viewModelType.getValue();
            }
            // a missing value counts as 0
            safeUnboxViewModelTypeGetValue = ViewDataBinding.safeUnbox(viewModelTypeGetValue);

            // read 1 == viewModel.type.getValue()
            viewModelTypeInt1 = (safeUnboxViewModelTypeGetValue) == (1);
            // read 0 == viewModel.type.getValue()
            viewModelTypeInt0 = (safeUnboxViewModelTypeGetValue) == (0);
            // read 2 == viewModel.type.getValue()
            viewModelTypeInt2 = (safeUnboxViewModelTypeGetValue) == (2);
        }
        // These ids stay 0 unless bit 6 is set. They are written to views only inside the same
        // 0x40 test, so the zero defaults are never applied.
        int module0077ContentAutoAltitudeCalibration = 0;
        int module0077ContentNormalAltitudeCalibration = 0;
        int module0077ContentManualAltitudeCalibration = 0;
        int module0077TitleNormalAltitudeCalibration = 0;
        int module0077AltitudeCalibration = 0;
        int publicWhite = 0;
        int module0077AutoAltitudeCalibrationTitle = 0;
        int module0077TitleManualCalibration = 0;
        // Only a full invalidate reaches here, because these resource ids never change at run
        // time.
        if ((dirtyFlags & 0x40L) != 0) {

            // read @string/module_0077_content_auto_altitude_calibration
            module0077ContentAutoAltitudeCalibration = com.solretro.module0077codetable.R.string.module_0077_content_auto_altitude_calibration;
            // read @string/module_0077_content_normal_altitude_calibration
            module0077ContentNormalAltitudeCalibration = com.solretro.module0077codetable.R.string.module_0077_content_normal_altitude_calibration;
            // read @string/module_0077_content_manual_altitude_calibration
            module0077ContentManualAltitudeCalibration = com.solretro.module0077codetable.R.string.module_0077_content_manual_altitude_calibration;
            // read @string/module_0077_title_normal_altitude_calibration
            module0077TitleNormalAltitudeCalibration = com.solretro.module0077codetable.R.string.module_0077_title_normal_altitude_calibration;
            // read @string/module_0077_altitude_calibration
            module0077AltitudeCalibration = com.solretro.module0077codetable.R.string.module_0077_altitude_calibration;
            // read @color/public_white
            publicWhite = R.color.public_white;
            // read @string/module_0077_auto_altitude_calibration_title
            module0077AutoAltitudeCalibrationTitle = com.solretro.module0077codetable.R.string.module_0077_auto_altitude_calibration_title;
            // read @string/module_0077_title_manual_calibration
            module0077TitleManualCalibration = com.solretro.module0077codetable.R.string.module_0077_title_manual_calibration;
        }

        // At most one flag is true. For example, type 1 makes viewModelTypeInt1 true, so only the
        // manual item is selected and auto and normal are cleared. A value outside 0 to 2 clears
        // all three.
        if ((dirtyFlags & 0x70L) != 0) {

            this.layoutAltitudeCalibrationAuto.setItemSelected(viewModelTypeInt0);
            this.layoutAltitudeCalibrationManual.setItemSelected(viewModelTypeInt1);
            this.layoutAltitudeCalibrationNormal.setItemSelected(viewModelTypeInt2);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // Only the manual item gets setItemCanNav(true); auto and normal stay non-navigable.
            // The toolbar's white comes from the shared base module's colors.
            this.layoutAltitudeCalibrationAuto.setItemCanNav(false);
            this.layoutAltitudeCalibrationAuto.setItemContent(module0077ContentAutoAltitudeCalibration);
            this.layoutAltitudeCalibrationAuto.setItemTitle(module0077AutoAltitudeCalibrationTitle);
            this.layoutAltitudeCalibrationManual.setItemCanNav(true);
            this.layoutAltitudeCalibrationManual.setItemContent(module0077ContentManualAltitudeCalibration);
            this.layoutAltitudeCalibrationManual.setItemTitle(module0077TitleManualCalibration);
            this.layoutAltitudeCalibrationNormal.setItemTitle(module0077TitleNormalAltitudeCalibration);
            this.layoutAltitudeCalibrationNormal.setItemContent(module0077ContentNormalAltitudeCalibration);
            this.layoutAltitudeCalibrationNormal.setItemCanNav(false);
            this.tbAltitudeCalibration.setTbTitle(module0077AltitudeCalibration);
            BaseBindingAdaperKt.setBgColor(this.tbAltitudeCalibration.getRoot(), publicWhite);
        }
        // The includes run their own bindings after the setters above, so the new values reach
        // their views in this same pass.
        executeBindingsOn(tbAltitudeCalibration);
        executeBindingsOn(layoutAltitudeCalibrationAuto);
        executeBindingsOn(layoutAltitudeCalibrationManual);
        executeBindingsOn(layoutAltitudeCalibrationNormal);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutAltitudeCalibrationAuto
        flag 1 (0x2L): tbAltitudeCalibration
        flag 2 (0x4L): layoutAltitudeCalibrationManual
        flag 3 (0x8L): layoutAltitudeCalibrationNormal
        flag 4 (0x10L): viewModel.type
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
