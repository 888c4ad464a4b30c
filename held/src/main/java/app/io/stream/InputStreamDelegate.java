/*
 * Forwards each read, the availability check and closing to the InputStream in the public stream
 * field, so that stream can be passed wherever an InputStreamWrapper is expected.
 */
package app.io.stream;

import com.obs.services.internal.io.InputStreamWrapper;

import java.io.IOException;
import java.io.InputStream;

public final class InputStreamDelegate extends InputStream implements InputStreamWrapper {
    /**
     * This field must be set before any method is called, because every override dereferences it
     * directly.
     */
    public InputStream stream;

    @Override
    public final int available() throws IOException {
        return this.stream.available();
    }

    @Override
    public final void close() throws IOException {
        this.stream.close();
    }

    @Override
    public final int read() throws IOException {
        return this.stream.read();
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        return this.stream.read(buffer, offset, length);
    }
}
