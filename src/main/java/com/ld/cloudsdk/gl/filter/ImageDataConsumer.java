package com.ld.cloudsdk.gl.filter;

import java.nio.ByteBuffer;

/**
 * A filter that takes soft-decoded YUV420p frames; called on the renderer's thread, the data is
 * only valid during the call.
 */
public interface ImageDataConsumer {
    void consume(ByteBuffer data, int width, int height);
}
