/*
 * Declares the binding for one athlete-info row: it holds eleven views from the item_athlete_info
 * layout and two bindable values, the item and its position. The setters are abstract, so a
 * subclass decides how a new value reaches the views; the getters only return the stored fields.
 * Unlike the device rows, this type has no click-handler variable, so any click or switch handling
 * must be wired outside this binding. The static inflate and bind methods create or attach the
 * binding for that layout, using the default binding component unless one is given.
 */
package com.normevik.elink.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.normevik.elink.R;
import com.normevik.elink.activity.athlete.AthleteItem;

public abstract class ItemAthleteInfoBinding extends ViewDataBinding {
    // bindable
    @Bindable
    protected AthleteItem mItem;
    /**
     * Every view field is final and is set once in the constructor from a view the layout
     * provides, so callers can use them without null checks.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clItemAthleteInfo;
    @NonNull
    public final android.widget.FrameLayout flItemAthleteInfo;
    @NonNull
    public final android.widget.FrameLayout flItemAthleteInfoGroupTitle;
    @NonNull
    public final android.widget.ImageView ivItemAthleteInfoArrow;
    @NonNull
    public final android.widget.ImageView ivItemAthleteInfoAvatar;
    @NonNull
    public final android.widget.LinearLayout llItemAthleteInfoTitle;
    /**
     * The switch is exposed as a plain view; this type holds no variable for its checked state, so
     * callers read and set it themselves.
     */
    @NonNull
    public final android.widget.Switch switchItemAthleteInfo;
    @NonNull
    public final android.widget.TextView tvItemAthleteInfoRequired;
    @NonNull
    public final android.widget.TextView tvItemAthleteInfoSubTitle;
    @NonNull
    public final android.widget.TextView tvItemAthleteInfoTitle;
    @NonNull
    public final android.widget.TextView tvItemAthleteInfoValue;
    /**
     * Kept next to the item and read back through getPosition; this type itself never uses it to
     * pick a view.
     */
    @Bindable
    protected Integer mPosition;


    /**
     * The views must arrive in this exact order; several share a type, so swapping two TextViews
     * or two FrameLayouts would still compile and cast but bind the wrong view.
     */
    protected ItemAthleteInfoBinding(@NonNull Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , @NonNull androidx.constraintlayout.widget.ConstraintLayout clItemAthleteInfo
        , @NonNull android.widget.FrameLayout flItemAthleteInfo
        , @NonNull android.widget.FrameLayout flItemAthleteInfoGroupTitle
        , @NonNull android.widget.ImageView ivItemAthleteInfoArrow
        , @NonNull android.widget.ImageView ivItemAthleteInfoAvatar
        , @NonNull android.widget.LinearLayout llItemAthleteInfoTitle
        , @NonNull android.widget.Switch switchItemAthleteInfo
        , @NonNull android.widget.TextView tvItemAthleteInfoRequired
        , @NonNull android.widget.TextView tvItemAthleteInfoSubTitle
        , @NonNull android.widget.TextView tvItemAthleteInfoTitle
        , @NonNull android.widget.TextView tvItemAthleteInfoValue
        ) {
        // The base class is set up first, then the view references are stored; none of these
        // assignments does any binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.clItemAthleteInfo = clItemAthleteInfo;
        this.flItemAthleteInfo = flItemAthleteInfo;
        this.flItemAthleteInfoGroupTitle = flItemAthleteInfoGroupTitle;
        this.ivItemAthleteInfoArrow = ivItemAthleteInfoArrow;
        this.ivItemAthleteInfoAvatar = ivItemAthleteInfoAvatar;
        this.llItemAthleteInfoTitle = llItemAthleteInfoTitle;
        this.switchItemAthleteInfo = switchItemAthleteInfo;
        this.tvItemAthleteInfoRequired = tvItemAthleteInfoRequired;
        this.tvItemAthleteInfoSubTitle = tvItemAthleteInfoSubTitle;
        this.tvItemAthleteInfoTitle = tvItemAthleteInfoTitle;
        this.tvItemAthleteInfoValue = tvItemAthleteInfoValue;
    }
    /**
     * Declared abstract so the subclass can record the change and schedule a rebind; assigning
     * mItem directly would bypass that.
     */
    public abstract void setItem(@Nullable AthleteItem Item);
    @Nullable
    public AthleteItem getItem() {
        return mItem;
    }
    /**
     * Like setItem, this is left to the subclass to mark dirty state and trigger a rebind.
     */
    public abstract void setPosition(@Nullable Integer Position);
    @Nullable
    public Integer getPosition() {
        return mPosition;
    }

    @NonNull
    public static ItemAthleteInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component and otherwise behaves like the four-argument form.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemAthleteInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates item_athlete_info under the given root and attaches it only when attachToRoot
        // is true, as LayoutInflater does.
        return (ItemAthleteInfoBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_athlete_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemAthleteInfoBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Delegates with the default component and without a parent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemAthleteInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and no attach, the returned root is not yet in any container.
        return (ItemAthleteInfoBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_athlete_info, null, false, bindingComponent);
    }
    @NonNull
    public static ItemAthleteInfoBinding bind(@NonNull android.view.View view) {
        // For a view already inflated from item_athlete_info, using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemAthleteInfoBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The cast only succeeds if the view is the root of item_athlete_info.
        return (ItemAthleteInfoBinding)bind(bindingComponent, view, R.layout.item_athlete_info);
    }

}
