/*
 * Decodes a service 4, command 26 notification body into one item and, when a session is attached,
 * logs the result code and that item between two banner lines.
 */
package com.qiyukf;

@ResponseMapping(command = "26", service = 4)
public class AiAgentChatNotify extends Response2 {
    private Item2 data;

    @Override
    public PacketReader unpackBody(PacketReader reader) throws Exception {
        // getData stays null until this runs; a failing read throws before the session is checked,
        // so nothing is logged.
        data = PacketCodec.readItem(reader);
        Session session = getSession();
        if (session != null) {
            Logger3.v("************ AIAgentChatNotify begin ****************");
            Logger3.logText(session.getServiceId(), session.getCommandId(), "code = " + getResCode());
            Logger3.logItem(session.getServiceId(), session.getCommandId(), "property", data);
            Logger3.v("************ AIAgentChatNotify end ****************");
        }
        return null;
    }

    public Item2 getData() {
        return data;
    }
}
