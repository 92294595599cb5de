package com.normevik.modulebase;

import android.content.res.Configuration;
import android.util.Log;
import android.widget.TextView;

import com.normevik.modulebase.dialog.HintExitUserActivity;
import com.normevik.modulebase.listener.HttpCodeIm;
import com.normevik.modulebase.utils.L;
import com.normevik.modulebase.utils.SP;
import com.solretro.keepalivelib.accessibility.AccessibilityConfig;
import com.solretro.keepalivelib.utils.SPKeepAlive;
import com.solretro.locationlib.AMapLocationUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * What the app's start sets up for the base modules, the language every screen is shown in, and
 * the log.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseModulesStartTest {

    @After
    public void resetLanguage() {
        SP.getInstance().putLanguageId(0);
    }

    @Test
    public void appStartSetsUpTheBaseModules() {
        assertNotNull(HttpCodeIm.getInstance());
        assertNotNull(AMapLocationUtils.getInstance());
        assertNotNull(SPKeepAlive.getInstance());
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), AccessibilityConfig.APP_PACK_NAME);
    }

    /** The locale of a screen opened under the stored language, and the word on its OK button. */
    private static String screenLocaleAndOk() {
        HintExitUserActivity screen = Robolectric.buildActivity(HintExitUserActivity.class).setup().get();
        Configuration configuration = screen.getResources().getConfiguration();
        TextView ok = screen.findViewById(R.id.tv_hint_data_ok);
        return configuration.getLocales().get(0) + " " + ok.getText();
    }

    @Test
    public void screensUseTheChosenLanguage() {
        SP.getInstance().putLanguageId(1);
        assertEquals(Locale.SIMPLIFIED_CHINESE + " 确定", screenLocaleAndOk());
        SP.getInstance().putLanguageId(2);
        assertEquals(Locale.TRADITIONAL_CHINESE + " 確定", screenLocaleAndOk());
        SP.getInstance().putLanguageId(3);
        assertEquals(Locale.ENGLISH + " OK", screenLocaleAndOk());
    }

    @Test
    public void logLinesNameTheCallingClass() {
        ShadowLog.clear();
        L.i("tag", "hello");
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("tag").get(0);
        assertEquals(Log.INFO, item.type);
        assertTrue(item.msg, item.msg.contains("BaseModulesStartTest") && item.msg.endsWith("hello"));
    }
}
