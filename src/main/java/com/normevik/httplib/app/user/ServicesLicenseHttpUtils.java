/*
 * Queries the status of a service license for a user and an app, reporting through
 * OnServicesLicenseListener. The single method posts the ids, token and service type through the
 * shared APIServiceIm post service and enqueues the call. A result is passed on only when the
 * status is exactly 200 and the body holds data; otherwise onFailed is called, and nothing is
 * logged.
 */
package com.normevik.httplib.app.user;

import com.normevik.httplib.app.APIServiceIm;
import com.normevik.httplib.app.bean.ServicesLicenseStatusBean;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServicesLicenseHttpUtils {

    public void postServicesLicenseStatus(long appUserId,String token, int appId,int vid,int serviceType, final OnServicesLicenseListener listener){
        Map<String, Object> param = new HashMap<>();
        param.put("appUserId",appUserId);
        param.put("token",token);
        param.put("appId",appId);
        param.put("vid",vid);
        param.put("serviceType",serviceType);

        APIServiceIm.getInstance()
                .httpPost()
                .postServicesLicenseStatus(param)
                .enqueue(new Callback<ServicesLicenseStatusBean>() {
                    @Override
                    public void onResponse(Call<ServicesLicenseStatusBean> call, Response<ServicesLicenseStatusBean> response) {
                        // This checks for exactly 200 rather than isSuccessful, so another 2xx
                        // status such as 204 also ends in onFailed.
                        if (response!=null&&response.code()==200){
                            // A body without data counts as failure, so onSuccess only gets a bean
                            // whose getData() was non-null when checked.
                            if (response.body()!=null&&response.body().getData()!=null){
                                listener.onSuccess(response.body());
                            }else {
                                listener.onFailed();
                            }
                        }else {
                            listener.onFailed();
                        }

                    }

                    @Override
                    public void onFailure(Call<ServicesLicenseStatusBean> call, Throwable throwable) {
                        // Transport errors are not logged, and the listener cannot tell them apart
                        // from a bad status.
                        listener.onFailed();
                    }
                });

    }


    public interface OnServicesLicenseListener {
        //成功
        void onSuccess(ServicesLicenseStatusBean servicesLicenseStatusBean);
        //没网或服务器异常
        void onFailed();
    }
}
