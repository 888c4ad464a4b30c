/*
 * Login request that writes an account, a flag byte and a token as the body for service 0x01,
 * command 0x0c.
 */
package com.qiyukf;

public class AuthRequest extends BaseRequest2 {

    private String account;
    private byte flag;
    private String token;

    public AuthRequest(String account, byte flag, String token) {
        this.account = account;
        this.flag = flag;
        this.token = token;
    }

    @Override
    public PacketWriter serialize() {
        // Field order is the wire order: account string, then flag byte, then token string, so a
        // reader must consume them the same way.
        PacketWriter writer = new PacketWriter();
        writer.putString(account);
        writer.putByte(flag);
        writer.putString(token);

        return writer;
    }

    public String getAccount() {
        return account;
    }

    public byte getFlag() {
        return flag;
    }
    @Override
    public byte getServiceId() {
        return 0x01;
    }

    @Override
    public byte getCommandId() {
        return 0x0c;
    }

}
