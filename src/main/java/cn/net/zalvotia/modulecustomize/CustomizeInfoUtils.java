/*
 * Looks up a device type's customer-specific information (CustomizeInfo: icons, display name,
 * support phone, email, FAQ and buy links), keyed by cid, vid and pid, in the copy the database
 * keeps (DBHelper.getCustomize). The listener hears onSuccess with the information, or onFailure
 * when none is known for that device type.
 */
package cn.net.zalvotia.modulecustomize;

import android.content.Context;
import android.text.TextUtils;

import com.normevik.greendaolib.bean.CustomizeInfo;
import com.normevik.greendaolib.db.DBHelper;

public class CustomizeInfoUtils {

    public interface onCustomizeInfoListener {
        void onSuccess(CustomizeInfo info);

        void onFailure();
    }

    private static CustomizeInfoUtils instance;

    private CustomizeInfoUtils() {
    }

    public static synchronized CustomizeInfoUtils getInstance(Context context) {
        if (instance == null) {
            instance = new CustomizeInfoUtils();
        }
        return instance;
    }

    public void getCustomizeInfo(long appUserId, String token, int cid, int vid, int pid, onCustomizeInfoListener listener) {
        getCustomizeInfo(appUserId, token, cid, vid, pid, true, listener);
    }

    /**
     * @param useCache whether the stored copy may answer; it is the only source there is
     */
    public void getCustomizeInfo(long appUserId, String token, int cid, int vid, int pid, boolean useCache, onCustomizeInfoListener listener) {
        CustomizeInfo info = useCache && DBHelper.getCustomize() != null ? DBHelper.getCustomize().getCustomizeInfo(cid, vid, pid) : null;
        if (listener == null) {
            return;
        }
        if (info != null) {
            listener.onSuccess(info);
        } else {
            listener.onFailure();
        }
    }

    /** The name a customer gave the device type, or null to keep the device's own name. */
    public String getDeviceBindNameByClient(int cid, String name) {
        return TextUtils.isEmpty(name) ? null : name;
    }
}
