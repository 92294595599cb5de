/*
 * What this build of the app offers: the sign-in ways shown on the login screen, the registration
 * ways, and the WeChat ids (app id, enterprise id and customer-service page) used for WeChat
 * sign-in and the customer-service chat. The ids are blank in this tree.
 */
package com.normevik.elink;

public class AppConfig {

    public static final boolean SUPPORT_WECHAT = true;
    public static final boolean SUPPORT_FACE_BOOK = true;
    public static final boolean SUPPORT_GOOGLE = true;
    public static final boolean SUPPORT_ONE_KEY_LOGIN = true;

    public static final boolean PHONE_REGISTER = true;
    public static final boolean EMAIL_REGISTER = true;

    public static final String WX_APPID = "";
    public static final String WX_APP_SECRET = "";
    public static final String WX_ENTERPRISE_ID = "";
    public static final String WX_CUSTOMER_SERVICE_URL = "";
}
