/*
 * Performs fixed-width 256-bit unsigned arithmetic on int arrays of eight little-endian 32-bit
 * limbs, and writes full products into sixteen-limb arrays. Every limb is widened to long and
 * masked with 4294967295L so it counts as unsigned, and the high 32 bits of each long sum carry
 * into the next limb. The methods share no state and write into arrays the caller supplies.
 * create() gives an eight-limb operand, and copy() with offsets moves eight limbs into or out of a
 * larger product array.
 */
package com.qiyukf;

import com.qiyukf.Dispatch.WindowInsetsCallback;

// Arithmetic on 256-bit unsigned values stored as 8 little-endian 32-bit limbs.
public abstract class FieldArrays {
    // Adds iArr and iArr2 to iArr3 in place; returns the carry out.
    public static int add(int[] iArr, int[] iArr2, int[] iArr3) {
        // Each limb sums three 32-bit values plus a carry, so the carry can reach 2: with all
        // three limb-0 words at 0xFFFFFFFF, j2 is 0x2FFFFFFFD, 0xFFFFFFFD is stored and 2 moves
        // up. iArr3 may be the same array as iArr or iArr2, since limb k of every operand is read
        // before iArr3[k] is written.
        long j2 = (((long) iArr2[0]) & 4294967295L) + (((long) iArr[0]) & 4294967295L) + (((long) iArr3[0]) & 4294967295L);
        iArr3[0] = (int) j2;
        long j3 = (((long) iArr2[1]) & 4294967295L) + (((long) iArr[1]) & 4294967295L) + (((long) iArr3[1]) & 4294967295L) + (j2 >>> 32);
        iArr3[1] = (int) j3;
        long j4 = (((long) iArr2[2]) & 4294967295L) + (((long) iArr[2]) & 4294967295L) + (((long) iArr3[2]) & 4294967295L) + (j3 >>> 32);
        iArr3[2] = (int) j4;
        long j5 = (((long) iArr2[3]) & 4294967295L) + (((long) iArr[3]) & 4294967295L) + (((long) iArr3[3]) & 4294967295L) + (j4 >>> 32);
        iArr3[3] = (int) j5;
        long j6 = (((long) iArr2[4]) & 4294967295L) + (((long) iArr[4]) & 4294967295L) + (((long) iArr3[4]) & 4294967295L) + (j5 >>> 32);
        iArr3[4] = (int) j6;
        long j7 = (((long) iArr2[5]) & 4294967295L) + (((long) iArr[5]) & 4294967295L) + (((long) iArr3[5]) & 4294967295L) + (j6 >>> 32);
        iArr3[5] = (int) j7;
        long j8 = (((long) iArr2[6]) & 4294967295L) + (((long) iArr[6]) & 4294967295L) + (((long) iArr3[6]) & 4294967295L) + (j7 >>> 32);
        iArr3[6] = (int) j8;
        long j9 = (((long) iArr2[7]) & 4294967295L) + (((long) iArr[7]) & 4294967295L) + (((long) iArr3[7]) & 4294967295L) + (j8 >>> 32);
        iArr3[7] = (int) j9;
        // The carry out is the high word of the last limb's sum, so it is 0, 1 or 2.
        return (int) (j9 >>> 32);
    }

    // Returns true if iArr >= iArr2 as unsigned values.
    public static boolean compare(int[] iArr, int[] iArr2) {
        // Scans from the most significant limb down, so the first unequal limb decides; equal
        // arrays fall through to true.
        for (int i2 = 7; i2 >= 0; i2--) {
            // Flipping the sign bit maps unsigned order onto signed int order: 0x80000000 becomes
            // 0 and 1 becomes -2147483647, so 0x80000000 ranks above 1.
            int i3 = iArr[i2] ^ Integer.MIN_VALUE;
            int i4 = iArr2[i2] ^ Integer.MIN_VALUE;
            if (i3 < i4) {
                return false;
            }
            if (i3 > i4) {
                return true;
            }
        }
        return true;
    }

