/*
 * Maps color resource names to int IDs, all under type byte 0x06, which code passes to
 * Resources.getColor or ContextCompat.getColor to get the actual color int. The fields are
 * identifiers, not colors: handing R$color.white straight to a method that expects a color int
 * would use 0x7f0602d8 itself as the color. A name does not fix the color it resolves to; the
 * color is set in the resource files. IDs strictly increase down the list, so every field has a
 * distinct ID, and they follow the character-code order of the names.
 */
package com.ld.common;

public final class R$color {
    /**
     * With the constructor private, no outside code can create an instance; the class exists only
     * for its static IDs.
     */
    private R$color() {}

    /**
     * This is entry 0 of the type: 0x7f060000 splits into package 0x7f, type 0x06 and entry
     * 0x0000. It sorts first because '_' (0x5F) comes before every lowercase letter.
     */
    public static final int _406599 = 0x7f060000;
    public static final int bg_divider_line = 0x7f06007a;
    /**
     * Because every field is a compile-time constant, an ID can serve as a case label in a switch,
     * and javac writes its number into each class that reads it.
     */
    public static final int black = 0x7f06007b;
    /**
     * black10 through black90 take the consecutive IDs 0x7f06007c to 0x7f060088 in character
     * order, not numeric order: black3 falls between black20 and black30, black5 comes before
     * black50, and black8 comes after black75. An ID therefore cannot be computed from the number
     * in the name.
     */
    public static final int black10 = 0x7f06007c;
    public static final int black20 = 0x7f06007d;
    public static final int black3 = 0x7f06007e;
    public static final int black30 = 0x7f06007f;
    public static final int black40 = 0x7f060080;
    public static final int black5 = 0x7f060081;
    public static final int black50 = 0x7f060082;
    public static final int black60 = 0x7f060083;
    public static final int black70 = 0x7f060084;
    public static final int black75 = 0x7f060085;
    public static final int black8 = 0x7f060086;
    public static final int black80 = 0x7f060087;
    public static final int black90 = 0x7f060088;
    public static final int btn_enabled = 0x7f060094;
    public static final int btn_pressed = 0x7f060095;
    /**
     * colorAccent (0x7f0600a3) sorts before color_000000 (0x7f0600a6) because 'A' (0x41) is below
     * '_' (0x5F).
     */
    public static final int colorAccent = 0x7f0600a3;
    public static final int color_000000 = 0x7f0600a6;
    public static final int color_00AC47 = 0x7f0600a7;
    public static final int color_00E0AA = 0x7f0600a8;
    public static final int color_018DDC = 0x7f0600a9;
    public static final int color_0267E2 = 0x7f0600aa;
    /**
     * color_10000000 gets 0x7f0600ab and color_10_white gets 0x7f0600ac, because after the shared
     * "10" the digit '0' sorts before '_'.
     */
    public static final int color_10000000 = 0x7f0600ab;
    public static final int color_10_white = 0x7f0600ac;
    public static final int color_15_white = 0x7f0600ad;
    public static final int color_17AAFD = 0x7f0600ae;
    public static final int color_1877F2 = 0x7f0600af;
    public static final int color_1A000000 = 0x7f0600b0;
    public static final int color_1A999999 = 0x7f0600b1;
    public static final int color_1E1E1E = 0x7f0600b2;
    public static final int color_20FFCC00 = 0x7f0600b3;
    public static final int color_20_white = 0x7f0600b4;
    public static final int color_212121 = 0x7f0600b5;
    public static final int color_222222 = 0x7f0600b6;
    public static final int color_27201C = 0x7f0600b7;
    public static final int color_30000000 = 0x7f0600b8;
    public static final int color_30D8AF = 0x7f0600b9;
    public static final int color_30_white = 0x7f0600ba;
    public static final int color_333333 = 0x7f0600bc;
    /**
     * IDs are not contiguous across the class: after color_333333_60 at 0x7f0600bd, the next
     * field, color_3380E8FF, is 0x7f0600bf. Stepping from one color to the next by adding one to
     * an ID is therefore not valid.
     */
    public static final int color_333333_60 = 0x7f0600bd;
    public static final int color_3380E8FF = 0x7f0600bf;
    public static final int color_33999999 = 0x7f0600c0;
    public static final int color_36B257 = 0x7f0600c2;
    public static final int color_37D087 = 0x7f0600c3;
    public static final int color_40B0EB = 0x7f0600c4;
    public static final int color_40_white = 0x7f0600c5;
    public static final int color_45E59B = 0x7f0600c6;
    public static final int color_4D462E = 0x7f0600c7;
    public static final int color_4D4D4D = 0x7f0600c8;
    public static final int color_4D70FF = 0x7f0600c9;
    public static final int color_4DCCC3A3 = 0x7f0600ca;
    public static final int color_4DFFCC00 = 0x7f0600cb;
    public static final int color_4E7CE5 = 0x7f0600cc;
    /**
     * color_4D70FF (0x7f0600c9) and this field (0x7f0600cd) are separate resources because
     * resource names are case-sensitive. Three other fields sort between them since uppercase
     * letters come before lowercase, and putting one name in place of the other changes which
     * resource is read.
     */
    public static final int color_4d70ff = 0x7f0600cd;
    public static final int color_5087EA = 0x7f0600ce;
    public static final int color_50_white = 0x7f0600cf;
    public static final int color_5E5E60 = 0x7f0600d1;
    public static final int color_6000000 = 0x7f0600d2;
    public static final int color_60_white = 0x7f0600d3;
    public static final int color_66000000 = 0x7f0600d4;
    public static final int color_666666 = 0x7f0600d5;
    public static final int color_666666_70 = 0x7f0600d6;
    public static final int color_666666_80 = 0x7f0600d7;
    public static final int color_694D80 = 0x7f0600d8;
    public static final int color_6D85FF = 0x7f0600d9;
    public static final int color_6d6d6d = 0x7f0600da;
    public static final int color_757575 = 0x7f0600db;
    /**
     * color_786765 and its five suffixed variants take 0x7f0600dc to 0x7f0600e1. Each suffixed
     * name is its own resource, and nothing in this class ties its color to that of the plain
     * field.
     */
    public static final int color_786765 = 0x7f0600dc;
    public static final int color_786765_40 = 0x7f0600dd;
    public static final int color_786765_60 = 0x7f0600de;
    public static final int color_786765_70 = 0x7f0600df;
    public static final int color_786765_80 = 0x7f0600e0;
    public static final int color_786765_85 = 0x7f0600e1;
    public static final int color_79C8CF = 0x7f0600e2;
    public static final int color_80000000 = 0x7f0600e3;
    public static final int color_80754D = 0x7f0600e4;
    public static final int color_8244FF = 0x7f0600e5;
    public static final int color_88000000 = 0x7f0600e6;
    public static final int color_8A9099 = 0x7f0600e7;
    public static final int color_8B949E = 0x7f0600e8;
    public static final int color_99282828 = 0x7f0600e9;
    /**
     * The ten color_999999 entries span 0x7f0600ea to 0x7f0600f3, with suffixes ordered by
     * character, not by number: _1, _10, _15, _20, _30, _5, _50, _70, _80, so _5 follows _30.
     */
    public static final int color_999999 = 0x7f0600ea;
    public static final int color_999999_1 = 0x7f0600eb;
    public static final int color_999999_10 = 0x7f0600ec;
    public static final int color_999999_15 = 0x7f0600ed;
    public static final int color_999999_20 = 0x7f0600ee;
    public static final int color_999999_30 = 0x7f0600ef;
    public static final int color_999999_5 = 0x7f0600f0;
    public static final int color_999999_50 = 0x7f0600f1;
    public static final int color_999999_70 = 0x7f0600f2;
    public static final int color_999999_80 = 0x7f0600f3;
    public static final int color_99FFCC00 = 0x7f0600f4;
    public static final int color_9F9F9F = 0x7f0600f6;
    public static final int color_A1A8B2 = 0x7f0600f8;
    public static final int color_A6A6A6 = 0x7f0600f9;
    public static final int color_B2999999 = 0x7f0600fb;
    public static final int color_B2B2B2 = 0x7f0600fc;
    public static final int color_B3000000 = 0x7f0600fd;
    public static final int color_B3B3B3 = 0x7f0600fe;
    public static final int color_B5B5B5 = 0x7f0600ff;
    public static final int color_B5B5B5_50 = 0x7f060100;
    public static final int color_B647FA = 0x7f060101;
    public static final int color_BDBDBD = 0x7f060103;
    public static final int color_BEBEBE = 0x7f060104;
    public static final int color_C0C0C0 = 0x7f060105;
    public static final int color_C1C1C1 = 0x7f060106;
    public static final int color_C2C2C2 = 0x7f060107;
    public static final int color_C7C7C7 = 0x7f060108;
    public static final int color_C8C8C8 = 0x7f060109;
    public static final int color_CCCCCC = 0x7f06010b;
    public static final int color_CCFF0000 = 0x7f06010c;
    public static final int color_CCFFE3D6 = 0x7f06010d;
    public static final int color_D17615 = 0x7f06010e;
    public static final int color_D46600 = 0x7f06010f;
    public static final int color_D7D7D7 = 0x7f060110;
    public static final int color_D974F8 = 0x7f060111;
    public static final int color_DEDEDF = 0x7f060112;
    public static final int color_DEDEDF_50 = 0x7f060113;
    public static final int color_DF9342 = 0x7f060114;
    public static final int color_DFDFDF = 0x7f060115;
    public static final int color_E0E0E0 = 0x7f060116;
    public static final int color_E1E1E1 = 0x7f060117;
    public static final int color_E1E1E1_30 = 0x7f060118;
    public static final int color_E1E1E1_70 = 0x7f060119;
    public static final int color_E3E3E3 = 0x7f06011a;
    public static final int color_E5E5E5 = 0x7f06011b;
    public static final int color_E6E6E6 = 0x7f06011c;
    public static final int color_E6E6E6_50 = 0x7f06011d;
    public static final int color_E9E9E9 = 0x7f06011e;
    public static final int color_EBE9E1 = 0x7f06011f;
    public static final int color_EBEBEB = 0x7f060120;
    public static final int color_EBF1FF = 0x7f060121;
    public static final int color_EDEDED = 0x7f060122;
    public static final int color_F0F0F0 = 0x7f060123;
    public static final int color_F0F0F2 = 0x7f060124;
    public static final int color_F14040 = 0x7f060125;
    public static final int color_F14040_alpha12 = 0x7f060126;
    public static final int color_F5F3EB = 0x7f060128;
    public static final int color_F7F5F5 = 0x7f06012a;
    public static final int color_F7F6F5 = 0x7f06012b;
    public static final int color_F8F8FA = 0x7f06012c;
    public static final int color_FAF9F8 = 0x7f06012d;
    public static final int color_FAFBFA = 0x7f06012f;
    public static final int color_FCFCFC = 0x7f060131;
    public static final int color_FD764C = 0x7f060132;
    public static final int color_FD9800 = 0x7f060133;
    public static final int color_FDA002 = 0x7f060134;
    public static final int color_FDB900 = 0x7f060135;
    public static final int color_FDC700 = 0x7f060136;
    public static final int color_FE3253 = 0x7f060137;
    public static final int color_FEE35D = 0x7f060138;
    public static final int color_FEFAEA = 0x7f060139;
    public static final int color_FF447A = 0x7f06013a;
    public static final int color_FF6600 = 0x7f06013b;
    public static final int color_FF6C3D = 0x7f06013c;
    public static final int color_FF7324 = 0x7f06013d;
    public static final int color_FF7530 = 0x7f06013e;
    public static final int color_FF7530_9 = 0x7f06013f;
    public static final int color_FF835C = 0x7f060140;
    public static final int color_FF8A30 = 0x7f060141;
    public static final int color_FF9061 = 0x7f060142;
    public static final int color_FF9600 = 0x7f060143;
    public static final int color_FF9635 = 0x7f060144;
    public static final int color_FF9820 = 0x7f060145;
    public static final int color_FF9900 = 0x7f060146;
    public static final int color_FF9C40 = 0x7f060147;
    public static final int color_FF9F5A = 0x7f060148;
    public static final int color_FFA408 = 0x7f060149;
    public static final int color_FFA43D = 0x7f06014a;
    public static final int color_FFB330 = 0x7f06014b;
    public static final int color_FFB83D = 0x7f06014c;
    public static final int color_FFB83D_10 = 0x7f06014d;
    public static final int color_FFB83D_20 = 0x7f06014e;
    public static final int color_FFC600 = 0x7f06014f;
    /**
     * The six color_FFCC00 entries follow the same rule at 0x7f060150 to 0x7f060155: _5
     * (0x7f060153) sits after _30 and before _50.
     */
    public static final int color_FFCC00 = 0x7f060150;
    public static final int color_FFCC00_10 = 0x7f060151;
    public static final int color_FFCC00_30 = 0x7f060152;
    public static final int color_FFCC00_5 = 0x7f060153;
    public static final int color_FFCC00_50 = 0x7f060154;
    public static final int color_FFCC00_70 = 0x7f060155;
    public static final int color_FFD200 = 0x7f060156;
    public static final int color_FFD200_20 = 0x7f060157;
    public static final int color_FFD200_50 = 0x7f060158;
    public static final int color_FFE380 = 0x7f06015a;
    public static final int color_FFE4CC = 0x7f06015b;
    public static final int color_FFEED1 = 0x7f06015d;
    public static final int color_FFF3E5 = 0x7f06015e;
    public static final int color_FFF4F0 = 0x7f06015f;
    public static final int color_FFF4F0_50 = 0x7f060160;
    public static final int color_FFF8EC = 0x7f060161;
    public static final int color_FFF9E0 = 0x7f060162;
    public static final int color_FFFAF4 = 0x7f060163;
    /**
     * color_a7a7a7 (0x7f060164) comes right after color_FFFAF4 (0x7f060163), because every
     * lowercase-hex name sorts after all the uppercase ones.
     */
    public static final int color_a7a7a7 = 0x7f060164;
    public static final int color_c4c4c4 = 0x7f060165;
    public static final int color_c9 = 0x7f060166;
    public static final int color_e5dccf = 0x7f06016a;
    public static final int color_f4f4f4 = 0x7f06016b;
    /**
     * color_f5f3eb (0x7f06016c) and color_F5F3EB (0x7f060128) are distinct IDs, like the 4D70FF
     * and 4d70ff pair, so the two cannot be swapped freely.
     */
    public static final int color_f5f3eb = 0x7f06016c;
    public static final int color_f5f5f5 = 0x7f06016d;
    public static final int color_f5f5f7 = 0x7f06016e;
    public static final int color_f7f7f7 = 0x7f06016f;
    public static final int color_f8f8f8 = 0x7f060170;
    public static final int color_fafafa = 0x7f060171;
    public static final int color_gre = 0x7f060172;
    public static final int color_gvip = 0x7f060174;
    public static final int color_kvip_unselected_tab_text = 0x7f060175;
    public static final int color_mvip_unselected_tab_text = 0x7f060177;
    public static final int color_red = 0x7f060178;
    public static final int color_text = 0x7f060179;
    /**
     * color_theme precedes color_tier_hit_bg because 'h' sorts before 'i'; the two tier_hit
     * entries follow at 0x7f06017b and 0x7f06017c.
     */
    public static final int color_theme = 0x7f06017a;
    public static final int color_tier_hit_bg = 0x7f06017b;
    public static final int color_tier_hit_border = 0x7f06017c;
    public static final int color_vip_unselected_tab_text = 0x7f06017d;
    public static final int color_wel_theme = 0x7f06017e;
    public static final int color_xvip_unselected_tab_text = 0x7f06018d;
    public static final int color_yellow = 0x7f06018e;
    public static final int eeeeee = 0x7f0601da;
    public static final int gray = 0x7f0601e2;
    /**
     * The ip_proxy_ entries are thirty-four consecutive IDs from 0x7f0601e8 to 0x7f060209 (0x209
     * minus 0x1e8 is 33, plus one for the first).
     */
    public static final int ip_proxy_bg_btn = 0x7f0601e8;
    public static final int ip_proxy_bg_card = 0x7f0601e9;
    public static final int ip_proxy_bg_chip = 0x7f0601ea;
    public static final int ip_proxy_bg_chip_selected = 0x7f0601eb;
    public static final int ip_proxy_bg_page = 0x7f0601ec;
    public static final int ip_proxy_brand_accent = 0x7f0601ed;
    public static final int ip_proxy_brand_deep = 0x7f0601ee;
    public static final int ip_proxy_brand_gradient_end = 0x7f0601ef;
    public static final int ip_proxy_brand_primary = 0x7f0601f0;
    public static final int ip_proxy_btn_border = 0x7f0601f1;
    public static final int ip_proxy_checkbox_fill = 0x7f0601f2;
    public static final int ip_proxy_divider = 0x7f0601f3;
    public static final int ip_proxy_search_hint = 0x7f0601f4;
    public static final int ip_proxy_search_stroke = 0x7f0601f5;
    /**
     * The status entries hold fifteen IDs from 0x7f0601f6 to 0x7f060204, three per state (_bg,
     * _border, _text) for abnormal, expired, expiring, normal and undetected. expired comes before
     * expiring because 'd' sorts before 'i'.
     */
    public static final int ip_proxy_status_abnormal_bg = 0x7f0601f6;
    public static final int ip_proxy_status_abnormal_border = 0x7f0601f7;
    public static final int ip_proxy_status_abnormal_text = 0x7f0601f8;
    public static final int ip_proxy_status_expired_bg = 0x7f0601f9;
    public static final int ip_proxy_status_expired_border = 0x7f0601fa;
    public static final int ip_proxy_status_expired_text = 0x7f0601fb;
    public static final int ip_proxy_status_expiring_bg = 0x7f0601fc;
    public static final int ip_proxy_status_expiring_border = 0x7f0601fd;
    public static final int ip_proxy_status_expiring_text = 0x7f0601fe;
    public static final int ip_proxy_status_normal_bg = 0x7f0601ff;
    public static final int ip_proxy_status_normal_border = 0x7f060200;
    public static final int ip_proxy_status_normal_text = 0x7f060201;
    public static final int ip_proxy_status_undetected_bg = 0x7f060202;
    public static final int ip_proxy_status_undetected_border = 0x7f060203;
    public static final int ip_proxy_status_undetected_text = 0x7f060204;
    public static final int ip_proxy_text_btn = 0x7f060205;
    public static final int ip_proxy_text_chip = 0x7f060206;
    public static final int ip_proxy_text_chip_selected = 0x7f060207;
    public static final int ip_proxy_text_label = 0x7f060208;
    public static final int ip_proxy_text_primary = 0x7f060209;
    public static final int lighter_gray = 0x7f06020c;
    public static final int purple_200 = 0x7f0602a3;
    public static final int purple_500 = 0x7f0602a4;
    public static final int purple_700 = 0x7f0602a5;
    public static final int status_bar = 0x7f0602b0;
    public static final int teal_200 = 0x7f0602bf;
    public static final int teal_700 = 0x7f0602c0;
    /**
     * text_red (0x7f0602c5) and text_red50 (0x7f0602c6) are two resources, with the digits forming
     * part of the second name.
     */
    public static final int text_red = 0x7f0602c5;
    public static final int text_red50 = 0x7f0602c6;
    public static final int text_yellow = 0x7f0602c7;
    public static final int theme_body = 0x7f0602c8;
    /**
     * The three toast entries take the consecutive IDs 0x7f0602cb to 0x7f0602cd, with
     * toast_text_title last because 's' sorts before 't'.
     */
    public static final int toast_success_bg = 0x7f0602cb;
    public static final int toast_success_border = 0x7f0602cc;
    public static final int toast_text_title = 0x7f0602cd;
    public static final int top_bar = 0x7f0602d0;
    public static final int transparent = 0x7f0602d1;
    /**
     * white is the last entry at 0x7f0602d8, entry index 0x2d8 (728) of type 0x06, and transparent
     * at 0x7f0602d1 comes just before it in name order.
     */
    public static final int white = 0x7f0602d8;
}
