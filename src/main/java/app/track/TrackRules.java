/*
 * Holds constant lookup tables for event tracking. There is a list of login-related property keys,
 * a set of purchase-related event signatures and a map from event signatures to one of the labels
 * none, obj or top. Signatures are strings split by '|', and empty fields show as adjacent bars.
 */
package app.track;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;

import org.jetbrains.annotations.NotNull;

public final class TrackRules {
    /**
     * A one-element list whose only key is login_status.
     */
    @NotNull
    public static final List<String> loginKeys = CollectionsKt.listOf("login_status");
    /**
     * Each entry has five '|' fields: the event, page, site and dialog positions and then an
     * action such as select_game or buy. The first four fields of every entry match a key in
     * eventTargets. For example, app_click|device_purchase|||buy extends
     * app_click|device_purchase||, which maps to none.
     */
    @NotNull
    public static final Set<String> purchaseEvents = SetsKt.setOf("app_view_dialog|phonelist_page||device_operation_menu|", "app_click_site|device_purchase|custom_game||select_game", "app_click_site|device_purchase|custom_game_list||select_game", "app_click|device_purchase|||buy", "app_view_dialog|device_purchase||package_sold_out|", "app_click_dialog|device_purchase||package_sold_out|");
    /**
     * Keys use four '|' fields: the event name, a page, a site that only app_click_site and
     * app_view_site entries fill, and a dialog that only app_view_dialog and app_click_dialog
     * entries fill. For example, app_view_dialog|phonelist_page||device_operation_menu maps to
     * top. Events with no page, such as app_pay_result|||, leave every field after the name empty.
     * A lookup must use exactly these bars: app_click|phonelist_page|| finds top, while
     * app_click|phonelist_page| finds nothing. mapOf keeps insertion order, and the last pair wins
     * for a repeated key.
     */
    @NotNull
    public static final Map<String, String> eventTargets = MapsKt.mapOf(TuplesKt.to("app_view_page|phonelist_page||", "none"), TuplesKt.to("app_view_page|device_purchase||", "none"), TuplesKt.to("app_view_page|device_renew||", "obj"), TuplesKt.to("app_view_page|device_preview||", "obj"), TuplesKt.to("app_view_page|device_running||", "none"), TuplesKt.to("app_view_page|device_sync||", "obj"), TuplesKt.to("app_view_page|login_page||", "obj"), TuplesKt.to("app_view_page|my_page||", "obj"), TuplesKt.to("app_view_page|wallet_page||", "obj"), TuplesKt.to("app_view_page|order_list||", "obj"), TuplesKt.to("app_view_page|my_devices||", "obj"), TuplesKt.to("app_view_page|customer_service||", "obj"), TuplesKt.to("app_view_page|settings_page||", "obj"), TuplesKt.to("app_view_page|reward_page||", "obj"), TuplesKt.to("app_view_page|diamond_code||", "obj"), TuplesKt.to("app_view_page|duration_exchange||", "obj"), TuplesKt.to("app_view_page|game_benefits||", "obj"), TuplesKt.to("app_view_page|tutorial_list||", "obj"), TuplesKt.to("app_view_page|notice_list||", "obj"), TuplesKt.to("app_click|phonelist_page||", "top"), TuplesKt.to("app_click|device_purchase||", "none"), TuplesKt.to("app_click|device_renew||", "none"), TuplesKt.to("app_click|device_preview||", "none"), TuplesKt.to("app_click|device_running||", "none"), TuplesKt.to("app_click|device_sync||", "none"), TuplesKt.to("app_click|login_page||", "none"), TuplesKt.to("app_click|my_page||", "none"), TuplesKt.to("app_click|wallet_page||", "none"), TuplesKt.to("app_click_site|phonelist_page|bottom_buy|", "none"), TuplesKt.to("app_click_site|phonelist_page|top_toolbar|", "none"), TuplesKt.to("app_click_site|phonelist_page|welfare|", "none"), TuplesKt.to("app_click_site|phonelist_page|custom_game|", "none"), TuplesKt.to("app_click_site|phonelist_page|new_user_guide|", "none"), TuplesKt.to("app_click_site|phonelist_page|easter_egg_ad|", "none"), TuplesKt.to("app_click_site|device_purchase|custom_game|", "none"), TuplesKt.to("app_click_site|device_purchase|custom_game_list|", "none"), TuplesKt.to("app_click_site|device_renew|renew_package_list|", "none"), TuplesKt.to("app_click_site|device_sync|sync_device_selection|", "none"), TuplesKt.to("app_click_site|reward_page|game_tasks|", "obj"), TuplesKt.to("app_click_site|reward_page||", "none"), TuplesKt.to("app_view_site|phonelist_page|welfare|", "none"), TuplesKt.to("app_view_site|phonelist_page|custom_game|", "none"), TuplesKt.to("app_view_site|phonelist_page|easter_egg_ad|", "obj"), TuplesKt.to("app_view_site|device_purchase|package_list|", "none"), TuplesKt.to("app_view_site|device_purchase|custom_game_list|", "top"), TuplesKt.to("app_view_site|device_renew|renew_package_list|", "obj"), TuplesKt.to("app_view_site|reward_page||", "obj"), TuplesKt.to("app_view_site|reward_page|game_tasks|", "obj"), TuplesKt.to("app_view_dialog|phonelist_page||device_operation_menu", "top"), TuplesKt.to("app_view_dialog|phonelist_page||purchase_renew_entry", "none"), TuplesKt.to("app_view_dialog|phonelist_page||home_card_ad", "obj"), TuplesKt.to("app_view_dialog|phonelist_page||top_message", "obj"), TuplesKt.to("app_view_dialog|phonelist_page||notification_permission", "none"), TuplesKt.to("app_view_dialog|device_purchase||order_confirm", "none"), TuplesKt.to("app_view_dialog|device_purchase||package_sold_out", "none"), TuplesKt.to("app_view_dialog|device_purchase||insufficient_balance", "none"), TuplesKt.to("app_view_dialog|device_renew||order_confirm", "none"), TuplesKt.to("app_view_dialog|device_renew||insufficient_balance", "none"), TuplesKt.to("app_view_dialog|device_running||floating_ball_menu", "none"), TuplesKt.to("app_view_dialog|my_page||activation_code_options", "none"), TuplesKt.to("app_click_dialog|phonelist_page||purchase_renew_entry", "none"), TuplesKt.to("app_click_dialog|phonelist_page||device_operation_menu", "none"), TuplesKt.to("app_click_dialog|phonelist_page||home_card_ad", "obj"), TuplesKt.to("app_click_dialog|phonelist_page||top_message", "obj"), TuplesKt.to("app_click_dialog|phonelist_page||notification_permission", "none"), TuplesKt.to("app_click_dialog|device_purchase||order_confirm", "none"), TuplesKt.to("app_click_dialog|device_purchase||package_sold_out", "none"), TuplesKt.to("app_click_dialog|device_purchase||insufficient_balance", "none"), TuplesKt.to("app_click_dialog|device_renew||order_confirm", "none"), TuplesKt.to("app_click_dialog|device_renew||insufficient_balance", "none"), TuplesKt.to("app_click_dialog|device_running||floating_ball_menu", "none"), TuplesKt.to("app_click_dialog|my_page||activation_code_options", "none"), TuplesKt.to("app_pay_result|||", "none"), TuplesKt.to("app_pay_result|device_renew||", "none"), TuplesKt.to("app_order_result|||", "none"), TuplesKt.to("app_order_result|device_renew||", "none"), TuplesKt.to("login_auth|login_page||", "none"), TuplesKt.to("device_link|device_running||", "none"), TuplesKt.to("device_unlink|device_running||", "none"), TuplesKt.to("sync_operation_end|device_sync||", "none"));
}
