/*
 * A checked IOException subtype that carries only a detail message, with a fixed serial version
 * for serialization.
 */
package app.io.stream;

import java.io.IOException;

public final class StreamException extends IOException {
    private static final long serialVersionUID = 1423979730178522822L;

    public StreamException(String message) {
        super(message);
    }
}
