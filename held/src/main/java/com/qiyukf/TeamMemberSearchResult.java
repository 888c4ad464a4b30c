/*
 * Holds one page of team member search results: the member list, an offset and a finished flag.
 * They are filled through setters and read through the NIMTeamMemberSearchResult getters. Until
 * set, the list is null, the offset is 0 and the flag is false. The list reference is stored as
 * passed, not copied.
 */
package com.qiyukf;

import com.qiyukf.nimlib.sdk.team.model.NIMTeamMemberSearchResult;
import com.qiyukf.nimlib.sdk.team.model.TeamMember;

import java.util.List;

public class TeamMemberSearchResult implements NIMTeamMemberSearchResult {
    private List<TeamMember> teamMembers;

    private long offset;

    private boolean finished;

    // setter

    public void setTeamMemberList(List<TeamMember> teamMembers) {
        this.teamMembers = teamMembers;
    }

    @Override
    public long getOffset() {
        return offset;
    }

    @Override
    public List<TeamMember> getTeamMemberList() {
        return teamMembers;
    }

    @Override
    public boolean isFinished() {
        return finished;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

}
