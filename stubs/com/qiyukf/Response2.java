// Stand-in for the chat SDK's core (not in the tree, served by no registry), written from its callers:
// the base of a received packet; each subclass reads its body in one of these methods.
package com.qiyukf;

public class Response2 {

    public PacketReader decode(PacketReader reader) throws Exception {
        return reader;
    }

    public PacketReader parse(PacketReader reader) throws Exception {
        return reader;
    }

    public PacketReader unpackBody(PacketReader reader) throws Exception {
        return reader;
    }
}
