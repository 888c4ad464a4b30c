/*
 * Builds or extends tables of elliptic curve points for windowed scalar multiplication. points
 * holds odd multiples of the base point, each stepped from the last by the doubled point, and when
 * needsAffine is set a parallel table of their negations is kept too. An existing
 * WindowPrecomputedData that is already big enough is returned unchanged; otherwise its arrays are
 * copied into larger ones and only the missing entries are computed. The doubled point is stored
 * in the result so later calls can reuse it.
 */
package com.qiyukf;

import java.math.BigInteger;

class WindowPrecomputer implements PrecomputeCallback {
    final int windowSize;
    final boolean needsAffine;
    final ECPoint basePoint;
    final ECCurve curve;

    public WindowPrecomputer(int windowSize, boolean needsAffine, ECPoint basePoint, ECCurve curve) {
        this.windowSize = windowSize;
        this.needsAffine = needsAffine;
        this.basePoint = basePoint;
        this.curve = curve;
    }

    @Override
    public PrecomputedData precompute(PrecomputedData existing) {
        WindowPrecomputedData info;
        if (existing instanceof WindowPrecomputedData) {
            info = (WindowPrecomputedData) existing;
        } else {
            info = null;
        }
        FieldElement iso = null;
        int negLen = 0;
        // Table size is 2 to the power windowSize minus 2, floored at 1: windowSize 5 gives 8
        // entries, while windowSize 2 or less gives 1.
        int reqLen = 1 << Math.max(0, this.windowSize - 2);
        boolean includeNegated = this.needsAffine;

        // Reuse the existing tables when they are already large enough
        if (info != null) {
            ECPoint[] points = info.points;
            if (points != null && points.length >= reqLen) {
                // Without needsAffine no negated table is needed, so a big enough points array
                // alone allows reuse.
                if (!includeNegated) {
                    return info;
                }
                ECPoint[] negated = info.negatedPoints;
                if (negated != null && negated.length >= reqLen) {
                    return info;
                }
            }
        }

        ECPoint[] points;
        ECPoint[] negated;
        ECPoint twice;
        if (info != null) {
            points = info.points;
            negated = info.negatedPoints;
            twice = info.doubledPoint;
        } else {
            twice = null;
            points = null;
            negated = null;
        }

        int iniLen;
        if (points == null) {
            points = PointArrays.empty();
            iniLen = 0;
        } else {
            iniLen = points.length;
        }

        // Tables only grow; a points array already at least reqLen long is kept as it is.
        if (iniLen < reqLen) {
            ECPoint[] resized = new ECPoint[reqLen];
            System.arraycopy(points, 0, resized, 0, points.length);
            // A one-entry table holds just the normalized base point.
            if (reqLen == 1) {
                resized[0] = this.basePoint.normalize();
            } else {
                int cur;
                // Starting from scratch seeds entry 0 with the base point; otherwise filling
                // resumes right after the existing entries.
                if (iniLen == 0) {
                    resized[0] = this.basePoint;
                    cur = 1;
                } else {
                    cur = iniLen;
                }
                // With two entries the second is computed directly as three times the base point,
                // giving P and 3P.
                if (reqLen == 2) {
                    resized[1] = this.basePoint.threeTimes();
                } else {
                    ECPoint last = resized[cur - 1];
                    ECPoint step;
                    // The doubled point is computed only when the existing data had none;
                    // otherwise the stored doubledPoint is reused as the step.
                    if (twice == null) {
                        twice = resized[0].twice();
                        step = twice;
                        // For fields of at least 64 bits in coordinate systems 2, 3 or 4, the
                        // doubled point's x and y are reused as a point with z equal to 1, and
                        // last is scaled to match by multiplying x by iso squared and y by iso
                        // cubed; iso is then handed to normalizeAll so the new entries are
                        // normalized with it.
                        if (!twice.isInfinity() && this.curve.getFieldSize() >= 64) {
                            int coordinateSystem = this.curve.coordinateSystem;
                            if (coordinateSystem == 2 || coordinateSystem == 3 || coordinateSystem == 4) {
                                // Move the doubled point to affine form and scale the last point to match
                                iso = twice.getZCoord(0);
                                ECCurve curve = this.curve;
                                BigInteger x = twice.x.toBigInteger();
                                BigInteger y = twice.y.toBigInteger();
                                step = curve.createPoint(curve.fromBigInteger(x), curve.fromBigInteger(y), false);
                                FieldElement isoSquared = iso.square();
                                FieldElement isoCubed = isoSquared.multiply(iso);
                                if (!last.isInfinity()) {
                                    last = last.curve.createRawPoint(last.x.multiply(isoSquared), last.y, last.zs, last.withCompression);
                                }
                                if (!last.isInfinity()) {
                                    last = last.curve.createRawPoint(last.x, last.y.multiply(isoCubed), last.zs, last.withCompression);
                                }
                                // When the table started empty, entry 0 is replaced by the scaled
                                // point so it matches the entries added from it.
                                if (iniLen == 0) {
                                    resized[0] = last;
                                }
                            }
                        }
                    } else {
                        step = twice;
                    }
                    // Each entry adds the doubled point to the previous one, so from P the table
                    // runs P, 3P, 5P, 7P; for reqLen 4 that fills entries 1 to 3.
                    for (; cur < reqLen; cur++) {
                        last = last.add(step);
                        resized[cur] = last;
                    }
                }
                // Only the range from iniLen to reqLen is normalized, which includes entry 0 when
                // the table started empty.
                this.curve.normalizeAll(resized, iniLen, reqLen - iniLen, iso);
            }
            points = resized;
        }

        // The negated table is grown to the same length and only indices not yet filled are
        // negated; a fresh array starts at index 0.
        if (this.needsAffine) {
            if (negated == null) {
                negated = new ECPoint[reqLen];
            } else {
                negLen = negated.length;
                if (negLen < reqLen) {
                    ECPoint[] resized = new ECPoint[reqLen];
                    System.arraycopy(negated, 0, resized, 0, negated.length);
                    negated = resized;
                }
            }
            for (; negLen < reqLen; negLen++) {
                negated[negLen] = points[negLen].negate();
            }
        }

        // A new result object is built rather than changing the one passed in, though it may share
        // its arrays when they were not resized.
        WindowPrecomputedData result = new WindowPrecomputedData();
        result.points = points;
        result.negatedPoints = negated;
        result.doubledPoint = twice;
        return result;
    }
}
