/*
 * Handles the reply to service 6, command 40, by logging its result code between banner lines. It
 * reads nothing from the packet and returns null.
 */
package com.qiyukf;

@CommandMapping(command = {"40"}, service = 6)
public class RegenAiMessageResponse extends ProtocolMessage {

    @Override
    public PacketReader parse(PacketReader reader) throws Exception {
        Session session = this.getSession();
        // Without a session nothing is logged.
        if (session != null) {
            Logger3.v("************ RegenAIMessageResponse begin ****************");
            Logger3.logProtocol(session.getServiceId(), session.getCommandId(), "code = " + this.getResCode());
            Logger3.v("************ RegenAIMessageResponse end ****************");
        }
        return null;
    }
}
