/*
 * Update levels from an OTA check; only NONE means no new version.
 */
package com.solretro.module0077codetable.utils

internal enum class CodeTableOtaUpdateType(val hasNewVersion: Boolean) {
    NONE(false),
    OPTIONAL(true),
    FORCE(true)
}
