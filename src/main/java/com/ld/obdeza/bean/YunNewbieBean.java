/*
 * Serializable grouping of offers by category: a category number and name with a list of
 * YunNewbieData, each a flat copy of a price bean plus a check flag.
 */
package com.ld.obdeza.bean;

import com.ld.common.bean.ObdeZaPriceBean;

import java.io.Serializable;
import java.util.List;

public class YunNewbieBean implements Serializable {
    public int category;
    public String categoryName;
    public List<YunNewbieData> data;

    public static class YunNewbieData implements Serializable {
        public int id;
        public int cardType;
        public String name;
        public float price;
        public int category;
        public String description;
        public String deviceInfo;
        public boolean isCheck;

        /**
         * Copies each field of the price bean into a new instance and starts isCheck false. The
         * copy's check state is therefore separate from the bean's own, and later changes to the
         * bean are not reflected.
         */
        public static YunNewbieData wrap(ObdeZaPriceBean bean) {
            YunNewbieData yunNewbieData = new YunNewbieData();
            yunNewbieData.id = bean.getId();
            yunNewbieData.cardType = bean.getCardType();
            yunNewbieData.name = bean.getName();
            yunNewbieData.price = bean.getPrice();
            yunNewbieData.category = bean.getCategory();
            yunNewbieData.description = bean.getDescription();
            yunNewbieData.deviceInfo = bean.getDeviceInfo();
            yunNewbieData.isCheck = false;
            return yunNewbieData;
        }
    }
}
