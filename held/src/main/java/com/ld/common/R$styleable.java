/*
 * Pairs each custom view's attribute array with index constants that give each attribute's
 * position in that array. A view passes an int[] such as PrefixLabelView to
 * Context.obtainStyledAttributes, then reads values from the returned TypedArray with the matching
 * ViewName_attr index, for example getColor(PrefixLabelView_lvdTextColor, fallback). The index
 * constants are positions, not attribute IDs, so each one has meaning only with its own array.
 * Every array here has exactly one index constant per slot, numbered from 0 to its length minus
 * one.
 */
package com.ld.common;

public final class R$styleable {
    /**
     * AndroidVersionView_avv_select_bold and avv_select_light are indices 0 and 1 into the
     * two-entry AndroidVersionView array declared further down. Index constants and their arrays
     * are not adjacent in this class, so match them by their shared name prefix.
     */
    public static final int AndroidVersionView_avv_select_bold = 0;

    public static final int AndroidVersionView_avv_select_light = 1;

    public static final int AutoFitTextView_minTextSize = 0;

    public static final int CountDownTextView_count_color = 0;

    public static final int CountDownTextView_count_time = 1;

    /**
     * DownloadProgressButton indices run from 0 to 10 for its eleven-entry array.
     * DownloadProgressButton_text_pause = 10 reads the last slot, whose entry is 2130969990.
     */
    public static final int DownloadProgressButton_animation_duration = 0;

    public static final int DownloadProgressButton_background_color = 1;

    public static final int DownloadProgressButton_background_second_color = 2;

    public static final int DownloadProgressButton_background_strokeWidth = 3;

    public static final int DownloadProgressButton_radius = 4;

    public static final int DownloadProgressButton_text_color = 5;

    public static final int DownloadProgressButton_text_cover_color = 6;

    public static final int DownloadProgressButton_text_downing = 7;

    public static final int DownloadProgressButton_text_finish = 8;

    public static final int DownloadProgressButton_text_normal = 9;

    public static final int DownloadProgressButton_text_pause = 10;

    public static final int MachineRoomSelectView_border_color = 0;

    public static final int MachineRoomSelectView_custom_bg_color = 1;

    public static final int MachineRoomSelectView_custom_container_height = 2;

    public static final int MachineRoomSelectView_enable_border_color = 3;

    public static final int MachineRoomSelectView_enable_custom_bg_color = 4;

    public static final int NumberRunningTextView_duration = 0;

    public static final int NumberRunningTextView_minMoney = 1;

    public static final int NumberRunningTextView_minNum = 2;

    public static final int NumberRunningTextView_runWhenChange = 3;

    public static final int NumberRunningTextView_textType = 4;

    public static final int NumberRunningTextView_useCommaFormat = 5;

    /**
     * PrefixLabelView has nineteen indices, 0 to 18. They follow the array's ascending entry
     * order, so inserting an attribute would shift every later index. Read values only through
     * these names, never through literal positions.
     */
    public static final int PrefixLabelView_lvdGravity = 0;

    public static final int PrefixLabelView_lvdPrefixBold = 1;

    public static final int PrefixLabelView_lvdPrefixFontFamily = 2;

    public static final int PrefixLabelView_lvdPrefixOffsetY = 3;

    public static final int PrefixLabelView_lvdPrefixText = 4;

    public static final int PrefixLabelView_lvdPrefixTextColor = 5;

    public static final int PrefixLabelView_lvdPrefixTextGap = 6;

    public static final int PrefixLabelView_lvdPrefixTextSize = 7;

    public static final int PrefixLabelView_lvdSubBold = 8;

    public static final int PrefixLabelView_lvdSubFontFamily = 9;

    public static final int PrefixLabelView_lvdSubText = 10;

    public static final int PrefixLabelView_lvdSubTextColor = 11;

    public static final int PrefixLabelView_lvdSubTextSize = 12;

    public static final int PrefixLabelView_lvdText = 13;

    public static final int PrefixLabelView_lvdTextBold = 14;

