package com.ld.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.SPUtils;
import com.brireria.cloudphonenet.AppStart;
import com.brireria.cloudphonenet.Poll;
import com.brireria.cloudphonenet.ui.activity.main.MainActivity;
import com.ld.cph.gl.R;
import com.ld.message.MyMessageActivity;
import com.ld.mine.activity.AboutLdActivity;
import com.ld.mine.activity.AppActivity;
import com.ld.mine.activity.BuyRecordActivity;
import com.ld.mine.activity.NewMineDeviceActivity;
import com.ld.mine.activity.DeviceInfoActivity;
import com.ld.mine.activity.SettingActivity;
import com.ld.obdeza.activity.IpProxyListActivity;
import com.ld.pay.ui.WalletActivity;
import com.qiyukf.unicorn.api.ServiceStandInActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.config.KeyValueStore;

/** The Mine tab (the fourth tab) of a signed-in user and the settings screens it opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class MineTabTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppStart.stopServer();
    }

    /** Clicks the view and starts, as Android would, the activity that the click asked for. */
    private static <T extends Activity> T open(View view, Class<T> expected) throws Exception {
        view.performClick();
        Intent next = Poll.nextStarted();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(expected, next).setup().get();
        AppStart.settle();
        return activity;
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps an entry of the tab and checks the screen that the tap started. */
    private static void opens(Activity main, int entry, Class<?> screen) throws Exception {
        View view = main.findViewById(entry);
        Poll.until(view::isShown);
        assertTrue(view.isShown());
        view.performClick();
        Intent next = Poll.nextStarted();
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theMineTabShowsItsEntriesAndEachOpensItsScreen() throws Exception {
        // a device the multi-open engine supports (more than 4 GB of memory) shows its area
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 8L << 30;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setMemoryInfo(memory);
        AppStart.signIn("10086", "token-1");
        AppStart.bindRouter(RuntimeEnvironment.getApplication());
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        AppStart.settle();
        main.findViewById(R.id.view_tab4).performClick();
        Poll.until(() -> "ID 10086".contentEquals(((TextView) main.findViewById(R.id.tv_phone)).getText()));

        assertEquals("ID 10086", ((TextView) main.findViewById(R.id.tv_phone)).getText().toString());
        opens(main, R.id.rl_my_device, NewMineDeviceActivity.class);
        opens(main, R.id.rl_my_pay, BuyRecordActivity.class);
        opens(main, R.id.rl_wallet, WalletActivity.class);
        opens(main, R.id.fl_message, MyMessageActivity.class);
        opens(main, R.id.rl_ip_proxy, IpProxyListActivity.class);
        opens(main, R.id.rl_online_service, ServiceStandInActivity.class);
        opens(main, R.id.multi_add, AppActivity.class);
        SettingActivity setting = open(main.findViewById(R.id.rl_setting), SettingActivity.class);
        AboutLdActivity about = open(setting.findViewById(R.id.rl_about_ld), AboutLdActivity.class);
        Poll.until(() -> "Version 1.0".contentEquals(((TextView) about.findViewById(R.id.version_tv)).getText()));
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.version_tv)).getText().toString());
        // closed here: the language test below restarts every screen still open
        screen.pause().stop().destroy();
    }

    @Test
    public void sevenTapsOnTheAboutIconRevealTheDeviceInfoButton() throws Exception {
        AboutLdActivity about = Robolectric.buildActivity(AboutLdActivity.class).setup().get();
        View icon = about.findViewById(R.id.iv_ld_icon);
        for (int tap = 0; tap < 6; tap++) {
            icon.performClick();
        }
        assertEquals(null, about.findViewById(R.id.mui_topbar_item_right_image));
        icon.performClick();
        open(about.findViewById(R.id.mui_topbar_item_right_image), DeviceInfoActivity.class);
    }

    @Test
    public void theSettingsTitleIsDrawnAtEighteenDp() {
        AppCompatActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView title = (TextView) withText(setting.getWindow().getDecorView(), setting.getString(R.string.setting));
        // 18 dp at this screen's density of 2
        assertEquals(36f, title.getTextSize(), 0.5f);
    }

    @Test
    public void settingsKeepTheChosenVideoQualityAndLanguage() throws Exception {
        AppCompatActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView quality = setting.findViewById(R.id.tv_preview_quantity);
        assertEquals(setting.getString(R.string.quality_type_normal), quality.getText().toString());

        setting.findViewById(R.id.rl_preview_quality).performClick();
        AppStart.settle();
        DialogFragment dialog = (DialogFragment) setting.getSupportFragmentManager().getFragments().get(0);
        dialog.requireView().findViewById(R.id.tv_quality_hd).performClick();
        assertEquals(setting.getString(R.string.quality_type_hd), quality.getText().toString());
        assertEquals(2, KeyValueStore.getInstance().getInt(1, "key_preview_quality"));

        setting.findViewById(R.id.rl_local_ld).performClick();
        AppStart.settle();
        withText(setting.getWindow().getDecorView(), "English").performClick();
        Poll.until(() -> "en$US".equals(SPUtils.getInstance("Utils").getString("KEY_LOCALE")));
        assertEquals("en$US", SPUtils.getInstance("Utils").getString("KEY_LOCALE"));
    }
}
