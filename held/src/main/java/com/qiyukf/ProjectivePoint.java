/*
 * Implements normalization, negation, addition, subtraction and doubling of points on a curve over
 * a 256-bit prime field, kept in Jacobian coordinates (X, Y, Z). Addition and doubling work on raw
 * 8-limb int arrays through two helpers. FieldMath returns results reduced modulo the prime, while
 * FieldArrays produces unreduced 16-limb products that FieldMath.reduce brings back to 8 limbs.
 * Temporary arrays are reused under new roles part-way through, so the order of steps matters.
 * Infinity and equal-point cases are routed to the curve's infinity or to twice before any
 * arithmetic.
 */
package com.qiyukf;

/**
 * Curve point in Jacobian projective coordinates over a 256-bit prime field.
 * The field arithmetic works directly on the 8-limb int arrays of the coordinates.
 */
public class ProjectivePoint extends ECPoint.Base {

    // The given coordinates are used as they are, without compression.
    public ProjectivePoint(ECCurve curve, FieldElement x, FieldElement y) {
        this(curve, x, y, false);
    }

    public ProjectivePoint(ECCurve curve, FieldElement x, FieldElement y, boolean withCompression) {
        super(curve, x, y);
        // Passing both coordinates as null is accepted; only one null coordinate alongside one set
        // coordinate is rejected.
        if ((x == null) != (y == null)) {
            throw new IllegalArgumentException("Exactly one of the field elements is null");
        }
        this.withCompression = withCompression;
    }

    /**
     * Takes explicit Z coordinates, which lets the arithmetic below return results without
     * normalizing them.
     */
    public ProjectivePoint(ECCurve curve, FieldElement x, FieldElement y, FieldElement[] zs, boolean withCompression) {
        super(curve, x, y, zs);
        this.withCompression = withCompression;
    }

    @Override
    public ECPoint normalize() {
        if (isInfinity()) {
            return this;
        }

        ECCurve curve = this.curve;
        FieldElement X1 = this.x;
        FieldElement Y1 = this.y;
        // Jacobian coordinates: the affine point is (X / Z^2, Y / Z^3), with Z back to one.
        FieldElement zInv = this.zs[0].invert();
        FieldElement zInv2 = zInv.square();

        return new ProjectivePoint(curve, X1.multiply(zInv2), Y1.multiply(zInv2.multiply(zInv)), withCompression);
    }

    @Override
    public ECPoint negate() {
        // A point whose Y is zero is its own negation, so it is returned unchanged.
        if (isInfinity() || FieldArrays.isZero(((FieldElement256) y).limbs)) {
            return this;
        }
        FieldElement256 Y1 = (FieldElement256) this.y;
        int[] y = new int[8];
        // Only Y is negated modulo the prime; X and the Z array are passed to the new point as
        // they are.
        FieldMath.negate(Y1.limbs, y);
        return new ProjectivePoint(this.curve, this.x, new FieldElement256(y), zs, withCompression);
    }