    public static final int PrefixLabelView_lvdTextColor = 15;

    public static final int PrefixLabelView_lvdTextFontFamily = 16;

    public static final int PrefixLabelView_lvdTextSize = 17;

    public static final int PrefixLabelView_lvdTextSubGap = 18;

    /**
     * Each array lists attribute resource IDs in ascending numeric order, and the index constants
     * follow that order. AndroidVersionView's two entries line up with avv_select_bold at 0 and
     * avv_select_light at 1.
     */
    public static final int[] AndroidVersionView = new int[]{
        2130968692,
        2130968693
    };

    public static final int[] AutoFitTextView = new int[]{
        2130969558
    };

    public static final int[] CountDownTextView = new int[]{
        2130968970,
        2130968971
    };

    /**
     * Worked example: DownloadProgressButton_radius = 4 selects the fifth entry here, 2130969683.
     * A TypedArray getter called with that index therefore returns the value set for this
     * attribute in the layout or style.
     */
    public static final int[] DownloadProgressButton = new int[]{
        2130968671,
        2130968706,
        2130968709,
        2130968711,
        2130969683,
        2130969980,
        2130969986,
        2130969987,
        2130969988,
        2130969989,
        2130969990
    };

    public static final int[] MachineRoomSelectView = new int[]{
        2130968735,
        2130968993,
        2130968994,
        2130969043,
        2130969044
    };

    public static final int[] NumberRunningTextView = new int[]{
        2130969033,
        2130969555,
        2130969556,
        2130969713,
        2130969979,
        2130970085
    };

    public static final int[] PrefixLabelView = new int[]{
        2130969485,
        2130969486,
        2130969487,
        2130969488,
        2130969489,
        2130969490,
        2130969491,
        2130969492,
        2130969493,
        2130969494,
        2130969495,
        2130969496,
        2130969497,
        2130969498,
        2130969499,
        2130969500,
        2130969501,
        2130969502,
        2130969503
    };

    /**
     * The first entry, index 0, is named by PriceCurrencyView_android_gravity. The android_ prefix
     * is how Android names a platform attribute that a custom view reuses, so the view reads
     * gravity from the same TypedArray as its own attributes. With thirty entries, the indices run
     * from 0 to 29 and end at PriceCurrencyView_verticalAlign.
     */
    public static final int[] PriceCurrencyView = new int[]{
        16842927,
        2130968666,
        2130968999,
        2130969000,
        2130969001,
        2130969002,
        2130969157,
        2130969308,
        2130969309,
        2130969310,
        2130969311,
        2130969312,
        2130969444,
        2130969445,
        2130969447,
        2130969770,
        2130969779,
        2130969780,
        2130969781,
        2130969782,
        2130969783,
        2130969784,
        2130969785,
        2130970078,
        2130970079,
        2130970080,
        2130970081,
        2130970082,
        2130970083,
        2130970089
    };

    public static final int[] PriceView = new int[]{
        2130969092,
        2130969093,
        2130969659,
        2130969726,
        2130969727,
        2130969999,
        2130970000
    };

    public static final int[] ServerLocaleView = new int[]{
        2130969045,
        2130969046
    };

    public static final int[] ShadowCardView = new int[]{
        2130968799,
        2130968800,
        2130968801,
        2130968802,
        2130968807
    };

    /**
     * UpdateAppNumberProgressBar indices 0 to 9 address the ten-entry array declared later in this
     * class. progress_current, at index 0, corresponds to the lowest entry, 2130969662.
     */
    public static final int UpdateAppNumberProgressBar_progress_current = 0;

    public static final int UpdateAppNumberProgressBar_progress_max = 1;

    public static final int UpdateAppNumberProgressBar_progress_reached_bar_height = 2;

    public static final int UpdateAppNumberProgressBar_progress_reached_color = 3;

    public static final int UpdateAppNumberProgressBar_progress_text_color = 4;

    public static final int UpdateAppNumberProgressBar_progress_text_offset = 5;

    public static final int UpdateAppNumberProgressBar_progress_text_size = 6;

