/*
 * Implements the help-screen binding with fixed content. The auto item is shown selected and
 * non-navigable, the manual item unselected and navigable, and the toolbar gets the usage-help
 * title on a white background. There is no view-model input, so every value is written only when
 * bit 3 (0x8) is set by invalidateAll. Changes from the three includes set bits 0 to 2, which only
 * lead to a pass that runs the includes' own bindings. executeBindings takes and clears the mask
 * under the object lock before writing anything.
 */
package com.solretro.module0077codetable.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.solretro.module0077codetable.BR;
import com.normevik.modulebase.R;
import com.normevik.modulebase.base.BaseBindingAdaperKt;

public class Module0077FragmentAltitudeCalibrationHelpBindingImpl extends Module0077FragmentAltitudeCalibrationHelpBinding  {

    /**
     * Nine slots are used. The root in slot 0 holds the toolbar include in slot 2, and the inner
     * ConstraintLayout in slot 1 holds the two item includes in slots 3 and 4.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_base"},
            new int[] {2},
            new int[] {com.normevik.modulebase.R.layout.toolbar_base});
        sIncludes.setIncludes(1, 
            new String[] {"module_0077_item_altitude_calibration", "module_0077_item_altitude_calibration"},
            new int[] {3, 4},
            new int[] {com.solretro.module0077codetable.R.layout.module_0077_item_altitude_calibration, com.solretro.module0077codetable.R.layout.module_0077_item_altitude_calibration});
        // The four text views take slots 5 to 8. The confirm view in slot 8 is passed first among
        // them because the superclass lists it before the content views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.tv_help_content1, 5);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.tv_help_content2, 6);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.tv_help_content3, 7);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.tv_altitude_calibration_help_confirm, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public Module0077FragmentAltitudeCalibrationHelpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a nine-element array from the root using the tables above, and the
        // private constructor casts entries by those slot numbers.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private Module0077FragmentAltitudeCalibrationHelpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observable slots, one per include, matching the three cases in onFieldChange.
        super(bindingComponent, root, 3
            , (com.solretro.module0077codetable.databinding.Module0077ItemAltitudeCalibrationBinding) bindings[3]
            , (com.solretro.module0077codetable.databinding.Module0077ItemAltitudeCalibrationBinding) bindings[4]
            , (com.normevik.modulebase.databinding.ToolbarBaseBinding) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        setContainedBinding(this.layoutAltitudeCalibrationAuto);
        setContainedBinding(this.layoutAltitudeCalibrationManual);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Both ConstraintLayouts have the tag used to locate them during mapping cleared.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.tbTitle);
        setRootTag(root);
        // Leaves only 0x8 set, so the first pass writes all the fixed values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        tbTitle.invalidateAll();
        layoutAltitudeCalibrationAuto.invalidateAll();
        layoutAltitudeCalibrationManual.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (tbTitle.hasPendingBindings()) {
            return true;
        }
        if (layoutAltitudeCalibrationAuto.hasPendingBindings()) {
            return true;
        }
        if (layoutAltitudeCalibrationManual.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        tbTitle.setLifecycleOwner(lifecycleOwner);
        layoutAltitudeCalibrationAuto.setLifecycleOwner(lifecycleOwner);
        layoutAltitudeCalibrationManual.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTbTitle((com.normevik.modulebase.databinding.ToolbarBaseBinding) object, fieldId);
            case 1 :
                return onChangeLayoutAltitudeCalibrationAuto((com.solretro.module0077codetable.databinding.Module0077ItemAltitudeCalibrationBinding) object, fieldId);
            case 2 :
                return onChangeLayoutAltitudeCalibrationManual((com.solretro.module0077codetable.databinding.Module0077ItemAltitudeCalibrationBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler acts only on BR._all and sets a bit that executeBindings never tests. Its true
     * result lets the base class schedule a rebind, which runs the includes' own bindings.
     */
    private boolean onChangeTbTitle(com.normevik.modulebase.databinding.ToolbarBaseBinding TbTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutAltitudeCalibrationAuto(com.solretro.module0077codetable.databinding.Module0077ItemAltitudeCalibrationBinding LayoutAltitudeCalibrationAuto, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Zero defaults are never written, because the writes below test the same 0x8 bit as the
        // reads above.
        int module0077ContentAutoAltitudeCalibration = 0;
        int publicWhite = 0;
        int module0077UsageHelp = 0;
        int module0077AutoAltitudeCalibrationTitle = 0;
        int module0077TitleManualCalibration = 0;
        int module0077ContentManualAltitudeCalibration = 0;
        if ((dirtyFlags & 0x8L) != 0) {

            // read @string/module_0077_content_auto_altitude_calibration
            module0077ContentAutoAltitudeCalibration = com.solretro.module0077codetable.R.string.module_0077_content_auto_altitude_calibration;
            // read @color/public_white
            publicWhite = R.color.public_white;
            // read @string/module_0077_usage_help
            module0077UsageHelp = com.solretro.module0077codetable.R.string.module_0077_usage_help;
            // read @string/module_0077_auto_altitude_calibration_title
            module0077AutoAltitudeCalibrationTitle = com.solretro.module0077codetable.R.string.module_0077_auto_altitude_calibration_title;
            // read @string/module_0077_title_manual_calibration
            module0077TitleManualCalibration = com.solretro.module0077codetable.R.string.module_0077_title_manual_calibration;
            // read @string/module_0077_content_manual_altitude_calibration
            module0077ContentManualAltitudeCalibration = com.solretro.module0077codetable.R.string.module_0077_content_manual_altitude_calibration;
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.layoutAltitudeCalibrationAuto.setItemCanNav(false);
            this.layoutAltitudeCalibrationAuto.setItemContent(module0077ContentAutoAltitudeCalibration);
            // Selection is constant on this screen: auto is always true and manual always false,
            // unlike the calibration screen where it follows the view model's type.
            this.layoutAltitudeCalibrationAuto.setItemSelected(true);
            this.layoutAltitudeCalibrationAuto.setItemTitle(module0077AutoAltitudeCalibrationTitle);
            this.layoutAltitudeCalibrationManual.setItemCanNav(true);
            this.layoutAltitudeCalibrationManual.setItemContent(module0077ContentManualAltitudeCalibration);
            this.layoutAltitudeCalibrationManual.setItemSelected(false);
            this.layoutAltitudeCalibrationManual.setItemTitle(module0077TitleManualCalibration);
            this.tbTitle.setTbTitle(module0077UsageHelp);
            BaseBindingAdaperKt.setBgColor(this.tbTitle.getRoot(), publicWhite);
        }
        // The includes run their bindings after the setters above, so the fixed values appear in
        // this same pass.
        executeBindingsOn(tbTitle);
        executeBindingsOn(layoutAltitudeCalibrationAuto);
        executeBindingsOn(layoutAltitudeCalibrationManual);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tbTitle
        flag 1 (0x2L): layoutAltitudeCalibrationAuto
        flag 2 (0x4L): layoutAltitudeCalibrationManual
        flag 3 (0x8L): null
    flag mapping end*/
}
