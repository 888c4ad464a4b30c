/*
 * Request with service id 8 and command id 8 whose body is the account written as a long string.
 * setAccount must be called before packRequest.
 */
package com.qiyukf;

public class AccountRequest extends BaseRequest2 {

    private String account;

    @Override
    public byte getServiceId() {
        return 8;
    }

    @Override
    public byte getCommandId() {
        return 8;
    }

    @Override
    public PacketWriter packRequest() {
        return new PacketWriter().writeLongString(account);
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
