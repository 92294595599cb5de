/*
 * Maps CodeTableRecordData objects to and from the CODE_TABLE_RECORD_DATA SQLite table through
 * greenDAO's AbstractDao, with no primary key, since the key type is Void. createTable builds the
 * 36-column table, a unique index on device id and upload time, and a lookup index on app user id
 * and upload time; dropTable removes it. When writing, the base class passes a statement to
 * bindValues, which fills parameters 1 to 36 in Properties ordinal order. When reading, readEntity
 * takes the same 36 columns from a cursor, starting at a given offset. The ordinals in Properties,
 * the column order in createTable, the bind indexes and the cursor offsets must all stay in step.
 */
package com.normevik.greendaolib.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.normevik.greendaolib.bean.CodeTableRecordData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CODE_TABLE_RECORD_DATA".
 */
public class CodeTableRecordDataDao extends AbstractDao<CodeTableRecordData, Void> {

    /**
     * Must match the quoted table name written literally in createTable and dropTable, because
     * those SQL strings do not read this constant.
     */
    public static final String TABLENAME = "CODE_TABLE_RECORD_DATA";

    /**
     * Properties of entity CodeTableRecordData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes its ordinal, Java type, field name, a primary-key flag and the
         * column name. The ordinal is the column's position in createTable and in readEntity
         * (offset + ordinal). bindValues binds it at ordinal + 1 because SQLite parameters start
         * at 1. For example, AerobicStress has ordinal 0, is bound at parameter 1 and is read from
         * offset + 0.
         */
        public final static Property AerobicStress = new Property(0, String.class, "aerobicStress", false, "AEROBIC_STRESS");
        public final static Property AnaerobicStress = new Property(1, String.class, "anaerobicStress", false, "ANAEROBIC_STRESS");
        /**
         * Boxed Long, so a null appUserId is stored as SQL NULL; this column leads the non-unique
         * APP_USER_ID, UPLOAD_TIME index.
         */
        public final static Property AppUserId = new Property(2, Long.class, "appUserId", false, "APP_USER_ID");
        public final static Property AppUserIdFriend = new Property(3, Long.class, "appUserIdFriend", false, "APP_USER_ID_FRIEND");
        public final static Property Bpm = new Property(4, Integer.class, "bpm", false, "BPM");
        public final static Property BpmMax = new Property(5, Integer.class, "bpmMax", false, "BPM_MAX");
        public final static Property CreateTime = new Property(6, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property DataFrom = new Property(7, Integer.class, "dataFrom", false, "DATA_FROM");
        /**
         * Primitive long, matching the NOT NULL DEVICE_ID column, so bindValues and readEntity
         * handle it without a null check. Together with UploadTime it forms the unique index, so
         * this pair identifies a row where other tables would use a primary key.
         */
        public final static Property DeviceId = new Property(8, long.class, "deviceId", false, "DEVICE_ID");
        public final static Property DistanceAll = new Property(9, String.class, "distanceAll", false, "DISTANCE_ALL");
        public final static Property DistanceTravelled = new Property(10, String.class, "distanceTravelled", false, "DISTANCE_TRAVELLED");
        public final static Property ElevationDownTotal = new Property(11, Integer.class, "elevationDownTotal", false, "ELEVATION_DOWN_TOTAL");
        public final static Property ElevationMax = new Property(12, Integer.class, "elevationMax", false, "ELEVATION_MAX");
        public final static Property ElevationMin = new Property(13, Integer.class, "elevationMin", false, "ELEVATION_MIN");
        public final static Property ElevationUpTotal = new Property(14, Integer.class, "elevationUpTotal", false, "ELEVATION_UP_TOTAL");
        public final static Property FileUrl = new Property(15, String.class, "fileUrl", false, "FILE_URL");
        /**
         * The primary-key flag is false: ID is an ordinary nullable INTEGER column, not the table
         * key, and the rowId from an insert is never written back into it.
         */
        public final static Property Id = new Property(16, Long.class, "id", false, "ID");
        public final static Property Kcal = new Property(17, String.class, "kcal", false, "KCAL");
        public final static Property RecoveryTime = new Property(18, Integer.class, "recoveryTime", false, "RECOVERY_TIME");
        public final static Property Remark = new Property(19, String.class, "remark", false, "REMARK");
        public final static Property SpeedAll = new Property(20, String.class, "speedAll", false, "SPEED_ALL");
        public final static Property SpeedMax = new Property(21, String.class, "speedMax", false, "SPEED_MAX");
        public final static Property SpeedTravelled = new Property(22, String.class, "speedTravelled", false, "SPEED_TRAVELLED");
        public final static Property StrBak1 = new Property(23, String.class, "strBak1", false, "STR_BAK1");
        public final static Property StrBak2 = new Property(24, String.class, "strBak2", false, "STR_BAK2");
        public final static Property StrBak3 = new Property(25, String.class, "strBak3", false, "STR_BAK3");
        public final static Property SubUserId = new Property(26, Long.class, "subUserId", false, "SUB_USER_ID");
        public final static Property SubUserIdFriend = new Property(27, Long.class, "subUserIdFriend", false, "SUB_USER_ID_FRIEND");
        public final static Property Temp = new Property(28, String.class, "temp", false, "TEMP");
        public final static Property TempMax = new Property(29, String.class, "tempMax", false, "TEMP_MAX");
        public final static Property TimeAll = new Property(30, Integer.class, "timeAll", false, "TIME_ALL");
        public final static Property TimeEnd = new Property(31, String.class, "timeEnd", false, "TIME_END");
        public final static Property TimeStart = new Property(32, String.class, "timeStart", false, "TIME_START");
        public final static Property TimeTravelled = new Property(33, Long.class, "timeTravelled", false, "TIME_TRAVELLED");
        public final static Property UpdateTime = new Property(34, Long.class, "updateTime", false, "UPDATE_TIME");
        /**
         * Last ordinal, 35, so a full row has 36 parameters. Primitive long matching the NOT NULL
         * UPLOAD_TIME column, which both indexes include.
         */
        public final static Property UploadTime = new Property(35, long.class, "uploadTime", false, "UPLOAD_TIME");
    }


