/*
 * Holds the data of the "order_detail" template: an address, a list of date strings, a label, an
 * order number, a status, a url and a user name. Each is read from its @FieldAlias key and exposed
 * only through getters.
 */
package com.qiyukf.unicorn.protocol.attach.bot.notification;

import com.qiyukf.FieldAlias;
import com.qiyukf.FetchViewModel;
import com.qiyukf.unicorn.protocol.attach.constant.TmpId;

import java.util.List;

@TmpId("order_detail")
public class OrderDetailTemplate extends FetchViewModel {

    @FieldAlias("address")
    private String address;

    /**
     * Maps the JSON key "date" to a list of strings rather than a single value.
     */
    @FieldAlias("date")
    private List<String> dateList;

    @FieldAlias("label")
    private String label;

    @FieldAlias("orderNo")
    private String orderNo;

    @FieldAlias("status")
    private String status;

    @FieldAlias("url")
    private String url;

    @FieldAlias("user_name")
    private String user_name;

    public String getAddress() {
        return this.address;
    }

    public List<String> getDateList() {
        return this.dateList;
    }

    public String getLabel() {
        return this.label;
    }

    public String getOrderNo() {
        return this.orderNo;
    }

    public String getStatus() {
        return this.status;
    }

    public String getUrl() {
        return this.url;
    }

    public String getUser_name() {
        return this.user_name;
    }
}
