/*
 * Parses the body of the service 8, command 119 packet into a single property item for the updated
 * team member, which getMember returns. When a session is attached, the packet's code and the
 * member are logged between marker lines.
 */
package com.qiyukf;

@ServiceCommand(command = "119", service = 8)
public class TeamMemberUpdateNotify extends ProtocolMessage {

    private Item2 member;

    public TeamMemberUpdateNotify() {
    }

    public Item2 getMember() {
        return this.member;
    }

    @Override
    public PacketReader parseBody(PacketReader reader) throws Exception {
        this.member = PacketCodec.readProperty(reader);
        Session session = getSession();
        if (session != null) {
            Logger3.v("************ SyncUpdateTeamMemberNotify begin ****************");
            Logger3.log(session.getServiceId(), session.getCommandId(), "code = " + (int) getCode());
            Logger3.logProperty(session.getServiceId(), session.getCommandId(), "members", this.member);
            Logger3.v("************ SyncUpdateTeamMemberNotify end ****************");
        }

        return null;
    }
}
