/*
 * Encodes or decodes length bytes of an array starting at offset start, returning a byte array.
 */
package com.qiyukf;

public interface CipherCodec {

    byte[] encode(byte[] bytes, int start, int length);

    byte[] decode(byte[] bytes, int start, int length);
}
