/*
 * Element of the prime field behind SM2P256V1, held as eight 32-bit limbs and computed with
 * FieldMath, FieldArrays and FieldReduce. Each arithmetic method writes its result into a fresh
 * eight-limb array and returns it wrapped in a new element. Products and squares are formed in
 * sixteen-limb buffers and reduced back to eight limbs with FieldMath.reduce.
 */
package com.qiyukf;

import java.math.BigInteger;

public class SM2P256V1FieldElement extends FieldElement.Element2 {

    public static final BigInteger modulus = SM2Constants.MODULUS;

    /**
     * Eight limbs, least significant first, which is the order toBigInteger reads them in.
     */
    protected int[] limbs;

    public SM2P256V1FieldElement(BigInteger bigInteger) {
        // Only values in [0, modulus) are accepted; null, negative values, and values at or above
        // the modulus throw IllegalArgumentException.
        if (bigInteger == null || bigInteger.signum() < 0 || bigInteger.compareTo(modulus) >= 0) {
            throw new IllegalArgumentException("x value invalid for SM2P256V1FieldElement");
        }
        this.limbs = FieldMath.fromBigInteger(bigInteger);
    }

    public SM2P256V1FieldElement() {
        this.limbs = FieldArrays.create();
    }

    /**
     * Keeps the given array itself rather than a copy, so the caller must not change it
     * afterwards; the array is expected to hold eight limbs.
     */
    public SM2P256V1FieldElement(int[] limbs) {
        this.limbs = limbs;
    }

    @Override // com.qiyukf.FieldElement.Element2
    public FieldElement add(FieldElement fieldElement) {
        int[] br = new int[8];
        // The argument must be an SM2P256V1FieldElement; any other FieldElement throws
        // ClassCastException. The same holds for multiply.
        FieldMath.add(this.limbs, ((SM2P256V1FieldElement) fieldElement).limbs, br);
        return new SM2P256V1FieldElement(br);
    }

    @Override // com.qiyukf.FieldElement.Element2
    public boolean isZero() {
        return FieldArrays.isZero(this.limbs);
    }

    @Override // com.qiyukf.FieldElement.Element2
    public boolean isOne() {
        return FieldArrays.isOne(this.limbs);
    }

    @Override // com.qiyukf.FieldElement.Element2
    public FieldElement square() {
        int[] br = new int[8];
        FieldMath.square(this.limbs, br);
        return new SM2P256V1FieldElement(br);
    }

