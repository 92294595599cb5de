/*
 * Maps an integer language choice to a Locale, to a web language code and to a resolved choice,
 * and rebuilds Contexts so that their resources use the chosen Locale. getLocale is the hub: type
 * 0 follows the device's first system locale, 1 gives simplified Chinese, 2 gives traditional
 * Chinese, and other values give English. setDefaultLanguage, attachBaseContext and isChinese all
 * pass through it. The context helpers change the process-wide default Locale and the given
 * Resources' configuration in place, then return a new configuration context.
 */
package com.normevik.modulebase.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.appcompat.R;
import androidx.appcompat.view.ContextThemeWrapper;

import java.util.Locale;

public class LanguageUtils {
    public static final int AppSupportLanguageType_zh_Hans = 0;

    public static final int AppSupportLanguageType_zh_Hant = 1;

    public static final int AppSupportLanguageType_en = 2;


    /**
     * Only Chinese-language locales can qualify. After the country comparison, a locale counts as
     * traditional when its BCP 47 tag carries the Hant script, e.g. zh-Hant-HK; null and
     * non-Chinese locales give false.
     */
    private static boolean isTraditionalChinese(final Locale preferredLocale) {
        if (preferredLocale != null) {
            final boolean isChineseLanguage = Locale.CHINESE.getLanguage().equals(preferredLocale.getLanguage());

            if (isChineseLanguage) {
                final String country = preferredLocale.getCountry();
                if ("".equalsIgnoreCase(country) || "".equalsIgnoreCase(country) || "".equalsIgnoreCase(country)) {
                    return true;
                }
                final String languageTag = preferredLocale.toLanguageTag();
                return languageTag != null && languageTag.contains("Hant");
            }
        }
        return false;
    }

    /**
     * Type 0 returns zh-Hant or zh-Hans depending on the system locale and keeps the initial value
     * when the system is not Chinese; 1 gives zh-Hans, 2 gives zh-Hant, and unknown types keep the
     * initial value.
     */
    public static String getWebLanguage(int languageType) {
        String languageCodeString = "";
        switch (languageType) {
            case AppSupportLanguageType_zh_Hans:
                Locale mLocale = getLocale(LanguageUtils.AppSupportLanguageType_zh_Hans);
                boolean isChinese = Locale.CHINESE.getLanguage().equals(mLocale.getLanguage());
                if (isChinese) {
                    if (LanguageUtils.isTraditionalChinese(mLocale)) {
                        languageCodeString = "zh-Hant";
                    } else {
                        languageCodeString = "zh-Hans";
                    }
                }
                break;
            case AppSupportLanguageType_zh_Hant:
                languageCodeString = "zh-Hans";
                break;
            case AppSupportLanguageType_en:
                languageCodeString = "zh-Hant";
                break;
        }
        return languageCodeString;
    }


    public static Locale getLocale(int localType) {
        Locale locale = Locale.ENGLISH;
        switch (localType) {
            case 4:
                locale = new Locale("");
                break;
            case AppSupportLanguageType_zh_Hans:
                // 跟随系统
                LocaleList localeList = Resources.getSystem().getConfiguration().getLocales();
                if (localeList.isEmpty()) {
                    return Locale.getDefault();
                }
                locale = localeList.get(0);
                break;
            case AppSupportLanguageType_en:
                locale = Locale.TRADITIONAL_CHINESE;
                break;
            case AppSupportLanguageType_zh_Hant:
                locale = Locale.SIMPLIFIED_CHINESE;
                break;
            default:
                locale = Locale.ENGLISH;
        }
        return locale;
    }

    /**
     * Same steps as newWrap, except that the JVM default is changed last, after the configuration
     * context is created.
     */
    private static Context wrap(Context context, Locale newLocale) {
        Resources res = context.getResources();
        Configuration configuration = res.getConfiguration();
        DisplayMetrics dm = res.getDisplayMetrics();
        configuration.setLocale(newLocale);
        configuration.setLocales(new LocaleList(newLocale));
        res.updateConfiguration(configuration, dm);

        context = context.createConfigurationContext(configuration);
        Locale.setDefault(newLocale);
        return context;
    }


    /**
     * Resolves a stored choice. For 0 it inspects the system locale and returns 1 for traditional
     * Chinese, 0 for other Chinese and 2 for anything else; 1 maps to 0, 2 maps to 1 and all other
     * values to 2. A zh-Hant-TW system with input 0 gives 1.
     */
    public static int getCurrentLanguage(int languageType) {
        switch (languageType) {
            case 0:
                Locale mLocale = getLocale(0);
                boolean isChinese = Locale.CHINESE.getLanguage().equals(mLocale.getLanguage());
                if (isChinese) {
                    return LanguageUtils.isTraditionalChinese(mLocale) ? AppSupportLanguageType_zh_Hant : AppSupportLanguageType_zh_Hans;
                } else {
                    boolean isEn = Locale.ENGLISH.getLanguage().equals(mLocale.getLanguage());
                    if (isEn) {
                        return AppSupportLanguageType_en;
                    }
                    return AppSupportLanguageType_en;
                }
            case 1:
                return AppSupportLanguageType_zh_Hans;
            case 2:
                return AppSupportLanguageType_zh_Hant;
            default:
                return AppSupportLanguageType_en;

        }
    }


    /**
     * 只要传入不同的参数就可以实现语种变换
     * @param newBase
     */
    public static ContextThemeWrapper attachBaseContext(Context newBase,int type) {
        // The localized configuration is captured after the locale change, so the wrapper below
        // can copy it into any override it receives.
        Context c = setDefaultLanguage(newBase, type);
        Configuration configuration = c.getResources().getConfiguration();

        // The wrapper uses the AppCompat NoActionBar theme from the androidx.appcompat resources.
        return new ContextThemeWrapper(c, R.style.Theme_AppCompat_NoActionBar) {

            @Override
            public void applyOverrideConfiguration(Configuration overrideConfiguration) {
                // A null override is passed on unchanged. A non-null one is fully replaced by
                // setTo, which discards every field the caller set, not only the locale.
                if (overrideConfiguration != null) {
                    overrideConfiguration.setTo(configuration);
                }
                super.applyOverrideConfiguration(overrideConfiguration);
            }

        };

    }

    public static Context setDefaultLanguage(Context context, int languageType) {

        // Looks up the Locale for the type and applies it through newWrap.
        return newWrap(context, LanguageUtils.getLocale(languageType));
    }


    public static Context newWrap(Context context, Locale newLocale) {

        // The JVM default is set first, so Locale.getDefault already reports the new locale before
        // the returned context is used.
        Locale.setDefault(newLocale);
        Resources res = context.getResources();
        // This Configuration belongs to the given context's Resources and is modified in place, so
        // the original context also switches locale, not only the returned one.
        Configuration configuration = res.getConfiguration();
        DisplayMetrics dm = res.getDisplayMetrics();
        configuration.setLocale(newLocale);
        configuration.setLocales(new LocaleList(newLocale));
        res.updateConfiguration(configuration, dm);
        return context.createConfigurationContext(configuration);
    }

    /**
     * 是否是中文
     */
    public static boolean isChinese(){
        // Maps the stored language id through getLocale and compares only the language code,
        // ignoring country and script.
        return TextUtils.equals(getLocale(SP.getInstance().getLanguageId()).getLanguage(), "");
    }


}
