/*
 * Wraps OssUploadHttpUtils: single uploads run on a new thread, and their callbacks are relayed to
 * the listener passed with that upload. The helper is created lazily and then reused. Each single
 * upload reports to its own listener, so overlapping uploads do not share callbacks.
 * Object key helpers build paths from the current time.
 */
package com.normevik.httplib.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.normevik.httplib.utils.HttpLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * @Description: oss多文件上传接口封装
 */
public class OssUploadFilesUtils implements OssUploadHttpUtils.OnOssListener {
    private static final String TAG = OssUploadFilesUtils.class.getName();
    /**
     * Public and mutable prefix for newImagePath keys.
     */
    public String startStr = "Elink/";
    private OssUploadHttpUtils mOssUploadHttpUtils;
    /**
     * Callbacks from this upload are relayed to the listener passed with it.
     */
    public void upAvatarOss(Context context, String uploadPath, String mImgUrl, OnOssListener mListener) {
        HttpLog.i("服务器地址:" + uploadPath);
        if (mOssUploadHttpUtils == null) {
            mOssUploadHttpUtils = new OssUploadHttpUtils();
        }
        this.mListener = mListener;
        final OssUploadHttpUtils.OnOssListener relay = new OssUploadHttpUtils.OnOssListener() {
            @Override
            public void onSuccess(PutObjectRequest putObjectRequest) {
                mListener.onSuccess(putObjectRequest);
            }

            @Override
            public void onUploading(Long aLong, Long aLong2) {
                mListener.onUploading(aLong, aLong2);
            }

            @Override
            public void onFailed(PutObjectRequest putObjectRequest, String msg) {
                mListener.onFailed(putObjectRequest, msg);
            }
        };
        new Thread(new Runnable() {
            @Override
            public void run() {
                mOssUploadHttpUtils.upAvatarOss(context,uploadPath,mImgUrl,relay);
            }
        }).start();

    }
    private OnOssListener mListener;
    @Override
    public void onSuccess(PutObjectRequest putObjectRequest) {
        // Relays are not null-checked, so upAvatarOss must have been given a non-null listener.
        mListener.onSuccess(putObjectRequest);
    }

    @Override
    public void onUploading(Long aLong, Long aLong2) {
        // Boxed Long values are unboxed here; a null would throw.
        mListener.onUploading(aLong,aLong2);
    }

    @Override
    public void onFailed(PutObjectRequest putObjectRequest, String msg) {
        mListener.onFailed(putObjectRequest,msg);
    }

    public interface OnOssListener {
        void onSuccess(PutObjectRequest request);

        void onUploading(long name, long count);

        void onFailed(PutObjectRequest request, String msg);
    }

    /**
     * Builds the key as startStr plus the current month as yyyyMM, a slash, the current
     * millisecond time and ".jpg". Two calls in the same millisecond give the same key.
     */
    public String newImagePath() {
        long currentTimeMillis = System.currentTimeMillis();

        Date day = new Date(currentTimeMillis);
        SimpleDateFormat ft = new SimpleDateFormat("yyyyMM", Locale.US);
        String dateStr = ft.format(day);
        return startStr + dateStr + "/" + currentTimeMillis + ".jpg";
    }

    /**
     * For mid 42 the key is "AppLogs/Elink/Android/42_" followed by the current millisecond time
     * and ".txt".
     */
    public String logPath(long mid) {
        long time = System.currentTimeMillis();
        return "AppLogs/Elink/Android/" + mid + "_" + time + ".txt";
    }


    /**
     * No listener is involved; the helper starts its own thread and reports nothing back.
     */
    public void upAvatarOss(Context context, List<String> uploadPathList, List<String> mImgUrlList) {
        if (mOssUploadHttpUtils == null) {
            mOssUploadHttpUtils = new OssUploadHttpUtils();
        }
        mOssUploadHttpUtils.upAvatarOss(context,uploadPathList,mImgUrlList);
    }
}
