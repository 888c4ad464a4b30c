/*
 * Login request for service 8. The flag picks command 14, which sends account and password, or
 * command 15, which also sends the token.
 */
package com.qiyukf;

public class LoginPacket extends BaseRequest2 {
    protected boolean flag;
    private String account;
    private String password;
    private String token;

    public LoginPacket(String account, String password, String token, boolean flag) {
        this.account = account;
        this.password = password;
        this.token = token;
        this.flag = flag;
    }

    @Override
    public byte getCommandId() {
        return (byte) (this.flag ? 14 : 15);
    }

    @Override
    public PacketWriter packRequest() {
        PacketWriter writer = new PacketWriter();
        // Account is written with writeLongString and the others with writeString, in the fixed
        // order account, password, token.
        writer.writeLongString(this.account);
        writer.writeString(this.password);
        if (!this.flag) {
            writer.writeString(this.token);
        }

        return writer;
    }

    @Override
    public byte getServiceId() {
        return 8;
    }
}
