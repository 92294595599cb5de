/*
 * Holds the views and the one bindable variable of the summary tooltip layout,
 * R.layout.module_0077_fragment_track_detail_summary_tooltips: a BLConstraintLayout container and
 * three TextViews. A concrete subclass implements setSelectedData and decides how the
 * CodeTableRecordDetailData reaches the text views; getSelectedData returns the stored value.
 * Instances are created through the static inflate and bind methods with that layout id.
 */
package com.solretro.module0077codetable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solretro.module0077codetable.R;
import com.noober.background.view.BLConstraintLayout;
import com.normevik.greendaolib.bean.CodeTableRecordDetailData;

/**
 * 总览工具提示信息
 */
public abstract class Module0077FragmentTrackDetailSummaryTooltipsBinding extends ViewDataBinding {
    @NonNull
    public final BLConstraintLayout clTrackDetailSummaryTooltips;
    @NonNull
    public final TextView tvTrackDetailSummaryHeartrate;
    @NonNull
    public final TextView tvTrackDetailSummaryHeartrateTime;
    @NonNull
    public final TextView tvTrackDetailSummaryUnit;
    @Bindable
    protected CodeTableRecordDetailData mSelectedData;

    /**
     * The three TextView parameters share one type, so their order must match the order of the
     * views the subclass passes.
     */
    protected Module0077FragmentTrackDetailSummaryTooltipsBinding(Object _bindingComponent, View _root, int _localFieldCount, BLConstraintLayout clTrackDetailSummaryTooltips,
                                                                  TextView tvTrackDetailSummaryHeartrate,
                                                                  TextView tvTrackDetailSummaryHeartrateTime,
                                                                  TextView tvTrackDetailSummaryUnit
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clTrackDetailSummaryTooltips = clTrackDetailSummaryTooltips;
        this.tvTrackDetailSummaryHeartrate = tvTrackDetailSummaryHeartrate;
        this.tvTrackDetailSummaryHeartrateTime = tvTrackDetailSummaryHeartrateTime;
        this.tvTrackDetailSummaryUnit = tvTrackDetailSummaryUnit;
    }

    /**
     * Abstract: the subclass stores the record and applies it to the views.
     */
    public abstract void setSelectedData(@Nullable CodeTableRecordDetailData selectedData);

    @Nullable
    public CodeTableRecordDetailData getSelectedData() {
        return mSelectedData;
    }

    @NonNull
    public static Module0077FragmentTrackDetailSummaryTooltipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static Module0077FragmentTrackDetailSummaryTooltipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates by layout id into root, attaching only when attachToRoot is true.
        return ViewDataBinding.<Module0077FragmentTrackDetailSummaryTooltipsBinding>inflateInternal(inflater, R.layout.module_0077_fragment_track_detail_summary_tooltips, root, attachToRoot, component);
    }

    @NonNull
    public static Module0077FragmentTrackDetailSummaryTooltipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static Module0077FragmentTrackDetailSummaryTooltipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Fixed at a null parent and attachToRoot false, so the caller adds the returned root view
        // itself.
        return ViewDataBinding.<Module0077FragmentTrackDetailSummaryTooltipsBinding>inflateInternal(inflater, R.layout.module_0077_fragment_track_detail_summary_tooltips, null, false, component);
    }

    public static Module0077FragmentTrackDetailSummaryTooltipsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static Module0077FragmentTrackDetailSummaryTooltipsBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view against this layout's id and casts the result to this type.
        return (Module0077FragmentTrackDetailSummaryTooltipsBinding) bind(component, view, R.layout.module_0077_fragment_track_detail_summary_tooltips);
    }
}
