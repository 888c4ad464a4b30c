package com.ld.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;

import com.brireria.cloudphonenet.AppStart;
import com.brireria.cloudphonenet.Poll;
import com.ld.cph.gl.R;
import com.ld.common.arouter.LauncherArouterHelper;
import com.ld.help.HelpTabTest;
import com.ld.web.ui.WebActivity;
import com.ld.web.ui.WebInterface;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

/** A web activity page's share sheet (PopWebActiveShare) and its Facebook share. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class WebShareTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppStart.stopServer();
    }

    /** Signs in, starts the app and opens a web page, as a banner or message link does. */
    static WebActivity openPage(String uid) throws Exception {
        PackageInfo webView = new PackageInfo();
        webView.packageName = "com.google.android.webview";
        ShadowWebView.setCurrentWebViewPackage(webView);
        // a normal permission of the manifest, granted when the app is installed
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.INTERNET);
        AppStart.signIn(uid, "token-" + uid);
        AppStart.launch();
        LauncherArouterHelper.launchWebNoTitle(AppStart.server.baseUrl() + "web/mobile/anniversary");
        AppStart.settle();
        return (WebActivity) HelpTabTest.next();
    }

    /** The page's bridge, as the page's script calls it. */
    static WebInterface bridge(WebActivity web) {
        return (WebInterface) shadowOf(web.webView).getJavascriptInterface("androidBridge");
    }

    /** The activity the app asked to start last, or null. */
    static String started() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }

    /**
     * The anniversary page's share sheet: its Facebook button registers the share's reward on the
     * server, then opens the Facebook SDK's share dialog and tells the page the share is done.
     */
    @Test
    public void theAnniversaryShareSheetRegistersTheRewardSharesToFacebookAndTellsThePage() throws Exception {
        WebActivity web = openPage("4105");
        bridge(web).anniversaryShare("Join me", "https://www.orbitly.example/share");
        AppStart.settle();
        View facebook = web.getWindow().getDecorView().findViewById(R.id.llFacebook);
        assertNotNull("the share sheet", facebook);
        facebook.performClick();
        // the reward calls answer on OkHttp's thread; the sheet shares once they are done
        Poll.until(() -> started() != null);

        assertEquals("1", AppStart.server.received().stream()
                .filter(r -> r.path.equals("api/rest/user/reward/share/commit")).reduce((a, b) -> b).get().param("platformType"));
        assertTrue(AppStart.server.requests().contains("api/rest/user/reward/share/diamond"));
        assertEquals("com.facebook.FacebookActivity", started());
        assertEquals("javascript:shareCompleted()", shadowOf(web.webView).getLastEvaluatedJavascript());
    }

    /** The page's own share sheet (the Reward tab's): its Facebook row shares to Facebook. */
    @Test
    public void thePagesShareSheetSendsItsFacebookRowToFacebook() throws Exception {
        WebActivity web = openPage("4106");
        bridge(web).share("Join me", "https://www.orbitly.example/share");
        AppStart.settle();
        web.getWindow().getDecorView().findViewById(R.id.llFacebook).performClick();
        AppStart.settle();

        assertEquals("com.facebook.FacebookActivity", started());
    }

    /** Its Line row sends the text as it is, a percent sign too, with the link to LINE. */
    @Test
    public void thePagesShareSheetSendsTextWithAPercentSignToLine() throws Exception {
        WebActivity web = openPage("4107");
        // LINE installed, its activity opening https links
        PackageManager pm = web.getPackageManager();
        ComponentName line = new ComponentName("jp.naver.line.android", "jp.naver.line.android.Main");
        shadowOf(pm).addActivityIfNotPresent(line);
        IntentFilter view = new IntentFilter(Intent.ACTION_VIEW);
        view.addCategory(Intent.CATEGORY_DEFAULT);
        view.addDataScheme("https");
        shadowOf(pm).addIntentFilterForActivity(line, view);
        bridge(web).share("50% off", "https://www.orbitly.example/share");
        AppStart.settle();
        web.getWindow().getDecorView().findViewById(R.id.llLine).performClick();
        AppStart.settle();

        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("50% off https://www.orbitly.example/share", sent.getData().getQuery());
    }
}
