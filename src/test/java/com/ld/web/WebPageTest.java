package com.ld.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;

import com.brireria.cloudphonenet.AppStart;
import com.brireria.cloudphonenet.Poll;
import com.ld.cph.gl.R;
import com.ld.common.arouter.LauncherArouterHelper;
import com.ld.help.HelpTabTest;
import com.ld.web.ui.WebActivity;
import com.ld.web.ui.WebInterface;
import com.qiyukf.unicorn.api.ServiceStandInActivity;
import com.qiyukf.unicorn.api.Unicorn;

import org.json.JSONObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A message's web link opens the in-app web page on the stand-in's page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class WebPageTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppStart.stopServer();
    }

    @Test
    public void aMessageLinkOpensTheWebPage() throws Exception {
        HelpTabTest.webView();
        AppStart.signIn("1003", "token-1003");
        Activity main = AppStart.launch();
        main.findViewById(R.id.view_tab4).performClick();
        AppStart.settle();
        main.findViewById(R.id.fl_message).performClick();
        AppStart.settle();
        Activity messages = HelpTabTest.next();
        Poll.until(() -> HelpTabTest.find(messages.getWindow().getDecorView(), "Welcome") != null);
        ((View) HelpTabTest.find(messages.getWindow().getDecorView(), "Welcome").getParent()).performClick();
        AppStart.settle();
        Activity detail = HelpTabTest.next();
        detail.findViewById(R.id.pop_image).performClick();
        AppStart.settle();

        Activity web = HelpTabTest.next();
        assertTrue(web instanceof WebActivity);
        String page = AppStart.server.baseUrl() + "web/mobile/welcome";
        assertEquals(page, shadowOf(((WebActivity) web).webView).getLastLoadedUrl());
    }

    /** The page's script asks for the signed-in user (webActive, type 0 only) and for customer service. */
    @Test
    public void theBridgeGivesThePageTheUserAndOpensCustomerService() throws Exception {
        WebActivity web = WebShareTest.openPage("4107");
        WebInterface bridge = WebShareTest.bridge(web);

        JSONObject info = new JSONObject(bridge.getInfo("webActive", 0, 1));
        assertEquals("4107", info.getString("uid"));
        assertEquals("token-4107", info.getString("token"));
        assertEquals("", bridge.getInfo("webActive", 1, 1));
        assertEquals("", bridge.getInfo("wallet", 0, 1));

        bridge.contactUs(1);
        Poll.until(() -> ServiceStandInActivity.class.getName().equals(WebShareTest.started()));
        assertEquals(ServiceStandInActivity.class.getName(), WebShareTest.started());
        assertEquals("4107", Unicorn.getUserInfo().userId);
    }

    /** The page's file input: the picked file goes back to the page; a cancelled pick gives it none. */
    @Test
    public void theFileChooserAnswersThePageWithThePick() throws Exception {
        WebActivity web = WebShareTest.openPage("4108");
        WebChromeClient chrome = shadowOf(web.webView).getWebChromeClient();
        WebChromeClient.FileChooserParams images = new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[] {"image/*"}; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return null; }
        };
        List<Uri[]> answers = new ArrayList<>();

        chrome.onShowFileChooser(web.webView, answers::add, images);
        ShadowActivity.IntentForResult pick = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(1001, pick.requestCode);
        assertEquals("image/*", ((Intent) pick.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        Uri file = Uri.parse("content://media/external/images/media/7");
        shadowOf(web).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(file));
        assertArrayEquals(new Uri[] {file}, answers.get(0));

        chrome.onShowFileChooser(web.webView, answers::add, images);
        pick = shadowOf(web).getNextStartedActivityForResult();
        shadowOf(web).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertEquals(2, answers.size());
        assertNull(answers.get(1));
    }

    static WebActivity open(String uid, String path, int id) throws Exception {
        WebShareTest.openPage(uid);
        LauncherArouterHelper.launchWeb("Page", AppStart.server.baseUrl() + path, id);
        AppStart.settle();
        return (WebActivity) HelpTabTest.next();
    }

    /** The device support page (web id 100861): back after a followed link goes back a page. */
    @Test
    public void backOnTheSupportPageGoesBackAPage() throws Exception {
        WebActivity web = open("4109", "web/mobile/welcome", 100861);
        shadowOf(web.webView).setCanGoBack(true);
        assertTrue(web.webView.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(web.webView).getGoBackInvocations());
    }

    /** A .jsp page's own script is loaded, not replaced. */
    @Test
    public void aJspPageLoadsItsScripts() throws Exception {
        WebActivity web = open("4110", "web/mobile/help.jsp", 0);
        WebResourceRequest script = new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(AppStart.server.baseUrl() + "web/mobile/app.js"); }
            @Override public boolean isForMainFrame() { return false; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return null; }
        };
        assertNull(shadowOf(web.webView).getWebViewClient().shouldInterceptRequest(web.webView, script));
    }
}