    @Override
    public ECPoint add(ECPoint b) {
        // Identity cases: infinity plus b is b, and b plus infinity is this.
        if (this.isInfinity()) {
            return b;
        }
        if (b.isInfinity()) {
            return this;
        }
        // This checks reference equality only. Equal points held in distinct objects are caught
        // later, when H and R are both zero.
        if (this == b) {
            return this.twice();
        }

        ECCurve curve = this.getCurve();

        FieldElement256 X1 = (FieldElement256) this.x;
        FieldElement256 Y1 = (FieldElement256) this.y;
        FieldElement256 X2 = (FieldElement256) b.getRawXCoord();
        FieldElement256 Y2 = (FieldElement256) b.getRawYCoord();
        FieldElement256 Z1 = (FieldElement256) this.zs[0];
        FieldElement256 Z2 = (FieldElement256) b.getZCoord(0);

        int[] ext = new int[16];
        int[] t2 = new int[8];
        int[] t3 = new int[8];
        int[] t4 = new int[8];

        boolean Z1IsOne = FieldArrays.isOne(Z1.limbs);
        int[] u2f;
        int[] s2;
        // With Z1 equal to one, U2 = X2 and S2 = Y2 need no scaling; otherwise t2 = X2·Z1² and t3
        // = Y2·Z1³.
        if (Z1IsOne) {
            u2f = X2.limbs;
            s2 = Y2.limbs;
        } else {
            FieldMath.square(Z1.limbs, t3);
            FieldMath.multiply(t3, X2.limbs, t2);
            FieldMath.multiply(t3, Z1.limbs, t3);
            FieldMath.multiply(t3, Y2.limbs, t3);
            u2f = t2;
            s2 = t3;
        }

        boolean Z2IsOne = FieldArrays.isOne(Z2.limbs);
        int[] u1f;
        int[] s1;
        // The same step for the first point puts U1 = X1·Z2² into ext and S1 = Y1·Z2³ into t4, and
        // is skipped when Z2 is one.
        if (Z2IsOne) {
            u1f = X1.limbs;
            s1 = Y1.limbs;
        } else {
            FieldMath.square(Z2.limbs, t4);
            FieldMath.multiply(t4, X1.limbs, ext);
            FieldMath.multiply(t4, Z2.limbs, t4);
            FieldMath.multiply(t4, Y1.limbs, t4);
            u1f = ext;
            s1 = t4;
        }

        // H = U1 - U2, R = S1 - S2
        int[] h = new int[8];
        FieldMath.subtract(u1f, u2f, h);
        // t2 now holds R.
        FieldMath.subtract(s1, s2, t2);

        // A zero H means the X coordinates agree. If R is also zero the points are equal and are
        // doubled; otherwise they are inverses and the sum is infinity.
        if (FieldArrays.isZero(h)) {
            if (FieldArrays.isZero(t2)) {
                return this.twice();
            }
            return curve.getInfinity();
        }

        int[] hSquaredExt = new int[16];
        // t3 = H², reduced from the 16-limb square.
        FieldArrays.square(h, hSquaredExt);
        FieldMath.reduce(hSquaredExt, t3);

        int[] g = new int[8];
        int[] gExt = new int[16];
        // g = H³.
        FieldArrays.multiply(t3, h, gExt);
        FieldMath.reduce(gExt, g);

        int[] vExt = new int[16];
        // t3 becomes V = H²·U1. This must happen before ext is overwritten below, because u1f may
        // point at ext.
        FieldArrays.multiply(t3, u1f, vExt);
        FieldMath.reduce(vExt, t3);

        // ext = S1·(−H³), left unreduced in 16 limbs so that Y3·R can be added into it before a
        // single reduction.
        FieldMath.negate(g, g);
        FieldArrays.multiply(s1, g, ext);
        // V is added twice into g, giving 2V − H³, and the returned carry word is folded back
        // modulo the prime.
        FieldMath.reduceCarry(FieldArrays.add(t3, t3, g), g);

        // X3 uses t4 as its storage; t4 is then overwritten with R² and g is subtracted, so X3 =
        // R² + H³ − 2V.
        FieldElement256 X3 = new FieldElement256(t4);
        int[] rSquaredExt = new int[16];
        FieldArrays.square(t2, rSquaredExt);
        FieldMath.reduce(rSquaredExt, t4);
        FieldMath.subtract(X3.limbs, g, X3.limbs);

        // Y3 uses g's storage, which is first filled with V − X3.
        FieldElement256 Y3 = new FieldElement256(g);
        FieldMath.subtract(t3, X3.limbs, g);

        // ext += Y3 * R, followed by one conditional subtraction of the extended modulus
        int[] y3 = Y3.limbs;
        // The eight limbs of R are widened to unsigned longs once, so each Y3 limb can be
        // multiplied by them without sign extension.
        long r0 = t2[0] & 0xffffffffL;
        long r1 = t2[1] & 0xffffffffL;
        long r2 = t2[2] & 0xffffffffL;
        long r3 = t2[3] & 0xffffffffL;
        long r4 = t2[4] & 0xffffffffL;
        long r5 = t2[5] & 0xffffffffL;
        long r6 = t2[6] & 0xffffffffL;
        long r7 = t2[7] & 0xffffffffL;
        long carry = 0L;
        // This is a schoolbook multiply-accumulate. Row i adds Y3[i]·R into ext starting at limb
        // i, and the word carried out of limb i+8 is added at limb i+9 in the next row.
        for (int i = 0; i < 8; i++) {
            long yi = y3[i] & 0xffffffffL;
            long c = yi * r0 + (ext[i] & 0xffffffffL);
            ext[i] = (int) c;
            c = yi * r1 + (ext[i + 1] & 0xffffffffL) + (c >>> 32);
            ext[i + 1] = (int) c;
            c = yi * r2 + (ext[i + 2] & 0xffffffffL) + (c >>> 32);
            ext[i + 2] = (int) c;
            c = yi * r3 + (ext[i + 3] & 0xffffffffL) + (c >>> 32);
            ext[i + 3] = (int) c;
            c = yi * r4 + (ext[i + 4] & 0xffffffffL) + (c >>> 32);
            ext[i + 4] = (int) c;
            c = yi * r5 + (ext[i + 5] & 0xffffffffL) + (c >>> 32);
            ext[i + 5] = (int) c;
            c = yi * r6 + (ext[i + 6] & 0xffffffffL) + (c >>> 32);
            ext[i + 6] = (int) c;
            c = yi * r7 + (ext[i + 7] & 0xffffffffL) + (c >>> 32);
            ext[i + 7] = (int) c;
            c = carry + (ext[i + 8] & 0xffffffffL) + (c >>> 32);
            ext[i + 8] = (int) c;
            carry = c >>> 32;
        }
        // Brings ext below the extended modulus before FieldMath.reduce. A final carry forces one
        // subtraction. The full comparison runs only when the top limb is 0xFFFFFFFE or
        // 0xFFFFFFFF, since only then does ext[15] >>> 1 reach Integer.MAX_VALUE.
        if ((int) carry != 0 || ext[15] >>> 1 >= Integer.MAX_VALUE && MultiPrecision.greaterOrEqual(16, ext, FieldMath.EXT_PRIME)) {
            MultiPrecision.subtractFrom(16, FieldMath.EXT_PRIME, ext);
        }
        FieldMath.reduce(ext, Y3.limbs);

        // Z3 = H·Z1·Z2, built on h's array, with each factor skipped when that Z is one.
        FieldElement256 Z3 = new FieldElement256(h);
        if (!Z1IsOne) {
            FieldMath.multiply(h, Z1.limbs, h);
        }
        if (!Z2IsOne) {
            FieldMath.multiply(Z3.limbs, Z2.limbs, Z3.limbs);
        }

        FieldElement[] zs = {Z3};

        return new ProjectivePoint(curve, X3, Y3, zs, this.withCompression);
    }

