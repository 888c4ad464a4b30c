/*
 * Holds integer identifiers for the appcompat library's string resources (action bar, menu
 * shortcut, search view and share labels), which Android code passes to resource lookups such as
 * getString to get the localized text.
 */
package androidx.appcompat;

/**
 * The class is final and its only constructor is private, so it can be neither subclassed nor
 * instantiated, and callers read its fields statically.
 */
public final class R$string {
  /**
   * Each field is a compile-time constant, so code that reads it inlines the number, and changing
   * a value means recompiling that code.
   */
  public static final int abc_action_bar_home_description = 2131951622;

  public static final int abc_action_bar_up_description = 2131951623;

  public static final int abc_action_menu_overflow_description = 2131951624;

  public static final int abc_action_mode_done = 2131951625;

  public static final int abc_activity_chooser_view_see_all = 2131951626;

  public static final int abc_activitychooserview_choose_application = 2131951627;

  public static final int abc_capital_off = 2131951628;

  public static final int abc_capital_on = 2131951629;

  public static final int abc_menu_alt_shortcut_label = 2131951630;

  public static final int abc_menu_ctrl_shortcut_label = 2131951631;

  public static final int abc_menu_delete_shortcut_label = 2131951632;

  public static final int abc_menu_enter_shortcut_label = 2131951633;

  public static final int abc_menu_function_shortcut_label = 2131951634;

  public static final int abc_menu_meta_shortcut_label = 2131951635;

  public static final int abc_menu_shift_shortcut_label = 2131951636;

  public static final int abc_menu_space_shortcut_label = 2131951637;

  public static final int abc_menu_sym_shortcut_label = 2131951638;

  public static final int abc_prepend_shortcut_label = 2131951639;

  public static final int abc_search_hint = 2131951640;

  public static final int abc_searchview_description_clear = 2131951641;

  public static final int abc_searchview_description_query = 2131951642;

  public static final int abc_searchview_description_search = 2131951643;

  public static final int abc_searchview_description_submit = 2131951644;

  public static final int abc_searchview_description_voice = 2131951645;

  public static final int abc_shareactionprovider_share_with = 2131951646;

  public static final int abc_shareactionprovider_share_with_application = 2131951647;

  public static final int abc_toolbar_collapse_description = 2131951648;

  /**
   * Unlike the abc_ entries, which run one after another, this name has no prefix and its value
   * lies outside that run.
   */
  public static final int search_menu_title = 2131953096;

  /**
   * Blocks instantiation.
   */
  private R$string() {}
}
