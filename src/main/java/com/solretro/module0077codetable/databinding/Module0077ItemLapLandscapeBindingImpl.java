/*
 * Keeps a landscape lap row in step with a TrackDetailLapData and an itemExt switch. Each setter
 * records which input changed as a bit in mDirtyFlags and requests a rebind. executeBindings later
 * takes and clears the bits under the object lock and runs two independent blocks: one copies the
 * item's nine strings into the text views, and the other picks every text colour and the root
 * background from itemExt. Position is stored only and never causes a refresh. The colours come
 * from the modulebase R class, not from this module's own.
 */
package com.solretro.module0077codetable.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solretro.module0077codetable.BR;
import com.normevik.modulebase.R;

public class Module0077ItemLapLandscapeBindingImpl extends Module0077ItemLapLandscapeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both tables are null: the layout has no included layouts and no views that are mapped
        // only by id.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public Module0077ItemLapLandscapeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 10-slot array: slot 0 is the root, then 1 title, 2 time, 3 distance,
        // 4 speed, 5 heart rate, 6 climb, 7 altitude, 8 calories and 9 cadence.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private Module0077ItemLapLandscapeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the parent constructor's alphabetical parameter order, so
        // altitude comes from slot 7 and title from slot 1. Every slot is a TextView, so a
        // mismatch would compile and bind the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // mapBindings has already used the tags to place each view in the array, so they are
        // cleared before setRootTag ties the root to this binding.
        this.mboundView0.setTag(null);
        this.tvLapLandscapeAltitude.setTag(null);
        this.tvLapLandscapeCadence.setTag(null);
        this.tvLapLandscapeCalories.setTag(null);
        this.tvLapLandscapeClimb.setTag(null);
        this.tvLapLandscapeDistance.setTag(null);
        this.tvLapLandscapeHeartRate.setTag(null);
        this.tvLapLandscapeSpeed.setTag(null);
        this.tvLapLandscapeTime.setTag(null);
        this.tvLapLandscapeTitle.setTag(null);
        setRootTag(root);
        // Sets only the full-refresh bit 0x8, which both executeBindings masks include, so the
        // first pass fills the texts, the colours and the background.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops any pending bits, because 0x8 alone already forces every
                // block to run.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter's bit until executeBindings takes and clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for ids this layout does not declare. A value of the wrong type fails at
        // its cast, and a null value for itemExt throws when it is unboxed to boolean.
        if (BR.item == variableId) {
            setItem((com.solretro.module0077codetable.ui.trackDetail.lap.TrackDetailLapData) variable);
        }
        else if (BR.position == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (BR.itemExt == variableId) {
            setItemExt((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.solretro.module0077codetable.ui.trackDetail.lap.TrackDetailLapData Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 feeds only the text block, so a new item never recomputes the colours or the
            // background.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable Integer Position) {
        // No bit and no requestRebind: a change to position alone never touches the views.
        this.mPosition = Position;
    }
    @Override
    public void setItemExt(boolean ItemExt) {
        this.mItemExt = ItemExt;
        synchronized(this) {
            // Bit 0x4 feeds only the colour and background block, so toggling itemExt leaves the
            // texts as they were.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.itemExt);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear happen together under the lock. A setter that runs after this point
        // sets its bit again and calls requestRebind, so its change gets its own pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemCadence = null;
        java.lang.String itemNumber = null;
        java.lang.String itemHeartRate = null;
        java.lang.String itemSpeed = null;
        // Both inputs are copied to locals once, so each block works from a single value even if a
        // setter runs during the pass.
        com.solretro.module0077codetable.ui.trackDetail.lap.TrackDetailLapData item = mItem;
        boolean itemExt = mItemExt;
        java.lang.String itemTime = null;
        java.lang.String itemCalories = null;
        java.lang.String itemAltitude = null;
        java.lang.String itemDistance = null;
        int ItemExtTvLapLandscapeSpeedAndroidColorBlackTextColorItemExtTvLapLandscapeSpeedAndroidColorGrayTextColor = 0;
        int ItemExtTvLapLandscapeDistanceAndroidColorBlackTextColorItemExtTvLapLandscapeDistanceAndroidColorGrayTextColor = 0;
        int ItemExtTvLapLandscapeCaloriesAndroidColorBlackTextColorItemExtTvLapLandscapeCaloriesAndroidColorGrayTextColor = 0;
        int ItemExtTvLapLandscapeTimeAndroidColorBlackTextColorItemExtTvLapLandscapeTimeAndroidColorGrayTextColor = 0;
        boolean itemNotExt = false;
        java.lang.String itemClimb = null;
        int ItemExtTvLapLandscapeAltitudeAndroidColorBlackTextColorItemExtTvLapLandscapeAltitudeAndroidColorGrayTextColor1 = 0;
        int ItemExtTvLapLandscapeCadenceAndroidColorBlackTextColorItemExtTvLapLandscapeCadenceAndroidColorGrayTextColor = 0;
        int ItemExtTvLapLandscapeClimbAndroidColorBlackTextColorItemExtTvLapLandscapeClimbAndroidColorGrayTextColor = 0;
        int ItemExtTvLapLandscapeTitleAndroidColorBlackTextColorItemExtTvLapLandscapeTitleAndroidColorGrayTextColor = 0;
        int ItemExtTvLapLandscapeHeartRateAndroidColorBlackTextColorItemExtTvLapLandscapeHeartRateAndroidColorGrayTextColor = 0;

        // Mask 0x9 covers item (0x1) and full refresh (0x8). For example, setItem alone gives 0x1
        // & 0x9 = 1 and the strings are read, while setItemExt alone gives 0x4 & 0x9 = 0 and they
        // are not.
        if ((dirtyFlags & 0x9L) != 0) {



                // A null item leaves all nine strings null, so every text view is then given null
                // text.
                if (item != null) {
                    // read item.cadence
                    itemCadence = item.getCadence();
                    // read item.number
                    itemNumber = item.getNumber();
                    // read item.heartRate
                    itemHeartRate = item.getHeartRate();
                    // read item.speed
                    itemSpeed = item.getSpeed();
                    // read item.time
                    itemTime = item.getTime();
                    // read item.calories
                    itemCalories = item.getCalories();
                    // read item.altitude
                    itemAltitude = item.getAltitude();
                    // read item.distance
                    itemDistance = item.getDistance();
                    // read item.climb
                    itemClimb = item.getClimb();
                }
        }
        // Mask 0xc covers itemExt (0x4) and full refresh (0x8). For example, setItemExt(true)
        // gives 0x4 & 0xc = 4, so every colour is resolved, while setItem alone gives 0x1 & 0xc =
        // 0 and the colours are left alone.
        if ((dirtyFlags & 0xcL) != 0) {



                if ((dirtyFlags & 0xcL) != 0) {
                    if(itemExt) {
                            dirtyFlags |= 0x2aaaa0L;
                    }
                    else {
                            dirtyFlags |= 0x155550L;
                    }
                }


                // read itemExt ? @color/blackTextColor : @color/grayTextColor
                ItemExtTvLapLandscapeTitleAndroidColorBlackTextColorItemExtTvLapLandscapeTitleAndroidColorGrayTextColor = ((itemExt) ? (getColorFromResource(tvLapLandscapeTitle, R.color.blackTextColor)) : (getColorFromResource(tvLapLandscapeTitle, R.color.grayTextColor)));
                // read itemExt ? @color/blackTextColor : @color/grayTextColor
                ItemExtTvLapLandscapeTimeAndroidColorBlackTextColorItemExtTvLapLandscapeTimeAndroidColorGrayTextColor = ((itemExt) ? (getColorFromResource(tvLapLandscapeTime, R.color.blackTextColor)) : (getColorFromResource(tvLapLandscapeTime, R.color.grayTextColor)));
                // read itemExt ? @color/blackTextColor : @color/grayTextColor
                ItemExtTvLapLandscapeDistanceAndroidColorBlackTextColorItemExtTvLapLandscapeDistanceAndroidColorGrayTextColor = ((itemExt) ? (getColorFromResource(tvLapLandscapeDistance, R.color.blackTextColor)) : (getColorFromResource(tvLapLandscapeDistance, R.color.grayTextColor)));
                // read itemExt ? @color/blackTextColor : @color/grayTextColor
                ItemExtTvLapLandscapeCadenceAndroidColorBlackTextColorItemExtTvLapLandscapeCadenceAndroidColorGrayTextColor = ((itemExt) ? (getColorFromResource(tvLapLandscapeCadence, R.color.blackTextColor)) : (getColorFromResource(tvLapLandscapeCadence, R.color.grayTextColor)));
                // read itemExt ? @color/blackTextColor : @color/grayTextColor
                ItemExtTvLapLandscapeHeartRateAndroidColorBlackTextColorItemExtTvLapLandscapeHeartRateAndroidColorGrayTextColor = ((itemExt) ? (getColorFromResource(tvLapLandscapeHeartRate, R.color.blackTextColor)) : (getColorFromResource(tvLapLandscapeHeartRate, R.color.grayTextColor)));
                // read itemExt ? @color/blackTextColor : @color/grayTextColor
                ItemExtTvLapLandscapeSpeedAndroidColorBlackTextColorItemExtTvLapLandscapeSpeedAndroidColorGrayTextColor = ((itemExt) ? (getColorFromResource(tvLapLandscapeSpeed, R.color.blackTextColor)) : (getColorFromResource(tvLapLandscapeSpeed, R.color.grayTextColor)));
                // read itemExt ? @color/blackTextColor : @color/grayTextColor
                ItemExtTvLapLandscapeClimbAndroidColorBlackTextColorItemExtTvLapLandscapeClimbAndroidColorGrayTextColor = ((itemExt) ? (getColorFromResource(tvLapLandscapeClimb, R.color.blackTextColor)) : (getColorFromResource(tvLapLandscapeClimb, R.color.grayTextColor)));
                // read itemExt ? @color/blackTextColor : @color/grayTextColor
                ItemExtTvLapLandscapeCaloriesAndroidColorBlackTextColorItemExtTvLapLandscapeCaloriesAndroidColorGrayTextColor = ((itemExt) ? (getColorFromResource(tvLapLandscapeCalories, R.color.blackTextColor)) : (getColorFromResource(tvLapLandscapeCalories, R.color.grayTextColor)));
                // read !itemExt
                itemNotExt = !itemExt;
                // read itemExt ? @color/blackTextColor : @color/grayTextColor
                ItemExtTvLapLandscapeAltitudeAndroidColorBlackTextColorItemExtTvLapLandscapeAltitudeAndroidColorGrayTextColor1 = ((itemExt) ? (getColorFromResource(tvLapLandscapeAltitude, R.color.blackTextColor)) : (getColorFromResource(tvLapLandscapeAltitude, R.color.grayTextColor)));
        }
        // When itemExt is true every text view gets blackTextColor, and when it is false every
        // text view gets grayTextColor. Each colour is resolved through getColorFromResource with
        // the same view it is applied to.
        if ((dirtyFlags & 0xcL) != 0) {

            // The background adapter receives !itemExt, so its flag is true exactly when itemExt
            // is false.
            com.solretro.module0077codetable.ui.trackDetail.lap.landscape.LapLandscapeBindingAdapterKt.setLapLandscapeTitleBackground(this.mboundView0, itemNotExt);
            this.tvLapLandscapeAltitude.setTextColor(ItemExtTvLapLandscapeAltitudeAndroidColorBlackTextColorItemExtTvLapLandscapeAltitudeAndroidColorGrayTextColor1);
            this.tvLapLandscapeCadence.setTextColor(ItemExtTvLapLandscapeCadenceAndroidColorBlackTextColorItemExtTvLapLandscapeCadenceAndroidColorGrayTextColor);
            this.tvLapLandscapeCalories.setTextColor(ItemExtTvLapLandscapeCaloriesAndroidColorBlackTextColorItemExtTvLapLandscapeCaloriesAndroidColorGrayTextColor);
            this.tvLapLandscapeClimb.setTextColor(ItemExtTvLapLandscapeClimbAndroidColorBlackTextColorItemExtTvLapLandscapeClimbAndroidColorGrayTextColor);
            this.tvLapLandscapeDistance.setTextColor(ItemExtTvLapLandscapeDistanceAndroidColorBlackTextColorItemExtTvLapLandscapeDistanceAndroidColorGrayTextColor);
            this.tvLapLandscapeHeartRate.setTextColor(ItemExtTvLapLandscapeHeartRateAndroidColorBlackTextColorItemExtTvLapLandscapeHeartRateAndroidColorGrayTextColor);
            this.tvLapLandscapeSpeed.setTextColor(ItemExtTvLapLandscapeSpeedAndroidColorBlackTextColorItemExtTvLapLandscapeSpeedAndroidColorGrayTextColor);
            this.tvLapLandscapeTime.setTextColor(ItemExtTvLapLandscapeTimeAndroidColorBlackTextColorItemExtTvLapLandscapeTimeAndroidColorGrayTextColor);
            this.tvLapLandscapeTitle.setTextColor(ItemExtTvLapLandscapeTitleAndroidColorBlackTextColorItemExtTvLapLandscapeTitleAndroidColorGrayTextColor);
        }
        // This block runs apart from the colour block, so one pass can update either one or both;
        // after invalidateAll, both run.
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLapLandscapeAltitude, itemAltitude);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLapLandscapeCadence, itemCadence);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLapLandscapeCalories, itemCalories);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLapLandscapeClimb, itemClimb);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLapLandscapeDistance, itemDistance);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLapLandscapeHeartRate, itemHeartRate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLapLandscapeSpeed, itemSpeed);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLapLandscapeTime, itemTime);
            // The title view shows item.number; the item has no field named title.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLapLandscapeTitle, itemNumber);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): position
        flag 2 (0x4L): itemExt
        flag 3 (0x8L): null
    flag mapping end*/
}
