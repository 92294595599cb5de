/*
 * Checks of what the user types as account and password on the sign-in, registration and
 * password screens.
 */
package com.normevik.modulebase.utils;

import java.util.regex.Pattern;

public class VerificationNamePwdUtils {

    /** getUserNameType: the account is an e-mail address (the API's type 1). */
    public static final int TYPE_EMAIL = 1;
    /** getUserNameType: the account is a mobile number (the API's type 2). */
    public static final int TYPE_PHONE = 2;

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /** 6 to 16 characters, letters and digits both present. */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d)[\\x21-\\x7e]{6,16}$");

    /** TYPE_PHONE, TYPE_EMAIL, or -1 when the account is neither. */
    public static int getUserNameType(String userName) {
        if (isMobilePhone(userName)) {
            return TYPE_PHONE;
        }
        if (isEmailOk(userName)) {
            return TYPE_EMAIL;
        }
        return -1;
    }

    public static boolean isEmailOk(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    public static boolean isMobilePhone(String phone) {
        return phone != null && MOBILE.matcher(phone.trim()).matches();
    }

    public static boolean isPwdOk(String pwd) {
        return pwd != null && PASSWORD.matcher(pwd).matches();
    }
}
