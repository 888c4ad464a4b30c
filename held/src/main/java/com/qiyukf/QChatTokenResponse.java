/*
 * Decodes a response packet that carries a list of strings and appends them to links. When the
 * message has a session, it also logs the result code and the list under that session's two tags.
 */
package com.qiyukf;

import java.util.ArrayList;
import java.util.List;

@ResponseCommand(command = "1#2", service = 24)
public class QChatTokenResponse extends ProtocolMessage {
    private List<String> links = new ArrayList<String>();

    @Override
    public PacketReader unpack(PacketReader reader) throws Exception {
        links.addAll(PacketCodec.readStringList(reader));

        Session session = getSession();
        if (session != null) {
            SdkLogger.logQChat("************ QChatTokenResponse begin ****************");
            SdkLogger.logQChatDetail(session.getPrimaryTag(), session.getSecondaryTag(), "code = " + (int) getResCode());
            SdkLogger.logQChatDetail(session.getPrimaryTag(), session.getSecondaryTag(), "linkList = " + links);
            SdkLogger.logQChat("************ QChatTokenResponse end ****************");
        }

        return null;
    }

    /**
     * Returns the field's own list instance, so callers see any strings that are added to it
     * later.
     */
    public List<String> getLinks() {
        return links;
    }
}
