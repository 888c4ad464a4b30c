// Stand-in for the chat SDK's core (not in the tree, served by no registry), written from its callers:
// byte-array helpers over java.util.Arrays.
package com.qiyukf;

import java.util.Arrays;

public final class ByteArrays {

    public static byte[] copyOf(byte[] data) {
        return data == null ? null : data.clone();
    }

    public static boolean areEqual(byte[] a, byte[] b) {
        return Arrays.equals(a, b);
    }

    public static int hash(byte[] data) {
        return Arrays.hashCode(data);
    }
}
