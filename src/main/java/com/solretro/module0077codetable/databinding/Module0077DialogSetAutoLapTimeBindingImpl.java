/*
 * Binds a dialog layout that holds a title text, three wheel pickers, and confirm and cancel
 * texts, and exposes them as fields of the parent binding type. The static id table tells
 * mapBindings which array slot each view goes into. The private constructor then casts those slots
 * into the superclass fields. No variables or observables are declared, so the dirty flag only
 * tracks whether a rebind pass is pending, and executeBindings just clears it.
 */
package com.solretro.module0077codetable.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solretro.module0077codetable.R;

public class Module0077DialogSetAutoLapTimeBindingImpl extends Module0077DialogSetAutoLapTimeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    private final com.noober.background.view.BLConstraintLayout mboundView0;

    static {
        sIncludes = null;
        // Slot numbers index the array built by mapBindings. Slot 0 is kept for the root layout,
        // so the six ids take slots 1 to 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_set_auto_lap_time, 1);
        sViewsWithIds.put(R.id.wv_set_auto_lap_time_hour, 2);
        sViewsWithIds.put(R.id.wv_set_auto_lap_time_minute, 3);
        sViewsWithIds.put(R.id.wv_set_auto_lap_time_second, 4);
        sViewsWithIds.put(R.id.tv_set_auto_lap_time_confirm, 5);
        sViewsWithIds.put(R.id.tv_set_auto_lap_time_cancel, 6);
    }

    public Module0077DialogSetAutoLapTimeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array size: the root plus the six id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private Module0077DialogSetAutoLapTimeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero means no observable fields are tracked. The casts follow the superclass
        // parameter order, not slot order, so slot 6 (cancel) is passed before slot 5 (confirm).
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[6]
                , (com.noober.background.view.BLTextView) bindings[5]
                , (com.normevik.modulebase.widget.wheel.WheelView) bindings[2]
                , (com.normevik.modulebase.widget.wheel.WheelView) bindings[3]
                , (com.normevik.modulebase.widget.wheel.WheelView) bindings[4]
        );
        this.mboundView0 = (com.noober.background.view.BLConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag; setting it makes hasPendingBindings report true until
            // executeBindings runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing is stored, and every variable id is reported as accepted.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so a pass only resets the pending state.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Set to all ones when the object is built, before the constructor body's invalidateAll
     * replaces it with 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
