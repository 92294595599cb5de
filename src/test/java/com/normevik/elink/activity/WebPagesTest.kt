/*
 * Web pages: the About page opens the agreement and the privacy policy in the app's web screen,
 * which loads the page, shows its title and, once loaded, runs the app's scripts in it (for the
 * privacy policy the background-running notice from the assets).
 */
package com.normevik.elink.activity

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.normevik.elink.AboutActivity
import com.normevik.elink.R
import com.normevik.modulebase.utils.SP
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebPagesTest {

    @Before
    fun preferences() {
        SP.getInstance().clearAll()
    }

    private fun openedFromAbout(viewId: Int): Intent {
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        assertEquals("v1.0", about.findViewById<TextView>(R.id.tv_about_version).text.toString())
        about.findViewById<View>(viewId).performClick()
        return shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    }

    @Test
    fun privacyPolicyFromAboutLoadsWithTheBackgroundRunningNotice() {
        val intent = openedFromAbout(R.id.tv_about_privacy)
        assertEquals(WebViewActivity::class.java.name, intent.component!!.className)
        val web = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        val webView = web.findViewById<WebView>(R.id.web_public_web)
        assertEquals("https://privacy.example/agreement/PrivacyPolicy.html", shadowOf(webView).lastLoadedUrl)
        assertEquals(intent.getStringExtra("title"), web.findViewById<TextView>(com.normevik.modulebase.R.id.tv_public_title).text.toString())

        shadowOf(webView).webViewClient.onPageFinished(webView, shadowOf(webView).lastLoadedUrl)
        val script = shadowOf(webView).lastEvaluatedJavascript
        assertTrue(script.startsWith("javascript:"))
        assertTrue(script.contains("background-running-notice"))
    }

    @Test
    fun agreementFromAboutGetsTheAppDetailsButNoExtraScript() {
        val intent = openedFromAbout(R.id.tv_about_service)
        val web = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        val webView = web.findViewById<WebView>(R.id.web_public_web)
        assertEquals("https://agreement.example/agreement/Agreement.html", shadowOf(webView).lastLoadedUrl)

        shadowOf(webView).webViewClient.onPageFinished(webView, shadowOf(webView).lastLoadedUrl)
        assertTrue(shadowOf(webView).lastEvaluatedJavascript.startsWith("javascript:setLanguage("))
    }
}
