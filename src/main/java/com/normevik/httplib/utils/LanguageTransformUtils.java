/*
 * Turns the web language code of the app (zh-Hans, zh-Hant, anything else is English) into the
 * language number the app-configuration texts on the server are kept under.
 */
package com.normevik.httplib.utils;

public class LanguageTransformUtils {
    public static final int LANGUAGE_ZH_HANS = 1;
    public static final int LANGUAGE_ZH_HANT = 2;
    public static final int LANGUAGE_EN = 3;

    public static int getSolretro(String webLanguage) {
        if ("zh-Hans".equalsIgnoreCase(webLanguage)) {
            return LANGUAGE_ZH_HANS;
        }
        if ("zh-Hant".equalsIgnoreCase(webLanguage)) {
            return LANGUAGE_ZH_HANT;
        }
        return LANGUAGE_EN;
    }
}
