/*
 * Binds and unbinds third-party accounts (type 1 WeChat, 2 Facebook, 6 Google) to the signed-in
 * account and lists the bound ones. clearBIndThirdInfo cancels the listing still running, so a
 * closed screen gets no callback.
 */
package com.normevik.httplib.app.user;

import com.normevik.httplib.BaseHttpUtils;
import com.normevik.httplib.OnHttpListener;
import com.normevik.httplib.app.APIServiceIm;
import com.normevik.httplib.app.bean.BindThirdBean;
import com.normevik.httplib.app.bean.BindThirdInfoHttpBean;
import com.normevik.httplib.app.bean.UnbindThirdBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class ThirdHttpUtils extends BaseHttpUtils {

    private Call<BindThirdInfoHttpBean> mBindThirdInfoCall;

    private final List<Call<BindThirdInfoHttpBean>> mPendingBindThirdInfoCalls = new ArrayList<>();

    public void postBindThird(String thirdId, int type, long appUserId, String token, String wechatNickname, final OnBindThirdListener listener) {
        Map<String, Object> param = new HashMap<>();
        param.put("thirdId", thirdId);
        param.put("type", type);
        param.put("appUserId", appUserId);
        param.put("token", token);
        if (wechatNickname != null) {
            param.put("wechatNickname", wechatNickname);
        }
        post(new OnHttpListener<BindThirdBean>() {
            @Override
            public void onSuccess(BindThirdBean data) {
                listener.onSuccess(data);
            }

            @Override
            public void onFailed(BindThirdBean data) {
                listener.onFailed();
            }
        }, BindThirdBean.class, APIServiceIm.getInstance().httpPost().postBindThird(param));
    }

    public void postUnBindThird(String thirdId, int type, long appUserId, String token, final OnUnbindThirdListener listener) {
        Map<String, Object> param = new HashMap<>();
        param.put("thirdId", thirdId);
        param.put("type", type);
        param.put("appUserId", appUserId);
        param.put("token", token);
        post(new OnHttpListener<UnbindThirdBean>() {
            @Override
            public void onSuccess(UnbindThirdBean data) {
                listener.onSuccess(data);
            }

            @Override
            public void onFailed(UnbindThirdBean data) {
                listener.onFailed();
            }
        }, UnbindThirdBean.class, APIServiceIm.getInstance().httpPost().postUnBindThird(param));
    }

    public void getBindThirdInfo(long appUserId, String token, final OnBindThirdInfoListener listener) {
        Map<String, Object> param = new HashMap<>();
        param.put("appUserId", appUserId);
        param.put("token", token);
        final Call<BindThirdInfoHttpBean> call = APIServiceIm.getInstance().httpPost().getBindThirdInfo(param);
        mBindThirdInfoCall = call;
        mPendingBindThirdInfoCalls.add(call);
        post(new OnHttpListener<BindThirdInfoHttpBean>() {
            @Override
            public void onSuccess(BindThirdInfoHttpBean data) {
                mPendingBindThirdInfoCalls.remove(call);
                listener.onSuccess(data);
            }

            @Override
            public void onFailed(BindThirdInfoHttpBean data) {
                mPendingBindThirdInfoCalls.remove(call);
                listener.onFailed();
            }
        }, BindThirdInfoHttpBean.class, call);
    }

    public void clearBIndThirdInfo() {
        for (Call<BindThirdInfoHttpBean> pending : new ArrayList<>(mPendingBindThirdInfoCalls)) {
            pending.cancel();
        }
        mPendingBindThirdInfoCalls.clear();
        if (mBindThirdInfoCall != null) {
            mBindThirdInfoCall.cancel();
            mBindThirdInfoCall = null;
        }
    }

    public interface OnBindThirdListener {
        void onSuccess(BindThirdBean bindThirdBean);

        void onFailed();
    }

    public interface OnUnbindThirdListener {
        void onSuccess(UnbindThirdBean unbindThirdBean);

        void onFailed();
    }

    public interface OnBindThirdInfoListener {
        void onSuccess(BindThirdInfoHttpBean bindThirdInfoBean);

        void onFailed();
    }
}
