/*
 * Gives int identifiers for five layout resources, all assigned in one static initializer and held
 * in a class that cannot be instantiated.
 */
package com.ld.comment;

public final class R$layout {
    public static final int comment_child_item_list;
    public static final int comment_header;
    public static final int comment_inflate_main;
    public static final int comment_item_list_first;
    public static final int pop_post_comment;

    static {
        comment_child_item_list = 2131624416;
        comment_header = 2131624417;
        comment_inflate_main = 2131624418;
        comment_item_list_first = 2131624419;
        pop_post_comment = 2131624798;
    }

    private R$layout() {}
}
