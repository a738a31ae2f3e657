/*
 * Static helpers for the log package: a null check that throws, conversion of throwables and
 * values to strings for messages, and deletion of log files. requireNonNull guards constructor,
 * configure and adapter arguments in FileLogPrinter and LogManager, and deleteLogs backs
 * LogManager.isFileLogging.
 */
package com.quararen.log;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.File;
import java.io.FilenameFilter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;
import java.util.Arrays;

final class LogUtils {
    private LogUtils() {
    }

    static String getStackTraceString(Throwable tr) {
        if (tr == null) {
            return "";
        }

        // An UnknownHostException anywhere in the cause chain yields an empty string.
        Throwable t = tr;
        while (t != null) {
            if (t instanceof UnknownHostException) {
                return "";
            }
            t = t.getCause();
        }

        // Renders tr and its cause chain into a string, in the same form printStackTrace would
        // print to a stream.
        final StringWriter sw = new StringWriter();
        final PrintWriter pw = new PrintWriter(sw);
        tr.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }

    /**
     * Arrays are expanded element by element, so new int[]{1, 2} gives "[1, 2]" instead of the
     * array's identity string; non-arrays use their own toString.
     */
    public static String toSafeString(Object o) {
        if (o == null) {
            return "null";
        }

        Class<?> clazz = o.getClass();
        if (!clazz.isArray()) {
            return o.toString();
        }

        String result;
        if (o instanceof boolean[]) {
            result = Arrays.toString((boolean[]) o);
        } else if (o instanceof byte[]) {
            result = Arrays.toString((byte[]) o);
        } else if (o instanceof char[]) {
            result = Arrays.toString((char[]) o);
        } else if (o instanceof short[]) {
            result = Arrays.toString((short[]) o);
        } else if (o instanceof int[]) {
            result = Arrays.toString((int[]) o);
        } else if (o instanceof long[]) {
            result = Arrays.toString((long[]) o);
        } else if (o instanceof float[]) {
            result = Arrays.toString((float[]) o);
        } else if (o instanceof double[]) {
            result = Arrays.toString((double[]) o);
        } else {
            // Any remaining array is an object array, and deepToString expands nested arrays too;
            // for example, an Object[] holding new int[]{1} gives "[[1]]".
            result = Arrays.deepToString((Object[]) o);
        }

        return result != null ? result : "Couldn't find a correct type for the object";
    }

    /**
     * Ensures the reference is not null.
     *
     * @param t The object to check.
     * @param <T> The type of the object to check.
     * @return Returns the given object if non null.
     * @throws NullPointerException If the object is null.
     *
     */
    @NonNull
    static <T> T requireNonNull(@Nullable T t) {
        if (t == null) {
            throw new NullPointerException();
        }

        return t;
    }


    /**
     * Matching files are deleted first because File.delete removes only an empty directory. The
     * result is that of the directory deletion, so for example a leftover "notes.txt" makes it
     * false.
     */
    static boolean deleteLogs(String logDir, String fileSuffix) {
        boolean foundLog = false;
        if (logDir != null) {
            File fDir = new File(logDir);            // 删除文件夹
            if (fDir.isDirectory()) {
                File[] bFiles = fDir.listFiles(new FilenameFilter() {

                    @Override
                    public boolean accept(File dir, String name) {
                        return name.contains(FileLogPrinter.fileSuffix);
                    }
                });
                for (File item : bFiles) {
                    item.delete();
                }
            }
            foundLog = fDir.delete();
        }
        return foundLog;
    }

}
