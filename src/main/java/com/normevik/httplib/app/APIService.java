/*
 * Retrofit declarations of the account calls on the app's server: sign-in and registration,
 * verification codes, passwords, email and third-party binding, users, homes and the licence of
 * paid services. Every call is a POST with its parameters in the query string.
 */
package com.normevik.httplib.app;

import com.normevik.httplib.BaseHttpBean;
import com.normevik.httplib.app.bean.BindEmailBean;
import com.normevik.httplib.app.bean.BindThirdBean;
import com.normevik.httplib.app.bean.BindThirdInfoHttpBean;
import com.normevik.httplib.app.bean.ForgetPwdBean;
import com.normevik.httplib.app.bean.HttpUserOtherBean;
import com.normevik.httplib.app.bean.ListFamilyBean;
import com.normevik.httplib.app.bean.LoginBean;
import com.normevik.httplib.app.bean.RegisteredBean;
import com.normevik.httplib.app.bean.SendEmailBean;
import com.normevik.httplib.app.bean.ServicesLicenseStatusBean;
import com.normevik.httplib.app.bean.StopUserBean;
import com.normevik.httplib.app.bean.UnbindThirdBean;
import com.normevik.httplib.app.bean.UpDatePwdBean;
import com.normevik.httplib.app.bean.UpdateSubUserBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface APIService {

    @POST("api/appUser/login")
    Call<LoginBean> postLoginUser(@QueryMap Map<String, Object> param);

    @POST("api/appUser/thirdLogin")
    Call<LoginBean> postThirdLoginUser(@QueryMap Map<String, Object> param);

    @POST("api/appUser/loginByLocMobile")
    Call<LoginBean> postLoginByLocMobile(@QueryMap Map<String, Object> param);

    @POST("api/appUser/register")
    Call<RegisteredBean> postRegisteredUser(@QueryMap Map<String, Object> param);

    @POST("api/appUser/stopUser")
    Call<StopUserBean> postStopUser(@QueryMap Map<String, Object> param);

    @POST("api/code/sendCode")
    Call<BaseHttpBean> postSendCode(@QueryMap Map<String, Object> param);

    @POST("api/code/checkCode")
    Call<BaseHttpBean> postCheckCode(@QueryMap Map<String, Object> param);

    @POST("api/appUser/forgetPwd")
    Call<ForgetPwdBean> postForgetPwd(@QueryMap Map<String, String> param);

    @POST("api/appUser/sendEmail")
    Call<SendEmailBean> postSendEmail(@QueryMap Map<String, String> param);

    @POST("api/appUser/updatePwd")
    Call<UpDatePwdBean> postUpdatePwd(@QueryMap Map<String, Object> param);

    @POST("api/appUser/bindEmail")
    Call<BindEmailBean> postBindEmail(@QueryMap Map<String, Object> param);

    @POST("api/appUser/bindEmailAndPwd")
    Call<BindEmailBean> postBindEmailAndPwd(@QueryMap Map<String, Object> param);

    @POST("api/appUser/bindThird")
    Call<BindThirdBean> postBindThird(@QueryMap Map<String, Object> param);

    @POST("api/appUser/unbindThird")
    Call<UnbindThirdBean> postUnBindThird(@QueryMap Map<String, Object> param);

    @POST("api/appUser/getBindThirdInfo")
    Call<BindThirdInfoHttpBean> getBindThirdInfo(@QueryMap Map<String, Object> param);

    @POST("api/appUser/getUserDetailByEmail")
    Call<HttpUserOtherBean> postGetUserDetailByEmail(@QueryMap Map<String, Object> param);

    @POST("api/subUser/updateSubUser")
    Call<UpdateSubUserBean> postUpdateSubUser(@QueryMap Map<String, Object> param);

    @POST("api/family/getListFamily")
    Call<ListFamilyBean> getListFamily(@QueryMap Map<String, Object> param);

    @POST("api/servicesLicense/getServicesLicenseStatus")
    Call<ServicesLicenseStatusBean> postServicesLicenseStatus(@QueryMap Map<String, Object> param);
}
