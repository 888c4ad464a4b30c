/*
 * Reads the server time reply registered for service 23, command 4. parse reads one long into
 * serverTime and returns null.
 */
package com.qiyukf;

@ServiceCommand(command = "4", service = 23)
public class ServerTimeResponse extends Response2 {
    private long serverTime;

    @Override
    public PacketReader parse(PacketReader packet) throws Exception {
        serverTime = packet.readLong();
        return null;
    }

    public long getServerTime() {
        return serverTime;
    }
}
