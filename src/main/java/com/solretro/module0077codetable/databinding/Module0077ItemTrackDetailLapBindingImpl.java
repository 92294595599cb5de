/*
 * Implements the lap-row binding by recording which inputs changed in a bit mask and applying only
 * the affected view updates later. Each setter stores its value, sets a bit under the object lock
 * and calls requestRebind, which schedules executeBindings. That method snapshots and clears the
 * mask. It then copies the item's speed, time, distance and number into the text views when the
 * item bit or the full-rebind bit is set, and recolors all four texts when the itemExt bit or the
 * full-rebind bit is set. The text colors come from the base module's resources, since R here is
 * imported from that module.
 */
package com.solretro.module0077codetable.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solretro.module0077codetable.BR;
import com.normevik.modulebase.R;

public class Module0077ItemTrackDetailLapBindingImpl extends Module0077ItemTrackDetailLapBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public Module0077ItemTrackDetailLapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are five slots: the ConstraintLayout root at index 0 and the four tagged text
        // views at 1 to 4. sIncludes and sViewsWithIds are null because the layout has no included
        // layouts and no extra id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private Module0077ItemTrackDetailLapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed up in the parent constructor's parameter order: 3 is distance, 4 is
        // speed, 2 is time and 1 is title. The 0 means no local observable fields.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tags removes the markers mapBindings used to find each view. setRootTag
        // then stores this binding on the root so that bind can retrieve it later.
        this.mboundView0.setTag(null);
        this.tvTrackDetailLapDistance.setTag(null);
        this.tvTrackDetailLapSpeed.setTag(null);
        this.tvTrackDetailLapTime.setTag(null);
        this.tvTrackDetailLapTitle.setTag(null);
        setRootTag(root);
        // This runs after the field initializer, so mDirtyFlags ends the constructor as 0x8 and
        // the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment rather than an OR: 0x8 alone satisfies both the 0x9 text
                // check and the 0xc color check, so it forces every update.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // No child bindings are included, so pending work is judged from this object's mask
            // alone.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.solretro.module0077codetable.ui.trackDetail.lap.TrackDetailLapData) variable);
        }
        else if (BR.position == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (BR.itemExt == variableId) {
            // Casting Object to boolean unboxes a Boolean, so variable must be a non-null Boolean
            // for this id.
            setItemExt((boolean) variable);
        }
        else {
            // Returning false tells the caller that this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.solretro.module0077codetable.ui.trackDetail.lap.TrackDetailLapData Item) {
        this.mItem = Item;
        synchronized(this) {
            // The lock guards the mask against executeBindings, which reads and clears it under
            // the same monitor.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    public void setPosition(@Nullable java.lang.Integer Position) {
        // Stores the value without setting a dirty bit or requesting a rebind, and executeBindings
        // never tests bit 0x2, so position has no effect on what this row shows.
        this.mPosition = Position;
    }
    public void setItemExt(boolean ItemExt) {
        this.mItemExt = ItemExt;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.itemExt);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable fields are registered (the local field count is 0).
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The mask is copied and cleared under the lock, so a setter that runs during this
            // pass sets a fresh bit that survives for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String itemSpeed = null;
        com.solretro.module0077codetable.ui.trackDetail.lap.TrackDetailLapData item = mItem;
        boolean itemExt = mItemExt;
        java.lang.String itemTime = null;
        java.lang.String itemDistance = null;
        java.lang.String itemNumber = null;
        int itemExtTvTrackDetailLapSpeedAndroidColorGrayTextColorTvTrackDetailLapSpeedAndroidColorBlackTextColor = 0;
        int itemExtTvTrackDetailLapTimeAndroidColorBlackTextColorTvTrackDetailLapTimeAndroidColorGrayTextColor = 0;
        int itemExtTvTrackDetailLapTitleAndroidColorGrayTextColorTvTrackDetailLapTitleAndroidColorBlackTextColor = 0;
        int itemExtTvTrackDetailLapDistanceAndroidColorGrayTextColorTvTrackDetailLapDistanceAndroidColorBlackTextColor = 0;

        if ((dirtyFlags & 0x9L) != 0) {



                // With a null item the four strings stay null and are passed to the text views as
                // null.
                if (item != null) {
                    // read item.speed
                    itemSpeed = item.getSpeed();
                    // read item.time
                    itemTime = item.getTime();
                    // read item.distance
                    itemDistance = item.getDistance();
                    // read item.number
                    itemNumber = item.getNumber();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {


            if((dirtyFlags & 0xcL) != 0) {
                // These bits only record which color branch was taken; the ternaries below pick
                // the colors again. For example, itemExt true adds 0x20|0x80|0x200|0x800 = 0xAA0,
                // while false adds 0x550.
                if(itemExt) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
            }
            // black text when itemExt is set, gray text otherwise
            itemExtTvTrackDetailLapSpeedAndroidColorGrayTextColorTvTrackDetailLapSpeedAndroidColorBlackTextColor = ((itemExt) ? (getColorFromResource(tvTrackDetailLapSpeed, R.color.blackTextColor)) : (getColorFromResource(tvTrackDetailLapSpeed, R.color.grayTextColor)));
            itemExtTvTrackDetailLapTimeAndroidColorBlackTextColorTvTrackDetailLapTimeAndroidColorGrayTextColor = ((itemExt) ? (getColorFromResource(tvTrackDetailLapTime, R.color.blackTextColor)) : (getColorFromResource(tvTrackDetailLapTime, R.color.grayTextColor)));
            itemExtTvTrackDetailLapTitleAndroidColorGrayTextColorTvTrackDetailLapTitleAndroidColorBlackTextColor = ((itemExt) ? (getColorFromResource(tvTrackDetailLapTitle, R.color.blackTextColor)) : (getColorFromResource(tvTrackDetailLapTitle, R.color.grayTextColor)));
            itemExtTvTrackDetailLapDistanceAndroidColorGrayTextColorTvTrackDetailLapDistanceAndroidColorBlackTextColor = ((itemExt) ? (getColorFromResource(tvTrackDetailLapDistance, R.color.blackTextColor)) : (getColorFromResource(tvTrackDetailLapDistance, R.color.grayTextColor)));
        }
        // Text is applied only when the item bit or the full-rebind bit is set, so calling
        // setItemExt alone leaves the texts untouched.
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTrackDetailLapDistance, itemDistance);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTrackDetailLapSpeed, itemSpeed);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTrackDetailLapTime, itemTime);
            // The title view shows the item's number, not a separate title field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTrackDetailLapTitle, itemNumber);
        }
        // For example, setItemExt(false) sets mask 0x4, so 0x4 & 0xc is nonzero: all four views
        // get grayTextColor and the 0x9 text block is skipped.
        if ((dirtyFlags & 0xcL) != 0) {

            this.tvTrackDetailLapDistance.setTextColor(itemExtTvTrackDetailLapDistanceAndroidColorGrayTextColorTvTrackDetailLapDistanceAndroidColorBlackTextColor);
            this.tvTrackDetailLapSpeed.setTextColor(itemExtTvTrackDetailLapSpeedAndroidColorGrayTextColorTvTrackDetailLapSpeedAndroidColorBlackTextColor);
            this.tvTrackDetailLapTime.setTextColor(itemExtTvTrackDetailLapTimeAndroidColorBlackTextColorTvTrackDetailLapTimeAndroidColorGrayTextColor);
            this.tvTrackDetailLapTitle.setTextColor(itemExtTvTrackDetailLapTitleAndroidColorGrayTextColorTvTrackDetailLapTitleAndroidColorBlackTextColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: item
        0x2L: position
        0x4L: itemExt
        0x8L: full rebind
        0x10L - 0x800L: text color chosen by itemExt
    */
}
