/*
 * The firmware screen's live data: the app's SingleLiveData under the name the ota module uses.
 */
package com.solretro.ota.util

import com.normevik.modulebase.utils.SingleLiveData

typealias OtaSingleLiveData<T> = SingleLiveData<T>
