/*
 * Unchecked wrapper that carries the cause of a failed reflective lookup or call.
 */
package app.reflect;

public final class ReflectionException extends RuntimeException {
    private static final long serialVersionUID = -6213149635297151442L;

    public ReflectionException(Throwable cause) {
        super(cause);
    }
}
