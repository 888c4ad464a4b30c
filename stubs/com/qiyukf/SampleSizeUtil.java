// Stand-in for the chat SDK's core (not in the tree, served by no registry), written from its callers:
// picks the power-of-two sample size an image is decoded with.
package com.qiyukf;

public final class SampleSizeUtil {
    /** The largest side a decoded bitmap may have (the usual texture limit). */
    private static final int MAX_SIDE = 4096;

    /** The smallest power of two that brings width and height within the target. */
    public static int calculateSampleSize(int width, int height, int targetWidth, int targetHeight) {
        int sampleSize = 1;
        while (targetWidth > 0 && targetHeight > 0
                && (width / (sampleSize * 2) >= targetWidth || height / (sampleSize * 2) >= targetHeight)) {
            sampleSize *= 2;
        }
        return sampleSize;
    }

    /** Doubles the sample size while a side of the decoded bitmap would pass MAX_SIDE. */
    public static int adjustSampleSize(int sampleSize, int width, int height) {
        int size = Math.max(sampleSize, 1);
        while (width / size > MAX_SIDE || height / size > MAX_SIDE) {
            size *= 2;
        }
        return size;
    }
}
