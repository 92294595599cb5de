/*
 * Stores CodeTableUnclaimedOverViewData records in a seventeen-column SQLite table whose primary
 * key is TIMESTAMP, exposed to greenDAO as a Long key. Every other column is nullable and is held
 * in a boxed field, so the bind and read methods pair each one with a null check. bindValues
 * leaves a null field unbound, and readEntity turns a NULL cell back into null. readKey, getKey
 * and updateKeyAfterInsert all go through the timestamp, so that field is both a data value and
 * the row's identity. Column order must match across Properties, createTable, both bindValues
 * overloads and both readEntity methods.
 */
package com.normevik.greendaolib.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.normevik.greendaolib.bean.CodeTableUnclaimedOverViewData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CODE_TABLE_UNCLAIMED_OVER_VIEW_DATA".
 */
public class CodeTableUnclaimedOverViewDataDao extends AbstractDao<CodeTableUnclaimedOverViewData, Long> {

    /**
     * Table name, matching the literal used in createTable and dropTable.
     */
    public static final String TABLENAME = "CODE_TABLE_UNCLAIMED_OVER_VIEW_DATA";

    /**
     * Properties of entity CodeTableUnclaimedOverViewData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Timestamp is marked as primary key (fourth argument true), and it is a primitive
         * long; the rest use wrapper types so they can be null. The bind index is the ordinal plus
         * one: MaxSpeed, ordinal 14, binds at 15 and is read at offset + 14.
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
        public final static Property AppUserId = new Property(15, Long.class, "appUserId", false, "APP_USER_ID");
        public final static Property TotalCadence = new Property(16, Long.class, "totalCadence", false, "TOTAL_CADENCE");
    }

    public CodeTableUnclaimedOverViewDataDao(DaoConfig config) {
        super(config);
    }

    public CodeTableUnclaimedOverViewDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The IF NOT EXISTS prefix applies to the table only, since no index is created here.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // TIMESTAMP is declared INTEGER PRIMARY KEY, which in SQLite makes it the rowid itself. As
        // a result, two rows can never share a timestamp, and the rowid returned after an insert
        // is that timestamp.
        db.execSQL("CREATE TABLE " + constraint + "\"CODE_TABLE_UNCLAIMED_OVER_VIEW_DATA\" (" +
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
                "\"APP_USER_ID\" INTEGER," + // 15: appUserId
                "\"TOTAL_CADENCE\" INTEGER);"); // 16: totalCadence
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Drops the table and every stored row with it; nothing is kept for a later createTable.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CODE_TABLE_UNCLAIMED_OVER_VIEW_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CodeTableUnclaimedOverViewData entity) {
        // A reused statement would otherwise keep earlier values in the parameters that are
        // skipped below for null fields, instead of writing NULL.
        stmt.clearBindings();
 
        // Each optional field follows the same pattern: it is read once into a local and bound
        // only if non-null, otherwise the parameter stays NULL. For example, a record with no
        // heart rate leaves parameter 6 unbound, and readEntity later restores null rather than a
        // number.
        Long deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindLong(1, deviceId);
        }
        // The timestamp is primitive and always bound, so every insert supplies its own primary
        // key value; an entity whose timestamp is 0 gets key 0 like any other value.
        stmt.bindLong(2, entity.getTimestamp());
 
        // Integer fields such as allTime are widened through bindLong; SQLite stores them in
        // INTEGER columns, just as it stores the Long fields.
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
 
        Long appUserId = entity.getAppUserId();
        if (appUserId != null) {
            stmt.bindLong(16, appUserId);
        }
 
        // totalCadence is the last parameter, 17, matching column ordinal 16 in Properties and
        // createTable.
        Long totalCadence = entity.getTotalCadence();
        if (totalCadence != null) {
            stmt.bindLong(17, totalCadence);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CodeTableUnclaimedOverViewData entity) {
        // Mirrors the DatabaseStatement overload on Android's own statement type; any change to
        // one must be made to the other, in the same order.
        stmt.clearBindings();
 
        Long deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindLong(1, deviceId);
        }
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
 
        Long appUserId = entity.getAppUserId();
        if (appUserId != null) {
            stmt.bindLong(16, appUserId);
        }
 
        Long totalCadence = entity.getTotalCadence();
        if (totalCadence != null) {
            stmt.bindLong(17, totalCadence);
        }
    }

    /**
     * Reads the key from position offset + 1, where TIMESTAMP sits, not from offset + 0, which
     * holds DEVICE_ID.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 1);
    }    

    @Override
    public CodeTableUnclaimedOverViewData readEntity(Cursor cursor, int offset) {
        // Every nullable column is tested with isNull first, so a NULL cell becomes null instead
        // of whatever number the getter would give for it. Only the timestamp is read
        // unconditionally, since its column is NOT NULL. With offset 3, for example, distance is
        // read from column 7 and the timestamp from column 4.
        CodeTableUnclaimedOverViewData entity = new CodeTableUnclaimedOverViewData(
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
            cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15), // appUserId
            cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16) // totalCadence
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CodeTableUnclaimedOverViewData entity, int offset) {
        // Refills a given entity in place using the same positions as the constructor-based
        // readEntity, including the timestamp at offset + 1.
        entity.setDeviceId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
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
        entity.setAppUserId(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        entity.setTotalCadence(cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16));
     }
    
    /**
     * TIMESTAMP is the rowid, so the rowId that SQLite returns equals the timestamp just bound,
     * and writing it back leaves the entity unchanged. For example, inserting an entity with
     * timestamp 42 yields rowId 42, which is stored and returned as the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(CodeTableUnclaimedOverViewData entity, long rowId) {
        entity.setTimestamp(rowId);
        return rowId;
    }
    
    /**
     * Returns the timestamp as the key, or null when given a null entity instead of failing.
     */
    @Override
    public Long getKey(CodeTableUnclaimedOverViewData entity) {
        if(entity != null) {
            return entity.getTimestamp();
        } else {
            return null;
        }
    }

    /**
     * Always throws, so key presence cannot be queried for this type; a primitive timestamp has no
     * unset state that could tell a new entity from a stored one.
     */
    @Override
    public boolean hasKey(CodeTableUnclaimedOverViewData entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
