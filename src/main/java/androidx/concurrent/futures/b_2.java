package androidx.concurrent.futures;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers under the R8 outline name that the held callers use; written from those calls:
 * <ul>
 *   <li>{@code b_2.e("", value, fields, key)}: puts the long value (a time or message/server id) as a
 *   string at a key of a qiyukf packet's SparseArray, the long counterpart of {@code a_2.d};</li>
 *   <li>{@code b_2.c()}: a new empty list for HttpDnsRecord's use-ip list, which is then filled with
 *   {@code add};</li>
 *   <li>{@code b_2.d()}: a new empty map for an ad's extras (BaseAd2).</li>
 * </ul>
 */
public final class b_2 {

    private b_2() {
    }

    /** A new, empty, mutable list. */
    public static <T> List<T> c() {
        return new ArrayList<>();
    }

    /** A new, empty, mutable map that keeps its order (an ad's extras in BaseAd2). */
    public static <K, V> java.util.Map<K, V> d() {
        return new java.util.LinkedHashMap<>();
    }

    /** Puts prefix + value at key, replacing any entry already there. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void e(String prefix, long value, SparseArray fields, int key) {
        StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        sb.append(value);
        fields.put(key, sb.toString());
    }
}
