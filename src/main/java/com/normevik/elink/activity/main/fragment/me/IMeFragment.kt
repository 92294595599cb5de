/*
 * Callbacks for a Strava authorization code and a metric or imperial switch.
 */
package com.normevik.elink.activity.main.fragment.me

interface IMeFragment {
    fun onStravaAuth(code: String)

    /**
     * @param isImperial true=英制，false=公制
     */
    fun onUnitChange(isImperial: Boolean)
}
