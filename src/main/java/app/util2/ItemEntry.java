/*
 * Immutable row of item data: an integer code, three double measures and three flags. The
 * constructor takes its arguments in the order code, ratio, scale, weight, pending, visible,
 * enabled, which differs from the field order.
 */
package app.util2;

public final class ItemEntry {
    public final double weight;
    public final double scale;
    public final boolean visible;
    public final boolean enabled;
    public final int code;
    public final boolean pending;
    public final double ratio;

    public ItemEntry(int code, double ratio, double scale, double weight,
              boolean pending, boolean visible, boolean enabled) {
        this.weight = weight;
        this.scale = scale;
        this.visible = visible;
        this.enabled = enabled;
        this.code = code;
        this.ratio = ratio;
        this.pending = pending;
    }
}
