/*
 * Declares the typed view holder for the four-step binding guide layout,
 * module_0077_fragment_binding_guide. It exposes each step's container, tip text and GIF view, the
 * indicator dots, the close button and the operator text as public final fields. Instances come
 * from the static inflate and bind methods, which pass the layout id to ViewDataBinding and return
 * the concrete binding it builds. The fields are assigned once in the constructor and never
 * change, so callers read them directly after inflation.
 */
package com.solretro.module0077codetable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solretro.module0077codetable.R;

import pl.droidsonroids.gif.GifImageView;

public abstract class Module0077FragmentBindingGuideBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clBindingGuide1;
    @NonNull
    public final ConstraintLayout clBindingGuide2;
    @NonNull
    public final ConstraintLayout clBindingGuide3;
    @NonNull
    public final ConstraintLayout clBindingGuide4;
    @NonNull
    public final View dotBindingGuide1;
    @NonNull
    public final View dotBindingGuide2;
    @NonNull
    public final View dotBindingGuide3;
    @NonNull
    public final View dotBindingGuide4;
    /**
     * GifImageView from the pl.droidsonroids.gif library, which can play animated GIFs; there is
     * one for each of the four steps.
     */
    @NonNull
    public final GifImageView ivBindingGuide1Gif;
    @NonNull
    public final GifImageView ivBindingGuide2Gif;
    @NonNull
    public final GifImageView ivBindingGuide3Gif;
    @NonNull
    public final GifImageView ivBindingGuide4Gif;
    @NonNull
    public final ImageView ivCloseBindingGuide;
    @NonNull
    public final LinearLayout llBindingGuideIndicator;
    @NonNull
    public final TextView tvBindingGuide1Tips;
    @NonNull
    public final TextView tvBindingGuide2Tips;
    @NonNull
    public final TextView tvBindingGuide3Tips;
    @NonNull
    public final TextView tvBindingGuide4Content;
    @NonNull
    public final TextView tvBindingGuide4ContentTitle;
    @NonNull
    public final TextView tvBindingGuide4Tips;
    @NonNull
    public final TextView tvBindingGuideOperator;

    /**
     * A subclass passes in the views it has already located; _localFieldCount is the number of
     * observed fields that subclass tracks, and it goes unchanged to ViewDataBinding.
     */
    protected Module0077FragmentBindingGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout clBindingGuide1, ConstraintLayout clBindingGuide2, ConstraintLayout clBindingGuide3,
            ConstraintLayout clBindingGuide4, View dotBindingGuide1, View dotBindingGuide2, View dotBindingGuide3,
            View dotBindingGuide4, GifImageView ivBindingGuide1Gif, GifImageView ivBindingGuide2Gif,
            GifImageView ivBindingGuide3Gif, GifImageView ivBindingGuide4Gif, ImageView ivCloseBindingGuide,
            LinearLayout llBindingGuideIndicator, TextView tvBindingGuide1Tips, TextView tvBindingGuide2Tips,
            TextView tvBindingGuide3Tips, TextView tvBindingGuide4Content, TextView tvBindingGuide4ContentTitle,
            TextView tvBindingGuide4Tips, TextView tvBindingGuideOperator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clBindingGuide1 = clBindingGuide1;
        this.clBindingGuide2 = clBindingGuide2;
        this.clBindingGuide3 = clBindingGuide3;
        this.clBindingGuide4 = clBindingGuide4;
        this.dotBindingGuide1 = dotBindingGuide1;
        this.dotBindingGuide2 = dotBindingGuide2;
        this.dotBindingGuide3 = dotBindingGuide3;
        this.dotBindingGuide4 = dotBindingGuide4;
        this.ivBindingGuide1Gif = ivBindingGuide1Gif;
        this.ivBindingGuide2Gif = ivBindingGuide2Gif;
        this.ivBindingGuide3Gif = ivBindingGuide3Gif;
        this.ivBindingGuide4Gif = ivBindingGuide4Gif;
        this.ivCloseBindingGuide = ivCloseBindingGuide;
        this.llBindingGuideIndicator = llBindingGuideIndicator;
        this.tvBindingGuide1Tips = tvBindingGuide1Tips;
        this.tvBindingGuide2Tips = tvBindingGuide2Tips;
        this.tvBindingGuide3Tips = tvBindingGuide3Tips;
        this.tvBindingGuide4Content = tvBindingGuide4Content;
        this.tvBindingGuide4ContentTitle = tvBindingGuide4ContentTitle;
        this.tvBindingGuide4Tips = tvBindingGuide4Tips;
        this.tvBindingGuideOperator = tvBindingGuideOperator;
    }

    /**
     * Uses whatever default DataBindingComponent is set through DataBindingUtil; root and
     * attachToRoot behave as with LayoutInflater.inflate.
     */
    public static Module0077FragmentBindingGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static Module0077FragmentBindingGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and binds it in one step, so the cast result is the
        // concrete binding for this layout.
        return ViewDataBinding.<Module0077FragmentBindingGuideBinding>inflateInternal(inflater, R.layout.module_0077_fragment_binding_guide, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and does not attach, so the caller must add the returned root view
     * to a hierarchy itself.
     */
    public static Module0077FragmentBindingGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static Module0077FragmentBindingGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<Module0077FragmentBindingGuideBinding>inflateInternal(inflater, R.layout.module_0077_fragment_binding_guide, null, false, component);
    }

    /**
     * Expects a view already inflated from module_0077_fragment_binding_guide, normally its root,
     * and uses the default component.
     */
    public static Module0077FragmentBindingGuideBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static Module0077FragmentBindingGuideBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding which binding class to create for the view; the cast
        // relies on that id matching this class.
        return (Module0077FragmentBindingGuideBinding)bind(component, view, R.layout.module_0077_fragment_binding_guide);
    }
}
