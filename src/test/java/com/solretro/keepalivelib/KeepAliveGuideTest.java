package com.solretro.keepalivelib;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.normevik.httplib.HttpTestSupport;
import com.normevik.httplib.utils.LanguageTransformUtils;
import com.solretro.keepalivelib.activity.KeepAliveTipsActivity;
import com.solretro.keepalivelib.activity.KeepAliveWebViewActivity;
import com.solretro.keepalivelib.utils.SPKeepAlive;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The background-running guide opened from the Me screen: the phone maker's steps come from the
 * server, a step opens its page, and the page's button leads to the app's system settings.
 */
@RunWith(RobolectricTestRunner.class)
public class KeepAliveGuideTest {

    @Test
    public void guideShowsTheMakersStepsAndOpensTheirPage() throws InterruptedException {
        ShadowBuild.setBrand("Xiaomi");
        KeepAliveTipsActivity probe = Robolectric.buildActivity(KeepAliveTipsActivity.class).get();
        HttpTestSupport.INSTANCE.getServer().records.putConfigText(LanguageTransformUtils.LANGUAGE_EN,
                "xiaomi_run", probe.getString(R.string.keep_alive_bg_run), "help.example/xiaomi/run");

        KeepAliveTipsActivity guide = Robolectric.buildActivity(KeepAliveTipsActivity.class).setup().get();
        View runStep = guide.findViewById(R.id.cl_allow_background_run);
        for (int i = 0; i < 2000 && runStep.getTag() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertEquals(View.VISIBLE, runStep.getVisibility());
        assertEquals(View.GONE, guide.findViewById(R.id.cl_allow_background_lock).getVisibility());
        assertEquals(probe.getString(R.string.keep_alive_phone_type_xiaomi),
                ((TextView) guide.findViewById(R.id.tv_keep_phone_type)).getText().toString());

        int opened = SPKeepAlive.getInstance().getKeepAliveStatus();
        runStep.performClick();
        Intent page = shadowOf(guide).getNextStartedActivity();
        assertEquals(KeepAliveWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("help.example/xiaomi/run", page.getStringExtra("url"));
        assertEquals(1, page.getIntExtra("jsCode", 0));
        assertEquals(opened + 1, SPKeepAlive.getInstance().getKeepAliveStatus());

        KeepAliveWebViewActivity web = Robolectric.buildActivity(KeepAliveWebViewActivity.class, page).setup().get();
        WebView webView = web.findViewById(R.id.web_public_web);
        assertEquals("http://help.example/xiaomi/run", shadowOf(webView).getLastLoadedUrl());
        TextView button = web.findViewById(R.id.tv_web_ok);
        assertEquals(web.getString(R.string.keep_alive_go_to_set), button.getText().toString());
        button.performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(web).getNextStartedActivity().getAction());
    }

    @Test
    public void pageWithoutAnAddressClosesAtOnce() {
        KeepAliveWebViewActivity web = Robolectric.buildActivity(KeepAliveWebViewActivity.class,
                new Intent().putExtra("jsCode", 2)).setup().get();
        assertTrue(web.isFinishing());
    }
}
