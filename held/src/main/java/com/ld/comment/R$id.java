/*
 * Maps view names to int view identifiers through public static final fields that code can use to
 * find widgets inside layouts. Only one field gets its value where it is declared. Every other
 * field is assigned once in the static initializer, which runs when the class is first loaded and
 * before any read can see the value. The private constructor keeps the class from being
 * instantiated.
 */
package com.ld.comment;

public final class R$id {
    public static final int cl_gallery_container;
    public static final int comment_content;
    public static final int comment_content_pic;
    public static final int comment_count;
    public static final int comment_first_author_name;
    public static final int comment_header_text;
    public static final int comment_like_count;
    public static final int comment_like_icon;
    /**
     * This field is set at its declaration with a constant, so Java treats it as a compile-time
     * constant and code elsewhere may embed the number directly. Changing it means rebuilding that
     * code too.
     */
    public static final int comment_list = 2131428265;
    public static final int comment_more;
    public static final int comment_msg_count;
    public static final int comment_msg_icon;
    public static final int comment_nat_container;
    public static final int comment_portrait;
    public static final int comment_reply_content;
    public static final int comment_reply_list;
    public static final int comment_time;
    public static final int group_upload_img;
    public static final int header_load_container;
    public static final int loading_progress;
    public static final int loading_text;
    public static final int post_comment_btn;
    public static final int post_comment_close;
    public static final int post_comment_edit;
    public static final int post_comment_gallery;
    public static final int post_comment_line;
    public static final int post_comment_upload_img;
    public static final int post_comment_upload_img_close;

    static {
        // Java requires each blank static final field below to be assigned exactly once in this
        // block, and the class will not compile if one is left out.
        cl_gallery_container = 2131428192;
        comment_content = 2131428258;
        comment_content_pic = 2131428259;
        comment_count = 2131428260;
        comment_first_author_name = 2131428261;
        comment_header_text = 2131428262;
        comment_like_count = 2131428263;
        comment_like_icon = 2131428264;
        comment_more = 2131428266;
        comment_msg_count = 2131428267;
        comment_msg_icon = 2131428268;
        comment_nat_container = 2131428269;
        comment_portrait = 2131428270;
        comment_reply_content = 2131428271;
        comment_reply_list = 2131428272;
        comment_time = 2131428273;
        group_upload_img = 2131428614;
        header_load_container = 2131428639;
        loading_progress = 2131429428;
        loading_text = 2131429431;
        post_comment_btn = 2131429827;
        post_comment_close = 2131429828;
        post_comment_edit = 2131429829;
        post_comment_gallery = 2131429830;
        post_comment_line = 2131429831;
        post_comment_upload_img = 2131429832;
        post_comment_upload_img_close = 2131429833;
    }

    private R$id() {}
}
