package com.ld.cloudsdk.entity;

import java.nio.ByteBuffer;

/**
 * An encoded preview image; the buffer may be reused once the callback returns, so callers copy
 * it out.
 */
public class PreviewData {
    public ByteBuffer buffer;
}
