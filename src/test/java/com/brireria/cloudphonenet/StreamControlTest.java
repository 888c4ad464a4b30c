package com.brireria.cloudphonenet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.view.View;
import android.widget.TextView;

import com.ld.common.arouter.LauncherArouterHelper;
import com.ld.common.bean.GroupRsps;
import com.ld.common.bean.PhoneRsp;
import com.ld.common.server.IConfigServer;
import com.ld.obdeza.R;
import com.ld.obdeza.activity.CloudDiskActivity;
import com.ld.obdeza.activity.ObdeZaControlActivity;
import com.ld.obdeza.activity.PreViewActivity;
import com.ld.obdeza.dialog.SecurityPasswordDialog;
import com.ld.obdeza.dialog.YunLeftDiUIDialog;
import androidx.fragment.app.DialogFragment;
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
import app.log.ServiceLocator;
import app.device2.DeviceTrack;
import com.ld.lib_sdk.manager.DeviceManager;
import standin.BusinessServer;

/** Control of a cloud phone: the control screen for a phone of the home list, and its toolbar. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class StreamControlTest {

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
        AppStart.signIn("1001", "token-1001");
    }

    /** The control screen the app started last, once its video view has its surface. */
    static ObdeZaControlActivity opened() throws Exception {
        Intent intent = Poll.nextStarted();
        ObdeZaControlActivity control =
                Robolectric.buildActivity(ObdeZaControlActivity.class, intent).setup().get();
        // The window hands the video view its surface once drawn (Robolectric draws no hardware
        // layer): the view's renderer starts, and the screen connects the phone
        control.viewBinding().playerView.onSurfaceTextureAvailable(new SurfaceTexture(0), 720, 1280);
        AppStart.settle();
        return control;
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
        return opened();
    }

    @Test
    public void aPhoneTappedInTheHomeListOpensItsControlScreenWhichSendsItsHomeAndBackKeys() throws Exception {
        AppStart.server.phones.add(101, "One", 2, "1001");
        AppStart.server.phones.add(102, "Two", 2, "1001");
        Activity home = AppStart.launch();
        RecyclerView list = home.findViewById(R.id.rcy_phone);
        Poll.until(() -> list.getChildCount() > 1);
        list.getChildAt(0).performClick();
        Activity detail = Robolectric.buildActivity(PreViewActivity.class, Poll.nextStarted()).setup().get();
        AppStart.settle();
        detail.findViewById(R.id.into_device).performClick();
        // on mobile data the tip asks first; the user connects
        AppStart.settle();
        ShadowCloudSdk.Native.calls.clear();
        assertTrue(detail.getWindow().getDecorView().findViewById(R.id.tv_pop_mobile_conn).performClick());
        ObdeZaControlActivity control = opened();
        Poll.until(() -> ShadowCloudSdk.Native.calls.stream().anyMatch(c -> c.startsWith("101 realPlay")));

        assertTrue(control.viewBinding().toolbarLayout.isShown());
        control.viewBinding().frameInput.performClick();
        control.viewBinding().frameTop.performClick();
        Poll.until(() -> ShadowCloudSdk.Native.calls.contains("101 functionKey 1"));

        List<String> calls = ShadowCloudSdk.Native.calls;
        // the stream of the tapped phone (its quality and size may be set before or after it starts)
        assertTrue(calls.toString(), calls.stream().anyMatch(c -> c.startsWith("101 realPlay")));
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

        // the menu's screenshot and hide-navigation rows hand their events to the screen (each
        // event's observer takes Unit), which keeps running
        for (int row : new int[] {R.id.pop_left_connect_container, R.id.pop_nav_out_nav_container}) {
            control.viewBinding().frameTwo.performClick();
            AppStart.settle();
            YunLeftDiUIDialog again = (YunLeftDiUIDialog) control.getSupportFragmentManager()
                    .findFragmentByTag("YunLeftDiUIDialog");
            again.requireDialog().findViewById(row).performClick();
            AppStart.settle();
        }
        assertFalse(control.isFinishing());
    }

    @Test
    public void aLockedPhonesTradePasswordGoesInTheBodyNotInTheAddress() throws Exception {
        AppStart.server.phones.tradePasswords.put("1001", "246810");
        AppStart.bindRouter(RuntimeEnvironment.getApplication());
        PhoneRsp.RecordsBean bean = new PhoneRsp.RecordsBean();
        bean.setDeviceId(106);
        bean.setPhoneId("P106");
        bean.setDeviceStatus(2);
        bean.setUseStatus(1);
        bean.setRemainTime(86400000L);
        bean.setLockScreen(1);
        LauncherArouterHelper.launchObdeZa(RuntimeEnvironment.getApplication(), bean.getPhoneId(), bean);
        ObdeZaControlActivity control = opened();
        // the locked phone asks for the trade password first
        SecurityPasswordDialog lock = (SecurityPasswordDialog) control.getSupportFragmentManager().getFragments()
                .stream().filter(f -> f instanceof SecurityPasswordDialog).findFirst().get();
        for (int i = 0; i < 6; i++) {
            lock.getEdits().get(i).setText(String.valueOf("246810".charAt(i)));
        }
        Poll.until(() -> AppStart.server.requests().contains("api/rest/user/check-trade-pwd"));

        // the server reads it from the form body; the request's address does not carry it
        BusinessServer.Request sent = AppStart.server.received().stream()
                .filter(r -> r.path.equals("api/rest/user/check-trade-pwd")).reduce((a, b) -> b).get();
        assertEquals("246810", sent.param("tradePwd"));
        assertFalse(sent.query, sent.query.contains("246810"));
    }

    /** The side menu of a control screen, opened from its menu button. */
    static YunLeftDiUIDialog menu(ObdeZaControlActivity control) throws Exception {
        control.viewBinding().frameTwo.performClick();
        AppStart.settle();
        return (YunLeftDiUIDialog) control.getSupportFragmentManager().findFragmentByTag("YunLeftDiUIDialog");
    }

    @Test
    public void theSideMenusToolsSwitchUploadTakeAScreenshotAndRestartAfterAsking() throws Exception {
        AppStart.server.phones.add(104, "Four", 2, "1001");
        AppStart.server.phones.add(105, "Five", 2, "1001");
        // the menu's phone pages are the groups the home list keeps (here its All devices page)
        GroupRsps.DataBean all = new GroupRsps.DataBean();
        all.setId(-10001);
        all.setGroupName("All devices");
        ((IConfigServer) ServiceLocator.getService(IConfigServer.class)).setGroupList(Arrays.asList(all));
        ObdeZaControlActivity control = control(RuntimeEnvironment.getApplication(), 104);
        Poll.until(() -> ShadowCloudSdk.Native.calls.stream().anyMatch(c -> c.startsWith("104 realPlay")));
        // the tools in their first order: Switch, Restart, Upload, Screenshot
        YunLeftDiUIDialog menu = menu(control);
        menu.binding.popMenuFeatureText1.performClick();
        assertTrue(menu.binding.popLeftDeviceContainer.isShown());
        menu.binding.popLeftDeviceContainer.performClick();
        menu.binding.popMenuFeatureText3.performClick();
        Intent disk = Poll.nextStarted();
        assertEquals(CloudDiskActivity.class.getName(), disk.getComponent().getClassName());
        assertEquals("104", disk.getStringExtra("key_device_id"));

        menu(control).binding.popMenuFeatureText4.performClick();
        assertTrue(Poll.until(() -> ShadowCloudSdk.Native.calls.stream().anyMatch(c -> c.startsWith("104 preview"))));

        menu(control).binding.popMenuFeatureText2.performClick();
        Poll.until(() -> control.getSupportFragmentManager().findFragmentByTag("ObdeZaControlActivity") != null);
        DialogFragment confirm = (DialogFragment) control.getSupportFragmentManager().findFragmentByTag("ObdeZaControlActivity");
        confirm.requireDialog().findViewById(R.id.btn_right).performClick();
        assertTrue(Poll.until(() -> AppStart.server.received().stream().anyMatch(r ->
                r.path.equals("api/rest/cph/device/batch-reboot") && "104".equals(r.param("deviceIds")))));

        // Switch lists the account's phones; picking another opens that phone's control screen,
        // which asks for its stream, and this screen finishes
        YunLeftDiUIDialog switcher = menu(control);
        switcher.binding.popMenuFeatureText1.performClick();
        assertTrue(Poll.until(() -> row(switcher, "Five") != null));
        ShadowCloudSdk.Native.calls.clear();
        row(switcher, "Five").performClick();
        ObdeZaControlActivity next = opened();
        assertTrue(ShadowCloudSdk.Native.calls.toString(),
                Poll.until(() -> ShadowCloudSdk.Native.calls.stream().anyMatch(c -> c.startsWith("105 realPlay"))));
        assertTrue(control.isFinishing());
        assertFalse(next.isFinishing());
    }

    /** The row of the side menu's phone list that shows the phone's name. */
    static View row(YunLeftDiUIDialog menu, String name) {
        RecyclerView list = menu.requireDialog().findViewById(R.id.pop_rv_device_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_yun_device_name);
            if (title != null && name.contentEquals(title.getText())) return list.getChildAt(i);
        }
        return null;
    }
}
