/*
 * Handles team member responses for command 6 and contact updates for command 5. On success it
 * updates each listed member and the stored time tag, then dispatches the event for both commands.
 */
package com.qiyukf;

import com.qiyukf.nimlib.team.TeamDBHelper;

public class TeamNotifyHandler extends AbstractEventDispatcher {

    @Override
    public void onResponse(ProtocolMessage message) {
        if (message.isSuccess()) {
            // For any other command id teamId stays null, and the time tag update still runs with
            // it.
            String teamId = null;
            if (message.getCommandId() == 6) {
                TeamMembersRequest request = (TeamMembersRequest) CommandDispatcher.getInstance().getRequest(message);
                teamId = request.getTeamId();
                for (String account : request.getAccounts()) {
                    TeamMemberHelper.updateMember(teamId, account);
                }
            } else if (message.getCommandId() == 5) {
                teamId = ((ContactUpdateRequest) CommandDispatcher.getInstance().getRequest(message)).getUserId();
            }

            // 更新本地的timetag
            TeamDBHelper.updateTeamMemberTimeTag(teamId, ((TeamMemberResponse) message).getTimeTag());
        }

        if (message.getCommandId() == 5) {
            if (message.getHeader().getResCode() == 813) {
                // 将813回调返回200给到应用层
                message.getHeader().setResCode((short) 200);
            }
            // Failed responses are dispatched as well; only command 5 passes the response result
            // along.
            dispatchEvent(message, ((TeamMemberResponse) message).getResult());
        } else if (message.getCommandId() == 6) {
            dispatchEvent(message, null);
        }
    }
}
