/*
 * Sorts CallRecord items slowest first by passing b before a to compareValues. For example, 900
 * sorts ahead of 120.
 */
package app.calltrace;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

// 按 elapsedMillis 降序排序
public final class ProbeResultComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        CallRecord ra = (CallRecord) a;
        CallRecord rb = (CallRecord) b;
        return ComparisonsKt.compareValues(rb.elapsedMillis(), ra.elapsedMillis());
    }
}
