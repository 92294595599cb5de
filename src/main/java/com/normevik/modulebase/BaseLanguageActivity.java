/*
 * Base activity that applies the saved language and locks the screen to portrait.
 * attachBaseContext wraps the incoming context with the language id from SP before the activity
 * uses it. onCreate then requests portrait, and onPostCreate applies system bar insets. Subclasses
 * turn on top padding by overriding paddingTop.
 */
package com.normevik.modulebase;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.solretro.view.BackNavigation;
import com.normevik.modulebase.utils.LanguageUtils;
import com.normevik.modulebase.utils.PageSystemBarInsets;
import com.normevik.modulebase.utils.SP;

public class BaseLanguageActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        Context context = LanguageUtils.attachBaseContext(newBase, SP.getInstance().getLanguageId());
        super.attachBaseContext(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // A failure here is printed and ignored, so creation still continues.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        PageSystemBarInsets.applyToActivity(this, paddingTop());
    }

    protected final void setBackAction(Runnable actoin) {
        BackNavigation.setAction(this, actoin);
    }

    protected boolean paddingTop() {
        return false;
    }
}
