/*
 * Maps CodeTableUnclaimedOverViewData objects to and from a SQLite table through greenDAO's
 * AbstractDao. The timestamp serves as a Long key stored in the _id column. createTable and
 * dropTable manage the table; bindValues writes an entity into statement slots and leaves null
 * fields as NULL. The readEntity pair and readKey turn cursor columns back into entities and keys.
 * Because _id is an INTEGER PRIMARY KEY it is SQLite's row id, so an insert returns the entity's
 * own timestamp, and updateKeyAfterInsert writes that value back. Every column except _id accepts
 * NULL, and every read checks for it.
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
 * DAO for table "CODE_TABLE_UNCLAIMED_OVER_VIEW_DATA".
 */
public class CodeTableUnclaimedOverViewDataDao extends AbstractDao<CodeTableUnclaimedOverViewData, Long> {

    public static final String TABLENAME = "CODE_TABLE_UNCLAIMED_OVER_VIEW_DATA";

    /**
     * Properties of entity CodeTableUnclaimedOverViewData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Timestamp, at ordinal 1, is flagged as primary key, and it maps to _id. Every other
         * property is a boxed type so it can carry null. Each ordinal is a cursor position from
         * the offset and is one below the bind slot, so totalCadence (ordinal 16) is read at
         * offset plus 16 and bound to slot 17.
         */
        public final static Property DeviceId = new Property(0, Long.class, "deviceId", false, "DEVICE_ID");
        /**
         * The key is a primitive long, so an entity's key is never null; this is why hasKey cannot
         * answer.
         */
        public final static Property Timestamp = new Property(1, long.class, "timestamp", true, "_id");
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

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // No index is created. The INTEGER PRIMARY KEY on _id is SQLite's row id, so lookups by
        // timestamp already use it, and a repeated timestamp is rejected by the key constraint. A
        // true ifNotExists makes repeat calls harmless.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is the second column, not the first, so every key read uses offset plus 1.
        db.execSQL("CREATE TABLE " + constraint + "\"CODE_TABLE_UNCLAIMED_OVER_VIEW_DATA\" (" +
                "\"DEVICE_ID\" INTEGER," + // 0: deviceId
                "\"_id\" INTEGER PRIMARY KEY NOT NULL UNIQUE ," + // 1: timestamp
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

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // All rows, keys included, are lost; ifExists only decides whether a missing table is an
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CODE_TABLE_UNCLAIMED_OVER_VIEW_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CodeTableUnclaimedOverViewData entity) {
        // Sixteen of the seventeen columns are nullable and are skipped when null. Clearing first
        // is what leaves them NULL on a reused statement instead of keeping values bound for an
        // earlier entity.
        stmt.clearBindings();
 
        Long deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindLong(1, deviceId);
        }
        // The key is always bound, so an insert stores the entity's own timestamp as the row id
        // rather than letting SQLite pick one.
        stmt.bindLong(2, entity.getTimestamp());
 
        Integer allTime = entity.getAllTime();
        if (allTime != null) {
            // Integer fields pass through bindLong by widening, and readEntity narrows them back
            // with getInt.
            stmt.bindLong(3, allTime);
        }
 
        Long rideTime = entity.getRideTime();
        if (rideTime != null) {
            stmt.bindLong(4, rideTime);
        }
 
        Double distance = entity.getDistance();
        if (distance != null) {
            // Double fields use bindDouble to match the REAL columns; distance and all the
            // latitude, longitude and speed fields follow this path.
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

    @Override
    protected final void bindValues(SQLiteStatement stmt, CodeTableUnclaimedOverViewData entity) {
        // Mirrors the DatabaseStatement overload slot for slot; any column change must be made in
        // both.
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

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key comes from the second column. With offset 0, a row whose _id is 1500 yields key
        // 1500.
        return cursor.getLong(offset + 1);
    }    

    @Override
    public CodeTableUnclaimedOverViewData readEntity(Cursor cursor, int offset) {
        // Every nullable column is tested with isNull first, because the primitive cursor getters
        // cannot return null. Without the test, a stored NULL would come back as a number, and a
        // missing value could not be told apart from zero.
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
        // Refills an existing entity with the same layout as the constructor form. timestamp is
        // the only value read without a null test, because _id is NOT NULL.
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
     * For an INTEGER PRIMARY KEY, the row id SQLite returns is the _id just bound. A timestamp of
     * 1700 therefore yields row id 1700, the entity's value is rewritten unchanged, and 1700 is
     * returned as the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(CodeTableUnclaimedOverViewData entity, long rowId) {
        entity.setTimestamp(rowId);
        return rowId;
    }
    
    /**
     * A null entity gives a null key instead of an exception; otherwise the primitive timestamp is
     * boxed into a Long.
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
     * A primitive long key is never null, so it cannot show whether an entity is already stored.
     * Any caller that asks gets this exception and must choose insert or update explicitly.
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
