/*
 * Result of an account check: pass flag, account type, normalized account.
 */
package com.normevik.elink.activity.user.forceBind

data class CheckAccountResult(
    val isSuccess: Boolean,
    val userNameType: Int,
    val account: String
)
