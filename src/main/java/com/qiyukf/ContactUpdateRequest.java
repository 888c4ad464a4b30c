/*
 * Builds a service 5, command 8 request from fields filled by setters. packRequest writes them in
 * a fixed order: the user id as a long string, the tag list, the nickname, then the remark. The
 * fields are read when packRequest is called, so the setters must run first.
 */
package com.qiyukf;

import java.util.List;

public class ContactUpdateRequest extends BaseRequest2 {

    private String userId;
    private List<String> tags;
    private String nickname;
    private String remark;

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    @Override
    public byte getServiceId() {
        return 0x5;
    }

    @Override
    public PacketWriter packRequest() {
        PacketWriter out = new PacketWriter();
        out.writeLongString(userId);
        PacketCodec.writeStringList(out, tags);
        out.writeString(nickname);
        out.writeString(remark);
        return out;
    }

    public String getUserId() {
        return userId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public byte getCommandId() {
        return 0x8;
    }

}
