/*
 * Mutable box with one public Cloneable slot that callers read and overwrite directly.
 */
package app.state;

public final class ValueHolder {
    public Cloneable value;
}
