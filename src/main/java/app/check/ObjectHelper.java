/*
 * Static null and range checks plus a null-aware equality test, with EQUALS_PREDICATE exposing
 * that test as a shared RxJava BiPredicate.
 */
package app.check;


import io.reactivex.functions.BiPredicate;

public final class ObjectHelper {
    public static final EqualsPredicate EQUALS_PREDICATE = new EqualsPredicate();

    public static final class EqualsPredicate implements BiPredicate<Object, Object> {
        @Override // io.reactivex.functions.BiPredicate
        public final boolean test(Object first, Object second) {
            return ObjectHelper.objectsEqual(first, second);
        }
    }

    public static boolean objectsEqual(Object first, Object second) {
        // Two nulls are equal through the identity check; a null first argument with a non-null
        // second is unequal, and equals is only called on a non-null first argument.
        return first == second || (first != null && first.equals(second));
    }

    public static void requireNonNull(Object object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
    }

    public static void requirePositive(int value, String name) {
        // Zero counts as invalid, e.g. requirePositive(0, "count") throws with "count > 0 required
        // but it was 0".
        if (value <= 0) {
            throw new IllegalArgumentException(name + " > 0 required but it was " + value);
        }
    }

    public static void requirePositive(long value, String name) {
        if (value <= 0) {
            throw new IllegalArgumentException(name + " > 0 required but it was " + value);
        }
    }
}
