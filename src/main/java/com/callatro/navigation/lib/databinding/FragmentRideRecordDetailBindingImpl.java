/*
 * Connects the ride record detail layout to RideRecordDetailViewModel by observing seven
 * MutableLiveData<String> properties of the model and copying their values into three text views
 * and three included item rows. Each source owns one bit in mDirtyFlags. The onChange handlers set
 * a bit when an observed LiveData fires, setViewModel sets the model bit, and invalidateAll sets
 * the constant bit. executeBindings takes and clears the whole set, re-reads only the LiveData
 * whose masks are hit and writes only the views they feed. The included row bindings are
 * invalidated, queried, given the lifecycle owner and executed together with this one, so the
 * nested rows stay in step with the parent.
 */
package com.callatro.navigation.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.callatro.navigation.lib.BR;

public class FragmentRideRecordDetailBindingImpl extends FragmentRideRecordDetailBinding  {

    /**
     * Slot table for mapBindings: slot 1, the inner ConstraintLayout, contains three includes of
     * item_ride_record_detail, whose bindings are placed in slots 5, 6 and 7 of the 17-entry
     * array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(1, 
            new String[] {"item_ride_record_detail", "item_ride_record_detail", "item_ride_record_detail"},
            new int[] {5, 6, 7},
            new int[] {com.callatro.navigation.lib.R.layout.item_ride_record_detail,
                com.callatro.navigation.lib.R.layout.item_ride_record_detail,
                com.callatro.navigation.lib.R.layout.item_ride_record_detail});
        // Views located by resource id rather than by binding tag go to slots 8 to 16; slots 2, 3
        // and 4 are tagged bound views, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.callatro.navigation.lib.R.id.amap_navi_view, 8);
        sViewsWithIds.put(com.callatro.navigation.lib.R.id.cv_ride_record_detail, 9);
        sViewsWithIds.put(com.callatro.navigation.lib.R.id.gl_ride_record_detail, 10);
        sViewsWithIds.put(com.callatro.navigation.lib.R.id.iv_ride_record_detail_back, 11);
        sViewsWithIds.put(com.callatro.navigation.lib.R.id.iv_ride_record_detail_share, 12);
        sViewsWithIds.put(com.callatro.navigation.lib.R.id.cl_ride_record_detail_share, 13);
        sViewsWithIds.put(com.callatro.navigation.lib.R.id.iv_ride_record_detail_bottom_share, 14);
        sViewsWithIds.put(com.callatro.navigation.lib.R.id.tv_ride_record_detail_share, 15);
        sViewsWithIds.put(com.callatro.navigation.lib.R.id.tv_ride_record_detail_share_tips, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView4;

    /**
     * mapBindings walks the view tree under root and fills a 17-entry array using the include and
     * id tables above; the private constructor then unpacks that array into fields.
     */
    public FragmentRideRecordDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentRideRecordDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the count of local observable slots, matching ids 0 to 9 in onFieldChange. Slots
        // are not in field order: slot 6 is the average speed row, 7 the max speed row and 5 the
        // ride time row; slot 3 is the distance text and slot 2 the time text, so reordering these
        // casts would bind values to the wrong views.
        super(bindingComponent, root, 10
            , (com.amap.api.navi.AMapNaviView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[12]
            , (com.callatro.navigation.lib.databinding.ItemRideRecordDetailBinding) bindings[6]
            , (com.callatro.navigation.lib.databinding.ItemRideRecordDetailBinding) bindings[7]
            , (com.callatro.navigation.lib.databinding.ItemRideRecordDetailBinding) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            );
        // Marks each included row as contained by this binding, so that a rebind requested by a
        // row is routed through this one.
        setContainedBinding(this.layoutRideRecordDetailAvgSpeed);
        setContainedBinding(this.layoutRideRecordDetailMaxSpeed);
        setContainedBinding(this.layoutRideRecordDetailTime);
        // Slots 0, 1 and 4 have no public field; they are kept here because their binding tags
        // must be cleared, and slot 4 receives the distance unit text.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The binding tags are needed only while mapBindings locates the views, so they are
        // cleared once the views are resolved.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvRecordDetailDistance.setTag(null);
        this.tvRecordDetailTime.setTag(null);
        // Stores this binding on the root view so it can be found from that view later;
        // invalidateAll then schedules the first binding pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with bit 11 alone. Because 0x800 is part of
                // every read mask (0xc01, 0xc02 and so on), the first executeBindings still reads
                // all seven LiveData and registers observers, producing nulls when no view model
                // has been set yet.
                mDirtyFlags = 0x800L;
        }
        // The rows are invalidated too, so their own bindings run again when executeBindingsOn
        // reaches them at the end of executeBindings.
        layoutRideRecordDetailTime.invalidateAll();
        layoutRideRecordDetailAvgSpeed.invalidateAll();
        layoutRideRecordDetailMaxSpeed.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while this binding has any dirty bit or any included row still has unapplied
        // changes; the lock is released before the rows are queried.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutRideRecordDetailTime.hasPendingBindings()) {
            return true;
        }
        if (layoutRideRecordDetailAvgSpeed.hasPendingBindings()) {
            return true;
        }
        if (layoutRideRecordDetailMaxSpeed.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false, which tells a generic caller
        // that the variable does not belong to this layout.
        if (BR.viewModel == variableId) {
            setViewModel((com.callatro.navigation.lib.fragment.detail.RideRecordDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.callatro.navigation.lib.fragment.detail.RideRecordDetailViewModel ViewModel) {
        // The field is written before bit 10 (0x400) is set, so any pass that sees the bit reads
        // the new model. Bit 10 is in every read mask, so all seven LiveData are fetched again
        // from the new model and the observers move over to them.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        // Notifies listeners of this binding's own viewModel property before the rebind is
        // scheduled.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The rows get the same owner, so their LiveData observers follow the same lifecycle as
        // this binding's registrations made in executeBindings.
        super.setLifecycleOwner(lifecycleOwner);
        layoutRideRecordDetailTime.setLifecycleOwner(lifecycleOwner);
        layoutRideRecordDetailAvgSpeed.setLifecycleOwner(lifecycleOwner);
        layoutRideRecordDetailMaxSpeed.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change on a local slot to the handler for that source. Slots 0 to 5 and 8 are
        // the LiveData slots passed to updateLiveDataRegistration, and 6, 7 and 9 belong to the
        // included rows. A true result means a dirty bit was set, and the base class then
        // schedules a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRideTime((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelAvgSpeedStr((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelTime((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelSpeedUnit((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelDistance((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelMaxSpeedStr((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeLayoutRideRecordDetailAvgSpeed((com.callatro.navigation.lib.databinding.ItemRideRecordDetailBinding) object, fieldId);
            case 7 :
                return onChangeLayoutRideRecordDetailTime((com.callatro.navigation.lib.databinding.ItemRideRecordDetailBinding) object, fieldId);
            case 8 :
                return onChangeViewModelDistanceUnit((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeLayoutRideRecordDetailMaxSpeed((com.callatro.navigation.lib.databinding.ItemRideRecordDetailBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRideTime(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelRideTime, int fieldId) {
        // Each handler sets its bit only when fieldId is BR._all, meaning the whole observed
        // object changed; any other id returns false and causes no rebind. rideTime maps to bit 0
        // (0x1).
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAvgSpeedStr(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAvgSpeedStr, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTime(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSpeedUnit(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSpeedUnit, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDistance(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDistance, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMaxSpeedStr(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMaxSpeedStr, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutRideRecordDetailAvgSpeed(com.callatro.navigation.lib.databinding.ItemRideRecordDetailBinding LayoutRideRecordDetailAvgSpeed, int fieldId) {
        // Bits 6, 7 and 9 set by the row handlers are in none of the read masks used in
        // executeBindings, so they only make hasPendingBindings true and start a pass that ends in
        // executeBindingsOn for the rows.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutRideRecordDetailTime(com.callatro.navigation.lib.databinding.ItemRideRecordDetailBinding LayoutRideRecordDetailTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDistanceUnit(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDistanceUnit, int fieldId) {
        // distanceUnit uses bit 8 (0x100), which executeBindings tests with mask 0xd00 together
        // with bits 10 and 11.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutRideRecordDetailMaxSpeed(com.callatro.navigation.lib.databinding.ItemRideRecordDetailBinding LayoutRideRecordDetailMaxSpeed, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags under the lock, so a change that arrives while this pass
        // runs sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value starts as null, so a missing view model or a missing LiveData writes null
        // into the views it feeds.
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelRideTime = null;
        java.lang.String viewModelAvgSpeedStrGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAvgSpeedStr = null;
        java.lang.String viewModelTimeGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSpeedUnit = null;
        java.lang.String viewModelDistanceGetValue = null;
        java.lang.String viewModelSpeedUnitGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTime = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDistance = null;
        java.lang.String viewModelMaxSpeedStrGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMaxSpeedStr = null;
        com.callatro.navigation.lib.fragment.detail.RideRecordDetailViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDistanceUnit = null;
        java.lang.String viewModelRideTimeGetValue1 = null;
        java.lang.String viewModelDistanceUnitGetValue = null;

        // 0xd3f is the union of the seven read masks, bits 0 to 5, 8, 10 and 11; if only a row bit
        // such as 0x40 is set, no model value is read at all.
        if ((dirtyFlags & 0xd3fL) != 0) {


            // Each block tests its own bit plus bits 10 and 11. For example, when rideTime fires,
            // 0x1 is set, 0x1 & 0xc01 is nonzero and every other mask gives zero, so only rideTime
            // is re-read and only the ride time row is rewritten below.
            if ((dirtyFlags & 0xc01L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.rideTime
                        viewModelRideTime = viewModel.getRideTime();
                    }
                    // Moves the slot 0 observer to the current LiveData; passing null drops the
                    // previous registration, which matters when the view model is replaced or
                    // cleared.
                    updateLiveDataRegistration(0, viewModelRideTime);


                    if (viewModelRideTime != null) {
                        // read viewModel.rideTime.getValue()
                        viewModelRideTimeGetValue1 = viewModelRideTime.getValue();
                    }
            }
            if ((dirtyFlags & 0xc02L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.avgSpeedStr
                        viewModelAvgSpeedStr = viewModel.getAvgSpeedStr();
                    }
                    updateLiveDataRegistration(1, viewModelAvgSpeedStr);


                    if (viewModelAvgSpeedStr != null) {
                        // read viewModel.avgSpeedStr.getValue()
                        viewModelAvgSpeedStrGetValue = viewModelAvgSpeedStr.getValue();
                    }
            }
            if ((dirtyFlags & 0xc04L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.time
                        viewModelTime = viewModel.getTime();
                    }
                    updateLiveDataRegistration(2, viewModelTime);


                    if (viewModelTime != null) {
                        // read viewModel.time.getValue()
                        viewModelTimeGetValue = viewModelTime.getValue();
                    }
            }
            // The speed unit is read once and later written to both the average speed row and the
            // max speed row.
            if ((dirtyFlags & 0xc08L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.speedUnit
                        viewModelSpeedUnit = viewModel.getSpeedUnit();
                    }
                    updateLiveDataRegistration(3, viewModelSpeedUnit);


                    if (viewModelSpeedUnit != null) {
                        // read viewModel.speedUnit.getValue()
                        viewModelSpeedUnitGetValue = viewModelSpeedUnit.getValue();
                    }
            }
            if ((dirtyFlags & 0xc10L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.distance
                        viewModelDistance = viewModel.getDistance();
                    }
                    updateLiveDataRegistration(4, viewModelDistance);


                    if (viewModelDistance != null) {
                        // read viewModel.distance.getValue()
                        viewModelDistanceGetValue = viewModelDistance.getValue();
                    }
            }
            if ((dirtyFlags & 0xc20L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.maxSpeedStr
                        viewModelMaxSpeedStr = viewModel.getMaxSpeedStr();
                    }
                    updateLiveDataRegistration(5, viewModelMaxSpeedStr);


                    if (viewModelMaxSpeedStr != null) {
                        // read viewModel.maxSpeedStr.getValue()
                        viewModelMaxSpeedStrGetValue = viewModelMaxSpeedStr.getValue();
                    }
            }
            if ((dirtyFlags & 0xd00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.distanceUnit
                        viewModelDistanceUnit = viewModel.getDistanceUnit();
                    }
                    updateLiveDataRegistration(8, viewModelDistanceUnit);


                    if (viewModelDistanceUnit != null) {
                        // read viewModel.distanceUnit.getValue()
                        viewModelDistanceUnitGetValue = viewModelDistanceUnit.getValue();
                    }
            }
        }
        // Bit 11 is set only by invalidateAll, so the constant row titles are written on full
        // invalidation and not on ordinary LiveData changes.
        if ((dirtyFlags & 0x800L) != 0) {

            this.layoutRideRecordDetailAvgSpeed.setTitle("平均速度");
            this.layoutRideRecordDetailMaxSpeed.setTitle("最快速度");
            this.layoutRideRecordDetailTime.setTitle("骑行时间");
        }
        // Only the two speed rows receive a unit here; the ride time row gets a value but no unit
        // from this binding.
        if ((dirtyFlags & 0xc08L) != 0) {

            this.layoutRideRecordDetailAvgSpeed.setUnit(viewModelSpeedUnitGetValue);
            this.layoutRideRecordDetailMaxSpeed.setUnit(viewModelSpeedUnitGetValue);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            this.layoutRideRecordDetailAvgSpeed.setValue(viewModelAvgSpeedStrGetValue);
        }
        if ((dirtyFlags & 0xc20L) != 0) {

            this.layoutRideRecordDetailMaxSpeed.setValue(viewModelMaxSpeedStrGetValue);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            this.layoutRideRecordDetailTime.setValue(viewModelRideTimeGetValue1);
        }
        if ((dirtyFlags & 0xd00L) != 0) {

            // mboundView4, the unnamed text view in slot 4, shows the distance unit and is
            // refreshed by bits 8, 10 and 11.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelDistanceUnitGetValue);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRecordDetailDistance, viewModelDistanceGetValue);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRecordDetailTime, viewModelTimeGetValue);
        }
        // Runs the rows' pending bindings now, so the titles, units and values set above are
        // applied in this same pass rather than waiting for each row's own scheduled pass.
        executeBindingsOn(layoutRideRecordDetailTime);
        executeBindingsOn(layoutRideRecordDetailAvgSpeed);
        executeBindingsOn(layoutRideRecordDetailMaxSpeed);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.rideTime
        flag 1 (0x2L): viewModel.avgSpeedStr
        flag 2 (0x4L): viewModel.time
        flag 3 (0x8L): viewModel.speedUnit
        flag 4 (0x10L): viewModel.distance
        flag 5 (0x20L): viewModel.maxSpeedStr
        flag 6 (0x40L): layoutRideRecordDetailAvgSpeed
        flag 7 (0x80L): layoutRideRecordDetailTime
        flag 8 (0x100L): viewModel.distanceUnit
        flag 9 (0x200L): layoutRideRecordDetailMaxSpeed
        flag 10 (0x400L): viewModel
        flag 11 (0x800L): null
    flag mapping end*/
}
