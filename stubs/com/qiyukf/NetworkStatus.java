// Stand-in for the chat SDK's core (not in the tree, served by no registry), written from its callers:
// the network state a change reports, kept as its int code.
package com.qiyukf;

public final class NetworkStatus {
    private final int value;

    private NetworkStatus(int value) {
        this.value = value;
    }

    public static NetworkStatus fromValue(int value) {
        return new NetworkStatus(value);
    }

    public int getValue() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
