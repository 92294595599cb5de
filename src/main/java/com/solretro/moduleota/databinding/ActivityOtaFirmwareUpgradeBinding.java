/*
 * Builds and holds the views of the firmware upgrade screen so callers can reach each child
 * without their own lookups. Either inflate overload inflates
 * R.layout.activity_ota_firmware_upgrade, attaches it to a parent only if asked, and then hands
 * the root to bind. bind finds sixteen children by ID in a fixed order. It constructs the binding
 * only when all of them are found, and otherwise throws NullPointerException naming the first
 * missing ID. The resulting object never changes: every field is final and set once in the private
 * constructor.
 */
package com.solretro.moduleota.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solretro.moduleota.R;
import com.solretro.ota.ui.view.OtaCircleScaleProgressView;

/**
 * Binding class for the activity_ota_firmware_upgrade layout.
 */
public final class ActivityOtaFirmwareUpgradeBinding implements ViewBinding {
    /**
     * Held privately and exposed only through getRoot. It is a ConstraintLayout because bind casts
     * the inflated root to that type before calling the constructor.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public view field comes from a lookup in bind that already passed its null check, so
     * none of them can hold null after construction.
     */
    @NonNull
    public final TextView btnUpdate;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final ImageView imgOtaLogo;

    @NonNull
    public final ConstraintLayout layoutLogPanel;

    @NonNull
    public final ConstraintLayout layoutNewVersion;

    @NonNull
    public final RecyclerView rvOtaLog;

    @NonNull
    public final TextView tvCurrentVersion;

    @NonNull
    public final TextView tvCurrentVersionCode;

    @NonNull
    public final TextView tvLogClose;

    @NonNull
    public final TextView tvNewVersion;

    @NonNull
    public final TextView tvNewVersionCode;

    @NonNull
    public final TextView tvNewVersionContent;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvUpgradeTips;

    @NonNull
    public final View viewBottom;

    @NonNull
    public final OtaCircleScaleProgressView viewProgress;

