/*
 * Holds int constants naming attribute entries, listed in ASCII order of their names with values
 * rising in the same order. R$styleable copies these values as literals into its RoundProgressBar,
 * TitleBar and TopBar arrays instead of referencing these fields. A value changed here must
 * therefore be changed there too, or the index constants there will point at the wrong attribute.
 */
package com.ld.base;

public final class R$attr {
    public static final int immersionBar = 2130969298;
    public static final int internal_instance = 2130969313;
    public static final int leftSrc = 2130969440;
    /**
     * max is the second RoundProgressBar attribute: its value 2130969533 appears at position 1 of
     * that array in R$styleable, matching RoundProgressBar_max = 1.
     */
    public static final int max = 2130969533;
    public static final int rightSrc = 2130969700;
    public static final int rightTitle = 2130969701;
    public static final int roundColor = 2130969709;
    public static final int roundProgressColor = 2130969711;
    public static final int roundWidth = 2130969712;
    public static final int shadow = 2130969734;
    public static final int showBottomDivider = 2130969769;
    public static final int style = 2130969889;
    public static final int subtitle = 2130969892;
    public static final int textColor = 2130969964;
    public static final int textIsDisplayable = 2130969971;
    public static final int textSize = 2130969977;
    public static final int title = 2130970019;
    public static final int topbar_left_back_drawable_id = 2130970041;
    public static final int topbar_left_padding = 2130970042;
    public static final int topbar_right_padding = 2130970043;
    public static final int topbar_subtitle_bold = 2130970044;
    public static final int topbar_subtitle_color = 2130970045;
    public static final int topbar_subtitle_text_size = 2130970046;
    public static final int topbar_text_btn_bold = 2130970047;
    public static final int topbar_text_btn_color = 2130970048;
    public static final int topbar_text_btn_padding_horizontal = 2130970049;
    public static final int topbar_text_btn_size = 2130970050;
    public static final int topbar_title_bold = 2130970051;
    public static final int topbar_title_color = 2130970052;
    public static final int topbar_title_container_padding_horizontal = 2130970053;
    public static final int topbar_title_gravity = 2130970054;
    public static final int topbar_title_text_size = 2130970055;

    private R$attr() {
    }
}
