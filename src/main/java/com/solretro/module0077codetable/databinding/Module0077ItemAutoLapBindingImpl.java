/*
 * Implements the auto-lap item binding with a dirty-bit mask: setAutoLapTitle sets 0x1,
 * setAutoLapValue 0x2, setAutoLapSelected 0x4 and invalidateAll 0x8. Each setter stores its value
 * and requests a rebind. executeBindings later takes and clears the mask, then updates only the
 * views whose inputs changed. The icon follows the selected flag, the title goes through
 * AutoLapBindingAdapterKt, and the value text goes through TextViewBindingAdapter.
 */
package com.solretro.module0077codetable.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solretro.module0077codetable.BR;
import com.solretro.module0077codetable.R;

public class Module0077ItemAutoLapBindingImpl extends Module0077ItemAutoLapBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the arrow is found by id, into slot 4. No expression targets it, so it never
        // appears in executeBindings and its tag is not cleared below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_item_auto_lap_arrow, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public Module0077ItemAutoLapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has five slots: 0 is the root ConstraintLayout, 1 the icon, 2 the title, 3 the
        // value and 4 the arrow.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private Module0077ItemAutoLapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.ivItemAutoLap.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvItemAutoLapTitle.setTag(null);
        this.tvItemAutoLapValue.setTag(null);
        setRootTag(root);
        // This schedules the first full bind, so all three bound views are set from the current
        // fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of every mask tested in executeBindings, so setting it forces each
                // update.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Casting null to int or boolean throws NullPointerException, while the String value may
        // be null. Unknown ids return false with nothing changed.
        if (BR.autoLapTitle == variableId) {
            setAutoLapTitle((int) variable);
        }
        else if (BR.autoLapValue == variableId) {
            setAutoLapValue((String) variable);
        }
        else if (BR.autoLapSelected == variableId) {
            setAutoLapSelected((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAutoLapTitle(int AutoLapTitle) {
        this.mAutoLapTitle = AutoLapTitle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.autoLapTitle);
        super.requestRebind();
    }
    @Override
    public void setAutoLapValue(String AutoLapValue) {
        // The value is stored before the bit is set, so the next bind reads this value.
        this.mAutoLapValue = AutoLapValue;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.autoLapValue);
        super.requestRebind();
    }
    @Override
    public void setAutoLapSelected(boolean AutoLapSelected) {
        this.mAutoLapSelected = AutoLapSelected;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.autoLapSelected);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this always reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is read and cleared under the lock. A setter that runs mid-bind sets its
            // bit again and earns another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int autoLapTitle = mAutoLapTitle;
        java.lang.String autoLapValue = mAutoLapValue;
        boolean autoLapSelected = mAutoLapSelected;

        // 0xc means the selected flag changed or a full refresh is due. For example,
        // setAutoLapSelected(true) alone gives a mask of 0x4, so only this icon update runs and
        // the title and value are left alone.
        if ((dirtyFlags & 0xcL) != 0) {
            com.solretro.module0077codetable.ui.autoLap.AutoLapBindingAdapterKt.setAutoLapItemSelected(this.ivItemAutoLap, autoLapSelected);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            com.solretro.module0077codetable.ui.autoLap.AutoLapBindingAdapterKt.setAutoLapItemTitle(this.tvItemAutoLapTitle, autoLapTitle);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // TextViewBindingAdapter.setText skips the write when the shown text already matches.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvItemAutoLapValue, autoLapValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
