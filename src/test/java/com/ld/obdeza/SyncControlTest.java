package com.ld.obdeza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brireria.cloudphonenet.AppStart;
import com.brireria.cloudphonenet.Poll;
import com.ld.cloudsdk.view.AVPlayerView;
import com.ld.obdeza.activity.SelectSyncDeviceActivity;
import com.ld.obdeza.activity.SyncOperationActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.stream.Collectors;

import app.config.ShadowCloudSdk;

/** Synchronised control of a main phone and its followers, from the home list's menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class SyncControlTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppStart.stopServer();
    }

    static void tapRow(Activity activity, int listId, int position) throws InterruptedException {
        IpProxyTest.rows(activity, listId).scrollToPosition(position);
        RecyclerView rows = IpProxyTest.rows(activity, listId);
        assertTrue(rows.findViewHolderForAdapterPosition(position).itemView.performClick());
        AppStart.settle();
    }

    @Test
    public void aSyncSessionSendsTheMainPhonesTouchToBothFollowers() throws Exception {
        AppStart.server.phones.add(201, "Main", 2, "u1");
        AppStart.server.phones.add(202, "Follower one", 2, "u1");
        AppStart.server.phones.add(203, "Follower two", 2, "u1");
        AppStart.signIn("u1", "t1");
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        Activity home = AppStart.launch();
        IpProxyTest.click(home, R.id.menu);
        // the menu's last entry: synchronised operation
        tapRow(home, R.id.father_lv, IpProxyTest.rows(home, R.id.father_lv).getAdapter().getItemCount() - 1);
        Activity select = IpProxyTest.next();
        assertTrue(select instanceof SelectSyncDeviceActivity);
        Poll.until(() -> IpProxyTest.rows(select, R.id.list_first).getAdapter().getItemCount() >= 3);

        tapRow(select, R.id.list_first, 0);
        tapRow(select, R.id.list_first, 1);
        tapRow(select, R.id.list_first, 2);
        IpProxyTest.click(select, R.id.button);
        IpProxyTest.click(select, R.id.tv_sync_confirm_confirm);
        Activity sync = IpProxyTest.next();
        assertTrue(sync instanceof SyncOperationActivity);
        AppStart.settle();

        // On mobile data the session asks first; the user enters
        FragmentManager fragments = ((FragmentActivity) sync).getSupportFragmentManager();
        Poll.until(() -> fragments.findFragmentByTag("ObdeZaEntryGatekeeper") != null);
        DialogFragment hint = (DialogFragment) fragments.findFragmentByTag("ObdeZaEntryGatekeeper");
        assertTrue(hint.requireDialog().findViewById(R.id.btn_right).performClick());
        Poll.until(() -> fragments.findFragmentByTag("SyncMasterPreviewDialog") != null);
        // The main phone's preview floats over the session; its video view gets its surface
        DialogFragment preview = (DialogFragment) fragments.findFragmentByTag("SyncMasterPreviewDialog");
        AVPlayerView player = preview.requireView().findViewById(R.id.sync_preview_player);
        player.onSurfaceTextureAvailable(new SurfaceTexture(0), 360, 640);
        Poll.until(() -> ShadowCloudSdk.Native.calls.stream().anyMatch(c -> c.startsWith("201 realPlay")));
        ShadowCloudSdk.Native.calls.clear();
        long now = SystemClock.uptimeMillis();
        player.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 200, 0));
        player.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, 200, 0));
        Poll.until(() -> java.util.stream.Stream.of("201", "202", "203").allMatch(phone ->
                ShadowCloudSdk.Native.calls.contains(phone + " touch 0") && ShadowCloudSdk.Native.calls.contains(phone + " touch 1")));

        List<String> calls = ShadowCloudSdk.Native.calls;
        for (String phone : new String[] {"201", "202", "203"}) {
            assertTrue(calls.toString(), calls.contains(phone + " touch 0"));
            assertTrue(calls.toString(), calls.contains(phone + " touch 1"));
        }
        // The grid picker lays the session's phones out five to a row
        IpProxyTest.click(sync, R.id.iv_grid_view);
        IpProxyTest.click(sync, R.id.ll_grid_five);
        IpProxyTest.click(sync, R.id.tv_confirm);
        assertEquals(5, ((GridLayoutManager) ((RecyclerView) sync.findViewById(R.id.rv_devices)).getLayoutManager()).getSpanCount());
    }

    @Test
    public void aGroupPickedWhileAnotherLoadsListsItsOwnPhones() throws Exception {
        AppStart.server.phones.add(211, "Alpha phone", 2, "u2");
        AppStart.server.phones.add(212, "Beta phone", 2, "u2");
        AppStart.server.phones.addGroup("u2", "Alpha", 211);
        AppStart.server.phones.addGroup("u2", "Beta", 212);
        AppStart.signIn("u2", "t2");
        Activity home = AppStart.launch();
        IpProxyTest.click(home, R.id.menu);
        tapRow(home, R.id.father_lv, IpProxyTest.rows(home, R.id.father_lv).getAdapter().getItemCount() - 1);
        SelectSyncDeviceActivity select = (SelectSyncDeviceActivity) IpProxyTest.next();
        Poll.until(() -> select.getDeviceAdapter().getData().size() == 2);
        List<String> names = select.getGroups().stream().map(g -> g.getGroupName()).collect(Collectors.toList());
        // the user picks Alpha, then Beta before Alpha's phones arrive
        select.onGroupSelected(names.indexOf("Alpha"), true);
        select.onGroupSelected(names.indexOf("Beta"), true);
        Poll.until(() -> select.getDeviceAdapter().getData().stream().anyMatch(d -> d.getDeviceId() == 212));
        assertEquals(List.of(212), select.getDeviceAdapter().getData().stream().map(d -> d.getDeviceId()).collect(Collectors.toList()));
    }
}
