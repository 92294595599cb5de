/*
 * Ties the whole greenDAO schema together: one static method creates every table, another drops
 * every table, and the constructor registers every DAO class so that sessions can build their DAOs
 * from the resulting config map. OpenHelper creates all tables when Android opens a brand-new
 * database, and DevOpenHelper handles any version change by dropping and recreating everything,
 * which discards stored rows. A DaoMaster wraps one open database; newSession hands that database
 * and the shared config map to each DaoSession. Adding an entity means adding it to
 * createAllTables, dropAllTables and the constructor alike, since nothing checks that the three
 * lists match.
 */
package com.normevik.greendaolib.bean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/** 
 * Master of DAO (schema version 1): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helper as the database version; raising it makes Android call onUpgrade
     * on existing databases, which under DevOpenHelper wipes all tables.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Each call issues one CREATE TABLE statement. With ifNotExists false, the first table
        // that already exists throws and stops the tables listed after it from being created.
        AlarmDataDao.createTable(db, ifNotExists);
        AnemometerRecordDao.createTable(db, ifNotExists);
        BabyRecordDao.createTable(db, ifNotExists);
        BleBloodOxygenRecordDao.createTable(db, ifNotExists);
        BloodSugarRecordDao.createTable(db, ifNotExists);
        BodyFatRecordDao.createTable(db, ifNotExists);
        ClampMeterDataDao.createTable(db, ifNotExists);
        CodeTableGpsLoadDataDao.createTable(db, ifNotExists);
        CodeTableLocationRecordDataDao.createTable(db, ifNotExists);
        CodeTableOverViewDataDao.createTable(db, ifNotExists);
        CodeTablePressureTestDataDao.createTable(db, ifNotExists);
        CodeTableRecordDataDao.createTable(db, ifNotExists);
        CodeTableRecordDetailDataDao.createTable(db, ifNotExists);
        CodeTableRecordDetailSyncStateDataDao.createTable(db, ifNotExists);
        CodeTableUnclaimedOverViewDataDao.createTable(db, ifNotExists);
        CoffeeDataDao.createTable(db, ifNotExists);
        CustomRingingDataDao.createTable(db, ifNotExists);
        CustomizeInfoDao.createTable(db, ifNotExists);
        DeviceDao.createTable(db, ifNotExists);
        EightBodyFatRecordDao.createTable(db, ifNotExists);
        ElectricScooterDataDao.createTable(db, ifNotExists);
        EmergencyContactsDao.createTable(db, ifNotExists);
        FamilyDao.createTable(db, ifNotExists);
        FoodTempDataDao.createTable(db, ifNotExists);
        FoodTempRecordDao.createTable(db, ifNotExists);
        ForeHeadRecordDao.createTable(db, ifNotExists);
        HeightBodyFatRecordDao.createTable(db, ifNotExists);
        HeightRecordDao.createTable(db, ifNotExists);
        HpInfraredTempDao.createTable(db, ifNotExists);
        HpInfraredTempSubDao.createTable(db, ifNotExists);
        LockDecodeInfoDao.createTable(db, ifNotExists);
        LockKeyDao.createTable(db, ifNotExists);
        LockRecordDao.createTable(db, ifNotExists);
        RoomDao.createTable(db, ifNotExists);
        RopeSkipChallengeDao.createTable(db, ifNotExists);
        RopeSkipRecordDao.createTable(db, ifNotExists);
        RopeSkipStatisticsDao.createTable(db, ifNotExists);
        ScooterNaviInfoDataDao.createTable(db, ifNotExists);
        SleepRecordDao.createTable(db, ifNotExists);
        SphyRecordDao.createTable(db, ifNotExists);
        SubDeviceDao.createTable(db, ifNotExists);
        TempBodyRecordDao.createTable(db, ifNotExists);
        TempHumidityDao.createTable(db, ifNotExists);
        ThermometerRecordDao.createTable(db, ifNotExists);
        ToothBrushRecordDao.createTable(db, ifNotExists);
        TpmsRecordDao.createTable(db, ifNotExists);
        TpmsSettingDao.createTable(db, ifNotExists);
        TpmsThemeDataDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
        UserBodyFatDataDao.createTable(db, ifNotExists);
        UserDataBPMDao.createTable(db, ifNotExists);
        UserDataBloodOxygenDao.createTable(db, ifNotExists);
        UserDataBodyindexDao.createTable(db, ifNotExists);
        UserDataGluDao.createTable(db, ifNotExists);
        UserDataHeartRateDao.createTable(db, ifNotExists);
        UserDataHeightDao.createTable(db, ifNotExists);
        UserDataStepDao.createTable(db, ifNotExists);
        UserDataTempDao.createTable(db, ifNotExists);
        UserDataWeightDao.createTable(db, ifNotExists);
        UserHeartRateDataDao.createTable(db, ifNotExists);
        WatchRecordDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // Mirrors createAllTables table for table, so a table missing here would survive an
        // upgrade and then clash with its recreation when onCreate runs.
        AlarmDataDao.dropTable(db, ifExists);
        AnemometerRecordDao.dropTable(db, ifExists);
        BabyRecordDao.dropTable(db, ifExists);
        BleBloodOxygenRecordDao.dropTable(db, ifExists);
        BloodSugarRecordDao.dropTable(db, ifExists);
        BodyFatRecordDao.dropTable(db, ifExists);
        ClampMeterDataDao.dropTable(db, ifExists);
        CodeTableGpsLoadDataDao.dropTable(db, ifExists);
        CodeTableLocationRecordDataDao.dropTable(db, ifExists);
        CodeTableOverViewDataDao.dropTable(db, ifExists);
        CodeTablePressureTestDataDao.dropTable(db, ifExists);
        CodeTableRecordDataDao.dropTable(db, ifExists);
        CodeTableRecordDetailDataDao.dropTable(db, ifExists);
        CodeTableRecordDetailSyncStateDataDao.dropTable(db, ifExists);
        CodeTableUnclaimedOverViewDataDao.dropTable(db, ifExists);
        CoffeeDataDao.dropTable(db, ifExists);
        CustomRingingDataDao.dropTable(db, ifExists);
        CustomizeInfoDao.dropTable(db, ifExists);
        DeviceDao.dropTable(db, ifExists);
        EightBodyFatRecordDao.dropTable(db, ifExists);
        ElectricScooterDataDao.dropTable(db, ifExists);
        EmergencyContactsDao.dropTable(db, ifExists);
        FamilyDao.dropTable(db, ifExists);
        FoodTempDataDao.dropTable(db, ifExists);
        FoodTempRecordDao.dropTable(db, ifExists);
        ForeHeadRecordDao.dropTable(db, ifExists);
        HeightBodyFatRecordDao.dropTable(db, ifExists);
        HeightRecordDao.dropTable(db, ifExists);
        HpInfraredTempDao.dropTable(db, ifExists);
        HpInfraredTempSubDao.dropTable(db, ifExists);
        LockDecodeInfoDao.dropTable(db, ifExists);
        LockKeyDao.dropTable(db, ifExists);
        LockRecordDao.dropTable(db, ifExists);
        RoomDao.dropTable(db, ifExists);
        RopeSkipChallengeDao.dropTable(db, ifExists);
        RopeSkipRecordDao.dropTable(db, ifExists);
        RopeSkipStatisticsDao.dropTable(db, ifExists);
        ScooterNaviInfoDataDao.dropTable(db, ifExists);
        SleepRecordDao.dropTable(db, ifExists);
        SphyRecordDao.dropTable(db, ifExists);
        SubDeviceDao.dropTable(db, ifExists);
        TempBodyRecordDao.dropTable(db, ifExists);
        TempHumidityDao.dropTable(db, ifExists);
        ThermometerRecordDao.dropTable(db, ifExists);
        ToothBrushRecordDao.dropTable(db, ifExists);
        TpmsRecordDao.dropTable(db, ifExists);
        TpmsSettingDao.dropTable(db, ifExists);
        TpmsThemeDataDao.dropTable(db, ifExists);
        UserDao.dropTable(db, ifExists);
        UserBodyFatDataDao.dropTable(db, ifExists);
        UserDataBPMDao.dropTable(db, ifExists);
        UserDataBloodOxygenDao.dropTable(db, ifExists);
        UserDataBodyindexDao.dropTable(db, ifExists);
        UserDataGluDao.dropTable(db, ifExists);
        UserDataHeartRateDao.dropTable(db, ifExists);
        UserDataHeightDao.dropTable(db, ifExists);
        UserDataStepDao.dropTable(db, ifExists);
        UserDataTempDao.dropTable(db, ifExists);
        UserDataWeightDao.dropTable(db, ifExists);
        UserHeartRateDataDao.dropTable(db, ifExists);
        WatchRecordDao.dropTable(db, ifExists);
    }
    
    /**
     * The constructors only fix the version to SCHEMA_VERSION; a concrete subclass such as
     * DevOpenHelper decides what happens on upgrade.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // Android compares this version with the one stored in the database file to choose
            // between onCreate and onUpgrade.
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        /**
         * Runs only for a database with no stored version, so plain CREATE TABLE without IF NOT
         * EXISTS is used.
         */
        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Every version change takes this path, whatever the old and new numbers are; no rows
            // are migrated.
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Drops come first with ifExists true, so tables missing from the old schema do not
            // abort the upgrade and onCreate then meets no leftover tables.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * Each call builds a new helper and opens a new writable database, then returns a session with
     * the default Session identity scope.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb triggers onCreate or onUpgrade if needed, so the schema is current before
        // any DAO runs.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
    public DaoMaster(SQLiteDatabase db) {
        // Wraps the Android database in greenDAO's Database interface and delegates to the other
        // constructor.
        this(new StandardDatabase(db));
    }
    
    public DaoMaster(Database db) {
        // Stores the database and version in the base class; the registerDaoClass calls below fill
        // the inherited daoConfigMap, one DaoConfig per DAO class.
        super(db, SCHEMA_VERSION);
        // A DAO missing from this list has no config in daoConfigMap and so is not available from
        // sessions created here.
        registerDaoClass(AlarmDataDao.class);
        registerDaoClass(AnemometerRecordDao.class);
        registerDaoClass(BabyRecordDao.class);
        registerDaoClass(BleBloodOxygenRecordDao.class);
        registerDaoClass(BloodSugarRecordDao.class);
        registerDaoClass(BodyFatRecordDao.class);
        registerDaoClass(ClampMeterDataDao.class);
        registerDaoClass(CodeTableGpsLoadDataDao.class);
        registerDaoClass(CodeTableLocationRecordDataDao.class);
        registerDaoClass(CodeTableOverViewDataDao.class);
        registerDaoClass(CodeTablePressureTestDataDao.class);
        registerDaoClass(CodeTableRecordDataDao.class);
        registerDaoClass(CodeTableRecordDetailDataDao.class);
        registerDaoClass(CodeTableRecordDetailSyncStateDataDao.class);
        registerDaoClass(CodeTableUnclaimedOverViewDataDao.class);
        registerDaoClass(CoffeeDataDao.class);
        registerDaoClass(CustomRingingDataDao.class);
        registerDaoClass(CustomizeInfoDao.class);
        registerDaoClass(DeviceDao.class);
        registerDaoClass(EightBodyFatRecordDao.class);
        registerDaoClass(ElectricScooterDataDao.class);
        registerDaoClass(EmergencyContactsDao.class);
        registerDaoClass(FamilyDao.class);
        registerDaoClass(FoodTempDataDao.class);
        registerDaoClass(FoodTempRecordDao.class);
        registerDaoClass(ForeHeadRecordDao.class);
        registerDaoClass(HeightBodyFatRecordDao.class);
        registerDaoClass(HeightRecordDao.class);
        registerDaoClass(HpInfraredTempDao.class);
        registerDaoClass(HpInfraredTempSubDao.class);
        registerDaoClass(LockDecodeInfoDao.class);
        registerDaoClass(LockKeyDao.class);
        registerDaoClass(LockRecordDao.class);
        registerDaoClass(RoomDao.class);
        registerDaoClass(RopeSkipChallengeDao.class);
        registerDaoClass(RopeSkipRecordDao.class);
        registerDaoClass(RopeSkipStatisticsDao.class);
        registerDaoClass(ScooterNaviInfoDataDao.class);
        registerDaoClass(SleepRecordDao.class);
        registerDaoClass(SphyRecordDao.class);
        registerDaoClass(SubDeviceDao.class);
        registerDaoClass(TempBodyRecordDao.class);
        registerDaoClass(TempHumidityDao.class);
        registerDaoClass(ThermometerRecordDao.class);
        registerDaoClass(ToothBrushRecordDao.class);
        registerDaoClass(TpmsRecordDao.class);
        registerDaoClass(TpmsSettingDao.class);
        registerDaoClass(TpmsThemeDataDao.class);
        registerDaoClass(UserDao.class);
        registerDaoClass(UserBodyFatDataDao.class);
        registerDaoClass(UserDataBPMDao.class);
        registerDaoClass(UserDataBloodOxygenDao.class);
        registerDaoClass(UserDataBodyindexDao.class);
        registerDaoClass(UserDataGluDao.class);
        registerDaoClass(UserDataHeartRateDao.class);
        registerDaoClass(UserDataHeightDao.class);
        registerDaoClass(UserDataStepDao.class);
        registerDaoClass(UserDataTempDao.class);
        registerDaoClass(UserDataWeightDao.class);
        registerDaoClass(UserHeartRateDataDao.class);
        registerDaoClass(WatchRecordDao.class);
    }
    
    public DaoSession newSession() {
        // Session scope makes a session return the same entity object when a row with the same key
        // is loaded again; all sessions share this master's database and config map.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    /**
     * Lets the caller pick the identity scope, for example None to skip the per-session entity
     * cache.
     */
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
