/*
 * Registers service 8, command 4 as a response type that adds nothing beyond what PacketTimeOrder
 * already provides.
 */
package com.qiyukf;

@ResponseMapping(command = "4", service = 8)
public class EmptyCommandPacket extends PacketTimeOrder {
    public EmptyCommandPacket() {}
}
