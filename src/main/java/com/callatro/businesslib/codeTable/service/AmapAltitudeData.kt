/*
 * Holds one altitude result, which is trusted only when both gpsTrusted and levelTrusted are true,
 * with optional error and detail texts.
 */
package com.callatro.businesslib.codeTable.service

internal data class AmapAltitudeData(
    val altitude: Int,
    val gpsTrusted: Boolean,
    val levelTrusted: Boolean,
    val error: String? = null,
    val locationInfo: String? = null
) {
    /**
     * 是否可信（综合GPS可信度和级别可信度）
     */
    val isTrusted: Boolean get() = gpsTrusted && levelTrusted
}
