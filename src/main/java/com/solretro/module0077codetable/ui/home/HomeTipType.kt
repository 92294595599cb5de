/*
 * Kinds of home screen tips: notification, location and altitude.
 */
package com.solretro.module0077codetable.ui.home

enum class HomeTipType {
    NOTIFICATION, LOCATION, ALTITUDE
}
