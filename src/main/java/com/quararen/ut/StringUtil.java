/*
 * Null-safe string helpers: orEmpty turns null into the empty string.
 */
package com.quararen.ut;

/**
 * String helpers.
 */
public class StringUtil {
    private StringUtil() {
    }

    public static String orEmpty(String text) {
        return text == null ? "" : text;
    }
}
