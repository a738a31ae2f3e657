package com.quararen.ut.id;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Process-unique ids for request codes and notifications. They stay below 0x10000, as
 * FragmentActivity requires of request codes.
 */
public class IdGenerator {
    private static final AtomicInteger next = new AtomicInteger(1000);

    private IdGenerator() {
    }

    public static int generate() {
        return next.getAndIncrement() & 0xffff;
    }
}
