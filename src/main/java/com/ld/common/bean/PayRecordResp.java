/*
 * Holds one page of payment records. total, pages, size and current describe the paging. Each
 * record nests a PriceBean with the item name, card and price types with their descriptions, a
 * long price and a duration.
 */
package com.ld.common.bean;

import java.util.List;

public class PayRecordResp {
    public int total;
    public int pages;
    public int size;
    public int current;

    public List<RecordsBean> records;

    public static class RecordsBean {
        public int id;
        public String ctime;
        public String mtime;
        public PriceBean price;
        public int num;

        public static class PriceBean {
            public int id;
            public String name;
            public int cardType;
            public String cardTypeDesc;
            public int priceType;
            public String priceTypeDesc;
            public long price;
            public int duration;
        }
    }
}
