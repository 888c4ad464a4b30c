/*
 * Public-field holder of uid, usableHour, cphBuyFlag and a device nickname.
 */
package com.ld.common.bean;

public class DurationChangeRsp {


    /**
     * usableHour : 10
     * cphBuyFlag : 1
     */

    public String uid;
    public int usableHour;
    public int cphBuyFlag;

    /**
     * 设备昵称
     */
    public String nickname;
}
