/*
 * Default auto-lap settings: type 0, time 1800, distance 5.
 */
package com.callatro.businesslib.codeTable.utils

internal const val DEFAULT_AUTO_LAP_TYPE = 0
internal const val DEFAULT_AUTO_LAP_TIME = 1800
internal const val DEFAULT_AUTO_LAP_DISTANCE = 5
