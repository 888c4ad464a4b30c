/*
 * Sorts Pair objects by the length of their String first element in descending order. A non-Pair
 * object or a non-String first element throws ClassCastException.
 */
package app.util2;

import android.util.Pair;

import java.util.Comparator;

/**
 * 按名称长度降序排序
 */
public final class PairLengthOrderComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        Pair<?, ?> s1 = (Pair<?, ?>) o1;
        Pair<?, ?> s2 = (Pair<?, ?>) o2;
        String first = (String) s1.first;
        return Integer.compare(((String) s2.first).length(), first.length());
    }
}
