package com.qiyukf;

/**
 * Reads a service 3, command 105 reply: a string content, with enabled true whenever bytes remain
 * after it; unpackBody returns null.
 */
@ProtocolCommand(service = 3, command = "105")
public class SessionStatusResponse extends ProtocolMessage {
    private String content;
    private boolean enabled;

    public String getContent() {
        return this.content;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public PacketReader unpackBody(PacketReader pr) throws Exception {
        this.content = pr.readString();
        this.enabled = pr.hasRemaining();
        return null;
    }
}
