/*
 * Handles the create-team response when it succeeds or has result code 810. It builds a team
 * entity from the response, marking the current account as creator and the team as valid with the
 * user as a member. If the original request is still known, member rows are saved locally: invited
 * accounts that did not fail, plus the creator as owner. If the request is not known, the member
 * list is requested from the server instead. The team is then saved, listeners are notified and a
 * CreateTeamResult is dispatched; any other failure dispatches a result with null team and null
 * account list.
 */
package com.qiyukf;

import com.qiyukf.nimlib.SdkContext;
import com.qiyukf.nimlib.sdk.team.constant.TeamMemberType;
import com.qiyukf.nimlib.sdk.team.model.CreateTeamResult;
import com.qiyukf.nimlib.team.TeamDBHelper;

import java.util.ArrayList;

public class CreateTeamHandler extends AbstractEventDispatcher {
    @Override
    public void handle(Response2 response) {
        TeamEntity teamEntity;
        ArrayList<String> addAccounts;
        // Code 810 takes the same path as success; only the member-row step below tells them
        // apart, through isSuccess.
        if(!response.isSuccess() && response.getResCode() != 810) {
            teamEntity = null;
            addAccounts = null;
        } else {
            CreateTeamResponse tmResp = (CreateTeamResponse) response;
            teamEntity  = TeamEntity.from(tmResp.getTeamInfo());
            teamEntity.setCreator(SdkContext.getAccount());
            teamEntity.setValidFlag(1);
            teamEntity.setMemberFlag(1);
            // Accounts the server could not add; they are excluded from the member rows saved
            // below.
            addAccounts = tmResp.getFailedAccounts();
            CreateTeamRequest tmRequest = (CreateTeamRequest) RequestManager.getInstance().findRequest(response);
            if(tmRequest != null) {
                boolean success = response.isSuccess();
                if(tmRequest.getAccounts() != null) {
                    ArrayList<TeamMemberInfo> list = new ArrayList<>();
                    long time = teamEntity.getUpdateTime();
                    // With no update time, join and update times for the new rows fall back to the
                    // team's create time.
                    if(time == 0L) {
                        time = teamEntity.getCreateTime();
                    }

                    // Invited members are stored only on full success; for code 810 only the owner
                    // row is written.
                    if(success) {
                        for(String addAccount : tmRequest.getAccounts()) {
                            // The creator is skipped here so it is not stored twice, once as
                            // Normal and once as Owner.
                            if(!addAccount.equals(SdkContext.getAccount()) && (addAccounts == null || !addAccounts.contains(addAccount))) {
                                TeamMemberInfo tmi = new TeamMemberInfo();
                                tmi.setTid(teamEntity.getId());
                                tmi.setValid(1);
                                tmi.setAccount(addAccount);
                                tmi.setType(TeamMemberType.Normal);
                                tmi.setInvitor(SdkContext.getAccount());
                                tmi.setJoinTime(time);
                                tmi.setUpdateTime(time);
                                list.add(tmi);
                            }
                        }
                    }
                    // the creator is stored as the team owner
                    TeamMemberInfo tmi = new TeamMemberInfo();
                    tmi.setTid(teamEntity.getId());
                    tmi.setValid(1);
                    tmi.setAccount(SdkContext.getAccount());
                    tmi.setType(TeamMemberType.Owner);
                    // The owner row has an empty inviter, while invited rows name the creator as
                    // inviter.
                    tmi.setInvitor("");
                    tmi.setJoinTime(time);
                    tmi.setUpdateTime(time);
                    list.add(tmi);
                    TeamDBHelper.saveTeamMembers(list);
                }

                CacheManager.saveTeamTimetag(teamEntity.getId(), teamEntity.getUpdateTime());
            } else {
                // The request is not found, so the invited accounts are unknown; the member list
                // is fetched for this team with timetag 0 instead.
                MemberListRequest mmReq = new MemberListRequest();
                mmReq.setTid(teamEntity.getId());
                mmReq.setTimetag(0L);
                RequestManager.getInstance().send(mmReq, Quota.DEFAULT_QUOTA);
            }

            // Member bits are read back after the member rows are saved, so the stored team
            // reflects them.
            TeamEntity.applyMemberBits(teamEntity, TeamDBHelper.getMemberBits(teamEntity.getId()));
            TeamDBHelper.saveTeam(teamEntity);
            TeamNotifier.notifyTeamUpdate(teamEntity);
            // The header code is set to 200, so code 810 is dispatched as a success.
            response.getHeader().setResCode((short)200);
        }

        this.dispatchEvent(response, new CreateTeamResult(teamEntity, addAccounts));
    }
}
