/*
 * Any home data change resets the fragment's ephemeris sync state.
 */
package com.solretro.module0077codetable.ui.home

internal fun CodeTableHomeFragment.onDataChanged(){
    resetEphemerisSync()
}
