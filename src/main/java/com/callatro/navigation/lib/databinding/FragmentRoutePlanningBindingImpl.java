/*
 * Binds the route-planning screen's view model to a map view, a start button, a progress bar and
 * three included route cards, one for each of the first three route paths. Setters and LiveData
 * change callbacks OR bits into mDirtyFlags and ask for a rebind. executeBindings then takes and
 * clears those bits under the lock, recomputes only the values whose bits are set, and pushes them
 * into the cards before rendering each card's own binding. Clicks on a card reach
 * _internalCallbackOnClick with that card's source id, which looks up the matching path at click
 * time and passes it to the itemClick handler.
 */
package com.callatro.navigation.lib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.callatro.navigation.lib.BR;

public class FragmentRoutePlanningBindingImpl extends FragmentRoutePlanningBinding implements com.callatro.navigation.lib.generated.callback.OnClickListener.Listener {

    /**
     * Describes the three included card layouts so that mapBindings can build a nested binding for
     * each one instead of a plain view.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots match the nine entries mapBindings fills: index 0 is the root, 1 is the
        // container holding the cards, 2 to 4 are the cards and 5 to 8 are the views found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        // All three cards use the same item layout and sit inside the view at index 1, so they
        // differ only by their slot, 2, 3 or 4.
        sIncludes.setIncludes(1, 
            new String[] {"item_route_planning", "item_route_planning", "item_route_planning"},
            new int[] {2, 3, 4},
            new int[] {com.callatro.navigation.lib.R.layout.item_route_planning,
                com.callatro.navigation.lib.R.layout.item_route_planning,
                com.callatro.navigation.lib.R.layout.item_route_planning});
        // Views that carry an id but no binding expression are mapped to fixed slots 5 to 8 so the
        // constructor can cast them by index.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.callatro.navigation.lib.R.id.amap_map_view, 5);
        sViewsWithIds.put(com.callatro.navigation.lib.R.id.cl_route_planning, 6);
        sViewsWithIds.put(com.callatro.navigation.lib.R.id.pb_route_planning, 7);
        sViewsWithIds.put(com.callatro.navigation.lib.R.id.btn_start_navi, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Each click listener carries a fixed source id (mCallback2 is 1, mCallback3 is 2, mCallback4
     * is 3), which _internalCallbackOnClick turns into list index 0, 1 or 2.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback4;
    @NonNull
    private final android.view.View.OnClickListener mCallback3;

    public FragmentRoutePlanningBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the Object array whose slots the
        // private constructor casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentRoutePlanningBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed local fields; their ids 0 to 4 are the cases handled in
        // onFieldChange.
        super(bindingComponent, root, 5
            , (com.amap.api.maps.MapView) bindings[5]
            , (android.widget.Button) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.callatro.navigation.lib.databinding.ItemRoutePlanningBinding) bindings[2]
            , (com.callatro.navigation.lib.databinding.ItemRoutePlanningBinding) bindings[4]
            , (com.callatro.navigation.lib.databinding.ItemRoutePlanningBinding) bindings[3]
            , (android.widget.ProgressBar) bindings[7]
            );
        // Clearing the tags removes the binding markers so the views' tags are free for other use
        // after mapping.
        this.clRoute.setTag(null);
        // Registering each card as a contained binding ties its rebinds and lifecycle to this
        // parent binding.
        setContainedBinding(this.itemRoutePlanningOne);
        setContainedBinding(this.itemRoutePlanningThree);
        setContainedBinding(this.itemRoutePlanningTwo);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.callatro.navigation.lib.generated.callback.OnClickListener(this, 1);
        // The listeners are created once here and only installed on the cards when the 0x80 bit is
        // set in executeBindings.
        mCallback4 = new com.callatro.navigation.lib.generated.callback.OnClickListener(this, 3);
        mCallback3 = new com.callatro.navigation.lib.generated.callback.OnClickListener(this, 2);
        // Marks everything dirty so the first executeBindings installs the listeners and reads
        // every variable.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough because 0x80 is part of every mask
                // executeBindings tests, so all branches run.
                mDirtyFlags = 0x80L;
        }
        // The cards keep their own dirty state, so they are invalidated too or their views would
        // keep stale values.
        itemRoutePlanningOne.invalidateAll();
        itemRoutePlanningTwo.invalidateAll();
        itemRoutePlanningThree.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work counts if this binding or any of the three cards still has dirty bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (itemRoutePlanningOne.hasPendingBindings()) {
            return true;
        }
        if (itemRoutePlanningTwo.hasPendingBindings()) {
            return true;
        }
        if (itemRoutePlanningThree.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only itemClick and viewModel are accepted; any other id returns false so the caller
        // knows the variable does not belong to this layout.
        boolean variableSet = true;
        if (BR.itemClick == variableId) {
            setItemClick((com.callatro.navigation.lib.base.OnItemClick) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.callatro.navigation.lib.fragment.planning.RoutePlanningViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemClick(@Nullable com.callatro.navigation.lib.base.OnItemClick ItemClick) {
        this.mItemClick = ItemClick;
        synchronized(this) {
            // 0x20 is not part of any mask that executeBindings tests, so a new click handler
            // changes no views; the callbacks read mItemClick when the click happens.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.itemClick);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.callatro.navigation.lib.fragment.planning.RoutePlanningViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 is in both the position mask 0xc4 and the route mask 0xc8, so a new view model
            // re-reads both LiveData values and re-registers their observers.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The lifecycle owner is passed down so LiveData observed by the cards is also tied to it.
        super.setLifecycleOwner(lifecycleOwner);
        itemRoutePlanningOne.setLifecycleOwner(lifecycleOwner);
        itemRoutePlanningTwo.setLifecycleOwner(lifecycleOwner);
        itemRoutePlanningThree.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0, 1 and 4 are the three cards, 2 is viewModel.position and 3 is
        // viewModel.routePaths, matching the ids used in updateLiveDataRegistration.
        switch (localFieldId) {
            case 0 :
                return onChangeItemRoutePlanningOne((com.callatro.navigation.lib.databinding.ItemRoutePlanningBinding) object, fieldId);
            case 1 :
                return onChangeItemRoutePlanningTwo((com.callatro.navigation.lib.databinding.ItemRoutePlanningBinding) object, fieldId);
            case 2 :
                return onChangeViewModelPosition((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelRoutePaths((androidx.lifecycle.MutableLiveData<java.util.List<com.amap.api.navi.model.AMapNaviPath>>) object, fieldId);
            case 4 :
                return onChangeItemRoutePlanningThree((com.callatro.navigation.lib.databinding.ItemRoutePlanningBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemRoutePlanningOne(com.callatro.navigation.lib.databinding.ItemRoutePlanningBinding ItemRoutePlanningOne, int fieldId) {
        // Only a whole-object change sets the card's dirty bit; a change to one named property
        // returns false and triggers no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemRoutePlanningTwo(com.callatro.navigation.lib.databinding.ItemRoutePlanningBinding ItemRoutePlanningTwo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPosition(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelPosition, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRoutePaths(androidx.lifecycle.MutableLiveData<java.util.List<com.amap.api.navi.model.AMapNaviPath>> ViewModelRoutePaths, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemRoutePlanningThree(com.callatro.navigation.lib.databinding.ItemRoutePlanningBinding ItemRoutePlanningThree, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and reset inside one lock so a change that arrives during binding
        // sets fresh bits and schedules another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.callatro.navigation.lib.base.OnItemClick itemClick = mItemClick;
        com.callatro.navigation.lib.fragment.planning.RoutePlanningViewModel viewModel = mViewModel;
        boolean viewModelPositionD0 = false;
        boolean viewModelPositionD1 = false;
        boolean viewModelPositionD2 = false;
        com.amap.api.navi.model.AMapNaviPath viewModelRoutePathsItemOne = null;
        com.amap.api.navi.model.AMapNaviPath viewModelRoutePathsItemTwo = null;
        com.amap.api.navi.model.AMapNaviPath viewModelRoutePathsItemThree = null;
        java.lang.String viewModelRoutePathsItemOneLabels = null;
        java.lang.String viewModelRoutePathsItemTwoLabels = null;
        java.lang.String viewModelRoutePathsItemThreeLabels = null;
        boolean viewModelRoutePathsSize1 = false;
        boolean viewModelRoutePathsSize2 = false;
        boolean viewModelRoutePathsSize3 = false;
        java.lang.String viewModelRoutePathsItemOneDistanceStr = null;
        java.lang.String viewModelRoutePathsItemOneDurationStr = null;
        java.lang.String viewModelRoutePathsItemTwoDistanceStr = null;
        java.lang.String viewModelRoutePathsItemTwoDurationStr = null;
        java.lang.String viewModelRoutePathsItemThreeDistanceStr = null;
        java.lang.String viewModelRoutePathsItemThreeDurationStr = null;
        java.lang.String itemOneDistance = null;
        java.lang.String itemOneDuration = null;
        java.lang.String itemTwoDistance = null;
        java.lang.String itemTwoDuration = null;
        java.lang.String itemThreeDistance = null;
        java.lang.String itemThreeDuration = null;

        // 0xcc is the union of the LiveData bits 0x4 and 0x8 with the view model bit 0x40 and the
        // full bit 0x80; it gates all reads of the view model.
        if ((dirtyFlags & 0xccL) != 0) {

            if ((dirtyFlags & 0xc4L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelPosition = null;
                java.lang.Integer viewModelPositionValue = null;

                if (viewModel != null) {
                    // read viewModel.position
                    viewModelPosition = viewModel.getPosition();
                }
                // Re-registering on every pass moves the observer to the current LiveData, or
                // drops it when the view model or its LiveData is null.
                updateLiveDataRegistration(2, viewModelPosition);

                if (viewModelPosition != null) {
                    // read viewModel.position.getValue()
                    viewModelPositionValue = viewModelPosition.getValue();
                }

                // safeUnbox turns a null position into 0, so with no view model or no value the
                // first card is shown as selected.
                int position = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPositionValue);
                viewModelPositionD0 = position == 0;
                viewModelPositionD2 = position == 2;
                viewModelPositionD1 = position == 1;
            }

            if ((dirtyFlags & 0xc8L) != 0) {
                androidx.lifecycle.MutableLiveData<java.util.List<com.amap.api.navi.model.AMapNaviPath>> viewModelRoutePaths = null;
                java.util.List<com.amap.api.navi.model.AMapNaviPath> viewModelRoutePathsValue = null;
                int viewModelRoutePathsSize = 0;

                if (viewModel != null) {
                    // read viewModel.routePaths
                    viewModelRoutePaths = viewModel.getRoutePaths();
                }
                updateLiveDataRegistration(3, viewModelRoutePaths);

                if (viewModelRoutePaths != null) {
                    // read viewModel.routePaths.getValue()
                    viewModelRoutePathsValue = viewModelRoutePaths.getValue();
                }

                // getFromList returns null for an index past the end, so a two-element list gives
                // a null third path and a null third title.
                if (viewModelRoutePathsValue != null) {
                    viewModelRoutePathsItemThree = getFromList(viewModelRoutePathsValue, 2);
                    viewModelRoutePathsItemTwo = getFromList(viewModelRoutePathsValue, 1);
                    viewModelRoutePathsItemOne = getFromList(viewModelRoutePathsValue, 0);
                    viewModelRoutePathsSize = viewModelRoutePathsValue.size();
                }

                if (viewModelRoutePathsItemThree != null) {
                    viewModelRoutePathsItemThreeLabels = viewModelRoutePathsItemThree.getLabels();
                }
                if (viewModelRoutePathsItemTwo != null) {
                    viewModelRoutePathsItemTwoLabels = viewModelRoutePathsItemTwo.getLabels();
                }
                if (viewModelRoutePathsItemOne != null) {
                    viewModelRoutePathsItemOneLabels = viewModelRoutePathsItemOne.getLabels();
                }

                // The cards are filled in order: with 2 paths, size is 2, so the first two flags
                // are true and the third false, and the third card is hidden.
                viewModelRoutePathsSize3 = viewModelRoutePathsSize >= 3;
                viewModelRoutePathsSize2 = viewModelRoutePathsSize >= 2;
                viewModelRoutePathsSize1 = viewModelRoutePathsSize >= 1;

                // request distance and duration strings only for routes that exist
                if((dirtyFlags & 0xc8L) != 0) {
                    // These extra bits, above the eight tracked ones, only live in the local copy
                    // and choose which distance and duration strings are computed below; for 3 or
                    // more paths the third card's bits 0x800 and 0x80000 are set.
                    if(viewModelRoutePathsSize3) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x40000L;
                    }
                }
                if((dirtyFlags & 0xc8L) != 0) {
                    if(viewModelRoutePathsSize2) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x10000L;
                    }
                }
                if((dirtyFlags & 0xc8L) != 0) {
                    if(viewModelRoutePathsSize1) {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }
                }
            }
        }
        // Each string is computed only when its path exists, so the ExtensionsKt helpers never get
        // a path for a missing card.
        if ((dirtyFlags & 0x800L) != 0) {
            viewModelRoutePathsItemThreeDistanceStr = com.callatro.navigation.lib.utils.ExtensionsKt.getDistanceStr(viewModelRoutePathsItemThree);
        }
        if ((dirtyFlags & 0x80000L) != 0) {
            viewModelRoutePathsItemThreeDurationStr = com.callatro.navigation.lib.utils.ExtensionsKt.getDurationStr(viewModelRoutePathsItemThree);
        }
        if ((dirtyFlags & 0x20000L) != 0) {
            viewModelRoutePathsItemTwoDurationStr = com.callatro.navigation.lib.utils.ExtensionsKt.getDurationStr(viewModelRoutePathsItemTwo);
        }
        if ((dirtyFlags & 0x200L) != 0) {
            viewModelRoutePathsItemTwoDistanceStr = com.callatro.navigation.lib.utils.ExtensionsKt.getDistanceStr(viewModelRoutePathsItemTwo);
        }
        if ((dirtyFlags & 0x2000L) != 0) {
            viewModelRoutePathsItemOneDurationStr = com.callatro.navigation.lib.utils.ExtensionsKt.getDurationStr(viewModelRoutePathsItemOne);
        }
        if ((dirtyFlags & 0x8000L) != 0) {
            viewModelRoutePathsItemOneDistanceStr = com.callatro.navigation.lib.utils.ExtensionsKt.getDistanceStr(viewModelRoutePathsItemOne);
        }
        // Cards without a path get empty strings instead of null; with 1 path, the second and
        // third cards get "" for both distance and duration.
        if ((dirtyFlags & 0xc8L) != 0) {
            itemThreeDuration = viewModelRoutePathsSize3 ? viewModelRoutePathsItemThreeDurationStr : "";
            itemThreeDistance = viewModelRoutePathsSize3 ? viewModelRoutePathsItemThreeDistanceStr : "";
            itemOneDuration = viewModelRoutePathsSize1 ? viewModelRoutePathsItemOneDurationStr : "";
            itemTwoDistance = viewModelRoutePathsSize2 ? viewModelRoutePathsItemTwoDistanceStr : "";
            itemOneDistance = viewModelRoutePathsSize1 ? viewModelRoutePathsItemOneDistanceStr : "";
            itemTwoDuration = viewModelRoutePathsSize2 ? viewModelRoutePathsItemTwoDurationStr : "";
        }

        // Listeners are installed only on a full invalidate because they never change after
        // construction.
        if ((dirtyFlags & 0x80L) != 0) {
            this.itemRoutePlanningOne.getRoot().setOnClickListener(mCallback2);
            this.itemRoutePlanningThree.getRoot().setOnClickListener(mCallback4);
            this.itemRoutePlanningTwo.getRoot().setOnClickListener(mCallback3);
        }
        // Cards are hidden through setVisible when their size flag is false, so a short route list
        // shows only its filled cards.
        if ((dirtyFlags & 0xc8L) != 0) {
            this.itemRoutePlanningOne.setDistance(itemOneDistance);
            this.itemRoutePlanningOne.setDuration(itemOneDuration);
            this.itemRoutePlanningOne.setTitle(viewModelRoutePathsItemOneLabels);
            com.callatro.navigation.lib.base.ViewBindingAdapterKt.setVisible(this.itemRoutePlanningOne.getRoot(), viewModelRoutePathsSize1);
            this.itemRoutePlanningThree.setDistance(itemThreeDistance);
            this.itemRoutePlanningThree.setDuration(itemThreeDuration);
            this.itemRoutePlanningThree.setTitle(viewModelRoutePathsItemThreeLabels);
            com.callatro.navigation.lib.base.ViewBindingAdapterKt.setVisible(this.itemRoutePlanningThree.getRoot(), viewModelRoutePathsSize3);
            this.itemRoutePlanningTwo.setDistance(itemTwoDistance);
            this.itemRoutePlanningTwo.setDuration(itemTwoDuration);
            this.itemRoutePlanningTwo.setTitle(viewModelRoutePathsItemTwoLabels);
            com.callatro.navigation.lib.base.ViewBindingAdapterKt.setVisible(this.itemRoutePlanningTwo.getRoot(), viewModelRoutePathsSize2);
        }
        // Exactly one card is selected when position is 0, 1 or 2; any other value leaves all
        // three unselected.
        if ((dirtyFlags & 0xc4L) != 0) {
            this.itemRoutePlanningOne.setSelected(viewModelPositionD0);
            this.itemRoutePlanningThree.setSelected(viewModelPositionD2);
            this.itemRoutePlanningTwo.setSelected(viewModelPositionD1);
        }
        // Each card renders its own binding after this parent has set its variables, so its views
        // show the values set above in this same pass.
        executeBindingsOn(itemRoutePlanningOne);
        executeBindingsOn(itemRoutePlanningTwo);
        executeBindingsOn(itemRoutePlanningThree);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // ViewModel.routePaths
        androidx.lifecycle.MutableLiveData<java.util.List<com.amap.api.navi.model.AMapNaviPath>> viewModelRoutePaths = null;
        // ViewModel
        com.callatro.navigation.lib.fragment.planning.RoutePlanningViewModel viewModel = mViewModel;
        // ItemClick
        com.callatro.navigation.lib.base.OnItemClick itemClick = mItemClick;
        // ViewModel.routePaths.getValue()
        java.util.List<com.amap.api.navi.model.AMapNaviPath> viewModelRoutePaths1 = null;

        // The current view model and handler are read at click time, so a click never uses a path
        // list captured at an earlier bind.
        switch(sourceId) {
            case 1:
            {
                // Nothing happens if either the handler or the view model is missing; when the
                // list is shorter than the card's index, the handler still runs but receives a
                // null path.
                if (itemClick != null && viewModel != null) {
                    // ViewModel.routePaths
                    viewModelRoutePaths = viewModel.getRoutePaths();
                    if (viewModelRoutePaths != null) {
                        // ViewModel.routePaths.getValue()
                        viewModelRoutePaths1 = viewModelRoutePaths.getValue();
                        if (viewModelRoutePaths1 != null) {
                            // ViewModel.routePaths.get(0)
                            com.amap.api.navi.model.AMapNaviPath viewModelRoutePathsItemOne = getFromList(viewModelRoutePaths1, 0);
                            // The handler gets the clicked card view, the path for index 0 and the
                            // index itself.
                            itemClick.onItemClick(callbackArg_0, viewModelRoutePathsItemOne, 0);
                        }
                    }
                }
                break;
            }
            case 2:
            {
                if (itemClick != null && viewModel != null) {
                    // ViewModel.routePaths
                    viewModelRoutePaths = viewModel.getRoutePaths();
                    if (viewModelRoutePaths != null) {
                        // ViewModel.routePaths.getValue()
                        viewModelRoutePaths1 = viewModelRoutePaths.getValue();
                        if (viewModelRoutePaths1 != null) {
                            // ViewModel.routePaths.get(1)
                            com.amap.api.navi.model.AMapNaviPath viewModelRoutePathsItemTwo = getFromList(viewModelRoutePaths1, 1);
                            itemClick.onItemClick(callbackArg_0, viewModelRoutePathsItemTwo, 1);
                        }
                    }
                }
                break;
            }
            case 3:
            {
                if (itemClick != null && viewModel != null) {
                    // ViewModel.routePaths
                    viewModelRoutePaths = viewModel.getRoutePaths();
                    if (viewModelRoutePaths != null) {
                        // ViewModel.routePaths.getValue()
                        viewModelRoutePaths1 = viewModelRoutePaths.getValue();
                        if (viewModelRoutePaths1 != null) {
                            // ViewModel.routePaths.get(2)
                            com.amap.api.navi.model.AMapNaviPath viewModelRoutePathsItemThree = getFromList(viewModelRoutePaths1, 2);
                            itemClick.onItemClick(callbackArg_0, viewModelRoutePathsItemThree, 2);
                        }
                    }
                }
                break;
            }
        }
    }
    /**
     * Starting with all bits set keeps hasPendingBindings true until the first executeBindings
     * clears the flags.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
