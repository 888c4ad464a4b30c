// Stand-in for the chat SDK's core (not in the tree, served by no registry), written from its callers:
// turns a packet's property item into the SDK's model object. Nothing in this build creates the
// serializer that calls it, so the call is never reached; it throws.
package com.qiyukf;

public final class ProtocolFieldConverter {
    public static Object convert(Item2 item) {
        throw new UnsupportedOperationException("the chat SDK's model conversion is not part of this build");
    }
}
