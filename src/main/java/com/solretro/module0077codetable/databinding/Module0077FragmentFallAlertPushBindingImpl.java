/*
 * Binds the fall-alert push layout to a FallAlertPushViewModel. It shows a QR code image from the
 * model's qrCodeUrl LiveData and drives the progress bar from loadingQRCode. The LiveData
 * callbacks and setViewModel set bits in mDirtyFlags and request a rebind. executeBindings takes
 * and clears the mask under lock, then refreshes only the QR image, the progress bar or the
 * constant toolbar styling, as the set bits select. The included toolbar binding shares
 * invalidation, the lifecycle owner and execution with this one.
 */
package com.solretro.module0077codetable.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solretro.module0077codetable.BR;

public class Module0077FragmentFallAlertPushBindingImpl extends Module0077FragmentFallAlertPushBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 root, 1 QR image, 2 progress bar, 3 toolbar include, and 4 to 6 for views
        // found only by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_base"},
            new int[] {3},
            new int[] {com.normevik.modulebase.R.layout.toolbar_base});
        // These ids map the logo image, the device name and the share text to slots 4, 5 and 6, so
        // mapBindings can fill those slots even though no expression targets them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.img_device_logo, 4);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.tv_device_name, 5);
        sViewsWithIds.put(com.solretro.module0077codetable.R.id.tv_share, 6);
    }

    public Module0077FragmentFallAlertPushBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private Module0077FragmentFallAlertPushBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 local fields are 0 toolbar, 1 loadingQRCode and 2 qrCodeUrl, matching
        // onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ProgressBar) bindings[2]
            , (com.normevik.modulebase.databinding.ToolbarBaseBinding) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // Only the views that carry binding tags (slots 0 to 2) have their tags cleared; the
        // id-only views are left alone.
        this.clMainRecord.setTag(null);
        this.imgQrCode.setTag(null);
        this.progressBar.setTag(null);
        setContainedBinding(this.tbTitle);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is inside 0x1e, 0x1a and 0x1c, so setting only it still makes
                // executeBindings recompute every view.
                mDirtyFlags = 0x10L;
        }
        tbTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (tbTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.solretro.module0077codetable.ui.fallAlert.FallAlertPushViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.solretro.module0077codetable.ui.fallAlert.FallAlertPushViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 lies in both 0x1a and 0x1c, so a new model re-reads both LiveData values.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        tbTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 1 and 2 are registered in executeBindings; id 0 is the included toolbar.
        switch (localFieldId) {
            case 0 :
                return onChangeTbTitle((com.normevik.modulebase.databinding.ToolbarBaseBinding) object, fieldId);
            case 1 :
                return onChangeViewModelLoadingQRCode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelQrCodeUrl((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTbTitle(com.normevik.modulebase.databinding.ToolbarBaseBinding TbTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadingQRCode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoadingQRCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelQrCodeUrl(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelQrCodeUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the mask and zeroing it together lets changes made during binding set bits for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelLoadingQRCodeGetValue = false;
        com.solretro.module0077codetable.ui.fallAlert.FallAlertPushViewModel viewModel = mViewModel;
        int stringFallPush = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelQrCodeUrl = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelLoadingQRCode = null;
        java.lang.String viewModelQrCodeUrlGetValue = null;
        int public_white = 0;

        // These constants are applied only on full invalidation: a white toolbar background and
        // the fall-push title.
        if ((dirtyFlags & 0x10L) != 0) {
            public_white = com.normevik.modulebase.R.color.public_white;
            stringFallPush = com.solretro.module0077codetable.R.string.module_0077_fall_push;
        }

        // 0x1e is 0x2 loading, 0x4 URL, 0x8 viewModel and 0x10 full invalidation, so this block
        // runs whenever either LiveData must be read.
        if ((dirtyFlags & 0x1eL) != 0) {

            // 0x1a leaves out the URL bit: with dirtyFlags 0x4, 0x4 & 0x1a is 0, so only the QR
            // image is refreshed.
            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.loadingQRCode
                    viewModelLoadingQRCode = viewModel.getLoadingQRCode();
                }
                // Re-registering follows the current model's LiveData; with a null model, slot 1
                // observes nothing.
                updateLiveDataRegistration(1, viewModelLoadingQRCode);

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loadingQRCode.getValue())
                viewModelLoadingQRCodeGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingQRCode != null ? viewModelLoadingQRCode.getValue() : null);
            }

            // 0x1c leaves out the loading bit, so a loading change alone does not reload the QR
            // image.
            if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.qrCodeUrl
                    viewModelQrCodeUrl = viewModel.getQrCodeUrl();
                }
                updateLiveDataRegistration(2, viewModelQrCodeUrl);


                if (viewModelQrCodeUrl != null) {
                    // read viewModel.qrCodeUrl.getValue()
                    viewModelQrCodeUrlGetValue = viewModelQrCodeUrl.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
                // The URL may be null when there is no model or no value yet; it is passed through
                // as is.
                com.solretro.module0077codetable.ui.fallAlert.FallAlertPushBindingAdapterKt.setQrcode(this.imgQrCode, viewModelQrCodeUrlGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
                com.normevik.modulebase.base.BaseBindingAdaperKt.setViewVisible(this.progressBar, viewModelLoadingQRCodeGetValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {
                // The toolbar background is set on the included binding's root view, before the
                // child binding runs.
                com.normevik.modulebase.base.BaseBindingAdaperKt.setBgColor(this.tbTitle.getRoot(), public_white);
                this.tbTitle.setTbTitle(stringFallPush);
        }
        // Runs after setTbTitle, so the new title is applied in this same pass.
        executeBindingsOn(tbTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tbTitle
        flag 1 (0x2L): viewModel.loadingQRCode
        flag 2 (0x4L): viewModel.qrCodeUrl
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
