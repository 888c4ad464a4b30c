package com.brireria.cloudphonenet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ld.comm.api.bean.wallet.SimplePaymentTypeBean;
import com.ld.comm.api.bean.wallet.ThirdGrades;
import com.ld.common.arouter.LauncherArouterHelper;
import com.ld.common.bean.PhoneRsp;
import com.ld.cph.gl.R;
import com.ld.obdeza.activity.NewbieOfferActivity;
import com.ld.obdeza.activity.ObdeZaBuyNewActivity;
import com.ld.obdeza.activity.RenewActivity;
import com.ld.pay.ui.WalletActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import ads.impl.PayServiceImpl;
import app.log.ServiceLocator;

import com.ld.obdeza.CloudDiskTest;

import standin.BusinessServer;
import standin.PayRoutes;
import standin.PhonesRoutes;

/** Buy, renew and pay: the shop, the wallet and renewals against the stand-in business server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class PayJobsTest {

    private static final String UID = "1001";

    @BeforeClass
    public static void startServer() throws Exception {
        AppStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppStart.stopServer();
    }

    /** A signed-in user with {@code cents} in the wallet; the route runs as the app runs it. */
    private static Activity open(long cents, Runnable route) throws Exception {
        pay().setBalance(UID, cents);
        AppStart.signIn(UID, "token");
        Application app = RuntimeEnvironment.getApplication();
        AppStart.bindRouter(app);
        route.run();
        Intent intent = Poll.nextStarted();
        screen = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        Activity activity = screen.get();
        AppStart.settle();
        // the price rows lay out on the next frames
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return activity;
    }

    /** The screen a test opened; closed after the test, as leaving it closes its popups. */
    private static ActivityController<? extends Activity> screen;

    @After
    public void closeScreen() {
        if (screen != null) {
            screen.pause().stop().destroy();
            screen = null;
        }
    }

    private static PayRoutes pay() {
        return PayRoutes.of(AppStart.server);
    }

    /** The shown texts of the views with {@code id} under {@code view}. */
    public static List<String> texts(View view, int id) {
        List<String> out = new ArrayList<>();
        collect(view, id, out);
        return out;
    }

    /** How many views with {@code id} under {@code view} are shown. */
    static int shown(View view, int id) {
        int n = view.getId() == id && view.isShown() ? 1 : 0;
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            n += shown(((android.view.ViewGroup) view).getChildAt(i), id);
        }
        return n;
    }

    private static void collect(View view, int id, List<String> out) {
        if (view.getId() == id && view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), id, out);
            }
        }
    }

    private static View confirmOrder(Activity shop) throws Exception {
        Poll.until(() -> shop.findViewById(R.id.ll_bottom_container).findViewById(R.id.title_text).isEnabled());
        shop.findViewById(R.id.ll_bottom_container).findViewById(R.id.title_text).performClick();
        Poll.until(() -> shop.getWindow().getDecorView().findViewById(R.id.pbc_button_confirm) != null);
        View confirm = shop.getWindow().getDecorView().findViewById(R.id.pbc_button_confirm);
        assertNotNull(confirm);
        return confirm;
    }

    @Test
    public void theShopShowsThePlansAndAWalletPurchaseAddsThePhone() throws Exception {
        int phones = pay().devices(UID).size();
        Activity shop = open(5000, () -> LauncherArouterHelper.launcherShop("home"));

        assertTrue(shop instanceof ObdeZaBuyNewActivity);
        View root = shop.getWindow().getDecorView();
        // the user scrolls down past the device card to the plans
        Poll.until(() -> {
            RecyclerView list = shop.findViewById(R.id.frag_yun_price_list);
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return texts(root, R.id.tv_price_name).equals(List.of("1 Day", "30 Days"));
        });
        assertEquals(List.of("1 Day", "30 Days"), texts(root, R.id.tv_price_name));
        // the loading's status row left with the plans' arrival: no retry button among them
        assertEquals(List.of(), texts(root, R.id.retry_button));
        // the first plan is chosen; the user picks the second, whose card alone is marked
        assertEquals(1, shown(root, R.id.iv_inc_logo));
        View second = CloudDiskTest.withText(root, "30 Days");
        while (!second.hasOnClickListeners()) {
            second = (View) second.getParent();
        }
        second.performClick();
        AppStart.settle();
        assertEquals(1, shown(root, R.id.iv_inc_logo));
        assertTrue(second.findViewById(R.id.iv_inc_logo).isShown());
        // the balance covers it
        View confirm = confirmOrder(shop);
        Poll.until(() -> "Pay US$ 0.00".contentEquals(((TextView) confirm).getText()));
        assertEquals("30 Days", ((TextView) root.findViewById(R.id.pbc_title_text)).getText().toString());
        assertEquals("Pay US$ 0.00", ((TextView) confirm).getText().toString());
        int before = AppStart.server.requests().size();
        confirm.performClick();
        Poll.until(() -> pay().balance(UID) == 5000 - 2999 && pay().devices(UID).size() == phones + 1 && shop.isFinishing());

        BusinessServer.Request buy = AppStart.server.received().stream()
                .filter(r -> r.path.equals("api/rest/cph/device/buy")).reduce((first, last) -> last).get();
        assertEquals("102", buy.param("priceId"));
        assertEquals("sg", buy.param("area"));
        assertEquals(5000 - 2999, pay().balance(UID));
        assertEquals(phones + 1, pay().devices(UID).size());
        // the order is paid by the wallet payment, whose result closes the shop
        assertEquals(List.of("api/rest/cph/device/buy", "api/rest/wallet/pay"), orderCalls(before));
        assertTrue(ShadowToast.showedToast(shop.getString(R.string.payment_successful)));
        assertTrue(shop.isFinishing());
    }

    /** The order and wallet-payment calls that the server received after its first {@code since} requests. */
    static List<String> orderCalls(int since) {
        List<String> calls = List.of("api/rest/cph/device/buy", "api/rest/cph/device/renew", "api/rest/wallet/pay");
        return AppStart.server.requests().stream().skip(since).filter(calls::contains).collect(Collectors.toList());
    }

    @Test
    public void withNoBalanceTheOrderIsRefusedAndNothingIsBought() throws Exception {
        int phones = pay().devices(UID).size();
        Activity shop = open(0, () -> LauncherArouterHelper.launcherShop("home"));

        View confirm = confirmOrder(shop);
        Poll.until(() -> "Pay US$ 1.99".contentEquals(((TextView) confirm).getText()));
        assertEquals("Pay US$ 1.99", ((TextView) confirm).getText().toString());
        int before = AppStart.server.requests().size();
        confirm.performClick();
        Poll.until(() -> AppStart.server.requests().stream().skip(before)
                .anyMatch("api/rest/cph/device/buy"::equals));
        AppStart.settle();

        assertTrue(AppStart.server.requests().stream().skip(before)
                .anyMatch("api/rest/cph/device/buy"::equals));
        assertEquals(phones, pay().devices(UID).size());
        // the order popup stays for another try
        assertTrue(shop.getWindow().getDecorView().findViewById(R.id.pbc_button_confirm).isShown());
    }

    @Test
    public void aRenewalPaidFromTheWalletMovesTheExpiry() throws Exception {
        // a phone of the user's list, three days left
        PhonesRoutes.Device phone = pay().addDevice(UID, "sg", 3);
        long remain = phone.remainTime;
        PhoneRsp.RecordsBean bean = new Gson().fromJson(new Gson().toJsonTree(phone), PhoneRsp.RecordsBean.class);
        // the strategy that the main screen loads at start
        ServiceLocator.INSTANCE.getStrategyCompatServer().loadRemoteStrategy();
        Activity renew = open(5000, () -> LauncherArouterHelper.launchRenewWithDevice(bean));
        // the balance that the main screen asks for at start
        ServiceLocator.getLdPayServer().sendRefreshBalanceRequest();

        assertTrue(renew instanceof RenewActivity);
        View root = renew.getWindow().getDecorView();
        Poll.until(() -> texts(root, R.id.tv_price_name).equals(List.of("1 Day", "30 Days")));
        assertEquals("ID " + phone.deviceId,
                ((TextView) renew.findViewById(R.id.tv_device_id)).getText().toString());
        assertEquals(List.of("1 Day", "30 Days"), texts(root, R.id.tv_price_name));
        // the renew screen's pay types (for a balance that falls short) load without an error
        Poll.until(() -> AppStart.server.requests().contains("api/rest/wallet/price/plt-list"));
        assertFalse(ShadowToast.showedToast(renew.getString(R.string.net_server_error)));
        renew.findViewById(R.id.pay).performClick();
        Poll.until(() -> root.findViewById(R.id.tv_pay_button) != null);
        int before = AppStart.server.requests().size();
        root.findViewById(R.id.tv_pay_button).performClick();
        Poll.until(() -> pay().balance(UID) == 5000 - 199 && phone.remainTime > remain + 23 * 60 && renew.isFinishing());

        BusinessServer.Request order = AppStart.server.received().stream()
                .filter(r -> r.path.equals("api/rest/cph/device/renew")).findFirst().get();
        assertEquals(Integer.toString(phone.deviceId), order.param("deviceIds"));
        assertEquals(5000 - 199, pay().balance(UID));
        // the list shows the day more
        assertTrue(phone.remainTime > remain + 23 * 60);
        // one Pay renews once, paid by the wallet payment, whose result closes the renew screen
        assertEquals(List.of("api/rest/cph/device/renew", "api/rest/wallet/pay"), orderCalls(before));
        assertTrue(ShadowToast.showedToast(renew.getString(R.string.payment_successful)));
        assertTrue(renew.isFinishing());

        // a second renewal answers for itself: with no balance left its popup asks for the whole
        // price, and its order is refused (toasted), not paid, and its screen stays
        closeScreen();
        ShadowToast.reset();
        Activity again = open(0, () -> LauncherArouterHelper.launchRenewWithDevice(bean));
        View root2 = again.getWindow().getDecorView();
        Poll.until(() -> texts(root2, R.id.tv_price_name).size() == 2);
        again.findViewById(R.id.pay).performClick();
        Poll.until(() -> root2.findViewById(R.id.tv_pay_button) != null);
        assertEquals("Pay US$ 1.99", ((TextView) root2.findViewById(R.id.tv_pay_button)).getText().toString());
        int again0 = AppStart.server.requests().size();
        root2.findViewById(R.id.tv_pay_button).performClick();
        assertTrue(Poll.until(() -> ShadowToast.showedToast("wallet balance is insufficient")));
        assertEquals(List.of("api/rest/cph/device/renew"), orderCalls(again0));
        assertFalse(ShadowToast.showedToast(again.getString(R.string.payment_successful)));
        assertFalse(again.isFinishing());
    }

    /** A renewal package of a card type that maps to no system still opens its order popup. */
    @Test
    public void aRenewalPackageWithNoKnownSystemOpensItsOrder() throws Exception {
        PhonesRoutes.Device phone = pay().addDevice(UID, "sg", 3);
        PhoneRsp.RecordsBean bean = new Gson().fromJson(new Gson().toJsonTree(phone), PhoneRsp.RecordsBean.class);
        ServiceLocator.INSTANCE.getStrategyCompatServer().loadRemoteStrategy();
        BusinessServer.Route prices = AppStart.server.routeOf("api/rest/cph/price/list");
        // card type 77: the card type list does not name it
        AppStart.server.route("api/rest/cph/price/list", r -> BusinessServer.ok("[{\"id\":501,\"priceId\":501,"
                + "\"name\":\"7 Days\",\"cardType\":77,\"cardTypeDesc\":\"VIP\",\"price\":499,\"originalPrice\":499,"
                + "\"duration\":7,\"payType\":3,\"priceType\":1,\"minNum\":1}]"));
        try {
            Activity renew = open(0, () -> LauncherArouterHelper.launchRenewWithDevice(bean));
            View root = renew.getWindow().getDecorView();
            Poll.until(() -> texts(root, R.id.tv_price_name).equals(List.of("7 Days")));
            renew.findViewById(R.id.pay).performClick();
            assertTrue(Poll.until(() -> root.findViewById(R.id.tv_pay_button) != null));
            assertEquals("", ((TextView) root.findViewById(R.id.tv_os)).getText().toString());
        } finally {
            AppStart.server.route("api/rest/cph/price/list", prices);
        }
    }

    @Test
    public void theWalletShowsTheBalanceAndTopsItUpOnTheWebCashier() throws Exception {
        Activity wallet = open(2550, LauncherArouterHelper::launcherWallet);

        assertTrue(wallet instanceof WalletActivity);
        Poll.until(() -> "$25.50".contentEquals(((TextView) wallet.findViewById(R.id.tv_balance)).getText()));
        assertEquals("$25.50", ((TextView) wallet.findViewById(R.id.tv_balance)).getText().toString());
        // the top-up's payment methods of the user's region
        until(() -> !texts(wallet.getWindow().getDecorView(), R.id.tv_pay_type).isEmpty());
        assertEquals(List.of("Card", "Google Play"), texts(wallet.getWindow().getDecorView(), R.id.tv_pay_type));
        // the region's amounts, then the custom amount's entry
        assertEquals(List.of("US$5.00", "US$10.00", "Custom"), texts(wallet.getWindow().getDecorView(), R.id.tv_price));

        // the first amount by card: the web cashier takes it, and back in the wallet the order check finds it paid
        wallet.findViewById(R.id.ll_pay).performClick();
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        String url = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString();
        assertTrue(get(url, "GET").contains("Wallet top-up: US$ 5.00"));
        get(url.replace("cashier?", "cashier/pay?"), "POST");
        screen.pause().resume();
        Poll.until(() -> wallet.getWindow().getDecorView().findViewById(R.id.pop_payment_confirm) != null);
        // the popups the order check puts over the wallet: its progress, then the top-up result
        List<View> popups = new ArrayList<>();
        ((android.view.ViewGroup) wallet.getWindow().getDecorView()).setOnHierarchyChangeListener(
                new android.view.ViewGroup.OnHierarchyChangeListener() {
                    @Override
                    public void onChildViewAdded(View parent, View child) {
                        popups.add(child);
                    }

                    @Override
                    public void onChildViewRemoved(View parent, View child) {
                    }
                });
        wallet.getWindow().getDecorView().findViewById(R.id.pop_payment_confirm).performClick();
        until(() -> "$30.50".equals(((TextView) wallet.findViewById(R.id.tv_balance)).getText().toString()));
        assertEquals(2550 + 500, pay().balance(UID));
        assertEquals("$30.50", ((TextView) wallet.findViewById(R.id.tv_balance)).getText().toString());

        until(() -> !texts(wallet.getWindow().getDecorView(), R.id.tv_webp_status_text).isEmpty());
        assertTrue(popups.toString(), popups.stream().anyMatch(v -> v instanceof com.lxj.xpopup.impl.LoadingPopupView
                && ((com.lxj.xpopup.core.BasePopupView) v).isDismiss()));
        assertEquals(List.of(wallet.getString(com.ld.common.R.string.webp_success)),
                texts(wallet.getWindow().getDecorView(), R.id.tv_webp_status_text));
        assertEquals(List.of("Wallet top-up"), texts(wallet.getWindow().getDecorView(), R.id.tv_webp_product_name));
        // the pay service's balance, which the other screens show, is asked for again
        until(() -> ServiceLocator.getLdPayServer().obtainAccountBalance() != null
                && ServiceLocator.getLdPayServer().obtainAccountBalance().getCentBalance().intValue() == 3050);
        assertEquals(3050, ServiceLocator.getLdPayServer().obtainAccountBalance().getCentBalance().intValue());

        // the wallet's bill lists the top-up, newest first
        wallet.findViewById(R.id.iv_bill).performClick();
        ActivityController<? extends Activity> billScreen =
                Robolectric.buildActivity(com.ld.pay.ui.RechargeRecordActivity.class, Poll.nextStarted()).setup();
        Activity bill = billScreen.get();
        until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return !texts(bill.getWindow().getDecorView(), R.id.tv_item_list_record_title).isEmpty();
        });
        assertEquals(bill.getString(com.ld.common.R.string.transfer_record_wallet),
                texts(bill.getWindow().getDecorView(), R.id.tv_item_list_record_title).get(0));
        billScreen.pause().stop().destroy();
    }

    /** The payment methods that the pay popup lists for a combined order, by name. */
    private static List<String> paymentMethods(Activity shop) throws Exception {
        confirmOrder(shop).performClick();
        View root = shop.getWindow().getDecorView();
        until(() -> !texts(root, R.id.tv_pay_name).isEmpty());
        List<String> names = texts(root, R.id.tv_pay_name);
        names.addAll(texts(root, R.id.tv_name));
        return names;
    }

    @Test
    public void theWebCashierPaysTheRestOfACombinedOrder() throws Exception {
        int phones = pay().devices(UID).size();
        Activity shop = open(100, () -> LauncherArouterHelper.launcherShop("home"));

        // the region's methods: the other region's bank transfer is not offered
        assertEquals(List.of("Card", "Google Play"), paymentMethods(shop));
        shop.getWindow().getDecorView().findViewById(R.id.rl_pay_btn_container).performClick();
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

        // the cashier page opens on the pay host; the user pays there and comes back
        Intent cashier = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        String url = cashier.getDataString();
        assertTrue(url, url.startsWith(AppStart.server.baseUrl() + "cashier?orderId="));
        assertTrue(get(url, "GET").contains("1 Day: US$ 0.99"));
        get(url.replace("cashier?", "cashier/pay?"), "POST");
        screen.pause().resume();
        Poll.until(() -> shop.getWindow().getDecorView().findViewById(R.id.pop_payment_confirm) != null);
        shop.getWindow().getDecorView().findViewById(R.id.pop_payment_confirm).performClick();
        until(() -> AppStart.server.requests().contains("api/rest/wallet/order-status"));

        assertTrue(AppStart.server.requests().contains("api/rest/wallet/order-status"));
        assertEquals(0, pay().balance(UID));
        assertEquals(phones + 1, pay().devices(UID).size());
    }

    @Test
    public void aGooglePurchaseWithNoPlayServiceEndsUnpaid() throws Exception {
        int phones = pay().devices(UID).size();
        Activity shop = open(100, () -> LauncherArouterHelper.launcherShop("home"));
        paymentMethods(shop);

        View root = shop.getWindow().getDecorView();
        ((View) root.findViewById(R.id.tv_name).getParent()).performClick();
        AppStart.settle();
        root.findViewById(R.id.rl_pay_btn_container).performClick();
        String fail = shop.getString(com.ld.common.R.string.webp_fail);
        until(() -> String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()).startsWith(fail));

        BusinessServer.Request buy = AppStart.server.received().stream()
                .filter(r -> r.path.equals("api/en/wallet/paycenter/buy")).reduce((a, b) -> b).get();
        assertTrue(buy.body, buy.body.contains("\"gradeChannelTypeId\":\"1\""));
        assertTrue(String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()),
                String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
                        .startsWith(shop.getString(com.ld.common.R.string.webp_fail)));
        assertEquals(100, pay().balance(UID));
        assertEquals(phones, pay().devices(UID).size());
    }

    @Test
    public void theFetchedPaymentListHasTheMethodsOfTheGivenRegion() throws Exception {
        Activity shop = open(100, () -> LauncherArouterHelper.launcherShop("home"));
        // a combined order, whose rest the listed methods pay
        paymentMethods(shop);
        PayServiceImpl service = (PayServiceImpl) ServiceLocator.getLdPayServer();
        List<SimplePaymentTypeBean> published = new java.util.concurrent.CopyOnWriteArrayList<>();
        service.observeCustomPaymentList((LifecycleOwner) shop, w -> published.add(w.getData()));
        published.clear();

        service.fetchPaymentList(BigDecimal.ONE, "us", "CPH");
        until(() -> !published.isEmpty());
        assertEquals(List.of("Card"), published.get(0).getOtherPaymentList().stream()
                .map(ThirdGrades::getName).collect(Collectors.toList()));
        assertNotNull(published.get(0).getGooglePayment());
    }

    /**
     * A user short of the new-user offer enters {@code amount} as the custom amount of the offer's
     * recharge sheet (the card's amounts with a custom entry); the order the amount dialog sends.
     */
    private static BusinessServer.Request customTopUp(String uid, String amount) throws Exception {
        BusinessServer.Route payTypes = AppStart.server.routeOf("api/rest/wallet/price/plt-list");
        AppStart.server.setData("api/rest/wallet/price/plt-list", "[{\"id\":\"1\",\"name\":\"Card\",\"icon\":\"\","
                + "\"priceList\":[{\"id\":\"500\",\"price\":500,\"quantity\":500,\"name\":\"US$5.00\","
                + "\"currency\":\"USD\",\"isSelect\":true},{\"currency\":\"USD\",\"isCustomAmount\":true}]}]");
        try {
            pay().addDevice(uid, "sg", 30);
            pay().setBalance(uid, 100);
            AppStart.signIn(uid, "token");
            RecyclerView home = AppStart.launch().findViewById(R.id.rcy_phone);
            Poll.until(() -> PayRecordsTest.newbieCard(home) >= 0);
            home.scrollToPosition(PayRecordsTest.newbieCard(home));
            Poll.until(() -> home.findViewHolderForAdapterPosition(PayRecordsTest.newbieCard(home)) != null);
            home.findViewHolderForAdapterPosition(PayRecordsTest.newbieCard(home)).itemView.performClick();
            screen = Robolectric.buildActivity(NewbieOfferActivity.class, Poll.nextStarted()).setup();
            Activity offer = screen.get();
            RecyclerView cards = offer.findViewById(R.id.rcy_game);
            Poll.until(() -> cards.getAdapter().getItemCount() == 5 && cards.findViewHolderForAdapterPosition(3) != null);
            cards.findViewHolderForAdapterPosition(3).itemView.performClick();
            offer.findViewById(R.id.pay).performClick();
            Poll.until(() -> ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recycleView))
                    .findViewHolderForAdapterPosition(1) != null);
            ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recycleView))
                    .findViewHolderForAdapterPosition(1).itemView.performClick();
            Poll.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.input) != null);
            android.app.Dialog input = ShadowDialog.getLatestDialog();
            ((EditText) input.findViewById(R.id.input)).setText(amount);
            input.findViewById(R.id.confirm_button).performClick();
            Poll.until(() -> AppStart.server.received().stream().anyMatch(
                    r -> r.path.equals("api/rest/wallet/buy") && uid.equals(r.param("uid"))));
            return AppStart.server.received().stream()
                    .filter(r -> r.path.equals("api/rest/wallet/buy") && uid.equals(r.param("uid"))).findFirst().get();
        } finally {
            AppStart.server.route("api/rest/wallet/price/plt-list", payTypes);
        }
    }

    @Test
    public void aCustomTopUpIsOrderedForTheEnteredCents() throws Exception {
        assertEquals("105", customTopUp("1005", "1.05").param("amount"));
    }

    @Test
    public void theWebCashierOfACustomTopUpGetsTheWholeProductName() throws Exception {
        com.ld.help.HelpTabTest.webView();
        AppStart.server.setData("api/rest/wallet/buy", "{\"id\":\"88\",\"uid\":\"1006\",\"appId\":\"8889\","
                + "\"orderId\":\"88\",\"num\":\"1\",\"productId\":\"topup\",\"productName\":\"Gems & Gold #1 100%\","
                + "\"pltType\":\"1\",\"priceId\":\"0\",\"payAmount\":\"5.00\",\"currency\":\"USD\"}");
        customTopUp("1006", "5");

        String url = Poll.nextStarted().getStringExtra("skip_key_web_url");
        Uri query = Uri.parse("http://cashier/?" + url.substring(url.indexOf('?') + 1));
        assertEquals(url, "Gems & Gold #1 100%", query.getQueryParameter("productName"));
        assertEquals(url, "88", query.getQueryParameter("cpOrderId"));
    }

    static String get(String url, String method) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        c.setRequestMethod(method);
        try (java.io.InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    /** Runs the looper until {@code done} holds (a loaded machine answers late), for at most 30 s. */
    /** The wallet opens with the region's first amount chosen; the custom amount's entry stays unchosen. */
    @Test
    public void theWalletOpensWithOnlyTheFirstAmountChosen() throws Exception {
        Activity wallet = open(2550, LauncherArouterHelper::launcherWallet);
        until(() -> texts(wallet.getWindow().getDecorView(), R.id.tv_price).size() == 3);
        RecyclerView rows = wallet.findViewById(R.id.rv_recharge_price);
        android.widget.ImageView custom = rows.getChildAt(2).findViewById(R.id.iv_custom);
        assertEquals(R.drawable.ic_recharge_corner, shadowOf(custom.getDrawable()).getCreatedFromResId());
    }

    private static void until(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
    }
}
