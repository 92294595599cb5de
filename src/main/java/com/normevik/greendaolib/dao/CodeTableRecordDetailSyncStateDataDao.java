/*
 * Maps CodeTableRecordDetailSyncStateData objects to rows of a thirteen-column SQLite table
 * through greenDAO's AbstractDao, with Void as the key type, so rows carry no primary key that the
 * DAO can read or set. createTable builds the table plus a unique index on DEVICE_ID and
 * TIMESTAMP, and that index is what keeps one row per device and timestamp. On write, both
 * bindValues overloads copy fields into statement parameters 1 to 13; on read, the two readEntity
 * methods take the same fields back from cursor positions offset to offset + 12. All of these rely
 * on one column order, so a new column must go in the same position in each.
 */
package com.normevik.greendaolib.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.normevik.greendaolib.bean.CodeTableRecordDetailSyncStateData;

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
     * Table name; the same literal is repeated in createTable and dropTable, so a rename has to
     * touch all three.
     */
    public static final String TABLENAME = "CODE_TABLE_RECORD_DETAIL_SYNC_STATE";

    /**
     * Properties of entity CodeTableRecordDetailSyncStateData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its column ordinal. That ordinal equals the cursor
         * position after offset in readEntity and is one less than the parameter index in
         * bindValues: Status, ordinal 2, is bound at 3 and read at offset + 2. None is marked as
         * primary key.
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

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is used for both the table and the index. With ifNotExists true, a
        // repeat call leaves both as they are; with false, a repeat call fails on the existing
        // table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // STATUS and every numeric column are NOT NULL. Only FILE_IDENTIFIER, TRANSFER_STAGE and
        // ETAG may hold NULL, matching the three fields that the bind and read methods treat as
        // optional.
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
        // With no primary key, this unique index is the only rule against duplicates. A second
        // plain insert with the same deviceId and timestamp fails with a constraint error, while
        // an INSERT OR REPLACE statement would remove the old row first.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_CODE_TABLE_RECORD_DETAIL_SYNC_STATE_DEVICE_ID_TIMESTAMP ON \"CODE_TABLE_RECORD_DETAIL_SYNC_STATE\"" +
                " (\"DEVICE_ID\",\"TIMESTAMP\");");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping the table also drops the unique index created with it, so no separate index
        // drop is needed.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CODE_TABLE_RECORD_DETAIL_SYNC_STATE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CodeTableRecordDetailSyncStateData entity) {
        // A statement may be reused, and a null optional string is skipped below. Without the
        // clear, that parameter would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getDeviceId());
        stmt.bindLong(2, entity.getTimestamp());
        // Status is bound with no null check because its column is NOT NULL, so an entity must
        // reach here with a status set.
        stmt.bindString(3, entity.getStatus());
        stmt.bindLong(4, entity.getExpectedPointCount());
        stmt.bindLong(5, entity.getWrittenPointCount());
 
        // Optional text: when the value is null, parameter 6 is left unbound and SQLite stores
        // NULL.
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
        // downloadedBytes and contentLength are primitive longs, so they are always bound, like
        // the other numeric fields.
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
        // Does the same binding as the DatabaseStatement overload, but on Android's own statement
        // type; the two must stay identical in order and in null handling.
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
     * Always null, since the table has no key column to read; a loaded row carries no key
     * identity.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public CodeTableRecordDetailSyncStateData readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus ordinal: with offset 0, status comes from column 2, and
        // with offset 4 it comes from column 6. The offset lets this entity's columns start
        // partway along a wider cursor row. The three optional strings are tested with isNull, so
        // a NULL cell yields null.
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

    /**
     * Refills an existing entity in place from the same positions as the constructor-based
     * readEntity, so the two must list fields in the same order.
     */
    @Override
    public void readEntity(Cursor cursor, CodeTableRecordDetailSyncStateData entity, int offset) {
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
     * The rowid that SQLite returns from an insert is discarded, because the entity has no field
     * to receive it.
     */
    @Override
    protected final Void updateKeyAfterInsert(CodeTableRecordDetailSyncStateData entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    /**
     * Always null, so rows are told apart only by the DEVICE_ID and TIMESTAMP values held in the
     * entity.
     */
    @Override
    public Void getKey(CodeTableRecordDetailSyncStateData entity) {
        return null;
    }

    /**
     * Always false: no entity of this type is ever reported as having a key.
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
