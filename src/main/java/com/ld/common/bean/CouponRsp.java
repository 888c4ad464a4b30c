package com.ld.common.bean;

/**
 * Coupon entry; the field names keep the server's snake_case keys.
 */
public class CouponRsp {

    /**
     * coupon_desc : 真的好便宜啊
     * min_date : 1605253151000
     * game_name : 炸金花
     * coupon_type : 2
     * coupon_id : 221
     * is_available : 0
     * is_date : 0
     * game_code : 49
     * status : 0
     * coupon_right : 7折券
     */

    public String coupon_desc;
    /**
     * Epoch milliseconds, so it needs a long; for example 1605253151000 does not fit in an int.
     */
    public long min_date;
    public String game_name;
    public int coupon_type;
    public int coupon_id;
    public int is_available;
    public int is_date;
    /**
     * A string, although the sample value is numeric.
     */
    public String game_code;
    public int status;
    public String coupon_right;

}
