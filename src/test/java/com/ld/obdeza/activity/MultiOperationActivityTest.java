package com.ld.obdeza.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brireria.cloudphonenet.AppStart;
import com.brireria.cloudphonenet.Poll;
import app.device.DeviceApiConfig;
import com.ld.common.arouter.LauncherArouterHelper;
import com.ld.lib_sdk.manager.DeviceManager;
import com.ld.obdeza.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.BusinessServer;

/** Batch operations on the user's phones. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class MultiOperationActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppStart.stopServer();
    }

    /** Opens the activity the app started last, and lets it load. */
    public static <T extends Activity> T next(Class<T> type) throws InterruptedException {
        Intent intent = Poll.nextStarted();
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        AppStart.settle();
        return activity;
    }

    /** Taps the right (confirm) button of the dialog fragment the screen shows last. */
    public static void confirm(FragmentActivity activity) throws InterruptedException {
        AppStart.settle();
        java.util.List<Fragment> shown = activity.getSupportFragmentManager().getFragments();
        DialogFragment dialog = (DialogFragment) shown.get(shown.size() - 1);
        dialog.getDialog().findViewById(R.id.btn_right).performClick();
        AppStart.settle();
    }

    /** Whether [view] or one of its children shows [text]. */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Scrolls the list of [screen] row by row, as a user does, and taps the row that shows [text]. */
    static void tapRow(Activity screen, int listId, String text) throws InterruptedException {
        assertTrue(row(screen, listId, text).performClick());
        AppStart.settle();
    }

    /** Scrolls the list of [screen] row by row to the row that shows [text]. */
    static View row(Activity screen, int listId, String text) throws InterruptedException {
        RecyclerView rows = screen.getWindow().getDecorView().findViewById(listId);
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            rows.scrollToPosition(i);
            AppStart.settle();
            RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(i);
            if (row != null && row.itemView.isShown() && shows(row.itemView, text)) {
                return row.itemView;
            }
        }
        fail("no row shows " + text);
        return null;
    }

    /** A finger on the middle of [view]: its window hands the touch to the view that takes it. */
    public static void touch(View view) throws InterruptedException {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppStart.settle();
    }

    @Test
    public void twoOfThreePhonesPickedOneByOneAreTheOnlyOnesRebooted() throws Exception {
        AppStart.server.phones.add(411, "Left", 2, "u41");
        AppStart.server.phones.add(412, "Middle", 2, "u41");
        AppStart.server.phones.add(413, "Right", 2, "u41");
        AppStart.signIn("u41", "t41");
        Activity home = AppStart.launch();
        assertTrue(home.findViewById(R.id.menu).performClick());
        AppStart.settle();
        tapRow(home, R.id.father_lv, home.getString(R.string.batch_operate));
        MultiOperationActivity batch = next(MultiOperationActivity.class);
        Poll.until(() -> ((RecyclerView) batch.findViewById(R.id.rv_phone_list)).getAdapter().getItemCount() == 3);
        // batch renew lives in the home menu: the page shows no button for it
        assertEquals(View.GONE, batch.findViewById(R.id.bt_renew).getVisibility());

        tapRow(batch, R.id.rv_phone_list, "Left");
        // the last by its own check box, which picks as its row does
        touch(row(batch, R.id.rv_phone_list, "Right").findViewById(R.id.cb_button));
        batch.findViewById(R.id.bt_reboot).performClick();
        confirm(batch);
        Poll.until(() -> AppStart.server.phones.devices.get(413).deviceStatus == 4);

        BusinessServer.Request reboot = null;
        for (BusinessServer.Request r : AppStart.server.received()) {
            if (r.path.equals("api/rest/cph/device/batch-reboot")) {
                reboot = r;
            }
        }
        assertEquals(java.util.Set.of("411", "413"), java.util.Set.of(reboot.param("deviceIds").split(",")));
        assertEquals(4, AppStart.server.phones.devices.get(411).deviceStatus);
        assertNotEquals(4, AppStart.server.phones.devices.get(412).deviceStatus);
    }

    @Test
    public void allPhonesSelectedAreRebootedTogether() throws Exception {
        AppStart.server.phones.add(401, "One", 2, "u4");
        AppStart.server.phones.add(402, "Two", 2, "u4");
        AppStart.signIn("u4", "t4");
        AppStart.launch();
        LauncherArouterHelper.launcherMulOperation(1, 0);
        MultiOperationActivity batch = next(MultiOperationActivity.class);
        Poll.until(() -> ((RecyclerView) batch.findViewById(R.id.rv_phone_list)).getAdapter().getItemCount() == 2);

        batch.findViewById(R.id.cb_all).performClick();
        batch.findViewById(R.id.bt_reboot).performClick();
        confirm(batch);
        Poll.until(() -> AppStart.server.phones.devices.get(401).deviceStatus == 4);

        BusinessServer.Request reboot = null;
        for (BusinessServer.Request r : AppStart.server.received()) {
            if (r.path.equals("api/rest/cph/device/batch-reboot")) {
                reboot = r;
            }
        }
        assertEquals(java.util.Set.of("401", "402"), java.util.Set.of(reboot.param("deviceIds").split(",")));
        assertEquals(4, AppStart.server.phones.devices.get(401).deviceStatus);
    }

    @Test
    public void theRootPageListsThePhonesOfEveryCardType() throws Exception {
        AppStart.server.phones.add(421, "Rooted", 2, "u42");
        AppStart.server.phones.add(422, "Plain", 3, "u42");
        AppStart.signIn("u42", "t42");
        AppStart.launch();
        LauncherArouterHelper.launcherMulOperation(DeviceApiConfig.modeHigh, DeviceApiConfig.errorCode);
        MultiOperationActivity root = next(MultiOperationActivity.class);
        RecyclerView rows = root.findViewById(R.id.rv_phone_list);
        Poll.until(() -> rows.getAdapter().getItemCount() == 2);

        tapRow(root, R.id.rv_phone_list, "Rooted");
        tapRow(root, R.id.rv_phone_list, "Plain");
    }

    @Test
    public void aRootSwitchThatFailsOnEveryPhoneIsReportedAsFailed() throws Exception {
        AppStart.server.phones.add(431, "Solo", 2, "u43");
        AppStart.signIn("u43", "t43");
        AppStart.launch();
        LauncherArouterHelper.launcherMulOperation(DeviceApiConfig.modeHigh, DeviceApiConfig.errorCode);
        MultiOperationActivity root = next(MultiOperationActivity.class);
        Poll.until(() -> ((RecyclerView) root.findViewById(R.id.rv_phone_list)).getAdapter().getItemCount() == 1);

        tapRow(root, R.id.rv_phone_list, "Solo");
        root.findViewById(R.id.bt_reboot).performClick();
        // the phone's connection has dropped, as after a device error: its switch fails at once
        DeviceManager.INSTANCE.removeDevice("431");
        confirm(root);
        Poll.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Root operation"));

        assertEquals(root.getString(R.string.operation_root_fail), ShadowToast.getTextOfLatestToast());
    }
}
