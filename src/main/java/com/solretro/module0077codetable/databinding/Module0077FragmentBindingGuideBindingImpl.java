/*
 * Builds the guide screen's binding by finding the root and its 21 id-bearing views in one pass
 * and handing them to the base class fields. The layout has no variables and no observed fields,
 * so the dirty flag only records the initial invalidation. executeBindings has nothing to write to
 * any view.
 */
package com.solretro.module0077codetable.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solretro.module0077codetable.R;

import pl.droidsonroids.gif.GifImageView;

public class Module0077FragmentBindingGuideBindingImpl extends Module0077FragmentBindingGuideBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so every captured view belongs directly to this binding.
        sIncludes = null;
        // Slots 1 to 21 follow the ids in layout order; slot 0 is the root, which mapBindings
        // fills without an id entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_binding_guide_1, 1);
        sViewsWithIds.put(R.id.tv_binding_guide_1_tips, 2);
        sViewsWithIds.put(R.id.iv_binding_guide_1_gif, 3);
        sViewsWithIds.put(R.id.cl_binding_guide_2, 4);
        sViewsWithIds.put(R.id.tv_binding_guide_2_tips, 5);
        sViewsWithIds.put(R.id.iv_binding_guide_2_gif, 6);
        sViewsWithIds.put(R.id.cl_binding_guide_3, 7);
        sViewsWithIds.put(R.id.tv_binding_guide_3_tips, 8);
        sViewsWithIds.put(R.id.iv_binding_guide_3_gif, 9);
        sViewsWithIds.put(R.id.cl_binding_guide_4, 10);
        sViewsWithIds.put(R.id.tv_binding_guide_4_tips, 11);
        sViewsWithIds.put(R.id.iv_binding_guide_4_gif, 12);
        sViewsWithIds.put(R.id.tv_binding_guide_4_content_title, 13);
        sViewsWithIds.put(R.id.tv_binding_guide_4_content, 14);
        sViewsWithIds.put(R.id.iv_close_binding_guide, 15);
        sViewsWithIds.put(R.id.ll_binding_guide_indicator, 16);
        sViewsWithIds.put(R.id.dot_binding_guide_1, 17);
        sViewsWithIds.put(R.id.dot_binding_guide_2, 18);
        sViewsWithIds.put(R.id.dot_binding_guide_3, 19);
        sViewsWithIds.put(R.id.dot_binding_guide_4, 20);
        sViewsWithIds.put(R.id.tv_binding_guide_operator, 21);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * All bits start set so that pending work shows before invalidateAll runs; afterwards only bit
     * 0x1 is ever set.
     */
    private long mDirtyFlags = -1L;

    public Module0077FragmentBindingGuideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 slots: the root plus the 21 ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private Module0077FragmentBindingGuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields. The casts pair slots with constructor parameters by id, not by
        // order: tvBindingGuide4Content takes slot 14 and tvBindingGuide4ContentTitle takes slot
        // 13, matching the map above.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[20]
            , (pl.droidsonroids.gif.GifImageView) bindings[3]
            , (pl.droidsonroids.gif.GifImageView) bindings[6]
            , (pl.droidsonroids.gif.GifImageView) bindings[9]
            , (pl.droidsonroids.gif.GifImageView) bindings[12]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[21]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that marked the root for mapping, so it is not left on the view before
        // setRootTag replaces it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the only flag that exists; the next executeBindings just clears it.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is registered here, so there is nothing to map; returning false means no rebind
        // is ever scheduled from a field change.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is all a pass does, and after it hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
