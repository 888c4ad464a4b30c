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
import com.ld.obdeza.activity.SecurityPasswdActivity;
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
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import app.log.ServiceLocator;
import login.LoginManager2;
import standin.AccountRoutes;
import standin.BusinessServer;
import standin.PayRoutes;

/**
 * QR login of the PC client from the Mine tab, the password page of the settings and
 * the lock-screen password.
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
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.cl_set_screen_lock).performClick();
        Poll.until(() -> settings.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ScreenLockTipsDialog));
        ScreenLockTipsDialog tip = (ScreenLockTipsDialog) settings.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ScreenLockTipsDialog).findFirst().orElse(null);
        assertNotNull(tip);

        // no trade password yet: the tip's "Go to settings" opens the security-password page
        tip.requireView().findViewById(R.id.tv_setting).performClick();
        SecurityPasswdActivity security = next(SecurityPasswdActivity.class);
        enter(security, R.id.et_security_bind_email, "me@example.com");
        enter(security, R.id.et_security_pwd_first, "123456");
        enter(security, R.id.et_security_pwd_second, "123456");
        enter(security, R.id.et_verify_code_input, PayRoutes.of(AppStart.server).issueEmailCode("me@example.com"));
        security.findViewById(R.id.rtv_security_pwd_confirm).performClick();
        Poll.until(() -> "123456".equals(PayRoutes.of(AppStart.server).tradePassword("100800")));
        Poll.until(() -> "me@example.com".equals(ServiceLocator.INSTANCE.getConfigServer().obtainTradEmail()));

        IConfigServer config = (IConfigServer) ServiceLocator.getService(IConfigServer.class);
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

        // the lock's trade password went in the request's form body, not in its address
        BusinessServer.Request sent = AppStart.server.received().stream()
                .filter(r -> r.path.equals("api/rest/user/lock-screen")).reduce((a, b) -> b).get();
        assertEquals("123456", sent.param("tradePwd"));
        assertFalse(sent.query, sent.query.contains("123456"));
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

    @Test
    public void aGoogleAccountBindsAnEmailWithTheMailedCodeThenMovesItToAnother() throws Exception {
        AppStart.bindRouter(RuntimeEnvironment.getApplication());
        AccountRoutes accounts = AccountRoutes.of(AppStart.server);
        standin.PayRoutes mail = standin.PayRoutes.of(AppStart.server);
        LoginBean google = new LoginBean();
        google.uid = "100900";
        google.token = "t-9";
        google.loginByType = 3;
        LoginManager2.getInstance().saveLoginInfo(google);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.rl_modify_pwd).performClick();
        PasswordManagementActivity passwords = next(PasswordManagementActivity.class);

        passwords.findViewById(R.id.cl_bind_account).performClick();
        com.ld.obdeza.activity.BindEmailActivity bind = next(com.ld.obdeza.activity.BindEmailActivity.class);
        enter(bind, R.id.et_bind_email_input, "me@mail.example");
        bind.findViewById(R.id.tv_bind_obtain_code).performClick();
        until(() -> mail.mailedCode("me@mail.example") != null);
        String code = mail.mailedCode("me@mail.example");
        assertNotNull(code);
        enter(bind, R.id.et_security_pwd_first, "secret1");
        enter(bind, R.id.et_security_pwd_second, "secret2");
        enter(bind, R.id.et_bind_verify_code_input, code.equals("000000") ? "111111" : "000000");
        bind.findViewById(R.id.rtv_bind_confirm).performClick();
        assertEquals(bind.getString(R.string.tip_pwd_not_equal), ShadowToast.getTextOfLatestToast());
        enter(bind, R.id.et_security_pwd_second, "secret1");
        bind.findViewById(R.id.rtv_bind_confirm).performClick();
        until(() -> ShadowToast.showedToast("Wrong verification code"));
        assertEquals("Wrong verification code", ShadowToast.getTextOfLatestToast());
        enter(bind, R.id.et_bind_verify_code_input, code);
        bind.findViewById(R.id.rtv_bind_confirm).performClick();
        until(() -> bind.getWindow().getDecorView().findViewById(R.id.rtv_only_confirm_conf) != null);
        bind.getWindow().getDecorView().findViewById(R.id.rtv_only_confirm_conf).performClick();
        AppStart.settle();

        assertTrue(bind.isFinishing());
        assertEquals("me@mail.example", accounts.boundEmail("100900"));
        assertEquals("me@mail.example", LoginManager2.getInstance().getLoginBean().bindLoginEmail);
        // the bound email signs in to the same account with its password
        assertTrue(LoginButtonsTest.post(AppStart.server.baseUrl() + "web/mobile/emailLogin/submit",
                "email=me%40mail.example&password=secret1").contains("\"uid\":\"100900\""));

        // bound now: the same entry checks the bound email with a code, then moves it
        passwords.findViewById(R.id.cl_bind_account).performClick();
        com.ld.obdeza.activity.ValidateBindEmailActivity validate = next(com.ld.obdeza.activity.ValidateBindEmailActivity.class);
        assertEquals("me@mail.example", ((android.widget.TextView) validate.findViewById(R.id.tv_bind_email)).getText().toString());
        validate.findViewById(R.id.tv_validate_bind_obtain_code).performClick();
        until(() -> mail.mailedCode("me@mail.example") != null);
        enter(validate, R.id.et_bind_verify_code_input, mail.mailedCode("me@mail.example"));
        validate.findViewById(R.id.rtv_validate_bind_confirm).performClick();
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        com.ld.obdeza.activity.ChangeBAEActivity change = next(com.ld.obdeza.activity.ChangeBAEActivity.class);
        enter(change, R.id.et_change_email, "new@mail.example");
        change.findViewById(R.id.tv_validate_obtain_code).performClick();
        until(() -> mail.mailedCode("new@mail.example") != null);
        enter(change, R.id.et_verify_code_input, mail.mailedCode("new@mail.example"));
        change.findViewById(R.id.rtv_validate_confirm).performClick();
        until(() -> change.getWindow().getDecorView().findViewById(R.id.rtv_only_confirm_conf) != null);
        change.getWindow().getDecorView().findViewById(R.id.rtv_only_confirm_conf).performClick();
        AppStart.settle();

        assertEquals("new@mail.example", accounts.boundEmail("100900"));
        assertEquals("new@mail.example", LoginManager2.getInstance().getLoginBean().bindLoginEmail);
    }

    private static void enter(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Runs the looper until {@code done} holds (a loaded machine answers late), for at most 30 s. */
    private static void until(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
    }
}
