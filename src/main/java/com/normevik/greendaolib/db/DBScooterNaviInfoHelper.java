/*
 * Keeps the scooter navigation history: each planned trip is stored under its description (start
 * and destination), so planning the same trip again replaces the entry.
 */
package com.normevik.greendaolib.db;

import com.normevik.greendaolib.bean.ScooterNaviInfoData;
import com.normevik.greendaolib.dao.ScooterNaviInfoDataDao;

import java.util.List;

public class DBScooterNaviInfoHelper {
    private final ScooterNaviInfoDataDao mDao;

    public DBScooterNaviInfoHelper(ScooterNaviInfoDataDao dao) {
        mDao = dao;
    }

    public void addData(ScooterNaviInfoData data) {
        mDao.insertOrReplace(data);
    }

    public void clearAllData() {
        mDao.deleteAll();
    }

    public List<ScooterNaviInfoData> getAllData() {
        return mDao.loadAll();
    }
}
