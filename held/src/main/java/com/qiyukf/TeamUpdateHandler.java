/*
 * On a successful team update notice, builds TeamInfo from the property, sets its status to 1 and
 * copies in the stored member bits for its id. It then saves the team and notifies observers;
 * failed messages are ignored.
 */
package com.qiyukf;

import com.qiyukf.nimlib.team.TeamDBHelper;

public class TeamUpdateHandler extends NotifyHandler {

    /**
     * 群信息更新
     */
    @Override
    public void onResponse(ProtocolMessage message) {
        if (message.isSuccess()) {
            TeamInfo info = TeamInfo.fromProperty(((PropertyResponse) message).getProperty());
            info.setStatus(1);
            TeamInfo.applyMemberBits(info, TeamDBHelper.getMemberBits(info.getId()));

            TeamDBHelper.saveTeam(info);
            ObserverNotifier.notifyTeamUpdate(info);
        }
    }
}
