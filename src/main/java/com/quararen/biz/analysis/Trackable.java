package com.quararen.biz.analysis;

/**
 * Marker interface.
 */

public interface Trackable {
}
