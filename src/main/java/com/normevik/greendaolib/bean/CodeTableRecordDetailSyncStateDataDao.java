/*
 * Maps CodeTableRecordDetailSyncStateData objects to and from rows of a SQLite table through
 * greenDAO's AbstractDao. The table has thirteen columns and no primary key. createTable builds
 * the table plus a unique index on the device id and timestamp pair, and that index is what keeps
 * one row per pair; dropTable removes both. On writes bindValues fills statement slots in column
 * order, and on reads readEntity builds or refills an entity from cursor columns starting at a
 * given offset. The key methods all report that there is no key, so rows are found only through
 * column queries.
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
 * DAO for table "CODE_TABLE_RECORD_DETAIL_SYNC_STATE".
 */
public class CodeTableRecordDetailSyncStateDataDao extends AbstractDao<CodeTableRecordDetailSyncStateData, Void> {

    /**
     * Must match the quoted table name in createTable and dropTable, which write it out as
     * literals rather than reading this constant.
     */
    public static final String TABLENAME = "CODE_TABLE_RECORD_DETAIL_SYNC_STATE";

    /**
     * Properties of entity CodeTableRecordDetailSyncStateData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal, 0 to 12, is the column's position from the cursor offset and is one below
         * its statement bind slot. The name strings must match createTable. No property is flagged
         * as primary key, which is why the DAO's key type is Void.
         */
        public final static Property DeviceId = new Property(0, long.class, "deviceId", false, "DEVICE_ID");
        public final static Property Timestamp = new Property(1, long.class, "timestamp", false, "TIMESTAMP");
        public final static Property Status = new Property(2, String.class, "status", false, "STATUS");
        public final static Property ExpectedPointCount = new Property(3, int.class, "expectedPointCount", false, "EXPECTED_POINT_COUNT");
        public final static Property WrittenPointCount = new Property(4, int.class, "writtenPointCount", false, "WRITTEN_POINT_COUNT");
        public final static Property FileIdentifier = new Property(5, String.class, "fileIdentifier", false, "FILE_IDENTIFIER");
        public final static Property FailureCount = new Property(6, int.class, "failureCount", false, "FAILURE_COUNT");
        public final static Property UpdatedAt = new Property(7, long.class, "updatedAt", false, "UPDATED_AT");
        public final static Property TransferStage = new Property(8, String.class, "transferStage", false, "TRANSFER_STAGE");
        public final static Property DownloadedBytes = new Property(9, long.class, "downloadedBytes", false, "DOWNLOADED_BYTES");
        public final static Property ContentLength = new Property(10, long.class, "contentLength", false, "CONTENT_LENGTH");
        public final static Property Etag = new Property(11, String.class, "etag", false, "ETAG");
        public final static Property NextRetryAt = new Property(12, long.class, "nextRetryAt", false, "NEXT_RETRY_AT");
    }


    public CodeTableRecordDetailSyncStateDataDao(DaoConfig config) {
        super(config);
    }
    
    public CodeTableRecordDetailSyncStateDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // One prefix guards both the table and the index, so calling with true on an existing
        // schema does nothing, while false makes a repeat call fail at CREATE TABLE.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Of the text columns only STATUS is NOT NULL. Through the unique index, SQLite rejects a
        // second row with the same DEVICE_ID and TIMESTAMP, for example device 7 stored twice at
        // the same timestamp.
        db.execSQL("CREATE TABLE " + constraint + "\"CODE_TABLE_RECORD_DETAIL_SYNC_STATE\" (" +
                "\"DEVICE_ID\" INTEGER NOT NULL ," + // 0: deviceId
                "\"TIMESTAMP\" INTEGER NOT NULL ," + // 1: timestamp
                "\"STATUS\" TEXT NOT NULL ," + // 2: status
                "\"EXPECTED_POINT_COUNT\" INTEGER NOT NULL ," + // 3: expectedPointCount
                "\"WRITTEN_POINT_COUNT\" INTEGER NOT NULL ," + // 4: writtenPointCount
                "\"FILE_IDENTIFIER\" TEXT," + // 5: fileIdentifier
                "\"FAILURE_COUNT\" INTEGER NOT NULL ," + // 6: failureCount
                "\"UPDATED_AT\" INTEGER NOT NULL ," + // 7: updatedAt
                "\"TRANSFER_STAGE\" TEXT," + // 8: transferStage
                "\"DOWNLOADED_BYTES\" INTEGER NOT NULL ," + // 9: downloadedBytes
                "\"CONTENT_LENGTH\" INTEGER NOT NULL ," + // 10: contentLength
                "\"ETAG\" TEXT," + // 11: etag
                "\"NEXT_RETRY_AT\" INTEGER NOT NULL );"); // 12: nextRetryAt
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_CODE_TABLE_RECORD_DETAIL_SYNC_STATE_DEVICE_ID_TIMESTAMP " +
                "ON \"CODE_TABLE_RECORD_DETAIL_SYNC_STATE\"" +
                " (\"DEVICE_ID\" ASC,\"TIMESTAMP\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // In SQLite, dropping the table also removes its unique index, so no separate DROP INDEX
        // is needed.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CODE_TABLE_RECORD_DETAIL_SYNC_STATE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CodeTableRecordDetailSyncStateData entity) {
        // Statements are reused between entities. A null fileIdentifier, transferStage or etag is
        // skipped rather than bound, so only this clearing makes those slots NULL instead of
        // keeping the previous entity's values.
        stmt.clearBindings();
        // Slots are 1-based and one above the property ordinal: deviceId (ordinal 0) goes to slot
        // 1 and nextRetryAt (ordinal 12) goes to slot 13.
        stmt.bindLong(1, entity.getDeviceId());
        stmt.bindLong(2, entity.getTimestamp());
        // status is bound with no null check, in line with its NOT NULL column, so it must be set
        // before a write.
        stmt.bindString(3, entity.getStatus());
        stmt.bindLong(4, entity.getExpectedPointCount());
        stmt.bindLong(5, entity.getWrittenPointCount());
 
        String fileIdentifier = entity.getFileIdentifier();
        if (fileIdentifier != null) {
            stmt.bindString(6, fileIdentifier);
        }
        stmt.bindLong(7, entity.getFailureCount());
        stmt.bindLong(8, entity.getUpdatedAt());
 
        String transferStage = entity.getTransferStage();
        if (transferStage != null) {
            stmt.bindString(9, transferStage);
        }
        stmt.bindLong(10, entity.getDownloadedBytes());
        stmt.bindLong(11, entity.getContentLength());
 
        String etag = entity.getEtag();
        if (etag != null) {
            stmt.bindString(12, etag);
        }
        stmt.bindLong(13, entity.getNextRetryAt());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CodeTableRecordDetailSyncStateData entity) {
        // Same slots and null handling as the DatabaseStatement overload; any column change must
        // be made in both.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getDeviceId());
        stmt.bindLong(2, entity.getTimestamp());
        stmt.bindString(3, entity.getStatus());
        stmt.bindLong(4, entity.getExpectedPointCount());
        stmt.bindLong(5, entity.getWrittenPointCount());
 
        String fileIdentifier = entity.getFileIdentifier();
        if (fileIdentifier != null) {
            stmt.bindString(6, fileIdentifier);
        }
        stmt.bindLong(7, entity.getFailureCount());
        stmt.bindLong(8, entity.getUpdatedAt());
 
        String transferStage = entity.getTransferStage();
        if (transferStage != null) {
            stmt.bindString(9, transferStage);
        }
        stmt.bindLong(10, entity.getDownloadedBytes());
        stmt.bindLong(11, entity.getContentLength());
 
        String etag = entity.getEtag();
        if (etag != null) {
            stmt.bindString(12, etag);
        }
        stmt.bindLong(13, entity.getNextRetryAt());
    }

    /**
     * With no key column there is nothing to read. A single row is reached by querying DeviceId
     * together with Timestamp, a pair the unique index limits to one row.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public CodeTableRecordDetailSyncStateData readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal. With offset 3, for example, deviceId
        // comes from column 3 and nextRetryAt from column 15. Only the three nullable text columns
        // are tested with isNull; the rest are NOT NULL and read as primitives.
        CodeTableRecordDetailSyncStateData entity = new CodeTableRecordDetailSyncStateData(
            cursor.getLong(offset + 0), // deviceId
            cursor.getLong(offset + 1), // timestamp
            cursor.getString(offset + 2), // status
            cursor.getInt(offset + 3), // expectedPointCount
            cursor.getInt(offset + 4), // writtenPointCount
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // fileIdentifier
            cursor.getInt(offset + 6), // failureCount
            cursor.getLong(offset + 7), // updatedAt
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // transferStage
            cursor.getLong(offset + 9), // downloadedBytes
            cursor.getLong(offset + 10), // contentLength
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // etag
            cursor.getLong(offset + 12) // nextRetryAt
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CodeTableRecordDetailSyncStateData entity, int offset) {
        // Refills an existing entity with the same column mapping as the constructor form above,
        // so the two must change together.
        entity.setDeviceId(cursor.getLong(offset + 0));
        entity.setTimestamp(cursor.getLong(offset + 1));
        entity.setStatus(cursor.getString(offset + 2));
        entity.setExpectedPointCount(cursor.getInt(offset + 3));
        entity.setWrittenPointCount(cursor.getInt(offset + 4));
        entity.setFileIdentifier(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFailureCount(cursor.getInt(offset + 6));
        entity.setUpdatedAt(cursor.getLong(offset + 7));
        entity.setTransferStage(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDownloadedBytes(cursor.getLong(offset + 9));
        entity.setContentLength(cursor.getLong(offset + 10));
        entity.setEtag(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setNextRetryAt(cursor.getLong(offset + 12));
     }
    
    /**
     * The SQLite row id returned by an insert is discarded, since the entity has no field that
     * holds a key.
     */
    @Override
    protected final Void updateKeyAfterInsert(CodeTableRecordDetailSyncStateData entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(CodeTableRecordDetailSyncStateData entity) {
        return null;
    }
 
    /**
     * Reports no key in every case, consistent with getKey returning null.
     */
    @Override
    public boolean hasKey(CodeTableRecordDetailSyncStateData entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
