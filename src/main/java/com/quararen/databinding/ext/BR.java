package com.quararen.databinding.ext;

/**
 * Ids of the binding variables, as the bindings of this module number them (ItemGiftBinding: gift = 2).
 */
public class BR {
    public static final int gift = 2;
}
