/*
 * Holds a server push message's int type and text description, read through getters only.
 */
package com.ld.lib_sdk.bean;

/**
 * 服务器推动信息
 */
public class ServerPushMsg {

    private int type;

    private String desc;

    public String getDesc() {
        return desc;
    }

    public int getType() {
        return type;
    }
}
