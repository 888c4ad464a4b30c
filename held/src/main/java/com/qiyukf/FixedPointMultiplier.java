/*
 * Multiplies a curve point by a non-negative scalar with a fixed-point comb. A table for the point
 * is fetched or built through curve.precompute under the "bc_fixed_point" key. The scalar is split
 * into 32-bit words, and each comb column picks a table entry that is folded into the accumulator
 * with twicePlus. The precomputation's offset is subtracted at the end.
 */
package com.qiyukf;

import java.math.BigInteger;

public class FixedPointMultiplier extends PointMultiplier {

    @Override
    public ECPoint multiplyPositive(ECPoint p, BigInteger k) {
        int i;
        Curve curve = p.curve;
        BigInteger bigInteger = curve.order;
        if (bigInteger == null) {
            i = curve.getFieldSize() + 1;
        } else {
            i = bigInteger.bitLength();
        }
        if (k.bitLength() > i) {
            throw new IllegalStateException("fixed-point comb doesn't support scalars larger than the curve order");
        }
        FixedPointPrecomputation fixedPointPrecomputation = (FixedPointPrecomputation) curve.precompute(p, "bc_fixed_point", new FixedPointPrecomputationCallback(curve, p));
        ItemSource itemSource = fixedPointPrecomputation.lookupTable;
        int i2 = fixedPointPrecomputation.width;
        // Columns needed to cover i bits at width bits each, rounded up: i = 256 and width = 5
        // give 52 columns and i4 = 260.
        int i3 = ((i2 + i) - 1) / i2;
        ECPoint infinity = curve.getInfinity();
        int i4 = i2 * i3;
        BigInteger bigInteger2 = k;
        if (bigInteger2.signum() < 0 || bigInteger2.bitLength() > i4)
            throw new IllegalArgumentException();
        int[] iArr = new int[((i4 + 31) >> 5)];
        int i5 = 0;
        while (bigInteger2.signum() != 0) {
            iArr[i5] = bigInteger2.intValue();
            bigInteger2 = bigInteger2.shiftRight(32);
            i5++;
        }
        int i6 = i4 - 1;
        for (int i7 = 0; i7 < i3; i7++) {
            int i8 = 0;
            // gather the bits spaced i3 apart into the comb column index
            for (int i9 = i6 - i7; i9 >= 0; i9 -= i3) {
                int i10 = iArr[i9 >>> 5] >>> (i9 & 31);
                // The upper bits of i10 cancel through the XOR pair, so this amounts to i8 = (i8
                // << 1) | (lowest bit of i10).
                i8 = (i8 ^ (i10 >>> 1)) << 1 ^ i10;
            }
            infinity = infinity.twicePlus(itemSource.getItem(i8));
        }
        return infinity.subtract(fixedPointPrecomputation.offset);
    }
}
