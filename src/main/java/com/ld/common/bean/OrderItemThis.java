/*
 * One order record used as a row in a multi-type list, with getters and setters over public
 * fields. Its row type is derived from orderType rather than stored: getItemType maps orderType 4
 * to 1 and every other value to 0, so only that one order type gets a different row type.
 */
package com.ld.common.bean;

import com.ld.base.rvadapter.entity.MultiItemEntity;

public class OrderItemThis implements MultiItemEntity {

        public String id;
        public int orderType;     //订单类型（1-云手机，2-平台币，3-流量，4-游戏，5-周边）
        public String priceName;      //商品名
        /**
         * payAmount is a float, so a value such as 0.1 is stored only approximately.
         */
        public float payAmount;      //支付金额
        public int num;          //数量
        public int priceType;    //商品类型（0-包时，1-折扣）
        public int cardType;
        public String ctime;     //创建时间
        public String area;    //区域名
        public int status;     //状态

    public String getArea() {
        return area;
    }

    public int getCardType() {
        return cardType;
    }

    public String getCtime() {
        return ctime;
    }

    public String getId() {
        return id;
    }

    /**
     * For example, orderType 4 yields 1, while orderType 1, 2, 3, 5 or any other value yields 0,
     * including 0 when the field was never set. Changing orderType through setOrderType therefore
     * changes the row type as well.
     */
    @Override
        public int getItemType() {
            if (orderType==4) return 1;
            return 0;
        }

    public int getNum() {
        return num;
    }

    public int getOrderType() {
        return orderType;
    }

    public float getPayAmount() {
        return payAmount;
    }

    public String getPriceName() {
        return priceName;
    }

    public int getPriceType() {
        return priceType;
    }

    public int getStatus() {
        return status;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setPayAmount(float payAmount) {
        this.payAmount = payAmount;
    }

    public void setPriceName(String priceName) {
        this.priceName = priceName;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
