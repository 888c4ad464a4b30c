// Stand-in for the chat SDK's core (not in the tree, served by no registry), written from its callers:
// the SDK's runtime exception.
package com.qiyukf;

public class SdkRuntimeException2 extends RuntimeException {
    public SdkRuntimeException2() {
    }

    public SdkRuntimeException2(String message) {
        super(message);
    }
}
