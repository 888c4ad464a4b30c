package com.ld.help.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.brireria.cloudphonenet.AppStart;
import com.brireria.cloudphonenet.Poll;
import com.ld.common.ui.SelectDialog;
import com.ld.obdeza.R;
import com.ld.obdeza.activity.MultiOperationActivityTest;
import com.ld.obdeza.activity.PreViewActivity;

import org.junit.AfterClass;
import android.widget.TextView;
import standin.PayRoutes;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** A phone's detail screen opens the change screen, whose order, once paid, changes the phone. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class ChangeDeviceActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppStart.stopServer();
    }

    /** Opens the change screen from the detail screen of the list's phone at {@code row}. */
    static ChangeDeviceActivity openChange(Activity main, int row) throws Exception {
        RecyclerView list = main.findViewById(R.id.rcy_phone);
        Poll.until(() -> list.getChildCount() > row);
        list.getChildAt(row).performClick();
        PreViewActivity detail = MultiOperationActivityTest.next(PreViewActivity.class);
        detail.findViewById(R.id.replace_device).performClick();
        return MultiOperationActivityTest.next(ChangeDeviceActivity.class);
    }

    /** Picks the first card type of the new phone's grid (the second row) and taps change, then the tip's confirm. */
    static void change(ChangeDeviceActivity screen) throws Exception {
        RecyclerView rows = screen.findViewById(R.id.rv_device);
        Poll.until(() -> ((RecyclerView) rows.getChildAt(1).findViewById(R.id.rv_new_device)).getChildCount() > 0);
        RecyclerView types = rows.getChildAt(1).findViewById(R.id.rv_new_device);
        types.getChildAt(0).performClick();
        screen.findViewById(R.id.btn_immediately_change).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        MultiOperationActivityTest.confirm(screen);
    }

    @Test
    public void aPaidChangeOrderGivesThePhoneItsNewCardTypeAndARunningTaskStopsIt() throws Exception {
        AppStart.server.phones.add(2201, "One", 2, "u22");
        AppStart.server.phones.add(2202, "Two", 2, "u22");
        AppStart.server.phones.addTask("u22", "2201", "08:00", "1");
        AppStart.signIn("u22", "t22");
        PayRoutes.of(AppStart.server).setBalance("u22", 500);
        Activity main = AppStart.launch();

        // a phone in a running timer task: the change stops at the check, on the failure page
        ChangeDeviceActivity screen = openChange(main, 0);
        change(screen);
        Intent failed = Poll.nextStarted();
        assertNotNull(failed);
        assertEquals(2, AppStart.server.phones.devices.get(2201).cardType);
        screen.finish();
        AppStart.settle();

        screen = openChange(main, 1);
        String newType = screen.getAdapter().cardTypeAdapter.getData().get(0).getCardType();
        change(screen);
        // the order sheet is left usable: neither the tip nor the loading spinner stays over it
        ChangeDeviceActivity order = screen;
        Poll.until(() -> !order.isShowLoading() && order.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof SelectDialog));
        assertFalse(order.isShowLoading());
        assertTrue(order.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof SelectDialog));
        // the sheet shows the current phone's area
        assertEquals("sg", ((TextView) screen.findViewById(R.id.rtv_origin_area)).getText().toString());
        // the change's price is within the balance: the wallet pays it all
        TextView pay = screen.findViewById(R.id.tv_pay_button);
        assertEquals(screen.getString(R.string.buy_payment_title) + " US$0", pay.getText().toString());
        pay.performClick();
        Poll.until(() -> PayRoutes.of(AppStart.server).balance("u22") == 400
                && AppStart.server.phones.devices.get(2202).cardType == Integer.parseInt(newType));

        assertEquals(400, PayRoutes.of(AppStart.server).balance("u22"));

        assertEquals(Integer.parseInt(newType), AppStart.server.phones.devices.get(2202).cardType);
        assertEquals(2, AppStart.server.phones.devices.get(2201).cardType);
        Intent result = Poll.nextStarted();
        assertEquals(ChangeDeviceResultActivity.class.getName(), result.getComponent().getClassName());
    }
}
