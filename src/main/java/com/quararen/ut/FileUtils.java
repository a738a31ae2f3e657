package com.quararen.ut;

import java.io.File;

/**
 * File helpers.
 */
public class FileUtils {
    private FileUtils() {
    }

    /**
     * Deletes a file, or a directory with everything in it; true when it is gone.
     */
    public static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete() || !file.exists();
    }
}
