/*
 * Holds a team info query reply in final fields: an error code, the teams found and the failed
 * team ids, each returned exactly as passed to the constructor.
 */
package com.qiyukf;

import com.qiyukf.nimlib.sdk.team.model.Team;
import com.qiyukf.nimlib.sdk.team.model.TeamInfoResult;

import java.util.List;

/**
 * 群信息查询返回
 */
public class TeamInfoQueryResult implements TeamInfoResult {


    /*
    错误码
     */
    private final int code;

    private final List<Team> teamInfoList;

    /**
     * The list object given to the constructor is kept without copying, so later changes by the
     * caller show through.
     */
    private final List<Long> failedTeamIdList;

    public TeamInfoQueryResult(int code, List<Team> teamInfoList, List<Long> failedTeamIdList) {
        this.code = code;
        this.teamInfoList = teamInfoList;
        this.failedTeamIdList = failedTeamIdList;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public List<Long> getFailedTeamIdList() {
        return failedTeamIdList;
    }

    @Override
    public List<Team> getTeamInfoList() {
        return teamInfoList;
    }
}
