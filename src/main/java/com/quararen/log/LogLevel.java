/*
 * Pairs each Android Log priority constant with a display name and maps raw priorities back to the
 * constants.
 */
package com.quararen.log;

import android.util.Log;

public enum LogLevel {
    VERBOSE(Log.VERBOSE, "VERBOSE"),
    DEBUG(Log.DEBUG, "DEBUG"),
    INFO(Log.INFO, "INFO"),
    /** 警告日志. */
    WARN(Log.WARN, "WARN"),
    /** 错误日志. */
    ERROR(Log.ERROR, "ERROR"),
    /** wtf日志. */
    ASSERT(Log.ASSERT, "ASSERT");

    /** 等级值. */
    private int level;
    /** 名称. */
    private String name;

    LogLevel (int level, String name) {
        this.level = level;
        this.name = name;
    }

    public int getLevel() {
        return level;
    }

    /**
     * This changes the value on the single shared enum constant, so every user of that constant
     * sees the new level.
     */
    public void setLevel(int level) {
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Matches on the fixed Log constants, not on getLevel, so setLevel does not change this
     * mapping; any other value, such as 0, falls back to VERBOSE.
     */
    public static LogLevel fromLevel(int level) {
        switch (level) {
            case Log.VERBOSE:
                return VERBOSE;
            case Log.DEBUG:
                return DEBUG;
            case Log.INFO:
                return INFO;
            case Log.WARN:
                return WARN;
            case Log.ERROR:
                return ERROR;
            case Log.ASSERT:
                return ASSERT;
        }
        return VERBOSE;
    }
}
