/*
 * Integer identifiers for layout resources, one compile-time constant per name in ascending value
 * order. Since names are sorted, related layouts are split by prefix, so change-device layouts
 * appear under act_, adapter_ and pop_.
 */
package com.ld.help;

public final class R$layout {
    public static final int act_article_container = 2131623984;
    public static final int act_change_device = 2131623994;
    public static final int act_change_device_result = 2131623995;
    public static final int act_play_game = 2131624028;
    public static final int act_web_article_details = 2131624059;
    public static final int act_web_game = 2131624060;
    public static final int adapter_article_ad_item = 2131624078;
    public static final int adapter_article_details_item = 2131624079;
    public static final int adapter_change_device_foot_item = 2131624081;
    public static final int adapter_change_device_item = 2131624082;
    /**
     * The change-device result has separate head and item layouts, each with its own value.
     */
    public static final int adapter_change_device_result_head_item = 2131624083;
    public static final int adapter_change_device_result_item = 2131624084;
    public static final int adapter_new_card_type_item = 2131624085;
    public static final int frag_article_fragment = 2131624481;
    public static final int frag_help_fragment = 2131624487;
    public static final int frag_new_discovery = 2131624491;
    public static final int header_article_introduction = 2131624509;
    public static final int item_comment_feedback = 2131624537;
    public static final int item_comment_item = 2131624538;
    public static final int item_head_discovery = 2131624554;
    /**
     * item_ and itemlist_ are distinct prefixes, and itemlist_game and itemlist_game_preview are
     * two separate layouts, not variants of one.
     */
    public static final int itemlist_game = 2131624620;
    public static final int itemlist_game_preview = 2131624621;
    public static final int itemlist_tutorial = 2131624626;
    public static final int pop_change_device_confirm = 2131624760;
    public static final int pop_comment_feedback = 2131624761;

    /**
     * The private constructor keeps the class a constant holder.
     */
    private R$layout() {}
}
