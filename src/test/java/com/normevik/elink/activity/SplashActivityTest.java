package com.normevik.elink.activity;

import android.app.Dialog;
import android.os.Looper;

import com.normevik.elink.MyApplication;
import com.normevik.elink.R;
import com.normevik.elink.activity.main.MainNewActivity;
import com.normevik.elink.activity.user.LoginActivity;
import com.normevik.modulebase.utils.SP;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void clearPreferences() {
        // SP is a process-wide singleton that outlives each test's Application
        SP.getInstance().clearAll();
    }

    @Test
    public void appStartsOnSplashAndAsksForConsentOnce() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNotNull(splash.findViewById(R.id.iv_splash_bottom));

        Dialog policy = ShadowDialog.getLatestDialog();
        assertTrue(policy.isShowing());
        policy.findViewById(R.id.tv_confirm).performClick();

        assertTrue(SP.getInstance().isConsentGiven());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void refusingTheConsentClosesTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();

        assertFalse(SP.getInstance().isConsentGiven());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void consentGivenBeforeSkipsTheDialogToSignIn() {
        SP.getInstance().saveConsentGiven(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertFalse(splash.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(splash.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signedInUserGoesToTheHomeScreen() {
        SP.getInstance().saveConsentGiven(true);
        SP.getInstance().putAppUserId(42);
        SP.getInstance().putToken("token");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(MainNewActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
