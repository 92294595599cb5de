/*
 * Maps CodeTableRecordData objects to rows of a SQLite table through greenDAO. createTable and
 * dropTable manage the schema. The two bindValues overloads write an entity's 36 fields into an
 * insert or update statement, and the two readEntity methods rebuild or refill an entity from a
 * cursor row. All of them share one column order, fixed by the Properties ordinals: bind position
 * n+1 and cursor column offset+n both refer to ordinal n, so adding or moving a column means
 * changing every method together. The table has no primary key, so the key hooks return null or
 * false, and rows are told apart only by the unique index on device id and upload time.
 */
package com.normevik.greendaolib.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The declared key type is Void because the entity has no primary key, so rows cannot be fetched
 * by key and must be found through queries on the Properties columns.
 */
public class CodeTableRecordDataDao extends AbstractDao<CodeTableRecordData, Void> {

    /**
     * Matches the quoted table name in createTable, dropTable and both index statements; renaming
     * it here alone would leave those SQL strings pointing at the old table.
     */
    public static final String TABLENAME = "CODE_TABLE_RECORD_DATA";

    /**
     * Properties of entity CodeTableRecordData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal is the column's position in the CREATE TABLE list and its cursor index
         * relative to offset, and it is one less than its bind index. Every primary-key flag here
         * is false.
         */
        public final static Property AerobicStress = new Property(0, String.class, "aerobicStress", false, "AEROBIC_STRESS");
        public final static Property AnaerobicStress = new Property(1, String.class, "anaerobicStress", false, "ANAEROBIC_STRESS");
        public final static Property AppUserId = new Property(2, Long.class, "appUserId", false, "APP_USER_ID");
        public final static Property AppUserIdFriend = new Property(3, Long.class, "appUserIdFriend", false, "APP_USER_ID_FRIEND");
        public final static Property Bpm = new Property(4, Integer.class, "bpm", false, "BPM");
        public final static Property BpmMax = new Property(5, Integer.class, "bpmMax", false, "BPM_MAX");
        public final static Property CreateTime = new Property(6, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property DataFrom = new Property(7, Integer.class, "dataFrom", false, "DATA_FROM");
        /**
         * Primitive long, unlike its boxed neighbours, so the column is NOT NULL, is always bound
         * and is read without an isNull check; together with UPLOAD_TIME it forms the unique
         * index.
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
         * Despite its name this is an ordinary nullable INTEGER column with the primary-key flag
         * false; it is not filled in after insert, since updateKeyAfterInsert ignores the row id.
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
         * The last ordinal, 35, bound at position 36; it is primitive and NOT NULL like DeviceId,
         * and it is the second column of both indexes.
         */
        public final static Property UploadTime = new Property(35, long.class, "uploadTime", false, "UPLOAD_TIME");
    }


    /**
     * Config-only constructor, with no session attached.
     */
    public CodeTableRecordDataDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the owning DaoSession on to AbstractDao along with the config.
     */
    public CodeTableRecordDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same IF NOT EXISTS prefix goes on the table and on both indexes. With ifNotExists
        // true, a repeat call on an existing schema does nothing; with false, the first CREATE
        // fails as soon as the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must follow the Properties ordinals, because bindValues and readEntity
        // address columns by position, and only DEVICE_ID and UPLOAD_TIME are NOT NULL, matching
        // the two primitive fields. The unique index means two rows with, for example, device 5
        // and upload time 1000 cannot both exist. A plain insert of the second row fails with a
        // constraint error, while INSERT OR REPLACE removes the first row.
        db.execSQL("CREATE TABLE " + constraint + "\"CODE_TABLE_RECORD_DATA\" (" +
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
        // 创建唯一索引
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_CODE_TABLE_RECORD_DATA_DEVICE_ID_UPLOAD_TIME"
                + " ON \"CODE_TABLE_RECORD_DATA\""
                + " (\"DEVICE_ID\" ASC," + "\"UPLOAD_TIME\" ASC);");
        
        // 创建索引
        db.execSQL("CREATE INDEX " + constraint + "IDX_CODE_TABLE_RECORD_DATA_APP_USER_ID_UPLOAD_TIME"
                + " ON \"CODE_TABLE_RECORD_DATA\""
                + " (\"APP_USER_ID\" ASC," + "\"UPLOAD_TIME\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, a missing table makes execSQL throw; dropping the table also
        // removes both indexes created on it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CODE_TABLE_RECORD_DATA\"";
        db.execSQL(sql);
    }

