// Stand-in for the chat SDK's core (not in the tree, served by no registry), written from its callers:
// a failure to decode encoded text.
package com.qiyukf;

public class DecoderException extends IllegalStateException {
    public DecoderException(String message, Throwable cause) {
        super(message, cause);
    }
}
