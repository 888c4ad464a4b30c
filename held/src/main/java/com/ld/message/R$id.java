/*
 * Holds fixed int identifiers, one per view id name. The class carries only constants, and its
 * private constructor blocks instances.
 */
package com.ld.message;

public final class R$id {
    /**
     * Each value is a compile-time constant, so Java copies it into any class that reads it; a
     * changed number takes effect there only after that class is rebuilt.
     */
    public static final int fl_empty_view = 2131428526;

    public static final int ivBanner = 2131428866;

    public static final int magicIndicator = 2131429441;

    public static final int root = 2131430108;

    public static final int viewPager = 2131431162;

    public static final int clTopBar = 2131428172;

    public static final int ivBack = 2131428865;

    public static final int title_container = 2131430484;

    public static final int view_item_line = 2131431179;

    public static final int tvContent = 2131430514;

    public static final int tvTime = 2131430530;

    public static final int tvTitle = 2131430531;

    public static final int iv_good = 2131428971;

    public static final int pop_content = 2131429701;

    public static final int pop_image = 2131429712;

    public static final int pop_message_title = 2131429760;

    public static final int iv_msg_arrow = 2131429035;

    public static final int iv_msg_icon = 2131429036;

    public static final int iv_msg_unread_flag = 2131429038;

    public static final int tv_msg_content = 2131430805;

    public static final int emptyView = 2131428417;

    public static final int recyclerView = 2131429958;

    public static final int pop_back = 2131429696;

    public static final int atv_msg_title = 2131427929;

    public static final int atv_msg_time = 2131427928;

    public static final int ivAvatar = 2131428864;

    public static final int llClearRedDot = 2131429299;

    /**
     * Private so that no code can create an instance of this constant holder.
     */
    private R$id() {
    }
}
