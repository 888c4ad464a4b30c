/*
 * Immutable set of four sizes for a grid item, compared by value. The text size is in sp and the
 * image width, image height and name margin are in pixels.
 */
package app.buy.price;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GridSizeConfig {

    /** 文字大小（sp） */
    public final int textSizeSp;

    public final int imgWidthPx;

    public final int imgHeightPx;

    public final int nameMarginPx;


    public GridSizeConfig(int textSizeSp, int imgWidthPx, int imgHeightPx, int nameMarginPx) {
        this.textSizeSp = textSizeSp;
        this.imgWidthPx = imgWidthPx;
        this.imgHeightPx = imgHeightPx;
        this.nameMarginPx = nameMarginPx;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this != obj) {
            if (obj instanceof GridSizeConfig) {
                GridSizeConfig gridSizeConfig = (GridSizeConfig)obj;
                // Two configs are equal only when all four sizes match.
                return textSizeSp == gridSizeConfig.textSizeSp && imgWidthPx == gridSizeConfig.imgWidthPx && imgHeightPx == gridSizeConfig.imgHeightPx && nameMarginPx == gridSizeConfig.nameMarginPx;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-based mix in field order: (14, 100, 100, 8) gives
        // ((14*31+100)*31+100)*31+8 = 516282, so swapping width and height changes the hash.
        return ((textSizeSp * 31 + imgWidthPx) * 31 + imgHeightPx) * 31 + nameMarginPx;
    }

    @Override
    @NotNull
    public final String toString() {
        return "GridSizeConfig(textSizeSp=" + textSizeSp + ", imgWidthPx=" + imgWidthPx + ", imgHeightPx=" + imgHeightPx + ", nameMarginPx=" + nameMarginPx + ")";
    }
}
