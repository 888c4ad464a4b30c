/*
 * Handles a successful team member sync response by converting each returned Item, passing the
 * converted list to TeamMemberHelper and saving the response's time tag in CacheManager.
 */
package com.qiyukf;

import java.util.ArrayList;

public class TeamMemberSyncHandler extends NotifyHandler {

    @Override
    public void handle(ProtocolMessage msg) {
        if (!msg.isSuccess()) {
            return;
        }
        TeamMemberSyncResponse resp = (TeamMemberSyncResponse) msg;
        long timetag = resp.getTimetag();

        ArrayList members = new ArrayList<>();
        for (Item item : resp.getMembers()) {
            members.add(TeamMemberConverter.convert(item));
        }
        AppLog.info("ui", "sync my team member size=" + members.size() + ", response timetag=" + timetag);

        // An empty member list skips the update, but the time tag below is still saved.
        if (members.size() > 0) {
            TeamMemberHelper.updateMembers(members);
        }

        CacheManager.saveTimetag(timetag);
    }
}
