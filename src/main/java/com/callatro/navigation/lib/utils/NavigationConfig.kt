/*
 * Route type codes and the notification id used for background location.
 */
package com.callatro.navigation.lib.utils

val ROUTE_TYPE_RIDE = 0
val ROUTE_TYPE_DRIVE = 1


val BACKGROUND_LOCATION_NOTIFICATION_ID = 2002//地图定位通知id
