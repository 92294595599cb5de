/*
 * Builds one database session that owns a private, identity-scoped copy of the configuration for
 * every entity table, plus one DAO per table, all wired to the same database. The constructor runs
 * in three fixed phases. First it copies each template DaoConfig from the supplied map and gives
 * the copy an identity scope of the requested type. Then it builds each DAO from its copy, with
 * this session as owner. Last, it registers each DAO under its entity class so the base session's
 * generic calls can find it. clear() later empties every identity cache at once, and the getters
 * hand out the DAOs built here.
 */
package com.normevik.greendaolib.bean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the table configurations, one per DAO class. Each holds the table
     * metadata plus this session's identity scope, so these fields are the state that the DAOs and
     * clear() share. Because they are clones, initialising or clearing a scope here never touches
     * the template in the map or the configs of another session built from the same map.
     */
    private final DaoConfig alarmDataDaoConfig;
    private final DaoConfig anemometerRecordDaoConfig;
    private final DaoConfig babyRecordDaoConfig;
    /**
     * Kept apart from userDataBloodOxygenDaoConfig further down: the two blood-oxygen entity types
     * have their own configs and caches. Objects loaded through one DAO are never returned by the
     * other.
     */
    private final DaoConfig bleBloodOxygenRecordDaoConfig;
    private final DaoConfig bloodSugarRecordDaoConfig;
    private final DaoConfig bodyFatRecordDaoConfig;
    private final DaoConfig clampMeterDataDaoConfig;
    private final DaoConfig codeTableGpsLoadDataDaoConfig;
    private final DaoConfig codeTableLocationRecordDataDaoConfig;
    private final DaoConfig codeTableOverViewDataDaoConfig;
    private final DaoConfig codeTablePressureTestDataDaoConfig;
    private final DaoConfig codeTableRecordDataDaoConfig;
    private final DaoConfig codeTableRecordDetailDataDaoConfig;
    private final DaoConfig codeTableRecordDetailSyncStateDataDaoConfig;
    private final DaoConfig codeTableUnclaimedOverViewDataDaoConfig;
    private final DaoConfig coffeeDataDaoConfig;
    private final DaoConfig customRingingDataDaoConfig;
    private final DaoConfig customizeInfoDaoConfig;
    private final DaoConfig deviceDaoConfig;
    private final DaoConfig eightBodyFatRecordDaoConfig;
    private final DaoConfig electricScooterDataDaoConfig;
    private final DaoConfig emergencyContactsDaoConfig;
    private final DaoConfig familyDaoConfig;
    private final DaoConfig foodTempDataDaoConfig;
    private final DaoConfig foodTempRecordDaoConfig;
    private final DaoConfig foreHeadRecordDaoConfig;
    private final DaoConfig heightBodyFatRecordDaoConfig;
    private final DaoConfig heightRecordDaoConfig;
    private final DaoConfig hpInfraredTempDaoConfig;
    /**
     * Like every other config, this one gets its own identity scope. An object cached for
     * HpInfraredTemp is therefore never returned through HpInfraredTempSub, even when both tables
     * hold a row with the same key.
     */
    private final DaoConfig hpInfraredTempSubDaoConfig;
    private final DaoConfig lockDecodeInfoDaoConfig;
    private final DaoConfig lockKeyDaoConfig;
    private final DaoConfig lockRecordDaoConfig;
    private final DaoConfig roomDaoConfig;
    private final DaoConfig ropeSkipChallengeDaoConfig;
    private final DaoConfig ropeSkipRecordDaoConfig;
    private final DaoConfig ropeSkipStatisticsDaoConfig;
    private final DaoConfig scooterNaviInfoDataDaoConfig;
    private final DaoConfig sleepRecordDaoConfig;
    private final DaoConfig sphyRecordDaoConfig;
    private final DaoConfig subDeviceDaoConfig;
    private final DaoConfig tempBodyRecordDaoConfig;
    private final DaoConfig tempHumidityDaoConfig;
    private final DaoConfig thermometerRecordDaoConfig;
    private final DaoConfig toothBrushRecordDaoConfig;
    private final DaoConfig tpmsRecordDaoConfig;
    private final DaoConfig tpmsSettingDaoConfig;
    private final DaoConfig tpmsThemeDataDaoConfig;
    private final DaoConfig userDaoConfig;
    private final DaoConfig userBodyFatDataDaoConfig;
    private final DaoConfig userDataBPMDaoConfig;
    private final DaoConfig userDataBloodOxygenDaoConfig;
    private final DaoConfig userDataBodyindexDaoConfig;
    private final DaoConfig userDataGluDaoConfig;
    private final DaoConfig userDataHeartRateDaoConfig;
    private final DaoConfig userDataHeightDaoConfig;
    private final DaoConfig userDataStepDaoConfig;
    private final DaoConfig userDataTempDaoConfig;
    private final DaoConfig userDataWeightDaoConfig;
    /**
     * A different entity from the one behind userDataHeartRateDaoConfig above, despite the similar
     * name; the two have separate configs, DAOs and caches.
     */
    private final DaoConfig userHeartRateDataDaoConfig;
    /**
     * The list runs alphabetically, and no config depends on another. Adding a table takes eight
     * matching pieces: a field here, a clone-and-init pair in the constructor, a
     * clearIdentityScope call in clear(), a DAO field, its construction, its registration and its
     * getter. Leaving out the clear() line would keep that table's cache alive after clear().
     */
    private final DaoConfig watchRecordDaoConfig;

    /**
     * One DAO per table, final and created once in the constructor, so every getter returns the
     * same instance for the life of the session. Each DAO takes its table metadata and identity
     * scope from the matching config field above.
     */
    private final AlarmDataDao alarmDataDao;
    private final AnemometerRecordDao anemometerRecordDao;
    private final BabyRecordDao babyRecordDao;
    private final BleBloodOxygenRecordDao bleBloodOxygenRecordDao;
    private final BloodSugarRecordDao bloodSugarRecordDao;
    private final BodyFatRecordDao bodyFatRecordDao;
    private final ClampMeterDataDao clampMeterDataDao;
    private final CodeTableGpsLoadDataDao codeTableGpsLoadDataDao;
    private final CodeTableLocationRecordDataDao codeTableLocationRecordDataDao;
    private final CodeTableOverViewDataDao codeTableOverViewDataDao;
    private final CodeTablePressureTestDataDao codeTablePressureTestDataDao;
    private final CodeTableRecordDataDao codeTableRecordDataDao;
    private final CodeTableRecordDetailDataDao codeTableRecordDetailDataDao;
    private final CodeTableRecordDetailSyncStateDataDao codeTableRecordDetailSyncStateDataDao;
    private final CodeTableUnclaimedOverViewDataDao codeTableUnclaimedOverViewDataDao;
    private final CoffeeDataDao coffeeDataDao;
    private final CustomRingingDataDao customRingingDataDao;
    private final CustomizeInfoDao customizeInfoDao;
    private final DeviceDao deviceDao;
    private final EightBodyFatRecordDao eightBodyFatRecordDao;
    private final ElectricScooterDataDao electricScooterDataDao;
    private final EmergencyContactsDao emergencyContactsDao;
    private final FamilyDao familyDao;
    private final FoodTempDataDao foodTempDataDao;
    private final FoodTempRecordDao foodTempRecordDao;
    private final ForeHeadRecordDao foreHeadRecordDao;
    private final HeightBodyFatRecordDao heightBodyFatRecordDao;
    private final HeightRecordDao heightRecordDao;
    private final HpInfraredTempDao hpInfraredTempDao;
    private final HpInfraredTempSubDao hpInfraredTempSubDao;
    private final LockDecodeInfoDao lockDecodeInfoDao;
    private final LockKeyDao lockKeyDao;
    private final LockRecordDao lockRecordDao;
    private final RoomDao roomDao;
    private final RopeSkipChallengeDao ropeSkipChallengeDao;
    private final RopeSkipRecordDao ropeSkipRecordDao;
    private final RopeSkipStatisticsDao ropeSkipStatisticsDao;
    private final ScooterNaviInfoDataDao scooterNaviInfoDataDao;
    private final SleepRecordDao sleepRecordDao;
    private final SphyRecordDao sphyRecordDao;
    private final SubDeviceDao subDeviceDao;
    private final TempBodyRecordDao tempBodyRecordDao;
    private final TempHumidityDao tempHumidityDao;
    private final ThermometerRecordDao thermometerRecordDao;
    private final ToothBrushRecordDao toothBrushRecordDao;
    private final TpmsRecordDao tpmsRecordDao;
    private final TpmsSettingDao tpmsSettingDao;
    private final TpmsThemeDataDao tpmsThemeDataDao;
    private final UserDao userDao;
    private final UserBodyFatDataDao userBodyFatDataDao;
    private final UserDataBPMDao userDataBPMDao;
    private final UserDataBloodOxygenDao userDataBloodOxygenDao;
    private final UserDataBodyindexDao userDataBodyindexDao;
    private final UserDataGluDao userDataGluDao;
    private final UserDataHeartRateDao userDataHeartRateDao;
    private final UserDataHeightDao userDataHeightDao;
    private final UserDataStepDao userDataStepDao;
    private final UserDataTempDao userDataTempDao;
    private final UserDataWeightDao userDataWeightDao;
    private final UserHeartRateDataDao userHeartRateDataDao;
    /**
     * The DAO fields carry no order dependency either. What matters is that each DAO is built with
     * the config of its own table; pairing a DAO with another table's config would point it at the
     * wrong metadata.
     */
    private final WatchRecordDao watchRecordDao;

    /**
     * daoConfigMap must hold an entry for every DAO class used below. If a class is missing, get()
     * returns null, the chained clone() throws a NullPointerException and no session is created.
     * type applies to every table alike; there is no per-table choice of caching.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Hands the database to AbstractDaoSession before anything else, as Java requires of a
        // super call. The base class then holds it for its generic operations such as insert, load
        // and runInTx.
        super(db);

        // clone() gives this session its own copy of the template, so the identity scope made on
        // the next line belongs to this session alone. Initialising the map's shared instance
        // instead would let two sessions built from the same map hand out each other's cached
        // objects and wipe each other's caches.
        alarmDataDaoConfig = daoConfigMap.get(AlarmDataDao.class).clone();
        // Creates the cache that maps row keys to loaded objects. With IdentityScopeType.None no
        // cache is set, and every load builds a new object. With IdentityScopeType.Session,
        // loading the AlarmData row with key 5 twice yields the same Java object until clear()
        // runs. For a long or Long key greenDAO picks a cache keyed by primitive longs; otherwise
        // it uses one keyed by objects.
        alarmDataDaoConfig.initIdentityScope(type);

        // The same two steps repeat for each table below. Each pair must run before that table's
        // DAO is built, because a greenDAO DAO reads the identity scope from its config when it is
        // constructed. A scope set up later would never reach the DAO.
        anemometerRecordDaoConfig = daoConfigMap.get(AnemometerRecordDao.class).clone();
        anemometerRecordDaoConfig.initIdentityScope(type);

        babyRecordDaoConfig = daoConfigMap.get(BabyRecordDao.class).clone();
        babyRecordDaoConfig.initIdentityScope(type);

        bleBloodOxygenRecordDaoConfig = daoConfigMap.get(BleBloodOxygenRecordDao.class).clone();
        bleBloodOxygenRecordDaoConfig.initIdentityScope(type);

        bloodSugarRecordDaoConfig = daoConfigMap.get(BloodSugarRecordDao.class).clone();
        bloodSugarRecordDaoConfig.initIdentityScope(type);

        bodyFatRecordDaoConfig = daoConfigMap.get(BodyFatRecordDao.class).clone();
        bodyFatRecordDaoConfig.initIdentityScope(type);

        clampMeterDataDaoConfig = daoConfigMap.get(ClampMeterDataDao.class).clone();
        clampMeterDataDaoConfig.initIdentityScope(type);

        codeTableGpsLoadDataDaoConfig = daoConfigMap.get(CodeTableGpsLoadDataDao.class).clone();
        codeTableGpsLoadDataDaoConfig.initIdentityScope(type);

        codeTableLocationRecordDataDaoConfig = daoConfigMap.get(CodeTableLocationRecordDataDao.class).clone();
        codeTableLocationRecordDataDaoConfig.initIdentityScope(type);

        codeTableOverViewDataDaoConfig = daoConfigMap.get(CodeTableOverViewDataDao.class).clone();
        codeTableOverViewDataDaoConfig.initIdentityScope(type);

        codeTablePressureTestDataDaoConfig = daoConfigMap.get(CodeTablePressureTestDataDao.class).clone();
        codeTablePressureTestDataDaoConfig.initIdentityScope(type);

        codeTableRecordDataDaoConfig = daoConfigMap.get(CodeTableRecordDataDao.class).clone();
        codeTableRecordDataDaoConfig.initIdentityScope(type);

        codeTableRecordDetailDataDaoConfig = daoConfigMap.get(CodeTableRecordDetailDataDao.class).clone();
        codeTableRecordDetailDataDaoConfig.initIdentityScope(type);

        // The lookup key is the DAO class, which matches the key type of daoConfigMap. The
        // registration phase further down keys by the entity class instead.
        codeTableRecordDetailSyncStateDataDaoConfig = daoConfigMap.get(CodeTableRecordDetailSyncStateDataDao.class).clone();
        codeTableRecordDetailSyncStateDataDaoConfig.initIdentityScope(type);

        codeTableUnclaimedOverViewDataDaoConfig = daoConfigMap.get(CodeTableUnclaimedOverViewDataDao.class).clone();
        codeTableUnclaimedOverViewDataDaoConfig.initIdentityScope(type);

        coffeeDataDaoConfig = daoConfigMap.get(CoffeeDataDao.class).clone();
        coffeeDataDaoConfig.initIdentityScope(type);

        customRingingDataDaoConfig = daoConfigMap.get(CustomRingingDataDao.class).clone();
        customRingingDataDaoConfig.initIdentityScope(type);

        customizeInfoDaoConfig = daoConfigMap.get(CustomizeInfoDao.class).clone();
        customizeInfoDaoConfig.initIdentityScope(type);

        deviceDaoConfig = daoConfigMap.get(DeviceDao.class).clone();
        deviceDaoConfig.initIdentityScope(type);

        eightBodyFatRecordDaoConfig = daoConfigMap.get(EightBodyFatRecordDao.class).clone();
        eightBodyFatRecordDaoConfig.initIdentityScope(type);

        electricScooterDataDaoConfig = daoConfigMap.get(ElectricScooterDataDao.class).clone();
        electricScooterDataDaoConfig.initIdentityScope(type);

        emergencyContactsDaoConfig = daoConfigMap.get(EmergencyContactsDao.class).clone();
        emergencyContactsDaoConfig.initIdentityScope(type);

        familyDaoConfig = daoConfigMap.get(FamilyDao.class).clone();
        familyDaoConfig.initIdentityScope(type);

        foodTempDataDaoConfig = daoConfigMap.get(FoodTempDataDao.class).clone();
        foodTempDataDaoConfig.initIdentityScope(type);

        foodTempRecordDaoConfig = daoConfigMap.get(FoodTempRecordDao.class).clone();
        foodTempRecordDaoConfig.initIdentityScope(type);

        foreHeadRecordDaoConfig = daoConfigMap.get(ForeHeadRecordDao.class).clone();
        foreHeadRecordDaoConfig.initIdentityScope(type);

        heightBodyFatRecordDaoConfig = daoConfigMap.get(HeightBodyFatRecordDao.class).clone();
        heightBodyFatRecordDaoConfig.initIdentityScope(type);

        heightRecordDaoConfig = daoConfigMap.get(HeightRecordDao.class).clone();
        heightRecordDaoConfig.initIdentityScope(type);

        hpInfraredTempDaoConfig = daoConfigMap.get(HpInfraredTempDao.class).clone();
        hpInfraredTempDaoConfig.initIdentityScope(type);

        hpInfraredTempSubDaoConfig = daoConfigMap.get(HpInfraredTempSubDao.class).clone();
        hpInfraredTempSubDaoConfig.initIdentityScope(type);

        lockDecodeInfoDaoConfig = daoConfigMap.get(LockDecodeInfoDao.class).clone();
        lockDecodeInfoDaoConfig.initIdentityScope(type);

        lockKeyDaoConfig = daoConfigMap.get(LockKeyDao.class).clone();
        lockKeyDaoConfig.initIdentityScope(type);

        lockRecordDaoConfig = daoConfigMap.get(LockRecordDao.class).clone();
        lockRecordDaoConfig.initIdentityScope(type);

        roomDaoConfig = daoConfigMap.get(RoomDao.class).clone();
        roomDaoConfig.initIdentityScope(type);

        ropeSkipChallengeDaoConfig = daoConfigMap.get(RopeSkipChallengeDao.class).clone();
        ropeSkipChallengeDaoConfig.initIdentityScope(type);

        ropeSkipRecordDaoConfig = daoConfigMap.get(RopeSkipRecordDao.class).clone();
        ropeSkipRecordDaoConfig.initIdentityScope(type);

        ropeSkipStatisticsDaoConfig = daoConfigMap.get(RopeSkipStatisticsDao.class).clone();
        ropeSkipStatisticsDaoConfig.initIdentityScope(type);

        scooterNaviInfoDataDaoConfig = daoConfigMap.get(ScooterNaviInfoDataDao.class).clone();
        scooterNaviInfoDataDaoConfig.initIdentityScope(type);

        sleepRecordDaoConfig = daoConfigMap.get(SleepRecordDao.class).clone();
        sleepRecordDaoConfig.initIdentityScope(type);

        sphyRecordDaoConfig = daoConfigMap.get(SphyRecordDao.class).clone();
        sphyRecordDaoConfig.initIdentityScope(type);

        subDeviceDaoConfig = daoConfigMap.get(SubDeviceDao.class).clone();
        subDeviceDaoConfig.initIdentityScope(type);

        tempBodyRecordDaoConfig = daoConfigMap.get(TempBodyRecordDao.class).clone();
        tempBodyRecordDaoConfig.initIdentityScope(type);

        tempHumidityDaoConfig = daoConfigMap.get(TempHumidityDao.class).clone();
        tempHumidityDaoConfig.initIdentityScope(type);

        thermometerRecordDaoConfig = daoConfigMap.get(ThermometerRecordDao.class).clone();
        thermometerRecordDaoConfig.initIdentityScope(type);

        toothBrushRecordDaoConfig = daoConfigMap.get(ToothBrushRecordDao.class).clone();
        toothBrushRecordDaoConfig.initIdentityScope(type);

        tpmsRecordDaoConfig = daoConfigMap.get(TpmsRecordDao.class).clone();
        tpmsRecordDaoConfig.initIdentityScope(type);

        tpmsSettingDaoConfig = daoConfigMap.get(TpmsSettingDao.class).clone();
        tpmsSettingDaoConfig.initIdentityScope(type);

        tpmsThemeDataDaoConfig = daoConfigMap.get(TpmsThemeDataDao.class).clone();
        tpmsThemeDataDaoConfig.initIdentityScope(type);

        // Cloning works the same for every table, whatever its key type or row count. Nothing here
        // reads rows, so an empty table costs only the config copy and an empty cache.
        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        userBodyFatDataDaoConfig = daoConfigMap.get(UserBodyFatDataDao.class).clone();
        userBodyFatDataDaoConfig.initIdentityScope(type);

        userDataBPMDaoConfig = daoConfigMap.get(UserDataBPMDao.class).clone();
        userDataBPMDaoConfig.initIdentityScope(type);

        userDataBloodOxygenDaoConfig = daoConfigMap.get(UserDataBloodOxygenDao.class).clone();
        userDataBloodOxygenDaoConfig.initIdentityScope(type);

        userDataBodyindexDaoConfig = daoConfigMap.get(UserDataBodyindexDao.class).clone();
        userDataBodyindexDaoConfig.initIdentityScope(type);

        userDataGluDaoConfig = daoConfigMap.get(UserDataGluDao.class).clone();
        userDataGluDaoConfig.initIdentityScope(type);

        userDataHeartRateDaoConfig = daoConfigMap.get(UserDataHeartRateDao.class).clone();
        userDataHeartRateDaoConfig.initIdentityScope(type);

        userDataHeightDaoConfig = daoConfigMap.get(UserDataHeightDao.class).clone();
        userDataHeightDaoConfig.initIdentityScope(type);

        userDataStepDaoConfig = daoConfigMap.get(UserDataStepDao.class).clone();
        userDataStepDaoConfig.initIdentityScope(type);

        userDataTempDaoConfig = daoConfigMap.get(UserDataTempDao.class).clone();
        userDataTempDaoConfig.initIdentityScope(type);

        userDataWeightDaoConfig = daoConfigMap.get(UserDataWeightDao.class).clone();
        userDataWeightDaoConfig.initIdentityScope(type);

        userHeartRateDataDaoConfig = daoConfigMap.get(UserHeartRateDataDao.class).clone();
        userHeartRateDataDaoConfig.initIdentityScope(type);

        // Last config step. From here on all sixty-one configs carry scopes, which the DAO
        // constructors below rely on.
        watchRecordDaoConfig = daoConfigMap.get(WatchRecordDao.class).clone();
        watchRecordDaoConfig.initIdentityScope(type);

        // Each DAO receives its scoped config and this session, so it keeps a reference to the
        // session that owns it. This phase starts only after every config above is ready.
        alarmDataDao = new AlarmDataDao(alarmDataDaoConfig, this);
        anemometerRecordDao = new AnemometerRecordDao(anemometerRecordDaoConfig, this);
        babyRecordDao = new BabyRecordDao(babyRecordDaoConfig, this);
        bleBloodOxygenRecordDao = new BleBloodOxygenRecordDao(bleBloodOxygenRecordDaoConfig, this);
        bloodSugarRecordDao = new BloodSugarRecordDao(bloodSugarRecordDaoConfig, this);
        bodyFatRecordDao = new BodyFatRecordDao(bodyFatRecordDaoConfig, this);
        clampMeterDataDao = new ClampMeterDataDao(clampMeterDataDaoConfig, this);
        codeTableGpsLoadDataDao = new CodeTableGpsLoadDataDao(codeTableGpsLoadDataDaoConfig, this);
        codeTableLocationRecordDataDao = new CodeTableLocationRecordDataDao(codeTableLocationRecordDataDaoConfig, this);
        codeTableOverViewDataDao = new CodeTableOverViewDataDao(codeTableOverViewDataDaoConfig, this);
        codeTablePressureTestDataDao = new CodeTablePressureTestDataDao(codeTablePressureTestDataDaoConfig, this);
        codeTableRecordDataDao = new CodeTableRecordDataDao(codeTableRecordDataDaoConfig, this);
        codeTableRecordDetailDataDao = new CodeTableRecordDetailDataDao(codeTableRecordDetailDataDaoConfig, this);
        codeTableRecordDetailSyncStateDataDao = new CodeTableRecordDetailSyncStateDataDao(codeTableRecordDetailSyncStateDataDaoConfig, this);
        codeTableUnclaimedOverViewDataDao = new CodeTableUnclaimedOverViewDataDao(codeTableUnclaimedOverViewDataDaoConfig, this);
        coffeeDataDao = new CoffeeDataDao(coffeeDataDaoConfig, this);
        customRingingDataDao = new CustomRingingDataDao(customRingingDataDaoConfig, this);
        customizeInfoDao = new CustomizeInfoDao(customizeInfoDaoConfig, this);
        deviceDao = new DeviceDao(deviceDaoConfig, this);
        eightBodyFatRecordDao = new EightBodyFatRecordDao(eightBodyFatRecordDaoConfig, this);
        electricScooterDataDao = new ElectricScooterDataDao(electricScooterDataDaoConfig, this);
        emergencyContactsDao = new EmergencyContactsDao(emergencyContactsDaoConfig, this);
        familyDao = new FamilyDao(familyDaoConfig, this);
        foodTempDataDao = new FoodTempDataDao(foodTempDataDaoConfig, this);
        foodTempRecordDao = new FoodTempRecordDao(foodTempRecordDaoConfig, this);
        foreHeadRecordDao = new ForeHeadRecordDao(foreHeadRecordDaoConfig, this);
        heightBodyFatRecordDao = new HeightBodyFatRecordDao(heightBodyFatRecordDaoConfig, this);
        heightRecordDao = new HeightRecordDao(heightRecordDaoConfig, this);
        hpInfraredTempDao = new HpInfraredTempDao(hpInfraredTempDaoConfig, this);
        hpInfraredTempSubDao = new HpInfraredTempSubDao(hpInfraredTempSubDaoConfig, this);
        lockDecodeInfoDao = new LockDecodeInfoDao(lockDecodeInfoDaoConfig, this);
        lockKeyDao = new LockKeyDao(lockKeyDaoConfig, this);
        lockRecordDao = new LockRecordDao(lockRecordDaoConfig, this);
        roomDao = new RoomDao(roomDaoConfig, this);
        ropeSkipChallengeDao = new RopeSkipChallengeDao(ropeSkipChallengeDaoConfig, this);
        ropeSkipRecordDao = new RopeSkipRecordDao(ropeSkipRecordDaoConfig, this);
        ropeSkipStatisticsDao = new RopeSkipStatisticsDao(ropeSkipStatisticsDaoConfig, this);
        scooterNaviInfoDataDao = new ScooterNaviInfoDataDao(scooterNaviInfoDataDaoConfig, this);
        sleepRecordDao = new SleepRecordDao(sleepRecordDaoConfig, this);
        sphyRecordDao = new SphyRecordDao(sphyRecordDaoConfig, this);
        subDeviceDao = new SubDeviceDao(subDeviceDaoConfig, this);
        tempBodyRecordDao = new TempBodyRecordDao(tempBodyRecordDaoConfig, this);
        tempHumidityDao = new TempHumidityDao(tempHumidityDaoConfig, this);
        thermometerRecordDao = new ThermometerRecordDao(thermometerRecordDaoConfig, this);
        toothBrushRecordDao = new ToothBrushRecordDao(toothBrushRecordDaoConfig, this);
        tpmsRecordDao = new TpmsRecordDao(tpmsRecordDaoConfig, this);
        tpmsSettingDao = new TpmsSettingDao(tpmsSettingDaoConfig, this);
        tpmsThemeDataDao = new TpmsThemeDataDao(tpmsThemeDataDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);
        userBodyFatDataDao = new UserBodyFatDataDao(userBodyFatDataDaoConfig, this);
        userDataBPMDao = new UserDataBPMDao(userDataBPMDaoConfig, this);
        userDataBloodOxygenDao = new UserDataBloodOxygenDao(userDataBloodOxygenDaoConfig, this);
        userDataBodyindexDao = new UserDataBodyindexDao(userDataBodyindexDaoConfig, this);
        userDataGluDao = new UserDataGluDao(userDataGluDaoConfig, this);
        userDataHeartRateDao = new UserDataHeartRateDao(userDataHeartRateDaoConfig, this);
        userDataHeightDao = new UserDataHeightDao(userDataHeightDaoConfig, this);
        userDataStepDao = new UserDataStepDao(userDataStepDaoConfig, this);
        userDataTempDao = new UserDataTempDao(userDataTempDaoConfig, this);
        userDataWeightDao = new UserDataWeightDao(userDataWeightDaoConfig, this);
        userHeartRateDataDao = new UserHeartRateDataDao(userHeartRateDataDaoConfig, this);
        watchRecordDao = new WatchRecordDao(watchRecordDaoConfig, this);

        // registerDao stores each DAO in the base class's entity-class map, and generic calls such
        // as insert(entity) or load(Class, key) look up their DAO there. Inserting an AlarmData
        // object through the session looks up AlarmData.class and delegates to alarmDataDao. If an
        // entity class is not registered here, those generic calls fail with an exception, though
        // its getter below still works.
        registerDao(AlarmData.class, alarmDataDao);
        registerDao(AnemometerRecord.class, anemometerRecordDao);
        registerDao(BabyRecord.class, babyRecordDao);
        registerDao(BleBloodOxygenRecord.class, bleBloodOxygenRecordDao);
        registerDao(BloodSugarRecord.class, bloodSugarRecordDao);
        registerDao(BodyFatRecord.class, bodyFatRecordDao);
        registerDao(ClampMeterData.class, clampMeterDataDao);
        registerDao(CodeTableGpsLoadData.class, codeTableGpsLoadDataDao);
        registerDao(CodeTableLocationRecordData.class, codeTableLocationRecordDataDao);
        registerDao(CodeTableOverViewData.class, codeTableOverViewDataDao);
        registerDao(CodeTablePressureTestData.class, codeTablePressureTestDataDao);
        registerDao(CodeTableRecordData.class, codeTableRecordDataDao);
        registerDao(CodeTableRecordDetailData.class, codeTableRecordDetailDataDao);
        registerDao(CodeTableRecordDetailSyncStateData.class, codeTableRecordDetailSyncStateDataDao);
        registerDao(CodeTableUnclaimedOverViewData.class, codeTableUnclaimedOverViewDataDao);
        registerDao(CoffeeData.class, coffeeDataDao);
        registerDao(CustomRingingData.class, customRingingDataDao);
        registerDao(CustomizeInfo.class, customizeInfoDao);
        // The map is keyed by class, so registering the same entity class twice would keep only
        // the later DAO. Each class appears exactly once in this list.
        registerDao(Device.class, deviceDao);
        registerDao(EightBodyFatRecord.class, eightBodyFatRecordDao);
        registerDao(ElectricScooterData.class, electricScooterDataDao);
        registerDao(EmergencyContacts.class, emergencyContactsDao);
        registerDao(Family.class, familyDao);
        registerDao(FoodTempData.class, foodTempDataDao);
        registerDao(FoodTempRecord.class, foodTempRecordDao);
        registerDao(ForeHeadRecord.class, foreHeadRecordDao);
        registerDao(HeightBodyFatRecord.class, heightBodyFatRecordDao);
        registerDao(HeightRecord.class, heightRecordDao);
        registerDao(HpInfraredTemp.class, hpInfraredTempDao);
        registerDao(HpInfraredTempSub.class, hpInfraredTempSubDao);
        registerDao(LockDecodeInfo.class, lockDecodeInfoDao);
        registerDao(LockKey.class, lockKeyDao);
        registerDao(LockRecord.class, lockRecordDao);
        registerDao(Room.class, roomDao);
        registerDao(RopeSkipChallenge.class, ropeSkipChallengeDao);
        registerDao(RopeSkipRecord.class, ropeSkipRecordDao);
        registerDao(RopeSkipStatistics.class, ropeSkipStatisticsDao);
        registerDao(ScooterNaviInfoData.class, scooterNaviInfoDataDao);
        registerDao(SleepRecord.class, sleepRecordDao);
        registerDao(SphyRecord.class, sphyRecordDao);
        registerDao(SubDevice.class, subDeviceDao);
        registerDao(TempBodyRecord.class, tempBodyRecordDao);
        registerDao(TempHumidity.class, tempHumidityDao);
        registerDao(ThermometerRecord.class, thermometerRecordDao);
        registerDao(ToothBrushRecord.class, toothBrushRecordDao);
        registerDao(TpmsRecord.class, tpmsRecordDao);
        registerDao(TpmsSetting.class, tpmsSettingDao);
        registerDao(TpmsThemeData.class, tpmsThemeDataDao);
        registerDao(User.class, userDao);
        registerDao(UserBodyFatData.class, userBodyFatDataDao);
        registerDao(UserDataBPM.class, userDataBPMDao);
        registerDao(UserDataBloodOxygen.class, userDataBloodOxygenDao);
        registerDao(UserDataBodyindex.class, userDataBodyindexDao);
        registerDao(UserDataGlu.class, userDataGluDao);
        registerDao(UserDataHeartRate.class, userDataHeartRateDao);
        registerDao(UserDataHeight.class, userDataHeightDao);
        registerDao(UserDataStep.class, userDataStepDao);
        registerDao(UserDataTemp.class, userDataTempDao);
        registerDao(UserDataWeight.class, userDataWeightDao);
        registerDao(UserHeartRateData.class, userHeartRateDataDao);
        // After this last registration the session is fully usable. Nothing else has to be called
        // before using the getters or the base class's generic operations.
        registerDao(WatchRecord.class, watchRecordDao);
    }
    
    /**
     * Empties every table's identity cache but leaves the database untouched. Rows stay stored,
     * and objects already handed out stay valid but are no longer tracked. For example, the next
     * load of key 5 builds a fresh object instead of returning the earlier one. Call it after rows
     * were changed outside these DAOs, such as by raw SQL, when cached objects could otherwise
     * hide the new values.
     */
    public void clear() {
        // Each call clears one cache. With IdentityScopeType.None there is no cache and the call
        // does nothing, so clear() causes no error whatever type the constructor received.
        alarmDataDaoConfig.clearIdentityScope();
        anemometerRecordDaoConfig.clearIdentityScope();
        babyRecordDaoConfig.clearIdentityScope();
        bleBloodOxygenRecordDaoConfig.clearIdentityScope();
        bloodSugarRecordDaoConfig.clearIdentityScope();
        bodyFatRecordDaoConfig.clearIdentityScope();
        clampMeterDataDaoConfig.clearIdentityScope();
        codeTableGpsLoadDataDaoConfig.clearIdentityScope();
        codeTableLocationRecordDataDaoConfig.clearIdentityScope();
        codeTableOverViewDataDaoConfig.clearIdentityScope();
        codeTablePressureTestDataDaoConfig.clearIdentityScope();
        codeTableRecordDataDaoConfig.clearIdentityScope();
        codeTableRecordDetailDataDaoConfig.clearIdentityScope();
        codeTableRecordDetailSyncStateDataDaoConfig.clearIdentityScope();
        codeTableUnclaimedOverViewDataDaoConfig.clearIdentityScope();
        coffeeDataDaoConfig.clearIdentityScope();
        customRingingDataDaoConfig.clearIdentityScope();
        customizeInfoDaoConfig.clearIdentityScope();
        deviceDaoConfig.clearIdentityScope();
        eightBodyFatRecordDaoConfig.clearIdentityScope();
        electricScooterDataDaoConfig.clearIdentityScope();
        emergencyContactsDaoConfig.clearIdentityScope();
        familyDaoConfig.clearIdentityScope();
        foodTempDataDaoConfig.clearIdentityScope();
        foodTempRecordDaoConfig.clearIdentityScope();
        foreHeadRecordDaoConfig.clearIdentityScope();
        heightBodyFatRecordDaoConfig.clearIdentityScope();
        heightRecordDaoConfig.clearIdentityScope();
        hpInfraredTempDaoConfig.clearIdentityScope();
        hpInfraredTempSubDaoConfig.clearIdentityScope();
        lockDecodeInfoDaoConfig.clearIdentityScope();
        lockKeyDaoConfig.clearIdentityScope();
        lockRecordDaoConfig.clearIdentityScope();
        roomDaoConfig.clearIdentityScope();
        ropeSkipChallengeDaoConfig.clearIdentityScope();
        ropeSkipRecordDaoConfig.clearIdentityScope();
        ropeSkipStatisticsDaoConfig.clearIdentityScope();
        scooterNaviInfoDataDaoConfig.clearIdentityScope();
        sleepRecordDaoConfig.clearIdentityScope();
        sphyRecordDaoConfig.clearIdentityScope();
        subDeviceDaoConfig.clearIdentityScope();
        tempBodyRecordDaoConfig.clearIdentityScope();
        tempHumidityDaoConfig.clearIdentityScope();
        thermometerRecordDaoConfig.clearIdentityScope();
        toothBrushRecordDaoConfig.clearIdentityScope();
        tpmsRecordDaoConfig.clearIdentityScope();
        tpmsSettingDaoConfig.clearIdentityScope();
        tpmsThemeDataDaoConfig.clearIdentityScope();
        userDaoConfig.clearIdentityScope();
        userBodyFatDataDaoConfig.clearIdentityScope();
        userDataBPMDaoConfig.clearIdentityScope();
        userDataBloodOxygenDaoConfig.clearIdentityScope();
        userDataBodyindexDaoConfig.clearIdentityScope();
        userDataGluDaoConfig.clearIdentityScope();
        userDataHeartRateDaoConfig.clearIdentityScope();
        userDataHeightDaoConfig.clearIdentityScope();
        userDataStepDaoConfig.clearIdentityScope();
        userDataTempDaoConfig.clearIdentityScope();
        userDataWeightDaoConfig.clearIdentityScope();
        userHeartRateDataDaoConfig.clearIdentityScope();
        watchRecordDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the instance built in the constructor, never a new one. Callers may keep it as long
     * as the session lives, and it uses this session's identity scope for AlarmData.
     */
    public AlarmDataDao getAlarmDataDao() {
        return alarmDataDao;
    }

    public AnemometerRecordDao getAnemometerRecordDao() {
        return anemometerRecordDao;
    }

    public BabyRecordDao getBabyRecordDao() {
        return babyRecordDao;
    }

    public BleBloodOxygenRecordDao getBleBloodOxygenRecordDao() {
        return bleBloodOxygenRecordDao;
    }

    public BloodSugarRecordDao getBloodSugarRecordDao() {
        return bloodSugarRecordDao;
    }

    public BodyFatRecordDao getBodyFatRecordDao() {
        return bodyFatRecordDao;
    }

    public ClampMeterDataDao getClampMeterDataDao() {
        return clampMeterDataDao;
    }

    /**
     * The CodeTable DAOs are separate objects with separate configs and caches, even though their
     * entity names share a prefix. Nothing in this session ties their rows together, so callers
     * must keep them consistent. Wrapping related writes in the base class's runInTx is one way to
     * do so.
     */
    public CodeTableGpsLoadDataDao getCodeTableGpsLoadDataDao() {
        return codeTableGpsLoadDataDao;
    }

    public CodeTableLocationRecordDataDao getCodeTableLocationRecordDataDao() {
        return codeTableLocationRecordDataDao;
    }

    public CodeTableOverViewDataDao getCodeTableOverViewDataDao() {
        return codeTableOverViewDataDao;
    }

    public CodeTablePressureTestDataDao getCodeTablePressureTestDataDao() {
        return codeTablePressureTestDataDao;
    }

    public CodeTableRecordDataDao getCodeTableRecordDataDao() {
        return codeTableRecordDataDao;
    }

    public CodeTableRecordDetailDataDao getCodeTableRecordDetailDataDao() {
        return codeTableRecordDetailDataDao;
    }

    public CodeTableRecordDetailSyncStateDataDao getCodeTableRecordDetailSyncStateDataDao() {
        return codeTableRecordDetailSyncStateDataDao;
    }

    public CodeTableUnclaimedOverViewDataDao getCodeTableUnclaimedOverViewDataDao() {
        return codeTableUnclaimedOverViewDataDao;
    }

    public CoffeeDataDao getCoffeeDataDao() {
        return coffeeDataDao;
    }

    public CustomRingingDataDao getCustomRingingDataDao() {
        return customRingingDataDao;
    }

    public CustomizeInfoDao getCustomizeInfoDao() {
        return customizeInfoDao;
    }

    /**
     * Device and SubDevice have independent DAOs. Reading through one never fills the other's
     * cache, and clear() is the only method here that resets both at once.
     */
    public DeviceDao getDeviceDao() {
        return deviceDao;
    }

    public EightBodyFatRecordDao getEightBodyFatRecordDao() {
        return eightBodyFatRecordDao;
    }

    public ElectricScooterDataDao getElectricScooterDataDao() {
        return electricScooterDataDao;
    }

    public EmergencyContactsDao getEmergencyContactsDao() {
        return emergencyContactsDao;
    }

    public FamilyDao getFamilyDao() {
        return familyDao;
    }

    public FoodTempDataDao getFoodTempDataDao() {
        return foodTempDataDao;
    }

    public FoodTempRecordDao getFoodTempRecordDao() {
        return foodTempRecordDao;
    }

    public ForeHeadRecordDao getForeHeadRecordDao() {
        return foreHeadRecordDao;
    }

    public HeightBodyFatRecordDao getHeightBodyFatRecordDao() {
        return heightBodyFatRecordDao;
    }

    public HeightRecordDao getHeightRecordDao() {
        return heightRecordDao;
    }

    public HpInfraredTempDao getHpInfraredTempDao() {
        return hpInfraredTempDao;
    }

    public HpInfraredTempSubDao getHpInfraredTempSubDao() {
        return hpInfraredTempSubDao;
    }

    public LockDecodeInfoDao getLockDecodeInfoDao() {
        return lockDecodeInfoDao;
    }

    public LockKeyDao getLockKeyDao() {
        return lockKeyDao;
    }

    public LockRecordDao getLockRecordDao() {
        return lockRecordDao;
    }

    public RoomDao getRoomDao() {
        return roomDao;
    }

    public RopeSkipChallengeDao getRopeSkipChallengeDao() {
        return ropeSkipChallengeDao;
    }

    public RopeSkipRecordDao getRopeSkipRecordDao() {
        return ropeSkipRecordDao;
    }

    public RopeSkipStatisticsDao getRopeSkipStatisticsDao() {
        return ropeSkipStatisticsDao;
    }

    public ScooterNaviInfoDataDao getScooterNaviInfoDataDao() {
        return scooterNaviInfoDataDao;
    }

    public SleepRecordDao getSleepRecordDao() {
        return sleepRecordDao;
    }

    public SphyRecordDao getSphyRecordDao() {
        return sphyRecordDao;
    }

    public SubDeviceDao getSubDeviceDao() {
        return subDeviceDao;
    }

    public TempBodyRecordDao getTempBodyRecordDao() {
        return tempBodyRecordDao;
    }

    public TempHumidityDao getTempHumidityDao() {
        return tempHumidityDao;
    }

    public ThermometerRecordDao getThermometerRecordDao() {
        return thermometerRecordDao;
    }

    public ToothBrushRecordDao getToothBrushRecordDao() {
        return toothBrushRecordDao;
    }

    /**
     * The Tpms DAOs each keep their own cache. A TpmsSetting object loaded twice is shared only
     * within its own DAO, and only when the session type enables caching.
     */
    public TpmsRecordDao getTpmsRecordDao() {
        return tpmsRecordDao;
    }

    public TpmsSettingDao getTpmsSettingDao() {
        return tpmsSettingDao;
    }

    public TpmsThemeDataDao getTpmsThemeDataDao() {
        return tpmsThemeDataDao;
    }

    /**
     * A plain read of a final field, so it never returns null once the constructor has finished.
     */
    public UserDao getUserDao() {
        return userDao;
    }

    public UserBodyFatDataDao getUserBodyFatDataDao() {
        return userBodyFatDataDao;
    }

    public UserDataBPMDao getUserDataBPMDao() {
        return userDataBPMDao;
    }

    public UserDataBloodOxygenDao getUserDataBloodOxygenDao() {
        return userDataBloodOxygenDao;
    }

    public UserDataBodyindexDao getUserDataBodyindexDao() {
        return userDataBodyindexDao;
    }

    public UserDataGluDao getUserDataGluDao() {
        return userDataGluDao;
    }

    /**
     * Not the DAO that getUserHeartRateDataDao returns, despite the similar name; the two serve
     * different entity classes, UserDataHeartRate and UserHeartRateData.
     */
    public UserDataHeartRateDao getUserDataHeartRateDao() {
        return userDataHeartRateDao;
    }

    public UserDataHeightDao getUserDataHeightDao() {
        return userDataHeightDao;
    }

    public UserDataStepDao getUserDataStepDao() {
        return userDataStepDao;
    }

    public UserDataTempDao getUserDataTempDao() {
        return userDataTempDao;
    }

    public UserDataWeightDao getUserDataWeightDao() {
        return userDataWeightDao;
    }

    public UserHeartRateDataDao getUserHeartRateDataDao() {
        return userHeartRateDataDao;
    }

    /**
     * Like the other getters, it returns the DAO registered for its entity class. A getter call
     * and the base class's generic operations on WatchRecord therefore go through the same object
     * and the same cache.
     */
    public WatchRecordDao getWatchRecordDao() {
        return watchRecordDao;
    }

}
