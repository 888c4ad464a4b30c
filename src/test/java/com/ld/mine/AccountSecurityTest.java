package com.ld.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import android.content.pm.PackageInfo;

import com.brireria.cloudphonenet.AppStart;
import com.brireria.cloudphonenet.Poll;
import com.brireria.cloudphonenet.ui.activity.LoginActivity;
import com.brireria.cloudphonenet.ui.activity.LoginButtonsTest;
import com.ld.common.bean.LoginBean;
import com.ld.common.server.IConfigServer;
import com.ld.cph.gl.R;
import com.ld.mine.activity.LockScreenActivity;
import com.ld.mine.activity.PasswordManagementActivity;
import com.ld.mine.activity.ScanLoginActivity;
import com.ld.mine.activity.ScanLoginResultActivity;
import com.ld.mine.activity.SettingActivity;
import com.ld.mine.dialog.ScreenLockTipsDialog;
import com.ld.web.ui.WebActivity;
import com.ld.web.ui.WebInterface;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import app.log.ServiceLocator;
import login.LoginManager2;
import standin.AccountRoutes;

/**
 * QR login of the PC client from the Mine tab (job 8), the password page of the settings (job 9) and
 * the lock-screen password (job 11).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class AccountSecurityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppStart.stopServer();
    }

    static <T extends Activity> T next(Class<T> type) throws InterruptedException {
        for (Intent intent; (intent = Poll.nextStarted()) != null; ) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                return Robolectric.buildActivity(type, intent).setup().get();
            }
        }
        throw new AssertionError("not started: " + type.getName());
    }

    @Test
    public void aScannedPcCodeIsConfirmedForTheSignedInUser() throws Exception {
        AppStart.signIn("100700", "t-7");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity main = AppStart.launch();
        main.findViewById(R.id.view_tab4).performClick();
        AppStart.settle();
        main.findViewById(R.id.fl_scan).performClick();
        AppStart.settle();
        ScanLoginActivity scan = next(ScanLoginActivity.class);
        String uuid = AccountRoutes.of(AppStart.server).showQrCode();

        // the camera's decoder hands the read text to the screen
        scan.onResultCallback("https://pc.example/qrlogin?uuid=" + uuid);
        ScanLoginResultActivity confirm = next(ScanLoginResultActivity.class);
        confirm.findViewById(R.id.login).performClick();
        Poll.until(() -> "100700".equals(AccountRoutes.of(AppStart.server).qrLogin(uuid)) && confirm.isFinishing());

        assertEquals("100700", AccountRoutes.of(AppStart.server).qrLogin(uuid));
        assertTrue(confirm.isFinishing());
    }

    @Test
    public void theLockScreenPasswordIsTheTradePasswordAndNeedsATradeEmail() throws Exception {
        AppStart.bindRouter(RuntimeEnvironment.getApplication());
        AppStart.signIn("100800", "t-8");
        AppStart.server.phones.tradePasswords.put("100800", "123456");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.cl_set_screen_lock).performClick();
        Poll.until(() -> settings.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ScreenLockTipsDialog));
        assertNotNull(settings.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ScreenLockTipsDialog).findFirst().orElse(null));

        IConfigServer config = (IConfigServer) ServiceLocator.getService(IConfigServer.class);
        config.cacheTradeEmail("me@example.com");
        settings.findViewById(R.id.cl_set_screen_lock).performClick();
        LockScreenActivity lock = next(LockScreenActivity.class);
        type(lock, "654321");
        Poll.until(() -> ((EditText) lock.findViewById(R.id.tvPwd6)).getText().length() == 0);
        // a wrong password (1001) clears the six fields and keeps the page
        assertEquals("", ((EditText) lock.findViewById(R.id.tvPwd6)).getText().toString());
        assertEquals(0, AccountRoutes.of(AppStart.server).lockScreen("100800"));
        type(lock, "123456");
        Poll.until(() -> AccountRoutes.of(AppStart.server).lockScreen("100800") == 1 && config.isLockScreen() == 1
                && lock.isFinishing());

        assertEquals(1, AccountRoutes.of(AppStart.server).lockScreen("100800"));
        assertEquals(1, config.isLockScreen());
        assertTrue(lock.isFinishing());
    }

    @Test
    public void anEmailAccountChangesItsPasswordOnTheWebPageAndIsSignedOut() throws Exception {
        AppStart.bindRouter(RuntimeEnvironment.getApplication());
        AccountRoutes accounts = AccountRoutes.of(AppStart.server);
        LoginBean email = new LoginBean();
        email.uid = accounts.registerEmail("me@example.com", "old-secret");
        email.token = "t-5";
        email.loginByType = 5;
        LoginManager2.getInstance().saveLoginInfo(email);
        PackageInfo webView = new PackageInfo();
        webView.packageName = "com.google.android.webview";
        ShadowWebView.setCurrentWebViewPackage(webView);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.rl_modify_pwd).performClick();
        PasswordManagementActivity passwords = next(PasswordManagementActivity.class);

        passwords.findViewById(R.id.cl_modify_password).performClick();
        Intent sent = shadowOf(passwords).getNextStartedActivityForResult().intent;
        WebActivity page = Robolectric.buildActivity(WebActivity.class, sent).setup().get();
        String base = AppStart.server.baseUrl() + "web/mobile/";
        assertTrue(shadowOf(page.webView).getLastLoadedUrl().startsWith(base + "forgotPwd?switchView=changePassword"));
        // what the page's script does: it posts the form, then tells the app
        assertTrue(LoginButtonsTest.post(base + "forgotPwd/submit",
                "email=me%40example.com&oldPassword=old-secret&password=new-secret").contains("\"code\":0"));
        ((WebInterface) shadowOf(page.webView).getJavascriptInterface("androidBridge")).changePwd();
        Poll.until(() -> !LoginManager2.getInstance().isLogged() && passwords.isFinishing());

        assertFalse(LoginManager2.getInstance().isLogged());
        assertTrue(passwords.isFinishing());
        next(LoginActivity.class);
        assertTrue(LoginButtonsTest.post(base + "emailLogin/submit", "email=me%40example.com&password=new-secret")
                .contains("\"code\":0"));
    }

    private static void type(Activity lock, String digits) throws Exception {
        int[] ids = {R.id.tvPwd1, R.id.tvPwd2, R.id.tvPwd3, R.id.tvPwd4, R.id.tvPwd5, R.id.tvPwd6};
        for (int i = 0; i < 6; i++) {
            ((EditText) lock.findViewById(ids[i])).setText(digits.substring(i, i + 1));
        }
        AppStart.settle();
    }
}
