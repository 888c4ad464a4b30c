/*
 * A mutable box around a single int that callers can read and update in place.
 */
package app.sync.preview;

public final class IntHolder {
    public int value;
}
