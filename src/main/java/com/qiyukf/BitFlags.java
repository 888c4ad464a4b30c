/*
 * Sets, clears and tests the two lowest bits of a long flag word, with values 1 and 2, leaving all
 * other bits unchanged.
 */
package com.qiyukf;

public class BitFlags {
    public static long withBit1(long value, boolean f) {
        if (f) {
            return value | 1L;
        }
        return value & ~1L;
    }

    /**
     * For example, withBit2(5, true) gives 7 and withBit2(7, false) gives 5.
     */
    public static long withBit2(long value, boolean f) {
        if (f) {
            return value | 2L;
        }
        return value & ~2L;
    }

    public static boolean hasBit1(long flag) {
        return (flag & 1L) != 0;
    }

    public static boolean hasBit2(long flag) {
        return (flag & 2L) != 0;
    }
}