    // Squares iArr into the 16-limb result iArr2.
    public static void square(int[] iArr, int[] iArr2) {
        // iArr2 must be a different array from iArr, because limbs of iArr are read again after
        // the first pass has overwritten iArr2[2..15].
        long j6 = ((long) iArr[0]) & 4294967295L;
        int i2 = 16;
        int i3 = 7;
        int i4 = 0;
        // First pass stores the squares of limbs 7 down to 1 into iArr2[15..2], with the whole run
        // shifted right one bit; i4 keeps the low word of the square just written so its bit 0 can
        // become bit 31 of the next lower slot.
        do {
            int i5 = i3 - 1;
            long j7 = ((long) iArr[i3]) & 4294967295L;
            long j8 = j7 * j7;
            iArr2[i2 - 1] = (int) (j8 >>> 33) | (i4 << 31);
            i2 -= 2;
            iArr2[i2] = (int) (j8 >>> 1);
            i3 = i5;
            i4 = (int) j8;
        } while (i3 > 0);
        // Limb 0's square starts the diagonal: its low word goes unhalved to iArr2[0], and its
        // bits above 33 join column 1 with bit 0 of limb 1's square, which i4 still holds.
        long j9 = j6 * j6;
        iArr2[0] = (int) j9;
        long j10 = ((long) iArr[1]) & 4294967295L;
        long j11 = ((long) iArr2[2]) & 4294967295L;
        // Column 1 is the halved diagonal part plus the single cross product iArr[1]*iArr[0]; each
        // cross product is added once, and the final doubling supplies its mirror term.
        long j12 = (((((long) i4) << 31) & 4294967295L) | (j9 >>> 33)) + (j10 * j6);
        int i6 = (int) j12;
        // Each output limb is its column shifted left one bit, taking the top bit of the previous
        // column; bit 32 of limb 0's square refills the bit that the halving dropped.
        iArr2[1] = (i6 << 1) | (((int) (j9 >>> 32)) & 1);
        long j13 = ((long) iArr[2]) & 4294967295L;
        long j14 = ((long) iArr2[3]) & 4294967295L;
        long j15 = ((long) iArr2[4]) & 4294967295L;
        long j16 = (j13 * j6) + (j11 + (j12 >>> 32));
        int i7 = (int) j16;
        iArr2[2] = (i7 << 1) | (i6 >>> 31);
        // From here each column adds the products iArr[k]*iArr[j] for j < k through
        // WindowInsetsCallback.combine; the low 32 bits of each result feed a later step and the
        // bits above 32 carry into the next product.
        long jCombine = WindowInsetsCallback.combine(j13, j10, j16 >>> 32, j14);
        long j17 = j15 + (jCombine >>> 32);
        long j18 = ((long) iArr[3]) & 4294967295L;
        long j19 = (((long) iArr2[5]) & 4294967295L) + (j17 >>> 32);
        long j20 = (((long) iArr2[6]) & 4294967295L) + (j19 >>> 32);
        long j21 = (j18 * j6) + (jCombine & 4294967295L);
        int i8 = (int) j21;
        iArr2[3] = (i7 >>> 31) | (i8 << 1);
        long jCombine2 = WindowInsetsCallback.combine(j18, j10, j21 >>> 32, j17 & 4294967295L);
        long jCombine3 = WindowInsetsCallback.combine(j18, j13, jCombine2 >>> 32, j19 & 4294967295L);
        long j22 = j20 + (jCombine3 >>> 32);
        long j23 = ((long) iArr[4]) & 4294967295L;
        long j24 = (((long) iArr2[7]) & 4294967295L) + (j22 >>> 32);
        long j25 = (((long) iArr2[8]) & 4294967295L) + (j24 >>> 32);
        long j26 = (j23 * j6) + (jCombine2 & 4294967295L);
        int i9 = (int) j26;
        iArr2[4] = (i8 >>> 31) | (i9 << 1);
        long jCombine4 = WindowInsetsCallback.combine(j23, j10, j26 >>> 32, jCombine3 & 4294967295L);
        long jCombine5 = WindowInsetsCallback.combine(j23, j13, jCombine4 >>> 32, j22 & 4294967295L);
        long jCombine6 = WindowInsetsCallback.combine(j23, j18, jCombine5 >>> 32, j24 & 4294967295L);
        long j27 = j25 + (jCombine6 >>> 32);
        long j28 = ((long) iArr[5]) & 4294967295L;
        long j29 = (((long) iArr2[9]) & 4294967295L) + (j27 >>> 32);
        long j30 = (((long) iArr2[10]) & 4294967295L) + (j29 >>> 32);
        long j31 = (j28 * j6) + (jCombine4 & 4294967295L);
        int i10 = (int) j31;
        iArr2[5] = (i9 >>> 31) | (i10 << 1);
        long jCombine7 = WindowInsetsCallback.combine(j28, j10, j31 >>> 32, jCombine5 & 4294967295L);
        long jCombine8 = WindowInsetsCallback.combine(j28, j13, jCombine7 >>> 32, jCombine6 & 4294967295L);
        long jCombine9 = WindowInsetsCallback.combine(j28, j18, jCombine8 >>> 32, j27 & 4294967295L);
        long jCombine10 = WindowInsetsCallback.combine(j28, j23, jCombine9 >>> 32, j29 & 4294967295L);
        long j32 = j30 + (jCombine10 >>> 32);
        long j33 = ((long) iArr[6]) & 4294967295L;
        long j34 = (((long) iArr2[11]) & 4294967295L) + (j32 >>> 32);
        long j35 = (((long) iArr2[12]) & 4294967295L) + (j34 >>> 32);
        long j36 = (j33 * j6) + (jCombine7 & 4294967295L);
        int i11 = (int) j36;
        iArr2[6] = (i10 >>> 31) | (i11 << 1);
        long jCombine11 = WindowInsetsCallback.combine(j33, j10, j36 >>> 32, jCombine8 & 4294967295L);
        long jCombine12 = WindowInsetsCallback.combine(j33, j13, jCombine11 >>> 32, jCombine9 & 4294967295L);
        long jCombine13 = WindowInsetsCallback.combine(j33, j18, jCombine12 >>> 32, jCombine10 & 4294967295L);
        long jCombine14 = WindowInsetsCallback.combine(j33, j23, jCombine13 >>> 32, j32 & 4294967295L);
        long jCombine15 = WindowInsetsCallback.combine(j33, j28, jCombine14 >>> 32, j34 & 4294967295L);
        long j37 = j35 + (jCombine15 >>> 32);
        long j38 = ((long) iArr[7]) & 4294967295L;
        long j39 = (((long) iArr2[13]) & 4294967295L) + (j37 >>> 32);
        long j40 = (((long) iArr2[14]) & 4294967295L) + (j39 >>> 32);
        long j41 = (j38 * j6) + (jCombine11 & 4294967295L);
        int i12 = (int) j41;
        iArr2[7] = (i12 << 1) | (i11 >>> 31);
        long jCombine16 = WindowInsetsCallback.combine(j38, j10, j41 >>> 32, jCombine12 & 4294967295L);
        long jCombine17 = WindowInsetsCallback.combine(j38, j13, jCombine16 >>> 32, jCombine13 & 4294967295L);
        long jCombine18 = WindowInsetsCallback.combine(j38, j18, jCombine17 >>> 32, jCombine14 & 4294967295L);
        long jCombine19 = WindowInsetsCallback.combine(j38, j23, jCombine18 >>> 32, jCombine15 & 4294967295L);
        long jCombine20 = WindowInsetsCallback.combine(j38, j28, jCombine19 >>> 32, j37 & 4294967295L);
        long jCombine21 = WindowInsetsCallback.combine(j38, j33, jCombine20 >>> 32, j39 & 4294967295L);
        long j42 = j40 + (jCombine21 >>> 32);
        // Columns 8 to 14 are the finished carries, doubled the same way as columns 1 to 7.
        int i13 = (int) jCombine16;
        iArr2[8] = (i13 << 1) | (i12 >>> 31);
        int i14 = (int) jCombine17;
        iArr2[9] = (i13 >>> 31) | (i14 << 1);
        int i15 = (int) jCombine18;
        iArr2[10] = (i14 >>> 31) | (i15 << 1);
        int i16 = (int) jCombine19;
        iArr2[11] = (i15 >>> 31) | (i16 << 1);
        int i17 = (int) jCombine20;
        iArr2[12] = (i16 >>> 31) | (i17 << 1);
        int i18 = (int) jCombine21;
        iArr2[13] = (i17 >>> 31) | (i18 << 1);
        int i19 = (int) j42;
        iArr2[14] = (i18 >>> 31) | (i19 << 1);
        // The top limb takes the last carry before doubling; a 256-bit square is below 2^512, so
        // the doubled value fits in sixteen limbs.
        iArr2[15] = ((iArr2[15] + ((int) (j42 >>> 32))) << 1) | (i19 >>> 31);
    }

