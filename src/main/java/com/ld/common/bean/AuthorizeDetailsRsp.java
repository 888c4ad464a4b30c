package com.ld.common.bean;

/**
 * Authorization details. The sample shows startTime as a date string and endTime as epoch
 * milliseconds, and both are kept as strings.
 */
public class AuthorizeDetailsRsp {


    /**
     * id : 1
     * lendId : 1
     * deviceId : 12
     * startTime : 2020-08-24 00:14:00
     * endTime : 1590640550000
     * useStatus : 1
     * alias : 我是设备昵称
     * note : 我是备注
     */

    public int id;
    public String uid;
    public int lendId;
    public String lenderUid;
    public int deviceId;
    public String startTime;
    public String endTime;
    public int useStatus;
    public String alias;
    public String note;
}
