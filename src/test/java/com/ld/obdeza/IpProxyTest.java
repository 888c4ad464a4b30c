package com.ld.obdeza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brireria.cloudphonenet.AppStart;
import com.brireria.cloudphonenet.Poll;
import com.ld.common.arouter.LauncherArouterHelper;
import com.ld.cph.gl.R;
import com.ld.obdeza.activity.DeviceSelectActivity;
import com.ld.obdeza.activity.IpProxyAddActivity;
import com.ld.obdeza.activity.IpProxyListActivity;
import com.ld.obdeza.activity.IpProxyPurchaseActivity;
import com.ld.obdeza.activity.IpProxyRenewActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.ServerSocket;

/** The IP proxy list of a signed-in user, adding own proxies and deleting one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class IpProxyTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppStart.stopServer();
    }

    /** Builds the activity the app started last, as the system would, and lets it load. */
    static Activity next() throws Exception {
        Intent intent = Poll.nextStarted();
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
        AppStart.settle();
        return activity;
    }

    static void click(Activity activity, int id) throws InterruptedException {
        View view = activity.getWindow().getDecorView().findViewById(id);
        assertTrue(view.performClick());
        AppStart.settle();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static Activity openList() throws Exception {
        AppStart.signIn("1001", "token-1001");
        AppStart.bindRouter(RuntimeEnvironment.getApplication());
        LauncherArouterHelper.launchIpProxyList();
        return next();
    }

    static RecyclerView rows(Activity list) {
        return rows(list, R.id.rv_proxy_list);
    }

    /** The list as the screen lays it out (the rows it shows). */
    static RecyclerView rows(Activity activity, int id) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return activity.findViewById(id);
    }

    /** Where [view] shows on the screen, or null when no part of it shows. */
    static android.graphics.Rect shown(View view) {
        android.graphics.Rect rect = new android.graphics.Rect();
        return view.isShown() && view.getGlobalVisibleRect(rect) ? rect : null;
    }

    /** The list's row that shows the proxy [name], or null. */
    static View row(Activity list, String name) {
        RecyclerView rows = rows(list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.tv_proxy_name)).getText().toString())) {
                return row;
            }
        }
        return null;
    }

    static Activity add(Activity list, String name, String host, int port) throws Exception {
        click(list, R.id.tv_add_proxy);
        click(list, R.id.rll_add_own);
        Activity add = next();
        assertTrue(add instanceof IpProxyAddActivity);
        type(add, R.id.et_proxy_name, name);
        type(add, R.id.et_server_address, host);
        type(add, R.id.et_server_port, Integer.toString(port));
        click(add, R.id.rtv_confirm_add);
        return add;
    }

    @Test
    public void twoAddedProxiesShowOneUnderAnotherAndDeletingOneRemovesIt() throws Exception {
        Activity list = openList();
        assertTrue(list instanceof IpProxyListActivity);

        try (ServerSocket proxy = new ServerSocket(0)) {
            for (String name : new String[] {"office", "home"}) {
                Activity add = add(list, name, "127.0.0.1", proxy.getLocalPort());
                Poll.until(add::isFinishing);
                assertTrue(add.isFinishing());
            }
        }
        Poll.until(() -> row(list, "office").getHeight() == shown(row(list, "office")).height()
                && row(list, "home").getHeight() == shown(row(list, "home")).height());
        // both rows show whole on the screen, one under the other, each action with its word
        android.graphics.Rect office = shown(row(list, "office"));
        android.graphics.Rect home = shown(row(list, "home"));
        assertTrue(office != null && home != null && !android.graphics.Rect.intersects(office, home));
        assertEquals(row(list, "office").getHeight(), office.height());
        assertEquals(row(list, "home").getHeight(), home.height());
        for (int button : new int[] {R.id.tv_edit_button, R.id.tv_bind_button}) {
            TextView word = row(list, "home").findViewById(button);
            assertTrue(shown(word) != null && word.getText().length() > 0);
        }
        assertTrue(row(list, "office").findViewById(R.id.tv_edit_button).performClick());
        AppStart.settle();
        click(list, R.id.cl_delete);
        click(list, R.id.tv_pop_delete_confirm);
        Poll.until(() -> row(list, "office") == null);
        assertEquals(null, row(list, "office"));
        assertTrue(shown(row(list, "home")) != null);
        assertTrue(AppStart.server.requests().stream().anyMatch(p -> p.startsWith("api/rest/cph/ip-proxy/del/")));
    }

    /** A search keyword that is part of a proxy's name shows that part of the name in colour. */
    @Test
    public void aSearchKeywordIsHighlightedInTheProxyName() throws Exception {
        AppStart.signIn("3201", "token-3201");
        AppStart.bindRouter(RuntimeEnvironment.getApplication());
        LauncherArouterHelper.launchIpProxyList();
        Activity list = next();
        try (ServerSocket proxy = new ServerSocket(0)) {
            Poll.until(add(list, "warehouse", "127.0.0.1", proxy.getLocalPort())::isFinishing);
        }
        ((IpProxyListActivity) list).getBinding().searchInput.setText("reh");
        Poll.until(() -> ((Spanned) ((TextView) row(list, "warehouse").findViewById(R.id.tv_proxy_name)).getText())
                .getSpans(0, 9, ForegroundColorSpan.class).length > 0);
        Spanned name = (Spanned) ((TextView) row(list, "warehouse").findViewById(R.id.tv_proxy_name)).getText();
        ForegroundColorSpan[] spans = name.getSpans(0, name.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(2, name.getSpanStart(spans[0]));
        assertEquals(5, name.getSpanEnd(spans[0]));
    }

    @Test
    public void aMalformedProxyAddressFailsTheDetectionAndIsNotSaved() throws Exception {
        Activity list = openList();
        Poll.until(() -> ((IpProxyListActivity) list).getViewModel().getProxyListResult().getValue() != null);
        int before = AppStart.server.requests().size();
        // an empty address: the form asks for it and sends nothing
        Activity empty = add(list, "blank", "", 1080);
        assertEquals(empty.getString(R.string.ip_proxy_please_fill_complete_info),
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(AppStart.server.requests().stream().skip(before).noneMatch(p -> p.startsWith("api/rest/cph/ip-proxy/")));
        empty.finish();
        Activity add = add(list, "typo", "10.0.0 .1", 1080);
        Poll.until(() -> AppStart.server.requests().stream().skip(before)
                .anyMatch("api/rest/cph/ip-proxy/detect/result"::equals));

        assertTrue(!add.isFinishing());
        java.util.List<String> all = AppStart.server.requests();
        java.util.List<String> calls = all.subList(before, all.size());
        assertTrue(calls.contains("api/rest/cph/ip-proxy/detect/result"));
        assertTrue(!calls.contains("api/rest/cph/ip-proxy/save"));
    }

    /** A proxy bound to a device from its row, then unbound from the same row. */
    @Test
    public void aProxyIsBoundToADeviceAndUnbound() throws Exception {
        AppStart.server.phones.add(7, "phone-7", 1, "1001");
        Activity list = openList();
        try (ServerSocket proxy = new ServerSocket(0)) {
            Poll.until(add(list, "home", "127.0.0.1", proxy.getLocalPort())::isFinishing);
        }
        Poll.until(() -> row(list, "home") != null);

        assertTrue(row(list, "home").findViewById(R.id.tv_bind_button).performClick());
        Activity select = next();
        assertTrue(select instanceof DeviceSelectActivity);
        Poll.until(() -> phone(select, R.id.rv_device_list, "phone-7") != null);
        assertTrue(phone(select, R.id.rv_device_list, "phone-7").performClick());
        click(select, R.id.rll_confirm_button);
        Poll.until(() -> AppStart.server.received().stream().anyMatch(r ->
                r.path.equals("api/rest/cph/ip-proxy/bind/batch") && r.body.contains("\"7\"")));
        assertTrue(AppStart.server.received().stream().anyMatch(r ->
                r.path.equals("api/rest/cph/ip-proxy/bind/batch") && r.body.contains("\"7\"")));
        // the polled result shows and the page closes
        Poll.until(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            return select.isFinishing();
        });
        assertTrue(select.isFinishing());
        assertEquals(select.getString(R.string.ip_proxy_bind_success), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        Poll.until(() -> "1".contentEquals(((TextView) row(list, "home").findViewById(R.id.tv_proxy_device_value)).getText()));
        assertEquals("1", ((TextView) row(list, "home").findViewById(R.id.tv_proxy_device_value)).getText().toString());
        assertTrue(row(list, "home").findViewById(R.id.tv_unbind_button).performClick());
        Activity unbind = next();
        Poll.until(() -> rows(unbind, R.id.rv_device_list).getAdapter().getItemCount() == 1);
        assertEquals(1, rows(unbind, R.id.rv_device_list).getAdapter().getItemCount());
        assertTrue(rows(unbind, R.id.rv_device_list).getChildAt(0).performClick());
        click(unbind, R.id.rll_confirm_button);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
        Poll.until(() -> rows(unbind, R.id.rv_device_list).getAdapter().getItemCount() == 0);
        assertEquals(0, rows(unbind, R.id.rv_device_list).getAdapter().getItemCount());
        assertTrue(unbind.isFinishing());
    }

    /** The row of the list [id] that shows the phone [alias], or null. */
    static View phone(Activity activity, int id, String alias) {
        RecyclerView rows = rows(activity, id);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.tv_device_name);
            if (name != null && alias.contentEquals(name.getText())) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

    /** A batch bind binds the picked proxy to the phones picked in the device picker. */
    @Test
    public void aBatchBindBindsTheProxyToThePhonesPickedInThePicker() throws Exception {
        AppStart.server.phones.add(21, "Alpha", 1, "1001");
        AppStart.server.phones.add(22, "Beta", 1, "1001");
        AppStart.server.phones.add(23, "Gamma", 1, "1001").remainTime = 2 * 24 * 60;
        Activity list = openList();
        try (ServerSocket proxy = new ServerSocket(0)) {
            Poll.until(add(list, "office", "127.0.0.1", proxy.getLocalPort())::isFinishing);
        }
        Poll.until(() -> row(list, "office") != null);

        click(list, R.id.rll_batch);
        click(list, R.id.ll_batch_bind);
        Activity bind = next();
        click(bind, R.id.rll_select_device);
        Activity picker = next();
        Poll.until(() -> phone(picker, R.id.frag_device_list, "Gamma") != null);
        // the picker lists the phones in its sort order: the least time left first
        assertEquals("Gamma", ((TextView) rows(picker, R.id.frag_device_list).getChildAt(0)
                .findViewById(R.id.tv_device_name)).getText().toString());
        assertTrue(phone(picker, R.id.frag_device_list, "Alpha").performClick());
        assertTrue(phone(picker, R.id.frag_device_list, "Gamma").performClick());
        click(picker, R.id.tv_confirm);
        assertTrue(picker.isFinishing());

        AppStart.settle();
        Poll.until(() -> rows(bind, R.id.rv_proxy_list).getChildCount() > 0);
        for (int i = 0; i < rows(bind, R.id.rv_proxy_list).getChildCount(); i++) {
            View proxyRow = rows(bind, R.id.rv_proxy_list).getChildAt(i);
            if ("office".contentEquals(((TextView) proxyRow.findViewById(R.id.tv_proxy_name)).getText())) {
                assertTrue(proxyRow.performClick());
            }
        }
        click(bind, R.id.rll_bind_button);
        Poll.until(() -> AppStart.server.received().stream().anyMatch(r -> r.path.equals("api/rest/cph/ip-proxy/bind/batch")));
        String body = AppStart.server.received().stream()
                .filter(r -> r.path.equals("api/rest/cph/ip-proxy/bind/batch")).findFirst().get().body;
        assertTrue(body, body.contains("\"21\"") && body.contains("\"23\"") && !body.contains("\"22\""));
        // the polled result ends the binding: the page closes, the list shows the two phones bound
        Poll.until(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            return bind.isFinishing();
        });
        assertTrue(bind.isFinishing());
        Poll.until(() -> "2".contentEquals(((TextView) row(list, "office").findViewById(R.id.tv_proxy_device_value)).getText()));
        assertEquals("2", ((TextView) row(list, "office").findViewById(R.id.tv_proxy_device_value)).getText().toString());

        // the batch unbind: once unbound the list reloads empty and nothing stays picked
        click(list, R.id.rll_batch);
        click(list, R.id.ll_batch_unbind);
        Activity unbind = next();
        Poll.until(() -> rows(unbind, R.id.rv_device_list).getChildCount() == 1);
        click(unbind, R.id.ll_select_all);
        TextView selectAll = unbind.findViewById(R.id.tv_select_all_text);
        Poll.until(() -> selectAll.getText().toString().endsWith("(1)"));
        assertTrue(unbind.findViewById(R.id.rll_unbind_button).isEnabled());
        click(unbind, R.id.rll_unbind_button);
        Poll.until(() -> rows(unbind, R.id.rv_device_list).getAdapter().getItemCount() == 0);
        assertEquals(unbind.getString(R.string.select_all), selectAll.getText().toString());
        assertTrue(!unbind.findViewById(R.id.rll_unbind_button).isEnabled());
        Poll.until(() -> "0".contentEquals(((TextView) row(list, "office").findViewById(R.id.tv_proxy_device_value)).getText()));
        assertEquals("0", ((TextView) row(list, "office").findViewById(R.id.tv_proxy_device_value)).getText().toString());
    }

    /** Posts {@code json} to the stand-in server, as another client of the account (user 1001) would. */
    static com.google.gson.JsonObject post(String path, String json) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(AppStart.server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("X-Uid", "1001");
        c.getOutputStream().write(json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        try (java.io.InputStream in = c.getInputStream()) {
            return com.google.gson.JsonParser.parseString(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** The user's proxy bought with the order [order], as the server keeps it. */
    static com.google.gson.JsonObject proxy(String order) throws Exception {
        for (com.google.gson.JsonElement p : post("api/rest/cph/ip-proxy/page", "{\"size\":100}")
                .getAsJsonObject("data").getAsJsonArray("records")) {
            if (p.getAsJsonObject().has("orderId") && p.getAsJsonObject().get("orderId").getAsString().equals(order)) {
                return p.getAsJsonObject();
            }
        }
        return null;
    }

    /** The expiry that the renew page shows for the proxy [name]. */
    static String expiry(Activity renew, String name) {
        android.view.ViewGroup proxies = renew.findViewById(R.id.ll_proxy);
        for (int i = 0; i < proxies.getChildCount(); i++) {
            View row = proxies.getChildAt(i);
            if (name.contentEquals(((TextView) row.findViewById(R.id.tv_proxy_name)).getText())) {
                return ((TextView) row.findViewById(R.id.tv_expire_value)).getText().toString();
            }
        }
        return null;
    }

    /** A bought proxy renewed from the wallet; with too little balance nothing is paid. */
    @Test
    public void aProxyIsRenewedFromTheWalletAndTooLittleBalanceIsRefused() throws Exception {
        standin.PayRoutes.of(AppStart.server).setBalance("1001", 500);
        String order = post("api/rest/cph/ip-proxy-price/buy", "{\"priceId\":1,\"num\":1,\"country\":\"US\"}")
                .getAsJsonObject("data").get("id").getAsString();
        post("api/rest/wallet/pay?uid=1001&token=t&orderId=" + order, "{}");
        String name = proxy(order).get("proxyName").getAsString();
        String expiry = proxy(order).get("expireTime").getAsString();
        standin.PayRoutes.of(AppStart.server).setBalance("1001", 100);
        Activity list = openList();
        click(list, R.id.tv_add_proxy);
        int opened = AppStart.server.received().size();
        click(list, R.id.rll_renew);
        Activity renew = next();
        assertTrue(renew instanceof IpProxyRenewActivity);
        Poll.until(() -> expiry(renew, name) != null);
        // the first options load shows the default country and lists the proxies of that country
        assertEquals("United States", ((TextView) renew.findViewById(R.id.tv_country)).getText().toString());
        assertTrue(AppStart.server.received().stream().skip(opened).filter(r -> r.path.equals("api/rest/cph/ip-proxy/page"))
                .findFirst().get().body.replaceAll("\\s", "").contains("\"country\":\"US\""));
        // the user picks the proxy bought above
        android.view.ViewGroup proxies = renew.findViewById(R.id.ll_proxy);
        for (int i = 0; i < proxies.getChildCount(); i++) {
            if (name.contentEquals(((TextView) proxies.getChildAt(i).findViewById(R.id.tv_proxy_name)).getText())) {
                assertTrue(proxies.getChildAt(i).performClick());
            }
        }
        Poll.until(() -> renew.findViewById(R.id.btn_renew).isEnabled());
        assertTrue(renew.findViewById(R.id.btn_renew).isEnabled());

        // 30 days cost US$ 5.00: the wallet's US$ 1.00 is refused, the expiry stays
        int before = AppStart.server.requests().size();
        click(renew, R.id.btn_renew);
        click(renew, R.id.btn_confirm);
        Poll.until(() -> AppStart.server.requests().stream().skip(before).anyMatch("api/rest/wallet/pay"::equals)
                && renew.getWindow().getDecorView().findViewById(R.id.btn_confirm).isEnabled());
        assertEquals(100, standin.PayRoutes.of(AppStart.server).balance("1001"));
        assertEquals(expiry, proxy(order).get("expireTime").getAsString());
        assertTrue(AppStart.server.received().stream().anyMatch(r -> r.path.equals("api/rest/cph/ip-proxy-price/renew")
                && r.body.replaceAll("\\s", "").contains("\"priceId\":1")));

        standin.PayRoutes.of(AppStart.server).setBalance("1001", 10000);
        click(renew, R.id.btn_confirm);
        Poll.until(() -> standin.PayRoutes.of(AppStart.server).balance("1001") == 9500);
        assertEquals(9500, standin.PayRoutes.of(AppStart.server).balance("1001"));
        // paid: the page closes and the proxy's expiry is 30 days later
        Poll.until(renew::isFinishing);
        assertTrue(renew.isFinishing());
        java.text.SimpleDateFormat time = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.ROOT);
        long moved = time.parse(proxy(order).get("expireTime").getAsString()).getTime() - time.parse(expiry).getTime();
        assertEquals(30, java.util.concurrent.TimeUnit.MILLISECONDS.toDays(moved + 60_000));
    }

    /** A package chosen on the purchase page is ordered and paid through the pay flow. */
    @Test
    public void aChosenPackageIsOrderedAndPaidThroughThePayFlow() throws Exception {
        standin.PayRoutes.of(AppStart.server).setBalance("1001", 10000);
        Activity list = openList();
        click(list, R.id.tv_add_proxy);
        click(list, R.id.rll_purchase);
        Activity purchase = next();
        assertTrue(purchase instanceof IpProxyPurchaseActivity);
        Poll.until(() -> "30 days".contentEquals(((TextView) purchase.findViewById(R.id.tv_type_name)).getText())
                && purchase.findViewById(R.id.btn_purchase).isEnabled());
        assertEquals("30 days", ((TextView) purchase.findViewById(R.id.tv_type_name)).getText().toString());

        int before = AppStart.server.requests().size();
        click(purchase, R.id.item_container);
        click(purchase, R.id.btn_purchase);
        Poll.until(() -> "US$ 5.00".contentEquals(((TextView) purchase.getWindow().getDecorView()
                .findViewById(R.id.tv_price_value)).getText()));
        assertEquals("US$ 5.00", ((TextView) purchase.getWindow().getDecorView().findViewById(R.id.tv_price_value)).getText().toString());
        click(purchase, R.id.btn_confirm);
        Poll.until(() -> standin.PayRoutes.of(AppStart.server).balance("1001") == 9500);
        assertTrue(AppStart.server.received().stream().anyMatch(r -> r.path.equals("api/rest/cph/ip-proxy-price/buy")
                && r.body.replaceAll("\\s", "").contains("\"priceId\":1") && r.body.replaceAll("\\s", "").contains("\"num\":1")));
        assertTrue(AppStart.server.requests().stream().skip(before).anyMatch("api/rest/wallet/pay"::equals));
        // Paid from the wallet: the balance drops by the order's price and the proxy is the user's
        assertEquals(9500, standin.PayRoutes.of(AppStart.server).balance("1001"));
        Activity after = openList();
        Poll.until(() -> ((TextView) rows(after).getChildAt(rows(after).getChildCount() - 1)
                .findViewById(R.id.tv_proxy_name)).getText().toString().startsWith("line-a "));
        RecyclerView rows = rows(after);
        assertTrue(((TextView) rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.tv_proxy_name))
                .getText().toString().startsWith("line-a "));
    }
}
