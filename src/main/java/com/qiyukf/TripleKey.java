/*
 * Holds three big integers and their key material, with no setters. The constructor stores u as
 * first, r as second and s as third, so the getters do not follow the argument order. equals and
 * hashCode compare only the three numbers and ignore the key material. Equal triples always hash
 * alike, because the hash XORs the same three hashes.
 */
package com.qiyukf;

import java.math.BigInteger;

public class TripleKey implements MarkerInterface2 {

    private KeyMaterial config;

    private BigInteger first;
    private BigInteger second;
    private BigInteger third;

    public TripleKey(BigInteger r, BigInteger s, BigInteger u, KeyMaterial keyMaterial) {
        first = u;
        second = r;
        third = s;
        config = keyMaterial;
    }

    public BigInteger getFirst() {
        return first;
    }

    public BigInteger getSecond() {
        return second;
    }

    public BigInteger getThird() {
        return third;
    }

    public KeyMaterial getConfig() {
        return config;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof TripleKey)) {
            return false;
        } else {
            TripleKey other = (TripleKey) obj;
            return other.second.equals(second) && other.third.equals(third) && other.first.equals(first);
        }
    }

    @Override
    public int hashCode() {
        return second.hashCode() ^ third.hashCode() ^ first.hashCode();
    }
}
