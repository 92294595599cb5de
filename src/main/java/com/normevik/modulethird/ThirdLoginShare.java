/*
 * The app's door to third-party sign-in and sharing: WeChat through its open SDK (the result comes
 * back in wxapi.WXEntryActivity, which reads mWxApi and the listener from here), Facebook and
 * Google through their SDKs (results come back through onActivityResult), and the one-tap phone
 * number sign-in through AliMobileLogin. init is called once by the Application with the WeChat
 * app id and secret.
 */
package com.normevik.modulethird;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.normevik.modulethird.google.GoogleLogin;
import com.normevik.modulethird.listener.PlatformActionListener;
import com.normevik.modulethird.mobile.AliMobileLogin;
import com.normevik.modulethird.utils.ThirdBean;
import com.normevik.modulethird.utils.ThirdLog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.Collections;

public class ThirdLoginShare {

    public static final int TYPE_WECHAT = 1;
    public static final int TYPE_FACEBOOK = 2;
    private static final String FACEBOOK_PACKAGE = "com.facebook.katana";

    public static String mWXAppId = "";
    public static String mWXappSecret = "";

    private static final ThirdLoginShare instance = new ThirdLoginShare();

    public IWXAPI mWxApi;
    private PlatformActionListener<ThirdBean> mListener;
    private CallbackManager mFacebookCallbackManager;

    public static ThirdLoginShare getInstance() {
        return instance;
    }

    public void init(Context context, String wxAppId, String wxAppSecret) {
        mWXAppId = wxAppId;
        mWXappSecret = wxAppSecret;
        mWxApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), wxAppId, true);
        mWxApi.registerApp(wxAppId);
    }

    public void setListener(PlatformActionListener<ThirdBean> listener) {
        mListener = listener;
    }

    public PlatformActionListener<ThirdBean> getListener() {
        return mListener;
    }

    public boolean isWXAppInstalled() {
        return mWxApi != null && mWxApi.isWXAppInstalled();
    }

    /** Asks WeChat for a sign-in code; WXEntryActivity receives it. */
    public void wxLogin() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login";
        mWxApi.sendReq(req);
    }

    public void wxBitmapShareWithPath(Activity activity, String path, int scene) {
        WXImageObject image = new WXImageObject();
        image.setImagePath(path);
        sendToWx(new WXMediaMessage(image), "img", scene);
    }

    public void shareFileToWeiXin(Activity activity, String path) {
        WXMediaMessage message = new WXMediaMessage(new WXFileObject(path));
        message.title = new File(path).getName();
        sendToWx(message, "file", SendMessageToWX.Req.WXSceneSession);
    }

    private void sendToWx(WXMediaMessage message, String type, int scene) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = type + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        mWxApi.sendReq(req);
    }

    public boolean isFacebookInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(FACEBOOK_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void facebookLogin(Activity activity) {
        mFacebookCallbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(mFacebookCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                if (mListener != null) {
                    mListener.onComplete(new ThirdBean(result.getUserId(), TYPE_FACEBOOK, result.getToken(), null));
                }
            }

            @Override
            public void onCancel() {
                if (mListener != null) {
                    mListener.onCancel(TYPE_FACEBOOK);
                }
            }

            @Override
            public void onError(Exception error) {
                ThirdLog.e("facebook login: " + error.getMessage());
                if (mListener != null) {
                    mListener.onError(TYPE_FACEBOOK);
                }
            }
        });
        LoginManager.getInstance().logInWithReadPermissions(activity, Collections.singletonList("public_profile"));
    }

    public void googleLogin(Activity activity) {
        GoogleLogin.getInstance().login(activity);
    }

    /** Hands an activity result to the sign-in that asked for it (Google or Facebook). */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == GoogleLogin.REQUEST_CODE_SIGN_IN) {
            GoogleLogin.getInstance().onActivityResult(data, mListener);
        } else if (mFacebookCallbackManager != null) {
            mFacebookCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void aliMobileLogin(Context context, AliMobileLogin.LoginRes res, AliMobileLogin.OnAliMobileLoginListener listener) {
        AliMobileLogin.Companion.getInstance().login(context, res, listener);
    }
}
