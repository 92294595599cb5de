/*
 * Binds the create-sound layout to a CreateSoundViewModel and a DataBinder. It keeps one bit per
 * input in mDirtyFlags: 0x1 progress, 0x2 toolbar, 0x4 chords, 0x8 itemSize, 0x10 chordsContent,
 * 0x20 binder, 0x40 view model and 0x80 full refresh. Setters and LiveData callbacks only set bits
 * and request a rebind. executeBindings later takes the bits, reads just the view-model properties
 * whose mask matches, re-registers their LiveData observers and pushes the values into views and
 * binding adapters. The included toolbar binding is invalidated, lifecycle-linked and executed
 * together with this binding.
 */
package com.solretro.module0077codetable.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solretro.module0077codetable.BR;
import com.normevik.modulebase.R;

public class Module0077FragmentCreateSoundBindingImpl extends Module0077FragmentCreateSoundBinding  {

  /**
   * Slot 0, the root, contains the toolbar_base layout, whose binding goes to slot 10. The view
   * with id cl_create_sound_bottom goes to slot 11. That makes 12 slots, the count passed to
   * mapBindings.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(12);
    sIncludes.setIncludes(0, 
            new String[] {"toolbar_base"},
            new int[] {10},
            new int[] {com.normevik.modulebase.R.layout.toolbar_base});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.solretro.module0077codetable.R.id.cl_create_sound_bottom, 11);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  /**
   * Views 0, 4 and 6 have no public field in the base class, so this subclass holds them; views 4
   * and 6 take chordsContent-derived values.
   */
  @NonNull
  private final android.widget.TextView mboundView4;
  @NonNull
  private final android.widget.TextView mboundView6;

  /**
   * Locates all 12 views in one pass first, because the private constructor needs the filled slot
   * array to hand typed views to the base class.
   */
  public Module0077FragmentCreateSoundBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private Module0077FragmentCreateSoundBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 5 is the number of observable slots: 0 progress, 1 toolbar, 2 chords, 3 itemSize and 4
    // chordsContent, matching the cases in onFieldChange. Each cast takes a view from its slot
    // index.
    super(bindingComponent, root, 5
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
        , (androidx.cardview.widget.CardView) bindings[9]
        , (androidx.cardview.widget.CardView) bindings[8]
        , (android.widget.ProgressBar) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (com.normevik.modulebase.databinding.ToolbarBaseBinding) bindings[10]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[3]
        );
    // Clears the tag on each bound view once the view is held in a field.
    this.cvCreateSoundDelete.setTag(null);
    this.cvCreateSoundPause.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView4 = (android.widget.TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView6 = (android.widget.TextView) bindings[6];
    this.mboundView6.setTag(null);
    this.pbCreateSound.setTag(null);
    this.rvCreateSound.setTag(null);
    this.rvCreateSoundContent.setTag(null);
    // Registers the included toolbar as a child binding so it is rebound along with this one.
    setContainedBinding(this.tbCreateSound);
    this.tvCreateSoundPlay.setTag(null);
    this.tvCreateSoundStop.setTag(null);
    setRootTag(root);
    // Requests the first pass so that every view gets a value even before any variable is set.
    invalidateAll();
  }

