/*
 * Wraps a Context so its resources resolve in a chosen locale, and also changes the JVM default
 * locale. The locale field holds the default taken when the object is first loaded.
 */
package com.solretro.ota.util

import android.content.Context
import android.content.res.Configuration
import android.os.LocaleList
import java.util.Locale

object OtaLanguageUtils {
    var locale = Locale.getDefault()


    /**
     * 应用语言设置
     */
    fun wrap(context: Context, newLocale: Locale): Context {
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(newLocale)
        configuration.setLocales(LocaleList(newLocale))
        Locale.setDefault(newLocale)
        return context.createConfigurationContext(configuration)
    }

}
