/*
 * Plain holder for a sign-in status reply: a flag, the count of consecutive days, points and a
 * list of reward entries, with no logic.
 */
package com.ld.common.bean;

import java.util.List;

public class IsSigninRsp {
    public int isSignin;
    public int days;//连续签到天数

    public int points;
    public List<rewardsBean> rewards;

    public static class rewardsBean {
        public int property1; //积分数
        public int property3; //柠檬币数
        public String property2;//会员描述
    }

}
