/*
 * Both sides and the base size are clamped to at least 1 on construction, so the divisions below
 * never divide by zero.
 */
package app.caldevel;

import kotlin.ranges.RangesKt;

// Scales a width by the side ratio and adds an extra part proportional to the base size.
public final class ScaleCalculator {
    public final int minSide;
    public final int maxSide;
    public final boolean portrait;
    public final int baseSize;
    public final int ratio;

    public ScaleCalculator(int sizeA, int sizeB, boolean portrait, int baseSize, int ratio) {
        this.portrait = portrait;
        this.ratio = ratio;
        this.minSide = RangesKt.coerceAtLeast(Math.min(sizeA, sizeB), 1);
        this.maxSide = RangesKt.coerceAtLeast(Math.max(sizeA, sizeB), 1);
        this.baseSize = RangesKt.coerceAtLeast(baseSize, 1);
    }

    public final int heightFor(int width) {
        if (this.ratio <= 0) {
            return 0;
        }
        // Rounded up in double: ratio 10, width 100 and baseSize 30 give ceil(33.3) = 34; a ratio
        // of 0 or less gives 0.
        return (int) Math.ceil((double) this.ratio * RangesKt.coerceAtLeast(width, 1) / this.baseSize);
    }

    public final int extentFor(int width) {
        // Portrait swaps the sides, so the width is scaled down: sides 1080 and 1920 with width
        // 540 give 540*1080/1920 + 0.5 = 304.25, truncated to 304; landscape gives 960.
        int minSide = this.portrait ? this.maxSide : this.minSide;
        int maxSide = this.portrait ? this.minSide : this.maxSide;
        return (int) ((float) RangesKt.coerceAtLeast(width, 1) * maxSide / minSide + 0.5f) + heightFor(width);
    }
}
