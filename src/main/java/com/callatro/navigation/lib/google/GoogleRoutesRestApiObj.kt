/*
 * The app language as the Google services want it: the locale the user picked in the app, and its
 * BCP-47 tag (e.g. "zh-CN", "en") for the languageCode of route requests.
 */
package com.callatro.navigation.lib.google

import com.normevik.modulebase.utils.LanguageUtils
import com.normevik.modulebase.utils.SP
import java.util.Locale

object GoogleRoutesRestApiObj {

    fun appLocaleForNavigation(): Locale = LanguageUtils.getLocale(SP.getInstance().languageId)

    fun currentLanguageCode(): String = appLocaleForNavigation().toLanguageTag()
}
