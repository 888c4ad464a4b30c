package com.ld.welfare.exchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brireria.cloudphonenet.AppStart;
import com.brireria.cloudphonenet.Poll;
import com.ld.cph.gl.R;
import com.ld.obdeza.activity.DeviceTransferActivityTest;
import com.ld.obdeza.activity.SelectAuthorizeDeviceActivity;
import com.ld.welfare.WelfareFragmentTest;
import com.ld.welfare.record.ExchangeRecordActivity;
import com.ld.welfare.record.WelfareRecordActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

import standin.BusinessServer;
import standin.WelfareRoutes;

/** Diamonds exchanged for device time, from the Reward tab's exchange button. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class ExchangeSelectActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppStart.stopServer();
    }

    /** A call made by the user elsewhere (another device), straight to the server. */
    static void elsewhere(String pathAndQuery) throws Exception {
        HttpURLConnection call = (HttpURLConnection) new URL(AppStart.server.baseUrl() + pathAndQuery).openConnection();
        call.setRequestMethod("POST");
        assertEquals(200, call.getResponseCode());
    }

    /**
     * Opens the exchange page from the Reward tab of a user with 500 diamonds (a redeemed code),
     * and chooses the 300-diamond prize for device 77.
     */
    static Activity choose300(String uid, Activity[] main) throws Exception {
        elsewhere("api/rest/user/reward/koc/diamond?uid=" + uid + "&kocCode=" + WelfareRoutes.KOC_CODE);
        main[0] = WelfareFragmentTest.openRewardTab(uid);
        Poll.until(() -> "500".contentEquals(((TextView) main[0].findViewById(R.id.diamond_balance)).getText()));
        main[0].findViewById(R.id.rtv_exchange).performClick();
        Activity page = open(ExchangeSelectActivity.class);
        RecyclerView orders = page.findViewById(R.id.exchange_order_list);
        Poll.until(() -> " 500".contentEquals(((TextView) page.findViewById(R.id.tv_current_diamond_balance)).getText())
                && orders.getChildCount() == 3);
        assertEquals(" 500", ((TextView) page.findViewById(R.id.tv_current_diamond_balance)).getText().toString());

        assertEquals(3, orders.getChildCount());
        orders.getChildAt(0).performClick();
        // the picked duration's tile shows its corner mark, the others' do not
        View mark = orders.getChildAt(0).findViewById(R.id.sub_script_image);
        Poll.until(() -> mark.isShown() && mark.getWidth() > 0);
        assertTrue(mark.getWidth() > 0);
        assertTrue(!orders.getChildAt(1).findViewById(R.id.sub_script_image).isShown());
        // the device picker lists the user's phones; all three are picked one by one, two let go
        // again (more prizes would cost more than the balance), and device 77 is confirmed
        AppStart.server.phones.add(77, "Phone 77", 2, uid);
        AppStart.server.phones.add(78, "Phone 78", 2, uid);
        AppStart.server.phones.add(79, "Phone 79", 2, uid);
        page.findViewById(R.id.exchange_device_container).performClick();
        Activity picker = open(SelectAuthorizeDeviceActivity.class);
        Poll.until(() -> ((SelectAuthorizeDeviceActivity) picker).getAdapter().getData().size() == 3
                && WelfareFragmentTest.findText(picker.getWindow().getDecorView(), "Expires: 30 day 0 minute") != null);
        assertEquals(3, ((SelectAuthorizeDeviceActivity) picker).getAdapter().getData().size());
        assertNotNull(WelfareFragmentTest.findText(picker.getWindow().getDecorView(), "Expires: 30 day 0 minute"));
        CompoundButton all = picker.findViewById(R.id.check_box);
        DeviceTransferActivityTest.pick(picker, 0, 1, 2);
        assertEquals("(3)", ((TextView) picker.findViewById(R.id.tv_check_num)).getText().toString());
        assertTrue(all.isChecked());
        DeviceTransferActivityTest.pick(picker, 1, 2);
        assertEquals("(1)", ((TextView) picker.findViewById(R.id.tv_check_num)).getText().toString());
        assertTrue(!all.isChecked());
        picker.findViewById(R.id.btn_confirm).performClick();
        Poll.until(() -> picker.isFinishing() && page.findViewById(R.id.tv_exchange_select_confirm).isEnabled());
        assertTrue(picker.isFinishing());
        assertTrue(page.findViewById(R.id.tv_exchange_select_confirm).isEnabled());
        return page;
    }

    static void confirm(Activity page) throws Exception {
        page.findViewById(R.id.tv_exchange_select_confirm).performClick();
        AppStart.settle();
    }

    @Test
    public void anExchangeTakesThePrizesDiamondsAndGivesTheDeviceTime() throws Exception {
        Activity[] main = new Activity[1];
        Activity page = choose300("3901", main);
        confirm(page);
        Poll.until(() -> " 200".contentEquals(((TextView) page.findViewById(R.id.tv_current_diamond_balance)).getText())
                && page.findViewById(R.id.tv_exchange_go_home).isShown()
                && "200".contentEquals(((TextView) main[0].findViewById(R.id.diamond_balance)).getText()));

        BusinessServer.Request sent = AppStart.server.received().stream()
                .filter(r -> r.path.equals("api/rest/reward/diamond/exchange")).findFirst().get();
        assertEquals("1", sent.param("prizeId"));
        assertEquals("77", sent.param("deviceId"));
        assertEquals(" 200", ((TextView) page.findViewById(R.id.tv_current_diamond_balance)).getText().toString());
        assertTrue(page.findViewById(R.id.tv_exchange_go_home).isShown());
        // the tab reloaded its balance from the server
        assertEquals("200", ((TextView) main[0].findViewById(R.id.diamond_balance)).getText().toString());

        // both record pages list what the server kept
        page.findViewById(R.id.iv_exchange_record).performClick();
        Activity records = open(ExchangeRecordActivity.class);
        Poll.until(() -> WelfareFragmentTest.findText(records.getWindow().getDecorView(), "ID 77") != null);
        assertNotNull(WelfareFragmentTest.findText(records.getWindow().getDecorView(), "ID 77"));
        main[0].findViewById(R.id.rtv_record).performClick();
        View diamonds = open(WelfareRecordActivity.class).getWindow().getDecorView();
        Poll.until(() -> WelfareFragmentTest.findText(diamonds, "\u202a-300") != null
                && WelfareFragmentTest.findText(diamonds, "\u202a+500") != null);
        assertNotNull(WelfareFragmentTest.findText(diamonds, "\u202a-300"));
        assertNotNull(WelfareFragmentTest.findText(diamonds, "\u202a+500"));
    }

    /** Starts the activity that the app asked for last, which must be of {@code type}. */
    public static Activity open(Class<? extends Activity> type) throws Exception {
        Intent next = Poll.nextStarted();
        assertEquals(type.getName(), next.getComponent().getClassName());
        Activity started = Robolectric.buildActivity(type, next).setup().get();
        AppStart.settle();
        return started;
    }

    @Test
    public void anExchangeBeyondTheBalanceIsRefusedWithTheServersMessage() throws Exception {
        Activity[] main = new Activity[1];
        Activity page = choose300("3902", main);
        // 300 of the 500 diamonds are spent elsewhere while the page shows 500
        elsewhere("api/rest/reward/diamond/exchange?uid=3902&prizeId=1&deviceId=5");
        confirm(page);
        Poll.until(() -> "Not enough diamonds".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("Not enough diamonds", ShadowToast.getTextOfLatestToast());
        assertTrue(page.findViewById(R.id.tv_exchange_select_confirm).isShown());
    }

    @Test
    public void aRedeemCodeAddsItsDiamondsOnce() throws Exception {
        Activity main = WelfareFragmentTest.openRewardTab("3903");
        main.findViewById(R.id.rtv_wel_code).performClick();
        Activity page = open(KocExchangeActivity.class);
        View root = page.getWindow().getDecorView();

        for (String expected : new String[] {"You got 500 diamonds for Creator Code Reward", "This code has already been used."}) {
            ((TextView) page.findViewById(R.id.et_koc_exchange_code)).setText(WelfareRoutes.KOC_CODE);
            page.findViewById(R.id.tv_koc_exchange).performClick();
            Poll.until(() -> WelfareFragmentTest.findText(root, expected) != null);
            TextView message = WelfareFragmentTest.findText(root, expected);
            message.performClick();
            AppStart.settle();
        }
        Poll.until(() -> "500".contentEquals(((TextView) main.findViewById(R.id.diamond_balance)).getText()));
        assertEquals("500", ((TextView) main.findViewById(R.id.diamond_balance)).getText().toString());
    }
}
