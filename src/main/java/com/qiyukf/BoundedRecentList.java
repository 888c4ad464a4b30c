/*
 * Keeps items in most-recent-first order with no duplicates, up to 100 entries. addRecent moves an
 * existing equal item to the front, and the oldest entries drop off the end.
 */
package com.qiyukf;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class BoundedRecentList<T> {
    private LinkedList<T> items;

    public BoundedRecentList(int size) {
        this.items = new LinkedList<>();
    }

    public void addRecent(@NonNull T item) {
        // Equality uses equals, so adding an item already present moves it to the front and does
        // not copy it.
        int index = items.indexOf(item);
        if (index >= 0) {
            items.remove(index);
        }
        items.addFirst(item);
        // 0x64 is 100; after adding the 101st distinct item, the oldest one is removed.
        while (items.size() > 0x64) {
            items.removeLast();
        }
    }

    @NonNull
    public List<T> toList() {
        // Returns a new ArrayList, so changes to the returned list don't reach this list.
        return new ArrayList<>(items);
    }

    public int size() {
        return items.size();
    }

    public void clear() {
        items.clear();
    }
}
