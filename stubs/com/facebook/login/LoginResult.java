/*
 * Stand-in for the Facebook SDK's sign-in result (the Facebook sign-in service is not rebuilt
 * here): the Facebook user id and its access token.
 */
package com.facebook.login;

public class LoginResult {

    private final String userId;
    private final String token;

    public LoginResult(String userId, String token) {
        this.userId = userId;
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }
}
