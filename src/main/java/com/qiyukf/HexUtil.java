/*
 * Turns a hex string into bytes through one shared HexCodec.
 */
package com.qiyukf;

import java.io.ByteArrayOutputStream;

/**
 * Hex解码
 */
public class HexUtil {

    private static final HexCodec codec = new HexCodec();

    public static byte[] decodeHex(String str) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            codec.decode(str, out);
        } catch (Exception e) {
            throw new DecoderException("exception decoding Hex string: " + e.getMessage(), e);
        }
        return out.toByteArray();
    }
}
