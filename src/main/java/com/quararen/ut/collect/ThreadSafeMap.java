/*
 * Wraps a synchronized HashMap whose put and remove lock on it and return the previous value, or
 * null when the key was absent or mapped to null.
 */
package com.quararen.ut.collect;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ThreadSafeMap<K, V> {
    public Map<K, V> entries = Collections.synchronizedMap(new HashMap<K, V>());

    public ThreadSafeMap() {
    }

    public V put(K k, V v) {
        synchronized (this.entries) {
            return this.entries.put(k, v);
        }
    }

    public V remove(K k) {
        synchronized (this.entries) {
            return this.entries.remove(k);
        }
    }
}
