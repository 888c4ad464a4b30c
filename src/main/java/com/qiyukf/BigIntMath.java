/*
 * Helpers for multi-word unsigned integers held in int arrays, least significant word at index 0;
 * only the first n words are used.
 */
package com.qiyukf;

public abstract class BigIntMath {

    public static boolean isGreaterOrEqual(int n, int[] x, int[] y) {
        for (int i = n - 1; i >= 0; i--) {
            // Flipping the sign bit makes signed comparison order the words as unsigned; equal
            // values return true.
            int x0 = x[i] ^ 0x80000000;
            int y0 = y[i] ^ 0x80000000;
            if (x0 < y0) { return false; }
            if (x0 > y0) { return true; }
        }
        return true;
    }

    public static int subtractInPlace(int n, int[] x, int[] y) {
        long sign = 0;
        for (int i = 0; i < n; i++) {
            // Computes y = y - x in place and returns the borrow; for example, y={0} and x={1}
            // leave y[0]=0xFFFFFFFF and return -1.
            sign += (y[i] & 0xFFFFFFFFL) - (x[i] & 0xFFFFFFFFL);
            y[i] = (int) sign;
            sign >>= 32;
        }
        return (int) sign;
    }

    public static boolean isOne(int n, int[] x) {
        if (x[0] != 1) { return false; }
        for (int i = 1; i < n; i++) {
            if (x[i] != 0) { return false; }
        }
        return true;
    }
}
