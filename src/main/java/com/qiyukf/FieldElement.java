/*
 * Declares arithmetic on an element for subclasses to supply: addition, negation, multiplication,
 * inversion, doubling, squaring, and parity, zero and one tests. Each element exposes its value
 * through toBigInteger, and toString prints that value in lowercase hexadecimal.
 */
package com.qiyukf;

import java.math.BigInteger;

/**
 * Base class for field elements.
 */
public abstract class FieldElement implements FieldElementBase {

    @Override
    public String toString() {
        return toBigInteger().toString(16);
    }

    public abstract BigInteger toBigInteger();

    public abstract FieldElement add(FieldElement b);

    public abstract FieldElement negate();

    public abstract FieldElement multiply(FieldElement b);

    public abstract FieldElement invert();

    public abstract FieldElement twice();

    public abstract boolean isOdd();

    public abstract boolean isZero();

    public abstract boolean isOne();

    public abstract FieldElement square();

    public static abstract class Element2 extends FieldElement {
    }
}
