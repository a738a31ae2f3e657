/*
 * The three environments, each with a fixed int code used for storage in SharedPreferences.
 */
package com.quararen.switchenv;

public enum EnvType {
    Dev(2), Beta(1), Release(0);

    private int value;

    private EnvType(int type) {
        this.value = type;
    }

    /**
     * Any code other than 1 or 2, for example 5 or -1, falls through to Release.
     */
    public static EnvType fromValue(int value) {
        switch (value) {
            case 0:
            default:
                return Release;
            case 1:
                return Beta;
            case 2:
                return Dev;
        }
    }

    public int getValue() {
        return this.value;
    }
}
