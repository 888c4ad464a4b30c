/*
 * Holds int constants naming string entries; the four brvah values and the four net values each
 * run consecutively, in ASCII name order.
 */
package com.ld.base;

public final class R$string {
    public static final int brvah_load_complete = 2131952031;
    public static final int brvah_load_end = 2131952032;
    public static final int brvah_load_failed = 2131952033;
    public static final int brvah_loading = 2131952034;
    public static final int net_netword_error = 2131952861;
    public static final int net_server_data_error = 2131952862;
    public static final int net_server_error = 2131952863;
    public static final int net_server_error_with_pre = 2131952864;

    private R$string() {
    }
}
