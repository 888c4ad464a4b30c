/*
 * Decides, for an incoming team or super-team message, when shouldNotify returns true, from the
 * team's message-notify mode, the current account's followed senders and the sender's role. Mute
 * mode gives true, All mode gives false, and Manager mode gives true only for senders who are
 * neither manager nor owner. A sender the current account follows gives false. With the cache flag
 * on, team and member records come from ServiceCache, and misses are loaded from the database and
 * stored back. With it off, the mode is decoded from member bits and every lookup reads the
 * database. disableCache turns the flag off and empties the cached record types.
 */
package com.qiyukf;

import com.qiyukf.nimlib.SdkContext;
import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.nimlib.sdk.team.constant.TeamMemberType;
import com.qiyukf.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.qiyukf.nimlib.superteam.SuperTeamDBHelper;
import com.qiyukf.nimlib.team.TeamDBHelper;

import java.util.List;

public class TeamNotifyHelper {

    /**
     * Static switch shared by all callers that picks the cached or the database-only path.
     * setCacheEnabled changes it without clearing anything, while disableCache also drops cached
     * team and member records.
     */
    private static boolean cacheEnabled = false;

    public static void setCacheEnabled(boolean enable) {
        cacheEnabled = enable;
    }

    private static boolean shouldNotifyTeam(String teamId, String fromAccount) {
        if (cacheEnabled) {
            ServiceCache cache = ServiceCache.Holder.INSTANCE;
            // A cache miss is filled from the database; a team not stored there counts as All.
            TeamEntity teamInfo = cache.get(TeamEntity.class, teamId);
            if (teamInfo == null) {
                teamInfo = TeamDBHelper.queryTeam(teamId);
                cache.put(teamId, teamInfo);
            }

            if (teamInfo == null || teamInfo.getMessageNotifyType() == TeamMessageNotifyTypeEnum.All) {
                return false;
            }
            // The current account's member record supplies the followed accounts; a sender in that
            // list overrides both Mute and Manager modes and gives false.
            CacheKey cacheKey = new CacheKey(teamId, SdkContext.getAccount());
            TeamMemberInfo memberInfo = cache.get(TeamMemberInfo.class, cacheKey);
            if (memberInfo == null) {
                memberInfo = TeamDBHelper.queryTeamMember(teamId, SdkContext.getAccount());
                cache.put(cacheKey, memberInfo);
            }
            if (memberInfo != null) {
                List<String> followAccountIds = memberInfo.getFollowAccountIds();
                if (followAccountIds != null && followAccountIds.contains(fromAccount)) {
                    return false;
                }
            }
            // Example: under Mute any unfollowed sender gives true. Under Manager a sender of type
            // Manager or Owner gives false, and anyone else gives true, including a sender with no
            // member record.
            if (teamInfo.getMessageNotifyType() == TeamMessageNotifyTypeEnum.Mute) {
                return true;
            } else if (teamInfo.getMessageNotifyType() != TeamMessageNotifyTypeEnum.Manager) {
                return false;
            } else {
                CacheKey teamMemberCacheKey = new CacheKey(teamId, fromAccount);
                TeamMemberInfo teamMemberInfo = cache.get(TeamMemberInfo.class, teamMemberCacheKey);
                if (teamMemberInfo == null) {
                    teamMemberInfo = TeamDBHelper.queryTeamMember(teamId, fromAccount);
                    cache.put(teamMemberCacheKey, teamMemberInfo);
                }
                return teamMemberInfo == null || !(teamMemberInfo.getType() == TeamMemberType.Manager
                        || teamMemberInfo.getType() == TeamMemberType.Owner);
            }
        } else {
            // Bit1 takes precedence: bits with both flags set decode as Mute, bit2 alone as
            // Manager, and neither as All.
            long bits = TeamDBHelper.getMemberBits(teamId);
            boolean bit1 = BitFlags.hasBit1(bits);
            boolean bit2 = BitFlags.hasBit2(bits);
            TeamMessageNotifyTypeEnum teamMessageType = bit1 ? TeamMessageNotifyTypeEnum.Mute
                    : (bit2 ? TeamMessageNotifyTypeEnum.Manager : TeamMessageNotifyTypeEnum.All);
            if (teamMessageType == TeamMessageNotifyTypeEnum.All) {
                return false;
            }
            // In this branch the current account's record and the sender's role are queried from
            // the database on every call, and nothing is stored in ServiceCache.
            TeamMemberInfo memberInfo = TeamDBHelper.queryTeamMember(teamId, SdkContext.getAccount());
            if (memberInfo != null) {
                List<String> followAccountIds = memberInfo.getFollowAccountIds();
                if (followAccountIds != null && followAccountIds.contains(fromAccount)) {
                    return false;
                }
            }
            if (teamMessageType == TeamMessageNotifyTypeEnum.Mute) {
                return  true;
            } else if (teamMessageType != TeamMessageNotifyTypeEnum.Manager) {
                return false;
            } else {
                TeamMemberType memberType = TeamDBHelper.getMemberType(teamId, fromAccount);
                // Any member type other than Manager or Owner, null included, gives true.
                return !(memberType == TeamMemberType.Manager
                        || memberType == TeamMemberType.Owner);
            }
        }
    }

