/*
 * Holds int constants naming layout resources, the values that Android inflation and
 * setContentView calls take; values rise in the names' alphabetical order, and the class cannot be
 * instantiated.
 */
package com.ld.pay;

public final class R$layout {
    /**
     * These values lie in a numeric range separate from the R$id constants, so no R$id value
     * equals any of these layout numbers, even though both are plain ints.
     */
    public static final int act_buy_device_layout = 2131623991;
    public static final int act_new_transfer_result = 2131624025;
    public static final int act_recharge_record_layout = 2131624032;
    public static final int act_transfer_balance = 2131624051;
    public static final int act_transfer_confirm = 2131624052;
    public static final int act_transfer_record = 2131624054;
    public static final int act_transfer_result = 2131624055;
    public static final int act_wallet_layout = 2131624058;
    public static final int dialog_custom_price = 2131624447;
    public static final int dialog_input = 2131624451;
    public static final int dialog_replenishment = 2131624458;
    public static final int include_recharge = 2131624518;
    public static final int item_google_recharge_price = 2131624553;
    public static final int item_list_new_record = 2131624566;
    public static final int item_pay_type = 2131624579;
    public static final int item_pay_way = 2131624580;
    public static final int item_pay_way_google = 2131624581;
    public static final int item_recharge_price = 2131624592;
    public static final int item_recharge_record_layout = 2131624593;
    public static final int item_transfer_record = 2131624601;
    public static final int item_wallet_pay_type = 2131624607;
    public static final int item_wallet_recharge = 2131624608;
    /**
     * Has the same name as R$id.itemlist_security_pwd but a different value, 2131624624; inflation
     * needs this one, and view lookups use the R$id one.
     */
    public static final int itemlist_security_pwd = 2131624624;
    public static final int pop_date = 2131624766;
    public static final int pop_new_security_input = 2131624794;
    public static final int pop_order_check = 2131624796;
    public static final int pop_security_input = 2131624808;
    public static final int pop_security_tips = 2131624809;
    public static final int pop_web_recharge = 2131624819;
    public static final int recharge_balance_layout = 2131624852;
    public static final int view_security_pwd_input = 2131624896;
    public static final int wallet_banner_item = 2131624902;
    public static final int wallet_item_head = 2131624903;

    /**
     * Private, so only the static fields are ever used.
     */
    private R$layout() {
    }
}
