/*
 * Fills in extras on a protocol-page intent in place. Only an intent whose action is the package
 * name plus ".auth.PROTOCOL" and which carries a url is changed.
 */
package com.normevik.elink.activity

import android.content.Context
import android.content.Intent

object AuthProtocolIntentAdapter {

    @JvmStatic
    fun prepare(context: Context, intent: Intent) {
        if (intent.action != context.packageName + ".auth.PROTOCOL") {
            return
        }

        val url = intent.getStringExtra("url") ?: return
        intent.putExtra("url", url)

        val title = intent.getStringExtra("name")
        // A missing name is still written, as a null title.
        intent.putExtra("title", title)

        val shouldApplyJsCode = url == "http://h5.example/agreement/Agreement.html" ||
            url == "https://res.example/agreement/PrivacyPolicy.html"
        // Only the two exact URLs get 1; any other URL, even with a different scheme, gets 0.
        intent.putExtra("jsCode", if (shouldApplyJsCode) 1 else 0)
    }
}
