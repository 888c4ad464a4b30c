/*
 * Plain data holder whose public fields carry flags, a region code and nested records for area
 * order, sell-out areas, a message, log upload state, card type order and a kefu entry.
 */
package com.ld.common.bean;

import androidx.annotation.Nullable;

import java.math.BigDecimal;
import java.util.List;

public class GlobalData {
    public int isNewUser;
    /**
     * Marked nullable, so readers must handle a missing value here.
     */
    @Nullable
    public String areaOrder;
    public List<AreaOrder> areaOrderExt;
    public List<AreaSellOut> areaSellout;
    public String regionCode;
    /**
     * Starts at 0, so it stays 0 unless a value is assigned.
     */
    public int hasTradePwd = 0;

    public MyMessage message;
    public UploadLog uploadLog;
    public CardTypeOrder cardTypeOrder;
    /**
     * BigDecimal keeps the amount exact rather than rounded as a double.
     */
    public BigDecimal registReward;
    public KefuBean kefu;


    public static class AreaOrder {
        public int cardType;
        public String area;
    }

    /**
     * Same two fields as AreaOrder, but kept as its own type.
     */
    public static class AreaSellOut {
        public int cardType;
        public String area;
    }

    public static class MyMessage {
        public String id;
    }

    public static class UploadLog {
        public String uid;
        public int flag;
        public String mtime;
    }

    public static class CardTypeOrder {
        public String property1;
        public String property2;
    }

    public static class KefuBean {
        public int id;
        public int aid;
        public String uid;
        public String ctime;
    }
}
