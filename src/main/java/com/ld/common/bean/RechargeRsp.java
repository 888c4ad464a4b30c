/*
 * One page of order records with its paging counts; each record is an OrderItemThis list row.
 */
package com.ld.common.bean;

import java.util.List;

public class RechargeRsp {
    public int total;
    public int pages;
    public int size;
    public int current;
    public List<OrderItemThis> records;

}
