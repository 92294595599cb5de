/*
 * Maps CodeTablePressureTestData objects to rows of one SQLite table through greenDAO's
 * AbstractDao, keyed by a nullable Long id in the first column, "_id". createTable and dropTable
 * manage the schema, the bindValues overloads write nine fields into a statement, and the
 * readEntity overloads and readKey read a row back. An entity inserted with a null id gets its id
 * from SQLite, and updateKeyAfterInsert copies that id back onto the entity. The Boolean connected
 * field is stored as an integer 1 or 0.
 */
package com.normevik.greendaolib.dao;

import com.normevik.greendaolib.bean.CodeTablePressureTestData;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CODE_TABLE_PRESSURE_TEST_DATA".
*/
public class CodeTablePressureTestDataDao extends AbstractDao<CodeTablePressureTestData, Long> {

    /**
     * Same name as the one hard-coded in the createTable and dropTable SQL; keep them in step.
     */
    public static final String TABLENAME = "CODE_TABLE_PRESSURE_TEST_DATA";

    /**     * Properties of entity CodeTablePressureTestData.<br/>
     * Can be used for QueryBuilder and for referencing column names.     */
    public static class Properties {
        /**
         * The ordinal order is shared with the CREATE TABLE list, the 1-based bind indexes
         * (ordinal plus one) and the cursor offsets. Id at ordinal 0 is the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DeviceId = new Property(1, Long.class, "deviceId", false, "DEVICE_ID");
        public final static Property Count = new Property(2, Integer.class, "count", false, "COUNT");
        public final static Property Timestamp = new Property(3, Long.class, "timestamp", false, "TIMESTAMP");
        public final static Property Duration = new Property(4, Integer.class, "duration", false, "DURATION");
        public final static Property Message = new Property(5, String.class, "message", false, "MESSAGE");
        /**
         * Declared Boolean but kept in an INTEGER column as 1 or 0.
         */
        public final static Property Connected = new Property(6, Boolean.class, "connected", false, "CONNECTED");
        public final static Property StartTime = new Property(7, Long.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(8, Long.class, "endTime", false, "END_TIME");
    }


    /**
     * Builds the DAO from a DaoConfig alone, without a session.
     */
    public CodeTablePressureTestDataDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as above, but also passes the DaoSession to AbstractDao.
     */
    public CodeTablePressureTestDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, an existing table is left as it is rather than raising an
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" is INTEGER PRIMARY KEY without NOT NULL, so inserting a NULL id makes SQLite
        // choose the row id itself.
        db.execSQL("CREATE TABLE " + constraint + "\"CODE_TABLE_PRESSURE_TEST_DATA\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"DEVICE_ID\" INTEGER," + // 1: deviceId
                "\"COUNT\" INTEGER," + // 2: count
                "\"TIMESTAMP\" INTEGER," + // 3: timestamp
                "\"DURATION\" INTEGER," + // 4: duration
                "\"MESSAGE\" TEXT," + // 5: message
                "\"CONNECTED\" INTEGER," + // 6: connected
                "\"START_TIME\" INTEGER," + // 7: startTime
                "\"END_TIME\" INTEGER);"); // 8: endTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table fails; with true it is a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CODE_TABLE_PRESSURE_TEST_DATA\"";
        db.execSQL(sql);
    }

    /**
     * Binds each field at its ordinal plus one, skipping null fields. The SQLiteStatement overload
     * below must stay identical.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CodeTablePressureTestData entity) {
        // The statement can be bound for several entities; clearing first makes every skipped null
        // field go in as NULL instead of an earlier value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 NULL, which lets SQLite assign the key on insert.
            stmt.bindLong(1, id);
        }
 
        Long deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindLong(2, deviceId);
        }
 
        Integer count = entity.getCount();
        if (count != null) {
            stmt.bindLong(3, count);
        }
 
        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(4, timestamp);
        }
 
        Integer duration = entity.getDuration();
        if (duration != null) {
            stmt.bindLong(5, duration);
        }
 
        String message = entity.getMessage();
        if (message != null) {
            // Text goes through bindString into the TEXT column.
            stmt.bindString(6, message);
        }
 
        Boolean connected = entity.getConnected();
        if (connected != null) {
            // True binds 1 and false binds 0, while null leaves the column NULL, so all three
            // states survive a round trip.
            stmt.bindLong(7, connected ? 1L: 0L);
        }
 
        Long startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindLong(8, startTime);
        }
 
        Long endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(9, endTime);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for a raw Android SQLiteStatement, index for index.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CodeTablePressureTestData entity) {
        // Cleared for the same reason as above: null fields must not inherit earlier bindings.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindLong(2, deviceId);
        }
 
        Integer count = entity.getCount();
        if (count != null) {
            stmt.bindLong(3, count);
        }
 
        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(4, timestamp);
        }
 
        Integer duration = entity.getDuration();
        if (duration != null) {
            stmt.bindLong(5, duration);
        }
 
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(6, message);
        }
 
        Boolean connected = entity.getConnected();
        if (connected != null) {
            stmt.bindLong(7, connected ? 1L: 0L);
        }
 
        Long startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindLong(8, startTime);
        }
 
        Long endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(9, endTime);
        }
    }

    /**
     * The row id SQLite returns after the insert becomes the entity's id. For example, if SQLite
     * assigns row 8 to an entity inserted with a null id, getId() returns 8 afterwards.
     */
    @Override
    protected final Long updateKeyAfterInsert(CodeTablePressureTestData entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CodeTablePressureTestData entity) {
        // Returns null both for a null entity and for an entity whose id is still unset.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Reports true only once an id is set; a freshly built entity with a null id reports false.
     */
    @Override
    public boolean hasKey(CodeTablePressureTestData entity) {
        return entity.getId() != null;
    }

    /**
     * Returns true unconditionally.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Builds a new entity from the row at offset, turning SQL NULL into null for every column. The
     * connected flag is read as getShort != 0, so any nonzero value reads true: 1 gives true, 0
     * gives false, and NULL gives null.
     */
    @Override
    public CodeTablePressureTestData readEntity(Cursor cursor, int offset) {
        CodeTablePressureTestData entity = new CodeTablePressureTestData(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // deviceId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // count
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // timestamp
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // duration
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // message
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // connected
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // startTime
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8) // endTime
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing instance, id included, with the same offsets and null
     * handling as the constructor-based readEntity.
     */
    @Override
    public void readEntity(Cursor cursor, CodeTablePressureTestData entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDeviceId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setCount(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setTimestamp(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setDuration(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setMessage(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setConnected(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setStartTime(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setEndTime(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
     }
    
    /**
     * The key is the first column; a NULL there is returned as a null Long rather than 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

}
