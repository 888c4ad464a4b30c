package com.brireria.cloudphonenet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;

import com.ld.common.arouter.LauncherArouterHelper;
import com.ld.common.bean.PhoneRsp;
import com.ld.obdeza.activity.ObdeZaControlActivity;
import com.ld.obdeza.dialog.YunLeftDiUIDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.config.ShadowCloudSdk;
import app.device2.DeviceTrack;
import com.ld.lib_sdk.manager.DeviceManager;

/** Control of a cloud phone: the control screen for a phone of the home list, and its toolbar. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class StreamControlTest {

    private static final String PHONE = "{\"deviceId\":%d,\"phoneId\":\"P%d\",\"alias\":\"phone %d\","
            + "\"cardType\":2,\"deviceStatus\":2,\"useStatus\":1,\"remainTime\":86400000}";

    @BeforeClass
    public static void startServer() throws Exception {
        AppStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppStart.stopServer();
    }

    @Before
    public void phones() {
        ShadowCloudSdk.Native.calls.clear();
        ShadowCloudSdk.Native.unreachable.clear();
        AppStart.server.setData("api/rest/cph/device/my-device", "{\"current\":1,\"pages\":1,\"size\":20,"
                + "\"total\":2,\"records\":[" + String.format(PHONE, 101, 101, 101) + ","
                + String.format(PHONE, 102, 102, 102) + "],\"recentOrders\":[]}");
        AppStart.signIn("1001", "token-1001");
    }

    /** Opens the control screen of a phone as the home list does, and returns it once connected. */
    static ObdeZaControlActivity control(Context context, int deviceId) throws Exception {
        AppStart.bindRouter(RuntimeEnvironment.getApplication());
        PhoneRsp.RecordsBean bean = new PhoneRsp.RecordsBean();
        bean.setDeviceId(deviceId);
        bean.setPhoneId("P" + deviceId);
        bean.setDeviceStatus(2);
        bean.setUseStatus(1);
        bean.setRemainTime(86400000L);
        LauncherArouterHelper.launchObdeZa(context, bean.getPhoneId(), bean);
        Intent intent = Poll.nextStarted();
        ObdeZaControlActivity control =
                Robolectric.buildActivity(ObdeZaControlActivity.class, intent).setup().get();
        // The window hands the video view its surface once drawn (Robolectric draws no hardware
        // layer): the view's renderer starts, and the screen connects the phone
        control.viewBinding().playerView.onSurfaceTextureAvailable(new SurfaceTexture(0), 720, 1280);
        AppStart.settle();
        return control;
    }

    @Test
    public void theControlScreenOfAPhoneSendsItsHomeAndBackKeysToTheDevice() throws Exception {
        ObdeZaControlActivity control = control(AppStart.launch(), 101);
        Poll.until(() -> ShadowCloudSdk.Native.calls.stream().anyMatch(c -> c.startsWith("101 realPlay")));

        assertTrue(control.viewBinding().toolbarLayout.isShown());
        control.viewBinding().frameInput.performClick();
        control.viewBinding().frameTop.performClick();
        Poll.until(() -> ShadowCloudSdk.Native.calls.contains("101 functionKey 1"));

        List<String> calls = ShadowCloudSdk.Native.calls;
        assertTrue(calls.toString(), calls.get(0).startsWith("101 realPlay"));
        assertEquals(Arrays.asList("101 functionKey 0", "101 functionKey 1"),
                calls.subList(calls.size() - 2, calls.size()));
    }

    @Test
    public void aPhoneWhoseAddressQueryFailsStartsNoStreamAndReportsTheFailedLink() throws Exception {
        ShadowCloudSdk.Native.unreachable.add("102");
        ObdeZaControlActivity control = control(RuntimeEnvironment.getApplication(), 102);
        Poll.until(() -> DeviceTrack.linkFailed);

        assertNull(DeviceManager.INSTANCE.getDevice("102"));
        assertTrue(DeviceTrack.linkFailed);
        control.viewBinding().frameInput.performClick();
        assertTrue(ShadowCloudSdk.Native.calls.toString(), ShadowCloudSdk.Native.calls.isEmpty());
    }

    @Test
    public void theSideMenuSwitchesTheStreamsQualityAndCopiesThePhonesId() throws Exception {
        ObdeZaControlActivity control = control(RuntimeEnvironment.getApplication(), 103);
        Poll.until(() -> ShadowCloudSdk.Native.calls.stream().anyMatch(c -> c.startsWith("103 realPlay")));
        control.viewBinding().frameTwo.performClick();
        AppStart.settle();
        YunLeftDiUIDialog menu = (YunLeftDiUIDialog) control.getSupportFragmentManager()
                .findFragmentByTag("YunLeftDiUIDialog");
        RecyclerView qualities = menu.binding.leftDialogFpsList;
        qualities.findViewHolderForAdapterPosition(0).itemView.performClick();
        Poll.until(() -> ShadowCloudSdk.Native.calls.contains("103 quality 1024"));
        menu.binding.popCopyDeviceId.performClick();

        assertTrue(ShadowCloudSdk.Native.calls.toString(), ShadowCloudSdk.Native.calls.contains("103 quality 1024"));
        ClipboardManager clipboard = (ClipboardManager) control.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("103", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
