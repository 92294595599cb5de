/*
 * Auto-start-ride settings; speed is offset into fixed km/h or mph option lists.
 */
package com.callatro.businesslib.codeTable.ble

data class ElinkAutoStartRide(
    val open: Boolean = true,
    val duration: Int = 3,
    val speed: Int = 10
) {
    val autoStartRideKmh =
        arrayListOf("7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20")
    val autoStartRideMph = arrayListOf(
        "4.5",
        "5",
        "5.5",
        "6",
        "7",
        "7.5",
        "8",
        "8.5",
        "9",
        "10",
        "10.5",
        "11",
        "12",
        "12.5",
    )

    /**
     * Speed 7 gives index 0, so speed must be 7–20 for the 14 entries, or the lookup throws.
     */
    val speedIndex get() = speed - 7

    fun getRealSpeed(isImperial: Boolean): String {
        val list = when (isImperial) {
            true -> autoStartRideMph

            else -> autoStartRideKmh
        }

        // For the default speed 10, index 3 returns "10" in km/h or "6" in mph.
        return list[speedIndex]
    }
}
