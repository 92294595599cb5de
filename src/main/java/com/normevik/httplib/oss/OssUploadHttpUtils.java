/*
 * Uploads files either to OSS with the Alibaba SDK or as a multipart POST through OssAPIServiceIm.
 * Results are reported through OnOssListener. Each OSS upload builds its own client from the
 * static values in HttpConfig and runs asynchronously. The list variant pairs upload keys with
 * local files by index and starts one upload per pair on a background thread, without a listener.
 */
package com.normevik.httplib.oss;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.normevik.httplib.HttpConfig;
import com.normevik.httplib.utils.HttpLog;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @Description: oss上传接口封装
 */
public class OssUploadHttpUtils {
    private static final String TAG = OssUploadHttpUtils.class.getName();

    /**
     * Token and user id come from the "app_data" preferences, defaulting to "" and -1. The file at
     * mImgUrl is sent as form part "file" under its own name.
     */
    public void upAvatarOssNew(Context context, String uploadPath, String mImgUrl, OnOssListener listener){
        SharedPreferences sharedPreferences = context.getSharedPreferences("app_data", Context.MODE_PRIVATE);
        String token = sharedPreferences.getString("TOKEN_DATA","");
        long mid = sharedPreferences.getLong("USER_ID",-1);
        File file = new File(mImgUrl);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"),file);
        MultipartBody.Part body =  MultipartBody.Part.createFormData("file",file.getName(),requestBody);

        OssAPIServiceIm.getInstance().httpPost().postUploadFile(token,mid,body).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {
                        // Reading the body consumes it. An IOException here is only printed, and
                        // onSuccess is still called.
                        HttpLog.i("上传成功:"+ response.body().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (listener != null){
                        // This path never has a PutObjectRequest, so listeners always receive null
                        // here.
                        listener.onSuccess(null);
                    }
                }else {
                    HttpLog.i("上失败:" + response.code());
                    if (listener != null){
                        listener.onFailed(null,"http " + response.code());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                HttpLog.i("上传失败:" + t.getMessage());
                if (listener != null){
                    // The message falls back to "unknown" when the throwable or its message is
                    // null.
                    listener.onFailed(null,t != null ? t.getMessage() == null ? "unknown" : t.getMessage() : "unknown");
                }
            }
        });
    }

    /**
     * uploadPath is the object key in the HttpConfig bucket, and mImgUrl is the local file path.
     * The call returns immediately; results arrive through the SDK callbacks.
     */
    public void upAvatarOss(Context context, String uploadPath, String mImgUrl, final OnOssListener listener) {
        HttpLog.i("服务器地址:" + uploadPath);
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(HttpConfig.BucketName, uploadPath, mImgUrl);
        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                if (listener != null) {
                    listener.onUploading(currentSize, totalSize);
                }
            }
        });


        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(HttpConfig.AccessKey, HttpConfig.SecretKey);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(60 * 1000); // socket超时
        // Connect timeout 15 s, socket timeout 60 s, at most 5 concurrent requests and up to 2
        // retries after a failure.
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        OSS oss = new OSSClient(context, HttpConfig.endPoint, credentialProvider, conf);
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Success is relayed only when the SDK hands back a non-null request.
                if (request != null && listener != null) {
                    listener.onSuccess(request);
                }
                HttpLog.i("UploadSuccess");
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // The listener is told before the detailed exception logging below, so it gets the
                // combined message even if logging fails.
                String failureMessage = formatOssFailure(clientException, serviceException);
                HttpLog.e(TAG, "OSS upload failed: " + failureMessage);
                if (listener != null) {
                    listener.onFailed(request, failureMessage);
                }
                if (clientException != null) {
                    // 本地异常，例如网络异常等
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    HttpLog.e(TAG, "ErrorCode" + serviceException.getErrorCode());
                    HttpLog.e(TAG, "RequestId" + serviceException.getRequestId());
                    HttpLog.e(TAG, "HostId" + serviceException.getHostId());
                    HttpLog.e(TAG, "RawMessage" + serviceException.getRawMessage());

                }
            }
        });
    }

    /**
     * With only a client error: "ClientException: <msg>, cause: <cause msg>". With both kinds of
     * error, the two parts are joined by " | ". With neither, returns "unknown OSS failure".
     */
    private static String formatOssFailure(ClientException clientException, ServiceException serviceException) {
        StringBuilder message = new StringBuilder();
        if (clientException != null) {
            message.append("ClientException: ").append(clientException.getMessage());
            Throwable cause = clientException.getCause();
            if (cause != null) {
                message.append(", cause: ").append(cause.getMessage());
            }
        }
        if (serviceException != null) {
            if (message.length() > 0) {
                message.append(" | ");
            }
            message.append("ServiceException: code=").append(serviceException.getErrorCode())
                    .append(", requestId=").append(serviceException.getRequestId())
                    .append(", hostId=").append(serviceException.getHostId())
                    .append(", rawMessage=").append(serviceException.getRawMessage());
        }
        if (message.length() == 0) {
            return "unknown OSS failure";
        }
        return message.toString();
    }

    public void upAvatarOss(Context context, List<String> uploadPathList, List<String> mImgUrlList) {
        // Nothing happens for null lists or an empty file list.
        if (mImgUrlList == null || uploadPathList == null || mImgUrlList.size() <= 0) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // each file needs a matching upload path
                if (uploadPathList.size() >= mImgUrlList.size()) {
                    for (int i = 0; i < mImgUrlList.size(); i++) {

                        // Each call only starts an asynchronous upload, so the loop finishes
                        // before the uploads do; the application context is used so the caller's
                        // context is not held.
                        upAvatarOss(context.getApplicationContext(), uploadPathList.get(i), mImgUrlList.get(i), null);
                    }
                }
            }
        }).start();
    }

    /**
     * Progress values are boxed Long, unlike the long values in OssUploadFilesUtils.OnOssListener.
     */
    public interface OnOssListener {
        void onSuccess(PutObjectRequest request);

        void onUploading(Long currentSize, Long totalSize);

        void onFailed(PutObjectRequest request, String message);
    }
}
