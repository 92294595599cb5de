/*
 * Maps CodeTableOverViewData objects to rows of one SQLite table through greenDAO's AbstractDao,
 * keyed by the entity's timestamp, which is stored in the "_id" column. createTable and dropTable
 * manage the schema. The two bindValues overloads write an entity's sixteen fields into an insert
 * or update statement, and the readEntity overloads and readKey read a cursor row back.
 * Properties, the CREATE TABLE column list, the bind indexes and the cursor offsets all share one
 * column order: property ordinal n is bind index n+1 and cursor column offset+n. The key is the
 * second column, not the first, and it is a primitive that is always present.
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
 * DAO for table "CODE_TABLE_OVER_VIEW_DATA".
*/
public class CodeTableOverViewDataDao extends AbstractDao<CodeTableOverViewData, Long> {

    /**
     * Same name as the one hard-coded in the createTable and dropTable SQL, so a rename has to
     * change all three.
     */
    public static final String TABLENAME = "CODE_TABLE_OVER_VIEW_DATA";

    /**     * Properties of entity CodeTableOverViewData.<br/>
     * Can be used for QueryBuilder and for referencing column names.     */
    public static class Properties {
        /**
         * Each ordinal is the column position used everywhere in this class. DeviceId is ordinal
         * 0, and Timestamp, flagged as the primary key, is ordinal 1 and mapped to "_id".
         * Inserting or reordering a property means renumbering the bind indexes and cursor offsets
         * to match.
         */
        public final static Property DeviceId = new Property(0, Long.class, "deviceId", false, "DEVICE_ID");
        /**
         * The key uses primitive long, so it is never null; this is why bindValues, readEntity and
         * readKey handle it without any null check.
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
        public final static Property TotalCadence = new Property(15, Long.class, "totalCadence", false, "TOTAL_CADENCE");
    }


    /**
     * Builds the DAO from a DaoConfig alone, with no session attached.
     */
    public CodeTableOverViewDataDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as above, but also hands the DaoSession to AbstractDao.
     */
    public CodeTableOverViewDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the statement becomes "CREATE TABLE IF NOT EXISTS ...", which
        // leaves an existing table untouched instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" is INTEGER PRIMARY KEY, so in SQLite it is the rowid alias; updateKeyAfterInsert
        // relies on this. The column order here must match the Properties ordinals and the bind
        // and cursor positions.
        db.execSQL("CREATE TABLE " + constraint + "\"CODE_TABLE_OVER_VIEW_DATA\" (" +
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
                "\"TOTAL_CADENCE\" INTEGER);"); // 15: totalCadence
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail; with true it
        // does nothing in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CODE_TABLE_OVER_VIEW_DATA\"";
        db.execSQL(sql);
    }

    /**
     * Fills a statement for greenDAO's Database wrapper; the overload below does the same for a
     * raw Android SQLiteStatement, and the two must stay identical. Bind indexes are 1-based, one
     * above the property ordinal: Distance is ordinal 4 and binds at 5.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CodeTableOverViewData entity) {
        // The same statement object can be bound for several entities. Clearing first means a
        // field skipped below because it is null goes to the database as SQL NULL and does not
        // keep the previous entity's value.
        stmt.clearBindings();
 
        Long deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindLong(1, deviceId);
        }
        // Bound unconditionally because it is the primitive key; it uses index 2 because DEVICE_ID
        // takes index 1.
        stmt.bindLong(2, entity.getTimestamp());
 
        Integer allTime = entity.getAllTime();
        if (allTime != null) {
            // The Integer is widened to long, since SQLite INTEGER holds both.
            stmt.bindLong(3, allTime);
        }
 
        Long rideTime = entity.getRideTime();
        if (rideTime != null) {
            stmt.bindLong(4, rideTime);
        }
 
        Double distance = entity.getDistance();
        if (distance != null) {
            // Decimal fields use bindDouble to match their REAL columns.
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
     * Same bindings as the DatabaseStatement overload, index for index, including the
     * unconditional timestamp at 2.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CodeTableOverViewData entity) {
        // Cleared for the same reason as in the other overload, so null fields are bound as NULL.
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
 
        Long totalCadence = entity.getTotalCadence();
        if (totalCadence != null) {
            stmt.bindLong(16, totalCadence);
        }
    }

    /**
     * Because "_id" aliases the rowid, the row id SQLite reports after the insert equals the bound
     * timestamp, so writing it back keeps the entity and the row in step. For example, inserting
     * an entity with timestamp 42 gives rowId 42, and the entity keeps 42.
     */
    @Override
    protected final Long updateKeyAfterInsert(CodeTableOverViewData entity, long rowId) {
        entity.setTimestamp(rowId);
        return rowId;
    }
    
    /**
     * Returns null only for a null entity; any other entity always yields its timestamp, boxed.
     */
    @Override
    public Long getKey(CodeTableOverViewData entity) {
        if(entity != null) {
            return entity.getTimestamp();
        } else {
            return null;
        }
    }

    /**
     * Always throws UnsupportedOperationException, because the key is a primitive and always
     * present. Any caller that consults hasKey on this DAO gets the exception rather than an
     * answer.
     */
    @Override
    public boolean hasKey(CodeTableOverViewData entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /**
     * Returns true unconditionally for every entity of this type.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Builds a new entity from the row starting at offset, so this table's columns can sit after
     * other columns in the same cursor. Nullable columns turn SQL NULL into a null wrapper rather
     * than 0; for example, a NULL in HEART_RATE at offset+5 yields heartRate null.
     */
    @Override
    public CodeTableOverViewData readEntity(Cursor cursor, int offset) {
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
     
    /**
     * Overwrites every field of an existing instance from the row, including the key. It uses the
     * same offsets and the same null handling as the constructor-based readEntity above.
     */
    @Override
    public void readEntity(Cursor cursor, CodeTableOverViewData entity, int offset) {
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
        entity.setTotalCadence(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
     }
    
    /**
     * The key sits at offset+1, the second column, matching Timestamp's ordinal 1; it is read
     * without a null check.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 1);
    }    

}
