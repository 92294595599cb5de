/*
 * Stand-in for the one-tap phone-number sign-in SDK (carrier gateway authentication, not rebuilt
 * here): receives the JSON of each step's result, read as a model.TokenRet.
 */
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {

    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
