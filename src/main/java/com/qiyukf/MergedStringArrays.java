/*
 * Holds two string arrays, either possibly null, and joins them on demand, treating a null array
 * as empty.
 */
package com.qiyukf;

import androidx.annotation.NonNull;

import java.io.Serializable;

final class MergedStringArrays implements Serializable {
    private String[] first;
    private String[] second;

    public MergedStringArrays(String[] a1, String[] a2) {
        first = a1;
        second = a2;
    }

    /**
     * Copies first's elements then second's into a fresh array; for {"a","b"} and null the result
     * is {"a","b"}, and two nulls give an empty array, never null.
     */
    public @NonNull String[] concat() {
        final int len1 = (first != null) ? first.length : 0;
        final int len2 = (second != null) ? second.length : 0;
        String[] result = new String[len1 + len2];
        int index = 0;
        if (first != null) {
            for (String e : first) {
                result[index++] = e;
            }
        }
        if (second != null) {
            for (String e : second) {
                result[index++] = e;
            }
        }
        return result;
    }

    public int getSecondLength() {
        return this.second != null ? this.second.length : 0;
    }

    public int getFirstLength() {
        return this.first != null ? this.first.length : 0;
    }
}
