/*
 * Entry point to the database schema: it holds the schema version, creates or drops every table by
 * calling each DAO's static table method, and registers each DAO class so its configuration is
 * available. OpenHelper builds all tables on first open, and DevOpenHelper passes version changes
 * to DatabaseUpgradeHelper. A DaoMaster wraps an open database, and its newSession methods hand
 * the registered configurations to a DaoSession, which is where the DAO instances live.
 */
package com.normevik.greendaolib.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.normevik.greendaolib.utils.DatabaseUpgradeHelper;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helper; when a database file was stored with a lower version, onUpgrade
     * runs with both values, so this number must rise whenever a table changes.
     */
    public static final int SCHEMA_VERSION = 111;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Each call runs one CREATE TABLE; with ifNotExists false an existing table makes the call
        // fail, and with true it is skipped.
        UserDao.createTable(db, ifNotExists);
        RoomDao.createTable(db, ifNotExists);
        DeviceDao.createTable(db, ifNotExists);
        FamilyDao.createTable(db, ifNotExists);
        CustomizeInfoDao.createTable(db, ifNotExists);
        ElectricScooterDataDao.createTable(db, ifNotExists);
        ScooterNaviInfoDataDao.createTable(db, ifNotExists);
        CustomRingingDataDao.createTable(db, ifNotExists);
        CodeTableOverViewDataDao.createTable(db, ifNotExists);
        CodeTableRecordDetailDataDao.createTable(db, ifNotExists);
        CodeTableRecordDetailSyncStateDataDao.createTable(db, ifNotExists);
        CodeTableRecordDataDao.createTable(db, ifNotExists);
        EmergencyContactsDao.createTable(db, ifNotExists);
        SubDeviceDao.createTable(db, ifNotExists);
        CodeTableUnclaimedOverViewDataDao.createTable(db, ifNotExists);
        CodeTablePressureTestDataDao.createTable(db, ifNotExists);
        CodeTableLocationRecordDataDao.createTable(db, ifNotExists);
        CodeTableGpsLoadDataDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists false a missing table makes the drop fail, and with true it is skipped;
        // all rows in the dropped tables are lost.
        UserDao.dropTable(db, ifExists);
        RoomDao.dropTable(db, ifExists);
        DeviceDao.dropTable(db, ifExists);
        FamilyDao.dropTable(db, ifExists);
        CustomizeInfoDao.dropTable(db, ifExists);
        ElectricScooterDataDao.dropTable(db, ifExists);
        ScooterNaviInfoDataDao.dropTable(db, ifExists);
        CustomRingingDataDao.dropTable(db, ifExists);
        CodeTableOverViewDataDao.dropTable(db, ifExists);
        CodeTableRecordDetailDataDao.dropTable(db, ifExists);
        CodeTableRecordDetailSyncStateDataDao.dropTable(db, ifExists);
        CodeTableRecordDataDao.dropTable(db, ifExists);
        EmergencyContactsDao.dropTable(db, ifExists);
        SubDeviceDao.dropTable(db, ifExists);
        CodeTableUnclaimedOverViewDataDao.dropTable(db, ifExists);
        CodeTablePressureTestDataDao.dropTable(db, ifExists);
        CodeTableLocationRecordDataDao.dropTable(db, ifExists);
        CodeTableGpsLoadDataDao.dropTable(db, ifExists);
    }
    
    /**
     * Only first-time creation is defined here; both constructors pin the helper to
     * SCHEMA_VERSION.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Runs only when the database file has no version yet, so creating the tables without
            // IF NOT EXISTS cannot collide with existing ones.
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }
    
    /** Hands schema upgrades to DatabaseUpgradeHelper. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        /**
         * Receives the stored and the new version, for example 110 and 111 after the number above
         * is raised; how data is migrated is left entirely to DatabaseUpgradeHelper.
         */
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            DatabaseUpgradeHelper.upgrade(db, oldVersion, newVersion);
        }
    }
    
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens the file and runs onCreate or onUpgrade at this point if needed;
        // each call builds a new helper.
        Database db = new DevOpenHelper(context,name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
    public DaoMaster(SQLiteDatabase db) {
        // Wraps the framework database in the greenDAO Database interface and continues with the
        // other constructor.
        this(new StandardDatabase(db));
    }
    
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration builds a DaoConfig for that DAO in daoConfigMap. DaoSession reads
        // every one of these, so a DAO missing here makes its lookup return null and session
        // construction fail.
        registerDaoClass(UserDao.class);
        registerDaoClass(RoomDao.class);
        registerDaoClass(DeviceDao.class);
        registerDaoClass(FamilyDao.class);
        registerDaoClass(CustomizeInfoDao.class);
        registerDaoClass(ElectricScooterDataDao.class);
        registerDaoClass(ScooterNaviInfoDataDao.class);
        registerDaoClass(CustomRingingDataDao.class);
        registerDaoClass(CodeTableOverViewDataDao.class);
        registerDaoClass(CodeTableRecordDetailDataDao.class);
        registerDaoClass(CodeTableRecordDetailSyncStateDataDao.class);
        registerDaoClass(CodeTableRecordDataDao.class);
        registerDaoClass(EmergencyContactsDao.class);
        registerDaoClass(SubDeviceDao.class);
        registerDaoClass(CodeTableUnclaimedOverViewDataDao.class);
        registerDaoClass(CodeTablePressureTestDataDao.class);
        registerDaoClass(CodeTableLocationRecordDataDao.class);
        registerDaoClass(CodeTableGpsLoadDataDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Session scope keeps one object per key for the session's lifetime, so repeated loads of
        // the same row return the same instance.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // The caller picks the scope, for example None so that every load builds a fresh object;
        // all sessions share the one database but not their caches.
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
