/*
 * Integer identifiers for drawable resources, each a compile-time constant in ascending value
 * order; the class only holds them and cannot be instantiated.
 */
package com.ld.help;

public final class R$drawable {
    public static final int bg_cloud_disk_shape = 2131231243;
    public static final int bg_dialog_msg = 2131231250;
    public static final int bg_root_shape = 2131231300;
    public static final int change_device_line_shape = 2131231477;
    /**
     * The checked and unchecked discovery icons are two distinct ids.
     */
    public static final int ic_discovery_check = 2131231875;
    public static final int ic_discovery_no_check = 2131231877;
    public static final int ic_discovery_read = 2131231879;
    public static final int ic_game_placeholder = 2131231900;
    public static final int ic_launcher_background = 2131231960;
    public static final int ic_launcher_foreground = 2131231961;

    private R$drawable() {}
}
