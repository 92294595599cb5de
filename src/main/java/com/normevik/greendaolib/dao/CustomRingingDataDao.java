/*
 * Maps CustomRingingData objects to rows of one SQLite table with four columns and back, as a
 * greenDAO AbstractDao keyed by a Long id. Properties fix each field's column position. bindValues
 * writes the fields into insert and update statements in that order, and the readEntity methods
 * read them back at the same positions. After an insert, the row id that SQLite chose is written
 * back into the entity, and hasKey decides whether the base class treats an entity as already
 * stored.
 */
package com.normevik.greendaolib.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.normevik.greendaolib.bean.CustomRingingData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CUSTOM_RINGING_DATA".
 */
public class CustomRingingDataDao extends AbstractDao<CustomRingingData, Long> {

    public static final String TABLENAME = "CUSTOM_RINGING_DATA";

    /**
     * Properties of entity CustomRingingData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column's position, which matches the cursor offsets
         * used below; "_id" is marked as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property AppUserId = new Property(2, long.class, "appUserId", false, "APP_USER_ID");
        public final static Property Chords = new Property(3, byte[].class, "chords", false, "CHORDS");
    }


    public CustomRingingDataDao(DaoConfig config) {
        super(config);
    }
    
    public CustomRingingDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, so it aliases the SQLite rowid, and an insert that leaves it
        // NULL gets the next free id. NAME is UNIQUE, so inserting a second row with an existing
        // name fails with a constraint error.
        db.execSQL("CREATE TABLE " + constraint + "\"CUSTOM_RINGING_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT NOT NULL UNIQUE ," + // 1: name
                "\"APP_USER_ID\" INTEGER NOT NULL ," + // 2: appUserId
                "\"CHORDS\" BLOB NOT NULL );"); // 3: chords
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CUSTOM_RINGING_DATA\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CustomRingingData entity) {
        // Clearing first matters because the statement is reused: without it, an id bound for one
        // entity would stay bound for the next entity whose id is null.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound, which binds NULL, so SQLite assigns the key; for example, the
        // first insert into an empty table gets id 1.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Binding indices are 1-based and follow the column order of CREATE TABLE: 2 is name, 3 is
        // appUserId, 4 is chords; the NOT NULL columns reject missing values.
        stmt.bindString(2, entity.getName());
        stmt.bindLong(3, entity.getAppUserId());
        stmt.bindBlob(4, entity.getChords());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CustomRingingData entity) {
        // Same binding as the DatabaseStatement overload, for the framework SQLiteStatement; both
        // must change together when a column is added.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getName());
        stmt.bindLong(3, entity.getAppUserId());
        stmt.bindBlob(4, entity.getChords());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's first column sits in the cursor row, 0 for a plain query on
        // this table; a NULL id column yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CustomRingingData readEntity(Cursor cursor, int offset) {
        // Builds a new entity from offsets that mirror the Property ordinals; for example, with
        // offset 3, name is read from column 4 and chords from column 6.
        CustomRingingData entity = new CustomRingingData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // name
            cursor.getLong(offset + 2), // appUserId
            cursor.getBlob(offset + 3) // chords
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CustomRingingData entity, int offset) {
        // Overwrites every field of an existing object in place instead of creating one, so code
        // holding that object sees the stored values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.getString(offset + 1));
        entity.setAppUserId(cursor.getLong(offset + 2));
        entity.setChords(cursor.getBlob(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CustomRingingData entity, long rowId) {
        // Because _id aliases the rowid, the rowid returned by the insert is the new id; for
        // example, a rowId of 7 sets the id to 7.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CustomRingingData entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(CustomRingingData entity) {
        // The base class's save path uses this to choose between update and insert; the entity
        // must not be null, unlike in getKey, which returns null for it.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
