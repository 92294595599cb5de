/*
 * Settings of the app's local database: the file name DBHelper opens.
 */
package com.normevik.greendaolib.config;

public class DBConfig {
    public static final String DB_NAME = "elink.db";
}
