/*
 * Fetches the app configuration texts of one language (LanguageTransformUtils numbers), such as
 * the keep-alive guides per phone brand.
 */
package com.normevik.httplib.configinfo;

import com.normevik.httplib.BaseHttpUtils;
import com.normevik.httplib.HttpConfig;
import com.normevik.httplib.OnHttpListener;
import com.normevik.httplib.RetrofitUtils;
import com.normevik.httplib.configinfo.bean.AppConfigurationInfoHttpBean;

import java.util.HashMap;
import java.util.Map;

public class ConfigInfoHttpUtils extends BaseHttpUtils {

    public void postAppConfigInfoFaq(int language, OnHttpListener<AppConfigurationInfoHttpBean> listener) {
        Map<String, Object> param = new HashMap<>();
        param.put("appKey", HttpConfig.APP_KEY);
        param.put("language", language);
        post(listener, AppConfigurationInfoHttpBean.class,
                RetrofitUtils.getRetrofit().create(ConfigInfoAPIService.class).postAppConfigInfoFaq(param));
    }
}
