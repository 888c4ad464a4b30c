/*
 * Holds global settings as public fields, with nested holder classes for lists of area and
 * card-type entries and for support, message and log data. Many flags are plain ints whose meaning
 * rests on 0 and 1 values. Nothing here checks them, so callers test each value themselves.
 */
package com.ld.comm.api.bean.global;

import androidx.annotation.Nullable;

import java.math.BigDecimal;
import java.util.List;

public class GlobalData {
    /**
     * Starts at 0 even when no value is ever assigned.
     */
    public int hasTradePwd = 0;
    public int isShowAd;//0:不展示广告  1:展示广告
    public int isNewUser;
    public int enableAppRate;//1:展示评分
    public int lockScreen;// 0 锁屏广告点击后进入 首页 1锁屏广告 点击后 进入登陆页
    public int isTrialQualified;//0:试玩用户  1:正式用户
    public BigDecimal registReward;// 注册可领取的奖励
    public List<AreaOrder> areaOrderExt;
    public List<AreaSellOut> areaSellout;
    /**
     * Marked as nullable, so callers must check it before use. Every other reference field here
     * also starts as null until it is assigned.
     */
    @Nullable
    public String areaOrder;
    public String regionCode;// 地区码
    public BigDecimal rate;
    public KefuBean kefu;
    public String currency;
    public MyMessage message;
    public List<DefaultCardType> defaultCardTypes;
    public String tradeAccount;
    public UploadLog uploadLog;
    public boolean disableOutsideWebp;// 外置的webp展示是否被禁用
    public double currentTransferMaxDollar;// 转账限额（美元），远程缓存没有时用它

    /**
     * Returns the stored field unchanged, and it stays 0.0 when never set.
     */
    public double getCurrentTransferMaxDollar() {
        return currentTransferMaxDollar;
    }

    public static class UploadLog {
        public int flag;//-1:当flag值为-1时，客户端不进行拉取游戏日志
        public String uid;
        public String mtime;
    }

    public static class AreaOrder {
        public String area;
        public int cardType;
    }

    public static class AreaSellOut {
        public String area;
        public int cardType;
    }

    public static class KefuBean {
        public int id;
        public int aid;
        public String uid;
        public String ctime;
    }

    public static class MyMessage {
        public String id;
    }

    public static class DefaultCardType {
        public String area;
        public int cardType;
        /**
         * Kept as a dotted version string such as "1.0.0" rather than as a number.
         */
        public String androidVersion; // 对应的app版本，格式为 "1.0.0"
    }
}
