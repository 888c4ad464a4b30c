package com.ld.obdeza.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brireria.cloudphonenet.AppStart;
import com.brireria.cloudphonenet.Poll;
import com.ld.base.rvadapter.BaseQuickAdapter;
import com.ld.common.arouter.LauncherArouterHelper;
import com.ld.obdeza.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import standin.BusinessServer;


/** Phones go to another account once the trade password is right; the result and the history show it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class DeviceTransferActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppStart.stopServer();
    }

    /** The view of this id in the window the app opened last (a popup or a dialog). */
    @SuppressWarnings("unchecked")
    public static View inTopWindow(int id) throws ReflectiveOperationException {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> roots = (List<View>) views.get(global.getMethod("getInstance").invoke(null));
        return roots.get(roots.size() - 1).findViewById(id);
    }

    /** Taps the rows at these positions of a device picker's list, one after the other. */
    public static void pick(Activity picker, int... positions) throws InterruptedException {
        RecyclerView rows = picker.findViewById(R.id.rv_device);
        for (int position : positions) {
            rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 720, 4000);
            assertTrue(rows.findViewHolderForAdapterPosition(position).itemView.performClick());
            AppStart.settle();
        }
    }

    /** Types the password, taps transfer and, once the warning's countdown ends, confirms it. */
    static void transfer(DeviceTransferActivity screen, String password) throws Exception {
        ((EditText) screen.findViewById(R.id.et_security_password)).setText(password);
        screen.findViewById(R.id.btn_transfer_now).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        inTopWindow(R.id.btn_right).performClick();
        AppStart.settle();
    }

    @Test
    public void aWrongTradePasswordKeepsThePhonesAndTheRightOneGivesThePickedOnesAway() throws Exception {
        AppStart.server.phones.add(601, "One", 2, "u6");
        AppStart.server.phones.add(602, "Two", 2, "u6");
        AppStart.server.phones.add(603, "Three", 2, "u6");
        AppStart.server.phones.tradePasswords.put("u6", "135790");
        AppStart.signIn("u6", "t6");
        AppStart.launch();
        LauncherArouterHelper.launcherDeviceTransfer();
        DeviceTransferActivity screen = MultiOperationActivityTest.next(DeviceTransferActivity.class);
        // the selection screen lists the phones once; the first and the last are picked
        screen.findViewById(R.id.fl_transfer_device_item).performClick();
        SelectTransferDeviceActivity select = MultiOperationActivityTest.next(SelectTransferDeviceActivity.class);
        Poll.until(() -> ((BaseQuickAdapter<?, ?>) ((RecyclerView) select.findViewById(R.id.rv_device)).getAdapter()).getData().size() == 3);
        pick(select, 0, 2);
        assertEquals(1, AppStart.server.received().stream()
                .filter(r -> r.path.equals("api/rest/cph/device/my-device") && "1000".equals(r.param("size"))).count());
        select.findViewById(R.id.btn_confirm).performClick();
        Poll.until(select::isFinishing);
        ((EditText) screen.findViewById(R.id.et_recipient_account)).setText("u7");

        transfer(screen, "000000");
        Poll.until(() -> AppStart.server.requests().contains("api/rest/cph/device/transfer"));
        AppStart.settle();
        assertEquals("u6", AppStart.server.phones.devices.get(601).uid);

        // to the user's own account: refused, the result screen tells why
        ((EditText) screen.findViewById(R.id.et_recipient_account)).setText("u6");
        transfer(screen, "135790");
        Activity refused = MultiOperationActivityTest.next(TransferResultActivity.class);
        assertEquals(refused.getString(R.string.transfer_failed), ((TextView) refused.findViewById(R.id.tv_result)).getText().toString());
        assertEquals("no such receiving account", ((TextView) refused.findViewById(R.id.des)).getText().toString());
        assertEquals("u6", AppStart.server.phones.devices.get(601).uid);

        ((EditText) screen.findViewById(R.id.et_recipient_account)).setText("u7");
        transfer(screen, "135790");
        Activity done = MultiOperationActivityTest.next(TransferResultActivity.class);
        assertEquals(done.getString(R.string.transfer_succeed), ((TextView) done.findViewById(R.id.tv_result)).getText().toString());
        assertTrue(screen.isFinishing());
        assertEquals("u7", AppStart.server.phones.devices.get(601).uid);
        assertEquals("u6", AppStart.server.phones.devices.get(602).uid);
        assertEquals("u7", AppStart.server.phones.devices.get(603).uid);
        // the server read the password from the form body; the request's address does not carry it
        BusinessServer.Request sent = AppStart.server.received().stream()
                .filter(r -> r.path.equals("api/rest/cph/device/transfer")).reduce((a, b) -> b).get();
        assertEquals("135790", sent.param("tradePwd"));
        assertFalse(sent.query, sent.query.contains("135790"));

        // the history lists the transfer, its two phones in one row
        LauncherArouterHelper.launcherTransferHistory();
        Activity history = MultiOperationActivityTest.next(TransferHistoryActivity.class);
        Poll.until(() -> ObdeZaAuthorizeActivityTest.rows(history.getWindow().getDecorView(), R.id.rcy_history).getChildCount() > 0);
        View row = ObdeZaAuthorizeActivityTest.rows(history.getWindow().getDecorView(), R.id.rcy_history).getChildAt(0);
        assertTrue(MultiOperationActivityTest.shows(row,
                history.getString(R.string.transfer_succeed) + ": 2" + history.getString(R.string.trans_devices)));
    }

    @Test
    public void aFailedTransferShowsNoNumberWhereItsRowShowedADoneOnesBefore() throws Exception {
        String path = "api/rest/cph/device/transfer/history";
        BusinessServer.Route kept = AppStart.server.routeOf(path);
        // ten done transfers, then ten failed ones
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            rows.append(i == 0 ? "" : ",").append("{\"id\":").append(700 + i)
                    .append(",\"deviceId\":\"1\",\"ctime\":\"2024-05-01 10:00:00\",\"status\":").append(i < 10 ? 2 : 3).append('}');
        }
        AppStart.server.setData(path, "{\"current\":1,\"size\":20,\"total\":20,\"pages\":1,\"records\":[" + rows + "]}");
        try {
            AppStart.signIn("u62", "t62");
            AppStart.launch();
            LauncherArouterHelper.launcherTransferHistory();
            Activity history = MultiOperationActivityTest.next(TransferHistoryActivity.class);
            RecyclerView list = history.findViewById(R.id.rcy_history);
            Poll.until(() -> list.getAdapter().getItemCount() >= 20);
            // the user scrolls down to the failed ones
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 720, 600);
            for (int i = 0; i < 60; i++) {
                list.scrollBy(0, 100);
            }
            String failed = history.getString(R.string.transfer_failed) + ": 1" + history.getString(R.string.trans_device);
            int shown = 0;
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView desc = list.getChildAt(i).findViewById(R.id.desc);
                if (desc != null && desc.getText().toString().equals(failed)) {
                    assertEquals("", ((TextView) list.getChildAt(i).findViewById(R.id.node)).getText().toString());
                    shown++;
                }
            }
            assertTrue(shown > 0);
        } finally {
            AppStart.server.route(path, kept);
        }
    }

    /** The colour that the spans of this view's text give its last character (0: none). */
    static int lastCharacterColour(TextView view) {
        Spanned text = (Spanned) view.getText();
        ForegroundColorSpan[] spans = text.getSpans(text.length() - 1, text.length(), ForegroundColorSpan.class);
        return spans.length == 0 ? 0 : spans[spans.length - 1].getForegroundColor();
    }

    @Test
    public void theWarningShowsTheWholeCountAndAccountInTheValueColour() throws Exception {
        AppStart.server.phones.add(611, "Solo", 2, "u61");
        AppStart.signIn("u61", "t61");
        AppStart.launch();
        LauncherArouterHelper.launcherDeviceTransfer();
        DeviceTransferActivity screen = MultiOperationActivityTest.next(DeviceTransferActivity.class);
        screen.findViewById(R.id.fl_transfer_device_item).performClick();
        SelectTransferDeviceActivity select = MultiOperationActivityTest.next(SelectTransferDeviceActivity.class);
        Poll.until(() -> ((BaseQuickAdapter<?, ?>) ((RecyclerView) select.findViewById(R.id.rv_device)).getAdapter()).getData().size() == 1);
        pick(select, 0);
        select.findViewById(R.id.btn_confirm).performClick();
        Poll.until(select::isFinishing);
        ((EditText) screen.findViewById(R.id.et_recipient_account)).setText("u7");
        ((EditText) screen.findViewById(R.id.et_security_password)).setText("135790");
        screen.findViewById(R.id.btn_transfer_now).performClick();
        AppStart.settle();
        // one phone to "u7": the "1" and the "7" are drawn in the value colour, like the rest of each value
        int value = screen.getColor(R.color.color_333333);
        assertEquals(value, lastCharacterColour((TextView) inTopWindow(R.id.tv_transfer_number)));
        assertEquals(value, lastCharacterColour((TextView) inTopWindow(R.id.tv_receive_account)));
    }
}
