/*
 * Immutable frame compared by value: equals and hashCode both use all four fields, and copy builds
 * a new frame rather than changing one.
 */
package app.caldevel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Position and size of a window.
public final class WindowFrame {
    public final int x;
    public final int y;
    public final int width;
    public final int height;

    public WindowFrame(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    // Copies the frame; bits 2, 4 and 8 of mask keep the frame's own y, width and height.
    public static WindowFrame copy(WindowFrame frame, int y, int width, int height, int mask) {
        // x always comes from the source frame, and no mask bit selects it. Example: frame
        // (0,10,100,50) with arguments 20, 200, 80 and mask 6 keeps y and width and gives
        // (0,10,100,80); mask 0 gives (0,20,200,80).
        int x = frame.x;
        int newY = (mask & 2) != 0 ? frame.y : y;
        int newWidth = (mask & 4) != 0 ? frame.width : width;
        int newHeight = (mask & 8) != 0 ? frame.height : height;
        return new WindowFrame(x, newY, newWidth, newHeight);
    }

    @NotNull
    @Override
    public final String toString() {
        return "SyncWindowFrame(x=" + this.x + ", y=" + this.y + ", width=" + this.width + ", height=" + this.height + ")";
    }

    @Override
    public final int hashCode() {
        // Example: (1,2,3,4) gives ((1*31+2)*31+3)*31+4 = 31810.
        int result = x;
        result = 31 * result + y;
        result = 31 * result + width;
        result = 31 * result + height;
        return result;
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        // Fields are checked in declaration order, and the first mismatch returns false.
        if (this == other) {
            return true;
        }
        if (!(other instanceof WindowFrame)) {
            return false;
        }
        WindowFrame that = (WindowFrame) other;
        if (this.x != that.x) {
            return false;
        }
        if (this.y != that.y) {
            return false;
        }
        if (this.width != that.width) {
            return false;
        }
        return this.height == that.height;
    }

}
