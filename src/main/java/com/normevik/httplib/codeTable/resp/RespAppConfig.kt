/*
 * The app config reply; every field is nullable, and help status defaults to 0.
 */
package com.normevik.httplib.codeTable.resp

data class RespAppConfig(
    val appHelpUrl: String? = null,
    val appName: String? = null,
    val id: Int? = null,
    val appHelpStatus: Int? = 0,
)
