/*
 * Null-tolerant comparison and all-non-null checks for arbitrary objects.
 */
package com.qiyukf;

/**
 * 比较工具类
 */
public final class ObjectUtil {

    /**
     * 判断两个对象是否相等（均为 null 时也视为相等）
     */
    public static boolean isEqual(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    public static boolean allNotNull(Object... values) {
        // Zero arguments give false rather than a vacuous true. allNotNull("a", null) returns
        // false at the first null.
        if (values.length <= 0) {
            return false;
        } else if (values.length == 1) {
            return values[0] != null;
        } else {
            for (Object o : values) {
                if (o == null) {
                    return false;
                }
            }

            return true;
        }
    }
}
