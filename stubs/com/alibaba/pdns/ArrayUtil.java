// Stand-in for the Alibaba public DNS (pdns) SDK, written for this project from its callers. The tree keeps its own com/alibaba/pdns/manager/*; only the missing classes are here.
package com.alibaba.pdns;

import java.util.Collection;

public final class ArrayUtil {
    private ArrayUtil() {
    }

    public static boolean isNotEmpty(String s) {
        return s != null && !s.isEmpty();
    }

    public static boolean isNotEmpty(Object[] array) {
        return array != null && array.length > 0;
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }

    public static boolean hasElements(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }
}
