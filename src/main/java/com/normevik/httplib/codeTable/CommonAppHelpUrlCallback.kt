/*
 * Receives the app help URL as a string through one callback.
 */
package com.normevik.httplib.codeTable

interface CommonAppHelpUrlCallback {
    fun onResult(url: String)
}
