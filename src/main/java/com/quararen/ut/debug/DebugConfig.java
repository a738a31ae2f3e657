package com.quararen.ut.debug;

/**
 * Whether this is a debug build; set at app start.
 */
public class DebugConfig {
    public static boolean isDebug = false;

    private DebugConfig() {
    }
}
