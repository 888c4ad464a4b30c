/*
 * Rejects zero or negative values, for example with "count > 0 required but it was 0".
 */
package app.precondition;


public final class RxArgs {
    public static void requirePositive(int i, String str) {
        if (i <= 0) {
            throw new IllegalArgumentException(str + " > 0 required but it was " + i);
        }
    }
}
