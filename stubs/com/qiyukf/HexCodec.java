// Stand-in for the chat SDK's core (not in the tree, served by no registry), written from its callers:
// decodes hexadecimal text into bytes.
package com.qiyukf;

import java.io.IOException;
import java.io.OutputStream;

public class HexCodec {

    /** Writes the bytes the hex digits of text stand for; whitespace is skipped. */
    public void decode(String text, OutputStream out) throws IOException {
        int high = -1;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isWhitespace(c)) {
                continue;
            }
            int digit = Character.digit(c, 16);
            if (digit < 0) {
                throw new IOException("invalid hex digit '" + c + "' at " + i);
            }
            if (high < 0) {
                high = digit;
            } else {
                out.write((high << 4) | digit);
                high = -1;
            }
        }
        if (high >= 0) {
            throw new IOException("odd number of hex digits");
        }
    }
}
