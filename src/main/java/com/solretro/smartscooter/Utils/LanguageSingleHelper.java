/*
 * Holds one process-wide flag recording whether the app language has been switched, reached
 * through a lazily created singleton.
 */
package com.solretro.smartscooter.Utils;

public class LanguageSingleHelper {
    private boolean isChangeLanguage = false; //语言是否已被切换


    private LanguageSingleHelper() {

    }

    public static LanguageSingleHelper getInstance(){
        return SingleHolder.INSTANCE;
    }

    /**
     * The holder class loads on the first getInstance call, and JVM class initialization makes the
     * instance get created once.
     */
    private static class SingleHolder {
        private static LanguageSingleHelper INSTANCE = new LanguageSingleHelper();
    }

    /**
     * 获取当前语言的状态
     */
    public boolean isChangeLanguage() {
        return isChangeLanguage;
    }

    /**
     * 更改语言的状态
     */
    public void setChangeLanguage(boolean changeLanguage) {
        isChangeLanguage = changeLanguage;
    }

}
