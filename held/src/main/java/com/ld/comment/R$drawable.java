/*
 * Holds int identifiers for drawable resources as public static final fields, and the private
 * constructor stops any instance from being made.
 */
package com.ld.comment;

public final class R$drawable {
    public static final int ic_comment_item_more = 2131231835;
    public static final int ic_comment_like_normal;
    public static final int ic_comment_like_selected;
    public static final int ic_comment_list_item_decoration;
    public static final int ic_comment_msg_icon = 2131231840;
    public static final int ic_comment_pre_close = 2131231841;
    public static final int ic_default_user_head;

    static {
        // Fields assigned here rather than where they are declared are not compile-time constants,
        // so other classes read them from this class at run time instead of copying in the number.
        ic_comment_like_normal = 2131231836;
        ic_comment_like_selected = 2131231837;
        ic_comment_list_item_decoration = 2131231838;
        ic_default_user_head = 2131231861;
    }

    private R$drawable() {}
}
