/*
 * Decodes an incoming AI stream message packet: unpackBody reads one message item from the reader,
 * logs the response code and message under the current session when there is one, and getMessage
 * returns the decoded item.
 */
package com.qiyukf;

@ProtocolPacket(command = "29", service = 4)
public class AiStreamNotify extends Response2 {

    private Item2 message;

    @Override
    public PacketReader unpackBody(PacketReader reader) throws Exception {
        message = PacketCodec.readMessage(reader);

        Session session = getSession();
        if (session != null) {
            Logger3.log("************ AIStreamMessageNotify begin ****************");
            Logger3.logMessage(session.getName(), session.getId(), "code = " + (int) getResponseCode());
            Logger3.logProperty(session.getName(), session.getId(), "property", message);
            Logger3.log("************ AIStreamMessageNotify end ****************");
        }

        return null;
    }

    public Item2 getMessage() {
        return message;
    }
}