    @Override // com.qiyukf.FieldElement.Element2
    public FieldElement invert() {
        // Zero and one are returned unchanged, since each equals its own square.
        if (FieldArrays.isOne(this.limbs) || FieldArrays.isZero(this.limbs)) {
            return this;
        }
        // A fixed chain of squarings, multiplications and reductions builds a power of this
        // element in br9. The intermediate powers in br, br4 and br6 are reused later in the
        // chain, so the order of these steps matters.
        int[] br = new int[8];
        int[] br2 = new int[16];
        FieldArrays.square(this.limbs, br2);
        FieldMath.reduce(br2, br);
        int[] br3 = new int[16];
        FieldArrays.multiply(br, this.limbs, br3);
        FieldMath.reduce(br3, br);
        int[] br4 = new int[8];
        FieldMath.squareN(br, 2, br4);
        int[] br5 = new int[16];
        FieldArrays.multiply(br4, br, br5);
        FieldMath.reduce(br5, br4);
        int[] br6 = new int[8];
        FieldMath.squareN(br4, 2, br6);
        int[] br7 = new int[16];
        FieldArrays.multiply(br6, br, br7);
        FieldMath.reduce(br7, br6);
        FieldMath.squareN(br6, 6, br);
        int[] br8 = new int[16];
        FieldArrays.multiply(br, br6, br8);
        FieldMath.reduce(br8, br);
        int[] br9 = new int[8];
        FieldMath.squareN(br, 12, br9);
        int[] br10 = new int[16];
        FieldArrays.multiply(br9, br, br10);
        FieldMath.reduce(br10, br9);
        FieldMath.squareN(br9, 6, br);
        int[] br11 = new int[16];
        FieldArrays.multiply(br, br6, br11);
        FieldMath.reduce(br11, br);
        int[] br12 = new int[16];
        FieldArrays.square(br, br12);
        FieldMath.reduce(br12, br6);
        int[] br13 = new int[16];
        FieldArrays.multiply(br6, this.limbs, br13);
        FieldMath.reduce(br13, br6);
        FieldMath.squareN(br6, 31, br9);
        int[] br14 = new int[16];
        FieldArrays.multiply(br9, br6, br14);
        FieldMath.reduce(br14, br);
        FieldMath.squareN(br9, 32, br9);
        int[] br15 = new int[16];
        FieldArrays.multiply(br9, br, br15);
        FieldMath.reduce(br15, br9);
        FieldMath.squareN(br9, 62, br9);
        int[] br16 = new int[16];
        FieldArrays.multiply(br9, br, br16);
        FieldMath.reduce(br16, br9);
        FieldMath.squareN(br9, 4, br9);
        int[] br17 = new int[16];
        FieldArrays.multiply(br9, br4, br17);
        FieldMath.reduce(br17, br9);
        FieldMath.squareN(br9, 32, br9);
        int[] br18 = new int[16];
        FieldArrays.multiply(br9, this.limbs, br18);
        FieldMath.reduce(br18, br9);
        FieldMath.squareN(br9, 62, br9);
        int[] br19 = new int[16];
        FieldArrays.square(br9, br19);
        FieldMath.reduce(br19, br4);
        // The candidate is returned only when its square equals this element, so a non-null result
        // is a square root of it; otherwise the method returns null.
        if (FieldArrays.equal(this.limbs, br4)) {
            return new SM2P256V1FieldElement(br9);
        }
        return null;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SM2P256V1FieldElement)) {
            return false;
        }
        return FieldArrays.equal(this.limbs, ((SM2P256V1FieldElement) obj).limbs);
    }

    @Override // com.qiyukf.FieldElement.Element2
    public FieldElement twice() {
        int[] br = new int[8];
        FieldMath.twice(this.limbs, br);
        return new SM2P256V1FieldElement(br);
    }

    @Override // com.qiyukf.FieldElement.Element2
    public boolean isOdd() {
        // Oddness is bit 0 of the least significant limb.
        return (this.limbs[0] & 1) == 1;
    }

    @Override // com.qiyukf.FieldElement.Element2
    public BigInteger toBigInteger() {
        int[] limbs = this.limbs;
        byte[] bytes = new byte[32];
        // The offset 7 - i << 2 groups as (7 - i) * 4, so limb 0 fills bytes 28 to 31 and limb 7
        // fills bytes 0 to 3.
        for (int i = 0; i < 8; i++) {
            int limb = limbs[i];
            // Zero limbs are skipped because a new byte array already holds zeros.
            if (limb != 0) {
                // limbs are stored least significant first, bytes big-endian
                BytePacker.intToBigEndian(limb, bytes, 7 - i << 2);
            }
        }
        // Signum 1 reads the bytes as an unsigned big-endian value.
        return new BigInteger(1, bytes);
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Combines the modulus hash with a hash of the limbs using XOR; a null limb array
        // contributes 0.
        int hashCode = modulus.hashCode();
        int[] limbs = this.limbs;
        int arrayHash;
        if (limbs == null) {
            arrayHash = 0;
        } else {
            int i = 8;
            arrayHash = 9;
            // Folds the limbs from index 7 down to 0, starting at 9 and computing h = (h * 257) ^
            // limb, with int overflow wrapping.
            while (--i >= 0) {
                arrayHash = arrayHash * 257 ^ limbs[i];
            }
        }
        return hashCode ^ arrayHash;
    }

    @Override // com.qiyukf.FieldElement.Element2
    public FieldElement multiply(FieldElement fieldElement) {
        int[] br = new int[8];
        FieldMath.multiply(this.limbs, ((SM2P256V1FieldElement) fieldElement).limbs, br);
        return new SM2P256V1FieldElement(br);
    }

    @Override // com.qiyukf.FieldElement.Element2
    public FieldElement negate() {
        int[] br = new int[8];
        // Negation subtracts the limbs from the modulus limbs in FieldMath.P.
        FieldReduce.subtract(FieldMath.P, this.limbs, br);
        return new SM2P256V1FieldElement(br);
    }
}
