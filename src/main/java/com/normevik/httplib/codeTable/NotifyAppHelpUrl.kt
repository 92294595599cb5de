/*
 * Passes the help URL to the callback, or does nothing when the callback is null.
 */
package com.normevik.httplib.codeTable

internal fun notifyAppHelpUrl(callback: CommonAppHelpUrlCallback?, appHelpUrl: String) {
    callback?.onResult(appHelpUrl)
}
