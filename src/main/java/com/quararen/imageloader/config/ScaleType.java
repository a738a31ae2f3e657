package com.quararen.imageloader.config;

/**
 * value is package-private and runs 1 to 4, one above each constant's ordinal().
 */
public enum ScaleType {

    CENTER_CROP(1),
    CENTER_INSIDE(2),
    FIT_CENTER(3),
    CIRCLE_CROP(4);

    ScaleType(int value){
        this.value=value;
    }

    int value;
}
