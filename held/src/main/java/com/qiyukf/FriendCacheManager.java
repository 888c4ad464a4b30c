/*
 * Process-wide singleton cache for streamed call state, keyed by request id. It holds request
 * entries (a result plus a timestamp), per-key sorted sets of stream chunks, two bounded key sets
 * and a set of pending ids. Each method that takes a key first ignores null or empty keys. Methods
 * on the key sets and pending ids synchronize on the instance, while the two concurrent maps are
 * used without that lock. clear empties only the two maps.
 */
package com.qiyukf;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

public class FriendCacheManager {
    /**
     * Capacities are 100 for recent keys and 1000 for hot keys; BoundedRecentSet decides what is
     * dropped once a set is full.
     */
    private final BoundedRecentSet<String> recentKeys = new BoundedRecentSet<>(100);
    private final BoundedRecentSet<String> hotKeys = new BoundedRecentSet<>(1000);
    private final ConcurrentHashMap<String, RequestEntry> requestEntries = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, SortedSet<AiStreamChunk>> sortedItemSets = new ConcurrentHashMap<>();
    private Set<String> pendingIds = Collections.synchronizedSet(new HashSet<>());

    private FriendCacheManager() {
    }

    /**
     * The holder's static field is created when the holder class is first initialised, which gives
     * one shared instance for the process.
     */
    public static class InstanceHolder {
        private static final FriendCacheManager INSTANCE = new FriendCacheManager();

        public static FriendCacheManager get() {
            return INSTANCE;
        }
    }

    public static FriendCacheManager getInstance() {
        return InstanceHolder.get();
    }

    synchronized public boolean isRecentKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        return recentKeys.contains(key);
    }

    synchronized public boolean isPending(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        return pendingIds.contains(key);
    }

    /**
     * Returns null both for an empty key and for a key with no entry.
     */
    public AIStreamCallResult getRequest(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        RequestEntry re = requestEntries.get(key);
        if (re == null) {
            return null;
        }
        return re.getResult();
    }

    /**
     * Returns 0 both for an empty key and for a missing entry, so callers cannot tell those cases
     * from a stored 0.
     */
    public long getTimestamp(String key) {
        if (TextUtils.isEmpty(key)) {
            return 0;
        }
        RequestEntry re = requestEntries.get(key);
        if (re == null) {
            return 0;
        }
        return re.getTimestamp();
    }

    public SortedSet<AiStreamChunk> getSortedItems(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return sortedItemSets.get(key);
    }

    public void removeRequest(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        requestEntries.remove(key);
    }

    public void removeSortedItems(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        sortedItemSets.remove(key);
    }

    synchronized public void removePending(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        pendingIds.remove(key);
    }

    /**
     * Recent keys, hot keys and pending ids survive a clear.
     */
    public void clear() {
        requestEntries.clear();
        sortedItemSets.clear();
    }

    /**
     * Orders chunks by index through subtraction; for indexes 3 and 5 the result is -2.
     * compareItemsAsc below computes the same value.
     */
    private static int compareItems(AiStreamChunk a, AiStreamChunk b) {
        return a.getIndex() - b.getIndex();
    }

    private static int compareItemsAsc(AiStreamChunk a, AiStreamChunk b) {
        return a.getIndex() - b.getIndex();
    }

    synchronized public void addPending(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        pendingIds.add(key);
    }

    synchronized public boolean isHotKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        return hotKeys.contains(key);
    }

    /**
     * The request must be non-null, and its id is used as the key. If an entry exists, it is
     * updated in place; otherwise a new one is stored. Nothing happens when the id is empty.
     */
    public void updateRequest(AIStreamCallResult request, long timestamp) {
        if (TextUtils.isEmpty(request.getRequestId())) {
            return;
        }
        RequestEntry re = requestEntries.get(request.getRequestId());
        if (re != null) {
            re.setResult(request);
            re.setTimestamp(timestamp);
        } else {
            requestEntries.put(request.getRequestId(), new RequestEntry(request, timestamp));
        }
    }

    synchronized public void addRecentKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        recentKeys.add(key);
    }

    /**
     * Only updates an existing entry; an unknown key is ignored and no entry is created.
     */
    public void updateTimestamp(String key, long timestamp) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        RequestEntry re = requestEntries.get(key);
        if (re != null) {
            re.setTimestamp(timestamp);
        }
    }

    /**
     * With null or empty items, this returns the current set (possibly null) without creating one.
     */
    public SortedSet<AiStreamChunk> addSortedItems(String key, List<AiStreamChunk> items) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        if (items == null || items.isEmpty()) {
            return sortedItemSets.get(key);
        }
        // The set is published with putIfAbsent, so threads adding the first chunks for one key
        // at once all end up adding to the same set.
        SortedSet<AiStreamChunk> sortedSet = sortedItemSets.get(key);
        if (sortedSet == null) {
            // The TreeSet keeps just one of any chunks its comparator rates as equal, so repeated
            // chunks are not stored twice.
            sortedSet = Collections.synchronizedSortedSet(new TreeSet<>(new ItemAscComparator()));
            SortedSet<AiStreamChunk> existing = sortedItemSets.putIfAbsent(key, sortedSet);
            if (existing != null) {
                sortedSet = existing;
            }
        }
        sortedSet.addAll(items);
        return sortedSet;
    }

    public SortedSet<AiStreamChunk> addSortedItem(String key, AiStreamChunk item) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        SortedSet<AiStreamChunk> sortedSet = sortedItemSets.get(key);
        if (sortedSet == null) {
            // This path orders with ItemInsertComparator, while addSortedItems uses
            // ItemAscComparator. Whichever method first creates the set for a key fixes the
            // ordering for all later adds.
            sortedSet = Collections.synchronizedSortedSet(new TreeSet<>(new ItemInsertComparator()));
            SortedSet<AiStreamChunk> existing = sortedItemSets.putIfAbsent(key, sortedSet);
            if (existing != null) {
                sortedSet = existing;
            }
        }
        sortedSet.add(item);
        return sortedSet;
    }

    synchronized public void addHotKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        hotKeys.add(key);
    }

    /**
     * Public wrapper over the index comparison. compareByRank gives the same result for every
     * pair.
     */
    public static int compareByScore(AiStreamChunk a, AiStreamChunk b) {
        return compareItems(a, b);
    }

    public static int compareByRank(AiStreamChunk a, AiStreamChunk b) {
        return compareItemsAsc(a, b);
    }
}
