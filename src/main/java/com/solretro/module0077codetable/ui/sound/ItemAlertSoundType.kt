/*
 * The four alert settings a row can stand for: heart-rate and speed alerts, each with an upper
 * limit.
 */
package com.solretro.module0077codetable.ui.sound

enum class ItemAlertSoundType {
    HEART_RATE_ALERT, HEART_RATE_UPPER_LIMIT, SPEED_ALERT, SPEED_UPPER_LIMIT
}
