/*
 * Integer identifiers for mipmap icons, one compile-time constant each; ic_launcher and
 * ic_launcher_round are separate values to choose between.
 */
package com.ld.help;

public final class R$mipmap {
    public static final int ic_discovery_facebook = 2131755027;
    public static final int ic_help_facebook = 2131755037;
    public static final int ic_help_function_new = 2131755038;
    public static final int ic_launcher = 2131755053;
    public static final int ic_launcher_round = 2131755056;
    public static final int ic_list_more = 2131755059;
    public static final int ic_reading_num = 2131755138;

    private R$mipmap() {}
}
