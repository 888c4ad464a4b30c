/*
 * Protocol message for command 5 of service 6 whose body is one string, read in decode; decode
 * returns null.
 */
package com.qiyukf;

@n40(command = "5", service = 6)
public class ServerStringPacket extends ProtocolMessage {

    /**
     * 字符串内容。
     */
    String content;

    @Override
    public PacketReader decode(PacketReader reader) throws Exception {
        content = reader.readString();
        return null;
    }

    public String getContent() {
        return content;
    }
}
