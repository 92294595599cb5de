/*
 * Holds the views of the firmware update dialog, whose root is a CardView. Both inflate overloads
 * inflate R.layout.dialog_firmware_update and attach it only on request. bind then looks up the
 * cancel and OK buttons, the image, the content text and the title in that order. It builds the
 * binding only when all five are found and throws NullPointerException naming the first missing ID
 * otherwise.
 */
package com.solretro.moduleota.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solretro.moduleota.R;

/**
 * Binding class for the dialog_firmware_update layout.
 */
public final class DialogFirmwareUpdateBinding implements ViewBinding {
    /**
     * The root is returned by getRoot and typed as CardView because bind casts the root view
     * before constructing.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView btnDialogFirmwareUpdateCancel;

    @NonNull
    public final TextView btnDialogFirmwareUpdateOk;

    @NonNull
    public final ImageView ivDialogFirmwareUpdate;

    @NonNull
    public final TextView tvDialogFirmwareUpdateContent;

    @NonNull
    public final TextView tvDialogFirmwareUpdateTitle;

    /**
     * Only bind reaches this constructor, and every argument has already passed a null check, so
     * the final fields are never null.
     */
    private DialogFirmwareUpdateBinding(@NonNull CardView rootView,
            @NonNull TextView btnDialogFirmwareUpdateCancel,
            @NonNull TextView btnDialogFirmwareUpdateOk,
            @NonNull ImageView ivDialogFirmwareUpdate,
            @NonNull TextView tvDialogFirmwareUpdateContent,
            @NonNull TextView tvDialogFirmwareUpdateTitle) {
        this.rootView = rootView;
        this.btnDialogFirmwareUpdateCancel = btnDialogFirmwareUpdateCancel;
        this.btnDialogFirmwareUpdateOk = btnDialogFirmwareUpdateOk;
        this.ivDialogFirmwareUpdate = ivDialogFirmwareUpdate;
        this.tvDialogFirmwareUpdateContent = tvDialogFirmwareUpdateContent;
        this.tvDialogFirmwareUpdateTitle = tvDialogFirmwareUpdateTitle;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's XML layout params are not generated and the view stays detached
     * until the caller adds it.
     */
    @NonNull
    public static DialogFirmwareUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFirmwareUpdateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_firmware_update, parent, false);
        // attachToParent true with a null parent makes addView throw NullPointerException; the
        // inflater call itself never attaches.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFirmwareUpdateBinding bind(@NonNull View rootView) {
        // Looks up every required child; on the first missing one, reports its resource name.
        int id;
        // A break from any check jumps past the return to the throw below, with id left at the
        // failed lookup. For example, a missing OK button reports btn_dialog_firmware_update_ok
        // even if later views are also absent.
        missingId: {
            id = R.id.btn_dialog_firmware_update_cancel;
            TextView btnDialogFirmwareUpdateCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnDialogFirmwareUpdateCancel == null) {
                break missingId;
            }

            id = R.id.btn_dialog_firmware_update_ok;
            TextView btnDialogFirmwareUpdateOk = ViewBindings.findChildViewById(rootView, id);
            if (btnDialogFirmwareUpdateOk == null) {
                break missingId;
            }

            id = R.id.iv_dialog_firmware_update;
            ImageView ivDialogFirmwareUpdate = ViewBindings.findChildViewById(rootView, id);
            if (ivDialogFirmwareUpdate == null) {
                break missingId;
            }

            id = R.id.tv_dialog_firmware_update_content;
            TextView tvDialogFirmwareUpdateContent = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogFirmwareUpdateContent == null) {
                break missingId;
            }

            id = R.id.tv_dialog_firmware_update_title;
            TextView tvDialogFirmwareUpdateTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogFirmwareUpdateTitle == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a CardView, after all five
            // lookups have succeeded.
            return new DialogFirmwareUpdateBinding((CardView) rootView,
                    btnDialogFirmwareUpdateCancel, btnDialogFirmwareUpdateOk, ivDialogFirmwareUpdate,
                    tvDialogFirmwareUpdateContent, tvDialogFirmwareUpdateTitle);
        }
        // Produces the full "package:id/entry" name of the ID left in id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
