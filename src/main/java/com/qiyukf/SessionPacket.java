/*
 * Request for service 0x03, command 0x03 whose body is the token as a length-prefixed UTF-8
 * string, then the flag as one byte.
 */
package com.qiyukf;

public class SessionPacket extends BaseRequest2 {

    private boolean flag;
    private String token;

    public SessionPacket(boolean flag, String token) {
        this.flag = flag;
        this.token = token;
    }

    @Override
    public byte getServiceId() {
        return 0x03;
    }

    @Override
    public byte getCommandId() {
        return 0x03;
    }

    @Override
    public PacketWriter packRequest() {
        PacketWriter pw = new PacketWriter();
        // A null or empty token is written as length zero, and the flag byte still follows.
        pw.writeString(token);
        pw.writeBoolean(flag);
        return pw;
    }

    public String getToken() {
        return token;
    }

    public boolean isFlag() {
        return flag;
    }
}
