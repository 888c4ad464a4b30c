/*
 * Routes team protocol replies. Member-list replies are wrapped in a query result and dispatched.
 * Item replies are turned into a team entity, which is dispatched and then merged with stored
 * member bits, saved and cached. A failed item reply is dispatched with a null payload and its
 * result code.
 */
package com.qiyukf;

import androidx.core.os.j_2;

import com.qiyukf.nimlib.team.TeamDBHelper;

import java.util.List;

public class TeamEventHandler extends AbstractEventDispatcher {

    @Override
    public void handle(ProtocolMessage message) {
        // Result code 816 is accepted alongside success, so that reply's items and ids still reach
        // listeners.
        if (message instanceof MemberListResponse && (message.isSuccess() || message.getResultCode() == 816)) {
            handleMemberList((MemberListResponse) message);
            return;
        }

        if (message instanceof ItemResponse) {
            ItemResponse response = (ItemResponse) message;

            if (response.isSuccess()) {
                TeamEntity team = TeamEntity.fromResult(response.getResult());
                TeamEntity local = TeamDBHelper.queryTeam(team.getId());
                // The parsed entity carries the my-team flag only when the stored copy already had
                // it.
                if (local != null && local.isMyTeam()) {
                    team.setMyTeamFlag(1);
                }

                dispatchEvent(response, team, response.getResultCode());

                // Member bits are read from the database before saveTeam, so the stored values are
                // carried into the new entity rather than lost on save.
                TeamEntity.applyMemberBits(team, TeamDBHelper.getMemberBits(team.getId()));
                TeamDBHelper.saveTeam(team);
                TeamCache.updateTeam(team);
            } else {
                dispatchEvent(response, null, response.getResultCode());
            }
        }
    }

    private void handleMemberList(MemberListResponse message) {
        List items = message.getItems();
        List<Long> ids = message.getIds();
        TeamInfoQueryResult result = new TeamInfoQueryResult(
                message.getResultCode(),
                CollectionUtils2.transform(items, false, new j_2(7)),
                ids);
        // The dispatch code is fixed at 200, while the reply's own result code travels inside the
        // result object.
        dispatchEvent(message, result, 200);
    }
}
