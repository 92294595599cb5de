/*
 * Base of the app's dialog fragments: adds show(FragmentManager) under the class name as tag, and
 * keeps isShow from the show until the dialog is dismissed, so a second show is skipped.
 */
package com.normevik.modulebase.dialog;

import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class BaseDialog extends DialogFragment {

    private boolean isShow = false;

    public void show(@NonNull FragmentManager manager) {
        show(manager, getClass().getSimpleName());
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // Skipped while already showing, and once the manager has saved its state (a commit then
        // would throw).
        if (!isShow && !isAdded() && !manager.isStateSaved()) {
            super.show(manager, tag);
            isShow = true;
        }
    }

    public boolean isShow() {
        return isShow;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        isShow = false;
    }
}
