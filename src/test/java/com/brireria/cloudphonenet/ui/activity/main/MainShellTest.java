package com.brireria.cloudphonenet.ui.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brireria.cloudphonenet.AppStart;
import com.brireria.cloudphonenet.PayJobsTest;
import com.brireria.cloudphonenet.Poll;
import com.brireria.cloudphonenet.ui.activity.splash.SplashActivity;
import com.brireria.cloudphonenet.ui.view.LightBottomBar;
import com.ld.cph.gl.R;
import com.ld.help.activity.WebArticleDetailsActivity;
import com.ld.help.fragment.NewDiscoverFragment;
import com.ld.obdeza.activity.RenewActivity;
import com.ld.obdeza.activity.SelectDeviceWithAreaActivity;
import com.ld.obdeza.fragment.HomeListTest;
import com.ld.web.ui.WebActivity;
import com.ld.mine.fragment.MineFragment;
import com.ld.obdeza.fragment.HomeFragment;
import com.ld.welfare.WelfareFragment;
import com.ld.welfare.exchange.ExchangeSelectActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.List;

import app.config.KeyValueStore;
import app.log.ServiceLocator;
import standin.PayRoutes;
import standin.PhonesRoutes;

/** The main shell: a signed-in user's tabs, deep links and push links. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class MainShellTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppStart.stopServer();
    }

    /** A link tapped outside the app: Android starts the splash with it. */
    private static Intent link(String uri) {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        link.setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        return link;
    }

    /** Runs the splash with the link and returns the intent it started MainActivity with. */
    private static Intent throughSplash(String uri) {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashActivity.class, link(uri)).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent toMain = null;
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (MainActivity.class.getName().equals(i.getComponent().getClassName())) {
                toMain = i;
            }
        }
        assertNotNull(toMain);
        return toMain;
    }

    /** The link reaches the running main screen (singleTask: onNewIntent). */
    private static void whileRunning(MainActivity main, String uri) throws Exception {
        new Instrumentation().callActivityOnNewIntent(main, throughSplash(uri));
        AppStart.settle();
    }

    /** The class names of the activities started since the last call. */
    private static String started() {
        StringBuilder names = new StringBuilder();
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            names.append(i.getComponent() == null ? i.toString() : i.getComponent().getClassName()).append(' ');
        }
        return names.toString();
    }

    @Test
    public void aSignedInUserSwitchesToEachTabAndSeesItsPage() throws Exception {
        AppStart.signIn("100700", "t-7");
        MainActivity main = (MainActivity) AppStart.launch();
        int[] tabs = {R.id.view_tab2, R.id.view_tab3, R.id.view_tab4, R.id.view_tab1};
        Class<?>[] pages = {WelfareFragment.class, NewDiscoverFragment.class, MineFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            AppStart.settle();
            int index = (i + 1) % 4;
            assertEquals(index, main.viewPager.getCurrentItem());
            assertEquals(LightBottomBar.Tab.values()[index], main.bottomBar.getCurrentTab());
            Fragment page = main.getPagerFragments().get(index);
            assertEquals(pages[i], page.getClass());
            assertTrue(page.isResumed() && page.requireView().isShown());
        }

        // A second tap on one tab within 300 ms of its last one is dropped.
        main.findViewById(R.id.view_tab4).performClick();
        main.findViewById(R.id.view_tab1).performClick();
        main.findViewById(R.id.view_tab4).performClick();
        assertEquals(0, main.viewPager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        main.findViewById(R.id.view_tab4).performClick();
        assertEquals(3, main.viewPager.getCurrentItem());
    }

    /** A link or a tapped push while the app runs: the main screen routes the uri the splash cached. */
    @Test
    public void linksWhileRunningSelectATabOrOpenTheirScreenAndAnUnknownOrMalformedOneStaysOnMain() throws Exception {
        PackageInfo webView = new PackageInfo();
        webView.packageName = "com.google.android.webview";
        ShadowWebView.setCurrentWebViewPackage(webView);
        AppStart.signIn("100701", "t-8");
        MainActivity main = (MainActivity) AppStart.launch();
        started();

        whileRunning(main, "cloudphone://app/module_main/main?item=3");
        assertEquals(LightBottomBar.Tab.TAB_MINE, main.bottomBar.getCurrentTab());
        assertEquals(3, main.viewPager.getCurrentItem());

        whileRunning(main, "cloudphone://app/module_discovery/article_details?id=2&title=Notice");
        assertEquals(WebArticleDetailsActivity.class.getName() + " ", started());

        // a pushed renewal opens the area picker, the year's campaign its web page (both after 200-300 ms)
        whileRunning(main, "cloudphone://app/module_phone/renew");
        assertEquals(SelectDeviceWithAreaActivity.class.getName() + " ", started());
        whileRunning(main, "cloudphone://app/module_webactive/active?action=actYear&title=Year");
        Intent year = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), year.getComponent().getClassName());
        assertEquals("Year", year.getStringExtra("skip_key_page_title"));
        assertTrue(year.getStringExtra("skip_key_web_url").endsWith("/actYear"));

        whileRunning(main, "cloudphone://app/module_discovery/article_details?id=x2");
        whileRunning(main, "cloudphone://app/module_nothing/here");
        assertEquals("", started());
        assertEquals(3, main.viewPager.getCurrentItem());
    }

    /** Home's buy button, then the popup's renew choice: the area picker. */
    private static ActivityController<SelectDeviceWithAreaActivity> renewPicker(Activity main) throws Exception {
        main.findViewById(R.id.buy).performClick();
        Poll.until(() -> main.getWindow().getDecorView().findViewById(R.id.layout_renew).isShown());
        main.getWindow().getDecorView().findViewById(R.id.layout_renew).performClick();
        Intent toPicker = Poll.nextStarted();
        assertEquals(SelectDeviceWithAreaActivity.class.getName(), toPicker.getComponent().getClassName());
        return Robolectric.buildActivity(SelectDeviceWithAreaActivity.class, toPicker).setup();
    }

    /** The picker's row of {@code phone}, or null while it is not listed. */
    private static View row(Activity picker, PhonesRoutes.Device phone) {
        RecyclerView list = picker.findViewById(R.id.rv_select_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (PayJobsTest.texts(list.getChildAt(i), R.id.itemlist_tv_device_id).contains("ID:" + phone.deviceId)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Whether the picker's row shows its mark (the filled circle of a picked phone). */
    private static boolean marked(View row) {
        android.widget.ImageView mark = row.findViewById(R.id.aiv_item_select_flag);
        return ((android.graphics.drawable.GradientDrawable) mark.getDrawable()).getColor().getDefaultColor() == 0xFFFFB83D;
    }

    /**
     * Home's buy button, its renew choice: the area picker lists the user's phones, the picked ones'
     * renewal opens; once they are renewed, the picker opened again shows them unmarked with their new expiry.
     */
    @Test
    public void homesRenewChoiceListsThePhonesOfTheAreaAndOpensTheRenewalOfThePickedOne() throws Exception {
        PhonesRoutes.Device phone = PayRoutes.of(AppStart.server).addDevice("100709", "sg", 3);
        PhonesRoutes.Device other = PayRoutes.of(AppStart.server).addDevice("100709", "sg", 5);
        PayRoutes.of(AppStart.server).setBalance("100709", 5000);
        AppStart.signIn("100709", "t-10");
        Activity main = AppStart.launch();
        main.onWindowFocusChanged(true);
        // the phones are listed, and the card types the area picker makes its tabs of are loaded
        Poll.until(() -> HomeListTest.names(main).contains("VIP-" + phone.deviceId) && !ServiceLocator.INSTANCE.getStrategyCompatServer()
                .getMainCardTypeList(ServiceLocator.INSTANCE.getStrategyCompatServer().obtainSupportCardTypeList(false)).contains(-1));
        ActivityController<SelectDeviceWithAreaActivity> screen = renewPicker(main);
        Activity picker = screen.get();
        assertTrue(Poll.until(() -> row(picker, phone) != null && row(picker, other) != null));

        // the user picks both phones and goes on: their renewal with the plans
        row(picker, phone).performClick();
        Poll.until(() -> marked(row(picker, phone)));
        row(picker, other).performClick();
        Poll.until(() -> marked(row(picker, other)));
        picker.findViewById(R.id.sure).performClick();
        Intent toRenew = Poll.nextStarted();
        assertEquals(RenewActivity.class.getName(), toRenew.getComponent().getClassName());
        assertEquals(java.util.Set.of(Integer.toString(phone.deviceId), Integer.toString(other.deviceId)),
                java.util.Set.of(toRenew.getStringExtra("ids").split(",")));
        screen.pause().stop().destroy();
        ActivityController<RenewActivity> renewScreen = Robolectric.buildActivity(RenewActivity.class, toRenew).setup();
        Activity renewActivity = renewScreen.get();
        View renew = renewActivity.getWindow().getDecorView();
        assertTrue(Poll.until(() -> PayJobsTest.texts(renew, R.id.tv_price_name).equals(List.of("1 Day", "30 Days"))));

        // paid from the wallet, the renewal closes and Home loads the phones again
        int before = AppStart.server.requests().size();
        renewActivity.findViewById(R.id.pay).performClick();
        Poll.until(() -> renew.findViewById(R.id.tv_pay_button) != null);
        renew.findViewById(R.id.tv_pay_button).performClick();
        assertTrue(Poll.until(() -> {
            List<String> calls = AppStart.server.requests().subList(before, AppStart.server.requests().size());
            int paid = calls.indexOf("api/rest/wallet/pay");
            return renewActivity.isFinishing() && paid >= 0 && calls.subList(paid, calls.size()).contains("api/rest/cph/device/my-device");
        }));
        renewScreen.pause().stop().destroy();

        // Renew device again at once: the two phones unmarked, with their new expiry
        Activity again = renewPicker(main).get();
        for (PhonesRoutes.Device d : List.of(phone, other)) {
            String expiry = again.getString(R.string.device_time_end) + " " + app.util.DateFormatUtils.formatRemainTime(d.remainTime, again);
            assertTrue(expiry, Poll.until(() -> expiry.equals(PayJobsTest.texts(row(again, d), R.id.itemlist_rtv_remain_time).get(0))));
            assertFalse(marked(row(again, d)));
        }
        // the sort button switches the picker's order to the most time left first
        again.findViewById(R.id.mui_topbar_item_right_image).performClick();
        assertEquals(com.ld.common.bean.DeviceOrderBy.ORDER_BY_DEVICE_TIME_DESC, ((SelectDeviceWithAreaActivity) again).getViewModel().getOrderBy().getValue());
    }

    /** The renewal's change of phones: the picker hands the new pick back to that renewal and opens no second one. */
    @Test
    public void theRenewalsChangeOfPhonesGoesBackToTheRenewalItCameFrom() throws Exception {
        PhonesRoutes.Device phone = PayRoutes.of(AppStart.server).addDevice("100711", "sg", 3);
        PhonesRoutes.Device other = PayRoutes.of(AppStart.server).addDevice("100711", "sg", 5);
        AppStart.signIn("100711", "t-11");
        Activity main = AppStart.launch();
        main.onWindowFocusChanged(true);
        Poll.until(() -> HomeListTest.names(main).contains("VIP-" + phone.deviceId) && !ServiceLocator.INSTANCE.getStrategyCompatServer()
                .getMainCardTypeList(ServiceLocator.INSTANCE.getStrategyCompatServer().obtainSupportCardTypeList(false)).contains(-1));
        ActivityController<SelectDeviceWithAreaActivity> screen = renewPicker(main);
        Activity picker = screen.get();
        assertTrue(Poll.until(() -> row(picker, phone) != null));
        row(picker, phone).performClick();
        Poll.until(() -> marked(row(picker, phone)));
        picker.findViewById(R.id.sure).performClick();
        Intent toRenew = Poll.nextStarted();
        screen.pause().stop().destroy();
        Activity renew = Robolectric.buildActivity(RenewActivity.class, toRenew).setup().get();
        Poll.until(() -> ((TextView) renew.findViewById(R.id.tv_device_id)).getText().toString().equals("ID " + phone.deviceId));

        // the renewal's change button: the picker again, where the user picks the other phone instead
        renew.findViewById(R.id.fl_renew_device_item).performClick();
        Activity change = Robolectric.buildActivity(SelectDeviceWithAreaActivity.class, Poll.nextStarted()).setup().get();
        assertTrue(Poll.until(() -> row(change, phone) != null && row(change, other) != null && marked(row(change, phone))));
        row(change, phone).performClick();
        Poll.until(() -> !marked(row(change, phone)));
        row(change, other).performClick();
        Poll.until(() -> marked(row(change, other)));
        started();
        change.findViewById(R.id.sure).performClick();
        AppStart.settle();
        assertEquals("", started());
        assertTrue(change.isFinishing());
        assertTrue(Poll.until(() -> ((TextView) renew.findViewById(R.id.tv_device_id)).getText().toString().equals("ID " + other.deviceId)));
    }

    @Test
    public void aColdLinkOpensItsScreenOnceTheMainScreenHasItsData() throws Exception {
        AppStart.signIn("100702", "t-9");
        AppStart.bindRouter(RuntimeEnvironment.getApplication());
        Intent toMain = throughSplash("cloudphone://app/welfare_exchange");
        // The window gains focus, as on a device (Robolectric's setup stops short of it).
        Robolectric.buildActivity(MainActivity.class, toMain).setup().windowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Poll.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        AppStart.settle();

        assertEquals(ExchangeSelectActivity.class.getName() + " ", started());
    }

    @Test
    public void theMineRedDotShowsOnReturnWhileTheAccountHasNoBoundEmail() throws Exception {
        AppStart.signIn("100704", "t-11");
        AppStart.bindRouter(RuntimeEnvironment.getApplication());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        AppStart.settle();
        assertNull(main.findViewById(R.id.iv_tab4_corner_market));

        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.findViewById(R.id.iv_tab4_corner_market).isShown());

        KeyValueStore.getInstance().putBoolean("100704_third_account_bind_email", true);
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, main.findViewById(R.id.iv_tab4_corner_market).getVisibility());
    }
}