    /**
     * Builds the DAO from the config alone, without a session.
     */
    public CodeTableRecordDataDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO with a DaoSession, which is passed on to AbstractDao along with the config.
     */
    public CodeTableRecordDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is reused for both CREATE INDEX statements. With ifNotExists true, all
        // three statements skip objects that already exist, so the call can be repeated; with
        // false, a second call makes SQLite reject the existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Property ordinals. Only DEVICE_ID and UPLOAD_TIME are
        // NOT NULL, and there is no PRIMARY KEY clause, so SQLite's implicit rowid is the only
        // built-in row identity.
        db.execSQL("CREATE TABLE " + constraint + "\"CODE_TABLE_RECORD_DATA\" (" + //
                "\"AEROBIC_STRESS\" TEXT," + // 0: aerobicStress
                "\"ANAEROBIC_STRESS\" TEXT," + // 1: anaerobicStress
                "\"APP_USER_ID\" INTEGER," + // 2: appUserId
                "\"APP_USER_ID_FRIEND\" INTEGER," + // 3: appUserIdFriend
                "\"BPM\" INTEGER," + // 4: bpm
                "\"BPM_MAX\" INTEGER," + // 5: bpmMax
                "\"CREATE_TIME\" INTEGER," + // 6: createTime
                "\"DATA_FROM\" INTEGER," + // 7: dataFrom
                "\"DEVICE_ID\" INTEGER NOT NULL ," + // 8: deviceId
                "\"DISTANCE_ALL\" TEXT," + // 9: distanceAll
                "\"DISTANCE_TRAVELLED\" TEXT," + // 10: distanceTravelled
                "\"ELEVATION_DOWN_TOTAL\" INTEGER," + // 11: elevationDownTotal
                "\"ELEVATION_MAX\" INTEGER," + // 12: elevationMax
                "\"ELEVATION_MIN\" INTEGER," + // 13: elevationMin
                "\"ELEVATION_UP_TOTAL\" INTEGER," + // 14: elevationUpTotal
                "\"FILE_URL\" TEXT," + // 15: fileUrl
                "\"ID\" INTEGER," + // 16: id
                "\"KCAL\" TEXT," + // 17: kcal
                "\"RECOVERY_TIME\" INTEGER," + // 18: recoveryTime
                "\"REMARK\" TEXT," + // 19: remark
                "\"SPEED_ALL\" TEXT," + // 20: speedAll
                "\"SPEED_MAX\" TEXT," + // 21: speedMax
                "\"SPEED_TRAVELLED\" TEXT," + // 22: speedTravelled
                "\"STR_BAK1\" TEXT," + // 23: strBak1
                "\"STR_BAK2\" TEXT," + // 24: strBak2
                "\"STR_BAK3\" TEXT," + // 25: strBak3
                "\"SUB_USER_ID\" INTEGER," + // 26: subUserId
                "\"SUB_USER_ID_FRIEND\" INTEGER," + // 27: subUserIdFriend
                "\"TEMP\" TEXT," + // 28: temp
                "\"TEMP_MAX\" TEXT," + // 29: tempMax
                "\"TIME_ALL\" INTEGER," + // 30: timeAll
                "\"TIME_END\" TEXT," + // 31: timeEnd
                "\"TIME_START\" TEXT," + // 32: timeStart
                "\"TIME_TRAVELLED\" INTEGER," + // 33: timeTravelled
                "\"UPDATE_TIME\" INTEGER," + // 34: updateTime
                "\"UPLOAD_TIME\" INTEGER NOT NULL );"); // 35: uploadTime
        // Runs after the table is created, which the index requires. Because the pair is unique, a
        // plain INSERT of a second row with the same device id and upload time fails with a
        // constraint error, while INSERT OR REPLACE deletes the older row first. For example,
        // device 7 at upload time 1000 can hold only one row.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_CODE_TABLE_RECORD_DATA_DEVICE_ID_UPLOAD_TIME ON \"CODE_TABLE_RECORD_DATA\"" +
                " (\"DEVICE_ID\",\"UPLOAD_TIME\");");
        // Non-unique, so several rows may share an app user id and upload time. SQLite can use it
        // for queries that filter on APP_USER_ID, alone or together with UPLOAD_TIME.
        db.execSQL("CREATE INDEX " + constraint + "IDX_CODE_TABLE_RECORD_DATA_APP_USER_ID_UPLOAD_TIME ON \"CODE_TABLE_RECORD_DATA\"" +
                " (\"APP_USER_ID\",\"UPLOAD_TIME\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes SQLite report an error. SQLite drops
        // the table's indexes with it, so no separate DROP INDEX is needed.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CODE_TABLE_RECORD_DATA\"";
        db.execSQL(sql);
    }

    /**
     * Fills a greenDAO DatabaseStatement with one entity's values. The SQLiteStatement overload
     * below does the same for the Android statement type, and the two must keep identical indexes
     * and null handling.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CodeTableRecordData entity) {
        // Statements are reused between entities, and SQLite keeps bindings until they are
        // cleared. Without this call, a null field would keep the previous entity's value instead
        // of becoming NULL.
        stmt.clearBindings();
 
        String aerobicStress = entity.getAerobicStress();
        // Nulls are never bound explicitly: skipping the bind leaves the slot cleared, which
        // SQLite stores as NULL.
        if (aerobicStress != null) {
            stmt.bindString(1, aerobicStress);
        }
 
        String anaerobicStress = entity.getAnaerobicStress();
        if (anaerobicStress != null) {
            stmt.bindString(2, anaerobicStress);
        }
 
        // Long fields bind unchanged; for example, an appUserId of 5 goes to parameter 3 (ordinal
        // 2 + 1) as 5L.
        Long appUserId = entity.getAppUserId();
        if (appUserId != null) {
            stmt.bindLong(3, appUserId);
        }
 
        Long appUserIdFriend = entity.getAppUserIdFriend();
        if (appUserIdFriend != null) {
            stmt.bindLong(4, appUserIdFriend);
        }
 
        // Integer values go through bindLong and widen to 64 bits without loss. For example, a bpm
        // of 72 is bound as 72L at parameter 5 (ordinal 4 + 1).
        Integer bpm = entity.getBpm();
        if (bpm != null) {
            stmt.bindLong(5, bpm);
        }
 
        Integer bpmMax = entity.getBpmMax();
        if (bpmMax != null) {
            stmt.bindLong(6, bpmMax);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(7, createTime);
        }
 
        Integer dataFrom = entity.getDataFrom();
        if (dataFrom != null) {
            stmt.bindLong(8, dataFrom);
        }
        // No null check, because the property is a primitive long, matching NOT NULL. A default of
        // 0 is stored as 0 and counts toward the unique device and upload-time pair.
        stmt.bindLong(9, entity.getDeviceId());
 
        String distanceAll = entity.getDistanceAll();
        if (distanceAll != null) {
            stmt.bindString(10, distanceAll);
        }
 
        String distanceTravelled = entity.getDistanceTravelled();
        if (distanceTravelled != null) {
            stmt.bindString(11, distanceTravelled);
        }
 
        Integer elevationDownTotal = entity.getElevationDownTotal();
        if (elevationDownTotal != null) {
            stmt.bindLong(12, elevationDownTotal);
        }
 
        Integer elevationMax = entity.getElevationMax();
        if (elevationMax != null) {
            stmt.bindLong(13, elevationMax);
        }
 
        Integer elevationMin = entity.getElevationMin();
        if (elevationMin != null) {
            stmt.bindLong(14, elevationMin);
        }
 
        Integer elevationUpTotal = entity.getElevationUpTotal();
        if (elevationUpTotal != null) {
            stmt.bindLong(15, elevationUpTotal);
        }
 
        String fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(16, fileUrl);
        }
 
        // The id field is written like any other nullable column. Since it is not a key, nothing
        // here generates or checks it.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(17, id);
        }
 
        // Text columns receive the string exactly as the entity holds it; for example, a kcal of
        // "120.5" is stored as that text and no numeric conversion happens here.
        String kcal = entity.getKcal();
        if (kcal != null) {
            stmt.bindString(18, kcal);
        }
 
        Integer recoveryTime = entity.getRecoveryTime();
        if (recoveryTime != null) {
            stmt.bindLong(19, recoveryTime);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(20, remark);
        }
 
        String speedAll = entity.getSpeedAll();
        if (speedAll != null) {
            stmt.bindString(21, speedAll);
        }
 
        String speedMax = entity.getSpeedMax();
        if (speedMax != null) {
            stmt.bindString(22, speedMax);
        }
 
        String speedTravelled = entity.getSpeedTravelled();
        if (speedTravelled != null) {
            stmt.bindString(23, speedTravelled);
        }
 
        String strBak1 = entity.getStrBak1();
        if (strBak1 != null) {
            stmt.bindString(24, strBak1);
        }
 
        String strBak2 = entity.getStrBak2();
        if (strBak2 != null) {
            stmt.bindString(25, strBak2);
        }
 
        String strBak3 = entity.getStrBak3();
        if (strBak3 != null) {
            stmt.bindString(26, strBak3);
        }
 
        Long subUserId = entity.getSubUserId();
        if (subUserId != null) {
            stmt.bindLong(27, subUserId);
        }
 
        Long subUserIdFriend = entity.getSubUserIdFriend();
        if (subUserIdFriend != null) {
            stmt.bindLong(28, subUserIdFriend);
        }
 
        String temp = entity.getTemp();
        if (temp != null) {
            stmt.bindString(29, temp);
        }
 
        String tempMax = entity.getTempMax();
        if (tempMax != null) {
            stmt.bindString(30, tempMax);
        }
 
        // timeAll is an Integer and timeTravelled a Long, but both end up in INTEGER columns
        // through bindLong, so the difference only limits what the entity can hold.
        Integer timeAll = entity.getTimeAll();
        if (timeAll != null) {
            stmt.bindLong(31, timeAll);
        }
 
        String timeEnd = entity.getTimeEnd();
        if (timeEnd != null) {
            stmt.bindString(32, timeEnd);
        }
 
        String timeStart = entity.getTimeStart();
        if (timeStart != null) {
            stmt.bindString(33, timeStart);
        }
 
        Long timeTravelled = entity.getTimeTravelled();
        if (timeTravelled != null) {
            stmt.bindLong(34, timeTravelled);
        }
 
        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(35, updateTime);
        }
        // Final parameter, ordinal 35 + 1. An upload time left at 0 is stored as 0, so two
        // entities from the same device both left at 0 collide on the unique index.
        stmt.bindLong(36, entity.getUploadTime());
    }

    /**
     * Same bindings as the DatabaseStatement version, for an Android SQLiteStatement. Any column
     * change must be made in both methods.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CodeTableRecordData entity) {
        // As in the other overload, this clears the previous entity's bindings so unset nullable
        // fields become NULL.
        stmt.clearBindings();
 
        String aerobicStress = entity.getAerobicStress();
        if (aerobicStress != null) {
            stmt.bindString(1, aerobicStress);
        }
 
        String anaerobicStress = entity.getAnaerobicStress();
        if (anaerobicStress != null) {
            stmt.bindString(2, anaerobicStress);
        }
 
        Long appUserId = entity.getAppUserId();
        if (appUserId != null) {
            stmt.bindLong(3, appUserId);
        }
 
        Long appUserIdFriend = entity.getAppUserIdFriend();
        if (appUserIdFriend != null) {
            stmt.bindLong(4, appUserIdFriend);
        }
 
        Integer bpm = entity.getBpm();
        if (bpm != null) {
            stmt.bindLong(5, bpm);
        }
 
        Integer bpmMax = entity.getBpmMax();
        if (bpmMax != null) {
            stmt.bindLong(6, bpmMax);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(7, createTime);
        }
 
        Integer dataFrom = entity.getDataFrom();
        if (dataFrom != null) {
            stmt.bindLong(8, dataFrom);
        }
        // Bound unconditionally at parameter 9, for the same reason as in the other overload.
        stmt.bindLong(9, entity.getDeviceId());
 
        String distanceAll = entity.getDistanceAll();
        if (distanceAll != null) {
            stmt.bindString(10, distanceAll);
        }
 
        String distanceTravelled = entity.getDistanceTravelled();
        if (distanceTravelled != null) {
            stmt.bindString(11, distanceTravelled);
        }
 
        Integer elevationDownTotal = entity.getElevationDownTotal();
        if (elevationDownTotal != null) {
            stmt.bindLong(12, elevationDownTotal);
        }
 
        Integer elevationMax = entity.getElevationMax();
        if (elevationMax != null) {
            stmt.bindLong(13, elevationMax);
        }
 
        Integer elevationMin = entity.getElevationMin();
        if (elevationMin != null) {
            stmt.bindLong(14, elevationMin);
        }
 
        Integer elevationUpTotal = entity.getElevationUpTotal();
        if (elevationUpTotal != null) {
            stmt.bindLong(15, elevationUpTotal);
        }
 
        String fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(16, fileUrl);
        }
 
        // Parameter 17 (ordinal 16 + 1) carries the id as ordinary data, not as a key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(17, id);
        }
 
        String kcal = entity.getKcal();
        if (kcal != null) {
            stmt.bindString(18, kcal);
        }
 
        Integer recoveryTime = entity.getRecoveryTime();
        if (recoveryTime != null) {
            stmt.bindLong(19, recoveryTime);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(20, remark);
        }
 
        String speedAll = entity.getSpeedAll();
        if (speedAll != null) {
            stmt.bindString(21, speedAll);
        }
 
        String speedMax = entity.getSpeedMax();
        if (speedMax != null) {
            stmt.bindString(22, speedMax);
        }
 
        String speedTravelled = entity.getSpeedTravelled();
        if (speedTravelled != null) {
            stmt.bindString(23, speedTravelled);
        }
 
        String strBak1 = entity.getStrBak1();
        if (strBak1 != null) {
            stmt.bindString(24, strBak1);
        }
 
        String strBak2 = entity.getStrBak2();
        if (strBak2 != null) {
            stmt.bindString(25, strBak2);
        }
 
        String strBak3 = entity.getStrBak3();
        if (strBak3 != null) {
            stmt.bindString(26, strBak3);
        }
 
        Long subUserId = entity.getSubUserId();
        if (subUserId != null) {
            stmt.bindLong(27, subUserId);
        }
 
        Long subUserIdFriend = entity.getSubUserIdFriend();
        if (subUserIdFriend != null) {
            stmt.bindLong(28, subUserIdFriend);
        }
 
        String temp = entity.getTemp();
        if (temp != null) {
            stmt.bindString(29, temp);
        }
 
        String tempMax = entity.getTempMax();
        if (tempMax != null) {
            stmt.bindString(30, tempMax);
        }
 
        Integer timeAll = entity.getTimeAll();
        if (timeAll != null) {
            stmt.bindLong(31, timeAll);
        }
 
        String timeEnd = entity.getTimeEnd();
        if (timeEnd != null) {
            stmt.bindString(32, timeEnd);
        }
 
        String timeStart = entity.getTimeStart();
        if (timeStart != null) {
            stmt.bindString(33, timeStart);
        }
 
        Long timeTravelled = entity.getTimeTravelled();
        if (timeTravelled != null) {
            stmt.bindLong(34, timeTravelled);
        }
 
        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(35, updateTime);
        }
        // Parameter 36 closes the row; it must remain the last index as long as UploadTime keeps
        // ordinal 35.
        stmt.bindLong(36, entity.getUploadTime());
    }

    /**
     * With Void keys there is nothing to read, so this always returns null whatever the cursor
     * holds.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /**
     * Builds a new entity from 36 consecutive columns starting at offset, so the same method works
     * when these columns follow others in a query. For example, at offset 4, aerobicStress comes
     * from column 4 and uploadTime from column 39.
     */
    @Override
    public CodeTableRecordData readEntity(Cursor cursor, int offset) {
        // Arguments go positionally, in Property ordinal order, to the entity's 36-argument
        // constructor. Each nullable column is checked with isNull first, so a NULL reaches the
        // entity as null rather than as whatever getInt or getLong return for NULL.
        CodeTableRecordData entity = new CodeTableRecordData( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // aerobicStress
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // anaerobicStress
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // appUserId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // appUserIdFriend
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // bpm
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // bpmMax
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // createTime
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // dataFrom
            cursor.getLong(offset + 8), // deviceId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // distanceAll
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // distanceTravelled
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // elevationDownTotal
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // elevationMax
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // elevationMin
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // elevationUpTotal
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // fileUrl
            cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16), // id
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // kcal
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // recoveryTime
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // remark
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // speedAll
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // speedMax
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // speedTravelled
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // strBak1
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // strBak2
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // strBak3
            cursor.isNull(offset + 26) ? null : cursor.getLong(offset + 26), // subUserId
            cursor.isNull(offset + 27) ? null : cursor.getLong(offset + 27), // subUserIdFriend
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // temp
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // tempMax
            cursor.isNull(offset + 30) ? null : cursor.getInt(offset + 30), // timeAll
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // timeEnd
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // timeStart
            cursor.isNull(offset + 33) ? null : cursor.getLong(offset + 33), // timeTravelled
            cursor.isNull(offset + 34) ? null : cursor.getLong(offset + 34), // updateTime
            cursor.getLong(offset + 35) // uploadTime
        );
        // A new object is returned on every call, so two reads of the same row give two distinct
        // entities.
        return entity;
    }
     
    /**
     * Refills an existing entity in place, using the same columns and offsets as the constructor
     * path. Every setter is called, so fields whose columns are NULL are reset to null rather than
     * keeping their old values.
     */
    @Override
    public void readEntity(Cursor cursor, CodeTableRecordData entity, int offset) {
        entity.setAerobicStress(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAnaerobicStress(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAppUserId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setAppUserIdFriend(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setBpm(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setBpmMax(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setCreateTime(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setDataFrom(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        // DEVICE_ID is read without an isNull check because the column is NOT NULL and the field
        // is primitive.
        entity.setDeviceId(cursor.getLong(offset + 8));
        entity.setDistanceAll(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDistanceTravelled(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setElevationDownTotal(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setElevationMax(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setElevationMin(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setElevationUpTotal(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setFileUrl(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        // For example, a NULL ID column sets id to null, and a stored 12 sets it to 12L.
        entity.setId(cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16));
        entity.setKcal(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setRecoveryTime(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setRemark(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setSpeedAll(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setSpeedMax(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setSpeedTravelled(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setStrBak1(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setStrBak2(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setStrBak3(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setSubUserId(cursor.isNull(offset + 26) ? null : cursor.getLong(offset + 26));
        entity.setSubUserIdFriend(cursor.isNull(offset + 27) ? null : cursor.getLong(offset + 27));
        entity.setTemp(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setTempMax(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setTimeAll(cursor.isNull(offset + 30) ? null : cursor.getInt(offset + 30));
        entity.setTimeEnd(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setTimeStart(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setTimeTravelled(cursor.isNull(offset + 33) ? null : cursor.getLong(offset + 33));
        entity.setUpdateTime(cursor.isNull(offset + 34) ? null : cursor.getLong(offset + 34));
        // UPLOAD_TIME at offset + 35 is read the same way as DEVICE_ID, and it is the last column
        // read.
        entity.setUploadTime(cursor.getLong(offset + 35));
     }
    
    /**
     * The rowId that SQLite returns from an insert is dropped and null is returned. After an
     * insert, the entity's id field still holds whatever the caller set.
     */
    @Override
    protected final Void updateKeyAfterInsert(CodeTableRecordData entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /**
     * Always null, matching the Void key type; the id field is not returned because it is not the
     * key.
     */
    @Override
    public Void getKey(CodeTableRecordData entity) {
        return null;
    }    

    /**
     * Always false, so every entity reports that it has no key, whether or not its id field is
     * set.
     */
    @Override
    public boolean hasKey(CodeTableRecordData entity) {
        return false;
    }

    /**
     * Constant true, for every entity of this DAO, independent of the key methods above.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    

}
