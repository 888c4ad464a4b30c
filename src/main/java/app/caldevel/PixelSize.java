/*
 * Immutable width and height pair compared by value: two instances are equal exactly when both
 * fields match, and hashCode uses the same two fields, so equal sizes hash alike.
 */
package app.caldevel;


import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PixelSize {
    public final int width;
    public final int height;

    public PixelSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof PixelSize)) {
            return false;
        }

        PixelSize otherSize = (PixelSize) other;
        if (this.width != otherSize.width) {
            return false;
        }
        return this.height == otherSize.height;
    }

    @Override
    public final int hashCode() {
        // Example: width 2 and height 3 give 2*31+3 = 65; int arithmetic wraps on overflow.
        return (this.width * 31) + this.height;
    }

    @Override
    @NotNull
    public String toString() {
        return "SyncPixelSize(width=" + this.width + ", height=" + this.height + ")";
    }
}
