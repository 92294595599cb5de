/*
 * Binds the auto page turning screen: a root constraint layout holds a toolbar, four included
 * option rows and five divider views, all driven by an AutoPageTurningViewModel. The view model's
 * LiveData of the current ElinkAutoPageTurningType decides which of the four rows is shown as
 * selected. The toolbar title and each row's title and content strings are set only on a full
 * rebind. Changes arrive through setViewModel, setVariable or LiveData callbacks routed by
 * onFieldChange; each one sets a bit in mDirtyFlags, and executeBindings later reads and clears
 * those bits to decide which views to touch. Included bindings get the same lifecycle owner and
 * invalidation, and a forced bind pass after every pass of this binding.
 */
package com.solretro.module0077codetable.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.callatro.businesslib.codeTable.ble.ElinkAutoPageTurningType;
import com.solretro.module0077codetable.BR;
import com.solretro.module0077codetable.ui.autoPageTurning.AutoPageTurningViewModel;
import com.normevik.modulebase.R;

public class Module0077FragmentAutoPageTurningBindingImpl extends Module0077FragmentAutoPageTurningBinding  {

    /**
     * Describes the five included layouts under the root view (slot 0): the toolbar goes to
     * binding slot 1 and the four copies of the item layout go to slots 2 to 5, so these slot
     * numbers must match the casts in the private constructor.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_base", "module_0077_item_auto_page_turning", "module_0077_item_auto_page_turning", "module_0077_item_auto_page_turning", "module_0077_item_auto_page_turning"},
            new int[] {1, 2, 3, 4, 5},
            new int[] {R.layout.toolbar_base,
                com.solretro.module0077codetable.R.layout.module_0077_item_auto_page_turning,
                com.solretro.module0077codetable.R.layout.module_0077_item_auto_page_turning,
                com.solretro.module0077codetable.R.layout.module_0077_item_auto_page_turning,
                com.solretro.module0077codetable.R.layout.module_0077_item_auto_page_turning});
        // Views found by id rather than by include; slots 6 to 10 are where the constructor picks
        // up the five divider views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.v_auto_page_turning_divider_top, 6);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.v_auto_page_turning_divider_middle_1, 7);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.v_auto_page_turning_divider_middle_2, 8);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.v_auto_page_turning_divider_middle_3, 9);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.v_auto_page_turning_divider_bottom, 10);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public Module0077FragmentAutoPageTurningBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the inflated tree once and collects 11 objects, one per slot declared above,
        // before the private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private Module0077FragmentAutoPageTurningBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable slots this binding tracks, matching cases 0 to 5 in
        // onFieldChange; the included item bindings are passed in the parent constructor's
        // parameter order, which is not their slot order.
        super(bindingComponent, root, 6
            , (com.solretro.module0077codetable.databinding.Module0077ItemAutoPageTurningBinding) bindings[2]
            , (com.solretro.module0077codetable.databinding.Module0077ItemAutoPageTurningBinding) bindings[5]
            , (com.solretro.module0077codetable.databinding.Module0077ItemAutoPageTurningBinding) bindings[4]
            , (com.solretro.module0077codetable.databinding.Module0077ItemAutoPageTurningBinding) bindings[3]
            , (com.normevik.modulebase.databinding.ToolbarBaseBinding) bindings[1]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Marks each included binding as contained in this one, so it is handled as part of this
        // binding's bind passes.
        setContainedBinding(this.module0077ItemAutoPageTurningClose);
        setContainedBinding(this.module0077ItemAutoPageTurningHome);
        setContainedBinding(this.module0077ItemAutoPageTurningNormal);
        setContainedBinding(this.module0077ItemAutoPageTurningSlow);
        setContainedBinding(this.tbAutoPageTurning);
        setRootTag(root);
        // The field initializer has already set every dirty bit by this point; invalidateAll
        // narrows that to the full-rebind bit 0x80 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops any partial bits; bit 0x80 alone is enough,
                // because it also falls inside mask 0xc1, so executeBindings refreshes both the
                // fixed texts and the selection.
                mDirtyFlags = 0x80L;
        }
        tbAutoPageTurning.invalidateAll();
        module0077ItemAutoPageTurningClose.invalidateAll();
        module0077ItemAutoPageTurningSlow.invalidateAll();
        module0077ItemAutoPageTurningNormal.invalidateAll();
        module0077ItemAutoPageTurningHome.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work is either bits in this binding's own flags or unbound changes in any
        // included binding; the check returns at the first one found.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (tbAutoPageTurning.hasPendingBindings()) {
            return true;
        }
        if (module0077ItemAutoPageTurningClose.hasPendingBindings()) {
            return true;
        }
        if (module0077ItemAutoPageTurningSlow.hasPendingBindings()) {
            return true;
        }
        if (module0077ItemAutoPageTurningNormal.hasPendingBindings()) {
            return true;
        }
        if (module0077ItemAutoPageTurningHome.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted; any other id changes nothing and returns false, so the
        // caller can tell that the variable does not belong to this layout.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.solretro.module0077codetable.ui.autoPageTurning.AutoPageTurningViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.solretro.module0077codetable.ui.autoPageTurning.AutoPageTurningViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 falls inside mask 0xc1 but not 0x80, so the next pass re-reads the LiveData
            // and the selection but leaves the fixed texts alone; for example, setting a new view
            // model after the first bind leaves the flags at 0x40, and only the four
            // setAutoPageTurningSelected calls run.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is pushed to every included binding as well, since LiveData values are only
        // observed while a lifecycle owner is set.
        tbAutoPageTurning.setLifecycleOwner(lifecycleOwner);
        module0077ItemAutoPageTurningClose.setLifecycleOwner(lifecycleOwner);
        module0077ItemAutoPageTurningSlow.setLifecycleOwner(lifecycleOwner);
        module0077ItemAutoPageTurningNormal.setLifecycleOwner(lifecycleOwner);
        module0077ItemAutoPageTurningHome.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot a watched object was registered under: slot 0 is the view
        // model's LiveData, registered in executeBindings, and slots 1 to 5 are the included
        // bindings; an unknown slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAutoPageTurningType((androidx.lifecycle.MutableLiveData<com.callatro.businesslib.codeTable.ble.ElinkAutoPageTurningType>) object, fieldId);
            case 1 :
                return onChangeModule0077ItemAutoPageTurningHome((com.solretro.module0077codetable.databinding.Module0077ItemAutoPageTurningBinding) object, fieldId);
            case 2 :
                return onChangeModule0077ItemAutoPageTurningClose((com.solretro.module0077codetable.databinding.Module0077ItemAutoPageTurningBinding) object, fieldId);
            case 3 :
                return onChangeModule0077ItemAutoPageTurningSlow((com.solretro.module0077codetable.databinding.Module0077ItemAutoPageTurningBinding) object, fieldId);
            case 4 :
                return onChangeModule0077ItemAutoPageTurningNormal((com.solretro.module0077codetable.databinding.Module0077ItemAutoPageTurningBinding) object, fieldId);
            case 5 :
                return onChangeTbAutoPageTurning((com.normevik.modulebase.databinding.ToolbarBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAutoPageTurningType(androidx.lifecycle.MutableLiveData<com.callatro.businesslib.codeTable.ble.ElinkAutoPageTurningType> ViewModelAutoPageTurningType, int fieldId) {
        // Only a whole-object change (BR._all), as sent when the LiveData emits, sets bit 0x1;
        // returning true tells the caller that a rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModule0077ItemAutoPageTurningHome(com.solretro.module0077codetable.databinding.Module0077ItemAutoPageTurningBinding Module0077ItemAutoPageTurningHome, int fieldId) {
        // Same pattern as the LiveData handler, with bits 0x2 to 0x20 for the included bindings;
        // executeBindings tests none of these bits, so they only make hasPendingBindings report
        // true until the next pass clears them.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModule0077ItemAutoPageTurningClose(com.solretro.module0077codetable.databinding.Module0077ItemAutoPageTurningBinding Module0077ItemAutoPageTurningClose, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModule0077ItemAutoPageTurningSlow(com.solretro.module0077codetable.databinding.Module0077ItemAutoPageTurningBinding Module0077ItemAutoPageTurningSlow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModule0077ItemAutoPageTurningNormal(com.solretro.module0077codetable.databinding.Module0077ItemAutoPageTurningBinding Module0077ItemAutoPageTurningNormal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTbAutoPageTurning(com.normevik.modulebase.databinding.ToolbarBaseBinding TbAutoPageTurning, int fieldId) {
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
        // Copying and zeroing the flags under the lock means a change that arrives during binding
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass works with one view model, even if setViewModel
        // runs meanwhile.
        AutoPageTurningViewModel viewModel = mViewModel;
        int autoPageTurningHomeContent = 0;
        int autoPageTurningCloseTitle = 0;
        int autoPageTurningNormalContent = 0;
        int autoPageTurningTitle = 0;
        int autoPageTurningCloseContent = 0;
        int autoPageTurningHomeTitle = 0;
        int autoPageTurningSlowContent = 0;
        int autoPageTurningSlowTitle = 0;
        int autoPageTurningNormalTitle = 0;
        MutableLiveData<ElinkAutoPageTurningType> viewModelAutoPageTurningType = null;
        ElinkAutoPageTurningType viewModelAutoPageTurningTypeGetValue = null;
        boolean autoPageTurningHomeSelected = false;
        boolean autoPageTurningNormalSelected = false;
        boolean autoPageTurningSlowSelected = false;
        boolean autoPageTurningCloseSelected = false;

        if ((dirtyFlags & 0x80L) != 0) {
            // fixed texts, only bound on a full rebind
            autoPageTurningHomeContent = com.solretro.module0077codetable.R.string.module_0077_auto_page_turning_home_content;
            autoPageTurningCloseTitle = com.solretro.module0077codetable.R.string.module_0077_auto_page_turning_close_title;
            autoPageTurningNormalContent = com.solretro.module0077codetable.R.string.module_0077_auto_page_turning_normal_content;
            autoPageTurningTitle = com.solretro.module0077codetable.R.string.module_0077_auto_page_turning_title;
            autoPageTurningCloseContent = com.solretro.module0077codetable.R.string.module_0077_auto_page_turning_close_content;
            autoPageTurningHomeTitle = com.solretro.module0077codetable.R.string.module_0077_auto_page_turning_home_title;
            autoPageTurningSlowContent = com.solretro.module0077codetable.R.string.module_0077_auto_page_turning_slow_content;
            autoPageTurningSlowTitle = com.solretro.module0077codetable.R.string.module_0077_auto_page_turning_slow_title;
            autoPageTurningNormalTitle = com.solretro.module0077codetable.R.string.module_0077_auto_page_turning_normal_title;
        }
        // Mask 0xc1 covers a full rebind (0x80), a new view model (0x40) and a LiveData change
        // (0x1); any of these re-reads the current type.
        if ((dirtyFlags & 0xc1L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getAutoPageTurningType()
                    viewModelAutoPageTurningType = viewModel.getAutoPageTurningType();
                }
                // Registers the LiveData in slot 0 so its later emissions reach onFieldChange;
                // with a null view model, null is passed and nothing is observed in that slot.
                updateLiveDataRegistration(0, viewModelAutoPageTurningType);

                if (viewModelAutoPageTurningType != null) {
                    // read viewModel.getAutoPageTurningType().getValue()
                    viewModelAutoPageTurningTypeGetValue = viewModelAutoPageTurningType.getValue();
                }
                // Each row is selected only when the value equals its own constant, so at most one
                // flag is true, and a null value leaves all four false; with the value SLOW, only
                // autoPageTurningSlowSelected becomes true.
                autoPageTurningHomeSelected = viewModelAutoPageTurningTypeGetValue == ElinkAutoPageTurningType.AUTO_HOME;
                autoPageTurningNormalSelected = viewModelAutoPageTurningTypeGetValue == ElinkAutoPageTurningType.NORMAL;
                autoPageTurningSlowSelected = viewModelAutoPageTurningTypeGetValue == ElinkAutoPageTurningType.SLOW;
                autoPageTurningCloseSelected = viewModelAutoPageTurningTypeGetValue == ElinkAutoPageTurningType.CLOSE;
        }
        // Gated by the same bit as the assignments above, so the zero defaults never reach the
        // setters.
        if ((dirtyFlags & 0x80L) != 0) {
            this.module0077ItemAutoPageTurningClose.setAutoPageTurningItemContent(autoPageTurningCloseContent);
            this.module0077ItemAutoPageTurningClose.setAutoPageTurningItemTitle(autoPageTurningCloseTitle);
            this.module0077ItemAutoPageTurningHome.setAutoPageTurningItemContent(autoPageTurningHomeContent);
            this.module0077ItemAutoPageTurningHome.setAutoPageTurningItemTitle(autoPageTurningHomeTitle);
            this.module0077ItemAutoPageTurningNormal.setAutoPageTurningItemContent(autoPageTurningNormalContent);
            this.module0077ItemAutoPageTurningNormal.setAutoPageTurningItemTitle(autoPageTurningNormalTitle);
            this.module0077ItemAutoPageTurningSlow.setAutoPageTurningItemContent(autoPageTurningSlowContent);
            this.module0077ItemAutoPageTurningSlow.setAutoPageTurningItemTitle(autoPageTurningSlowTitle);
            this.tbAutoPageTurning.setTbTitle(autoPageTurningTitle);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            this.module0077ItemAutoPageTurningClose.setAutoPageTurningSelected(autoPageTurningCloseSelected);
            this.module0077ItemAutoPageTurningHome.setAutoPageTurningSelected(autoPageTurningHomeSelected);
            this.module0077ItemAutoPageTurningNormal.setAutoPageTurningSelected(autoPageTurningNormalSelected);
            this.module0077ItemAutoPageTurningSlow.setAutoPageTurningSelected(autoPageTurningSlowSelected);
        }
        // Forces each included binding to bind now with the values just set, instead of waiting
        // for its own scheduled pass.
        executeBindingsOn(tbAutoPageTurning);
        executeBindingsOn(module0077ItemAutoPageTurningClose);
        executeBindingsOn(module0077ItemAutoPageTurningSlow);
        executeBindingsOn(module0077ItemAutoPageTurningNormal);
        executeBindingsOn(module0077ItemAutoPageTurningHome);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.autoPageTurningType
        flag 1 (0x2L): module_0077_item_auto_page_turning_home
        flag 2 (0x4L): module_0077_item_auto_page_turning_close
        flag 3 (0x8L): module_0077_item_auto_page_turning_slow
        flag 4 (0x10L): module_0077_item_auto_page_turning_normal
        flag 5 (0x20L): tb_auto_page_turning
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): full rebind
    flag mapping end*/
}
