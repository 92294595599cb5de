/*
 * Base screen for the app's activities. It hides the status bar on creation, offers a status bar
 * tint helper, and keeps one reusable loading dialog that subclasses show and dismiss around long
 * work.
 */
package com.solretro.smartscooter;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;

import com.normevik.modulebase.BaseLanguageActivity;
import com.normevik.modulebase.dialog.LoadingIosDialogFragment;
import com.normevik.modulebase.utils.ScreenUtil;

public abstract class BaseActivity extends BaseLanguageActivity {
    private LoadingIosDialogFragment mDialogFragment;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ScreenUtil.hideStateBar(getWindow());
    }

    /**
     * Adds the alpha from Color.argb(221, 0, 0, 0) to the given colour, so a colour with zero
     * alpha, such as 0x00FF0000, becomes 0xDDFF0000: red at alpha 221.
     */
    public void changstatusBar(int i) {
        Window window = getWindow();
        window.clearFlags(67108864);
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(i + Color.argb(221, 0, 0, 0));
    }

    public void showLoading() {
        // The dialog is created once and reused, so repeated calls show the same instance.
        if (this.mDialogFragment == null) {
            this.mDialogFragment = new LoadingIosDialogFragment();
        }
        this.mDialogFragment.show(getSupportFragmentManager());
    }

    public void dismissLoading() {
        LoadingIosDialogFragment loadingIosDialogFragment = this.mDialogFragment;
        // Dismisses only when a dialog exists and reports itself as shown; before any showLoading
        // call this does nothing.
        if (loadingIosDialogFragment == null || !loadingIosDialogFragment.isShow()) {
            return;
        }
        this.mDialogFragment.dismiss();
    }
}
