/*
 * Null-tolerant emptiness check for any Collection, in which null counts as empty.
 */
package com.qiyukf;

import androidx.annotation.Nullable;

import java.util.Collection;

/**
 * 集合工具类
 */
public final class CollectionUtils {

    public static boolean isNullOrEmpty(@Nullable Collection collection) {
        return collection == null || collection.isEmpty();
    }

}
