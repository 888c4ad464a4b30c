/*
 * Holds one robot's profile and exposes it through the NimRobotInfo getters. The profile is either
 * decoded from a protocol field set by fromPayload or built piece by piece through the setters.
 */
package com.qiyukf;

import com.qiyukf.nimlib.sdk.robot.model.NimRobotInfo;

public class RobotInfoModel implements NimRobotInfo {

    private String account;
    private String botId;
    private String name;
    private String avatar;
    private String introduce;

    private long createTime;
    private long updateTime;

    /**
     * Reads each value by a fixed numeric key: strings from 4, 5, 6, 7 and 13, and longs from 10
     * and 11. Any other keys in the payload are ignored, and the result is a fresh model on every
     * call.
     */
    public static RobotInfoModel fromPayload(ProtocolField protocolField) {
        RobotInfoModel robot = new RobotInfoModel();
        robot.account = protocolField.getString(4);
        robot.name = protocolField.getString(5);
        robot.avatar = protocolField.getString(6);
        robot.introduce = protocolField.getString(7);
        robot.createTime = protocolField.getLong(10);
        robot.updateTime = protocolField.getLong(11);
        robot.botId = protocolField.getString(13);
        return robot;
    }

    @Override
    public String getAccount() {
        return account;
    }

    @Override
    public String getBotId() {
        return botId;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    @Override
    public String getIntroduce() {
        return introduce;
    }

    /**
     * The two time getters return whatever fromPayload or the setters stored, and zero if neither
     * set them.
     */
    public long getCreateTime() {
        return createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    /**
     * The setters let callers build or patch a model without a payload; none of them checks its
     * input.
     */
    public void setAccount(String account) {
        this.account = account;
    }

    public void setBotId(String botId) {
        this.botId = botId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
