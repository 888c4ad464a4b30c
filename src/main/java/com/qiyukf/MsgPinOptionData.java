/*
 * Immutable pin option holding an account, an ext string, and create and update times. The Item2
 * constructor reads keys 1 and 2 as strings and keys 3 and 4 as longs, and passes them in that
 * order to the field constructor.
 */
package com.qiyukf;

import com.qiyukf.nimlib.sdk.msg.model.MsgPinOption;

public class MsgPinOptionData implements MsgPinOption {
    private final String account;
    private final String ext;
    private final long createTime;
    private final long updateTime;

    public MsgPinOptionData(Item2 item) {
        this(item.getString(1), item.getString(2), item.getLong(3), item.getLong(4));
    }

    @Override
    public String getAccount() {
        return this.account;
    }

    @Override
    public long getCreateTime() {
        return this.createTime;
    }

    @Override
    public String getExt() {
        return this.ext;
    }

    @Override
    public long getUpdateTime() {
        return this.updateTime;
    }

    public MsgPinOptionData(String account, String ext, long createTime, long updateTime) {
        this.account = account;
        this.ext = ext;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }
}
