/*
 * Decodes the response for service 7, command "1" into one property item, then logs its code and
 * contents when a session is attached.
 */
package com.qiyukf;

@ResponseMapping(
        service = 7,
        command = "1"
)
public class TalkResponse extends Response2 {
    private Item2 property;

    @Override
    public PacketReader decode(PacketReader in) throws Exception {
        // The property is read before logging, so the log lines show the decoded values.
        property = PacketCodec.readProperty(in);

        // 打印日志
        Session session = getSession();
        if (session != null) {
            Logger3.v("************ TalkResponse begin ****************");
            Logger3.log(session.getServiceId(), session.getCommandId(), "code = " + getResultCode());
            Logger3.logProperty(session.getServiceId(), session.getCommandId(), "property", property);
            Logger3.v("************ TalkResponse end ****************");
        }

        return null;
    }

    public Item2 getProperty() {
        return property;
    }
}
