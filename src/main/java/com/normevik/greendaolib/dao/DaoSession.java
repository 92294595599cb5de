/*
 * Holds one instance of every DAO for a database, each with its own copy of the configuration and
 * its own entity cache. The constructor copies each configuration from the map DaoMaster built and
 * sets up the cache in the requested scope. It then builds the DAO around that copy and the
 * session, and registers the DAO under its entity class so the base session can route generic
 * calls to it. clear empties all caches together, and the getters return the same DAO objects for
 * the session's whole life.
 */
package com.normevik.greendaolib.dao;

import com.normevik.greendaolib.bean.CodeTableGpsLoadData;
import com.normevik.greendaolib.bean.CodeTableLocationRecordData;
import com.normevik.greendaolib.bean.CodeTableOverViewData;
import com.normevik.greendaolib.bean.CodeTablePressureTestData;
import com.normevik.greendaolib.bean.CodeTableRecordData;
import com.normevik.greendaolib.bean.CodeTableRecordDetailData;
import com.normevik.greendaolib.bean.CodeTableRecordDetailSyncStateData;
import com.normevik.greendaolib.bean.CodeTableUnclaimedOverViewData;
import com.normevik.greendaolib.bean.CustomRingingData;
import com.normevik.greendaolib.bean.CustomizeInfo;
import com.normevik.greendaolib.bean.Device;
import com.normevik.greendaolib.bean.ElectricScooterData;
import com.normevik.greendaolib.bean.EmergencyContacts;
import com.normevik.greendaolib.bean.Family;
import com.normevik.greendaolib.bean.Room;
import com.normevik.greendaolib.bean.ScooterNaviInfoData;
import com.normevik.greendaolib.bean.SubDevice;
import com.normevik.greendaolib.bean.User;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the DaoConfig objects; each copy carries the entity cache for its
     * table, which is why clear goes through these and not through the DAOs.
     */
    private final DaoConfig userDaoConfig;
    private final DaoConfig roomDaoConfig;
    private final DaoConfig deviceDaoConfig;
    private final DaoConfig familyDaoConfig;
    private final DaoConfig customizeInfoDaoConfig;
    private final DaoConfig electricScooterDataDaoConfig;
    private final DaoConfig scooterNaviInfoDataDaoConfig;
    private final DaoConfig customRingingDataDaoConfig;
    private final DaoConfig codeTableOverViewDataDaoConfig;
    private final DaoConfig codeTableRecordDetailDataDaoConfig;
    private final DaoConfig codeTableRecordDetailSyncStateDataDaoConfig;
    private final DaoConfig codeTableRecordDataDaoConfig;
    private final DaoConfig emergencyContactsDaoConfig;
    private final DaoConfig subDeviceDaoConfig;
    private final DaoConfig codeTableUnclaimedOverViewDataDaoConfig;
    private final DaoConfig codeTablePressureTestDataDaoConfig;
    private final DaoConfig codeTableLocationRecordDataDaoConfig;
    private final DaoConfig codeTableGpsLoadDataDaoConfig;

    /**
     * One DAO per table, built once in the constructor; all of them share this session and its
     * database.
     */
    private final UserDao userDao;
    private final RoomDao roomDao;
    private final DeviceDao deviceDao;
    private final FamilyDao familyDao;
    private final CustomizeInfoDao customizeInfoDao;
    private final ElectricScooterDataDao electricScooterDataDao;
    private final ScooterNaviInfoDataDao scooterNaviInfoDataDao;
    private final CustomRingingDataDao customRingingDataDao;
    private final CodeTableOverViewDataDao codeTableOverViewDataDao;
    private final CodeTableRecordDetailDataDao codeTableRecordDetailDataDao;
    private final CodeTableRecordDetailSyncStateDataDao codeTableRecordDetailSyncStateDataDao;
    private final CodeTableRecordDataDao codeTableRecordDataDao;
    private final EmergencyContactsDao emergencyContactsDao;
    private final SubDeviceDao subDeviceDao;
    private final CodeTableUnclaimedOverViewDataDao codeTableUnclaimedOverViewDataDao;
    private final CodeTablePressureTestDataDao codeTablePressureTestDataDao;
    private final CodeTableLocationRecordDataDao codeTableLocationRecordDataDao;
    private final CodeTableGpsLoadDataDao codeTableGpsLoadDataDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base session keeps the database and the map from entity class to DAO that
        // registerDao fills below.
        super(db);

        // The config is cloned so that setting up a cache on it leaves the shared one in
        // daoConfigMap untouched; sessions made from the same master therefore keep separate
        // caches. A DAO that is not registered in DaoMaster makes get return null, and this line
        // throws.
        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        // Sets up the cache according to type: Session keeps loaded entities by key, and None
        // keeps nothing.
        userDaoConfig.initIdentityScope(type);

        roomDaoConfig = daoConfigMap.get(RoomDao.class).clone();
        roomDaoConfig.initIdentityScope(type);

        deviceDaoConfig = daoConfigMap.get(DeviceDao.class).clone();
        deviceDaoConfig.initIdentityScope(type);

        familyDaoConfig = daoConfigMap.get(FamilyDao.class).clone();
        familyDaoConfig.initIdentityScope(type);

        customizeInfoDaoConfig = daoConfigMap.get(CustomizeInfoDao.class).clone();
        customizeInfoDaoConfig.initIdentityScope(type);

        electricScooterDataDaoConfig = daoConfigMap.get(ElectricScooterDataDao.class).clone();
        electricScooterDataDaoConfig.initIdentityScope(type);

        scooterNaviInfoDataDaoConfig = daoConfigMap.get(ScooterNaviInfoDataDao.class).clone();
        scooterNaviInfoDataDaoConfig.initIdentityScope(type);

        // Same clone-and-scope step for the CustomRingingData table, whose Long id is the cache
        // key.
        customRingingDataDaoConfig = daoConfigMap.get(CustomRingingDataDao.class).clone();
        customRingingDataDaoConfig.initIdentityScope(type);

        codeTableOverViewDataDaoConfig = daoConfigMap.get(CodeTableOverViewDataDao.class).clone();
        codeTableOverViewDataDaoConfig.initIdentityScope(type);

        codeTableRecordDetailDataDaoConfig = daoConfigMap.get(CodeTableRecordDetailDataDao.class).clone();
        codeTableRecordDetailDataDaoConfig.initIdentityScope(type);

        codeTableRecordDetailSyncStateDataDaoConfig = daoConfigMap.get(CodeTableRecordDetailSyncStateDataDao.class).clone();
        codeTableRecordDetailSyncStateDataDaoConfig.initIdentityScope(type);

        codeTableRecordDataDaoConfig = daoConfigMap.get(CodeTableRecordDataDao.class).clone();
        codeTableRecordDataDaoConfig.initIdentityScope(type);

        emergencyContactsDaoConfig = daoConfigMap.get(EmergencyContactsDao.class).clone();
        emergencyContactsDaoConfig.initIdentityScope(type);

        subDeviceDaoConfig = daoConfigMap.get(SubDeviceDao.class).clone();
        subDeviceDaoConfig.initIdentityScope(type);

        codeTableUnclaimedOverViewDataDaoConfig = daoConfigMap.get(CodeTableUnclaimedOverViewDataDao.class).clone();
        codeTableUnclaimedOverViewDataDaoConfig.initIdentityScope(type);

        codeTablePressureTestDataDaoConfig = daoConfigMap.get(CodeTablePressureTestDataDao.class).clone();
        codeTablePressureTestDataDaoConfig.initIdentityScope(type);

        codeTableLocationRecordDataDaoConfig = daoConfigMap.get(CodeTableLocationRecordDataDao.class).clone();
        codeTableLocationRecordDataDaoConfig.initIdentityScope(type);

        // Last config; every config must be prepared before the DAO construction below, because
        // each DAO is built around its config.
        codeTableGpsLoadDataDaoConfig = daoConfigMap.get(CodeTableGpsLoadDataDao.class).clone();
        codeTableGpsLoadDataDaoConfig.initIdentityScope(type);


        // Each DAO receives its prepared config and this session, which give it the database and
        // the cache set up above.
        userDao = new UserDao(userDaoConfig, this);
        roomDao = new RoomDao(roomDaoConfig, this);
        deviceDao = new DeviceDao(deviceDaoConfig, this);
        familyDao = new FamilyDao(familyDaoConfig, this);
        customizeInfoDao = new CustomizeInfoDao(customizeInfoDaoConfig, this);
        electricScooterDataDao = new ElectricScooterDataDao(electricScooterDataDaoConfig, this);
        scooterNaviInfoDataDao = new ScooterNaviInfoDataDao(scooterNaviInfoDataDaoConfig, this);
        // For example, CustomRingingDataDao gets the clone made above, so entities it reads or
        // inserts land only in this session's cache.
        customRingingDataDao = new CustomRingingDataDao(customRingingDataDaoConfig, this);
        codeTableOverViewDataDao = new CodeTableOverViewDataDao(codeTableOverViewDataDaoConfig, this);
        codeTableRecordDetailDataDao = new CodeTableRecordDetailDataDao(codeTableRecordDetailDataDaoConfig, this);
        codeTableRecordDetailSyncStateDataDao = new CodeTableRecordDetailSyncStateDataDao(codeTableRecordDetailSyncStateDataDaoConfig, this);
        codeTableRecordDataDao = new CodeTableRecordDataDao(codeTableRecordDataDaoConfig, this);
        emergencyContactsDao = new EmergencyContactsDao(emergencyContactsDaoConfig, this);
        subDeviceDao = new SubDeviceDao(subDeviceDaoConfig, this);
        codeTableUnclaimedOverViewDataDao = new CodeTableUnclaimedOverViewDataDao(codeTableUnclaimedOverViewDataDaoConfig, this);
        codeTablePressureTestDataDao = new CodeTablePressureTestDataDao(codeTablePressureTestDataDaoConfig, this);
        codeTableLocationRecordDataDao = new CodeTableLocationRecordDataDao(codeTableLocationRecordDataDaoConfig, this);
        codeTableGpsLoadDataDao = new CodeTableGpsLoadDataDao(codeTableGpsLoadDataDaoConfig, this);

        // Links entity classes to DAOs so that base-session calls taking only an entity or a
        // class, such as insert(entity) or load(Class, key), find the right DAO; an entity class
        // without a registration cannot go through those calls.
        registerDao(User.class, userDao);
        registerDao(Room.class, roomDao);
        registerDao(Device.class, deviceDao);
        registerDao(Family.class, familyDao);
        registerDao(CustomizeInfo.class, customizeInfoDao);
        registerDao(ElectricScooterData.class, electricScooterDataDao);
        registerDao(ScooterNaviInfoData.class, scooterNaviInfoDataDao);
        registerDao(CustomRingingData.class, customRingingDataDao);
        registerDao(CodeTableOverViewData.class, codeTableOverViewDataDao);
        registerDao(CodeTableRecordDetailData.class, codeTableRecordDetailDataDao);
        registerDao(CodeTableRecordDetailSyncStateData.class, codeTableRecordDetailSyncStateDataDao);
        registerDao(CodeTableRecordData.class, codeTableRecordDataDao);
        registerDao(EmergencyContacts.class, emergencyContactsDao);
        registerDao(SubDevice.class, subDeviceDao);
        registerDao(CodeTableUnclaimedOverViewData.class, codeTableUnclaimedOverViewDataDao);
        registerDao(CodeTablePressureTestData.class, codeTablePressureTestDataDao);
        registerDao(CodeTableLocationRecordData.class, codeTableLocationRecordDataDao);
        // Registration comes after every DAO exists, because registerDao stores the instance
        // passed to it.
        registerDao(CodeTableGpsLoadData.class, codeTableGpsLoadDataDao);
    }
    
    /**
     * Empties every table's cache at once without touching stored rows, so later loads read from
     * the database again. This matters when rows were changed outside this session, for example by
     * raw SQL or another session, because the caches would not see those changes.
     */
    public void clear() {
        userDaoConfig.clearIdentityScope();
        roomDaoConfig.clearIdentityScope();
        deviceDaoConfig.clearIdentityScope();
        familyDaoConfig.clearIdentityScope();
        customizeInfoDaoConfig.clearIdentityScope();
        electricScooterDataDaoConfig.clearIdentityScope();
        scooterNaviInfoDataDaoConfig.clearIdentityScope();
        customRingingDataDaoConfig.clearIdentityScope();
        codeTableOverViewDataDaoConfig.clearIdentityScope();
        codeTableRecordDetailDataDaoConfig.clearIdentityScope();
        codeTableRecordDetailSyncStateDataDaoConfig.clearIdentityScope();
        codeTableRecordDataDaoConfig.clearIdentityScope();
        emergencyContactsDaoConfig.clearIdentityScope();
        subDeviceDaoConfig.clearIdentityScope();
        codeTableUnclaimedOverViewDataDaoConfig.clearIdentityScope();
        codeTablePressureTestDataDaoConfig.clearIdentityScope();
        codeTableLocationRecordDataDaoConfig.clearIdentityScope();
        codeTableGpsLoadDataDaoConfig.clearIdentityScope();
    }

    /**
     * Getters return the instances created in the constructor, so a caller may keep a reference
     * for as long as the session is used.
     */
    public UserDao getUserDao() {
        return userDao;
    }

    public RoomDao getRoomDao() {
        return roomDao;
    }

    public DeviceDao getDeviceDao() {
        return deviceDao;
    }

    public FamilyDao getFamilyDao() {
        return familyDao;
    }

    public CustomizeInfoDao getCustomizeInfoDao() {
        return customizeInfoDao;
    }

    public ElectricScooterDataDao getElectricScooterDataDao() {
        return electricScooterDataDao;
    }

    public ScooterNaviInfoDataDao getScooterNaviInfoDataDao() {
        return scooterNaviInfoDataDao;
    }

    /**
     * Gives the DAO for CustomRingingData rows, whose UNIQUE name column rejects duplicate names
     * on insert.
     */
    public CustomRingingDataDao getCustomRingingDataDao() {
        return customRingingDataDao;
    }

    public CodeTableOverViewDataDao getCodeTableOverViewDataDao() {
        return codeTableOverViewDataDao;
    }

    public CodeTableRecordDetailDataDao getCodeTableRecordDetailDataDao() {
        return codeTableRecordDetailDataDao;
    }

    public CodeTableRecordDetailSyncStateDataDao getCodeTableRecordDetailSyncStateDataDao() {
        return codeTableRecordDetailSyncStateDataDao;
    }

    public CodeTableRecordDataDao getCodeTableRecordDataDao() {
        return codeTableRecordDataDao;
    }

    public EmergencyContactsDao getEmergencyContactsDao() {
        return emergencyContactsDao;
    }

    public SubDeviceDao getSubDeviceDao() {
        return subDeviceDao;
    }

    public CodeTableUnclaimedOverViewDataDao getCodeTableUnclaimedOverViewDataDao() {
        return codeTableUnclaimedOverViewDataDao;
    }

    public CodeTablePressureTestDataDao getCodeTablePressureTestDataDao() {
        return codeTablePressureTestDataDao;
    }

    public CodeTableLocationRecordDataDao getCodeTableLocationRecordDataDao() {
        return codeTableLocationRecordDataDao;
    }

    /**
     * Last getter; adding a table means adding a config field, a DAO field, the constructor steps,
     * a line in clear and a getter here, plus its registration in DaoMaster.
     */
    public CodeTableGpsLoadDataDao getCodeTableGpsLoadDataDao() {
        return codeTableGpsLoadDataDao;
    }
}
