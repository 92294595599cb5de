/*
 * Reads the customer configuration (icons, purchase contacts, name) stored for one kind of device,
 * found by its type (CID), VID and PID.
 */
package com.normevik.greendaolib.db;

import com.normevik.greendaolib.bean.CustomizeInfo;
import com.normevik.greendaolib.dao.CustomizeInfoDao;

import java.util.List;

public class DBCustomizeHelper {
    private final CustomizeInfoDao mCustomizeInfoDao;

    public DBCustomizeHelper(CustomizeInfoDao customizeInfoDao) {
        mCustomizeInfoDao = customizeInfoDao;
    }

    /**
     * The first stored configuration for the device kind, or null when there is none.
     */
    public CustomizeInfo getCustomizeInfo(int type, int vid, int pid) {
        List<CustomizeInfo> list = mCustomizeInfoDao.queryBuilder()
                .where(CustomizeInfoDao.Properties.Cid.eq(type), CustomizeInfoDao.Properties.Vid.eq(vid),
                        CustomizeInfoDao.Properties.Pid.eq(pid))
                .limit(1)
                .list();
        return list.isEmpty() ? null : list.get(0);
    }
}
