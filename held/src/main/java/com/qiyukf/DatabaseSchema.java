/*
 * Declares the local table layout as a list of OptionGroups, one per table name, each built by
 * chaining addOption with revision objects that carry an integer number. Within a group the
 * numbers rise in call order. The same number can appear in several groups, such as 13 for both
 * super_team and super_tuser, or 16 and 18 for both tuser and super_tuser.
 */
package com.qiyukf;

public class DatabaseSchema {

    /**
     * Builds a new array on every call, so each caller gets its own OptionGroup instances. The
     * groups come in the order team, tuser, uinfo, friend, user_tag, robot, super_team,
     * super_tuser, sync_cross_process.
     */
    public static OptionGroup[] createTables() {
        return new OptionGroup[]{
                // 群组
                new OptionGroup("team", true)
                        .addOption(new TeamTableRevision1(1))
                        .addOption(new TeamTableRevision3(3))
                        .addOption(new TeamTableRevision4(4))
                        .addOption(new TeamTableRevision8(8))
                        .addOption(new TeamTableRevision9(9)),
                // 群成员
                new OptionGroup("tuser", true)
                        .addOption(new TeamUserTableRevision2(2))
                        .addOption(new TeamUserTableRevision7(7))
                        .addOption(new TeamUserTableRevision8(8))
                        .addOption(new TeamUserTableRevision12(12))
                        .addOption(new TeamUserTableRevision16(16))
                        .addOption(new TeamUserTableRevision18(18)),
                // 用户信息
                new OptionGroup("uinfo", true)
                        .addOption(new UserInfoTableRevision6(6))
                        .addOption(new UserInfoTableRevision17(17)),
                // 好友
                new OptionGroup("friend", true)
                        .addOption(new FriendTableRevision5(5))
                        .addOption(new FriendTableRevision11(11)),
                // 用户 tag
                new OptionGroup("user_tag", true)
                        .addOption(new UserTagTableRevision5(5)),
                // 机器人
                new OptionGroup("robot", true)
                        .addOption(new RobotTableRevision10(10)),
                // 超大群
                new OptionGroup("super_team", true)
                        .addOption(new SuperTeamTableRevision13(13)),
                // 超大群成员
                new OptionGroup("super_tuser", true)
                        .addOption(new SuperTeamUserTableRevision13(13))
                        .addOption(new SuperTeamUserTableRevision16(16))
                        .addOption(new SuperTeamUserTableRevision18(18)),
                // 跨进程同步表
                new OptionGroup("sync_cross_process", true)
                        .addOption(new SyncCrossProcessTableRevision14(14)),
        };
    }
}
