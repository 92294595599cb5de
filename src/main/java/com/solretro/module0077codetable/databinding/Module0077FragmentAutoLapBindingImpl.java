/*
 * Concrete binding for the auto-lap screen: it maps the inflated tree into slots, then observes
 * four LiveData values on the view model and pushes them into the switch and the two included item
 * bindings. Each change source owns one bit in mDirtyFlags; setters and LiveData callbacks set
 * bits and request a rebind, and executeBindings later takes and clears the bits and updates only
 * the views whose inputs changed. All reads and writes of the flags happen under the instance lock
 * so that a change arriving mid-pass is kept for the next pass. Lifecycle owner, invalidation and
 * pending state are forwarded to the toolbar and item bindings.
 */
package com.solretro.module0077codetable.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.solretro.module0077codetable.BR;

public class Module0077FragmentAutoLapBindingImpl extends Module0077FragmentAutoLapBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots in total: 0 is the root, 1 the switch, 2 to 4 the three included layouts,
        // and 5 to 7 the id-only views listed below.
        sIncludes = new IncludedLayouts(8);
        // The includes hang off slot 0, the root, and the three arrays line up by position: tag
        // name, target slot and layout resource.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_base", "module_0077_item_auto_lap", "module_0077_item_auto_lap"},
            new int[] {2, 3, 4},
            new int[] {com.normevik.modulebase.R.layout.toolbar_base,
                com.solretro.module0077codetable.R.layout.module_0077_item_auto_lap,
                com.solretro.module0077codetable.R.layout.module_0077_item_auto_lap});
        // Views with an id but no expression are found by id rather than by tag; their slot
        // numbers must match the indices used in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.v_auto_lap_divider_top, 5);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.tv_auto_lap_title, 6);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.v_auto_lap_divider_bottom, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundView0;

    public Module0077FragmentAutoLapBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and returns the eight-element array that the private
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private Module0077FragmentAutoLapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven local fields correspond to observable ids 0 to 6 handled in onFieldChange; slot
        // indices here must match the static tables above.
        super(bindingComponent, root, 7
            , (com.solretro.module0077codetable.databinding.Module0077ItemAutoLapBinding) bindings[3]
            , (com.solretro.module0077codetable.databinding.Module0077ItemAutoLapBinding) bindings[4]
            , (android.widget.Switch) bindings[1]
            , (com.normevik.modulebase.databinding.ToolbarBaseBinding) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[5]
            );
        this.boundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The binding tags are cleared once the views are mapped, so a second scan of the same
        // tree does not treat them as unbound.
        this.boundView0.setTag(null);
        // Registering the included bindings lets their changes and pending state reach this
        // parent.
        setContainedBinding(this.module0077ItemAutoLapDistance);
        setContainedBinding(this.module0077ItemAutoLapTime);
        this.swAutoLap.setTag(null);
        setContainedBinding(this.tbAutoLap);
        setRootTag(root);
        // mDirtyFlags was just set to all ones by its initializer; this call replaces that with
        // 0x100 and schedules the first full pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the init bit is set, but because every mask in executeBindings includes
                // 0x100, the first pass still reads every view-model value and sets the constant
                // titles.
                mDirtyFlags = 0x100L;
        }
        // Included bindings are invalidated as well, since their own bindings run only when this
        // binding calls executeBindingsOn.
        tbAutoLap.invalidateAll();
        module0077ItemAutoLapDistance.invalidateAll();
        module0077ItemAutoLapTime.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A set bit in this binding is enough; otherwise any include with work left also
            // counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (tbAutoLap.hasPendingBindings()) {
            return true;
        }
        if (module0077ItemAutoLapDistance.hasPendingBindings()) {
            return true;
        }
        if (module0077ItemAutoLapTime.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is known; any other id leaves the state unchanged and
        // reports false so callers can tell the variable did not apply.
        if (BR.viewModel == variableId) {
            setViewModel((com.solretro.module0077codetable.ui.autoLap.AutoLapViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.solretro.module0077codetable.ui.autoLap.AutoLapViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x80 marks every block that reads from the view model, so swapping the model
            // rereads all four LiveData values and re-registers observers on the new ones.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each include gets the same owner so that LiveData observed inside them follows the
        // fragment's lifecycle too.
        tbAutoLap.setLifecycleOwner(lifecycleOwner);
        module0077ItemAutoLapDistance.setLifecycleOwner(lifecycleOwner);
        module0077ItemAutoLapTime.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot given to updateLiveDataRegistration or the
        // contained binding; ids outside 0 to 6 are ignored and report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeModule0077ItemAutoLapTime((com.solretro.module0077codetable.databinding.Module0077ItemAutoLapBinding) object, fieldId);
            case 1 :
                return onChangeViewModelAutoLapType((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelAutoLapState((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelDistanceTime((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeModule0077ItemAutoLapDistance((com.solretro.module0077codetable.databinding.Module0077ItemAutoLapBinding) object, fieldId);
            case 5 :
                return onChangeTbAutoLap((com.normevik.modulebase.databinding.ToolbarBaseBinding) object, fieldId);
            case 6 :
                return onChangeViewModelDistanceValue((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModule0077ItemAutoLapTime(com.solretro.module0077codetable.databinding.Module0077ItemAutoLapBinding ModuleItemAutoLapTime, int fieldId) {
        // Only a whole-object change (BR._all) counts; a notification for one property id is
        // ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAutoLapType(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelAutoLapType, int fieldId) {
        // Slot 1 receives LiveData callbacks for autoLapType; the bit 0x2 reruns the blocks that
        // compute which item is selected.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAutoLapState(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelAutoLapState, int fieldId) {
        // Slot 2 is autoLapState; its bit 0x4 drives only the switch block.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDistanceTime(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDistanceTime, int fieldId) {
        // Slot 3 is distanceTime; its bit 0x8 drives only the time item's value.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModule0077ItemAutoLapDistance(com.solretro.module0077codetable.databinding.Module0077ItemAutoLapBinding ModuleItemAutoLapDistance, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTbAutoLap(com.normevik.modulebase.databinding.ToolbarBaseBinding TbAutoLap, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDistanceValue(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDistanceValue, int fieldId) {
        // Slot 6 is distanceValue; its bit 0x40 drives only the distance item's value.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking a copy and clearing under the lock means a LiveData change during this pass sets
        // a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solretro.module0077codetable.ui.autoLap.AutoLapViewModel viewModel = mViewModel;
        java.lang.String viewModelDistanceValueGetValueToString = null;
        java.lang.String viewModelDistanceTimeValueFormatTime = null;
        boolean viewModelAutoLapTypeValueIsDistance = false;
        int moduleItemAutoLapDistanceAutoLapTitleR0077titleAutoLapDistance = 0;
        int tbAutoLapTbTitleR0077titleAutoLap = 0;
        int moduleItemAutoLapTimeAutoLapTitleR0077titleAutoLapTime = 0;
        boolean viewModelAutoLapTypeValueIsTime = false;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelAutoLapType = null;
        java.lang.Integer viewModelAutoLapTypeValue = null;
        int viewModelAutoLapTypeValueUnboxed = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelAutoLapState = null;
        boolean viewModelAutoLapStateValueUnboxed = false;
        java.lang.Boolean viewModelAutoLapStateValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelDistanceTime = null;
        java.lang.Integer viewModelDistanceTimeValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelDistanceValue = null;
        java.lang.Integer viewModelDistanceValueValue = null;

            // 0x1ce combines bits 0x2, 0x4, 0x8, 0x40, 0x80 and 0x100, so the view model is read
            // only when one of its values, the model itself or the init flag changed.
            if ((dirtyFlags & 0x1ceL) != 0) {



                    // 0x182 is autoLapType (0x2), viewModel (0x80) or init (0x100); for example a
                    // new view model alone gives 0x80, which still enters this block.
                    if ((dirtyFlags & 0x182L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.autoLapType
                            viewModelAutoLapType = viewModel.getAutoLapType();
                        }
                        // Re-registering under slot 1 each time keeps the observer attached to
                        // whichever LiveData the current model returns; with a null model the
                        // argument is null.
                        updateLiveDataRegistration(1, viewModelAutoLapType);


                        if (viewModelAutoLapType != null) {
                            // read viewModel.autoLapType.getValue()
                            viewModelAutoLapTypeValue = viewModelAutoLapType.getValue();
                        }


                        // unbox viewModel.autoLapType.getValue()
                        viewModelAutoLapTypeValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAutoLapTypeValue);
                        // read (ViewModel.autoLapType.getValue()) == (0)
                        viewModelAutoLapTypeValueIsDistance = (viewModelAutoLapTypeValueUnboxed) == (0);
                        // read ViewModel.autoLapType.getValue() == 1
                        viewModelAutoLapTypeValueIsTime = (viewModelAutoLapTypeValueUnboxed) == (1);
                    }
                    if ((dirtyFlags & 0x184L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.autoLapState
                            viewModelAutoLapState = viewModel.getAutoLapState();
                        }
                        // Registered under slot 2, matching case 2 in onFieldChange.
                        updateLiveDataRegistration(2, viewModelAutoLapState);


                        if (viewModelAutoLapState != null) {
                            // read viewModel.autoLapState.getValue()
                            viewModelAutoLapStateValue = viewModelAutoLapState.getValue();
                        }


                        // read ViewModel.autoLapState.getValue()
                        viewModelAutoLapStateValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAutoLapStateValue);
                    }
                    if ((dirtyFlags & 0x188L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.distanceTime
                            viewModelDistanceTime = viewModel.getDistanceTime();
                        }
                        // Registered under slot 3, matching case 3 in onFieldChange.
                        updateLiveDataRegistration(3, viewModelDistanceTime);


                        if (viewModelDistanceTime != null) {
                            // read viewModel.distanceTime.getValue()
                            viewModelDistanceTimeValue = viewModelDistanceTime.getValue();
                        }


                        // read com.solretro.module0077codetable.ui.rideRecord.RecordBindingAdapterKt.formatTime(ViewModel.distanceTime.getValue())
                        viewModelDistanceTimeValueFormatTime = com.solretro.module0077codetable.ui.rideRecord.RecordBindingAdapterKt.formatTime(viewModelDistanceTimeValue);
                    }
                    if ((dirtyFlags & 0x1c0L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.distanceValue
                            viewModelDistanceValue = viewModel.getDistanceValue();
                        }
                        // Registered under slot 6, matching case 6 in onFieldChange; slots 4 and 5
                        // belong to the included bindings.
                        updateLiveDataRegistration(6, viewModelDistanceValue);


                        if (viewModelDistanceValue != null) {
                            // read viewModel.distanceValue.getValue()
                            viewModelDistanceValueValue = viewModelDistanceValue.getValue();
                        }


                        // read ViewModel.distanceValue.getValue() + " km"
                        viewModelDistanceValueGetValueToString = viewModelDistanceValueValue + " km";
                    }
            }
            // Titles are fixed resource ids, so they are assigned only on the init pass, not on
            // every model change.
            if ((dirtyFlags & 0x100L) != 0) {

                    // read com.solretro.module0077codetable.R.string.module_0077_title_auto_lap_distance
                    moduleItemAutoLapDistanceAutoLapTitleR0077titleAutoLapDistance = com.solretro.module0077codetable.R.string.module_0077_title_auto_lap_distance;
                    // read com.solretro.module0077codetable.R.string.module_0077_title_auto_lap_time
                    moduleItemAutoLapTimeAutoLapTitleR0077titleAutoLapTime = com.solretro.module0077codetable.R.string.module_0077_title_auto_lap_time;
                    // read com.solretro.module0077codetable.R.string.module_0077_title_auto_lap
                    tbAutoLapTbTitleR0077titleAutoLap = com.solretro.module0077codetable.R.string.module_0077_title_auto_lap;
                }

        if ((dirtyFlags & 0x182L) != 0) {

            // Exactly one item is marked selected for types 0 and 1, which keeps the two rows
            // mutually exclusive in the UI.
            this.module0077ItemAutoLapDistance.setAutoLapSelected(viewModelAutoLapTypeValueIsDistance);
            this.module0077ItemAutoLapTime.setAutoLapSelected(viewModelAutoLapTypeValueIsTime);
        }
        if ((dirtyFlags & 0x100L) != 0) {

            this.module0077ItemAutoLapDistance.setAutoLapTitle(moduleItemAutoLapDistanceAutoLapTitleR0077titleAutoLapDistance);
            this.module0077ItemAutoLapTime.setAutoLapTitle(moduleItemAutoLapTimeAutoLapTitleR0077titleAutoLapTime);
            this.tbAutoLap.setTbTitle(tbAutoLapTbTitleR0077titleAutoLap);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            this.module0077ItemAutoLapDistance.setAutoLapValue(viewModelDistanceValueGetValueToString);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            this.module0077ItemAutoLapTime.setAutoLapValue(viewModelDistanceTimeValueFormatTime);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            // The adapter calls setChecked only when the state differs, so rebinding the same
            // value does not fire the switch's change listener again.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.swAutoLap, viewModelAutoLapStateValueUnboxed);
        }
        // The includes run last so that the values set on them above are applied to their views in
        // this same pass.
        executeBindingsOn(tbAutoLap);
        executeBindingsOn(module0077ItemAutoLapDistance);
        executeBindingsOn(module0077ItemAutoLapTime);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): module0077ItemAutoLapTime
        flag 1 (0x2L): viewModel.autoLapType
        flag 2 (0x4L): viewModel.autoLapState
        flag 3 (0x8L): viewModel.distanceTime
        flag 4 (0x10L): module0077ItemAutoLapDistance
        flag 5 (0x20L): tbAutoLap
        flag 6 (0x40L): viewModel.distanceValue
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
    flag mapping end*/
}