  /**
   * Sets only bit 0x80, which is in every mask in executeBindings, so the next pass is a full one;
   * it also invalidates the included toolbar and schedules the rebind.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x80L;
    }
    tbCreateSound.invalidateAll();
    requestRebind();
  }

  /**
   * Reports pending work if any local dirty bit is set or if the included toolbar still has its
   * own.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (tbCreateSound.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  /**
   * Routes the binder and viewModel ids to their setters by casting the value, so a value of the
   * wrong type throws ClassCastException; any other id returns false and changes nothing.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.binder == variableId) {
      setBinder((com.callatro.navigation.lib.base.DataBinder) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((com.solretro.module0077codetable.ui.sound.create.CreateSoundViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Bit 0x20 is only in mask 0xe4, so the next pass re-reads chords and passes the new binder to
   * the rvCreateSound item setter.
   */
  public void setBinder(@Nullable com.callatro.navigation.lib.base.DataBinder Binder) {
    this.mBinder = Binder;
    synchronized(this) {
        mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(BR.binder);
    super.requestRebind();
  }
  /**
   * Bit 0x40 is in every property mask (0xc1, 0xd0, 0xe4, 0xc8), so a new view model makes the
   * next pass re-read and re-register all four LiveData fields.
   */
  public void setViewModel(@Nullable com.solretro.module0077codetable.ui.sound.create.CreateSoundViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    tbCreateSound.setLifecycleOwner(lifecycleOwner);
  }

  /**
   * Dispatches by the slot number given to updateLiveDataRegistration. Each handler sets its bit
   * only when fieldId is BR._all, and a true return lets the base class schedule a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelProgress((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
      case 1 :
        return onChangeTbCreateSound((com.normevik.modulebase.databinding.ToolbarBaseBinding) object, fieldId);
      case 2 :
        return onChangeViewModelChords((androidx.lifecycle.MutableLiveData<java.util.List<com.solretro.module0077codetable.bean.CreateSoundItem>>) object, fieldId);
      case 3 :
        return onChangeViewModelItemSize((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
      case 4 :
        return onChangeViewModelChordsContent((androidx.lifecycle.MutableLiveData<java.util.List<com.callatro.businesslib.codeTable.ble.ElinkChords>>) object, fieldId);
    }
    return false;
  }
  /**
   * Bit 0x1 is covered only by mask 0xc1, so a progress change refreshes just the progress bar.
   */
  private boolean onChangeViewModelProgress(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelProgress, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 0x2 is the one bit left out of mask 0xfd, so a toolbar-only change skips every view-model
   * read.
   */
  private boolean onChangeTbCreateSound(com.normevik.modulebase.databinding.ToolbarBaseBinding TbCreateSound, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 0x4 falls only in mask 0xe4, so only rvCreateSound is refreshed.
   */
  private boolean onChangeViewModelChords(androidx.lifecycle.MutableLiveData<java.util.List<com.solretro.module0077codetable.bean.CreateSoundItem>> ViewModelChords, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 0x8 falls only in mask 0xc8, so only the two card sizes are refreshed.
   */
  private boolean onChangeViewModelItemSize(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelItemSize, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 0x10 falls only in mask 0xd0, which covers the six views driven by chordsContent.
   */
  private boolean onChangeViewModelChordsContent(androidx.lifecycle.MutableLiveData<java.util.List<com.callatro.businesslib.codeTable.ble.ElinkChords>> ViewModelChordsContent, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  /**
   * Copies and clears the dirty bits under the lock, so a change that arrives during binding sets
   * fresh bits for the next pass instead of being lost. Each block below runs when its mask shares
   * a bit with the copy, and every mask includes 0x40 and 0x80.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int viewModelChordsContentGetLimitSize = 0;
    int viewModelProgressValue = 0;
    java.util.List<com.solretro.module0077codetable.bean.CreateSoundItem> viewModelChordsValue = null;
    com.callatro.navigation.lib.base.DataBinder binder = mBinder;
    int viewModelChordsContentSizeViewModelChordsContentGetValueGetSize0 = 0;
    java.lang.Integer viewModelItemSizeValue = null;
    androidx.lifecycle.MutableLiveData<java.util.List<com.solretro.module0077codetable.bean.CreateSoundItem>> viewModelChords = null;
    boolean viewModelChordsContentSizeViewModelChordsContentGetValueGetSize0Int0 = false;
    int viewModelItemSizeValueUnboxed = 0;
    androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelItemSize = null;
    androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelProgress = null;
    androidx.lifecycle.MutableLiveData<java.util.List<com.callatro.businesslib.codeTable.ble.ElinkChords>> viewModelChordsContent = null;
    boolean viewModelChordsContentSizeViewModelChordsContentGetValueGetSize0Int0Boolean = false;
    boolean viewModelChordsContentSizeViewModelChordsContentGetValueGetSize0GreaterInt0 = false;
    java.util.List<com.callatro.businesslib.codeTable.ble.ElinkChords> viewModelChordsContentGetValue = null;
    com.solretro.module0077codetable.ui.sound.create.CreateSoundViewModel viewModel = mViewModel;

    // 0xfd covers every bit except 0x2, so property reads are skipped only when the toolbar alone
    // changed.
    if ((dirtyFlags & 0xfdL) != 0) {


        if ((dirtyFlags & 0xc1L) != 0) {

                if (viewModel != null) {
                    // read viewModel.progress
                    viewModelProgress = viewModel.getProgress();
                }
            // Runs even when the LiveData is null, so the observer for slot 0 is dropped when the
            // view model or its property is gone.
            updateLiveDataRegistration(0, viewModelProgress);


            // safeUnbox turns a null value into 0, so a missing progress puts the bar at 0.
            if (viewModelProgress != null) {
                // read safeUnbox(viewModel.progress.getValue())
                viewModelProgressValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelProgress.getValue());
            }
        }
        // Reads limitSize and chordsContent together, because the over-limit view needs both the
        // limit and the current count.
        if ((dirtyFlags & 0xd0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.limitSize
                    viewModelChordsContentGetLimitSize = viewModel.getLimitSize();
                    // read viewModel.chordsContent
                    viewModelChordsContent = viewModel.getChordsContent();
                }
            updateLiveDataRegistration(4, viewModelChordsContent);


            if (viewModelChordsContent != null) {
                // read viewModel.chordsContent.getValue()
                viewModelChordsContentGetValue = viewModelChordsContent.getValue();
            }


            // Example: a 3-item list gives a size of 3, so the != 0 and > 0 flags are true and the
            // == 0 flag is false. A null LiveData or null value leaves the size at 0, which
            // reverses all three flags.
            if (viewModelChordsContentGetValue != null) {
                // read viewModel.chordsContent.getValue().size()
                viewModelChordsContentSizeViewModelChordsContentGetValueGetSize0 = viewModelChordsContentGetValue.size();
            }


            // read viewModel.chordsContent.getValue().size() != 0
            viewModelChordsContentSizeViewModelChordsContentGetValueGetSize0Int0 = (viewModelChordsContentSizeViewModelChordsContentGetValueGetSize0) != (0);
            // read viewModel.chordsContent.getValue().size() == 0
            viewModelChordsContentSizeViewModelChordsContentGetValueGetSize0Int0Boolean = (viewModelChordsContentSizeViewModelChordsContentGetValueGetSize0) == (0);
            // read viewModel.chordsContent.getValue().size() > 0
            viewModelChordsContentSizeViewModelChordsContentGetValueGetSize0GreaterInt0 = (viewModelChordsContentSizeViewModelChordsContentGetValueGetSize0) > (0);
        }
        // Mask 0xe4 also includes the binder's bit 0x20, because the binder is handed to the
        // rvCreateSound items with this list.
        if ((dirtyFlags & 0xe4L) != 0) {

                if (viewModel != null) {
                    // read viewModel.chords
                    viewModelChords = viewModel.getChords();
                }
            updateLiveDataRegistration(2, viewModelChords);


            if (viewModelChords != null) {
                // read viewModel.chords.getValue()
                viewModelChordsValue = viewModelChords.getValue();
            }
        }
        // A null itemSize LiveData or value unboxes to 0 further down.
        if ((dirtyFlags & 0xc8L) != 0) {

                if (viewModel != null) {
                    // read viewModel.itemSize
                    viewModelItemSize = viewModel.getItemSize();
                }
            updateLiveDataRegistration(3, viewModelItemSize);


            if (viewModelItemSize != null) {
                // read viewModel.itemSize.getValue()
                viewModelItemSizeValue = viewModelItemSize.getValue();
            }


            // read safeUnbox(viewModel.itemSize.getValue())
            viewModelItemSizeValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelItemSizeValue);
        }
    }
    // batch finished
    if ((dirtyFlags & 0xc8L) != 0) {

        // Both cards get the same unboxed item size, which is 0 when itemSize is unset, along with
        // a false third argument.
        com.solretro.module0077codetable.ui.sound.create.CreateSoundBindingAdapterKt.setCreateSoundItemSize(this.cvCreateSoundDelete, viewModelItemSizeValueUnboxed, false);
        com.solretro.module0077codetable.ui.sound.create.CreateSoundBindingAdapterKt.setCreateSoundItemSize(this.cvCreateSoundPause, viewModelItemSizeValueUnboxed, false);
    }
    if ((dirtyFlags & 0xd0L) != 0) {

        // mboundView4 gets the size == 0 flag and rvCreateSoundContent gets size != 0, so the two
        // always receive opposite values. mboundView6 gets the limit and the count, both 0 when
        // there is no view model.
        com.normevik.modulebase.base.BaseBindingAdaperKt.setViewVisible(this.mboundView4, viewModelChordsContentSizeViewModelChordsContentGetValueGetSize0Int0Boolean);
        com.solretro.module0077codetable.ui.sound.create.CreateSoundBindingAdapterKt.setCreateSoundOverLimit(this.mboundView6, viewModelChordsContentGetLimitSize, viewModelChordsContentSizeViewModelChordsContentGetValueGetSize0);
        com.normevik.modulebase.base.BaseBindingAdaperKt.setViewVisible(this.rvCreateSoundContent, viewModelChordsContentSizeViewModelChordsContentGetValueGetSize0Int0);
        // Passes the chordsContent list, which may be null, with the content-row item layout and
        // no binder.
        com.callatro.navigation.lib.base.RecyclerViewBindingAdapterKt.setRecyclerViewItems(this.rvCreateSoundContent, viewModelChordsContentGetValue, null, com.solretro.module0077codetable.R.layout.module_0077_item_create_sound_content, null, null);
        // Play and stop get the same size > 0 flag and the same pair of colour resources.
        com.normevik.modulebase.base.BaseBindingAdaperKt.setViewEnable(this.tvCreateSoundPlay, viewModelChordsContentSizeViewModelChordsContentGetValueGetSize0GreaterInt0, R.color.color_thump_blue, R.color.lightGrayTextColor);
        com.normevik.modulebase.base.BaseBindingAdaperKt.setViewEnable(this.tvCreateSoundStop, viewModelChordsContentSizeViewModelChordsContentGetValueGetSize0GreaterInt0, R.color.color_thump_blue, R.color.lightGrayTextColor);
    }
    if ((dirtyFlags & 0xc1L) != 0) {

        // Sets the progress value on the bar directly instead of going through an adapter.
        this.pbCreateSound.setProgress(viewModelProgressValue);
    }
    if ((dirtyFlags & 0xe4L) != 0) {

        // Unlike rvCreateSoundContent, rvCreateSound receives the current binder.
        com.callatro.navigation.lib.base.RecyclerViewBindingAdapterKt.setRecyclerViewItems(this.rvCreateSound, viewModelChordsValue, null, com.solretro.module0077codetable.R.layout.module_0077_item_create_sound, null, binder);
    }
    // The title is a fixed resource, so it is applied only on a full refresh.
    if ((dirtyFlags & 0x80L) != 0) {

        this.tbCreateSound.setTbTitle(com.solretro.module0077codetable.R.string.module_0077_create_sound_title);
    }
    // Runs the included toolbar's pending bindings after this layout's bindings.
    executeBindingsOn(tbCreateSound);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
