package com.ld.obdeza.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.brireria.cloudphonenet.AppStart;
import com.brireria.cloudphonenet.Poll;
import com.ld.obdeza.R;
import com.ld.obdeza.adapter.HomeDeviceAdapter;
import com.ld.obdeza.fragment.HomeListTest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** A phone of the home list opens its detail screen, where it is renamed or rebooted. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class PreViewActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppStart.stopServer();
    }

    @Test
    public void aPhoneRenamedOnItsDetailScreenShowsItsNewNameInTheList() throws Exception {
        AppStart.server.phones.add(201, "Alpha", 2, "u2");
        AppStart.server.phones.add(202, "Beta", 2, "u2");
        AppStart.signIn("u2", "t2");
        Activity main = AppStart.launch();
        RecyclerView list = main.findViewById(R.id.rcy_phone);
        Poll.until(() -> list.getChildCount() > 1);
        list.getChildAt(1).performClick();
        Intent next = Poll.nextStarted();
        PreViewActivity detail = Robolectric.buildActivity(PreViewActivity.class, next).setup().get();
        AppStart.settle();

        detail.findViewById(R.id.change_name).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edittext)).setText("Beta renamed");
        dialog.findViewById(R.id.dialog_confirm_sure).performClick();
        Poll.until(() -> "Beta renamed".equals(AppStart.server.phones.devices.get(202).note));

        assertEquals("Beta renamed", AppStart.server.phones.devices.get(202).note);
        detail.finish();
        Poll.until(() -> "Beta renamed".equals(HomeListTest.names(main).get(1)));
        assertEquals("Beta renamed", HomeListTest.names(main).get(1));
    }

    @Test
    public void aPhoneRebootedFromItsDetailScreenIsRestartingInTheServerAndTheList() throws Exception {
        AppStart.server.phones.add(209, "Zeta", 2, "u2");
        AppStart.signIn("u2", "t2");
        Activity main = AppStart.launch();
        RecyclerView list = main.findViewById(R.id.rcy_phone);
        Poll.until(() -> HomeListTest.names(main).contains("Zeta"));
        int row = HomeListTest.names(main).indexOf("Zeta");
        list.getChildAt(row).performClick();
        PreViewActivity detail = MultiOperationActivityTest.next(PreViewActivity.class);

        detail.findViewById(R.id.restart).performClick();
        MultiOperationActivityTest.confirm(detail);
        Poll.until(() -> detail.isFinishing() && AppStart.server.phones.devices.get(209).deviceStatus == 4);

        assertEquals(4, AppStart.server.phones.devices.get(209).deviceStatus);
        HomeDeviceAdapter cards = (HomeDeviceAdapter) list.getAdapter();
        assertTrue(cards.getData().stream().filter(c -> c.getDeviceId() == 209).findFirst().get().isRestarting());
    }
}
