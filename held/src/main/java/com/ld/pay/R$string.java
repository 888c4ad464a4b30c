/*
 * Holds int constants naming string resources, which Android text lookups resolve to the text for
 * the current locale.
 */
package com.ld.pay;

public final class R$string {
    public static final int app_name = 2131951915;
    public static final int no_goods = 2131952875;
    public static final int pay_cancle = 2131952907;
    public static final int pay_success = 2131952912;
    public static final int wallet_recharge_tips = 2131953446;

    private R$string() {
    }
}
