/*
 * Maps service 7, command 16, to a reply whose parse reads nothing and returns null.
 */
package com.qiyukf;

@CommandMapping(command = {"16"}, service = 7)
public class HomeServiceFactory extends ProtocolMessage {

    @Override
    public PacketReader parse(PacketReader reader) throws Exception {
        return null;
    }
}
