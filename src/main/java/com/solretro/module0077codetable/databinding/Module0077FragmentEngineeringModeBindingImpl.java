/*
 * Binds a fragment layout made of a toolbar include, a scroll view and seven section containers.
 * Each container holds a shared header include and a content include, and the content's visibility
 * follows a Boolean LiveData on the view model. The constructor maps the inflated tree into 24
 * slots and hands the included child bindings and the scroll view to the superclass. After that,
 * setViewModel, invalidateAll and the onFieldChange callbacks only set bits in mDirtyFlags and ask
 * for a rebind. executeBindings later takes those bits, reads each expanded flag that may have
 * changed, shows or hides the matching content, sets the header's expanded state, and finally runs
 * every child binding. A view model and a lifecycle owner must both be supplied before LiveData
 * changes can reach the views.
 */
package com.solretro.module0077codetable.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solretro.module0077codetable.BR;

/**
 * This class owns only the section container views and the dirty-bit bookkeeping. The child
 * bindings, the scroll view, mViewModel and mBinder are fields of the superclass, filled through
 * the super call and the setters below.
 */
public class Module0077FragmentEngineeringModeBindingImpl extends Module0077FragmentEngineeringModeBinding {

    /**
     * Tells mapBindings which layouts are included under which parent slot. For each parent it
     * gives the include tags, the slots their bindings occupy and their layout resources. Its size
     * of 24 must equal the slot count passed to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps plain view ids to slots for views that need no binding expressions. Only the scroll
     * view is found this way, and it lands in slot 23.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(24);
        // Slot 0 is the root view. Its single include, the toolbar, is placed in slot 8.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_base"},
            new int[] {8},
            new int[] {com.normevik.modulebase.R.layout.toolbar_base});
        // Slots 1 to 7 are the section containers. Each one includes a header and a content layout
        // in two consecutive slots: 9 and 10 here, then 11 and 12, and so on.
        sIncludes.setIncludes(1, 
            new String[] {"module_0077_group_header", "module_0077_group_device_info"},
            new int[] {9, 10},
            new int[] {com.solretro.module0077codetable.R.layout.module_0077_group_header,
                com.solretro.module0077codetable.R.layout.module_0077_group_device_info});
        sIncludes.setIncludes(2, 
            new String[] {"module_0077_group_header", "module_0077_group_ephemeris"},
            new int[] {11, 12},
            new int[] {com.solretro.module0077codetable.R.layout.module_0077_group_header,
                com.solretro.module0077codetable.R.layout.module_0077_group_ephemeris});
        sIncludes.setIncludes(3, 
            new String[] {"module_0077_group_header", "module_0077_group_sensor"},
            new int[] {13, 14},
            new int[] {com.solretro.module0077codetable.R.layout.module_0077_group_header,
                com.solretro.module0077codetable.R.layout.module_0077_group_sensor});
        sIncludes.setIncludes(4, 
            new String[] {"module_0077_group_header", "module_0077_group_location"},
            new int[] {15, 16},
            new int[] {com.solretro.module0077codetable.R.layout.module_0077_group_header,
                com.solretro.module0077codetable.R.layout.module_0077_group_location});
        sIncludes.setIncludes(5, 
            new String[] {"module_0077_group_header", "module_0077_group_record"},
            new int[] {17, 18},
            new int[] {com.solretro.module0077codetable.R.layout.module_0077_group_header,
                com.solretro.module0077codetable.R.layout.module_0077_group_record});
        sIncludes.setIncludes(6, 
            new String[] {"module_0077_group_header", "module_0077_group_gps"},
            new int[] {19, 20},
            new int[] {com.solretro.module0077codetable.R.layout.module_0077_group_header,
                com.solretro.module0077codetable.R.layout.module_0077_group_gps});
        // The last container, slot 7, takes slots 21 and 22. That makes 22 the highest included
        // slot and leaves slot 23 for the scroll view.
        sIncludes.setIncludes(7, 
            new String[] {"module_0077_group_header", "module_0077_group_production"},
            new int[] {21, 22},
            new int[] {com.solretro.module0077codetable.R.layout.module_0077_group_header,
                com.solretro.module0077codetable.R.layout.module_0077_group_production});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 23 is the last valid index in an array of 24. Adding a view here means raising the
        // count in mapBindings and in the include table together.
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.nsv_engineering_mode, 23);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundView0;
    /**
     * boundView1 to boundView7 are the seven section containers from slots 1 to 7, and boundView0
     * is the root in slot 0. The shown code uses them only in the constructor, to clear their
     * tags.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundView1;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundView2;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundView3;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundView4;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundView5;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundView6;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundView7;

    /**
     * Public entry point. mapBindings walks the inflated root and fills a 24-entry array using the
     * include table and the id table, and the private constructor then unpacks that array.
     */
    public Module0077FragmentEngineeringModeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    /**
     * Unpacks the mapped slots. Each cast must match what the include table put in that slot: slot
     * 10 holds the device info content, slot 9 its header, slot 8 the toolbar and slot 23 the
     * scroll view.
     */
    private Module0077FragmentEngineeringModeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 22 is the number of observable local field ids. It matches cases 0 to 21 of
        // onFieldChange, where each id belongs to one child binding or one expanded LiveData.
        super(bindingComponent, root, 22
            , (com.solretro.module0077codetable.databinding.Module0077GroupDeviceInfoBinding) bindings[10]
            , (com.solretro.module0077codetable.databinding.Module0077GroupEphemerisBinding) bindings[12]
            , (com.solretro.module0077codetable.databinding.Module0077GroupGpsBinding) bindings[20]
            , (com.solretro.module0077codetable.databinding.Module0077GroupLocationBinding) bindings[16]
            , (com.solretro.module0077codetable.databinding.Module0077GroupProductionBinding) bindings[22]
            , (com.solretro.module0077codetable.databinding.Module0077GroupRecordBinding) bindings[18]
            , (com.solretro.module0077codetable.databinding.Module0077GroupSensorBinding) bindings[14]
            , (com.solretro.module0077codetable.databinding.Module0077GroupHeaderBinding) bindings[9]
            , (com.solretro.module0077codetable.databinding.Module0077GroupHeaderBinding) bindings[11]
            , (com.solretro.module0077codetable.databinding.Module0077GroupHeaderBinding) bindings[19]
            , (com.solretro.module0077codetable.databinding.Module0077GroupHeaderBinding) bindings[15]
            , (com.solretro.module0077codetable.databinding.Module0077GroupHeaderBinding) bindings[21]
            , (com.solretro.module0077codetable.databinding.Module0077GroupHeaderBinding) bindings[17]
            , (com.solretro.module0077codetable.databinding.Module0077GroupHeaderBinding) bindings[13]
            , (androidx.core.widget.NestedScrollView) bindings[23]
            , (com.normevik.modulebase.databinding.ToolbarBaseBinding) bindings[8]
            );
        // Links each include to this binding as its container. A rebind requested inside a child
        // is then passed up to this parent, which runs the children through executeBindingsOn in
        // its own pass.
        setContainedBinding(this.includeDeviceInfo);
        setContainedBinding(this.includeEphemeris);
        setContainedBinding(this.includeGpsLoad);
        setContainedBinding(this.includeLocation);
        setContainedBinding(this.includeProduction);
        setContainedBinding(this.includeRecord);
        setContainedBinding(this.includeSensor);
        setContainedBinding(this.llDeviceInfoHeader);
        setContainedBinding(this.llEphemerisHeader);
        setContainedBinding(this.llGpsLoadHeader);
        setContainedBinding(this.llLocationHeader);
        setContainedBinding(this.llProductionHeader);
        setContainedBinding(this.llRecordHeader);
        setContainedBinding(this.llSensorHeader);
        // The containers come from slots 0 to 7 and are cast to ConstraintLayout. Changing one of
        // them to another view type in the layout would throw ClassCastException here at
        // construction.
        this.boundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that identified this view while its slot was being mapped, so the view
        // carries no binding tag after construction.
        this.boundView0.setTag(null);
        this.boundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.boundView1.setTag(null);
        this.boundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.boundView2.setTag(null);
        this.boundView3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.boundView3.setTag(null);
        this.boundView4 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
        this.boundView4.setTag(null);
        this.boundView5 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
        this.boundView5.setTag(null);
        this.boundView6 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[6];
        this.boundView6.setTag(null);
        this.boundView7 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[7];
        this.boundView7.setTag(null);
        // The toolbar include from slot 8 is linked the same way as the section includes, so its
        // rebind requests also come up to this binding.
        setContainedBinding(this.tbEngineeringMode);
        // Stores this binding on the root view, so it can be found again later from that view
        // alone.
        setRootTag(root);
        // Schedules a first full pass straight away. Titles, toolbar values and section visibility
        // are therefore applied even before a view model is set, and with no model every section
        // resolves to GONE and every header to not expanded.
        invalidateAll();
    }

    /**
     * Forces a complete refresh of this binding and of all fifteen child bindings: the toolbar,
     * seven headers and seven contents.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR. Bit 0x1000000 belongs to every mask tested in
                // executeBindings, so on its own it makes the next pass recompute every section,
                // the toolbar values and the titles, and any older bits add nothing.
                mDirtyFlags = 0x1000000L;
        }
        // Each child keeps its own dirty bits, so every child is invalidated separately.
        tbEngineeringMode.invalidateAll();
        llDeviceInfoHeader.invalidateAll();
        includeDeviceInfo.invalidateAll();
        llEphemerisHeader.invalidateAll();
        includeEphemeris.invalidateAll();
        llSensorHeader.invalidateAll();
        includeSensor.invalidateAll();
        llLocationHeader.invalidateAll();
        includeLocation.invalidateAll();
        llRecordHeader.invalidateAll();
        includeRecord.invalidateAll();
        llGpsLoadHeader.invalidateAll();
        includeGpsLoad.invalidateAll();
        llProductionHeader.invalidateAll();
        includeProduction.invalidateAll();
        // Only schedules the pass; the actual work happens later in executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own bits are checked first, under the same lock the writers use, and then each child in
        // turn. The first hit returns true, so a false result means this binding and all fifteen
        // children have nothing pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (tbEngineeringMode.hasPendingBindings()) {
            return true;
        }
        if (llDeviceInfoHeader.hasPendingBindings()) {
            return true;
        }
        if (includeDeviceInfo.hasPendingBindings()) {
            return true;
        }
        if (llEphemerisHeader.hasPendingBindings()) {
            return true;
        }
        if (includeEphemeris.hasPendingBindings()) {
            return true;
        }
        if (llSensorHeader.hasPendingBindings()) {
            return true;
        }
        if (includeSensor.hasPendingBindings()) {
            return true;
        }
        if (llLocationHeader.hasPendingBindings()) {
            return true;
        }
        if (includeLocation.hasPendingBindings()) {
            return true;
        }
        if (llRecordHeader.hasPendingBindings()) {
            return true;
        }
        if (includeRecord.hasPendingBindings()) {
            return true;
        }
        if (llGpsLoadHeader.hasPendingBindings()) {
            return true;
        }
        if (includeGpsLoad.hasPendingBindings()) {
            return true;
        }
        if (llProductionHeader.hasPendingBindings()) {
            return true;
        }
        if (includeProduction.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for the two variable ids this layout declares; any other id changes
        // nothing and returns false. A value of the wrong type for a known id throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.binder == variableId) {
            setBinder((com.callatro.navigation.lib.base.DataBinder) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.solretro.module0077codetable.ui.engineeringMode.EngineeringModeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference. No dirty bit is set and no rebind is requested, so assigning a
     * binder does not refresh any view by itself.
     */
    @Override
    public void setBinder(@Nullable com.callatro.navigation.lib.base.DataBinder Binder) {
        this.mBinder = Binder;
    }

    /**
     * Replacing the view model sets bit 0x800000, which is part of every section mask. The next
     * pass therefore reads each expanded LiveData again from the new model and hands the model to
     * all seven content includes.
     */
    @Override
    public void setViewModel(@Nullable com.solretro.module0077codetable.ui.engineeringMode.EngineeringModeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800000L;
        }
        // Observers of this binding's viewModel property are notified first, and then the rebind
        // is scheduled.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Passes the owner to every child so their LiveData expressions follow the same lifecycle.
     * Without an owner, the LiveData registered in executeBindings is not observed, and later
     * value changes never reach the views.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        tbEngineeringMode.setLifecycleOwner(lifecycleOwner);
        llDeviceInfoHeader.setLifecycleOwner(lifecycleOwner);
        includeDeviceInfo.setLifecycleOwner(lifecycleOwner);
        llEphemerisHeader.setLifecycleOwner(lifecycleOwner);
        includeEphemeris.setLifecycleOwner(lifecycleOwner);
        llSensorHeader.setLifecycleOwner(lifecycleOwner);
        includeSensor.setLifecycleOwner(lifecycleOwner);
        llLocationHeader.setLifecycleOwner(lifecycleOwner);
        includeLocation.setLifecycleOwner(lifecycleOwner);
        llRecordHeader.setLifecycleOwner(lifecycleOwner);
        includeRecord.setLifecycleOwner(lifecycleOwner);
        llGpsLoadHeader.setLifecycleOwner(lifecycleOwner);
        includeGpsLoad.setLifecycleOwner(lifecycleOwner);
        llProductionHeader.setLifecycleOwner(lifecycleOwner);
        includeProduction.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when an observed object under a local field id reports a change. Ids 0 to 21 each map
     * to one child binding or one expanded LiveData, and the matching handler sets that id's bit.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each id equals the bit position its handler sets: id 5 sets 0x20, id 16 sets 0x10000 and
        // id 21 sets 0x200000. The LiveData ids must match the ones passed to
        // updateLiveDataRegistration in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeEphemeris((com.solretro.module0077codetable.databinding.Module0077GroupEphemerisBinding) object, fieldId);
            case 1 :
                return onChangeLlEphemerisHeader((com.solretro.module0077codetable.databinding.Module0077GroupHeaderBinding) object, fieldId);
            case 2 :
                return onChangeTbEngineeringMode((com.normevik.modulebase.databinding.ToolbarBaseBinding) object, fieldId);
            case 3 :
                return onChangeIncludeSensor((com.solretro.module0077codetable.databinding.Module0077GroupSensorBinding) object, fieldId);
            case 4 :
                return onChangeIncludeProduction((com.solretro.module0077codetable.databinding.Module0077GroupProductionBinding) object, fieldId);
            case 5 :
                return onChangeViewModelRecordExpanded((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeIncludeGpsLoad((com.solretro.module0077codetable.databinding.Module0077GroupGpsBinding) object, fieldId);
            case 7 :
                return onChangeViewModelDeviceInfoExpanded((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeLlLocationHeader((com.solretro.module0077codetable.databinding.Module0077GroupHeaderBinding) object, fieldId);
            case 9 :
                return onChangeLlDeviceInfoHeader((com.solretro.module0077codetable.databinding.Module0077GroupHeaderBinding) object, fieldId);
            case 10 :
                return onChangeIncludeLocation((com.solretro.module0077codetable.databinding.Module0077GroupLocationBinding) object, fieldId);
            case 11 :
                return onChangeLlGpsLoadHeader((com.solretro.module0077codetable.databinding.Module0077GroupHeaderBinding) object, fieldId);
            case 12 :
                return onChangeIncludeDeviceInfo((com.solretro.module0077codetable.databinding.Module0077GroupDeviceInfoBinding) object, fieldId);
            case 13 :
                return onChangeLlRecordHeader((com.solretro.module0077codetable.databinding.Module0077GroupHeaderBinding) object, fieldId);
            case 14 :
                return onChangeLlSensorHeader((com.solretro.module0077codetable.databinding.Module0077GroupHeaderBinding) object, fieldId);
            case 15 :
                return onChangeIncludeRecord((com.solretro.module0077codetable.databinding.Module0077GroupRecordBinding) object, fieldId);
            case 16 :
                return onChangeViewModelLocationExpanded((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 17 :
                return onChangeLlProductionHeader((com.solretro.module0077codetable.databinding.Module0077GroupHeaderBinding) object, fieldId);
            case 18 :
                return onChangeViewModelProductionExpanded((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 19 :
                return onChangeViewModelEphemerisExpanded((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 20 :
                return onChangeViewModelSensorExpanded((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 21 :
                return onChangeViewModelGpsExpanded((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        // Ids outside 0 to 21 are ignored and reported as not handled.
        return false;
    }
    /**
     * Only a whole-object change (BR._all) counts; a change to a single property is reported as
     * not handled. Every handler below follows this pattern and differs only in the bit it sets.
     */
    private boolean onChangeIncludeEphemeris(com.solretro.module0077codetable.databinding.Module0077GroupEphemerisBinding IncludeEphemeris, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the caller the change was accepted, and a rebind is then
            // requested.
            return true;
        }
        return false;
    }
    private boolean onChangeLlEphemerisHeader(com.solretro.module0077codetable.databinding.Module0077GroupHeaderBinding LlEphemerisHeader, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTbEngineeringMode(com.normevik.modulebase.databinding.ToolbarBaseBinding TbEngineeringMode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeSensor(com.solretro.module0077codetable.databinding.Module0077GroupSensorBinding IncludeSensor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeProduction(com.solretro.module0077codetable.databinding.Module0077GroupProductionBinding IncludeProduction, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * recordExpanded is local field 5 with bit 0x20. Together with 0x1800000 it forms mask
     * 0x1800020, which gates the record section in executeBindings.
     */
    private boolean onChangeViewModelRecordExpanded(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelRecordExpanded, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeGpsLoad(com.solretro.module0077codetable.databinding.Module0077GroupGpsBinding IncludeGpsLoad, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * deviceInfoExpanded is local field 7 with bit 0x80, so the device info section is gated by
     * mask 0x1800080.
     */
    private boolean onChangeViewModelDeviceInfoExpanded(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelDeviceInfoExpanded, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLlLocationHeader(com.solretro.module0077codetable.databinding.Module0077GroupHeaderBinding LlLocationHeader, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLlDeviceInfoHeader(com.solretro.module0077codetable.databinding.Module0077GroupHeaderBinding LlDeviceInfoHeader, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeLocation(com.solretro.module0077codetable.databinding.Module0077GroupLocationBinding IncludeLocation, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLlGpsLoadHeader(com.solretro.module0077codetable.databinding.Module0077GroupHeaderBinding LlGpsLoadHeader, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeDeviceInfo(com.solretro.module0077codetable.databinding.Module0077GroupDeviceInfoBinding IncludeDeviceInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLlRecordHeader(com.solretro.module0077codetable.databinding.Module0077GroupHeaderBinding LlRecordHeader, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLlSensorHeader(com.solretro.module0077codetable.databinding.Module0077GroupHeaderBinding LlSensorHeader, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeRecord(com.solretro.module0077codetable.databinding.Module0077GroupRecordBinding IncludeRecord, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * locationExpanded is field 16 with bit 0x10000, giving mask 0x1810000 for the location
     * section.
     */
    private boolean onChangeViewModelLocationExpanded(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLocationExpanded, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLlProductionHeader(com.solretro.module0077codetable.databinding.Module0077GroupHeaderBinding LlProductionHeader, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * productionExpanded is field 18 with bit 0x40000, giving mask 0x1840000.
     */
    private boolean onChangeViewModelProductionExpanded(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelProductionExpanded, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * ephemerisExpanded is field 19 with bit 0x80000, giving mask 0x1880000.
     */
    private boolean onChangeViewModelEphemerisExpanded(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEphemerisExpanded, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * sensorExpanded is field 20 with bit 0x100000, giving mask 0x1900000.
     */
    private boolean onChangeViewModelSensorExpanded(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSensorExpanded, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * gpsExpanded is field 21 with bit 0x200000, giving mask 0x1a00000 (0x1800000 plus 0x200000).
     */
    private boolean onChangeViewModelGpsExpanded(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelGpsExpanded, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies pending changes in order. It takes the dirty bits, resolves each section whose mask
     * matches, writes the results to the views, and then runs each child binding.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits under the lock. A change that arrives during the pass sets
        // fresh bits in mDirtyFlags and causes another pass, instead of being wiped out by this
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The defaults of false and 0 matter only for sections whose mask misses. Those defaults
        // are never written to a view, because each write block below uses the same mask as its
        // compute block.
        boolean viewModelRecordExpandedViewModelIsBoolTrue = false;
        boolean viewModelDeviceInfoExpandedViewModelIsBoolTrue = false;
        int tbEngineeringModeTbTitle = 0;
        boolean viewModelLocationExpandedViewModelIsBoolTrue = false;
        int tbEngineeringModeTbBgColor = 0;
        boolean viewModelProductionExpandedViewModelIsBoolTrue = false;
        int viewModelRecordExpandedViewModelIsBoolTrueViewVISIBLEViewGONE = 0;
        int viewModelDeviceInfoExpandedViewModelIsBoolTrueViewVISIBLEViewGONE = 0;
        // The model is read once into a local, so every section in this pass uses the same model
        // even if setViewModel runs meanwhile.
        com.solretro.module0077codetable.ui.engineeringMode.EngineeringModeViewModel viewModel = mViewModel;
        int viewModelLocationExpandedViewModelIsBoolTrueViewVISIBLEViewGONE = 0;
        int viewModelProductionExpandedViewModelIsBoolTrueViewVISIBLEViewGONE = 0;
        boolean viewModelEphemerisExpandedViewModelIsBoolTrue = false;
        int viewModelEphemerisExpandedViewModelIsBoolTrueViewVISIBLEViewGONE = 0;
        boolean viewModelSensorExpandedViewModelIsBoolTrue = false;
        int viewModelSensorExpandedViewModelIsBoolTrueViewVISIBLEViewGONE = 0;
        boolean viewModelGpsExpandedViewModelIsBoolTrue = false;
        int viewModelGpsExpandedViewModelIsBoolTrueViewVISIBLEViewGONE = 0;

        // The outer gate is the union of all section masks: the seven LiveData bits 0x20, 0x80,
        // 0x10000, 0x40000, 0x80000, 0x100000 and 0x200000, plus 0x800000 and 0x1000000.
        if ((dirtyFlags & 0x1bd00a0L) != 0) {


            // The record section runs when its LiveData changed, the model changed or everything
            // was invalidated. Example: recordExpanded becomes true, onFieldChange sets 0x20, mask
            // 0x1800020 matches, and the content becomes VISIBLE with its header expanded.
            if ((dirtyFlags & 0x1800020L) != 0) {

                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelRecordExpanded = null;
                if (viewModel != null) {
                    // read viewModel.recordExpanded
                    viewModelRecordExpanded = viewModel.getRecordExpanded();
                }
                // Registers the current LiveData under field id 5, replacing any earlier
                // registration, so after a model swap the old model's LiveData stops feeding this
                // binding. Passing null drops the registration.
                updateLiveDataRegistration(5, viewModelRecordExpanded);

                java.lang.Boolean viewModelRecordExpandedGetValue = null;
                if (viewModelRecordExpanded != null) {
                    // read viewModel.recordExpanded.getValue()
                    viewModelRecordExpandedGetValue = viewModelRecordExpanded.getValue();
                }
                // A null model, a null LiveData and a null value all end as false here, so the
                // section is hidden instead of throwing.
                viewModelRecordExpandedViewModelIsBoolTrue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRecordExpandedGetValue);
                if((dirtyFlags & 0x1800020L) != 0) {
                    if(viewModelRecordExpandedViewModelIsBoolTrue) {
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000L;
                    }
                }

                // true maps to VISIBLE and false to GONE, so a collapsed section takes up no
                // layout space.
                viewModelRecordExpandedViewModelIsBoolTrueViewVISIBLEViewGONE = ((viewModelRecordExpandedViewModelIsBoolTrue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Device info follows the same steps, with field id 7 and mask 0x1800080.
            if ((dirtyFlags & 0x1800080L) != 0) {

                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelDeviceInfoExpanded = null;
                if (viewModel != null) {
                    // read viewModel.deviceInfoExpanded
                    viewModelDeviceInfoExpanded = viewModel.getDeviceInfoExpanded();
                }
                updateLiveDataRegistration(7, viewModelDeviceInfoExpanded);

                java.lang.Boolean viewModelDeviceInfoExpandedGetValue = null;
                if (viewModelDeviceInfoExpanded != null) {
                    // read viewModel.deviceInfoExpanded.getValue()
                    viewModelDeviceInfoExpandedGetValue = viewModelDeviceInfoExpanded.getValue();
                }
                viewModelDeviceInfoExpandedViewModelIsBoolTrue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDeviceInfoExpandedGetValue);
                if((dirtyFlags & 0x1800080L) != 0) {
                    if(viewModelDeviceInfoExpandedViewModelIsBoolTrue) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }

                viewModelDeviceInfoExpandedViewModelIsBoolTrueViewVISIBLEViewGONE = ((viewModelDeviceInfoExpandedViewModelIsBoolTrue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Location follows the same steps, with field id 16 and mask 0x1810000.
            if ((dirtyFlags & 0x1810000L) != 0) {

                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelLocationExpanded = null;
                if (viewModel != null) {
                    // read viewModel.locationExpanded
                    viewModelLocationExpanded = viewModel.getLocationExpanded();
                }
                updateLiveDataRegistration(16, viewModelLocationExpanded);

                java.lang.Boolean viewModelLocationExpandedGetValue = null;
                if (viewModelLocationExpanded != null) {
                    // read viewModel.locationExpanded.getValue()
                    viewModelLocationExpandedGetValue = viewModelLocationExpanded.getValue();
                }
                viewModelLocationExpandedViewModelIsBoolTrue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLocationExpandedGetValue);
                if((dirtyFlags & 0x1810000L) != 0) {
                    if(viewModelLocationExpandedViewModelIsBoolTrue) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }

                viewModelLocationExpandedViewModelIsBoolTrueViewVISIBLEViewGONE = ((viewModelLocationExpandedViewModelIsBoolTrue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Production follows the same steps, with field id 18 and mask 0x1840000.
            if ((dirtyFlags & 0x1840000L) != 0) {

                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelProductionExpanded = null;
                if (viewModel != null) {
                    // read viewModel.productionExpanded
                    viewModelProductionExpanded = viewModel.getProductionExpanded();
                }
                updateLiveDataRegistration(18, viewModelProductionExpanded);

                java.lang.Boolean viewModelProductionExpandedGetValue = null;
                if (viewModelProductionExpanded != null) {
                    // read viewModel.productionExpanded.getValue()
                    viewModelProductionExpandedGetValue = viewModelProductionExpanded.getValue();
                }
                viewModelProductionExpandedViewModelIsBoolTrue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelProductionExpandedGetValue);
                if((dirtyFlags & 0x1840000L) != 0) {
                    if(viewModelProductionExpandedViewModelIsBoolTrue) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }

                viewModelProductionExpandedViewModelIsBoolTrueViewVISIBLEViewGONE = ((viewModelProductionExpandedViewModelIsBoolTrue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Ephemeris computes its visibility before marking the local bits. The order does not
            // change what is written to the views.
            if ((dirtyFlags & 0x1880000L) != 0) {

                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelEphemerisExpanded = null;
                if (viewModel != null) {
                    // read viewModel.ephemerisExpanded
                    viewModelEphemerisExpanded = viewModel.getEphemerisExpanded();
                }
                updateLiveDataRegistration(19, viewModelEphemerisExpanded);

                java.lang.Boolean viewModelEphemerisExpandedGetValue = null;
                if (viewModelEphemerisExpanded != null) {
                    // read viewModel.ephemerisExpanded.getValue()
                    viewModelEphemerisExpandedGetValue = viewModelEphemerisExpanded.getValue();
                }
                viewModelEphemerisExpandedViewModelIsBoolTrue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEphemerisExpandedGetValue);

                viewModelEphemerisExpandedViewModelIsBoolTrueViewVISIBLEViewGONE = ((viewModelEphemerisExpandedViewModelIsBoolTrue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                if((dirtyFlags & 0x1880000L) != 0) {
                    if(viewModelEphemerisExpandedViewModelIsBoolTrue) {
                            dirtyFlags |= 0x400000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000L;
                    }
                }
            }
            // Sensor follows the same steps, with field id 20 and mask 0x1900000.
            if ((dirtyFlags & 0x1900000L) != 0) {

                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelSensorExpanded = null;
                if (viewModel != null) {
                    // read viewModel.sensorExpanded
                    viewModelSensorExpanded = viewModel.getSensorExpanded();
                }
                updateLiveDataRegistration(20, viewModelSensorExpanded);

                java.lang.Boolean viewModelSensorExpandedGetValue = null;
                if (viewModelSensorExpanded != null) {
                    // read viewModel.sensorExpanded.getValue()
                    viewModelSensorExpandedGetValue = viewModelSensorExpanded.getValue();
                }
                viewModelSensorExpandedViewModelIsBoolTrue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSensorExpandedGetValue);

                viewModelSensorExpandedViewModelIsBoolTrueViewVISIBLEViewGONE = ((viewModelSensorExpandedViewModelIsBoolTrue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                if((dirtyFlags & 0x1900000L) != 0) {
                    if(viewModelSensorExpandedViewModelIsBoolTrue) {
                            dirtyFlags |= 0x1000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000000L;
                    }
                }
            }
            // GPS follows the same steps, with field id 21 and mask 0x1a00000.
            if ((dirtyFlags & 0x1a00000L) != 0) {

                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelGpsExpanded = null;
                if (viewModel != null) {
                    // read viewModel.gpsExpanded
                    viewModelGpsExpanded = viewModel.getGpsExpanded();
                }
                updateLiveDataRegistration(21, viewModelGpsExpanded);

                java.lang.Boolean viewModelGpsExpandedGetValue = null;
                if (viewModelGpsExpanded != null) {
                    // read viewModel.gpsExpanded.getValue()
                    viewModelGpsExpandedGetValue = viewModelGpsExpanded.getValue();
                }
                viewModelGpsExpandedViewModelIsBoolTrue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelGpsExpandedGetValue);

                viewModelGpsExpandedViewModelIsBoolTrueViewVISIBLEViewGONE = ((viewModelGpsExpandedViewModelIsBoolTrue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                if((dirtyFlags & 0x1a00000L) != 0) {
                    if(viewModelGpsExpandedViewModelIsBoolTrue) {
                            dirtyFlags |= 0x4000000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000000L;
                    }
                }
            }
        }
        // The toolbar colour and title are fixed resource ids, so they are computed only on a full
        // invalidation.
        if ((dirtyFlags & 0x1000000L) != 0) {

                    // @color/public_white as a resource id
                    tbEngineeringModeTbBgColor = com.normevik.modulebase.R.color.public_white;
                    // @string/module_0077_engineering_mode as a resource id
                    tbEngineeringModeTbTitle = com.solretro.module0077codetable.R.string.module_0077_engineering_mode;
        }
        // The content visibility and the header's expanded state are written under the same mask,
        // so the header always matches whether its content is shown.
        if ((dirtyFlags & 0x1800080L) != 0) {

            this.includeDeviceInfo.getRoot().setVisibility(viewModelDeviceInfoExpandedViewModelIsBoolTrueViewVISIBLEViewGONE);
            this.llDeviceInfoHeader.setExpanded(viewModelDeviceInfoExpandedViewModelIsBoolTrue);
        }
        // The model is handed to the seven content includes only when it changed or on a full
        // pass. A null model is passed on unchanged.
        if ((dirtyFlags & 0x1800000L) != 0) {

            this.includeDeviceInfo.setViewModel(viewModel);
            this.includeEphemeris.setViewModel(viewModel);
            this.includeGpsLoad.setViewModel(viewModel);
            this.includeLocation.setViewModel(viewModel);
            this.includeProduction.setViewModel(viewModel);
            this.includeRecord.setViewModel(viewModel);
            this.includeSensor.setViewModel(viewModel);
        }
        // Same pairing of content visibility and header state for ephemeris, under mask 0x1880000.
        if ((dirtyFlags & 0x1880000L) != 0) {

            this.includeEphemeris.getRoot().setVisibility(viewModelEphemerisExpandedViewModelIsBoolTrueViewVISIBLEViewGONE);
            this.llEphemerisHeader.setExpanded(viewModelEphemerisExpandedViewModelIsBoolTrue);
        }
        if ((dirtyFlags & 0x1a00000L) != 0) {

            this.includeGpsLoad.getRoot().setVisibility(viewModelGpsExpandedViewModelIsBoolTrueViewVISIBLEViewGONE);
            this.llGpsLoadHeader.setExpanded(viewModelGpsExpandedViewModelIsBoolTrue);
        }
        if ((dirtyFlags & 0x1810000L) != 0) {

            this.includeLocation.getRoot().setVisibility(viewModelLocationExpandedViewModelIsBoolTrueViewVISIBLEViewGONE);
            this.llLocationHeader.setExpanded(viewModelLocationExpandedViewModelIsBoolTrue);
        }
        if ((dirtyFlags & 0x1840000L) != 0) {

            this.includeProduction.getRoot().setVisibility(viewModelProductionExpandedViewModelIsBoolTrueViewVISIBLEViewGONE);
            this.llProductionHeader.setExpanded(viewModelProductionExpandedViewModelIsBoolTrue);
        }
        // Same pairing for the record section, under mask 0x1800020, using the values computed in
        // its block above.
        if ((dirtyFlags & 0x1800020L) != 0) {

            this.includeRecord.getRoot().setVisibility(viewModelRecordExpandedViewModelIsBoolTrueViewVISIBLEViewGONE);
            this.llRecordHeader.setExpanded(viewModelRecordExpandedViewModelIsBoolTrue);
        }
        if ((dirtyFlags & 0x1900000L) != 0) {

            this.includeSensor.getRoot().setVisibility(viewModelSensorExpandedViewModelIsBoolTrueViewVISIBLEViewGONE);
            this.llSensorHeader.setExpanded(viewModelSensorExpandedViewModelIsBoolTrue);
        }
        // The fixed header titles and toolbar values are set only on a full pass. A pass caused by
        // a single LiveData leaves them as they are.
        if ((dirtyFlags & 0x1000000L) != 0) {

            this.llDeviceInfoHeader.setTitle("设备信息");
            this.llEphemerisHeader.setTitle("星历管理");
            this.llGpsLoadHeader.setTitle("GPS加载状态");
            this.llLocationHeader.setTitle("定位相关");
            this.llProductionHeader.setTitle("产测功能 (Beta版本)");
            this.llRecordHeader.setTitle("骑行记录");
            this.llSensorHeader.setTitle("传感器数据");
            this.tbEngineeringMode.setTbBgColor(tbEngineeringModeTbBgColor);
            this.tbEngineeringMode.setTbTitle(tbEngineeringModeTbTitle);
        }
        // Children run after this binding has pushed the view model into them, so they bind
        // against the new model within this same pass.
        executeBindingsOn(tbEngineeringMode);
        executeBindingsOn(llDeviceInfoHeader);
        executeBindingsOn(includeDeviceInfo);
        executeBindingsOn(llEphemerisHeader);
        executeBindingsOn(includeEphemeris);
        executeBindingsOn(llSensorHeader);
        executeBindingsOn(includeSensor);
        executeBindingsOn(llLocationHeader);
        executeBindingsOn(includeLocation);
        executeBindingsOn(llRecordHeader);
        executeBindingsOn(includeRecord);
        executeBindingsOn(llGpsLoadHeader);
        executeBindingsOn(includeGpsLoad);
        executeBindingsOn(llProductionHeader);
        executeBindingsOn(includeProduction);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
