/*
 * Implements the altitude-calibration item binding by tracking changed inputs in a dirty-bit mask
 * and applying only the affected view updates on the next rebind. Each setter stores its value,
 * sets its own bit (0x1 navigable, 0x2 selected, 0x4 content, 0x8 title) and requests a rebind.
 * invalidateAll sets 0x10, which every check in executeBindings includes, so it forces a full
 * refresh. executeBindings takes and clears the mask under the object lock. It then recolors the
 * card, arrow and texts on a selection change, passes the navigable flag on for the arrow, and
 * sets both texts from resource ids.
 */
package com.solretro.module0077codetable.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;

import com.solretro.module0077codetable.BR;
import com.normevik.modulebase.R;
import com.normevik.modulebase.base.BaseBindingAdaperKt;

public class Module0077ItemAltitudeCalibrationBindingImpl extends Module0077ItemAltitudeCalibrationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no views looked up by id, so mapBindings finds all
        // four views through their binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public Module0077ItemAltitudeCalibrationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has four slots: 0 is the root CardView, 1 the title, 2 the content and 3 the
        // arrow. The private constructor casts them in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private Module0077ItemAltitudeCalibrationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clearing each tag removes the marker mapBindings used to find the view, now that the
        // reference is held in a field.
        this.ivItemAltitudeCalibrationArrow.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvItemAltitudeCalibrationContent.setTag(null);
        this.tvItemAltitudeCalibrationTitle.setTag(null);
        setRootTag(root);
        // This schedules the first full bind, so the views show the current field values (false
        // and 0 at this point) until setters run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, replacing any earlier bits. 0x10 alone is enough
                // because every mask tested in executeBindings contains it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, means a bind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These are unboxing casts, so passing null for any of these ids throws
        // NullPointerException. An unknown id returns false with nothing changed.
        if (BR.itemCanNav == variableId) {
            setItemCanNav((boolean) variable);
        }
        else if (BR.itemSelected == variableId) {
            setItemSelected((boolean) variable);
        }
        else if (BR.itemContent == variableId) {
            setItemContent((int) variable);
        }
        else if (BR.itemTitle == variableId) {
            setItemTitle((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemCanNav(boolean ItemCanNav) {
        // The field is written before the bit is set, so a bind that sees the bit also sees the
        // new value. The other three setters keep the same order.
        this.mItemCanNav = ItemCanNav;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.itemCanNav);
        super.requestRebind();
    }
    @Override
    public void setItemSelected(boolean ItemSelected) {
        this.mItemSelected = ItemSelected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.itemSelected);
        super.requestRebind();
    }
    @Override
    public void setItemContent(int ItemContent) {
        this.mItemContent = ItemContent;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.itemContent);
        super.requestRebind();
    }
    @Override
    public void setItemTitle(int ItemTitle) {
        this.mItemTitle = ItemTitle;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.itemTitle);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so a field change never marks
        // this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing the mask together under the lock means a setter that runs
            // during this bind sets its bit on the fresh mask. That setter then gets its own pass
            // instead of being lost.
            mDirtyFlags = 0;
        }
        boolean itemCanNav = mItemCanNav;
        boolean itemSelected = mItemSelected;
        int itemContent = mItemContent;
        int itemTitle = mItemTitle;
        int arrowColor = 0;
        int titleColor = 0;
        int contentColor = 0;
        int cardColor = 0;

        // 0x12 means the selected flag changed or a full refresh is due. The colors are only
        // resolved here, and they are applied by the block below under the same test.
        if ((dirtyFlags & 0x12L) != 0) {
                dirtyFlags |= itemSelected ? 0x1540L : 0xaa0L;

                // selected items are drawn white on blue, others black on white
                arrowColor = getColorFromResource(ivItemAltitudeCalibrationArrow, itemSelected ? R.color.public_white : R.color.public_black);
                titleColor = getColorFromResource(tvItemAltitudeCalibrationTitle, itemSelected ? R.color.public_white : R.color.public_black);
                contentColor = getColorFromResource(tvItemAltitudeCalibrationContent, itemSelected ? R.color.public_white : R.color.public_black);
                cardColor = getColorFromResource(mboundView0, itemSelected ? R.color.blue : R.color.public_white);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // setImageTintList exists only from API 21. On older builds the arrow keeps its own
            // colors while the card and texts still change.
            if (getBuildSdkInt() >= 21) {
                this.ivItemAltitudeCalibrationArrow.setImageTintList(Converters.convertColorToColorStateList(arrowColor));
            }
            this.mboundView0.setCardBackgroundColor(cardColor);
            this.tvItemAltitudeCalibrationContent.setTextColor(contentColor);
            this.tvItemAltitudeCalibrationTitle.setTextColor(titleColor);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // This runs when itemCanNav changed (0x1) or on a full refresh, handing the flag to
            // BaseBindingAdaperKt.setViewVisible.
            BaseBindingAdaperKt.setViewVisible(this.ivItemAltitudeCalibrationArrow, itemCanNav);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // setText(int) resolves a string resource, so itemContent must be a valid id whenever
            // this runs. That includes the first full bind, where the default 0 would be looked
            // up.
            this.tvItemAltitudeCalibrationContent.setText(itemContent);
        }
        // Worked case: after only setItemTitle the mask is 0x8. 0x18 matches here while 0x12, 0x11
        // and 0x14 do not, so only the title text changes.
        if ((dirtyFlags & 0x18L) != 0) {
            this.tvItemAltitudeCalibrationTitle.setText(itemTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
