/*
 * Concrete binding for the sensor help layout. It finds all nineteen views in one pass at
 * construction and keeps two dirty bits, one for the toolbar include and one for constant setup.
 * The only expressions set the toolbar's white background and its usage help title. They run when
 * a full invalidation is pending, after which the toolbar's own bindings are flushed. Changes from
 * the toolbar are routed through a single observable slot.
 */
package com.solretro.module0077codetable.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solretro.module0077codetable.BR;
import com.normevik.modulebase.R;
import com.normevik.modulebase.base.BaseBindingAdaperKt;

public class Module0077FragmentSensorHelpBindingImpl extends Module0077FragmentSensorHelpBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nineteen view slots. The root in slot 0 includes toolbar_base, whose binding goes to
        // slot 1. R here is the modulebase R, while this module's ids are written fully qualified.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_base"},
            new int[] {1},
            new int[] {R.layout.toolbar_base});
        // Slots 2 to 18 are views found only by id. None of them carries an expression.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.nsv_sensor_help, 2);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.tv_heart_rate_one, 3);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.tv_heart_rate_two, 4);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.tv_heart_rate_three, 5);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.iv_sensor_help, 6);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.view_divider_sensor1, 7);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.tv_cadence_one, 8);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.tv_cadence_five, 9);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.iv_cadence_four, 10);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.tv_cadence_six, 11);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.tv_cadence_two, 12);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.iv_cadence_one, 13);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.tv_cadence_three, 14);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.iv_cadence_two, 15);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.tv_cadence_four, 16);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.iv_cadence_three, 17);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.tv_sensor_help_confirm, 18);
    }
    /**
     * The root carries expressions but no id, so it is reached only through slot 0.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public Module0077FragmentSensorHelpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the nineteen-slot array in one walk of the view tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private Module0077FragmentSensorHelpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, slot 0 for the toolbar. The array indexes follow the id table, for
        // example ivCadenceFour from slot 10 and tvSensorHelpConfirm from slot 18.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (com.normevik.modulebase.databinding.ToolbarBaseBinding) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[18]
            , (android.view.View) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Routes toolbar change notices into slot 0, then tags the root so a later bind returns
        // this object.
        setContainedBinding(this.tbTitle);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the constant-setup bit. Setting it alone is enough for the next pass
                // to reapply the toolbar title and background.
                mDirtyFlags = 0x2L;
        }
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
        // Pending work in the included toolbar also counts as pending here.
        if (tbTitle.hasPendingBindings()) {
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included toolbar the same owner so its observations follow this lifecycle.
        tbTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTbTitle((com.normevik.modulebase.databinding.ToolbarBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTbTitle(com.normevik.modulebase.databinding.ToolbarBaseBinding TbTitle, int fieldId) {
        // Only whole-object changes (BR._all) mark the toolbar bit, and other ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
            // The bits are copied and cleared under the lock, so a concurrent change is kept for
            // the next pass.
            mDirtyFlags = 0;
        }
        // The toolbar bit 0x1 alone does not reach this branch, so a toolbar change never
        // reapplies the title.
        if ((dirtyFlags & 0x2L) != 0) {
            BaseBindingAdaperKt.setBgColor(tbTitle.getRoot(), R.color.public_white);
            this.tbTitle.setTbTitle(com.solretro.module0077codetable.R.string.module_0077_usage_help);
        }
        // Flushes the toolbar's pending bindings in the same pass.
        executeBindingsOn(tbTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tbTitle
        flag 1 (0x2L): null
    flag mapping end*/
}
