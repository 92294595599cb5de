/*
 * Maps CodeTableOverViewData objects to rows of a sixteen-column SQLite table through greenDAO's
 * AbstractDao, with timestamp as the Long primary key. createTable and dropTable manage the
 * schema; the bindValues pair copies an entity into statement parameters for inserts and updates,
 * and the readEntity pair turns a cursor row back into an entity. readKey, getKey and
 * updateKeyAfterInsert let the base DAO locate rows and entities by timestamp. Every method
 * depends on the column order fixed by the Properties ordinals, so a schema change must touch all
 * of them together.
 */
package com.normevik.greendaolib.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.normevik.greendaolib.bean.CodeTableOverViewData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CODE_TABLE_OVER_VIEW_DATA".
*/
public class CodeTableOverViewDataDao extends AbstractDao<CodeTableOverViewData, Long> {

    /**
     * The SQL strings below repeat this name literally, so renaming the table means changing them
     * as well.
     */
    public static final String TABLENAME = "CODE_TABLE_OVER_VIEW_DATA";

    /**
     * Properties of entity CodeTableOverViewData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Unlike the location table, deviceId here is a nullable Long, and timestamp, the only
         * property created with true, is the primary key.
         */
        public final static Property DeviceId = new Property(0, Long.class, "deviceId", false, "DEVICE_ID");
        public final static Property Timestamp = new Property(1, long.class, "timestamp", true, "TIMESTAMP");
        public final static Property AllTime = new Property(2, Integer.class, "allTime", false, "ALL_TIME");
        public final static Property RideTime = new Property(3, Long.class, "rideTime", false, "RIDE_TIME");
        public final static Property Distance = new Property(4, Double.class, "distance", false, "DISTANCE");
        public final static Property HeartRate = new Property(5, Integer.class, "heartRate", false, "HEART_RATE");
        public final static Property UnitType = new Property(6, Integer.class, "unitType", false, "UNIT_TYPE");
        public final static Property Calories = new Property(7, Long.class, "calories", false, "CALORIES");
        public final static Property Climb = new Property(8, Integer.class, "climb", false, "CLIMB");
        public final static Property StartLatitude = new Property(9, Double.class, "startLatitude", false, "START_LATITUDE");
        public final static Property StartLongitude = new Property(10, Double.class, "startLongitude", false, "START_LONGITUDE");
        public final static Property EndLatitude = new Property(11, Double.class, "endLatitude", false, "END_LATITUDE");
        public final static Property EndLongitude = new Property(12, Double.class, "endLongitude", false, "END_LONGITUDE");
        public final static Property AvgSpeed = new Property(13, Double.class, "avgSpeed", false, "AVG_SPEED");
        public final static Property MaxSpeed = new Property(14, Double.class, "maxSpeed", false, "MAX_SPEED");
        /**
         * Ordinals 0 to 15 fix the column order used by createTable, the bind parameter indexes
         * (ordinal plus one) and the cursor indexes (offset plus ordinal).
         */
        public final static Property TotalCadence = new Property(15, Long.class, "totalCadence", false, "TOTAL_CADENCE");
    }


    public CodeTableOverViewDataDao(DaoConfig config) {
        super(config);
    }
    
    public CodeTableOverViewDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With an empty prefix the statement fails if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TIMESTAMP is declared INTEGER PRIMARY KEY, which in SQLite makes it the table's rowid,
        // so the stored timestamp is also the row id an insert reports back. Every other column
        // accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"CODE_TABLE_OVER_VIEW_DATA\" (" +
                "\"DEVICE_ID\" INTEGER," + // 0: deviceId
                "\"TIMESTAMP\" INTEGER PRIMARY KEY NOT NULL UNIQUE ," + // 1: timestamp
                "\"ALL_TIME\" INTEGER," + // 2: allTime
                "\"RIDE_TIME\" INTEGER," + // 3: rideTime
                "\"DISTANCE\" REAL," + // 4: distance
                "\"HEART_RATE\" INTEGER," + // 5: heartRate
                "\"UNIT_TYPE\" INTEGER," + // 6: unitType
                "\"CALORIES\" INTEGER," + // 7: calories
                "\"CLIMB\" INTEGER," + // 8: climb
                "\"START_LATITUDE\" REAL," + // 9: startLatitude
                "\"START_LONGITUDE\" REAL," + // 10: startLongitude
                "\"END_LATITUDE\" REAL," + // 11: endLatitude
                "\"END_LONGITUDE\" REAL," + // 12: endLongitude
                "\"AVG_SPEED\" REAL," + // 13: avgSpeed
                "\"MAX_SPEED\" REAL," + // 14: maxSpeed
                "\"TOTAL_CADENCE\" INTEGER);"); // 15: totalCadence
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is not there throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CODE_TABLE_OVER_VIEW_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CodeTableOverViewData entity) {
        // The statement is reused, and null fields below are skipped rather than bound, so
        // clearing first is what stores them as SQL NULL instead of the previous entity's values.
        stmt.clearBindings();
 
        // A null deviceId leaves parameter 1 unbound, so the row stores NULL for the device.
        Long deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindLong(1, deviceId);
        }
        // The key is a primitive long and is always bound; two entities with timestamp 1000 map to
        // the same row even when their devices differ.
        stmt.bindLong(2, entity.getTimestamp());
 
        // allTime, heartRate, unitType and climb are Integers widened to long for binding; the
        // other fields are bound by their Long or Double type.
        Integer allTime = entity.getAllTime();
        if (allTime != null) {
            stmt.bindLong(3, allTime);
        }
 
        Long rideTime = entity.getRideTime();
        if (rideTime != null) {
            stmt.bindLong(4, rideTime);
        }
 
        Double distance = entity.getDistance();
        if (distance != null) {
            stmt.bindDouble(5, distance);
        }
 
        Integer heartRate = entity.getHeartRate();
        if (heartRate != null) {
            stmt.bindLong(6, heartRate);
        }
 
        Integer unitType = entity.getUnitType();
        if (unitType != null) {
            stmt.bindLong(7, unitType);
        }
 
        Long calories = entity.getCalories();
        if (calories != null) {
            stmt.bindLong(8, calories);
        }
 
        Integer climb = entity.getClimb();
        if (climb != null) {
            stmt.bindLong(9, climb);
        }
 
        // Coordinates, speeds and distance are bound as doubles into REAL columns.
        Double startLatitude = entity.getStartLatitude();
        if (startLatitude != null) {
            stmt.bindDouble(10, startLatitude);
        }
 
        Double startLongitude = entity.getStartLongitude();
        if (startLongitude != null) {
            stmt.bindDouble(11, startLongitude);
        }
 
        Double endLatitude = entity.getEndLatitude();
        if (endLatitude != null) {
            stmt.bindDouble(12, endLatitude);
        }
 
        Double endLongitude = entity.getEndLongitude();
        if (endLongitude != null) {
            stmt.bindDouble(13, endLongitude);
        }
 
        Double avgSpeed = entity.getAvgSpeed();
        if (avgSpeed != null) {
            stmt.bindDouble(14, avgSpeed);
        }
 
        Double maxSpeed = entity.getMaxSpeed();
        if (maxSpeed != null) {
            stmt.bindDouble(15, maxSpeed);
        }
 
        Long totalCadence = entity.getTotalCadence();
        if (totalCadence != null) {
            // Parameter 16 is the last, matching the sixteenth column in createTable.
            stmt.bindLong(16, totalCadence);
        }
    }

    /**
     * Same binding as the DatabaseStatement version, for the raw Android statement type; the two
     * must stay in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CodeTableOverViewData entity) {
        stmt.clearBindings();
 
        Long deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindLong(1, deviceId);
        }
        // Parameter 2 is the key column and is filled even when every other field is null.
        stmt.bindLong(2, entity.getTimestamp());
 
        Integer allTime = entity.getAllTime();
        if (allTime != null) {
            stmt.bindLong(3, allTime);
        }
 
        Long rideTime = entity.getRideTime();
        if (rideTime != null) {
            stmt.bindLong(4, rideTime);
        }
 
        Double distance = entity.getDistance();
        if (distance != null) {
            stmt.bindDouble(5, distance);
        }
 
        Integer heartRate = entity.getHeartRate();
        if (heartRate != null) {
            stmt.bindLong(6, heartRate);
        }
 
        Integer unitType = entity.getUnitType();
        if (unitType != null) {
            stmt.bindLong(7, unitType);
        }
 
        Long calories = entity.getCalories();
        if (calories != null) {
            stmt.bindLong(8, calories);
        }
 
        Integer climb = entity.getClimb();
        if (climb != null) {
            stmt.bindLong(9, climb);
        }
 
        Double startLatitude = entity.getStartLatitude();
        if (startLatitude != null) {
            stmt.bindDouble(10, startLatitude);
        }
 
        Double startLongitude = entity.getStartLongitude();
        if (startLongitude != null) {
            stmt.bindDouble(11, startLongitude);
        }
 
        Double endLatitude = entity.getEndLatitude();
        if (endLatitude != null) {
            stmt.bindDouble(12, endLatitude);
        }
 
        Double endLongitude = entity.getEndLongitude();
        if (endLongitude != null) {
            stmt.bindDouble(13, endLongitude);
        }
 
        Double avgSpeed = entity.getAvgSpeed();
        if (avgSpeed != null) {
            stmt.bindDouble(14, avgSpeed);
        }
 
        Double maxSpeed = entity.getMaxSpeed();
        if (maxSpeed != null) {
            stmt.bindDouble(15, maxSpeed);
        }
 
        Long totalCadence = entity.getTotalCadence();
        if (totalCadence != null) {
            stmt.bindLong(16, totalCadence);
        }
    }

    /**
     * Supplies the key from a cursor row without building the whole entity.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the second column, so it is read at offset plus one, not at offset.
        return cursor.getLong(offset + 1);
    }    

    /** @inheritdoc */
    @Override
    public CodeTableOverViewData readEntity(Cursor cursor, int offset) {
        // Nullable columns are tested with isNull first because the primitive getters cannot
        // return null, while timestamp is read directly since its column is NOT NULL. offset is
        // where this entity's columns begin, so rows with extra leading columns still map
        // correctly.
        CodeTableOverViewData entity = new CodeTableOverViewData(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // deviceId
            cursor.getLong(offset + 1), // timestamp
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // allTime
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // rideTime
            cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4), // distance
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // heartRate
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // unitType
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // calories
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // climb
            cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9), // startLatitude
            cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10), // startLongitude
            cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11), // endLatitude
            cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12), // endLongitude
            cursor.isNull(offset + 13) ? null : cursor.getDouble(offset + 13), // avgSpeed
            cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14), // maxSpeed
            cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15) // totalCadence
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CodeTableOverViewData entity, int offset) {
        // Refills an existing object in place with the same column mapping as the constructor call
        // above.
        entity.setDeviceId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Refreshing overwrites the entity's key too, with the value from the row.
        entity.setTimestamp(cursor.getLong(offset + 1));
        entity.setAllTime(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setRideTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setDistance(cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4));
        entity.setHeartRate(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setUnitType(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setCalories(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setClimb(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setStartLatitude(cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9));
        entity.setStartLongitude(cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10));
        entity.setEndLatitude(cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11));
        entity.setEndLongitude(cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12));
        entity.setAvgSpeed(cursor.isNull(offset + 13) ? null : cursor.getDouble(offset + 13));
        entity.setMaxSpeed(cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14));
        entity.setTotalCadence(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CodeTableOverViewData entity, long rowId) {
        // Since TIMESTAMP is the rowid, the reported rowId equals the stored timestamp: inserting
        // an entity with timestamp 1000 gives rowId 1000, and writing it back leaves the entity
        // unchanged.
        entity.setTimestamp(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CodeTableOverViewData entity) {
        // A null entity yields a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getTimestamp();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(CodeTableOverViewData entity) {
        // Always throws, as the message says this DAO does not answer the question for its
        // non-null key; timestamp is a primitive long with no null state to test.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true, as the location DAO does; the base DAO reads this flag.
        return true;
    }
    
}
