/*
 * Holds one process-wide mutable timestamp, shared through a static field.
 */
package app.device4;

public final class LastUpdateHolder {
    public static long lastUpdateTime;
}