    /**
     * Only Team and SUPER_TEAM sessions are evaluated; every other session type gives false
     * without any lookup.
     */
    public static boolean shouldNotify(IMMessage message) {
        if (message.getSessionType() == SessionTypeEnum.Team) {
            return shouldNotifyTeam(message.getSessionId(), message.getFromAccount());
        } else {
            if (message.getSessionType() == SessionTypeEnum.SUPER_TEAM) {
                return shouldNotifySuperTeam(message.getSessionId(), message.getFromAccount());
            } else {
                return false;
            }
        }
    }

    /**
     * Acts only when the cache is on, so a second call does nothing. Clearing the four record
     * types means that after setCacheEnabled(true), records are loaded from the database again.
     */
    public static void disableCache() {
        if (cacheEnabled) {
            cacheEnabled = false;
            ServiceCache cache = ServiceCache.Holder.INSTANCE;
            cache.clear(TeamEntity.class);
            cache.clear(TeamMemberInfo.class);
            cache.clear(SuperTeamInfo.class);
            cache.clear(SuperTeamMemberInfo.class);
        }
    }

    /**
     * Follows the same steps as shouldNotifyTeam, but reads super-team records through
     * SuperTeamDBHelper and caches them as SuperTeamInfo and SuperTeamMemberInfo.
     */
    private static boolean shouldNotifySuperTeam(String sessionId, String fromAccount) {
        if (cacheEnabled) {
            ServiceCache cache = ServiceCache.Holder.INSTANCE;
            // A cache miss is loaded from the database and stored back; a super-team not found
            // there gives false below.
            SuperTeamInfo superTeamInfo = cache.get(SuperTeamInfo.class, sessionId);
            if (superTeamInfo == null) {
                superTeamInfo = SuperTeamDBHelper.querySuperTeam(sessionId);
                cache.put(sessionId, superTeamInfo);
            }

            if (superTeamInfo == null || superTeamInfo.getMessageNotifyType() == TeamMessageNotifyTypeEnum.All) {
                return false;
            }
            CacheKey cacheKey = new CacheKey(sessionId, SdkContext.getAccount());
            SuperTeamMemberInfo userTeamMemberInfo = cache.get(SuperTeamMemberInfo.class, cacheKey);
            if (userTeamMemberInfo == null) {
                userTeamMemberInfo = SuperTeamDBHelper.queryTeamMember(sessionId, SdkContext.getAccount());
                cache.put(cacheKey, userTeamMemberInfo);
            }
            if (userTeamMemberInfo != null) {
                List<String> followAccountIds = userTeamMemberInfo.getFollowAccountIds();
                if (followAccountIds != null && followAccountIds.contains(fromAccount)) {
                    return false;
                }
            }
            if (superTeamInfo.getMessageNotifyType() == TeamMessageNotifyTypeEnum.Mute) {
                return true;
            } else if (superTeamInfo.getMessageNotifyType() != TeamMessageNotifyTypeEnum.Manager) {
                return false;
            } else {
                // Manager mode looks up the sender's own member record. A missing record gives
                // true, as does any type other than Manager or Owner.
                CacheKey toAccountCacheKey = new CacheKey(sessionId, fromAccount);
                SuperTeamMemberInfo toAccountTeamMemberInfo = cache.get(SuperTeamMemberInfo.class, toAccountCacheKey);
                if (toAccountTeamMemberInfo == null) {
                    toAccountTeamMemberInfo = SuperTeamDBHelper.queryTeamMember(sessionId, fromAccount);
                    cache.put(toAccountCacheKey, toAccountTeamMemberInfo);
                }
                return toAccountTeamMemberInfo == null || !(toAccountTeamMemberInfo.getType() == TeamMemberType.Manager
                        || toAccountTeamMemberInfo.getType() == TeamMemberType.Owner);
            }
        } else {
            // Decoded as in the team path: bit1 means Mute, otherwise bit2 means Manager,
            // otherwise All.
            long bits = SuperTeamDBHelper.getMemberBits(sessionId);
            boolean bit1 = BitFlags.hasBit1(bits);
            boolean bit2 = BitFlags.hasBit2(bits);
            TeamMessageNotifyTypeEnum teamMessageType = bit1 ? TeamMessageNotifyTypeEnum.Mute
                    : (bit2 ? TeamMessageNotifyTypeEnum.Manager : TeamMessageNotifyTypeEnum.All);
            if (teamMessageType == TeamMessageNotifyTypeEnum.All) {
                return false;
            }

            SuperTeamMemberInfo userTeamMemberInfo = SuperTeamDBHelper.queryTeamMember(sessionId, SdkContext.getAccount());
            if (userTeamMemberInfo != null) {
                List<String> followAccountIds = userTeamMemberInfo.getFollowAccountIds();
                if (followAccountIds != null && followAccountIds.contains(fromAccount)) {
                    return false;
                }
            }
            if (teamMessageType == TeamMessageNotifyTypeEnum.Mute) {
                return true;
            } else if (teamMessageType != TeamMessageNotifyTypeEnum.Manager) {
                return false;
            } else {
                TeamMemberType memberType = SuperTeamDBHelper.getMemberType(sessionId, fromAccount);
                return !(memberType == TeamMemberType.Manager
                        || memberType == TeamMemberType.Owner);
            }
        }
    }
}
