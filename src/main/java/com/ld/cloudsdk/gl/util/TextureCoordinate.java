/*
 * Produces the eight texture coordinates of a quad as four (u, v) pairs, for a given rotation,
 * optional horizontal and vertical flips and an optional crop. The crop bounds and the last
 * rotation and flip choice are kept in fields. clip therefore reapplies the settings of the last
 * getRotation call, and getRotation uses the bounds of the last clip call. Each call returns a new
 * array.
 */
package com.ld.cloudsdk.gl.util;

import com.ld.cloudsdk.entity.Rotation;

public class TextureCoordinate {
    private float u_l = 0.0f;
    private float u_r = 1.0f;
    private float v_b = 0.0f;
    private float v_t = 1.0f;

    private Rotation rotation = Rotation.kRotation_0;
    private boolean flipHorizontal = false;
    private boolean flipVertical = false;

    /**
     * Maps the left bound to the right one and any other value to the left one; with bounds 0.1
     * and 0.9, 0.1 becomes 0.9 and 0.9 becomes 0.1.
     */
    private float flipU(float u) {
        if (u == u_l) {
            return u_r;
        } else {
            return u_l;
        }
    }

    private float flipV(float v) {
        if (v == v_b) {
            return v_t;
        } else {
            return v_b;
        }
    }

    /**
     * The arguments are margins cut from each edge. For example, clip(0.1, 0, 0.2, 0) gives u from
     * 0.1 to 0.8 and v from 0 to 1.
     */
    public float[] clip(float left, float down, float right, float up) {
        u_l = 0.0f + left;
        u_r = 1.0f - right;
        v_b = 0.0f + down;
        v_t = 1.0f - up;
        return getRotation(rotation, flipHorizontal, flipVertical);
    }

    public float[] getRotation(Rotation rotation, boolean flipH, boolean flipV) {
        this.rotation = rotation;
        this.flipHorizontal = flipH;
        this.flipVertical = flipV;
        float[] coord = null;
        switch (rotation) {
            case kRotation_90:
                coord = new float[]{u_l, v_t, u_l, v_b, u_r, v_t, u_r, v_b};
                break;
            case kRotation_180:
                coord = new float[]{u_r, v_t, u_l, v_t, u_r, v_b, u_l, v_b};
                break;
            case kRotation_270:
                coord = new float[]{u_r, v_b, u_r, v_t, u_l, v_b, u_l, v_t};
                break;
            case kRotation_0:
            default:
                coord = new float[]{u_l, v_b, u_r, v_b, u_l, v_t, u_r, v_t};
                break;
        }
        // Flips are applied after rotation and swap bounds within each pair. For example,
        // kRotation_0 with flipH gives u_r, v_b, u_l, v_b, u_r, v_t, u_l, v_t.
        if (flipHorizontal) {
            coord = new float[]{flipU(coord[0]), coord[1],
                    flipU(coord[2]), coord[3],
                    flipU(coord[4]), coord[5],
                    flipU(coord[6]), coord[7]};
        }
        if (flipVertical) {
            coord = new float[]{coord[0], flipV(coord[1]),
                    coord[2], flipV(coord[3]),
                    coord[4], flipV(coord[5]),
                    coord[6], flipV(coord[7])};
        }
        return coord;
    }
}
