/*
 * Maps attribute resource names to int IDs, all under type byte 0x04, so code can find the
 * attributes in a TypedArray from obtainStyledAttributes or resolve them against a theme. An ID
 * names the attribute itself, not a value; the value comes from the XML, style or theme being
 * read. IDs grow with the character-code order of the names, so textType (0x7f04057b) comes before
 * text_color (0x7f04057c) because 'T' sorts before '_'.
 */
package com.ld.common;

public final class R$attr {
    /**
     * With the constructor private, no outside code can create an instance; only the static IDs
     * are meant to be used.
     */
    private R$attr() {}

    /**
     * Each field is a constant variable, so javac copies its number into every class that reads
     * it; a class compiled against an older ID keeps that number until it is recompiled as well.
     */
    public static final int amountFont = 0x7f04005a;
    public static final int animation_duration = 0x7f04005f;
    public static final int avv_select_bold = 0x7f040074;
    public static final int avv_select_light = 0x7f040075;
    public static final int background_color = 0x7f040082;
    public static final int background_second_color = 0x7f040085;
    public static final int background_strokeWidth = 0x7f040087;
    public static final int border_color = 0x7f04009f;
    public static final int cardCornerRadiusBottomLeft = 0x7f0400df;
    public static final int cardCornerRadiusBottomRight = 0x7f0400e0;
    public static final int cardCornerRadiusTopLeft = 0x7f0400e1;
    public static final int cardCornerRadiusTopRight = 0x7f0400e2;
    public static final int cardShadowAlpha = 0x7f0400e7;
    public static final int count_color = 0x7f04018a;
    public static final int count_time = 0x7f04018b;
    public static final int custom_bg_color = 0x7f0401a1;
    public static final int custom_container_height = 0x7f0401a2;
    public static final int decimalBold = 0x7f0401a7;
    public static final int decimalColor = 0x7f0401a8;
    public static final int decimalFont = 0x7f0401a9;
    public static final int decimalTextSize = 0x7f0401aa;
    public static final int duration = 0x7f0401c9;
    public static final int enable_border_color = 0x7f0401d3;
    public static final int enable_custom_bg_color = 0x7f0401d4;
    public static final int enable_select_bold = 0x7f0401d5;
    public static final int enable_select_light = 0x7f0401d6;
    public static final int first_color = 0x7f040204;
    public static final int first_size = 0x7f040205;
    public static final int groupingEnabled = 0x7f040245;
    /**
     * The five integer attributes take the consecutive IDs 0x7f0402dc to 0x7f0402e0, and the four
     * decimal ones above take 0x7f0401a7 to 0x7f0401aa, but the class as a whole has jumps between
     * groups, so no ID may be worked out by adding to another.
     */
    public static final int integerBold = 0x7f0402dc;
    public static final int integerColor = 0x7f0402dd;
    public static final int integerDecimalSpacing = 0x7f0402de;
    public static final int integerFont = 0x7f0402df;
    public static final int integerTextSize = 0x7f0402e0;
    public static final int lineColor = 0x7f040364;
    public static final int lineHeight = 0x7f040365;
    public static final int lineType = 0x7f040367;
    /**
     * lvdGravity through lvdTextSubGap are nineteen entries with consecutive IDs 0x7f04038d to
     * 0x7f04039f (0x39f minus 0x38d is 18, plus one for the first).
     */
    public static final int lvdGravity = 0x7f04038d;
    public static final int lvdPrefixBold = 0x7f04038e;
    public static final int lvdPrefixFontFamily = 0x7f04038f;
    public static final int lvdPrefixOffsetY = 0x7f040390;
    public static final int lvdPrefixText = 0x7f040391;
    public static final int lvdPrefixTextColor = 0x7f040392;
    public static final int lvdPrefixTextGap = 0x7f040393;
    public static final int lvdPrefixTextSize = 0x7f040394;
    public static final int lvdSubBold = 0x7f040395;
    public static final int lvdSubFontFamily = 0x7f040396;
    public static final int lvdSubText = 0x7f040397;
    public static final int lvdSubTextColor = 0x7f040398;
    public static final int lvdSubTextSize = 0x7f040399;
    public static final int lvdText = 0x7f04039a;
    public static final int lvdTextBold = 0x7f04039b;
    public static final int lvdTextColor = 0x7f04039c;
    public static final int lvdTextFontFamily = 0x7f04039d;
    public static final int lvdTextSize = 0x7f04039e;
    public static final int lvdTextSubGap = 0x7f04039f;
    public static final int minMoney = 0x7f0403d3;
    public static final int minNum = 0x7f0403d4;
    public static final int minTextSize = 0x7f0403d6;
    public static final int price_bold = 0x7f04043b;
    /**
     * The ten progress_ entries run without a break from 0x7f04043e to 0x7f040447, ordered by name
     * rather than by meaning, so the progress_text_ entries sit between the reached and unreached
     * pairs.
     */
    public static final int progress_current = 0x7f04043e;
    public static final int progress_max = 0x7f04043f;
    public static final int progress_reached_bar_height = 0x7f040440;
    public static final int progress_reached_color = 0x7f040441;
    public static final int progress_text_color = 0x7f040442;
    public static final int progress_text_offset = 0x7f040443;
    public static final int progress_text_size = 0x7f040444;
    public static final int progress_text_visibility = 0x7f040445;
    public static final int progress_unreached_bar_height = 0x7f040446;
    public static final int progress_unreached_color = 0x7f040447;
    public static final int radius = 0x7f040453;
    public static final int runWhenChange = 0x7f040471;
    public static final int second_color = 0x7f04047e;
    public static final int second_size = 0x7f04047f;
    public static final int showDecimal = 0x7f0404aa;
    /**
     * sign and its six longer variants take 0x7f0404b3 to 0x7f0404b9; sign comes first because a
     * name sorts before any longer name that begins with it.
     */
    public static final int sign = 0x7f0404b3;
    public static final int signBold = 0x7f0404b4;
    public static final int signColor = 0x7f0404b5;
    public static final int signFont = 0x7f0404b6;
    public static final int signMode = 0x7f0404b7;
    public static final int signTextSize = 0x7f0404b8;
    public static final int signUnitSpacing = 0x7f0404b9;
    public static final int textType = 0x7f04057b;
    public static final int text_color = 0x7f04057c;
    public static final int text_cover_color = 0x7f040582;
    public static final int text_downing = 0x7f040583;
    public static final int text_finish = 0x7f040584;
    public static final int text_normal = 0x7f040585;
    public static final int text_pause = 0x7f040586;
    public static final int third_color = 0x7f04058f;
    public static final int third_size = 0x7f040590;
    /**
     * unit through unitTextSize fill 0x7f0405de to 0x7f0405e3, while useCommaFormat jumps to
     * 0x7f0405e5.
     */
    public static final int unit = 0x7f0405de;
    public static final int unitBold = 0x7f0405df;
    public static final int unitColor = 0x7f0405e0;
    public static final int unitFont = 0x7f0405e1;
    public static final int unitIntegerSpacing = 0x7f0405e2;
    public static final int unitTextSize = 0x7f0405e3;
    public static final int useCommaFormat = 0x7f0405e5;
    public static final int verticalAlign = 0x7f0405e9;
}