    /**
     * Checks only limbs 0 to 7, so a sixteen-limb array is judged by its low half.
     */
    public static boolean isZero(int[] iArr) {
        for (int i2 = 0; i2 < 8; i2++) {
            if (iArr[i2] != 0) {
                return false;
            }
        }
        return true;
    }

    // Multiplies iArr by iArr2 into the 16-limb result iArr3.
    public static void multiply(int[] iArr, int[] iArr2, int[] iArr3) {
        // iArr3 must not be iArr or iArr2, because row 0 writes iArr3[0..8] before iArr[1..7] are
        // read. Row 0 (iArr[0] times iArr2) writes its slots outright, so nothing already in iArr3
        // is read.
        long j2 = ((long) iArr2[0]) & 4294967295L;
        long j3 = ((long) iArr2[1]) & 4294967295L;
        long j4 = ((long) iArr2[2]) & 4294967295L;
        long j5 = ((long) iArr2[3]) & 4294967295L;
        long j6 = ((long) iArr2[4]) & 4294967295L;
        long j7 = ((long) iArr2[5]) & 4294967295L;
        long j8 = ((long) iArr2[6]) & 4294967295L;
        long j9 = ((long) iArr2[7]) & 4294967295L;
        long j10 = ((long) iArr[0]) & 4294967295L;
        long j11 = j10 * j2;
        iArr3[0] = (int) j11;
        long j12 = j11 >>> 32;
        long j13 = j12 + (j10 * j3);
        iArr3[1] = (int) j13;
        long j14 = j13 >>> 32;
        long j15 = j14 + (j10 * j4);
        iArr3[2] = (int) j15;
        long j16 = j15 >>> 32;
        long j17 = j16 + (j10 * j5);
        iArr3[3] = (int) j17;
        long j18 = j17 >>> 32;
        long j19 = j18 + (j10 * j6);
        iArr3[4] = (int) j19;
        long j20 = j19 >>> 32;
        long j21 = j20 + (j10 * j7);
        iArr3[5] = (int) j21;
        long j22 = j21 >>> 32;
        long j23 = j22 + (j10 * j8);
        iArr3[6] = (int) j23;
        long j24 = j23 >>> 32;
        long j25 = j24 + (j10 * j9);
        iArr3[7] = (int) j25;
        long j26 = j25 >>> 32;
        iArr3[8] = (int) j26;
        // Row i2 adds iArr[i2]*iArr2 at offset i2. It reads iArr3[i2..i2+7], which earlier rows
        // wrote, and puts its carry into iArr3[i2+8], which no row has written yet; the last row,
        // i2 = 7, fills iArr3[15].
        for (int i2 = 1; i2 < 8; i2++) {
            long j27 = ((long) iArr[i2]) & 4294967295L;
            // A limb product plus a stored limb plus a carry stays within an unsigned long:
            // (2^32-1)^2 + 2*(2^32-1) = 2^64-1, and >>> reads the high word as unsigned.
            long j28 = (j27 * j2) + (((long) iArr3[i2 + 0]) & 4294967295L);
            iArr3[i2 + 0] = (int) j28;
            long j30 = (j27 * j3) + (((long) iArr3[i2 + 1]) & 4294967295L) + (j28 >>> 32);
            iArr3[i2 + 1] = (int) j30;
            long j31 = (j27 * j4) + (((long) iArr3[i2 + 2]) & 4294967295L) + (j30 >>> 32);
            iArr3[i2 + 2] = (int) j31;
            long j32 = (j27 * j5) + (((long) iArr3[i2 + 3]) & 4294967295L) + (j31 >>> 32);
            iArr3[i2 + 3] = (int) j32;
            long j33 = (j27 * j6) + (((long) iArr3[i2 + 4]) & 4294967295L) + (j32 >>> 32);
            iArr3[i2 + 4] = (int) j33;
            long j34 = (j27 * j7) + (((long) iArr3[i2 + 5]) & 4294967295L) + (j33 >>> 32);
            iArr3[i2 + 5] = (int) j34;
            long j35 = (j27 * j8) + (((long) iArr3[i2 + 6]) & 4294967295L) + (j34 >>> 32);
            iArr3[i2 + 6] = (int) j35;
            long j36 = (j27 * j9) + (((long) iArr3[i2 + 7]) & 4294967295L) + (j35 >>> 32);
            iArr3[i2 + 7] = (int) j36;
            iArr3[i2 + 8] = (int) (j36 >>> 32);
        }
    }

