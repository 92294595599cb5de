/*
 * Maps CodeTableLocationRecordData objects to rows of a six-column SQLite table through greenDAO's
 * AbstractDao. createTable and dropTable manage the schema; the bindValues pair writes an entity's
 * fields into statement parameters, and the readEntity pair builds or refills an entity from a
 * cursor row. All of them rely on one column order, fixed by the Properties ordinals, so adding or
 * moving a column means changing every one together. The table has no primary key, and rows are
 * kept distinct only by a unique index on device and timestamp.
 */
package com.normevik.greendaolib.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.normevik.greendaolib.bean.CodeTableLocationRecordData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CODE_TABLE_LOCATION_RECORD_DATA".
*/
public class CodeTableLocationRecordDataDao extends AbstractDao<CodeTableLocationRecordData, Void> {

    /**
     * The SQL strings below repeat this name literally, so renaming the table means changing them
     * as well.
     */
    public static final String TABLENAME = "CODE_TABLE_LOCATION_RECORD_DATA";

    /**
     * Properties of entity CodeTableLocationRecordData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal is the cursor index relative to offset and one less than the statement
         * parameter index; the false argument marks none of these columns as the primary key.
         */
        public final static Property DeviceId = new Property(0, long.class, "deviceId", false, "DEVICE_ID");
        public final static Property Timestamp = new Property(1, long.class, "timestamp", false, "TIMESTAMP");
        /**
         * Boxed types mark nullable columns, while deviceId and timestamp use primitive long and
         * map to NOT NULL columns.
         */
        public final static Property Latitude = new Property(2, Double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(3, Double.class, "longitude", false, "LONGITUDE");
        public final static Property Duration = new Property(4, Integer.class, "duration", false, "DURATION");
        public final static Property ServerId = new Property(5, Long.class, "serverId", false, "SERVER_ID");
    }


    public CodeTableLocationRecordDataDao(DaoConfig config) {
        super(config);
    }
    
    public CodeTableLocationRecordDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With an empty prefix both statements fail if the table or index already exists; the same
        // prefix is reused for the index.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CODE_TABLE_LOCATION_RECORD_DATA\" (" +
                "\"DEVICE_ID\" INTEGER NOT NULL ," + // 0: deviceId
                "\"TIMESTAMP\" INTEGER NOT NULL ," + // 1: timestamp
                "\"LATITUDE\" REAL," + // 2: latitude
                "\"LONGITUDE\" REAL," + // 3: longitude
                "\"DURATION\" INTEGER," + // 4: duration
                "\"SERVER_ID\" INTEGER);"); // 5: serverId
        // A device and timestamp pair may appear only once: a plain insert of a second row with
        // device 7 and timestamp 1000 fails, while a replacing insert overwrites the first row.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_CODE_TABLE_LOCATION_RECORD_DATA_DEVICE_ID_TIMESTAMP ON \"CODE_TABLE_LOCATION_RECORD_DATA\"" +
                " (\"DEVICE_ID\",\"TIMESTAMP\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CODE_TABLE_LOCATION_RECORD_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CodeTableLocationRecordData entity) {
        // The statement is reused between entities, and a null field below is skipped rather than
        // bound, so clearing first is what turns that parameter into SQL NULL instead of the
        // previous entity's value.
        stmt.clearBindings();
        // Parameter indexes are 1-based and follow the CREATE TABLE column order.
        stmt.bindLong(1, entity.getDeviceId());
        stmt.bindLong(2, entity.getTimestamp());
 
        Double latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindDouble(3, latitude);
        }
 
        Double longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(4, longitude);
        }
 
        Integer duration = entity.getDuration();
        if (duration != null) {
            // The Integer is widened to long because integers are bound as 64-bit values.
            stmt.bindLong(5, duration);
        }
 
        Long serverId = entity.getServerId();
        if (serverId != null) {
            stmt.bindLong(6, serverId);
        }
    }

    /**
     * Same binding as the DatabaseStatement version, for the raw Android statement type; the two
     * must stay in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CodeTableLocationRecordData entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getDeviceId());
        stmt.bindLong(2, entity.getTimestamp());
 
        Double latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindDouble(3, latitude);
        }
 
        Double longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(4, longitude);
        }
 
        Integer duration = entity.getDuration();
        if (duration != null) {
            stmt.bindLong(5, duration);
        }
 
        Long serverId = entity.getServerId();
        if (serverId != null) {
            stmt.bindLong(6, serverId);
        }
    }

    /**
     * Rows carry no key, so readKey and getKey yield null and hasKey reports false for every
     * entity.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public CodeTableLocationRecordData readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, so a query that selects
        // other columns first still reads the right ones. Nullable columns are tested with isNull
        // because the primitive getters cannot return null.
        CodeTableLocationRecordData entity = new CodeTableLocationRecordData(
            cursor.getLong(offset + 0), // deviceId
            cursor.getLong(offset + 1), // timestamp
            cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2), // latitude
            cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3), // longitude
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // duration
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // serverId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CodeTableLocationRecordData entity, int offset) {
        // Refills an existing object in place with the same column mapping as the constructor call
        // above.
        entity.setDeviceId(cursor.getLong(offset + 0));
        entity.setTimestamp(cursor.getLong(offset + 1));
        entity.setLatitude(cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2));
        entity.setLongitude(cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3));
        entity.setDuration(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setServerId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(CodeTableLocationRecordData entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(CodeTableLocationRecordData entity) {
        return null;
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(CodeTableLocationRecordData entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
