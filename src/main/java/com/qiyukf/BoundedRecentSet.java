/*
 * Keeps at most capacity distinct items in the order they were last added, dropping the oldest
 * when the limit is passed. A capacity of zero or less keeps the default of 100, and null items
 * are ignored.
 */
package com.qiyukf;

import androidx.annotation.NonNull;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 简单普通的FIFO集合
 */
public class BoundedRecentSet<E> {

    private int capacity = 100;
    private Set<E> items;

    public BoundedRecentSet(int capacity) {
        if (capacity > 0) {
            this.capacity = capacity;
        }
        this.items = new LinkedHashSet<>();
    }

    public void add(@NonNull E item) {
        if (item == null) {
            return;
        }
        if (items.contains(item)) {
            // 移除再添加，保证元素放在队列的最后
            items.remove(item);
        }
        items.add(item);

        // Each add grows the set by at most one, so removing the single head item restores the
        // limit; with capacity 2, adding a, b, c leaves b, c.
        if (items.size() > capacity) {
            Iterator<E> iterator = items.iterator();
            if (iterator.hasNext()) {
                iterator.next();
                iterator.remove();
            }
        }
    }

    public boolean contains(E item) {
        return items.contains(item);
    }

    public void remove(@NonNull E item) {
        if (item == null) {
            return;
        }
        items.remove(item);
    }
}
