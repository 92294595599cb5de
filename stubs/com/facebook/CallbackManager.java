/*
 * Stand-in for the Facebook SDK's callback manager (the Facebook sign-in service is not rebuilt
 * here): ThirdLoginShare hands it every activity result, and it passes the result of a Facebook
 * sign-in page on to LoginManager.
 */
package com.facebook;

import android.content.Intent;

import com.facebook.login.LoginManager;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> LoginManager.getInstance().onActivityResult(requestCode, resultCode, data);
        }
    }
}
