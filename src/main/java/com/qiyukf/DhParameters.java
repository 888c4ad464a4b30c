/*
 * Holds a Diffie-Hellman group: a prime, a generator and an optional subgroup order. The
 * constructor checks the limits m and l against the prime's bit length, and j and the validation
 * parameters are accepted but not stored. Equality and hashing use only the three stored values.
 */
package com.qiyukf;

import java.math.BigInteger;

public class DhParameters implements MarkerInterface2 {

    private BigInteger generator;
    private BigInteger prime;
    private BigInteger subgroupOrder;

    public DhParameters(BigInteger prime, BigInteger generator, BigInteger subgroupOrder, int m, int l, BigInteger j, DhValidationParameters validation) {
        // An l of 0 means unset and skips both l checks; otherwise l must lie between m and the
        // prime's bit length, so a 1024-bit prime with m 160 accepts l from 160 to 1024.
        if (l != 0) {
            if (l > prime.bitLength()) {
                throw new IllegalArgumentException("when l value specified, it must satisfy 2^(l-1) <= p");
            }
            if (l < m) {
                throw new IllegalArgumentException("when l value specified, it may not be less than m value");
            }
        }
        // m above the prime's bit length is rejected even when l is 0.
        if (m <= prime.bitLength()) {
            this.generator = generator;
            this.prime = prime;
            this.subgroupOrder = subgroupOrder;
            return;
        }
        throw new IllegalArgumentException("unsafe p value so small specific l required");
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DhParameters)) {
            return false;
        }
        DhParameters other = (DhParameters) o;
        BigInteger order = this.subgroupOrder;
        // A null order equals only another null order.
        if (order != null) {
            if (!order.equals(other.subgroupOrder)) {
                return false;
            }
        } else if (other.subgroupOrder != null) {
            return false;
        }
        if (!other.prime.equals(this.prime) || !other.generator.equals(this.generator)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // XOR of the same values that equals compares keeps equal objects on equal hashes.
        int hashCode = this.prime.hashCode() ^ this.generator.hashCode();
        BigInteger order = this.subgroupOrder;
        return order != null ? hashCode ^ order.hashCode() : hashCode;
    }
}