    /**
     * Copies exactly eight limbs, with separate source and destination offsets, so a 256-bit half
     * can be moved into or out of a sixteen-limb product array.
     */
    public static void copy(int[] iArr, int i2, int[] iArr2, int i3) {
        iArr2[i3 + 0] = iArr[i2 + 0];
        iArr2[i3 + 1] = iArr[i2 + 1];
        iArr2[i3 + 2] = iArr[i2 + 2];
        iArr2[i3 + 3] = iArr[i2 + 3];
        iArr2[i3 + 4] = iArr[i2 + 4];
        iArr2[i3 + 5] = iArr[i2 + 5];
        iArr2[i3 + 6] = iArr[i2 + 6];
        iArr2[i3 + 7] = iArr[i2 + 7];
    }

    /**
     * Returns a zeroed eight-limb value, the size the operands of every method here use.
     */
    public static int[] create() {
        return new int[8];
    }

    /**
     * Compares limbs as raw bits, which gives unsigned equality; the order of the scan doesn't
     * change the result.
     */
    public static boolean isEqual(int[] iArr, int[] iArr2) {
        for (int i2 = 7; i2 >= 0; i2--) {
            if (iArr[i2] != iArr2[i2]) {
                return false;
            }
        }
        return true;
    }

    /**
     * True only for the value 1: limb 0 equals 1 and the upper seven limbs are zero.
     */
    public static boolean isOne(int[] iArr) {
        if (iArr[0] != 1) {
            return false;
        }
        for (int i2 = 1; i2 < 8; i2++) {
            if (iArr[i2] != 0) {
                return false;
            }
        }
        return true;
    }

