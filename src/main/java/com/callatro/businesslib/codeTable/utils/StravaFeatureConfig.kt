package com.callatro.businesslib.codeTable.utils

/**
 * Compile-time switch; while false, Strava features stay off.
 */
object StravaFeatureConfig {
    /**
     * Strava 相关功能总开关
     */
    const val ENABLED: Boolean = false
}
