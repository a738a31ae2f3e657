/*
 * Wraps a synchronized ArrayList, locking on that list around each mutation so the
 * contains-then-add in addIfAbsent runs as one atomic step.
 */
package com.quararen.ut.collect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 线程安全的list对象
 */

public class ThreadSafeList<E> {
    public List<E> items = Collections.synchronizedList(new ArrayList<E>());

    public int size() {
        return items.size();
    }

    public void add(E e) {
        synchronized (this.items) {
            this.items.add(e);
        }
    }

    public boolean addIfAbsent(E e) {
        synchronized (this.items) {
            // Uses equals through contains; true means the element was added, false means an equal
            // one was already present.
            boolean doesNoteExist = !this.items.contains(e);
            if (doesNoteExist) {
                this.items.add(e);
            }
            return doesNoteExist;
        }
    }

    public boolean remove(E e) {
        synchronized (this.items) {
            return items.remove(e);
        }
    }
}
