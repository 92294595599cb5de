/*
 * Google sign-in through Google Play services: tells whether the device can sign in with Google,
 * opens Google's account picker, and turns its result into a ThirdBean (type 6) for the listener
 * that ThirdLoginShare holds.
 */
package com.normevik.modulethird.google;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ApiException;
import com.normevik.modulethird.listener.PlatformActionListener;
import com.normevik.modulethird.utils.ThirdBean;
import com.normevik.modulethird.utils.ThirdLog;

public class GoogleLogin {

    public static final int TYPE_GOOGLE = 6;
    public static final int REQUEST_CODE_SIGN_IN = 0x6006;

    private static final GoogleLogin instance = new GoogleLogin();

    public static GoogleLogin getInstance() {
        return instance;
    }

    public boolean isGoogleSignInSupported(Context context) {
        return context != null && GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    public boolean isEnable(Activity activity) {
        return isGoogleSignInSupported(activity);
    }

    public void login(Activity activity) {
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestId()
                .requestProfile()
                .build();
        activity.startActivityForResult(GoogleSignIn.getClient(activity, options).getSignInIntent(), REQUEST_CODE_SIGN_IN);
    }

    public void onActivityResult(Intent data, PlatformActionListener<ThirdBean> listener) {
        if (listener == null) {
            return;
        }
        try {
            GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
            listener.onComplete(new ThirdBean(account.getId(), TYPE_GOOGLE, account.getIdToken(), account.getDisplayName()));
        } catch (ApiException e) {
            ThirdLog.e("google login: " + e.getStatusCode());
            if (e.getStatusCode() == GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                listener.onCancel(TYPE_GOOGLE);
            } else {
                listener.onError(TYPE_GOOGLE);
            }
        }
    }
}
