package com.normevik.modulebase.utils;

import java.io.File;

/**
 * Small file helpers for the record, log and screenshot files.
 */
public class FileUtils {

    /** The File of path, or null for a blank path. */
    public static File getFileByPath(String path) {
        return path == null || path.trim().isEmpty() ? null : new File(path);
    }

    /** Deletes everything inside dir (sub-folders too) and keeps dir itself. */
    public static void clearDirectory(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                clearDirectory(file);
            }
            file.delete();
        }
    }
}
