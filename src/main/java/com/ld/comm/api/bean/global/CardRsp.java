/*
 * Carries one card or activity entry as public fields, and is Serializable so the whole object can
 * be written out or passed along.
 */
package com.ld.comm.api.bean.global;

import java.io.Serializable;

public class CardRsp implements Serializable {
    public int id;
    public String title;
    public String img;// 活动中心的广告图
    public String url;
    public String icon;// 会员中心“我的卡卷“的按钮不为空时，显示
    public String video;// webp或mp4
    public String ctime;
    public String endTime;// 活动结束时间
    public int entrance; // 是否展示会员中心入口按钮 1-展示，0-不展示
    public String page; // 跳转页
    public String type; // 类型
    public int linkType; // 链接文本类型
    /**
     * 是否为新手活动
     */
    public boolean isNewUserEgg;

    /**
     * Only the value 1 returns true, so 0 and any other number give false, including the default 0
     * of an unset field.
     */
    public boolean existWebActive() {
        return entrance == 1;
    }
}
