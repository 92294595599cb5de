/*
 * Binds the ephemeris group layout to an EngineeringModeViewModel by observing six of its LiveData
 * fields and recording each change as a bit in mDirtyFlags. The constructor finds the root
 * ConstraintLayout and thirteen child views once. setViewModel, invalidateAll and the change
 * handlers only set bits and request a rebind. executeBindings then takes a snapshot of those bits
 * and clears them. It reads only the LiveData whose bits are set, and it writes the two set-button
 * labels, the two tips views, and the enabled state and alpha of six action buttons.
 */
package com.solretro.module0077codetable.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solretro.module0077codetable.BR;
import com.solretro.module0077codetable.R;

public class Module0077GroupEphemerisBindingImpl extends Module0077GroupEphemerisBinding {

    /**
     * There are no included layouts. Only views that carry no binding expression are looked up
     * through sViewsWithIds.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 9 to 13 are filled by resource id. Slots 1 to 8 hold the views that carry
        // expressions, and slot 0 holds the root. This is why mapBindings is asked for 14 slots.
        sViewsWithIds.put(R.id.ll_predict_time_buttons, 9);
        sViewsWithIds.put(R.id.cl_realtime_ephemeris, 10);
        sViewsWithIds.put(R.id.tv_realtime_ephemeris_title, 11);
        sViewsWithIds.put(R.id.cl_predict_ephemeris, 12);
        sViewsWithIds.put(R.id.tv_predict_ephemeris_title, 13);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public Module0077GroupEphemerisBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated hierarchy once and returns the slot array. The private
        // constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private Module0077GroupEphemerisBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable local fields, matching slots 0 to 5 handled in
        // onFieldChange. The array entries are passed in the order the parent constructor takes
        // them, so each index, cast and position must stay paired.
        super(bindingComponent, root, 6
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tags removes the markers that mapBindings used to find these eight views.
        // setRootTag then links the root back to this binding.
        this.mboundView0.setTag(null);
        this.tvDeletePredictEphemeris.setTag(null);
        this.tvDeleteRealtimeEphemeris.setTag(null);
        this.tvPredictEphemerisTips.setTag(null);
        this.tvRealtimeEphemerisTips.setTag(null);
        this.tvSetPredictEphemeris.setTag(null);
        this.tvSetPredictEphemerisTime510Days.setTag(null);
        this.tvSetPredictEphemerisTime5Days.setTag(null);
        this.tvSetRealtimeEphemeris.setTag(null);
        setRootTag(root);
        // Without this call, the first executeBindings would do nothing and the views would keep
        // their layout defaults until some LiveData changed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x80 is the invalidate-all bit, and every guard mask in executeBindings
                // includes it. The assignment overwrites rather than ORs, which replaces the
                // all-ones value from the field initializer with just this bit.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from the moment a setter, a field change or invalidateAll sets a bit. It
        // stays true until executeBindings takes its snapshot and zeroes the field.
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
        // Only the viewModel variable is recognised, and any other id returns false. The value is
        // cast without a type check.
        if (BR.viewModel == variableId) {
            setViewModel((com.solretro.module0077codetable.ui.engineeringMode.EngineeringModeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.solretro.module0077codetable.ui.engineeringMode.EngineeringModeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 is part of every guard mask. So the next pass re-fetches all six LiveData
            // objects from the new instance and moves each slot's observer onto them.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 syncStatus, 1
        // realtimeEphemerisExpiredTime, 2 realtimeProgress, 3 connected, 4 predictProgress, 5
        // predictEphemerisExpiredTime. Each handler sets bit 1 << slot, and an unknown slot
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSyncStatus((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelRealtimeEphemerisExpiredTime((androidx.lifecycle.MutableLiveData<java.lang.Long>) object, fieldId);
            case 2 :
                return onChangeViewModelRealtimeProgress((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelConnected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelPredictProgress((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelPredictEphemerisExpiredTime((androidx.lifecycle.MutableLiveData<java.lang.Long>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSyncStatus(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelSyncStatus, int fieldId) {
        // LiveData changes arrive with BR._all as fieldId, and only then is 0x1 set and true
        // returned. Bit 0x1 appears only in mask 0xc9, so a sync status change re-evaluates the
        // connected branch and the buttons' enabled state.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRealtimeEphemerisExpiredTime(androidx.lifecycle.MutableLiveData<java.lang.Long> ViewModelRealtimeEphemerisExpiredTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRealtimeProgress(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelRealtimeProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConnected(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelConnected, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPredictProgress(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelPredictProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPredictEphemerisExpiredTime(androidx.lifecycle.MutableLiveData<java.lang.Long> ViewModelPredictEphemerisExpiredTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a change that arrives while views are
            // updated sets a fresh bit for another pass instead of being lost. The local copy also
            // collects derived bits 0x100 to 0x8000, which are never written back to the field.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelSyncStatusZero = false;
        java.lang.String viewModelRealtimeProgressZeroViewModelRealtimeProgressGetValueQ1 = null;
        java.lang.String viewModelRealtimeProgressZeroViewModelRealtimeProgressGetValueQ123 = null;
        boolean viewModelRealtimeProgressZero = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelConnected = null;
        java.lang.Boolean viewModelConnectedGetValue = null;
        boolean viewModelPredictProgressZero = false;
        java.lang.String viewModelPredictProgressZeroViewModelPredictProgress0 = null;
        java.lang.String viewModelPredictProgressZeroViewModelPredictProgress010 = null;
        com.solretro.module0077codetable.ui.engineeringMode.EngineeringModeViewModel viewModel = mViewModel;
        boolean safeUnboxViewModelConnectedGetValue = false;
        boolean viewModelConnectedViewModelSyncStatusZeroBooleanFalse = false;
        androidx.lifecycle.MutableLiveData<java.lang.Long> viewModelRealtimeEphemerisExpiredTime = null;
        java.lang.Long viewModelRealtimeEphemerisExpiredTimeGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Long> viewModelPredictEphemerisExpiredTime = null;
        java.lang.Long viewModelPredictEphemerisExpiredTimeGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelRealtimeProgress = null;
        java.lang.Integer viewModelRealtimeProgressGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelPredictProgress = null;
        java.lang.Integer viewModelPredictProgressGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelSyncStatus = null;
        java.lang.Integer viewModelSyncStatusGetValue = null;
        java.lang.String tvSetPredictEphemerisText = null;
        java.lang.String tvSetRealtimeEphemerisText = null;

        // 0xff covers the six LiveData bits, the view model bit 0x40 and the invalidate bit 0x80.
        // If none is set, every read below is skipped.
        if ((dirtyFlags & 0xffL) != 0) {


            // Mask 0xc2 is realtimeEphemerisExpiredTime plus the two global bits. With a null view
            // model, the LiveData stays null, slot 1 is registered with null, and the tips view
            // later receives null.
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.realtimeEphemerisExpiredTime
                        viewModelRealtimeEphemerisExpiredTime = viewModel.getRealtimeEphemerisExpiredTime();
                    }
                    updateLiveDataRegistration(1, viewModelRealtimeEphemerisExpiredTime);


                if (viewModelRealtimeEphemerisExpiredTime != null) {
                    // read viewModel.realtimeEphemerisExpiredTime.getValue()
                    viewModelRealtimeEphemerisExpiredTimeGetValue = viewModelRealtimeEphemerisExpiredTime.getValue();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.realtimeProgress
                        viewModelRealtimeProgress = viewModel.getRealtimeProgress();
                    }
                    updateLiveDataRegistration(2, viewModelRealtimeProgress);


                if (viewModelRealtimeProgress != null) {
                    // read viewModel.realtimeProgress.getValue()
                    viewModelRealtimeProgressGetValue = viewModelRealtimeProgress.getValue();
                }


                // read viewModel.realtimeProgress.getValue() == 0
                viewModelRealtimeProgressZero = (androidx.databinding.ViewDataBinding.safeUnbox(viewModelRealtimeProgressGetValue)) == (0);
                // The same mask is tested again to record the outcome as a derived bit: 0x8000
                // when progress is 0, and 0x4000 otherwise. A null Integer unboxes to 0, so a
                // missing progress counts as 0.
                if((dirtyFlags & 0xc4L) != 0) {
                    if(viewModelRealtimeProgressZero) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
            }
            // Mask 0xc9 joins connected (0x8) with syncStatus (0x1) because the enabled state
            // depends on both. A null Boolean unboxes to false.
            if ((dirtyFlags & 0xc9L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.connected
                        viewModelConnected = viewModel.getConnected();
                    }
                    updateLiveDataRegistration(3, viewModelConnected);


                if (viewModelConnected != null) {
                    // read viewModel.connected.getValue()
                    viewModelConnectedGetValue = viewModelConnected.getValue();
                }


                // read safeUnbox(viewModel.connected.getValue())
                safeUnboxViewModelConnectedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelConnectedGetValue);
                // 0x2000 means connected and 0x1000 means not connected. Only 0x2000 leads to
                // reading syncStatus below.
                if((dirtyFlags & 0xc9L) != 0) {
                    if(safeUnboxViewModelConnectedGetValue) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.predictProgress
                        viewModelPredictProgress = viewModel.getPredictProgress();
                    }
                    updateLiveDataRegistration(4, viewModelPredictProgress);


                if (viewModelPredictProgress != null) {
                    // read viewModel.predictProgress.getValue()
                    viewModelPredictProgressGetValue = viewModelPredictProgress.getValue();
                }


                // read viewModel.predictProgress.getValue() == 0
                viewModelPredictProgressZero = (androidx.databinding.ViewDataBinding.safeUnbox(viewModelPredictProgressGetValue)) == (0);
                // This uses the same scheme as realtime progress. 0x200 means predict progress is
                // 0 or null, and 0x100 means non-zero, which selects the percentage text.
                if((dirtyFlags & 0xd0L) != 0) {
                    if(viewModelPredictProgressZero) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
            }
            // Mask 0xe0 is slot 5 plus the global bits. The value is only read here and later
            // handed to the tips adapter.
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.predictEphemerisExpiredTime
                        viewModelPredictEphemerisExpiredTime = viewModel.getPredictEphemerisExpiredTime();
                    }
                    updateLiveDataRegistration(5, viewModelPredictEphemerisExpiredTime);


                if (viewModelPredictEphemerisExpiredTime != null) {
                    // read viewModel.predictEphemerisExpiredTime.getValue()
                    viewModelPredictEphemerisExpiredTimeGetValue = viewModelPredictEphemerisExpiredTime.getValue();
                }
            }
        }

        // sync status is only observed while the device is connected
        if ((dirtyFlags & 0x2000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.syncStatus
                    viewModelSyncStatus = viewModel.getSyncStatus();
                }
                // Slot 0 is registered only from this branch. So syncStatus changes start reaching
                // onChangeViewModelSyncStatus from the first pass in which connected is true.
                updateLiveDataRegistration(0, viewModelSyncStatus);


            if (viewModelSyncStatus != null) {
                // read viewModel.syncStatus.getValue()
                viewModelSyncStatusGetValue = viewModelSyncStatus.getValue();
            }


            // read viewModel.syncStatus.getValue() == 0
            viewModelSyncStatusZero = (androidx.databinding.ViewDataBinding.safeUnbox(viewModelSyncStatusGetValue)) == (0);
        }
        // This runs only for non-zero realtime progress (bit 0x4000). For progress 42, the prefix,
        // then "42", then "%)" give "正在设置(42%)".
        if ((dirtyFlags & 0x4000L) != 0) {
            // read ("正在设置(") + (viewModel.realtimeProgress.getValue())
            viewModelRealtimeProgressZeroViewModelRealtimeProgressGetValueQ1 = ("正在设置(") + (viewModelRealtimeProgressGetValue);
            // read (("正在设置(") + (viewModel.realtimeProgress.getValue())) + ("%)")
            viewModelRealtimeProgressZeroViewModelRealtimeProgressGetValueQ123 = ((viewModelRealtimeProgressZeroViewModelRealtimeProgressGetValueQ1) + ("%)"));
        }
        // For predict progress 100, the text becomes "正在设置(100%)". No range check is applied, so
        // any non-zero integer, including a negative one, is shown as is.
        if ((dirtyFlags & 0x100L) != 0) {
            // read ("正在设置(") + (viewModel.predictProgress.getValue())
            viewModelPredictProgressZeroViewModelPredictProgress0 = ("正在设置(") + (viewModelPredictProgressGetValue);
            // read (("正在设置(") + (viewModel.predictProgress.getValue())) + ("%)")
            viewModelPredictProgressZeroViewModelPredictProgress010 = ((viewModelPredictProgressZeroViewModelPredictProgress0) + ("%)"));
        }

        // Chooses the predict button label: the fixed "设置" text when progress is 0 or null,
        // otherwise the percentage string built above.
        if ((dirtyFlags & 0xd0L) != 0) {

            if (viewModelPredictProgressZero) {
                    tvSetPredictEphemerisText = "设置";
            }
            else {
                    tvSetPredictEphemerisText = viewModelPredictProgressZeroViewModelPredictProgress010;
            }
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // Example: realtime progress 0 takes this branch and shows "设置". Progress 7 takes the
            // other branch and shows "正在设置(7%)".
            if (viewModelRealtimeProgressZero) {

                    tvSetRealtimeEphemerisText = "设置";

            }
            else {

                    tvSetRealtimeEphemerisText = viewModelRealtimeProgressZeroViewModelRealtimeProgressGetValueQ123;
            }
        }

        if ((dirtyFlags & 0xc9L) != 0) {

                if (safeUnboxViewModelConnectedGetValue) {
                        // The combined flag is true only when connected is true and syncStatus
                        // equals 0. When disconnected, it keeps its default of false. Example:
                        // connected with syncStatus 2 gives false, and connected with syncStatus 0
                        // gives true.
                        viewModelConnectedViewModelSyncStatusZeroBooleanFalse = viewModelSyncStatusZero;
                }
            // The combined result is recorded as derived bit 0x800 when true or 0x400 when false.
            // Neither bit is tested later in this method.
            if((dirtyFlags & 0xc9L) != 0) {
                if(viewModelConnectedViewModelSyncStatusZeroBooleanFalse) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }
        // The tips views receive the raw expiry value. It is null when there is no view model or
        // no value yet, and its display is left to setEngineeringMode.
        if ((dirtyFlags & 0xe0L) != 0) {
            // read EngineeringModeBindingAdapterKt.setEngineeringMode(tvPredictEphemerisTips, viewModel.predictEphemerisExpiredTime.getValue())
            com.solretro.module0077codetable.ui.engineeringMode.EngineeringModeBindingAdapterKt.setEngineeringMode(this.tvPredictEphemerisTips, viewModelPredictEphemerisExpiredTimeGetValue);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            // read EngineeringModeBindingAdapterKt.setEngineeringMode(tvRealtimeEphemerisTips, viewModel.realtimeEphemerisExpiredTime.getValue())
            com.solretro.module0077codetable.ui.engineeringMode.EngineeringModeBindingAdapterKt.setEngineeringMode(this.tvRealtimeEphemerisTips, viewModelRealtimeEphemerisExpiredTimeGetValue);
        }
        if ((dirtyFlags & 0xc9L) != 0) {
            // Alpha is applied only on API level 11 and above. The six action buttons get 1.0 when
            // usable and 0.5 otherwise, matching the enabled state set just after.
            if(getBuildSdkInt() >= 11) {

                this.tvDeletePredictEphemeris.setAlpha(viewModelConnectedViewModelSyncStatusZeroBooleanFalse ? 1.0f : 0.5f);
                this.tvDeleteRealtimeEphemeris.setAlpha(viewModelConnectedViewModelSyncStatusZeroBooleanFalse ? 1.0f : 0.5f);
                this.tvSetPredictEphemeris.setAlpha(viewModelConnectedViewModelSyncStatusZeroBooleanFalse ? 1.0f : 0.5f);
                this.tvSetPredictEphemerisTime510Days.setAlpha(viewModelConnectedViewModelSyncStatusZeroBooleanFalse ? 1.0f : 0.5f);
                this.tvSetPredictEphemerisTime5Days.setAlpha(viewModelConnectedViewModelSyncStatusZeroBooleanFalse ? 1.0f : 0.5f);
                this.tvSetRealtimeEphemeris.setAlpha(viewModelConnectedViewModelSyncStatusZeroBooleanFalse ? 1.0f : 0.5f);
            }
            // The enabled state is applied at every API level. So the six buttons are disabled
            // while disconnected or while syncStatus is non-zero.
            this.tvDeletePredictEphemeris.setEnabled(viewModelConnectedViewModelSyncStatusZeroBooleanFalse);
            this.tvDeleteRealtimeEphemeris.setEnabled(viewModelConnectedViewModelSyncStatusZeroBooleanFalse);
            this.tvSetPredictEphemeris.setEnabled(viewModelConnectedViewModelSyncStatusZeroBooleanFalse);
            this.tvSetPredictEphemerisTime510Days.setEnabled(viewModelConnectedViewModelSyncStatusZeroBooleanFalse);
            this.tvSetPredictEphemerisTime5Days.setEnabled(viewModelConnectedViewModelSyncStatusZeroBooleanFalse);
            this.tvSetRealtimeEphemeris.setEnabled(viewModelConnectedViewModelSyncStatusZeroBooleanFalse);
        }
        // Each label is rewritten only when its own progress, the view model or a full
        // invalidation is dirty. A change to one progress therefore leaves the other button's text
        // alone.
        if ((dirtyFlags & 0xd0L) != 0) {
            // read setText(tvSetPredictEphemeris, viewModel.predictProgress.getValue() == 0 ? "设置" : progress text)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSetPredictEphemeris, tvSetPredictEphemerisText);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // read setText(tvSetRealtimeEphemeris, viewModel.realtimeProgress.getValue() == 0 ? "设置" : progress text)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSetRealtimeEphemeris, tvSetRealtimeEphemerisText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
