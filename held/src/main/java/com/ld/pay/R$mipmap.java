/*
 * Holds int constants naming mipmap resources; ic_launcher and ic_launcher_round here are separate
 * from the ic_launcher_background and ic_launcher_foreground constants in R$drawable.
 */
package com.ld.pay;

public final class R$mipmap {
    public static final int bg_wallet = 2131755013;
    public static final int ic_arrow_down_black = 2131755019;
    public static final int ic_launcher = 2131755053;
    public static final int ic_launcher_round = 2131755056;
    public static final int ic_mine_recharge_feedback = 2131755095;
    public static final int ic_mine_recharge_history = 2131755099;
    public static final int ic_mine_recharge_location = 2131755103;
    public static final int ic_search_black = 2131755141;
    public static final int ic_search_gray = 2131755142;

    private R$mipmap() {
    }
}
