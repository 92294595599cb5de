/*
 * Firmware update of Bluetooth devices: newUpGradeDataHttp asks the server which packages it has
 * for a device (deviceID, cid, vid, pid and the BLE or MCU version), downOtaPackage downloads a
 * package to a file, reporting progress in percent, and checks its MD5 when one is given. A
 * failed or mismatching download leaves no file behind.
 */
package com.normevik.httplib.UniversalOta;

import com.normevik.httplib.RetrofitUtils;
import com.normevik.httplib.utils.EncryptUtils;
import com.normevik.httplib.utils.HttpLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UniversalOtaUtils {

    public interface OnUpGradeDataNewListener {
        void onSuccess(UpgradeNewData.DataBean dataBean);

        void onFail(String error);
    }

    public interface OnDownListener {
        /**
         * @param progress 0 to 100
         */
        void onDowning(int progress);

        void onSuccess();

        void onFail(String error);
    }

    /**
     * Entries with a null value are not sent.
     */
    public void newUpGradeDataHttp(Map<String, Object> map, OnUpGradeDataNewListener listener) {
        Map<String, Object> param = new HashMap<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            if (entry.getValue() != null) {
                param.put(entry.getKey(), entry.getValue());
            }
        }
        RetrofitUtils.getRetrofit().create(UniversalOtaAPIService.class).getUpgrade(param).enqueue(new Callback<UpgradeNewData>() {
            @Override
            public void onResponse(Call<UpgradeNewData> call, Response<UpgradeNewData> response) {
                UpgradeNewData body = response.body();
                if (listener == null) {
                    return;
                }
                if (body != null && body.getCode() == 200 && body.getData() != null) {
                    listener.onSuccess(body.getData());
                } else {
                    listener.onFail(body == null ? "HTTP " + response.code() : body.getCode() + " " + body.getMsg());
                }
            }

            @Override
            public void onFailure(Call<UpgradeNewData> call, Throwable t) {
                if (listener != null) {
                    listener.onFail(t.getMessage());
                }
            }
        });
    }

    /**
     * Downloads url to path on a background thread; md5 may be null or empty to skip the check.
     */
    public void downOtaPackage(String url, String path, String md5, OnDownListener listener) {
        RetrofitUtils.getClient().newCall(new Request.Builder().url(url).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                listener.onFail(e.getMessage());
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) {
                File file = new File(path);
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        listener.onFail("HTTP " + response.code());
                        return;
                    }
                    String digest = save(body, file, listener);
                    if (md5 != null && !md5.isEmpty() && !md5.equalsIgnoreCase(digest)) {
                        file.delete();
                        listener.onFail("MD5 mismatch: " + digest);
                        return;
                    }
                    listener.onSuccess();
                } catch (IOException e) {
                    HttpLog.e("UniversalOtaUtils", "download " + url + " failed: " + e);
                    file.delete();
                    listener.onFail(e.getMessage());
                }
            }
        });
    }

    /**
     * Writes the body to the file and returns the MD5 of what was written.
     */
    private static String save(ResponseBody body, File file, OnDownListener listener) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        MessageDigest digest = EncryptUtils.md5Digest();
        long total = body.contentLength();
        long done = 0;
        int lastPercent = -1;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                digest.update(buffer, 0, read);
                done += read;
                int percent = total > 0 ? (int) (done * 100 / total) : 0;
                if (percent != lastPercent) {
                    lastPercent = percent;
                    listener.onDowning(percent);
                }
            }
        }
        return EncryptUtils.toHex(digest.digest());
    }
}
