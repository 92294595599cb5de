package com.normevik.modulebase.listener;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import com.normevik.httplib.BaseHttpBean;
import com.normevik.modulebase.R;
import com.normevik.modulebase.dialog.HintExitUserActivity;
import com.normevik.modulebase.utils.SP;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Server result codes turned into messages (HttpCodeIm, as the app's start sets it up) and the
 * forced sign-out screen the session codes open.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpCodeImTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        SP.getInstance().clearAll();
    }

    private static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        return ((TextView) toast.getView().findViewById(R.id.tv_custom_toast)).getText().toString();
    }

    @Test
    public void mappedCodeGivesItsMessageAndToastsIt() {
        String message = HttpCodeIm.getInstance().onCode(20104, "wrong");
        assertEquals(app.getString(R.string.wrong_password), message);
        assertEquals(message, toastText());
    }

    @Test
    public void unmappedCodeToastsTheRawCodeAndReturnsNothing() {
        assertEquals("", HttpCodeIm.getInstance().onCode(12345, "boom"));
        assertEquals("ERR: [12345] boom", toastText());
        assertEquals("Unknown anomaly", HttpCodeIm.getInstance().onCode(null, "x"));
    }

    @Test
    public void expiredSessionOpensTheSignOutScreen() {
        HttpCodeIm.getInstance().onCode(20999, "expired");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(HintExitUserActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(app.getString(R.string.login_expired_tips), started.getStringExtra("content"));
    }

    @Test
    public void signOutScreenClearsTheSignInAndClosesTheScreens() {
        SP.getInstance().putToken("token-1");
        HttpCodeIm.getInstance().onCode(20998, "elsewhere");
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<HintExitUserActivity> controller = Robolectric.buildActivity(HintExitUserActivity.class, intent).setup();
        HintExitUserActivity screen = controller.get();
        TextView content = screen.findViewById(R.id.tv_hint_data_context);
        assertEquals(app.getString(R.string.account_login_other_device_tips), content.getText().toString());

        screen.findViewById(R.id.tv_hint_data_ok).performClick();
        assertEquals("", SP.getInstance().getToken());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void replyWithAnErrorCodeIsShownThroughTheDefaultListener() {
        BaseHttpBean reply = new BaseHttpBean();
        reply.setCode(200);
        new OnHttpListenerIm<BaseHttpBean>().onSuccess(reply);
        assertNull(ShadowToast.getLatestToast());

        reply.setCode(9905);
        new OnHttpListenerIm<BaseHttpBean>().onFailed(reply);
        assertEquals(app.getString(R.string.http_error_code_USER_EXIST), toastText());
    }
}
