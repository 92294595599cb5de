/*
 * Stand-in for the one-tap phone-number sign-in SDK (carrier gateway authentication through the
 * SIM's mobile network, not rebuilt here). This host has no SIM card and no carrier gateway, so
 * the environment check fails the way the SDK reports a missing SIM card (code 600007), and no
 * token is ever issued.
 */
package com.mobile.auth.gatewayauth;

import android.content.Context;

public class PhoneNumberAuthHelper {

    private static final String NO_SIM_CARD = "{\"code\":\"600007\",\"msg\":\"no SIM card\"}";

    private TokenResultListener listener;

    private PhoneNumberAuthHelper(TokenResultListener listener) {
        this.listener = listener;
    }

    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        return new PhoneNumberAuthHelper(listener);
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
    }

    public void prohibitUseUtdid() {
    }

    public void keepAuthPageLandscapeFullSreen(boolean keep) {
    }

    public void checkEnvAvailable(int type) {
        listener.onTokenFailed(NO_SIM_CARD);
    }

    public void getLoginToken(Context context, int timeoutMs) {
        listener.onTokenFailed(NO_SIM_CARD);
    }

    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
    }
}
