/*
 * Decodes the service 3, command "103" response as a string, followed by a flag.
 */
package com.qiyukf;

@ResponseMapping(
        service = 3,
        command = "103"
)
public class ChatPropertyResponse extends Response2 {
    private String text;
    private boolean enabled;

    @Override
    public PacketReader decode(PacketReader in) throws Exception {
        text = in.readString();
        // enabled is true when any bytes remain after the string, and false when the string ends
        // the packet.
        enabled = in.hasRemaining();
        return null;
    }

    public String getText() {
        return text;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
