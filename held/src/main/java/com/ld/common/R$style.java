/*
 * Holds resource identifiers for the styles and themes of com.ld.common, one int constant per
 * style, for Android APIs that take a style or theme ID, such as Activity.setTheme or a Dialog
 * constructor. The class has no behavior. The underscores in names like Theme_AppTheme_NoActionBar
 * stand for the dots in the style names as declared in resources, because Java identifiers cannot
 * contain dots.
 */
package com.ld.common;

public final class R$style {
    public static final int AppTheme_FullScreen_NoTitle = 2132017196;

    public static final int AppTheme_ObdeZa_NoTitle = 2132017197;

    public static final int BottomInAndOutStyle = 2132017422;

    public static final int BottomInOutAnimation = 2132017423;

    public static final int CYCheckboxTheme = 2132017424;

    public static final int CustomCheckboxTheme = 2132017430;

    public static final int DialogTheme = 2132017432;

    public static final int EditTextStyle_CENTER = 2132017433;

    public static final int EditTextStyle_RTL = 2132017434;

    public static final int LeftInOutAnimation = 2132017440;

    public static final int MaterialAnimations = 2132017454;

    public static final int PreViewDialog = 2132017493;

    public static final int RectCheckBoxTheme = 2132017495;

    public static final int SelectStyle = 2132017513;

    public static final int ShareStyle = 2132017536;

    public static final int TabLayoutTextStyle = 2132017540;

    public static final int TextViewStyle_RTL = 2132017642;

    /**
     * Theme_AppTheme and Theme_AppTheme_NoActionBar are separate IDs. Under the Android
     * dotted-name rule, the second style inherits from the first unless it declares its own
     * parent.
     */
    public static final int Theme_AppTheme = 2132017665;

    public static final int Theme_AppTheme_NoActionBar = 2132017666;

    public static final int Theme_ObdeZa_FV = 2132017725;

    public static final int TopPopAnim = 2132017776;

    public static final int TransparentStyleBottom = 2132017778;

    public static final int UpdateAppDialog = 2132017779;

    public static final int UpdateAppNumberProgressBar_Red = 2132017780;

    public static final int _XPopup_TransparentDialog = 2132017993;

    public static final int animate_dialog = 2132017994;

    public static final int bottomDialog = 2132018009;

    public static final int dialogWindowAnim = 2132018045;

    public static final int ld_com_facebook_activity_theme = 2132018046;

    public static final int leftDialog = 2132018047;

    public static final int line = 2132018048;

    public static final int newLine = 2132018050;

    public static final int style_buy_function = 2132018054;

    public static final int testingDialog = 2132018055;

    public static final int testingSubTextTitlePtStyle = 2132018056;

    public static final int testingTextTitlePtStyle = 2132018057;

    public static final int topBarStyle = 2132018059;

    public static final int topBarStyle_white = 2132018060;

    /**
     * The private constructor blocks instantiation; the constants are read only through the class
     * name.
     */
    private R$style() {
    }
}
