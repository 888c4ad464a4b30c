package com.ld.obdeza.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.brireria.cloudphonenet.AppStart;
import com.brireria.cloudphonenet.Poll;
import com.ld.base.rvadapter.BaseQuickAdapter;
import com.ld.base.rvadapter.loadmore.LoadMoreStatus;
import com.ld.common.arouter.LauncherArouterHelper;
import com.ld.common.bean.PhoneRsp;
import com.ld.obdeza.R;
import com.ld.welfare.WelfareFragmentTest;

import app.util.CardTypeFormatter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.BusinessServer;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

/** Phones are lent to a friend's account, unless a timer task runs on one; lends are extended, end and stay in the history. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class ObdeZaAuthorizeActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppStart.stopServer();
    }

    /** Opens the lend screen for phone {@code id} as its detail screen does, and lends it to u10. */
    static void lend(int id) throws Exception {
        PhoneRsp.RecordsBean record = new PhoneRsp.RecordsBean();
        record.setDeviceId(id);
        LauncherArouterHelper.launcherObdeZaShare(record);
        ObdeZaAuthorizeActivity screen = MultiOperationActivityTest.next(ObdeZaAuthorizeActivity.class);
        ((EditText) screen.findViewById(R.id.et_recipient_account)).setText("u10");
        screen.findViewById(R.id.btn_share_now).performClick();
        AppStart.settle();
    }

    /** The timer-task checks that the lend screen asked the server for. */
    static int checks() {
        return (int) AppStart.server.requests().stream().filter("api/rest/cph/device/task/check-devices"::equals).count();
    }

    static int lendCalls() {
        int n = 0;
        for (BusinessServer.Request r : AppStart.server.received()) {
            n += r.path.equals("api/rest/cph/device/lend") ? 1 : 0;
        }
        return n;
    }

    @Test
    public void aPhoneIsLentButNotOneWithARunningTimerTask() throws Exception {
        AppStart.server.phones.add(801, "Lent", 2, "u9");
        AppStart.server.phones.add(802, "Timed", 2, "u9");
        AppStart.server.phones.addTask("u9", "802", "08:30", "0");
        AppStart.signIn("u9", "t9");
        AppStart.launch();

        lend(801);
        Poll.until(() -> AppStart.server.phones.lendsOf(801).contains("u10"));
        assertEquals(1, lendCalls());
        assertEquals("u10", AppStart.server.phones.lendsOf(801).get(0));

        int checks = checks();
        lend(802);
        Poll.until(() -> checks() > checks);
        AppStart.settle();
        assertEquals(1, lendCalls());
        assertEquals(0, AppStart.server.phones.lendsOf(802).size());
    }

    /** The list of this id, laid out (a page or popup that is not drawn under Robolectric). */
    static RecyclerView rows(View root, int id) {
        RecyclerView rows = root.findViewById(id);
        rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 720, 4000);
        return rows;
    }

    @Test
    public void twoPhonesPickedFromTheHomeMenuAreSharedTogether() throws Exception {
        AppStart.server.phones.add(821, "Ann", 2, "u11");
        AppStart.server.phones.add(822, "Bob", 2, "u11");
        AppStart.server.phones.add(823, "Cid", 2, "u11");
        AppStart.signIn("u11", "t11");
        Activity home = AppStart.launch();
        assertTrue(home.findViewById(R.id.menu).performClick());
        AppStart.settle();
        RecyclerView menu = rows(home.getWindow().getDecorView(), R.id.father_lv);
        View share = null;
        for (int i = 0; i < menu.getChildCount(); i++) {
            share = WelfareFragmentTest.findText(menu.getChildAt(i), home.getString(R.string.auth_share_devices)) != null ? menu.getChildAt(i) : share;
        }
        assertTrue(share.performClick());
        ObdeZaAuthorizeActivity screen = MultiOperationActivityTest.next(ObdeZaAuthorizeActivity.class);

        screen.findViewById(R.id.fl_share_device_item).performClick();
        SelectAuthorizeDeviceActivity picker = MultiOperationActivityTest.next(SelectAuthorizeDeviceActivity.class);
        Poll.until(() -> picker.getAdapter().getData().size() == 3);
        DeviceTransferActivityTest.pick(picker, 0, 2);
        picker.findViewById(R.id.btn_confirm).performClick();
        Poll.until(picker::isFinishing);
        AppStart.settle();
        // the screen stays, showing what was picked
        assertTrue(!screen.isFinishing());
        assertEquals(screen.getString(R.string.trans_show_device_info, CardTypeFormatter.format(2), 2),
                ((TextView) screen.findViewById(R.id.tv_single_or_multiple)).getText().toString());

        ((EditText) screen.findViewById(R.id.et_recipient_account)).setText("u12");
        screen.findViewById(R.id.btn_share_now).performClick();
        Poll.until(() -> AppStart.server.phones.lendsOf(821).contains("u12") && AppStart.server.phones.lendsOf(823).contains("u12"));
        assertEquals(List.of("u12"), AppStart.server.phones.lendsOf(821));
        assertEquals(List.of(), AppStart.server.phones.lendsOf(822));
        assertEquals(List.of("u12"), AppStart.server.phones.lendsOf(823));
    }

    @Test
    public void aLendCancelledOnItsRecordsPageIsListedInTheHistory() throws Exception {
        AppStart.server.phones.add(831, "Lent", 2, "u13");
        AppStart.signIn("u13", "t13");
        AppStart.launch();
        lend(831);
        Poll.until(() -> AppStart.server.phones.lendsOf(831).contains("u10"));

        // the result page leads to the records, where the lend is cancelled
        Activity result = MultiOperationActivityTest.next(ShareResultActivity.class);
        result.findViewById(R.id.fl_share_record).performClick();
        AuthorizeRecordActivity records = MultiOperationActivityTest.next(AuthorizeRecordActivity.class);
        Poll.until(() -> rows(records.getWindow().getDecorView(), R.id.rv_authorize_phone_list).getChildCount() == 1);
        // the batch bar shows in batch mode alone
        assertEquals(View.GONE, records.findViewById(R.id.cl_batch_bottom_bar).getVisibility());

        // extended by two hours from its row (the counter starts at one hour)
        String end = AppStart.server.phones.lendEnds(831).get(0);
        rows(records.getWindow().getDecorView(), R.id.rv_authorize_phone_list).getChildAt(0).findViewById(R.id.tv_increase_duration).performClick();
        IncreaseActivity increase = MultiOperationActivityTest.next(IncreaseActivity.class);
        increase.findViewById(R.id.btn_add).performClick();
        increase.findViewById(R.id.btn_share_now).performClick();
        MultiOperationActivityTest.next(IncreaseResultActivity.class);
        DateTimeFormatter time = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        assertEquals(LocalDateTime.parse(end, time).plusHours(2), LocalDateTime.parse(AppStart.server.phones.lendEnds(831).get(0), time));

        Toast shown = ShadowToast.getLatestToast();
        rows(records.getWindow().getDecorView(), R.id.rv_authorize_phone_list).getChildAt(0).findViewById(R.id.tv_cancel_share).performClick();
        AppStart.settle();
        assertEquals("Important tips", ((TextView) DeviceTransferActivityTest.inTopWindow(R.id.tv_title)).getText().toString());
        DeviceTransferActivityTest.inTopWindow(R.id.btn_right).performClick();
        Poll.until(() -> AppStart.server.phones.lendsOf(831).isEmpty());
        // the list reloads without the phone, and no error shows
        Poll.until(() -> rows(records.getWindow().getDecorView(), R.id.rv_authorize_phone_list).getChildCount() == 0);
        assertEquals(0, rows(records.getWindow().getDecorView(), R.id.rv_authorize_phone_list).getChildCount());
        assertSame(shown, ShadowToast.getLatestToast());

        LauncherArouterHelper.launcherShareAuthorizeHistory();
        AuthorizeHistoryActivity history = MultiOperationActivityTest.next(AuthorizeHistoryActivity.class);
        Poll.until(() -> rows(history.getWindow().getDecorView(), R.id.rv_authorize_history_list).getChildCount() > 0);
        View row = rows(history.getWindow().getDecorView(), R.id.rv_authorize_history_list).getChildAt(0);
        assertEquals("831", ((TextView) row.findViewById(R.id.tv_auth_content_val1)).getText().toString());
        assertEquals("u10", ((TextView) row.findViewById(R.id.tv_auth_content_val2)).getText().toString());
        // the one page is the whole history: loading more ends
        RecyclerView list = rows(history.getWindow().getDecorView(), R.id.rv_authorize_history_list);
        Poll.until(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.End);
        assertEquals(LoadMoreStatus.End, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getLoadMoreModule().getLoadMoreStatus());
    }
}
