/*
 * Upgrades a database written by an older schema version without losing rows: every column that a
 * DAO knows and the stored table lacks is added (NULL in the old rows), then every table and index
 * that does not exist yet is created. Columns are added first, because some new indexes name new
 * columns (POINT_KEY of the ride detail table).
 */
package com.normevik.greendaolib.utils;

import android.database.Cursor;

import com.normevik.greendaolib.dao.DaoMaster;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

import java.util.HashSet;
import java.util.Set;

public class DatabaseUpgradeHelper {

    public static void upgrade(Database db, int oldVersion, int newVersion) {
        for (AbstractDao<?, ?> dao : new DaoMaster(db).newSession(IdentityScopeType.None).getAllDaos()) {
            Set<String> columns = existingColumns(db, dao.getTablename());
            if (columns.isEmpty()) {
                continue;
            }
            for (Property property : dao.getProperties()) {
                if (!columns.contains(property.columnName)) {
                    db.execSQL("ALTER TABLE \"" + dao.getTablename() + "\" ADD COLUMN \""
                            + property.columnName + "\" " + sqlType(property.type));
                }
            }
        }
        DaoMaster.createAllTables(db, true);
    }

    /** The columns of a stored table; empty when the table does not exist. */
    private static Set<String> existingColumns(Database db, String table) {
        Set<String> columns = new HashSet<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null);
        try {
            int nameIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(nameIndex));
            }
        } finally {
            cursor.close();
        }
        return columns;
    }

    /** The column type greenDAO gives a property of this Java type. */
    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == Double.class || type == double.class || type == Float.class || type == float.class) {
            return "REAL";
        }
        if (type == byte[].class) {
            return "BLOB";
        }
        return "INTEGER";
    }
}