    @Override
    public ECPoint subtract(ECPoint b) {
        // Subtracting a point from itself (same reference) gives infinity, and infinity minus b is
        // −b.
        if (this == b) {
            return this.getCurve().getInfinity();
        }
        if (this.isInfinity()) {
            return b.negate();
        }
        if (b.isInfinity()) {
            return this;
        }

        if (FieldArrays.isZero(((FieldElement256) this.y).limbs)) {
            return this.add(b.negate());
        }

        return this.add(b.negate());
    }

    @Override
    public ECPoint twice() {
        if (isInfinity()) {
            return this;
        }

        ECCurve curve = this.getCurve();
        final FieldElement256 Y1 = (FieldElement256) this.y;
        // A point whose Y is zero doubles to infinity.
        if (FieldArrays.isZero(Y1.limbs)) {
            return curve.getInfinity();
        }

        FieldElement256 X1 = (FieldElement256) this.x;
        FieldElement256 Z1 = (FieldElement256) this.zs[0];

        int[] t1 = new int[8];
        int[] t2 = new int[8];
        int[] y2 = new int[8];
        // y2 = Y1², and t3 below becomes Y1⁴.
        FieldMath.square(Y1.limbs, y2);

        int[] t3 = new int[8];
        int[] t3Ext = new int[16];
        FieldArrays.square(y2, t3Ext);
        FieldMath.reduce(t3Ext, t3);

        // When Z1 is one, Z1² is Z1 itself and the squaring is skipped.
        final boolean Z1IsOne = FieldArrays.isOne(Z1.limbs);
        int[] Z1Squared = Z1.limbs;
        if (!Z1IsOne) {
            FieldMath.square(Z1Squared, t2);
            Z1Squared = t2;
        }

        // M = 3 * (X1 - Z1^2) * (X1 + Z1^2)
        FieldMath.subtract(X1.limbs, Z1Squared, t1);
        FieldMath.add(X1.limbs, Z1Squared, t2);
        int[] mExt = new int[16];
        FieldArrays.multiply(t2, t1, mExt);
        FieldMath.reduce(mExt, t2);
        // The carry word from the unreduced addition is folded back modulo the prime, so t2 holds
        // M in 8 limbs.
        FieldMath.reduceCarry(FieldArrays.add(t2, t2, t2), t2);

        // S = 4 * X1 * Y1^2
        FieldMath.multiply(y2, X1.limbs, y2);
        int previous = 0;
        for (int i = 0; i < 8; i++) {
            int current = y2[i];
            y2[i] = previous >>> 30 | current << 2;
            previous = current;
        }
        FieldMath.reduceCarry(previous >>> 30, y2);

        // t1 = 8 * Y1^4
        int previous8 = 0;
        for (int i = 0; i < 8; i++) {
            int current = t3[i];
            t1[i] = previous8 >>> 29 | current << 3;
            previous8 = current;
        }
        FieldMath.reduceCarry(previous8 >>> 29, t1);

        // X3 = M² − 2S, computed in t3's array.
        FieldElement256 X3 = new FieldElement256(t3);
        int[] x3Ext = new int[16];
        FieldArrays.square(t2, x3Ext);
        FieldMath.reduce(x3Ext, t3);
        FieldMath.subtract(X3.limbs, y2, X3.limbs);
        FieldMath.subtract(X3.limbs, y2, X3.limbs);

        // Y3 = (S − X3)·M − 8Y1⁴, computed in y2's array.
        FieldElement256 Y3 = new FieldElement256(y2);
        FieldMath.subtract(y2, X3.limbs, y2);
        int[] y3Ext = new int[16];
        FieldArrays.multiply(Y3.limbs, t2, y3Ext);
        FieldMath.reduce(y3Ext, Y3.limbs);
        FieldMath.subtract(Y3.limbs, t1, Y3.limbs);

        // Z3 = 2·Y1·Z1 in t2's array, with the Z1 factor skipped when Z1 is one.
        FieldElement256 Z3 = new FieldElement256(t2);
        FieldMath.twice(Y1.limbs, t2);
        if (!Z1IsOne) {
            FieldMath.multiply(Z3.limbs, Z1.limbs, Z3.limbs);
        }

        return new ProjectivePoint(curve, X3, Y3, new FieldElement[]{Z3}, this.withCompression);
    }

}