    /**
     * Only bind calls this constructor, so it receives the views already found and in the same
     * order as the fields; it does no checking of its own.
     */
    private ActivityOtaFirmwareUpgradeBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView btnUpdate,
            @NonNull ImageView imgBack,
            @NonNull ImageView imgOtaLogo,
            @NonNull ConstraintLayout layoutLogPanel,
            @NonNull ConstraintLayout layoutNewVersion,
            @NonNull RecyclerView rvOtaLog,
            @NonNull TextView tvCurrentVersion,
            @NonNull TextView tvCurrentVersionCode,
            @NonNull TextView tvLogClose,
            @NonNull TextView tvNewVersion,
            @NonNull TextView tvNewVersionCode,
            @NonNull TextView tvNewVersionContent,
            @NonNull TextView tvTitle,
            @NonNull TextView tvUpgradeTips,
            @NonNull View viewBottom,
            @NonNull OtaCircleScaleProgressView viewProgress) {
        this.rootView = rootView;
        this.btnUpdate = btnUpdate;
        this.imgBack = imgBack;
        this.imgOtaLogo = imgOtaLogo;
        this.layoutLogPanel = layoutLogPanel;
        this.layoutNewVersion = layoutNewVersion;
        this.rvOtaLog = rvOtaLog;
        this.tvCurrentVersion = tvCurrentVersion;
        this.tvCurrentVersionCode = tvCurrentVersionCode;
        this.tvLogClose = tvLogClose;
        this.tvNewVersion = tvNewVersion;
        this.tvNewVersionCode = tvNewVersionCode;
        this.tvNewVersionContent = tvNewVersionContent;
        this.tvTitle = tvTitle;
        this.tvUpgradeTips = tvUpgradeTips;
        this.viewBottom = viewBottom;
        this.viewProgress = viewProgress;
    }

    /**
     * Narrows the ViewBinding return type to ConstraintLayout, so callers can pass the root
     * straight to setContentView or attach it elsewhere without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent. Per LayoutInflater, the layout params declared on the XML root are
     * therefore not generated, and the root is left detached.
     */
    @NonNull
    public static ActivityOtaFirmwareUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOtaFirmwareUpgradeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false and attaches manually below. That way inflate
        // returns the layout's own root rather than the parent, and bind receives the view it
        // expects.
        View root = inflater.inflate(R.layout.activity_ota_firmware_upgrade, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException. When it is false, a non-null parent only supplies layout params.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOtaFirmwareUpgradeBinding bind(@NonNull View rootView) {
        // Looks up every required child; on the first missing one, reports its resource name.
        int id;
        // Every failed check breaks out of this labeled block and skips the return. Control falls
        // through to the throw with id still holding the ID whose lookup failed.
        missingId: {
            id = R.id.btn_update;
            // findChildViewById is generic, so the assignment carries a cast. If the view under
            // this ID has a different class, a ClassCastException is thrown here rather than the
            // missing-view error.
            TextView btnUpdate = ViewBindings.findChildViewById(rootView, id);
            if (btnUpdate == null) {
                break missingId;
            }

            id = R.id.img_back;
            ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.img_ota_logo;
            ImageView imgOtaLogo = ViewBindings.findChildViewById(rootView, id);
            if (imgOtaLogo == null) {
                break missingId;
            }

            id = R.id.layout_log_panel;
            ConstraintLayout layoutLogPanel = ViewBindings.findChildViewById(rootView, id);
            if (layoutLogPanel == null) {
                break missingId;
            }

            id = R.id.layout_new_version;
            ConstraintLayout layoutNewVersion = ViewBindings.findChildViewById(rootView, id);
            if (layoutNewVersion == null) {
                break missingId;
            }

            id = R.id.rv_ota_log;
            RecyclerView rvOtaLog = ViewBindings.findChildViewById(rootView, id);
            if (rvOtaLog == null) {
                break missingId;
            }

            id = R.id.tv_current_version;
            TextView tvCurrentVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentVersion == null) {
                break missingId;
            }

            id = R.id.tv_current_version_code;
            TextView tvCurrentVersionCode = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentVersionCode == null) {
                break missingId;
            }

            id = R.id.tv_log_close;
            TextView tvLogClose = ViewBindings.findChildViewById(rootView, id);
            if (tvLogClose == null) {
                break missingId;
            }

            id = R.id.tv_new_version;
            TextView tvNewVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvNewVersion == null) {
                break missingId;
            }

            id = R.id.tv_new_version_code;
            TextView tvNewVersionCode = ViewBindings.findChildViewById(rootView, id);
            if (tvNewVersionCode == null) {
                break missingId;
            }

            id = R.id.tv_new_version_content;
            TextView tvNewVersionContent = ViewBindings.findChildViewById(rootView, id);
            if (tvNewVersionContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_upgrade_tips;
            TextView tvUpgradeTips = ViewBindings.findChildViewById(rootView, id);
            if (tvUpgradeTips == null) {
                break missingId;
            }

            // Lookups run in field order. If both img_back and tv_title were absent, only img_back
            // would be reported, because the first break ends the search.
            id = R.id.viewBottom;
            View viewBottom = ViewBindings.findChildViewById(rootView, id);
            if (viewBottom == null) {
                break missingId;
            }

            id = R.id.view_progress;
            OtaCircleScaleProgressView viewProgress = ViewBindings.findChildViewById(rootView, id);
            if (viewProgress == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups succeed. The cast throws ClassCastException if
            // the layout root is not a ConstraintLayout.
            return new ActivityOtaFirmwareUpgradeBinding((ConstraintLayout) rootView, btnUpdate,
                    imgBack, imgOtaLogo, layoutLogPanel, layoutNewVersion, rvOtaLog,
                    tvCurrentVersion, tvCurrentVersionCode, tvLogClose, tvNewVersion,
                    tvNewVersionCode, tvNewVersionContent, tvTitle, tvUpgradeTips, viewBottom,
                    viewProgress);
        }
        // getResourceName yields the full "package:type/entry" form, such as
        // "com.solretro.moduleota:id/btn_update", so the message names the exact layout ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
