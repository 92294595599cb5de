/*
 * Packs the stored per-app notification switches into a 4-byte big-endian bitmask, where bit n is
 * set when the record with notification id n is on. With no stored list, all four bytes stay zero.
 * NotificationSetActivity.sendMessageSwitch repeats the same packing from its in-memory rows.
 */
package com.solretro.smartscooter.Setting.notification;

import android.util.SparseArray;

import com.callatro.businesslib.AppInfoBean;
import com.callatro.businesslib.SPScooter;

import java.util.List;

public class NotificationConfigHelper {

    public static byte[] getAppSubSwitch() {
        List<AppInfoBean> list = SPScooter.getInstance().getNotificationDataSub();
        byte[] datas = new byte[]{(byte) 0, (byte) 0, (byte) 0, (byte) 0};
        if (list != null) {
            SparseArray<Integer> array = new SparseArray<>();
            for (AppInfoBean bean : list) {
                // SparseArray keeps one entry per id, so a later record with the same id replaces
                // an earlier one and no bit is added twice.
                array.put(bean.getNotificationId(), bean.isStatus() ? 1 : 0);
            }
            int address = 0x0;
            // Example: ids 0 and 3 on and id 1 off give 1 + 0 + 8 = 9, so datas = {0,0,0,9}. Ids
            // must be 0..31, because Java uses only the low 5 bits of an int shift count.
            for (int i = 0; i < array.size(); i++) {
                // 每个应用的开关占一位，位置为其通知 id
                address = address + (array.valueAt(i) << array.keyAt(i));
            }


            datas[0] = (byte) (address >> 24);
            datas[1] = (byte) (address >> 16);
            datas[2] = (byte) (address >> 8);
            datas[3] = (byte) address;
        }
        return datas;
    }

}
