/*
 * Stand-in for the one-tap phone-number sign-in SDK's result (carrier gateway authentication, not
 * rebuilt here): a result code, its message, and on success the token and the request id.
 */
package com.mobile.auth.gatewayauth.model;

public class TokenRet {

    private String code;
    private String msg;
    private String token;
    private String requestId;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getToken() {
        return token;
    }

    public String getRequestId() {
        return requestId;
    }
}
