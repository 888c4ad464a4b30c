/*
 * Holds int constants naming view identifiers, ordered by ASCII name with values rising in step.
 * The BaseQuickAdapter entries come first because their names start with an uppercase letter.
 */
package com.ld.base;

public final class R$id {
    /**
     * The four BaseQuickAdapter identifiers are consecutive, 2131427334 through 2131427337,
     * ordered databinding, dragging, swiping, viewholder by name.
     */
    public static final int BaseQuickAdapter_databinding_support = 2131427334;
    public static final int BaseQuickAdapter_dragging_support = 2131427335;
    public static final int BaseQuickAdapter_swiping_support = 2131427336;
    public static final int BaseQuickAdapter_viewholder_support = 2131427337;
    public static final int action_bar_container = 2131427402;
    public static final int center = 2131428132;
    public static final int engine_comm_banner_img = 2131428429;
    public static final int engine_corner_banner_img = 2131428430;
    public static final int immersion_fits_layout_overlap = 2131428710;
    public static final int immersion_navigation_bar_view = 2131428711;
    public static final int immersion_status_bar_view = 2131428712;
    public static final int iv_toast_icon = 2131429106;
    public static final int left_center = 2131429228;
    /**
     * The four load_more identifiers run consecutively from 2131429419 to 2131429422;
     * load_more_loading_view is last because '_' (ASCII 95) sorts before 'i' (105).
     */
    public static final int load_more_load_complete_view = 2131429419;
    public static final int load_more_load_end_view = 2131429420;
    public static final int load_more_load_fail_view = 2131429421;
    public static final int load_more_loading_view = 2131429422;
    public static final int loading_img_iv = 2131429426;
    public static final int loading_progress = 2131429428;
    public static final int loading_text = 2131429431;
    public static final int mui_topbar_item_left_back = 2131429555;
    public static final int mui_topbar_item_right_image = 2131429556;
    public static final int mui_topbar_item_right_text = 2131429557;
    /**
     * Both statusbarutil identifiers sit near the end because 's' sorts late, just before the tv_
     * entries.
     */
    public static final int statusbarutil_fake_status_bar_view = 2131430356;
    public static final int statusbarutil_translucent_view = 2131430357;
    public static final int tv_loading_name = 2131430784;
    public static final int tv_prompt = 2131430900;
    public static final int tv_toast_message = 2131431031;

    private R$id() {
    }
}
