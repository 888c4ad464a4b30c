/*
 * Pairs three int arrays of attribute values with index constants that give each attribute's
 * position within its array. Each array lists its values in ascending order, and each index
 * constant equals that attribute's position. For example, RoundProgressBar_textSize = 9 points at
 * 2130969977, the tenth and last RoundProgressBar entry. Adding or reordering entries in an array
 * without renumbering its index constants would make lookups read the wrong attribute.
 */
package com.ld.base;

public final class R$styleable {
    public static final int RoundProgressBar_internal_instance = 0;
    public static final int RoundProgressBar_max = 1;
    public static final int RoundProgressBar_roundColor = 2;
    public static final int RoundProgressBar_roundProgressColor = 3;
    public static final int RoundProgressBar_roundWidth = 4;
    public static final int RoundProgressBar_shadow = 5;
    public static final int RoundProgressBar_style = 6;
    public static final int RoundProgressBar_textColor = 7;
    public static final int RoundProgressBar_textIsDisplayable = 8;
    public static final int RoundProgressBar_textSize = 9;
    public static final int TitleBar_immersionBar = 0;
    public static final int TitleBar_leftSrc = 1;
    public static final int TitleBar_rightSrc = 2;
    public static final int TitleBar_rightTitle = 3;
    public static final int TitleBar_showBottomDivider = 4;
    public static final int TitleBar_subtitle = 5;
    public static final int TitleBar_title = 6;
    /**
     * Entry 0 of TopBar, 16842923, is the only array value not among the R$attr constants; its
     * index constant carries the android_ellipsize name.
     */
    public static final int TopBar_android_ellipsize = 0;
    public static final int TopBar_topbar_left_back_drawable_id = 1;
    public static final int TopBar_topbar_left_padding = 2;
    public static final int TopBar_topbar_right_padding = 3;
    public static final int TopBar_topbar_subtitle_bold = 4;
    public static final int TopBar_topbar_subtitle_color = 5;
    public static final int TopBar_topbar_subtitle_text_size = 6;
    public static final int TopBar_topbar_text_btn_bold = 7;
    public static final int TopBar_topbar_text_btn_color = 8;
    public static final int TopBar_topbar_text_btn_padding_horizontal = 9;
    public static final int TopBar_topbar_text_btn_size = 10;
    public static final int TopBar_topbar_title_bold = 11;
    public static final int TopBar_topbar_title_color = 12;
    public static final int TopBar_topbar_title_container_padding_horizontal = 13;
    public static final int TopBar_topbar_title_gravity = 14;
    public static final int TopBar_topbar_title_text_size = 15;

    public static final int[] RoundProgressBar = {2130969313, 2130969533, 2130969709, 2130969711, 2130969712, 2130969734, 2130969889, 2130969964, 2130969971, 2130969977};
    /**
     * TitleBar's seven values match R$attr immersionBar, leftSrc, rightSrc, rightTitle,
     * showBottomDivider, subtitle and title in that order, as indices 0 to 6 require.
     */
    public static final int[] TitleBar = {2130969298, 2130969440, 2130969700, 2130969701, 2130969769, 2130969892, 2130970019};
    public static final int[] TopBar = {16842923, 2130970041, 2130970042, 2130970043, 2130970044, 2130970045, 2130970046, 2130970047, 2130970048, 2130970049, 2130970050, 2130970051, 2130970052, 2130970053, 2130970054, 2130970055};

    private R$styleable() {
    }
}