    /**
     * Fills a compiled insert or update statement from the entity through greenDAO's
     * DatabaseStatement wrapper. Bind positions are ordinal plus one, and a null boxed field is
     * simply not bound, which leaves that parameter NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CodeTableRecordData entity) {
        // Clearing first matters because greenDAO reuses compiled statements: without it, a value
        // bound for an earlier entity would stay in place wherever this entity has null, writing
        // stale data into the row.
        stmt.clearBindings();
 
        // Position 1 pairs with ordinal 0, aerobicStress, the first column in the table; SQL
        // parameter positions start at 1, while Properties ordinals and cursor columns start at 0.
        String aerobicStress = entity.getAerobicStress();
        if (aerobicStress != null) {
            stmt.bindString(1, aerobicStress);
        }
 
        String anaerobicStress = entity.getAnaerobicStress();
        if (anaerobicStress != null) {
            stmt.bindString(2, anaerobicStress);
        }
 
        // A Long wrapper unboxes straight into bindLong, so the null test must come first, because
        // unboxing null would throw a NullPointerException.
        Long appUserId = entity.getAppUserId();
        if (appUserId != null) {
            stmt.bindLong(3, appUserId);
        }
 
        Long appUserIdFriend = entity.getAppUserIdFriend();
        if (appUserIdFriend != null) {
            stmt.bindLong(4, appUserIdFriend);
        }
 
        // Integer fields are widened to long for bindLong. A bpm of 72 binds as 72L at position 5
        // and comes back through getInt at offset+4.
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
        // Bound without a null check because getDeviceId returns a primitive; position 9 is
        // ordinal 8.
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
 
        // The id field is bound like any other nullable column; leaving it null stores NULL in ID,
        // with no value generated for it.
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
        // Final position 36 holds the NOT NULL upload time, so every statement filled here carries
        // both unique-index columns.
        stmt.bindLong(36, entity.getUploadTime());
    }

    /**
     * Same binding as the DatabaseStatement overload, but on Android's SQLiteStatement directly.
     * The two bodies must stay identical in positions and null handling, or stored rows would
     * differ depending on which statement type greenDAO passes in.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CodeTableRecordData entity) {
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
        // Primitive device id, always bound, so the NOT NULL column is never left empty by this
        // path either.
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
        // Last bind, position 36, mirroring the other overload so both paths fill all 36
        // parameters the same way.
        stmt.bindLong(36, entity.getUploadTime());
    }

    /**
     * There is no key column, so nothing is read from the cursor and every row yields a null key.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /**
     * Builds a new entity from the row starting at offset, passing the columns in ordinal order to
     * a constructor whose parameter order must match exactly. Each nullable column is tested with
     * isNull first, because getInt and getLong return 0 for NULL, which would turn a missing bpm
     * into a reading of 0. With offset 0, uploadTime is column 35; if the entity's columns start
     * at 3 in the cursor, it is column 38.
     */
    @Override
    public CodeTableRecordData readEntity(Cursor cursor, int offset) {
        // deviceId and uploadTime are read without isNull because the schema forbids NULL there
        // and the matching constructor arguments are primitives.
        CodeTableRecordData entity = new CodeTableRecordData(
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
        return entity;
    }
     
    /**
     * Refills an existing entity in place from the same column layout, overwriting all 36 fields,
     * so a NULL column sets its field back to null rather than keeping the old value.
     */
    @Override
    public void readEntity(Cursor cursor, CodeTableRecordData entity, int offset) {
        // Setter order follows the ordinals only for readability; here each setter names its
        // field, so unlike the constructor path, only the offset arithmetic must match the column
        // layout.
        entity.setAerobicStress(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAnaerobicStress(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAppUserId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setAppUserIdFriend(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setBpm(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setBpmMax(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setCreateTime(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setDataFrom(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        // Read straight into the primitive setter, since the column is NOT NULL.
        entity.setDeviceId(cursor.getLong(offset + 8));
        entity.setDistanceAll(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDistanceTravelled(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setElevationDownTotal(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setElevationMax(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setElevationMin(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setElevationUpTotal(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setFileUrl(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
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
        // Restores the second unique-index column, so after a refill the entity again holds the
        // pair that identifies its row.
        entity.setUploadTime(cursor.getLong(offset + 35));
     }
    
    /**
     * The row id SQLite returns after an insert is discarded, so the entity keeps no link to the
     * row it created; later reads must locate it by column values such as device id and upload
     * time.
     */
    @Override
    protected final Void updateKeyAfterInsert(CodeTableRecordData entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(CodeTableRecordData entity) {
        // Always null, consistent with readKey, so no entity maps to a key value.
        return null;
    }

    @Override
    public boolean hasKey(CodeTableRecordData entity) {
        // Always false, so no entity is ever seen as carrying a key; uniqueness in this table
        // comes only from the DEVICE_ID and UPLOAD_TIME index.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Reports the entity type as updateable, so AbstractDao accepts update calls for it, with
        // values bound through the bindValues methods above.
        return true;
    }
    
}