    // Subtracts iArr2 from iArr into iArr3; returns the borrow (0 or -1).
    public static int subtract(int[] iArr, int[] iArr2, int[] iArr3) {
        // The borrow travels through the arithmetic shift >> 32, which gives -1 after a negative
        // difference and 0 otherwise. For example, 0 - 1 in limb 0 gives j2 = -1, stores
        // 0xFFFFFFFF and takes one from limb 1. iArr3 may alias either input, because each limb is
        // read before it is written.
        long j2 = (((long) iArr[0]) & 4294967295L) - (((long) iArr2[0]) & 4294967295L);
        iArr3[0] = (int) j2;
        long j3 = (((long) iArr[1]) & 4294967295L) - (((long) iArr2[1]) & 4294967295L) + (j2 >> 32);
        iArr3[1] = (int) j3;
        long j4 = (((long) iArr[2]) & 4294967295L) - (((long) iArr2[2]) & 4294967295L) + (j3 >> 32);
        iArr3[2] = (int) j4;
        long j5 = (((long) iArr[3]) & 4294967295L) - (((long) iArr2[3]) & 4294967295L) + (j4 >> 32);
        iArr3[3] = (int) j5;
        long j6 = (((long) iArr[4]) & 4294967295L) - (((long) iArr2[4]) & 4294967295L) + (j5 >> 32);
        iArr3[4] = (int) j6;
        long j7 = (((long) iArr[5]) & 4294967295L) - (((long) iArr2[5]) & 4294967295L) + (j6 >> 32);
        iArr3[5] = (int) j7;
        long j8 = (((long) iArr[6]) & 4294967295L) - (((long) iArr2[6]) & 4294967295L) + (j7 >> 32);
        iArr3[6] = (int) j8;
        long j9 = (((long) iArr[7]) & 4294967295L) - (((long) iArr2[7]) & 4294967295L) + (j8 >> 32);
        iArr3[7] = (int) j9;
        // A final -1 means iArr2 was larger than iArr, and iArr3 then holds the difference wrapped
        // modulo 2^256.
        return (int) (j9 >> 32);
    }
}
