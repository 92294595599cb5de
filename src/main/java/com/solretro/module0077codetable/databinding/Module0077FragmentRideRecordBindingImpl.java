/*
 * Binds the ride-record screen to a RideRecordViewModel and two DataBinder item binders. It fills
 * the month and record RecyclerViews, the year label, an overlay view and an included no-data
 * view. Setters and LiveData callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock, then refreshes only the views
 * whose masks match. Every LiveData it reads is re-registered under local field ids 1–5, so later
 * value changes come back through onFieldChange. The included toolbar and no-data bindings get the
 * same invalidation, lifecycle owner and execution as this one.
 */
package com.solretro.module0077codetable.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.callatro.navigation.lib.base.DataBinder;
import com.callatro.navigation.lib.base.RecyclerViewBindingAdapterKt;
import com.solretro.module0077codetable.BR;
import com.solretro.module0077codetable.bean.MonthBean;
import com.solretro.module0077codetable.ui.rideRecord.RecordBindingAdapterKt;
import com.solretro.module0077codetable.ui.rideRecord.RideRecordViewModel;
import com.normevik.greendaolib.bean.RecordCombinedData;
import com.normevik.modulebase.R;
import com.normevik.modulebase.base.BaseBindingAdaperKt;

import java.util.List;

public class Module0077FragmentRideRecordBindingImpl extends Module0077FragmentRideRecordBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots hold the bound views. Slot 0 is the root, which hosts the two included
        // layouts; their bindings land in slots 5 and 6.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_base", "module_0077_no_data"},
            new int[] {5, 6},
            new int[] {com.normevik.modulebase.R.layout.toolbar_base, com.solretro.module0077codetable.R.layout.module_0077_no_data});
        // No views are looked up by id alone, so every view used here comes from a tagged or
        // included slot.
        sViewsWithIds = null;
    }
    @NonNull
    private final com.solretro.module0077codetable.databinding.Module0077NoDataBinding mboundView0;
    @NonNull
    private final android.view.View mboundView4;

    public Module0077FragmentRideRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree into the 7-slot array. The slots are 0 root, 1 year
        // text, 2 month list, 3 record list, 4 overlay, 5 toolbar and 6 no-data.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private Module0077FragmentRideRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observed local fields, ids 0–5, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 6
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.normevik.modulebase.databinding.ToolbarBaseBinding) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        // Clearing the tags the data binding library used to find these views leaves the views'
        // tag property free for other uses.
        this.clMainRecord.setTag(null);
        this.mboundView0 = (com.solretro.module0077codetable.databinding.Module0077NoDataBinding) bindings[6];
        // Makes the no-data binding a child of this one, so its rebind requests are routed through
        // this binding.
        setContainedBinding(this.mboundView0);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.rvRideRecordList.setTag(null);
        this.rvRideRecordMonth.setTag(null);
        setContainedBinding(this.tbTitle);
        this.tvRideRecordYear.setTag(null);
        // Stores this binding on the root so it can be found again from the view.
        setRootTag(root);
        // Schedules the first full bind. Without it nothing would be shown until a variable is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x200 is part of every mask in executeBindings, so this forces every view to
                // refresh. It is also the only bit that applies the fixed toolbar and typeface
                // setup.
                mDirtyFlags = 0x200L;
        }
        tbTitle.invalidateAll();
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in either included binding also counts, because their bindings run
        // inside executeBindings.
        if (tbTitle.hasPendingBindings()) {
            return true;
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for variable ids this layout does not declare, so the caller can tell the
        // value was ignored.
        boolean variableSet = true;
        if (BR.monthBinder == variableId) {
            setMonthBinder((com.callatro.navigation.lib.base.DataBinder) variable);
        }
        else if (BR.recordBinder == variableId) {
            setRecordBinder((com.callatro.navigation.lib.base.DataBinder) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.solretro.module0077codetable.ui.rideRecord.RideRecordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMonthBinder(@Nullable com.callatro.navigation.lib.base.DataBinder MonthBinder) {
        // Bit 0x40 occurs only in mask 0x348. Setting a new month binder therefore re-fills just
        // the month RecyclerView.
        this.mMonthBinder = MonthBinder;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.monthBinder);
        super.requestRebind();
    }
    @Override
    public void setRecordBinder(@Nullable com.callatro.navigation.lib.base.DataBinder RecordBinder) {
        // Bit 0x80 occurs only in mask 0x384, so only the record RecyclerView is re-filled. Its
        // visibility (mask 0x304) is left alone.
        this.mRecordBinder = RecordBinder;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.recordBinder);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.solretro.module0077codetable.ui.rideRecord.RideRecordViewModel ViewModel) {
        // Bit 0x100 is in every view-model mask (0x302, 0x384, 0x348, 0x310, 0x320). A new view
        // model, or null, makes every LiveData be read and registered again.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The included bindings need the owner too, or LiveData they observe would not deliver
        // updates to them.
        super.setLifecycleOwner(lifecycleOwner);
        this.tbTitle.setLifecycleOwner(lifecycleOwner);
        this.mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local field id equals its dirty-flag bit position and the id passed to
        // updateLiveDataRegistration.
        switch (localFieldId) {
            case 0 :
                return onChangeTbTitle((com.normevik.modulebase.databinding.ToolbarBaseBinding) object, fieldId);
            case 1 :
                return onChangeViewModelYearList((androidx.lifecycle.MutableLiveData<java.util.List<java.lang.Integer>>) object, fieldId);
            case 2 :
                return onChangeViewModelRideRecordList((androidx.lifecycle.MutableLiveData<java.util.List<com.normevik.greendaolib.bean.RecordCombinedData>>) object, fieldId);
            case 3 :
                return onChangeViewModelMonthList((androidx.lifecycle.MutableLiveData<java.util.List<com.solretro.module0077codetable.bean.MonthBean>>) object, fieldId);
            case 4 :
                return onChangeViewModelSelectedYear((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelIsShowYearDialog((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTbTitle(com.normevik.modulebase.databinding.ToolbarBaseBinding TbTitle, int fieldId) {
        // Only BR._all marks the toolbar dirty, and other field ids return false so no rebind
        // follows. Bit 0x1 is outside every mask in executeBindings, so this only leads to the
        // toolbar's own executeBindingsOn.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelYearList(androidx.lifecycle.MutableLiveData<java.util.List<java.lang.Integer>> ViewModelYearList, int fieldId) {
        // A LiveData value change is reported with BR._all, which sets the yearList bit and makes
        // executeBindings refresh the selectable state.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRideRecordList(androidx.lifecycle.MutableLiveData<java.util.List<com.normevik.greendaolib.bean.RecordCombinedData>> ViewModelRideRecordList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMonthList(androidx.lifecycle.MutableLiveData<java.util.List<com.solretro.module0077codetable.bean.MonthBean>> ViewModelMonthList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedYear(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelSelectedYear, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsShowYearDialog(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsShowYearDialog, int fieldId) {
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
        // Copy-and-clear under the lock: a change that arrives while binding sets fresh bits and
        // triggers another pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Variables are snapshotted once so a concurrent setter cannot swap them halfway through a
        // pass.
        DataBinder monthBinder = mMonthBinder;
        DataBinder recordBinder = mRecordBinder;
        RideRecordViewModel viewModel = mViewModel;
        MutableLiveData<Integer> viewModelSelectedYear = null;
        List<MonthBean> viewModelMonthListGetValue = null;
        MutableLiveData<List<Integer>> viewModelYearList = null;
        List<Integer> viewModelYearListGetValue = null;
        String viewModelSelectedYearText = null;
        MutableLiveData<Boolean> viewModelIsShowYearDialog = null;
        MutableLiveData<List<MonthBean>> viewModelMonthList = null;
        List<RecordCombinedData> viewModelRideRecordListGetValue = null;
        MutableLiveData<List<RecordCombinedData>> viewModelRideRecordList = null;
        boolean isShowYearDialogGetValue = false;
        boolean viewModelYearListGetValueSizeGt1 = false;
        boolean viewModelRideRecordListGetValueIsEmpty = false;
        boolean viewModelRideRecordListGetValueNotEmpty = false;

        // 0x3fe covers flags 1–9, everything except the toolbar bit 0.
        if ((dirtyFlags & 0x3feL) != 0) {
            if ((dirtyFlags & 0x302L) != 0) {
                if (viewModel != null) {
                    // read viewModel.yearList
                    viewModelYearList = viewModel.getYearList();
                }
                // Runs even when the LiveData is null, which removes the observer left over from a
                // previous view model.
                updateLiveDataRegistration(1, viewModelYearList);

                if (viewModelYearList != null) {
                    // read viewModel.yearList.getValue()
                    viewModelYearListGetValue = viewModelYearList.getValue();
                }

                // read viewModel.yearList.getValue().size() > 1
                viewModelYearListGetValueSizeGt1 = (viewModelYearListGetValue != null ? viewModelYearListGetValue.size() : 0) > 1;
            }
            if ((dirtyFlags & 0x384L) != 0) {
                if (viewModel != null) {
                    // read viewModel.rideRecordList
                    viewModelRideRecordList = viewModel.getRideRecordList();
                }
                updateLiveDataRegistration(2, viewModelRideRecordList);

                if (viewModelRideRecordList != null) {
                    // read viewModel.rideRecordList.getValue()
                    viewModelRideRecordListGetValue = viewModelRideRecordList.getValue();
                }

                // 0x304 leaves out the recordBinder bit, so swapping only the item binder does not
                // recompute visibility. For example, a null or empty list gives size 0, so isEmpty
                // is true and notEmpty is false.
                if ((dirtyFlags & 0x304L) != 0) {
                    int viewModelRideRecordListGetValueSize = viewModelRideRecordListGetValue != null ? viewModelRideRecordListGetValue.size() : 0;
                    // read viewModel.rideRecordList.getValue().size() == 0
                    viewModelRideRecordListGetValueIsEmpty = viewModelRideRecordListGetValueSize == 0;
                    // read viewModel.rideRecordList.getValue().size() != 0
                    viewModelRideRecordListGetValueNotEmpty = viewModelRideRecordListGetValueSize != 0;
                }
            }
            if ((dirtyFlags & 0x348L) != 0) {
                if (viewModel != null) {
                    // read viewModel.monthList
                    viewModelMonthList = viewModel.getMonthList();
                }
                updateLiveDataRegistration(3, viewModelMonthList);

                if (viewModelMonthList != null) {
                    // read viewModel.monthList.getValue()
                    viewModelMonthListGetValue = viewModelMonthList.getValue();
                }
            }
            if ((dirtyFlags & 0x310L) != 0) {
                if (viewModel != null) {
                    // read viewModel.selectedYear
                    viewModelSelectedYear = viewModel.getSelectedYear();
                }
                updateLiveDataRegistration(4, viewModelSelectedYear);

                // read "" + viewModel.selectedYear.getValue()
                viewModelSelectedYearText = "" + String.valueOf(viewModelSelectedYear != null ? viewModelSelectedYear.getValue() : null);
            }
            if ((dirtyFlags & 0x320L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isShowYearDialog
                    viewModelIsShowYearDialog = viewModel.isShowYearDialog();
                }
                updateLiveDataRegistration(5, viewModelIsShowYearDialog);

                // read viewModel.isShowYearDialog.getValue()
                isShowYearDialogGetValue = ViewDataBinding.safeUnbox(viewModelIsShowYearDialog != null ? viewModelIsShowYearDialog.getValue() : null);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x304L) != 0) {
                // The two flags are always opposite. The no-data view shows exactly when the three
                // record views are hidden.
                this.mboundView0.setNoDataVisible(viewModelRideRecordListGetValueIsEmpty);
                BaseBindingAdaperKt.setViewVisible(this.rvRideRecordList, viewModelRideRecordListGetValueNotEmpty);
                BaseBindingAdaperKt.setViewVisible(this.rvRideRecordMonth, viewModelRideRecordListGetValueNotEmpty);
                BaseBindingAdaperKt.setViewVisible(this.tvRideRecordYear, viewModelRideRecordListGetValueNotEmpty);
        }
        if ((dirtyFlags & 0x320L) != 0) {
                BaseBindingAdaperKt.setViewVisible(this.mboundView4, isShowYearDialogGetValue);
        }
        if ((dirtyFlags & 0x384L) != 0) {
                // The record list gets the current items, the ride-record item layout and
                // recordBinder, which binds each row.
                RecyclerViewBindingAdapterKt.setRecyclerViewItems(this.rvRideRecordList, viewModelRideRecordListGetValue, null, com.solretro.module0077codetable.R.layout.module_0077_item_ride_record, null, recordBinder);
        }
        if ((dirtyFlags & 0x348L) != 0) {
                RecyclerViewBindingAdapterKt.setRecyclerViewItems(this.rvRideRecordMonth, viewModelMonthListGetValue, null, com.solretro.module0077codetable.R.layout.module_0077_item_record_month, null, monthBinder);
        }
        // Runs only after invalidateAll: fixed toolbar background, title text and year-label
        // typeface.
        if ((dirtyFlags & 0x200L) != 0) {
                BaseBindingAdaperKt.setBgColor(this.tbTitle.getRoot(), R.color.public_white);
                this.tbTitle.setTbTitle(com.solretro.module0077codetable.R.string.module_0077_ride_record);
                BaseBindingAdaperKt.setTextRegularTypeface(this.tvRideRecordYear, true);
        }
        if ((dirtyFlags & 0x310L) != 0) {
                TextViewBindingAdapter.setText(this.tvRideRecordYear, viewModelSelectedYearText);
        }
        if ((dirtyFlags & 0x302L) != 0) {
                // The year label is made selectable only when more than one year is available.
                RecordBindingAdapterKt.setRecordYearSelectable(this.tvRideRecordYear, viewModelYearListGetValueSizeGt1);
        }
        // The included bindings run after this one, so their views are updated in the same frame.
        executeBindingsOn(tbTitle);
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tbTitle
        flag 1 (0x2L): viewModel.yearList
        flag 2 (0x4L): viewModel.rideRecordList
        flag 3 (0x8L): viewModel.monthList
        flag 4 (0x10L): viewModel.selectedYear
        flag 5 (0x20L): viewModel.isShowYearDialog
        flag 6 (0x40L): monthBinder
        flag 7 (0x80L): recordBinder
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): null
    flag mapping end*/
}
