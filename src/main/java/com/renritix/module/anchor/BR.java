package com.renritix.module.anchor;

/**
 * Ids of the binding variables of the anchor bindings; 0 stands for a change of the whole value.
 */
public class BR {
    public static final int _all = 0;
}
