/*
 * Binds an AthleteItem to one row of an athlete-info list. The item's flags drive the visibility
 * of the group header, avatar, title, subtitle, required marker, value text, arrow and switch, and
 * text and images are set through the athlete binding adapters. setItem stores the item, sets
 * dirty bit 0x1 and requests a rebind. executeBindings later snapshots and clears the bits under
 * the lock and pushes the values into the views. The switch is two-way: its inverse listener
 * writes the checked state back into the current item, and it is attached only on a full
 * invalidation.
 */
package com.normevik.elink.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;

import com.normevik.elink.R;
import com.normevik.elink.activity.athlete.AthleteItem;

public class ItemAthleteInfoBindingImpl extends ItemAthleteInfoBinding  {

    /**
     * There are no included layouts, so null is passed on to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the layout ids of views that have no binding expression to slots 11 to 13 of the
        // bindings array, so mapBindings finds them by id instead of by tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_item_athlete_info, 11);
        sViewsWithIds.put(R.id.fl_item_athlete_info, 12);
        sViewsWithIds.put(R.id.ll_item_athlete_info_title, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.view.View mboundView3;
    /**
     * Runs when the switch's checked state changes and copies isChecked into item.setChecked. With
     * no item bound, the change is dropped. It sets no dirty bit, so this write alone does not
     * rebind the views.
     */
    private InverseBindingListener switchItemAthleteInfoandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of item.checked
            boolean switchItemAthleteInfoandroidChecked = switchItemAthleteInfo.isChecked();
            // item
            AthleteItem item = mItem;
            // item != null
            boolean itemJavaLangObjectNull = false;
            // item.setChecked(switchItemAthleteInfo.isChecked())
            boolean itemSetCheckedInvoke = false;


            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {
                itemSetCheckedInvoke = switchItemAthleteInfoandroidChecked;
                item.setChecked(((boolean) (itemSetCheckedInvoke)));
            }
        }
    };

    public ItemAthleteInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // An array size of 14 covers slots 0 to 10 for bound views and slots 11 to 13 for the
        // id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ItemAthleteInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields. None are watched, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.Switch) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        // Clearing each tag removes the marker mapBindings used to locate the view.
        this.flItemAthleteInfoGroupTitle.setTag(null);
        this.ivItemAthleteInfoArrow.setTag(null);
        this.ivItemAthleteInfoAvatar.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.switchItemAthleteInfo.setTag(null);
        this.tvItemAthleteInfoRequired.setTag(null);
        this.tvItemAthleteInfoSubTitle.setTag(null);
        this.tvItemAthleteInfoTitle.setTag(null);
        this.tvItemAthleteInfoValue.setTag(null);
        // The root tag lets the binding be found again from the root view. invalidateAll then
        // schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns the flags instead of OR-ing into them, so the all-ones initial
                // value becomes just 0x4. That value still passes every 0x5 test and also triggers
                // the listener setup.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including 0x4 alone, means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 14 goes to setItem and id 26 to setPosition. Any other id returns false, so the
        // caller knows this binding did not take it. A value of the wrong type fails the cast with
        // ClassCastException.
        if (14 == variableId) {
            setItem((com.normevik.elink.activity.athlete.AthleteItem) variable);
        }
        else if (26 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.normevik.elink.activity.athlete.AthleteItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        // This only stores the value. No view reads the position, so no dirty bit or rebind is
        // needed.
        this.mPosition = Position;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags under the lock means a setItem that arrives during the
        // bind sets fresh bits and causes another pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemPhoto = null;
        boolean itemSwitch = false;
        int itemTitle = 0;
        boolean itemShowGroupTitle = false;
        boolean itemShowPhoto = false;
        int itemGroupTitle = 0;
        boolean itemChecked = false;
        boolean notItemSwitch = false;
        boolean notItemShowPhoto = false;
        boolean itemGroupTitleNotZero = false;
        boolean itemGroupTitleZero = false;
        boolean itemRequired = false;
        boolean itemHasSubtitle = false;
        boolean requiredVisible = false;
        boolean subtitleVisible = false;
        // The item is read once into a local, so one pass uses a single item even if setItem runs
        // meanwhile.
        com.normevik.elink.activity.athlete.AthleteItem item = mItem;
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null item every value keeps its default of false, 0 or null. The arrow,
                // value text, title and the plain View in slot 3 still show, because their tests
                // are negations or a zero group title; every other flag-driven view is hidden.
                if (item != null) {
                    // read item.photo
                    itemPhoto = item.getPhoto();
                    // read item.switch
                    itemSwitch = item.isSwitch();
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.showGroupTitle
                    itemShowGroupTitle = item.getShowGroupTitle();
                    // read item.showPhoto
                    itemShowPhoto = item.getShowPhoto();
                    // read item.groupTitle
                    itemGroupTitle = item.getGroupTitle();
                    // read item.checked
                    itemChecked = item.getChecked();
                }


                // read !item.switch
                notItemSwitch = !itemSwitch;
                // read !item.showPhoto
                notItemShowPhoto = !itemShowPhoto;
                // A group title of 0 means there is none. The text view in slot 2 shows only for a
                // non-zero title and the View in slot 3 only for zero, so exactly one of the two
                // is visible.
                itemGroupTitleNotZero = (itemGroupTitle) != (0);
                itemGroupTitleZero = (itemGroupTitle) == (0);
                if ((dirtyFlags & 0x5L) != 0) {
                        // item.required and item.subtitle are only read while the photo is hidden
                        dirtyFlags |= notItemShowPhoto ? 0x50L : 0x28L;
                }
        }
        // Example: showPhoto false gives dirty |= 0x50, so both this block and the 0x10 block read
        // required and subtitle. showPhoto true gives 0x28, so both blocks are skipped and
        // requiredVisible and subtitleVisible stay false.
        if ((dirtyFlags & 0x40L) != 0) {
                if (item != null) {
                    // read item.required
                    itemRequired = item.getRequired();
                }
        }
        if ((dirtyFlags & 0x10L) != 0) {
                java.util.List<java.lang.Integer> itemSubtitle = null;
                if (item != null) {
                    // read item.subtitle
                    itemSubtitle = item.getSubtitle();
                }
                // read item.subtitle.size() > 0
                itemHasSubtitle = ((itemSubtitle != null) ? itemSubtitle.size() : 0) > 0;
        }
        if ((dirtyFlags & 0x5L) != 0) {
                // The required marker and subtitle show only when the photo is hidden. For
                // example, showPhoto true with required true still gives false.
                requiredVisible = notItemShowPhoto ? itemRequired : false;
                subtitleVisible = notItemShowPhoto ? itemHasSubtitle : false;
        }

        if ((dirtyFlags & 0x5L) != 0) {
                com.normevik.modulebase.base.BaseBindingAdaperKt.setViewVisible(this.flItemAthleteInfoGroupTitle, itemShowGroupTitle);
                com.normevik.modulebase.base.BaseBindingAdaperKt.setViewVisible(this.ivItemAthleteInfoArrow, notItemSwitch);
                com.normevik.elink.activity.athlete.AthleteBindingAdatperKt.setAthleteAvatar(this.ivItemAthleteInfoAvatar, itemPhoto);
                com.normevik.modulebase.base.BaseBindingAdaperKt.setViewVisible(this.ivItemAthleteInfoAvatar, itemShowPhoto);
                com.normevik.elink.activity.athlete.AthleteBindingAdatperKt.setAthleteTitle(this.mboundView2, itemGroupTitle);
                com.normevik.modulebase.base.BaseBindingAdaperKt.setViewVisible(this.mboundView2, itemGroupTitleNotZero);
                com.normevik.modulebase.base.BaseBindingAdaperKt.setViewVisible(this.mboundView3, itemGroupTitleZero);
                // Setting checked here can fire the inverse listener once it is attached, which
                // writes the same value back into the item.
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchItemAthleteInfo, itemChecked);
                com.normevik.modulebase.base.BaseBindingAdaperKt.setViewVisible(this.switchItemAthleteInfo, itemSwitch);
                com.normevik.modulebase.base.BaseBindingAdaperKt.setViewVisible(this.tvItemAthleteInfoRequired, requiredVisible);
                // The subtitle and value adapters receive the whole item, possibly null, rather
                // than a single field.
                com.normevik.elink.activity.athlete.AthleteBindingAdatperKt.setAthleteSubtitle(this.tvItemAthleteInfoSubTitle, item);
                com.normevik.modulebase.base.BaseBindingAdaperKt.setViewVisible(this.tvItemAthleteInfoSubTitle, subtitleVisible);
                com.normevik.elink.activity.athlete.AthleteBindingAdatperKt.setAthleteTitle(this.tvItemAthleteInfoTitle, itemTitle);
                com.normevik.modulebase.base.BaseBindingAdaperKt.setViewVisible(this.tvItemAthleteInfoTitle, notItemShowPhoto);
                com.normevik.elink.activity.athlete.AthleteBindingAdatperKt.setAthleteValue(this.tvItemAthleteInfoValue, item);
                com.normevik.modulebase.base.BaseBindingAdaperKt.setViewVisible(this.tvItemAthleteInfoValue, notItemSwitch);
        }
        // Only a full invalidation (0x4) attaches the listener, so it is set once after
        // construction and not on every setItem. The null OnCheckedChangeListener means no extra
        // callback is chained.
        if ((dirtyFlags & 0x4L) != 0) {
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchItemAthleteInfo, (android.widget.CompoundButton.OnCheckedChangeListener)null, switchItemAthleteInfoandroidCheckedAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 2 (0x4L): invalidate all
        flag 3 (0x8L): item.showPhoto, item.required not read
        flag 4 (0x10L): !item.showPhoto, read item.subtitle
        flag 5 (0x20L): item.showPhoto, item.subtitle not read
        flag 6 (0x40L): !item.showPhoto, read item.required
    flag mapping end*/

}
