/*
 * Receives results from the WeChat app through its SDK and turns them into calls on the
 * PlatformActionListener held by ThirdLoginShare. Every intent delivered to this activity, whether
 * through onCreate, onNewIntent or onActivityResult, is handed to the shared IWXAPI, which calls
 * back onReq or onResp. An auth response carrying a code starts the token exchange through
 * WXLoginUtil, and the activity finishes only once that exchange completes. Denial, cancel and
 * other login outcomes are reported at once before finishing, and any response type other than
 * auth is handled as a share result.
 */
package com.normevik.modulethird.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.WindowManager;

import com.normevik.modulethird.ThirdLoginShare;
import com.normevik.modulethird.listener.PlatformActionListener;
import com.normevik.modulethird.utils.ThirdBean;
import com.normevik.modulethird.utils.ThirdLog;
import com.normevik.modulethird.utils.WXLoginUtil;
import com.normevik.modulethird.utils.WxBean;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static String TAG = WXEntryActivity.class.getName();

    /**
     * These values are passed as the type argument to onError and onCancel and stored in
     * ThirdBean, so the listener can tell a login apart from a share.
     */
    private static final int RETURN_MSG_TYPE_LOGIN = 1; //登录
    private static final int RETURN_MSG_TYPE_SHARE = 2; //分享

    private IWXAPI mWxApi;
    private Context mContext;
    private WXLoginUtil mWXLoginUtils;
    private PlatformActionListener mListener;
    /**
     * Bound to the looper of the creating thread; it runs getOpenId for a login message whose obj
     * is the code string.
     */
    private Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == RETURN_MSG_TYPE_LOGIN) {
                String result = (String) msg.obj;
                // Null or empty codes are ignored.
                if (result != null && !result.equals("")) {
                    //获取openID
                    getOpenId(result);
                }
            }

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mContext = this;
        // ThirdLoginShare must hold an IWXAPI before WeChat launches this activity, or
        // handleIntent below throws.
        mWxApi = ThirdLoginShare.getInstance().mWxApi;
        // The listener may be null; each callback below checks it before use.
        mListener =  ThirdLoginShare.getInstance().getListener();
        mWxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ThirdLog.i(TAG, "onActivityResult");
        mWxApi.handleIntent(data, this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest delivery when the existing activity is reused.
        setIntent(intent);
        mWxApi.handleIntent(intent, this);
        ThirdLog.i(TAG, "onNewIntent");
    }

    @Override
    public void onReq(BaseReq req) {
        ThirdLog.i(TAG, "onReq");
    }

    @Override
    public void onResp(BaseResp resp) {
        ThirdLog.i(TAG, "onResp:" + resp.errCode);
        // COMMAND_SENDAUTH marks a login response, which also makes the SendAuth.Resp cast below
        // valid.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            switch (resp.errCode) {
                // A denied login reports onError, while cancel and unknown codes report onCancel,
                // each followed by finish.
                case BaseResp.ErrCode.ERR_AUTH_DENIED: //用户拒绝授权
                    if (mListener != null) {
                        mListener.onError(RETURN_MSG_TYPE_LOGIN);
                    }
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL: //用户取消
                    if (mListener != null) {
                        mListener.onCancel(RETURN_MSG_TYPE_LOGIN);
                    }
                    finish();
                    break;
                // No finish here: getOpenId finishes after the network calls, so the activity
                // stays open until the listener has been told the result.
                case BaseResp.ErrCode.ERR_OK: //用戶同意
                    String code = ((SendAuth.Resp) resp).code;
                    ThirdLog.i(TAG, "code:------>" + code);
                    //获取openID
                    getOpenId(code);
                    break;
                // Unknown error codes are treated as a cancel.
                default:
                    if (mListener != null) {
                        mListener.onCancel(RETURN_MSG_TYPE_LOGIN);
                    }
                    finish();
                    break;
            }
        } else {
            ThirdLog.i(TAG, "微信分享回调:" + resp.errCode);
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED: //用户拒绝授权
                    if (mListener != null) {
                        mListener.onError(RETURN_MSG_TYPE_SHARE);
                    }
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL: //用户取消
                    if (mListener != null) {
                        mListener.onCancel(RETURN_MSG_TYPE_SHARE);
                    }
                    break;
                case BaseResp.ErrCode.ERR_OK: //用戶同意
                    if (mListener != null) {
                        // A share success carries no user data, so onComplete gets null.
                        mListener.onComplete(null);
                    }
                    break;
                default:
                    if (mListener != null) {
                        mListener.onCancel(RETURN_MSG_TYPE_SHARE);
                    }
                    break;
            }

            // Share results finish after reporting, whatever the error code.
            finish();
        }
    }


    /**
     * Lazily creates one WXLoginUtil per activity instance and runs the code exchange, then
     * reports to the listener and finishes on either outcome.
     */
    private void getOpenId(String code) {
        if (mWXLoginUtils == null) {
            mWXLoginUtils = new WXLoginUtil();
        }
        mWXLoginUtils.getWXLoginResult(code, new WXLoginUtil.OnLoginListener() {

            @Override
            public void onSuccess(WxBean data) {
                // openid and token are non-null here because WXLoginUtil checks both before
                // reporting success; the nickname may still be null.
                String openid = data.getOpenid();
                String accessToken = data.getAccess_token();
                String name = data.getNickname();
                if (mListener != null) {
                    mListener.onComplete(new ThirdBean(openid, RETURN_MSG_TYPE_LOGIN, accessToken, name));
                }
                ThirdLog.i(TAG, "登录返回的openId:" + openid);
                finish();
            }

            @Override
            public void onFailed() {
                if (mListener != null) {
                    mListener.onError(RETURN_MSG_TYPE_LOGIN);
                }
                finish();
            }
        });
    }
}
