/*
 * Stand-in for the LinkedME deep-link SDK (com.microquation.linkedme.android), which the registry
 * does not serve. The link service is not rebuilt: a deep link reaches the app as the
 * "lmLinkProperties" extra of the middle activity (linkedme/MiddleActivity); this keeps the
 * setting the app makes.
 */
package com.microquation.linkedme.android;

public class LinkedME {

    private static LinkedME instance;

    private boolean immediate;

    public static synchronized LinkedME getInstance() {
        if (instance == null) {
            instance = new LinkedME();
        }
        return instance;
    }

    /** Whether a pending deep link opens the middle activity at once. */
    public LinkedME setImmediate(boolean immediate) {
        this.immediate = immediate;
        return this;
    }
}
