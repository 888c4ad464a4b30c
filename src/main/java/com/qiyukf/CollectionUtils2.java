package com.qiyukf;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Null-safe collection helpers of the Qiyu (NIM) code: emptiness checks, joining to text and
 * element-wise mapping.
 */
public final class CollectionUtils2 {
    private CollectionUtils2() {}

    /** Maps one element to another. */
    public interface Transformer {
        Object transform(Object obj);
    }

    /** Turns an element into the value written for it. */
    public interface Serializer {
        Object serialize(Object obj);
    }

    /** Turns an element into its text for {@link #join(Collection, String, Formatter)}. */
    public interface Formatter<T> {
        String format(T item);
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    /** The elements' texts separated by separator; "" for a null or empty collection. */
    public static String join(Collection<?> collection, String separator) {
        return join(collection, separator, (Formatter<Object>) String::valueOf);
    }

    public static <T> String join(Collection<? extends T> collection, String separator, Formatter<T> formatter) {
        if (isEmpty(collection)) return "";
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (T item : collection) {
            if (!first) sb.append(separator);
            first = false;
            sb.append(formatter.format(item));
        }
        return sb.toString();
    }

    /** Each element mapped by transformer, in order; an empty list for a null or empty input. */
    @SuppressWarnings("unchecked")
    public static <R> List<R> map(Collection<?> collection, Transformer transformer) {
        List<R> result = new ArrayList<>();
        if (collection == null) return result;
        for (Object item : collection) {
            result.add((R) transformer.transform(item));
        }
        return result;
    }

    /** Like {@link #map}; with skipNull, null results are left out. */
    @SuppressWarnings("unchecked")
    public static <R> List<R> transform(Collection<?> collection, boolean skipNull, Transformer transformer) {
        List<R> result = new ArrayList<>();
        if (collection == null) return result;
        for (Object item : collection) {
            Object value = transformer.transform(item);
            if (value != null || !skipNull) result.add((R) value);
        }
        return result;
    }
}
