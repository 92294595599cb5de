/*
 * Verification codes: sendCode asks the server to send a code to an email address or phone,
 * checkCode checks the code the user typed. codeType says what the code is for (1 register or
 * bind, 2 reset the password); a checked code lets the register or bind call that follows pass.
 */
package com.normevik.httplib.app.user;

import com.normevik.httplib.BaseHttpBean;
import com.normevik.httplib.BaseHttpUtils;
import com.normevik.httplib.HttpConfig;
import com.normevik.httplib.OnHttpListener;
import com.normevik.httplib.app.APIServiceIm;

import java.util.HashMap;
import java.util.Map;

public class CodeHttpUtils extends BaseHttpUtils {

    /**
     * 发送验证码
     *
     * @param username 邮箱或手机号
     * @param codeType 1 注册/绑定, 2 找回密码
     * @param type     1 邮箱, 2 手机号
     * @param language 邮件或短信的语言
     */
    public void sendCode(String username, int codeType, int type, String language, OnCodeListener listener) {
        Map<String, Object> param = new HashMap<>();
        param.put("username", username);
        param.put("codeType", codeType);
        param.put("type", type);
        param.put("language", language);
        param.put("key", HttpConfig.HTTP_KEY);
        post(toHttpListener(listener), BaseHttpBean.class, APIServiceIm.getInstance().httpPost().postSendCode(param));
    }

    /**
     * 校验验证码
     */
    public void checkCode(String username, int codeType, String code, OnCodeListener listener) {
        Map<String, Object> param = new HashMap<>();
        param.put("username", username);
        param.put("codeType", codeType);
        param.put("code", code);
        param.put("key", HttpConfig.HTTP_KEY);
        post(toHttpListener(listener), BaseHttpBean.class, APIServiceIm.getInstance().httpPost().postCheckCode(param));
    }

    private static OnHttpListener<BaseHttpBean> toHttpListener(OnCodeListener listener) {
        return new OnHttpListener<BaseHttpBean>() {
            @Override
            public void onSuccess(BaseHttpBean data) {
                listener.onSuccess(data);
            }

            @Override
            public void onFailed(BaseHttpBean data) {
                listener.onFailed();
            }
        };
    }

    public interface OnCodeListener {
        //服务器返回（code 200 为成功）
        void onSuccess(BaseHttpBean httpBean);

        //没网或服务器异常
        void onFailed();
    }
}
