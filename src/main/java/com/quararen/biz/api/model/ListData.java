/*
 * Holds list items together with an optional server total and a state flag.
 */
package com.quararen.biz.api.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表类数据
 */

public class ListData<T> {

    private int state;

    private Integer total;

    public List<T> items = new ArrayList<>();

    /**
     * get total value or items size
     *
     * @return size
     */
    public int size() {
        // A non-null total wins even when it disagrees with items. For example, total 0 with three
        // items gives size 0, so isEmpty is true and checkNotEmpty throws.
        return total != null ? total : (items == null ? 0 : items.size());
    }

    public boolean isSuccess() {
        // Only state 1 counts as success; the default value of 0 does not.
        return this.state ==  1;
    }

    public boolean isEmpty() {
        return size() <= 0;
    }

    public void checkNotEmpty() throws RuntimeException {
        if (size() <= 0) {
            throw new RuntimeException("ListData is Empty");
        }
    }

}
