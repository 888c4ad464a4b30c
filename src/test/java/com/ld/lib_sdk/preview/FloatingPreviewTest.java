package com.ld.lib_sdk.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.SurfaceTexture;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.brireria.cloudphonenet.AppStart;
import com.brireria.cloudphonenet.Poll;
import com.ld.cloudsdk.Device;
import com.ld.cloudsdk.entity.RealPlayParam;
import com.ld.cloudsdk.view.AVPlayerView;
import com.ld.lib_sdk.DeviceConnector;
import com.ld.lib_sdk.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import app.config.ShadowCloudSdk;

/**
 * The floating preview of a phone, shown through the preview SDK's own entry
 * (FloatObdeZaDialog.show) over the app's main screen, with a phone the SDK has connected.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class FloatingPreviewTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppStart.stopServer();
    }

    @Test
    public void theFloatingPreviewStreamsThePhoneTogglesSyncAndDocksAsTheBall() throws Exception {
        AppStart.signIn("1001", "token-1001");
        FragmentActivity home = (FragmentActivity) AppStart.launch();
        AtomicReference<Device> connected = new AtomicReference<>();
        new DeviceConnector().setDeviceId("301").setSuccessListener(connected::set).connect();
        Poll.until(() -> connected.get() != null);
        assertNotNull(connected.get());

        FloatObdeZaDialog preview = FloatObdeZaDialog.show(home.getSupportFragmentManager(), connected.get(),
                new ObdeZaDialog.Config.Builder().build(), new RealPlayParam());
        AppStart.settle();
        View view = preview.requireView();
        ((AVPlayerView) view.findViewById(R.id.preview_player))
                .onSurfaceTextureAvailable(new SurfaceTexture(0), 360, 640);
        Poll.until(() -> ShadowCloudSdk.Native.calls.stream().anyMatch(c -> c.startsWith("301 realPlay")));
        assertTrue(ShadowCloudSdk.Native.calls.toString(),
                ShadowCloudSdk.Native.calls.stream().anyMatch(c -> c.startsWith("301 realPlay")));

        TextView sync = view.findViewById(R.id.control_state);
        assertEquals("Pause sync", sync.getText().toString());
        view.findViewById(R.id.preview_group_sync_control).performClick();
        assertEquals("Resume sync", sync.getText().toString());
        assertFalse(preview.isGroupSyncEnabled());

        preview.collapseToSideBar();
        AppStart.settle();
        View window = preview.requireDialog().getWindow().getDecorView();
        assertEquals(View.INVISIBLE, window.getVisibility());
        // The ball it docked as brings it back
        PopupWindow ball = org.robolectric.Shadows.shadowOf(home.getApplication()).getLatestPopupWindow();
        assertTrue(ball.isShowing());
        ball.getContentView().performClick();
        assertEquals(View.VISIBLE, window.getVisibility());
        assertFalse(ball.isShowing());
    }
}
