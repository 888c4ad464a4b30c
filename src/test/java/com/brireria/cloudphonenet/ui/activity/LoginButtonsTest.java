package com.brireria.cloudphonenet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;

import com.brireria.cloudphonenet.AppStart;
import com.brireria.cloudphonenet.Poll;
import com.facebook.FacebookActivity;
import com.ld.cph.gl.R;
import com.ld.web.ui.WebActivity;
import com.ld.web.ui.WebInterface;
import com.linecorp.linesdk.auth.internal.LineAuthenticationActivity;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import login.LoginManager2;
import standin.AccountRoutes;

/**
 * The login screen's sign-in buttons: LINE and Facebook come back cancelled, Google
 * finds no Play services, and the email page signs in through the business login (an account awaiting
 * deletion is kept when the user gives the deletion up).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class LoginButtonsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppStart.stopServer();
    }

    private LoginActivity login;

    @Before
    public void openLogin() throws Exception {
        AppStart.bindRouter(RuntimeEnvironment.getApplication());
        LoginManager2.getInstance().clearLoginSession();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Starts the screen the button asked for and hands its answer back to the login screen. */
    private void answer(Class<? extends Activity> screen) throws Exception {
        Poll.until(() -> shadowOf(login).peekNextStartedActivityForResult() != null);
        Intent sent = shadowOf(login).getNextStartedActivityForResult().intent;
        Activity started = Robolectric.buildActivity(screen, sent).setup().get();
        shadowOf(login).receiveResult(sent, shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
        AppStart.settle();
    }

    private void assertStillSignedOut(String toastEnd) throws InterruptedException {
        Poll.until(() -> ShadowToast.getTextOfLatestToast().endsWith(toastEnd));
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().endsWith(toastEnd));
        assertFalse(LoginManager2.getInstance().isLogged());
        assertFalse(login.isFinishing());
    }

    @Test
    public void cancelledLineAndFacebookSignInsAndAMissingGoogleServiceLeaveTheUserOnTheLoginScreen() throws Exception {
        login.findViewById(R.id.iv_line).performClick();
        answer(LineAuthenticationActivity.class);
        assertStillSignedOut("Line login canceled");

        login.findViewById(R.id.iv_fb).performClick();
        answer(FacebookActivity.class);
        assertStillSignedOut("Facebook login canceled");

        login.findViewById(R.id.google_login_ll).performClick();
        assertNull(shadowOf(login).getNextStartedActivityForResult());
        assertStillSignedOut("Please equip the Google Service.");
    }

    /** The mail button's page, as its script runs: the form posted, the session handed to the app. */
    private String signInOnTheEmailPage(String form) throws Exception {
        PackageInfo webView = new PackageInfo();
        webView.packageName = "com.google.android.webview";
        ShadowWebView.setCurrentWebViewPackage(webView);
        login.findViewById(R.id.iv_email).performClick();
        ShadowActivity.IntentForResult sent = shadowOf(login).getNextStartedActivityForResult();
        WebActivity page = Robolectric.buildActivity(WebActivity.class, sent.intent).setup().get();
        String loaded = shadowOf(page.webView).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(AppStart.server.baseUrl() + "web/mobile/emailLogin?switchView=logonGo"));

        JSONObject session = new JSONObject(post(AppStart.server.baseUrl() + "web/mobile/emailLogin/submit", form))
                .getJSONObject("data");
        ((WebInterface) shadowOf(page.webView).getJavascriptInterface("androidBridge"))
                .loginInfo(session.getString("uid"), session.getString("token"), session.getString("email"), "");
        assertTrue(page.isFinishing());
        shadowOf(login).receiveResult(sent.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        AppStart.settle();
        return session.getString("uid");
    }

    @Test
    public void theEmailPageSignsInAndTheLoginScreenCompletesTheBusinessLogin() throws Exception {
        String uid = signInOnTheEmailPage("email=mail%40example.com&password=secret12&register=1");
        Poll.until(() -> uid.equals(LoginManager2.getInstance().getUid()) && login.isFinishing());

        assertEquals(uid, LoginManager2.getInstance().getUid());
        assertTrue(AppStart.server.requests().contains("api/user/login"));
        assertTrue(login.isFinishing());
    }

    @Test
    public void anAccountAwaitingDeletionIsKeptWhenTheUserGivesUpTheDeletion() throws Exception {
        AccountRoutes accounts = AccountRoutes.of(AppStart.server);
        String uid = accounts.registerEmail("leaving@example.com", "secret12");
        post(AppStart.server.baseUrl() + "api/user/login/invalid", "uid=" + uid + "&token=" + accounts.token(uid));
        assertTrue(accounts.deletionPending(uid));

        signInOnTheEmailPage("email=leaving%40example.com&password=secret12");
        Poll.until(() -> login.getWindow().getDecorView().findViewById(R.id.action_title_dialog_title_text) != null);
        View giveUp = login.getWindow().getDecorView().findViewById(R.id.action_title_dialog_title_text);
        giveUp.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Poll.until(() -> !accounts.deletionPending(uid) && uid.equals(LoginManager2.getInstance().getUid())
                && login.isFinishing());

        assertFalse(accounts.deletionPending(uid));
        assertEquals(uid, LoginManager2.getInstance().getUid());
        assertTrue(login.isFinishing());
    }

    /** Posts a form as the stand-in's web pages do (their scripts do not run under Robolectric). */
    public static String post(String url, String form) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = http.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
