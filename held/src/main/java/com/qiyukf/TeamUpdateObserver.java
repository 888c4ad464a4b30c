/*
 * Handles a successful team update response item by item, with fields 8 and 13 choosing the path.
 * If either field is zero, the team is inserted only when it is not stored yet, and its member
 * state is then updated. All other items are rebuilt with their stored member bits, saved in one
 * batch and posted to team-update observers. The response timestamp is saved last.
 */
package com.qiyukf;

import com.qiyukf.nimlib.team.TeamDBHelper;

import java.util.ArrayList;
import java.util.List;

public class TeamUpdateObserver extends AbstractEventDispatcher {

    @Override
    public void onResponse(Response2 response) {
        if (!response.isSuccess()) {
            return;
        }

        TimestampedItemsResponse teamProtocol = (TimestampedItemsResponse) response;
        List<TeamEntity> teams = new ArrayList<>();
        for (Item2 item : teamProtocol.getItems()) {
            // For example, field 8 = 1 and field 13 = 0 takes this branch, and setMemberState
            // receives false as its second argument.
            if (item.getInt(8) == 0 || item.getInt(13) == 0) {
                String tid = item.getString(1);
                if (TeamDBHelper.queryTeam(tid) == null) {
                    TeamEntity team = TeamEntity.fromItem(item);
                    // Member bits come from the database, not the response, so locally stored bits
                    // survive the rebuild.
                    TeamEntity.setMemberBits(team, TeamDBHelper.getMemberBits(team.getId()));
                    TeamDBHelper.saveTeam(team);
                    TeamCache.addTeam(team);
                }
                TeamMemberHelper.setMemberState(tid, item.getInt(8) == 0, true);
            } else {
                TeamEntity team = TeamEntity.fromItem(item);
                TeamEntity.setMemberBits(team, TeamDBHelper.getMemberBits(team.getId()));
                teams.add(team);
            }
        }


        if (teams.size() > 0) {
            TeamDBHelper.saveTeams(teams);
            Logger2.d("save team info and size is " + teams.size());
        }

        
        if (teams.size() > 0) {
            if (!teams.isEmpty()) {
                EventBus.post("TeamServiceObserver/observeTeamUpdate", teams);
            }
        }

        // Runs after the team writes, even when no team went through the batch path.
        CacheManager.saveTeamTimestamp(teamProtocol.getTimestamp());
    }
}
