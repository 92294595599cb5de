/*
 * Concrete binding for the Agnss help layout; it wires in the included toolbar as a child binding
 * and gives it a title. The constructor maps eight slots (root, toolbar, six texts), registers the
 * toolbar so its changes reach onFieldChange, and then marks everything dirty. Two dirty bits are
 * used: 0x1 records a change reported by the toolbar, and 0x2 means a full rebind. executeBindings
 * reads and clears the bits under the lock, sets the toolbar title only on a full rebind, and
 * always lets the toolbar run its own pending bindings.
 */
package com.solretro.module0077codetable.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.solretro.module0077codetable.BR;
import com.solretro.module0077codetable.R;
import com.normevik.modulebase.databinding.ToolbarBaseBinding;

public class Module0077FragmentAgnssHelpBindingImpl extends Module0077FragmentAgnssHelpBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // There are eight slots in total. The toolbar include sits under the root (slot 0), and
        // its binding goes into slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0
                , new String[]{"toolbar_base"}
                , new int[]{1}
                , new int[]{com.normevik.modulebase.R.layout.toolbar_base});
        sViewsWithIds = new android.util.SparseIntArray();
        // The six text views take slots 2 to 7, after the root and the include.
        sViewsWithIds.put(R.id.tv_agnss_title1, 2);
        sViewsWithIds.put(R.id.tv_agnss_content1, 3);
        sViewsWithIds.put(R.id.tv_agnss_title2, 4);
        sViewsWithIds.put(R.id.tv_agnss_content2, 5);
        sViewsWithIds.put(R.id.tv_agnss_title3, 6);
        sViewsWithIds.put(R.id.tv_agnss_content3, 7);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Starts with every bit set, until the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public Module0077FragmentAgnssHelpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private Module0077FragmentAgnssHelpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observed field: the toolbar binding, tracked as local field 0.
        super(bindingComponent, root, 1
                , (ToolbarBaseBinding) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[5]
                , (TextView) bindings[7]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[6]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the child, so its change notifications arrive here as field 0.
        setContainedBinding(this.tbAgnss);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the full-rebind bit is set here; the child is invalidated separately on the
            // next line.
            mDirtyFlags = 0x2L;
        }
        tbAgnss.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending toolbar rebind counts as pending here too, even when this binding's own flags
        // are clear.
        if (tbAgnss.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the toolbar binding observes with the same lifecycle owner.
        tbAgnss.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTbAgnss((com.normevik.modulebase.databinding.ToolbarBaseBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTbAgnss(com.normevik.modulebase.databinding.ToolbarBaseBinding TbAgnss, int fieldId) {
        // Only a whole-binding change sets bit 0x1; changes to a specific property return false
        // and set nothing.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and then zeroing under the lock means changes that arrive during the pass
            // set fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int tbAgnssTbTitleCommonStringAgnssLocateTitle = 0;

        // Example: right after construction the flags are 0x2, so the title resource is set. A
        // later toolbar change alone gives 0x1, so the title is skipped and only the toolbar's own
        // bindings run.
        if ((dirtyFlags & 0x2L) != 0) {
            tbAgnssTbTitleCommonStringAgnssLocateTitle = R.string.module_0077_agnss_locate_title;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            tbAgnss.setTbTitle(tbAgnssTbTitleCommonStringAgnssLocateTitle);
        }
        // Runs on every pass whatever the flags are, so the toolbar's pending bindings are carried
        // out together with this one.
        executeBindingsOn(tbAgnss);
    }
}
