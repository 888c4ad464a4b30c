package com.ld.obdeza.activity;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.brireria.cloudphonenet.AppStart;
import com.brireria.cloudphonenet.Poll;
import com.ld.common.arouter.LauncherArouterHelper;
import com.ld.common.bean.PhoneRsp;
import com.ld.obdeza.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.BusinessServer;

/** Job 21: a phone is lent to a friend's account, unless a timer task runs on it. */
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
}
