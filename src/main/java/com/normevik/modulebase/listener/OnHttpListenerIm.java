/*
 * Default listener of the app's server calls: a reply whose code isn't 200 (whether it arrives
 * through onSuccess or onFailed) is shown through HttpCodeIm, with its message or the forced
 * sign-out of the session codes. Screens override what they need and call super first.
 */
package com.normevik.modulebase.listener;

import com.normevik.httplib.BaseHttpBean;
import com.normevik.httplib.OnHttpListener;

public class OnHttpListenerIm<T> implements OnHttpListener<T> {

    @Override
    public void onSuccess(T data) {
        showCode(data);
    }

    @Override
    public void onFailed(T data) {
        showCode(data);
    }

    private void showCode(T data) {
        if (data instanceof BaseHttpBean && HttpCodeIm.getInstance() != null) {
            BaseHttpBean bean = (BaseHttpBean) data;
            if (bean.getCode() != 200) {
                HttpCodeIm.getInstance().onCode(bean.getCode(), bean.getMsg());
            }
        }
    }
}
