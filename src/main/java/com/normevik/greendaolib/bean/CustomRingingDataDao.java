/*
 * Maps CustomRingingData entities to rows of the CUSTOM_RINGING_DATA table and back, for use by
 * the greenDAO session and query classes. The Properties ordinals, the column order in
 * createTable, the 1-based statement parameters in bindValues and the cursor offsets in readEntity
 * all describe the same four columns in the same order, so any change to one must be mirrored in
 * all of them. Inserts bind an entity; updateKeyAfterInsert then copies the new row id back into
 * it. Reads build a new entity or refill an existing one from a cursor.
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
* DAO for table "CUSTOM_RINGING_DATA".
*/
public class CustomRingingDataDao extends AbstractDao<CustomRingingData, Long> {

    /**
     * Table name used by query builders; createTable and dropTable spell the same name inline, so
     * a rename must touch all three.
     */
    public static final String TABLENAME = "CUSTOM_RINGING_DATA";

    /**
     * Properties of entity CustomRingingData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is both the column position used by readKey and readEntity and one less than
         * the bind index; "_id" is the primary key column.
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
        // With ifNotExists false the CREATE fails if the table already exists, which is how
        // onCreate in DaoMaster calls it.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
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

    @Override
    protected final void bindValues(DatabaseStatement stmt, CustomRingingData entity) {
        // Clears values left on a reused statement; without this, an entity with a null id would
        // be inserted with the id bound for the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so SQL NULL is written and SQLite assigns the
        // INTEGER PRIMARY KEY itself.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // NAME is NOT NULL UNIQUE, so a second entity with an existing name makes the insert fail
        // with a constraint error.
        stmt.bindString(2, entity.getName());
        stmt.bindLong(3, entity.getAppUserId());
        stmt.bindBlob(4, entity.getChords());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CustomRingingData entity) {
        // Same binding as the DatabaseStatement overload, for the raw Android statement type; both
        // overloads must stay identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getName());
        stmt.bindLong(3, entity.getAppUserId());
        stmt.bindBlob(4, entity.getChords());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The isNull check is needed because getLong returns 0 for a NULL column, which would look
        // like a real key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CustomRingingData readEntity(Cursor cursor, int offset) {
        // Columns are read relative to offset; for example with offset 2 the id comes from column
        // 2, name from 3, appUserId from 4 and chords from 5.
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
        // Refills an existing entity in place with the same column layout, keeping its object
        // identity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.getString(offset + 1));
        entity.setAppUserId(cursor.getLong(offset + 2));
        entity.setChords(cursor.getBlob(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CustomRingingData entity, long rowId) {
        // Because "_id" is an INTEGER PRIMARY KEY it aliases SQLite's rowid, so the returned rowId
        // is the entity's new id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CustomRingingData entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(CustomRingingData entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // True lets update() write changed fields back by primary key.
        return true;
    }
    
}
