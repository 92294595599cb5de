/*
 * States of a GPS update, from version check to upgrade outcome.
 */
package com.solretro.module0077codetable.ui.gps

enum class GpsVersionUpdateStatus {
    CHECKING,HAS_NEW_VERSION,IS_LATEST_VERSION,UPGRADING,UPGRADE_SUCCESS,UPGRADE_FAIL,UPGRADE_FAIL_FILE_ERROR,UPGRADE_FAIL_DEVICE_ERROR
}
