/*
 * Stand-in for the one-tap phone-number sign-in SDK's authorisation page (carrier gateway
 * authentication, not rebuilt here). The stand-in helper never opens it.
 */
package com.mobile.auth.gatewayauth;

import android.app.Activity;

public class LoginAuthActivity extends Activity {
}
