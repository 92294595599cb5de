/*
 * Binds the lap tab of the track detail screen: a TrackDetailLapViewModel's titleData LiveData
 * feeds the included row includeTrackDetailLapTitle, and its lapDataList LiveData feeds a
 * RecyclerView whose rows use the same item layout. Setters and LiveData callbacks only raise bits
 * in mDirtyFlags and request a rebind. Later, executeBindings takes and clears those bits under
 * the lock, re-reads only the LiveData the bits point at, and pushes the values to the views. The
 * included binding is kept in step: invalidation, pending checks, lifecycle owner and execution
 * are all passed on to it.
 */
package com.solretro.module0077codetable.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solretro.module0077codetable.BR;
import com.solretro.module0077codetable.R;

public class Module0077FragmentTrackDetailLapBindingImpl extends Module0077FragmentTrackDetailLapBinding {

    /**
     * Shared static tables that mapBindings reads for every instance; they are filled once in the
     * static block and never change afterwards.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        // The entry for slot 0 says the item layout is included inside the root view, and that its
        // binding lands in slot 2 of the five-slot array.
        sIncludes.setIncludes(0, new String[]{"module_0077_item_track_detail_lap"},
                new int[]{2}, new int[]{R.layout.module_0077_item_track_detail_lap});
        // Views that have ids but no binding expressions: the tips text goes to slot 3 and the
        // landscape image to slot 4, both handed to the superclass by the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_track_detail_lap_tips, 3);
        sViewsWithIds.put(R.id.iv_track_detail_lap_landscape, 4);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public Module0077FragmentTrackDetailLapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns five slots: 0 root layout, 1
        // RecyclerView, 2 included binding, 3 tips TextView, 4 ImageView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private Module0077FragmentTrackDetailLapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observed fields, matching local ids 0 to 2 in onFieldChange; each
        // cast relies on the slot order described above.
        super(bindingComponent, root, 3
                , (com.solretro.module0077codetable.databinding.Module0077ItemTrackDetailLapBinding) bindings[2]
                , (android.widget.ImageView) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (android.widget.TextView) bindings[3]
        );
        // Registers this binding as the container of the included one, so the included binding's
        // updates belong to this binding.
        setContainedBinding(this.includeTrackDetailLapTitle);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root and the RecyclerView were located through their tags; the tags are cleared once
        // the views are held in fields.
        this.rootLayout.setTag(null);
        this.rvTrackDetailLap.setTag(null);
        setRootTag(root);
        // Queues the first full pass; without it nothing reaches the views until a setter or a
        // LiveData change raises a flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns only bit 4 rather than OR-ing it in. Every mask in executeBindings (0x10,
            // 0x1a, 0x1c) contains that bit, so the next pass re-reads both LiveData values and
            // calls setItemExt again.
            mDirtyFlags = 0x10L;
        }
        // The include keeps its own flags, so it is invalidated separately so that it rebuilds on
        // the same pass.
        includeTrackDetailLapTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the included binding counts as pending here too.
        if (includeTrackDetailLapTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable is recognised; any other id leaves the state untouched and
        // returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.solretro.module0077codetable.ui.trackDetail.lap.TrackDetailLapViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.solretro.module0077codetable.ui.trackDetail.lap.TrackDetailLapViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 3 is in both 0x1a and 0x1c, so a new view model makes the next pass fetch
            // titleData and lapDataList from it and move both LiveData observations over.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so that the include observes its LiveData under the same owner as this
        // binding.
        includeTrackDetailLapTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the registrations: 0 is the included binding, and 1 and 2 are the ids
        // given to updateLiveDataRegistration in executeBindings. A true return tells the base
        // class a rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeIncludeTrackDetailLapTitle((com.solretro.module0077codetable.databinding.Module0077ItemTrackDetailLapBinding) object, fieldId);
                case 1 :
                    return onChangeViewModelTitleData((androidx.lifecycle.MutableLiveData<com.solretro.module0077codetable.ui.trackDetail.lap.TrackDetailLapData>) object, fieldId);
                case 2 :
                    return onChangeViewModelLapDataList((androidx.lifecycle.MutableLiveData<java.util.List<com.solretro.module0077codetable.ui.trackDetail.lap.TrackDetailLapData>>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIncludeTrackDetailLapTitle(com.solretro.module0077codetable.databinding.Module0077ItemTrackDetailLapBinding IncludeTrackDetailLapTitle, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0; any narrower field id is ignored and
        // returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
            return true;
        }
        return false;
        }
    private boolean onChangeViewModelTitleData(androidx.lifecycle.MutableLiveData<com.solretro.module0077codetable.ui.trackDetail.lap.TrackDetailLapData> ViewModelTitleData, int fieldId) {
        // A change of the titleData LiveData sets bit 1, which only the 0x1a mask picks up.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
            return true;
        }
        return false;
        }
    private boolean onChangeViewModelLapDataList(androidx.lifecycle.MutableLiveData<java.util.List<com.solretro.module0077codetable.ui.trackDetail.lap.TrackDetailLapData>> ViewModelLapDataList, int fieldId) {
        // A change of the lapDataList LiveData sets bit 2, which only the 0x1c mask picks up.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
            return true;
        }
        return false;
        }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset under the lock, so a change that arrives while the views
        // are being updated raises new bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solretro.module0077codetable.ui.trackDetail.lap.TrackDetailLapData viewModelTitleDataGetValue = null;
        com.solretro.module0077codetable.ui.trackDetail.lap.TrackDetailLapViewModel viewModel = mViewModel;
        java.util.List<com.solretro.module0077codetable.ui.trackDetail.lap.TrackDetailLapData> viewModelLapDataListGetValue = null;
        androidx.lifecycle.MutableLiveData<java.util.List<com.solretro.module0077codetable.ui.trackDetail.lap.TrackDetailLapData>> viewModelLapDataList = null;
        androidx.lifecycle.MutableLiveData<com.solretro.module0077codetable.ui.trackDetail.lap.TrackDetailLapData> viewModelTitleData = null;
        int recyclerViewItemsLayoutResId = 0;

                // Set only when the list branch will run; for any other flags it stays 0 and is
                // never read.
                recyclerViewItemsLayoutResId = ((dirtyFlags & 0x1cL) != 0) ? com.solretro.module0077codetable.R.layout.module_0077_item_track_detail_lap : 0;

        // 0x1a covers bits 1, 3 and 4. For example, a new titleData value sets 0x2: 0x2 & 0x1a is
        // non-zero, so the title is re-read, while 0x2 & 0x1c is 0, so the list is skipped.
        if ((dirtyFlags & 0x1aL) != 0) {

                if ((viewModel) != (null)) {
                        // read viewModel.titleData
                        viewModelTitleData = viewModel.getTitleData();
                    }
                // Called even when viewModelTitleData is null, so the observation always follows
                // whatever the current view model returns; with no view model the row receives a
                // null item.
                updateLiveDataRegistration(1, viewModelTitleData);

                    // read viewModel.titleData.getValue()
                    viewModelTitleDataGetValue = ((viewModelTitleData != null) ? viewModelTitleData.getValue() : null);
                }
        // 0x1c covers bits 2, 3 and 4; a lapDataList change (0x4) reaches only this branch.
        if ((dirtyFlags & 0x1cL) != 0) {

                if ((viewModel) != (null)) {
                        // read viewModel.lapDataList
                        viewModelLapDataList = viewModel.getLapDataList();
                    }
                updateLiveDataRegistration(2, viewModelLapDataList);

                    // read viewModel.lapDataList.getValue()
                    viewModelLapDataListGetValue = ((viewModelLapDataList != null) ? viewModelLapDataList.getValue() : null);
                }

        // Bit 4 is raised only by invalidateAll, so setItemExt(false) runs on the first pass and
        // after each full invalidation, but not on data changes.
        if ((dirtyFlags & 0x10L) != 0) {
            this.includeTrackDetailLapTitle.setItemExt(false);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.includeTrackDetailLapTitle.setItem(viewModelTitleDataGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // The list and the item layout id are passed together; with no view model the list
            // argument is null.
            com.callatro.navigation.lib.base.RecyclerViewBindingAdapterKt.setRecyclerViewItems(this.rvTrackDetailLap, viewModelLapDataListGetValue, true, recyclerViewItemsLayoutResId, null, null);
        }
        // Runs the include's own bindings after setItem, so the row shows the item set in this
        // same pass.
        executeBindingsOn(includeTrackDetailLapTitle);
    }
    // dirty flag
    // bit 0: includeTrackDetailLapTitle, bit 1: viewModel.titleData, bit 2: viewModel.lapDataList,
    // bit 3: viewModel, bit 4: initial binding
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
