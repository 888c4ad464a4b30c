package com.brireria.cloudphonenet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ld.common.arouter.LauncherArouterHelper;
import com.ld.cph.gl.R;
import com.ld.mine.activity.BuyRecordActivity;
import com.ld.obdeza.activity.ChangeSecurityEmailActivity;
import com.ld.obdeza.activity.CustomMachineWishlistActivity;
import com.ld.obdeza.activity.ValidateSecurityEmailActivity;
import com.ld.obdeza.activity.NewbieOfferActivity;
import com.ld.pay.ui.BuyDeviceActivity;
import com.ld.pay.ui.TransferBalanceActivity;
import com.ld.pay.ui.TransferConfirmActivity;
import com.ld.pay.ui.TransferNewRecordActivity;
import com.ld.pay.ui.TransferResultActivity;
import com.ld.pay.ui.WalletActivity;
import com.ld.pay.widget.SecurityPwdInputView;
import androidx.recyclerview.widget.RecyclerView;
import com.ld.obdeza.activity.SecurityPasswdActivity;
import com.ld.web.ui.WebActivity;
import com.ld.web.ui.WebSupportActivity;
import com.ld.help.HelpTabTest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.log.ServiceLocator;

import standin.BusinessServer;
import standin.PayRoutes;

/** Order records, the custom-device wishlist, the trade password and the redemption codes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class PayRecordsTest {

    private static final String UID = "2002";

    @BeforeClass
    public static void startServer() throws Exception {
        AppStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppStart.stopServer();
    }

    private static PayRoutes pay() {
        return PayRoutes.of(AppStart.server);
    }

    /** The main screen of a signed-in user on its Mine tab. */
    private static Activity mineTab() throws Exception {
        return mineTab(UID);
    }

    private static Activity mineTab(String uid) throws Exception {
        AppStart.signIn(uid, "token");
        Activity main = AppStart.launch();
        main.findViewById(R.id.view_tab4).performClick();
        AppStart.settle();
        return main;
    }

    /** Starts, as Android would, the activity that the last click or route asked for. */
    private static <T extends Activity> T next(Class<T> expected) throws Exception {
        Intent next = Poll.nextStarted();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(expected, next).setup().get();
        AppStart.settle();
        return activity;
    }

    private static List<String> texts(View view, int id) {
        List<String> out = new ArrayList<>();
        if (view.getId() == id && view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i), id));
            }
        }
        return out;
    }

    @Test
    public void theOrderRecordsListTheOrdersAndCancelAnUnpaidOne() throws Exception {
        // a paid purchase, then an order that is not paid yet
        String paid = pay().addOrder("2003", 101, true);
        String unpaid = pay().addOrder("2003", 102, false);
        Activity main = mineTab("2003");

        main.findViewById(R.id.rl_my_pay).performClick();
        BuyRecordActivity records = next(BuyRecordActivity.class);
        View root = records.getWindow().getDecorView();
        Poll.until(() -> texts(root, R.id.tv_order_id).equals(List.of(unpaid, paid)));
        assertEquals(List.of(unpaid, paid), texts(root, R.id.tv_order_id));
        assertEquals(List.of(records.getString(R.string.device_order_pend_payment),
                records.getString(R.string.device_order_buy_success)), texts(root, R.id.tv_status));

        findShown(root, R.id.tv_cancel_order).performClick();
        Poll.until(() -> texts(records.getWindow().getDecorView(), R.id.tv_order_id).equals(List.of(paid)));
        assertEquals(List.of(paid), texts(records.getWindow().getDecorView(), R.id.tv_order_id));
    }

    public static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View findShown(View view, int id) {
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findShown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The clickable card that shows {@code text}. */
    private static View card(View root, String text) {
        View card = withText(root, text);
        while (!card.hasOnClickListeners()) {
            card = (View) card.getParent();
        }
        return card;
    }

    /** The shop's custom-device tab. */
    private static void customTab(Activity shop) throws Exception {
        Poll.until(() -> withText(shop.getWindow().getDecorView(), shop.getString(R.string.buy_tab_custom_machine)) != null);
        View tab = withText(shop.getWindow().getDecorView(), shop.getString(R.string.buy_tab_custom_machine));
        while (!(tab instanceof com.ld.common.ui.view.LdTabPagerTitleView)) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        Poll.until(() -> findShown(shop.getWindow().getDecorView(), R.id.btn_search) != null);
    }

    @Test
    public void theCustomModelOfThePickedGameIsBoughtFromTheWallet() throws Exception {
        pay().setBalance("2011", 5000);
        mineTab("2011");
        LauncherArouterHelper.launcherShop("home");
        com.ld.obdeza.activity.ObdeZaBuyNewActivity shop = next(com.ld.obdeza.activity.ObdeZaBuyNewActivity.class);
        customTab(shop);
        View root = shop.getWindow().getDecorView();
        Poll.until(() -> shows(root, "Custom 30 Days"));
        View tabList = findShown(root, R.id.btn_search);
        while (tabList.getId() != R.id.frag_yun_price_list) {
            tabList = (View) tabList.getParent();
        }
        View list = tabList;
        // a one-time plan, then the game's subscription: the card tapped last is the one card of the
        // tab's list that is marked
        for (String plan : new String[] {"Custom 30 Days", "Custom Monthly"}) {
            card(root, plan).performClick();
            Poll.until(() -> findShown(card(root, plan), R.id.iv_inc_logo) != null
                    && PayJobsTest.shown(list, R.id.iv_inc_logo) == 1);
            assertTrue(plan, findShown(card(root, plan), R.id.iv_inc_logo) != null);
            assertEquals(1, PayJobsTest.shown(list, R.id.iv_inc_logo));
        }
        // the second game's plan takes the first one's place
        View game = withText(root, "Turnip Hollow");
        while (!game.hasOnClickListeners()) {
            game = (View) game.getParent();
        }
        game.performClick();
        Poll.until(() -> shows(root, "Custom 7 Days"));
        assertFalse(shows(root, "Custom 30 Days"));
        findShown(root, R.id.ll_bottom_container).findViewById(R.id.title_text).performClick();
        Poll.until(() -> findShown(root, R.id.pbc_button_confirm) != null);
        findShown(root, R.id.pbc_button_confirm).performClick();
        Poll.until(() -> pay().devices("2011").size() == 1);

        BusinessServer.Request buy = AppStart.server.received().stream()
                .filter(r -> r.path.equals("api/rest/cph/device/buy") && "2011".equals(r.param("uid"))).findFirst().get();
        assertEquals("402", buy.param("priceId"));
        assertEquals(5000 - 999, pay().balance("2011"));
    }

    @Test
    public void theShopsCustomSearchListsTheCustomDevicesAndOpensTheWishlistWhichNeedsAGame() throws Exception {
        // the main screen loads the shop's strategy and custom list (card types, custom devices) at start
        mineTab();
        LauncherArouterHelper.launcherShop("home");
        com.ld.obdeza.activity.ObdeZaBuyNewActivity shop = next(com.ld.obdeza.activity.ObdeZaBuyNewActivity.class);
        customTab(shop);
        findShown(shop.getWindow().getDecorView(), R.id.btn_search).performClick();
        com.ld.obdeza.activity.CustomMachineSearchActivity search = next(com.ld.obdeza.activity.CustomMachineSearchActivity.class);
        Poll.until(() -> texts(search.getWindow().getDecorView(), R.id.tv_location_image_name).size() == 2);
        assertEquals(List.of("Emberwyrm Saga", "Turnip Hollow"),
                texts(search.getWindow().getDecorView(), R.id.tv_location_image_name));
        search.findViewById(R.id.tv_wishlist).performClick();
        CustomMachineWishlistActivity wish = next(CustomMachineWishlistActivity.class);

        wish.findViewById(R.id.tv_submit).performClick();
        assertEquals(wish.getString(R.string.custom_wishlist_game_hint), ShadowToast.getTextOfLatestToast());
        assertTrue(pay().wishes.isEmpty());

        ((EditText) wish.findViewById(R.id.et_game_name)).setText("Emberwyrm Saga");
        wish.findViewById(R.id.tv_submit).performClick();
        Poll.until(() -> pay().wishes.size() == 1);
        assertEquals(1, pay().wishes.size());
        assertEquals("Emberwyrm Saga", pay().wishes.get(0).get("gameName").getAsString());
        assertFalse(pay().wishes.get(0).get("deviceArea").getAsString().isEmpty());
    }

    @Test
    public void theTradePasswordIsSetWithTheMailedCodeAndAWrongCodeIsRefused() throws Exception {
        Activity main = mineTab();
        main.findViewById(R.id.rl_wallet).performClick();
        WalletActivity wallet = next(WalletActivity.class);
        // no trade password yet: the wallet's transfer shows the tip, whose confirm opens the page
        wallet.findViewById(R.id.iv_transfer).performClick();
        AppStart.settle();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        SecurityPasswdActivity screen = next(SecurityPasswdActivity.class);
        String code = pay().issueEmailCode("me@example.com");

        ((EditText) screen.findViewById(R.id.et_security_bind_email)).setText("me@example.com");
        ((EditText) screen.findViewById(R.id.et_security_pwd_first)).setText("123456");
        ((EditText) screen.findViewById(R.id.et_security_pwd_second)).setText("123456");
        ((EditText) screen.findViewById(R.id.et_verify_code_input)).setText(code.equals("000000") ? "111111" : "000000");
        screen.findViewById(R.id.rtv_security_pwd_confirm).performClick();
        Poll.until(() -> screen.getString(R.string.toast_input_correct_ver).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(screen.getString(R.string.toast_input_correct_ver), ShadowToast.getTextOfLatestToast());
        assertNull(pay().tradePassword(UID));

        ((EditText) screen.findViewById(R.id.et_verify_code_input)).setText(code);
        screen.findViewById(R.id.rtv_security_pwd_confirm).performClick();
        Poll.until(() -> "123456".equals(pay().tradePassword(UID)));
        assertEquals("123456", pay().tradePassword(UID));

        // the app's global data, refreshed on success, has it: the same wallet's transfer opens
        Poll.until(() -> ServiceLocator.INSTANCE.getConfigServer().hasTradePwd());
        wallet.findViewById(R.id.iv_transfer).performClick();
        next(TransferBalanceActivity.class);
    }

    /** Each row of the Mine tab's activation-code sheet opens its page on the web base. */
    @Test
    public void theRedemptionCodeEntriesOpenTheActivationPages() throws Exception {
        HelpTabTest.webView();
        Activity main = mineTab();
        main.findViewById(R.id.rcl_redemption_code).performClick();
        View popup = main.getWindow().getDecorView();
        // the visibility call lets the buy and management entries show
        Poll.until(() -> findShown(popup, R.id.rcl_layout5) != null);
        String base = AppStart.server.baseUrl() + "web/mobile/";
        int[] rows = {R.id.rcl_layout1, R.id.rcl_layout2, R.id.rcl_layout3, R.id.rcl_layout4, R.id.rcl_layout5};
        String[] pages = {"activation?page=add&hide_head=true", "activation?page=renew&hide_head=true",
                "activation?page=record&hide_head=true", "activationCode?page=buy&", "activationCode?page=manager&"};
        for (int i = 0; i < rows.length; i++) {
            findShown(popup, rows[i]).performClick();
            Intent web = Poll.nextStarted();
            String url = web.getStringExtra("skip_key_web_url");
            // the add, renew and record pages open with their title, buy and manager without, for the user
            assertEquals((i < 3 ? WebSupportActivity.class : WebActivity.class).getName(), web.getComponent().getClassName());
            assertTrue(url, i < 3 ? url.equals(base + pages[i])
                    : url.startsWith(base + pages[i]) && url.endsWith("&source=android&uid=" + UID + "&token=token"));
        }
    }

    @Test
    public void theHomeNewbieCardOpensTheOfferAndTheChosenCardIsBoughtFromTheWallet() throws Exception {
        // a user with a phone who has bought no newbie offer
        pay().addDevice("2007", "sg", 30);
        pay().setBalance("2007", 100);
        AppStart.signIn("2007", "token");
        Activity main = AppStart.launch();
        RecyclerView home = main.findViewById(R.id.rcy_phone);
        Poll.until(() -> newbieCard(home) >= 0);
        assertTrue(newbieCard(home) >= 0);
        // the guide cards end the list; the user scrolls to it
        home.scrollToPosition(newbieCard(home));
        Poll.until(() -> home.findViewHolderForAdapterPosition(newbieCard(home)) != null);
        home.findViewHolderForAdapterPosition(newbieCard(home)).itemView.performClick();
        NewbieOfferActivity shortOffer = next(NewbieOfferActivity.class);
        // US$ 1.00 is short of the new-user card: its recharge sheet offers the wallet's top-ups
        RecyclerView shortCards = shortOffer.findViewById(R.id.rcy_game);
        Poll.until(() -> shortCards.getAdapter().getItemCount() == 5 && shortCards.findViewHolderForAdapterPosition(3) != null);
        shortCards.findViewHolderForAdapterPosition(3).itemView.performClick();
        shortOffer.findViewById(R.id.pay).performClick();
        Poll.until(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_price)
                .containsAll(List.of("5.00", "10.00")));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_price)
                .containsAll(List.of("5.00", "10.00")));
        // Recharge closes the sheet (its code marks it out of use): the offer shows again, nothing ordered or charged
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.getWindow().getDecorView().findViewById(R.id.tv_pay).performClick();
        Poll.until(() -> !sheet.isShowing());
        assertFalse(sheet.isShowing());
        assertFalse(shortOffer.isFinishing());
        assertTrue(AppStart.server.received().stream().noneMatch(r -> r.path.equals("api/rest/wallet/buy")));
        assertEquals(100, pay().balance("2007"));
        shortOffer.finish();
        // topped up elsewhere, the user opens the offer again
        pay().setBalance("2007", 5000);
        home.findViewHolderForAdapterPosition(newbieCard(home)).itemView.performClick();
        NewbieOfferActivity offer = next(NewbieOfferActivity.class);
        View root = offer.getWindow().getDecorView();
        RecyclerView cards = offer.findViewById(R.id.rcy_game);
        // rows: title, trial, title, new-user card, spacer; both groups show on the page
        List<String> groups = List.of(offer.getString(R.string.newbie_new_user_test), offer.getString(R.string.new_user_only));
        Poll.until(() -> cards.getAdapter().getItemCount() == 5 && texts(root, R.id.tv_category).equals(groups));
        assertEquals(groups, texts(root, R.id.tv_category));
        cards.findViewHolderForAdapterPosition(3).itemView.performClick();
        offer.findViewById(R.id.pay).performClick();
        BuyDeviceActivity buy = next(BuyDeviceActivity.class);
        buy.findViewById(R.id.btn_pay).performClick();
        Poll.until(() -> pay().balance("2007") == 5000 - 199 && pay().devices("2007").size() == 2);

        BusinessServer.Request order = AppStart.server.received().stream()
                .filter(r -> r.path.equals("api/rest/cph/device/buy") && "2007".equals(r.param("uid"))).findFirst().get();
        assertEquals("202", order.param("priceId"));
        assertEquals(5000 - 199, pay().balance("2007"));
        assertEquals(2, pay().devices("2007").size());
    }

    /** The position of the newbie offer's guide card in the home list, or -1. */
    static int newbieCard(RecyclerView home) {
        List<com.ld.common.bean.PhoneRsp.RecordsBean> cards =
                ((com.ld.obdeza.adapter.HomeDeviceAdapter) home.getAdapter()).getData();
        for (int i = 0; i < cards.size(); i++) {
            if (cards.get(i).isGuide() && cards.get(i).getCardPosition() == 0) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void aWalletTransferAsksTheTradePasswordAndMovesTheBalance() throws Exception {
        pay().setBalance("3003", 5000);
        pay().setTradePassword("3003", "123456");
        Activity main = mineTab("3003");
        // the start's global data, which tells whether a trade password is set, is loaded once a
        // process (an earlier test's user); this user's flag, as the app records it
        login.LoginManager2.getInstance().updateTradePwdFlag();
        main.findViewById(R.id.rl_wallet).performClick();
        WalletActivity wallet = next(WalletActivity.class);
        wallet.findViewById(R.id.iv_transfer).performClick();
        TransferBalanceActivity transfer = next(TransferBalanceActivity.class);
        // Next takes no tap until both the payee and the amount are filled
        assertFalse(transfer.findViewById(R.id.rtv_transfer_next).isEnabled());
        ((EditText) transfer.findViewById(R.id.et_transfer_payee_id)).setText("3004");
        ((EditText) transfer.findViewById(R.id.et_transfer_amount)).setText("12.5");
        assertTrue(transfer.findViewById(R.id.rtv_transfer_next).isEnabled());
        transfer.findViewById(R.id.rtv_transfer_next).performClick();
        AppStart.settle();
        TransferConfirmActivity confirm = next(TransferConfirmActivity.class);
        View root = confirm.getWindow().getDecorView();

        // a wrong trade password: the tips popup, nothing moves
        enterTradePassword(confirm, "654321");
        Poll.until(() -> texts(root, R.id.tv_warning_title).contains(confirm.getString(R.string.security_passwd_err)));
        assertTrue(texts(root, R.id.tv_warning_title).toString(), texts(root, R.id.tv_warning_title).contains(
                confirm.getString(R.string.security_passwd_err)));
        assertEquals(5000, pay().balance("3003"));

        enterTradePassword(confirm, "123456");
        Poll.until(() -> pay().balance("3003") == 5000 - 1250
                && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(5000 - 1250, pay().balance("3003"));
        assertEquals(1250, pay().balance("3004"));
        assertEquals(TransferResultActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());

        // the transfer page's records list the month's transfer
        transfer.findViewById(R.id.iv_transfer_record).performClick();
        TransferNewRecordActivity records = next(TransferNewRecordActivity.class);
        Poll.until(() -> texts(records.getWindow().getDecorView(), R.id.tv_transfer_id).equals(List.of("3004")));
        assertEquals(List.of("3004"), texts(records.getWindow().getDecorView(), R.id.tv_transfer_id));
        assertEquals(List.of("-US$12.50"), texts(records.getWindow().getDecorView(), R.id.tv_transfer_amount));
    }

    @Test
    public void aTransferAboveTheWalletsLimitTakesNoTap() throws Exception {
        pay().setBalance("3005", 200000);
        pay().setTradePassword("3005", "123456");
        Activity main = mineTab("3005");
        login.LoginManager2.getInstance().updateTradePwdFlag();
        main.findViewById(R.id.rl_wallet).performClick();
        next(WalletActivity.class).findViewById(R.id.iv_transfer).performClick();
        TransferBalanceActivity transfer = next(TransferBalanceActivity.class);
        // the wallet's single-transfer limit is US$ 1000.00, the balance US$ 2000.00
        ((EditText) transfer.findViewById(R.id.et_transfer_payee_id)).setText("3006");
        ((EditText) transfer.findViewById(R.id.et_transfer_amount)).setText("1500");
        assertFalse(transfer.findViewById(R.id.rtv_transfer_next).isEnabled());
    }

    private static void enterTradePassword(Activity confirm, String password) throws Exception {
        confirm.findViewById(R.id.rtv_transfer_confirm).performClick();
        Poll.until(() -> findShown(confirm.getWindow().getDecorView(), R.id.pop_security_input_view) != null);
        View input = findShown(confirm.getWindow().getDecorView(), R.id.pop_security_input_view);
        ((SecurityPwdInputView) input).getEditText().setText(password);
        findShown(confirm.getWindow().getDecorView(), R.id.pop_rtv_transfer_confirm).performClick();
        AppStart.settle();
    }

    @Test
    public void theRecallLinkOpensTheRecallPageWithItsPackage() throws Exception {
        AppStart.signIn(UID, "token");
        Activity main = AppStart.launch();
        Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("cph://app/module_main/recall"));
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, link);
        AppStart.settle();
        org.robolectric.android.controller.ActivityController<com.brireria.cloudphonenet.ui.recall.RecallActivity> recallScreen =
                Robolectric.buildActivity(com.brireria.cloudphonenet.ui.recall.RecallActivity.class, Poll.nextStarted()).setup();
        Activity recall = recallScreen.get();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        View root = recall.getWindow().getDecorView();
        Poll.until(() -> shows(root, "50%"));
        assertTrue(AppStart.server.received().stream().anyMatch(
                r -> r.path.equals("api/rest/cph/price/list") && "34".equals(r.param("cardType"))));
        assertTrue(shows(root, "50%"));
        // the package names its card type and the device's specs
        assertTrue(shows(root, "VIP"));
        assertTrue(shows(root, "Android 10"));

        // Buy now places the recall order, paid from the wallet: the phone is added, the page closes
        pay().setBalance(UID, 5000);
        int phones = pay().devices(UID).size();
        View buy = root.findViewById(R.id.list_item_recall_body_buy);
        int before = AppStart.server.requests().size();
        buy.performClick();
        Poll.until(() -> pay().devices(UID).size() == phones + 1 && recall.isFinishing());
        BusinessServer.Request order = AppStart.server.received().stream()
                .filter(r -> r.path.equals("api/rest/cph/device/buy") && UID.equals(r.param("uid"))).reduce((a, b) -> b).get();
        assertEquals("301", order.param("priceId"));
        assertEquals(5000 - 1299, pay().balance(UID));
        // paid by the wallet payment, whose result says so and closes the page
        assertEquals(List.of("api/rest/cph/device/buy", "api/rest/wallet/pay"), PayJobsTest.orderCalls(before));
        assertTrue(ShadowToast.showedToast(recall.getString(R.string.payment_successful)));
        assertTrue(recall.isFinishing());
        recallScreen.pause().stop().destroy();

        // With a short balance the order is combined: the payment methods' Pay opens the web cashier
        // for the rest; paid there, the package is bought, and the page says so and closes
        pay().setBalance(UID, 100);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, link);
        AppStart.settle();
        org.robolectric.android.controller.ActivityController<com.brireria.cloudphonenet.ui.recall.RecallActivity> againScreen =
                Robolectric.buildActivity(com.brireria.cloudphonenet.ui.recall.RecallActivity.class, Poll.nextStarted()).setup();
        Activity again = againScreen.get();
        View root2 = again.getWindow().getDecorView();
        Poll.until(() -> findShown(root2, R.id.list_item_recall_body_buy) != null);
        findShown(root2, R.id.list_item_recall_body_buy).performClick();
        Poll.until(() -> !texts(root2, R.id.tv_pay_name).isEmpty());
        findShown(root2, R.id.rl_pay_btn_container).performClick();
        Intent cashier = Poll.nextStarted();
        String url = cashier.getDataString();
        assertTrue(url, url.startsWith(AppStart.server.baseUrl() + "cashier?orderId="));
        assertTrue(PayJobsTest.get(url, "GET").contains("60 Days: US$ 11.99"));
        PayJobsTest.get(url.replace("cashier?", "cashier/pay?"), "POST");
        ShadowToast.reset();
        againScreen.pause().resume();
        Poll.until(() -> findShown(root2, R.id.pop_payment_confirm) != null);
        findShown(root2, R.id.pop_payment_confirm).performClick();
        Poll.until(() -> findShown(root2, R.id.iv_webp_close) != null);
        findShown(root2, R.id.iv_webp_close).performClick();
        Poll.until(() -> again.isFinishing());
        assertEquals(phones + 2, pay().devices(UID).size());
        assertEquals(0, pay().balance(UID));
        assertTrue(ShadowToast.showedToast(again.getString(R.string.payment_successful)));
        assertTrue(again.isFinishing());
        againScreen.pause().stop().destroy();
    }

    @Test
    public void theRecallFooterShowsItsRulesAndItsButtonsOpenTheChat() throws Exception {
        AppStart.signIn(UID, "token");
        Activity main = AppStart.launch();
        Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("cph://app/module_main/recall"));
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, link);
        AppStart.settle();
        org.robolectric.android.controller.ActivityController<com.brireria.cloudphonenet.ui.recall.RecallActivity> recallScreen =
                Robolectric.buildActivity(com.brireria.cloudphonenet.ui.recall.RecallActivity.class, Poll.nextStarted()).setup();
        Activity recall = recallScreen.get();
        View root = recall.getWindow().getDecorView();
        Poll.until(() -> shows(root, "50%"));
        ((RecyclerView) recall.findViewById(R.id.recall_rv_list)).scrollToPosition(2);
        AppStart.settle();
        Poll.until(() -> findShown(root, R.id.listitem_recall_feedback_discord) != null);
        // the rules text goes under the rules' title, the buttons keep their labels
        assertEquals(List.of(recall.getString(R.string.recall_rule1) + "\n" + recall.getString(R.string.recall_rule2)),
                texts(root, R.id.listitem_recall_act_rule));
        assertEquals(List.of(recall.getString(R.string.listitem_recall_feedback_fb)), texts(root, R.id.listitem_recall_feedback_fb));

        findShown(root, R.id.listitem_recall_feedback_discord).performClick();
        Intent chat = Poll.nextStarted();
        assertEquals("com.qiyukf.unicorn.api.ServiceStandInActivity", chat.getComponent().getClassName());
        recallScreen.pause().stop().destroy();
    }

    @Test
    public void theSecurityEmailIsCheckedWithItsCodeThenChanged() throws Exception {
        pay().setTradePassword("4004", "123456");
        mineTab("4004");
        // the start's global data was an earlier test's user; the app reloads it as after a change
        ServiceLocator.INSTANCE.getConfigServer().updateGlobalData();
        Poll.until(() -> "4004@mail.example".equals(ServiceLocator.INSTANCE.accountService().obtainTradEmail()));
        LauncherArouterHelper.launchAboutSecurityEmail();
        ValidateSecurityEmailActivity validate = next(ValidateSecurityEmailActivity.class);
        assertEquals("4004@mail.example", ((TextView) validate.findViewById(R.id.tv_trad_email)).getText().toString());

        String code = pay().issueEmailCode("4004@mail.example");
        ((EditText) validate.findViewById(R.id.et_verify_code_input)).setText(code.equals("000000") ? "111111" : "000000");
        validate.findViewById(R.id.rtv_validate_confirm).performClick();
        Poll.until(() -> validate.getString(R.string.toast_input_correct_ver).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(validate.getString(R.string.toast_input_correct_ver), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        ((EditText) validate.findViewById(R.id.et_verify_code_input)).setText(code);
        validate.findViewById(R.id.rtv_validate_confirm).performClick();
        AppStart.settle();
        ChangeSecurityEmailActivity change = next(ChangeSecurityEmailActivity.class);
        ((EditText) change.findViewById(R.id.et_change_email)).setText("new@mail.example");
        ((EditText) change.findViewById(R.id.et_verify_code_input)).setText(pay().issueEmailCode("new@mail.example"));
        change.findViewById(R.id.rtv_validate_confirm).performClick();
        Poll.until(() -> "new@mail.example".equals(pay().tradeAccount("4004")));
        assertEquals("new@mail.example", pay().tradeAccount("4004"));
    }

    @Test
    public void aFreeTrialIsClaimedOnceItsPhoneDeliveredAndASecondClaimRefused() throws Exception {
        pay().addPlan(100, "Trial 1 Day", 0, 1, 2);
        AppStart.signIn("2005", "token");
        AppStart.bindRouter(RuntimeEnvironment.getApplication());
        org.robolectric.android.controller.ActivityController<? extends Activity> first = claimTrial();
        Activity shop = first.get();
        View root = shop.getWindow().getDecorView();

        // the claim popup: its confirm orders the trial, which is delivered with no payment
        assertEquals("Trial 1 Day", ((TextView) root.findViewById(R.id.tv_package_name)).getText().toString());
        int before = AppStart.server.requests().size();
        root.findViewById(R.id.tv_confirm).performClick();
        until(() -> ShadowToast.showedToast(shop.getString(R.string.free_trial_claim_succ)));
        assertEquals(1, pay().devices("2005").size());
        assertEquals(List.of("api/rest/cph/device/buy"), PayJobsTest.orderCalls(before));
        assertTrue(ShadowToast.showedToast(shop.getString(R.string.free_trial_claim_succ)));
        assertEquals(0, pay().balance("2005"));

        // the user no longer qualifies, and a second claim (the shop closed after the first) is
        // refused with the server's message
        Poll.until(shop::isFinishing);
        first.pause().stop().destroy();
        ServiceLocator.INSTANCE.getConfigServer().updateGlobalData();
        Poll.until(() -> !app.devicelist.DeviceCacheViewModel.isTrialQualified());
        assertFalse(app.devicelist.DeviceCacheViewModel.isTrialQualified());
        claimTrial().get().getWindow().getDecorView().findViewById(R.id.tv_confirm).performClick();
        until(() -> ShadowToast.showedToast("free trial already claimed"));
        assertTrue(ShadowToast.showedToast("free trial already claimed"));
        assertEquals(1, pay().devices("2005").size());
    }

    /** Opens the shop, picks its free-trial plan and taps Buy, which opens the claim popup. */
    private static org.robolectric.android.controller.ActivityController<? extends Activity> claimTrial() throws Exception {
        LauncherArouterHelper.launcherShop("home");
        org.robolectric.android.controller.ActivityController<? extends Activity> screen = Robolectric.buildActivity(
                com.ld.obdeza.activity.ObdeZaBuyNewActivity.class, Poll.nextStarted()).setup();
        Activity shop = screen.get();
        Poll.until(() -> {
            RecyclerView plans = shop.findViewById(R.id.frag_yun_price_list);
            plans.scrollToPosition(plans.getAdapter().getItemCount() - 1);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
            return withText(shop.getWindow().getDecorView(), "Trial 1 Day") != null;
        });
        View name = withText(shop.getWindow().getDecorView(), "Trial 1 Day");
        while (!(name.getParent() instanceof RecyclerView)) {
            name = (View) name.getParent();
        }
        name.performClick();
        shop.findViewById(R.id.ll_bottom_container).findViewById(R.id.title_text).performClick();
        AppStart.settle();
        return screen;
    }

    @Test
    public void aSubscriptionPhoneOffersToCancelTheSubscriptionInThePlayStore() throws Exception {
        int subscribed = pay().addDevice("2006", "sg", 30).deviceId;
        AppStart.server.phones.devices.get(subscribed).autopay = 1;
        pay().addDevice("2006", "sg", 30);
        Activity main = mineTab("2006");

        main.findViewById(R.id.rl_my_device).performClick();
        Activity devices = next(com.ld.mine.activity.NewMineDeviceActivity.class);
        View root = devices.getWindow().getDecorView();
        until(() -> texts(root, R.id.item_device_id).size() == 2);
        // of the two phones, only the subscription one offers the cancel
        assertEquals(2, texts(root, R.id.item_device_id).size());
        assertEquals(1, texts(root, R.id.tv_cancel_subscribe).size());
        findShown(root, R.id.tv_cancel_subscribe).performClick();
        AppStart.settle();
        // the Play store, which shows the subscriptions
        android.content.ComponentName store = new android.content.ComponentName("com.android.vending", "Store");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(store);
        android.content.IntentFilter view = new android.content.IntentFilter(Intent.ACTION_VIEW);
        view.addCategory(Intent.CATEGORY_DEFAULT);
        view.addDataScheme("https");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(store, view);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel_sub).performClick();
        AppStart.settle();

        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.android.vending", play.getPackage());
        assertTrue(play.getDataString(), play.getDataString().startsWith("https://play.google.com/store/account/subscriptions"));
    }

    /** Runs the looper until {@code done} holds (a loaded machine answers late), for at most 30 s. */
    private static void until(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
    }
}