    public static final int UpdateAppNumberProgressBar_progress_text_visibility = 7;

    public static final int UpdateAppNumberProgressBar_progress_unreached_bar_height = 8;

    public static final int UpdateAppNumberProgressBar_progress_unreached_color = 9;

    /**
     * ShadowCardView indices 0 to 4 pair with the five-entry ShadowCardView array. The four corner
     * radii take slots 0 to 3, and cardShadowAlpha takes slot 4, the last and highest entry,
     * 2130968807.
     */
    public static final int ShadowCardView_cardCornerRadiusBottomLeft = 0;

    public static final int ShadowCardView_cardCornerRadiusBottomRight = 1;

    public static final int ShadowCardView_cardCornerRadiusTopLeft = 2;

    public static final int ShadowCardView_cardCornerRadiusTopRight = 3;

    public static final int ShadowCardView_cardShadowAlpha = 4;

    /**
     * PriceView_price_bold = 2 picks 2130969659, the third entry of PriceView; slots 0 and 1 hold
     * the first color and the first size.
     */
    public static final int PriceView_first_color = 0;

    public static final int PriceView_first_size = 1;

    public static final int PriceView_price_bold = 2;

    public static final int PriceView_second_color = 3;

    public static final int PriceView_second_size = 4;

    public static final int PriceView_third_color = 5;

    public static final int PriceView_third_size = 6;

    public static final int ServerLocaleView_enable_select_bold = 0;

    public static final int ServerLocaleView_enable_select_light = 1;

    public static final int[] UpdateAppNumberProgressBar = new int[]{
        2130969662,
        2130969663,
        2130969664,
        2130969665,
        2130969666,
        2130969667,
        2130969668,
        2130969669,
        2130969670,
        2130969671
    };

    /**
     * These thirty indices are declared after the array they address. A TypedArray obtained with
     * PriceCurrencyView must be read with them, not with the PriceView indices, which number a
     * different, seven-entry array.
     */
    public static final int PriceCurrencyView_android_gravity = 0;

    public static final int PriceCurrencyView_amountFont = 1;

    public static final int PriceCurrencyView_decimalBold = 2;

    public static final int PriceCurrencyView_decimalColor = 3;

    public static final int PriceCurrencyView_decimalFont = 4;

    public static final int PriceCurrencyView_decimalTextSize = 5;

    public static final int PriceCurrencyView_groupingEnabled = 6;

    public static final int PriceCurrencyView_integerBold = 7;

    public static final int PriceCurrencyView_integerColor = 8;

    public static final int PriceCurrencyView_integerDecimalSpacing = 9;

    public static final int PriceCurrencyView_integerFont = 10;

    public static final int PriceCurrencyView_integerTextSize = 11;

    public static final int PriceCurrencyView_lineColor = 12;

    public static final int PriceCurrencyView_lineHeight = 13;

    public static final int PriceCurrencyView_lineType = 14;

    public static final int PriceCurrencyView_showDecimal = 15;

    public static final int PriceCurrencyView_sign = 16;

    public static final int PriceCurrencyView_signBold = 17;

    public static final int PriceCurrencyView_signColor = 18;

    public static final int PriceCurrencyView_signFont = 19;

    public static final int PriceCurrencyView_signMode = 20;

    public static final int PriceCurrencyView_signTextSize = 21;

    public static final int PriceCurrencyView_signUnitSpacing = 22;

    public static final int PriceCurrencyView_unit = 23;

    public static final int PriceCurrencyView_unitBold = 24;

    public static final int PriceCurrencyView_unitColor = 25;

    public static final int PriceCurrencyView_unitFont = 26;

    public static final int PriceCurrencyView_unitIntegerSpacing = 27;

    public static final int PriceCurrencyView_unitTextSize = 28;

    public static final int PriceCurrencyView_verticalAlign = 29;

    /**
     * The private constructor blocks instantiation, so the arrays and indices are reached only as
     * static members.
     */
    private R$styleable() {
    }
}
