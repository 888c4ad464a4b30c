/*
 * Response to command 9 of service 7. It carries no body, so decode reads nothing from the reader.
 */
package com.qiyukf;

@PacketCommand(command = "9", service = 7)
public class EmptyAckPacket extends Response2 {

    @Override
    public PacketReader decode(PacketReader reader) throws Exception {
        // 09 没有附加数据 这里不用处理
        return null;
    }
}
