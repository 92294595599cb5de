/*
 * Implements the fragment_main_me binding: it maps the layout's views onto the base fields,
 * observes six LiveData values of MeViewModel and copies their current values into views on each
 * rebind. A 64-bit mDirtyFlags mask, guarded by synchronizing on this binding, records what needs
 * refreshing. setViewModel, invalidateAll and the onChange handlers only set bits and request a
 * rebind. executeBindings later snapshots and clears the mask, re-reads and re-registers only the
 * affected LiveData, then updates only the views whose masks overlap the snapshot.
 */
package com.normevik.elink.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.normevik.elink.BR;
import com.normevik.elink.R;

public class FragmentMainMeBindingImpl extends FragmentMainMeBinding {

    /**
     * There are no included layouts, so mapBindings creates no nested bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array for views reached by id. Slots 0 to 10 are
     * filled by views tagged in the layout itself, so the id entries start at 11.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.view_status_bar, 11);
        sViewsWithIds.put(R.id.cl_main_user, 12);
        sViewsWithIds.put(R.id.iv_me_user_avatar, 13);
        sViewsWithIds.put(R.id.tv_me_user_name, 14);
        sViewsWithIds.put(R.id.tv_me_user_id, 15);
        sViewsWithIds.put(R.id.iv_me_user_next, 16);
        sViewsWithIds.put(R.id.tv_athlete_info, 17);
        sViewsWithIds.put(R.id.tv_my_sensor, 18);
        sViewsWithIds.put(R.id.tv_my_bike_tail_light, 19);
        sViewsWithIds.put(R.id.tv_background_protect, 20);
        sViewsWithIds.put(R.id.tv_third_platform, 21);
        sViewsWithIds.put(R.id.tv_health_connect, 22);
        sViewsWithIds.put(R.id.ll_unit, 23);
        sViewsWithIds.put(R.id.cl_unit, 24);
        sViewsWithIds.put(R.id.tv_unit, 25);
        sViewsWithIds.put(R.id.ll_unit_switch, 26);
        sViewsWithIds.put(R.id.tv_me_feedback, 27);
        sViewsWithIds.put(R.id.tv_me_safety, 28);
        sViewsWithIds.put(R.id.tv_me_language, 29);
        sViewsWithIds.put(R.id.tv_me_language_value, 30);
        sViewsWithIds.put(R.id.tv_me_about_us, 31);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * This and the other mboundView fields have no public field in the base class, so only this
     * binding can write to them.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.view.View mboundView3;
    @NonNull
    private final android.widget.TextView mboundView6;

    /**
     * mapBindings walks root and fills a 32-slot array, covering every index from 0 to 31 used
     * below, before the private constructor casts the entries.
     */
    public FragmentMainMeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private FragmentMainMeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of LiveData slots and matches localFieldId 0 to 5 in onFieldChange.
        // Each bindings index must match the slot mapBindings filled for that view; a wrong index
        // gives a ClassCastException or puts the wrong view in a field.
        super(bindingComponent, root, 6
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[23]
            , (com.noober.background.view.BLLinearLayout) bindings[26]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[25]
            , (com.noober.background.view.BLTextView) bindings[7]
            , (com.noober.background.view.BLTextView) bindings[8]
            , (android.view.View) bindings[11]
            );
        // Clears the tags that mapBindings used to find these views, so the views no longer carry
        // layout-time tag values.
        this.clMapType.setTag(null);
        this.clStrava.setTag(null);
        this.llThirdPlatform.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.tvCustomerService.setTag(null);
        this.tvOnlineHelp.setTag(null);
        this.tvUnitGong.setTag(null);
        this.tvUnitYing.setTag(null);
        // Tags the root with this binding, so a later bind or DataBindingUtil.getBinding on the
        // same view returns this instance.
        setRootTag(root);
        // Schedules the first full bind. Until it runs, the views show only what the layout XML
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        if (36 == variableId) {
            setViewModel((com.normevik.elink.activity.main.fragment.me.MeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.normevik.elink.activity.main.fragment.me.MeViewModel ViewModel) {
        // Sets bit 6, and every LiveData block's mask includes 0x40, so the next pass moves all
        // six registrations to the new view model's LiveData. If the new view model is null, the
        // registrations are dropped.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        // Notifies listeners of this binding's own viewModel property, then schedules the rebind
        // instead of running it immediately.
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsEnglishUnit((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelCustomerServiceTopMarginDp((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelStravaToken((androidx.lifecycle.MutableLiveData<com.normevik.httplib.strava.resp.RespStravaToken>) object, fieldId);
            case 3 :
                return onChangeViewModelOnlineHelpEntryVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelMapTypeDisplay((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelMapEngineRowVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsEnglishUnit(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsEnglishUnit, int fieldId) {
        // A LiveData change arrives with fieldId BR._all, meaning the whole value changed. Any
        // other fieldId is not treated as a change, and the five handlers below follow the same
        // rule.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCustomerServiceTopMarginDp(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelCustomerServiceTopMarginDp, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStravaToken(androidx.lifecycle.MutableLiveData<com.normevik.httplib.strava.resp.RespStravaToken> ViewModelStravaToken, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOnlineHelpEntryVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelOnlineHelpEntryVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMapTypeDisplay(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMapTypeDisplay, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMapEngineRowVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelMapEngineRowVisible, int fieldId) {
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
        // Copies and zeroes the mask inside the lock. A change that arrives during this pass then
        // sets fresh bits and triggers another rebind, instead of being wiped by a late reset.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.normevik.elink.activity.main.fragment.me.MeViewModel ViewModel = mViewModel;
        if ((dirtyFlags & 0x80L) != 0) {
            dirtyFlags |= 0x1000L;
        }
        // These defaults are used when the view model, a LiveData or its value is null. For
        // example, with no view model clMapType and tvOnlineHelp are hidden, mboundView10 gets
        // null text and tvCustomerService gets margin 0.
        java.lang.Boolean ViewModelIsEnglishUnitGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsEnglishUnitGetValue = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsEnglishUnitGetValue1 = false;
        java.lang.Integer ViewModelCustomerServiceTopMarginDpGetValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelCustomerServiceTopMarginDpGetValue = 0;
        com.normevik.httplib.strava.resp.RespStravaToken ViewModelStravaTokenGetValue = null;
        boolean ViewModelStravaTokenGetValueIsNull = false;
        java.lang.Boolean ViewModelOnlineHelpEntryVisibleGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelOnlineHelpEntryVisibleGetValue = false;
        java.lang.String ViewModelMapTypeDisplayGetValue = null;
        java.lang.Boolean ViewModelMapEngineRowVisibleGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelMapEngineRowVisibleGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsEnglishUnit = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelCustomerServiceTopMarginDp = null;
        androidx.lifecycle.MutableLiveData<com.normevik.httplib.strava.resp.RespStravaToken> ViewModelStravaToken = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelOnlineHelpEntryVisible = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMapTypeDisplay = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelMapEngineRowVisible = null;
        int viewModelStravaTokenIsNullViewColor3c3c3cViewModelStravaTokenIsNullViewColorModuleBaseRColorTrackBlue = 0;
        java.lang.String viewModelStravaTokenIsNullModule0077codetableRStringModule0077ConnectViewModelStravaTokenIsNullModule0077codetableRStringModule0077Connected = null;

        // 0xff covers bits 0 to 7. If none is set, nothing is read and no view is touched.
        if ((dirtyFlags & 0xffL) != 0) {

            // 0xc1 is bit 0 plus bits 6 and 7, so this block runs when isEnglishUnit changes, when
            // a new view model is set, or on a full refresh. Each block below follows the same
            // pattern with its own bit: 0xc2, 0xc4, 0xc8, 0xd0 and 0xe0.
            if ((dirtyFlags & 0xc1L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.isEnglishUnit
                    ViewModelIsEnglishUnit = ViewModel.isEnglishUnit();
                }
                // Registers this LiveData in slot 0, replacing whatever was there, so its later
                // changes reach onChangeViewModelIsEnglishUnit. Passing null, when there is no
                // view model, drops the old observation.
                updateLiveDataRegistration(0, ViewModelIsEnglishUnit);

                // safeUnbox turns a null value into false. The negated copy is kept so the two
                // unit views further down receive opposite selected states.
                if (ViewModelIsEnglishUnit != null) {
                    // read ViewModel.isEnglishUnit.getValue()
                    ViewModelIsEnglishUnitGetValue = ViewModelIsEnglishUnit.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.isEnglishUnit.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsEnglishUnitGetValue = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelIsEnglishUnitGetValue);
                // read !androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.isEnglishUnit.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsEnglishUnitGetValue1 = !androidxDatabindingViewDataBindingSafeUnboxViewModelIsEnglishUnitGetValue;
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.customerServiceTopMarginDp
                    ViewModelCustomerServiceTopMarginDp = ViewModel.getCustomerServiceTopMarginDp();
                }
                // A null LiveData or null value unboxes to 0, so setLayoutMarginTopDp then
                // receives 0 for tvCustomerService.
                updateLiveDataRegistration(1, ViewModelCustomerServiceTopMarginDp);

                if (ViewModelCustomerServiceTopMarginDp != null) {
                    // read ViewModel.customerServiceTopMarginDp.getValue()
                    ViewModelCustomerServiceTopMarginDpGetValue = ViewModelCustomerServiceTopMarginDp.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.customerServiceTopMarginDp.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelCustomerServiceTopMarginDpGetValue = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelCustomerServiceTopMarginDpGetValue);
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.stravaToken
                    ViewModelStravaToken = ViewModel.getStravaToken();
                }
                updateLiveDataRegistration(2, ViewModelStravaToken);

                // Only null versus non-null matters here. A null token, including the case of no
                // view model, picks color_3c3c3c and module_0077_connect for mboundView6; any
                // token picks color_track_blue and module_0077_connected. Both are resolved
                // through mboundView6's resources, so they follow that view's context.
                if (ViewModelStravaToken != null) {
                    // read ViewModel.stravaToken.getValue()
                    ViewModelStravaTokenGetValue = ViewModelStravaToken.getValue();
                }

                // read ViewModel.stravaToken.getValue() == null
                ViewModelStravaTokenGetValueIsNull = ViewModelStravaTokenGetValue == null;

                if(ViewModelStravaTokenGetValueIsNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
                // read ViewModel.stravaToken.getValue() == null ? color_3c3c3c : color_track_blue
                viewModelStravaTokenIsNullViewColor3c3c3cViewModelStravaTokenIsNullViewColorModuleBaseRColorTrackBlue = ((ViewModelStravaTokenGetValueIsNull) ? (getColorFromResource(mboundView6, com.callatro.navigation.lib.R.color.color_3c3c3c)) : (getColorFromResource(mboundView6, com.normevik.modulebase.R.color.color_track_blue)));

                if(ViewModelStravaTokenGetValueIsNull) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
                // read ViewModel.stravaToken.getValue() == null ? @string/module_0077_connect : @string/module_0077_connected
                viewModelStravaTokenIsNullModule0077codetableRStringModule0077ConnectViewModelStravaTokenIsNullModule0077codetableRStringModule0077Connected = ((ViewModelStravaTokenGetValueIsNull) ? (mboundView6.getResources().getString(com.solretro.module0077codetable.R.string.module_0077_connect)) : (mboundView6.getResources().getString(com.solretro.module0077codetable.R.string.module_0077_connected)));
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.onlineHelpEntryVisible
                    ViewModelOnlineHelpEntryVisible = ViewModel.getOnlineHelpEntryVisible();
                }
                // A null value unboxes to false, which hides tvOnlineHelp through setViewVisible.
                updateLiveDataRegistration(3, ViewModelOnlineHelpEntryVisible);

                if (ViewModelOnlineHelpEntryVisible != null) {
                    // read ViewModel.onlineHelpEntryVisible.getValue()
                    ViewModelOnlineHelpEntryVisibleGetValue = ViewModelOnlineHelpEntryVisible.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.onlineHelpEntryVisible.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelOnlineHelpEntryVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelOnlineHelpEntryVisibleGetValue);
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.mapTypeDisplay
                    ViewModelMapTypeDisplay = ViewModel.getMapTypeDisplay();
                }
                // mapTypeDisplay is a String and is not unboxed, so a null value is passed
                // unchanged to setText for mboundView10.
                updateLiveDataRegistration(4, ViewModelMapTypeDisplay);

                if (ViewModelMapTypeDisplay != null) {
                    // read ViewModel.mapTypeDisplay.getValue()
                    ViewModelMapTypeDisplayGetValue = ViewModelMapTypeDisplay.getValue();
                }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.mapEngineRowVisible
                    ViewModelMapEngineRowVisible = ViewModel.getMapEngineRowVisible();
                }
                // Controls clMapType's visibility; a null value unboxes to false.
                updateLiveDataRegistration(5, ViewModelMapEngineRowVisible);

                if (ViewModelMapEngineRowVisible != null) {
                    // read ViewModel.mapEngineRowVisible.getValue()
                    ViewModelMapEngineRowVisibleGetValue = ViewModelMapEngineRowVisible.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.mapEngineRowVisible.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelMapEngineRowVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelMapEngineRowVisibleGetValue);
            }
        }

        // View writes run only after all reads, and each write tests the same mask as its read
        // block. A view is therefore written only when its inputs were re-read in this pass.
        if((dirtyFlags & 0xe0L) != 0) {

            com.normevik.modulebase.base.BaseBindingAdaperKt.setViewVisible(this.clMapType, androidxDatabindingViewDataBindingSafeUnboxViewModelMapEngineRowVisibleGetValue);
        }
        // Only a full refresh (bit 7) applies these fixed values: clStrava is always GONE,
        // llThirdPlatform is hidden and mboundView3 is shown. A plain setViewModel does not
        // reapply them, because 0x40 is not in this mask.
        if((dirtyFlags & 0x80L) != 0) {

            this.clStrava.setVisibility(android.view.View.GONE);
            com.normevik.modulebase.base.BaseBindingAdaperKt.setViewVisible(this.llThirdPlatform, false);
            com.normevik.modulebase.base.BaseBindingAdaperKt.setViewVisible(this.mboundView3, true);
        }
        if((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, ViewModelMapTypeDisplayGetValue);
        }
        if((dirtyFlags & 0xc4L) != 0) {

            // Text and color are set together, so the label and its color always come from the
            // same null test.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelStravaTokenIsNullModule0077codetableRStringModule0077ConnectViewModelStravaTokenIsNullModule0077codetableRStringModule0077Connected);
            this.mboundView6.setTextColor(viewModelStravaTokenIsNullViewColor3c3c3cViewModelStravaTokenIsNullViewColorModuleBaseRColorTrackBlue);
        }
        if((dirtyFlags & 0xc2L) != 0) {

            com.normevik.modulebase.base.BaseBindingAdaperKt.setLayoutMarginTopDp(this.tvCustomerService, androidxDatabindingViewDataBindingSafeUnboxViewModelCustomerServiceTopMarginDpGetValue);
        }
        if((dirtyFlags & 0xc8L) != 0) {

            com.normevik.modulebase.base.BaseBindingAdaperKt.setViewVisible(this.tvOnlineHelp, androidxDatabindingViewDataBindingSafeUnboxViewModelOnlineHelpEntryVisibleGetValue);
        }
        if((dirtyFlags & 0xc1L) != 0) {

            // The two selected states are always opposite. For example, isEnglishUnit true selects
            // tvUnitYing and clears tvUnitGong, while false or null does the reverse.
            com.normevik.modulebase.base.BaseBindingAdaperKt.setViewSelected(this.tvUnitGong, androidxDatabindingViewDataBindingSafeUnboxViewModelIsEnglishUnitGetValue1);
            com.normevik.modulebase.base.BaseBindingAdaperKt.setViewSelected(this.tvUnitYing, androidxDatabindingViewDataBindingSafeUnboxViewModelIsEnglishUnitGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isEnglishUnit
        flag 1 (0x2L): viewModel.customerServiceTopMarginDp
        flag 2 (0x4L): viewModel.stravaToken
        flag 3 (0x8L): viewModel.onlineHelpEntryVisible
        flag 4 (0x10L): viewModel.mapTypeDisplay
        flag 5 (0x20L): viewModel.mapEngineRowVisible
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
