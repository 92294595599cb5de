/*
 * Stores the scooter rides fetched from the server or recorded by the app, keyed by their start
 * time (CREATE_TIME), and reads them back: the newest ride of a device (whose server id is the
 * paging point of the next fetch), one ride, the days with rides and the rides of one day.
 */
package com.normevik.greendaolib.db;

import com.normevik.greendaolib.bean.ElectricScooterData;
import com.normevik.greendaolib.dao.ElectricScooterDataDao;

import org.greenrobot.greendao.query.WhereCondition;

import java.util.List;

public class DBElectricScooterHelper {
    private final ElectricScooterDataDao mDao;

    public DBElectricScooterHelper(ElectricScooterDataDao dao) {
        mDao = dao;
    }

    /** A ride with the same start time replaces the stored one. */
    public void add(ElectricScooterData data) {
        mDao.insertOrReplace(data);
    }

    public void add(List<ElectricScooterData> dataList) {
        mDao.insertOrReplaceInTx(dataList);
    }

    /** The device's newest ride as a list of at most one element. */
    public List<ElectricScooterData> getElectricScooterNewData(long deviceId) {
        return mDao.queryBuilder()
                .where(ElectricScooterDataDao.Properties.DeviceId.eq(deviceId))
                .orderDesc(ElectricScooterDataDao.Properties.CreateTime)
                .limit(1)
                .list();
    }

    /** The ride that started at createTime (its key). */
    public List<ElectricScooterData> getElectricScooterData(long createTime) {
        return mDao.queryBuilder()
                .where(ElectricScooterDataDao.Properties.CreateTime.eq(createTime))
                .list();
    }

    /** The device's rides of one day (TIME_ALL_DATE), newest first. */
    public List<ElectricScooterData> getElectricScooterData(long deviceId, String day) {
        return mDao.queryBuilder()
                .where(ElectricScooterDataDao.Properties.DeviceId.eq(deviceId),
                        ElectricScooterDataDao.Properties.TimeAllDate.eq(day))
                .orderDesc(ElectricScooterDataDao.Properties.CreateTime)
                .list();
    }

    /** One ride for each day the device has rides on, oldest day first. */
    public List<ElectricScooterData> getElectricScooterDataByDay(long deviceId) {
        return mDao.queryBuilder()
                .where(ElectricScooterDataDao.Properties.DeviceId.eq(deviceId),
                        new WhereCondition.StringCondition("1 GROUP BY " + ElectricScooterDataDao.Properties.TimeAllDate.columnName))
                .orderAsc(ElectricScooterDataDao.Properties.CreateTime)
                .list();
    }
}
