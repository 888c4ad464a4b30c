package com.ld.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.view.View;

import com.brireria.cloudphonenet.AppStart;
import com.brireria.cloudphonenet.Poll;
import com.ld.cph.gl.R;
import com.ld.help.HelpTabTest;
import com.ld.web.ui.WebActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

/** Job 52: a message's web link opens the in-app web page on the stand-in's page. */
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
        PackageInfo webView = new PackageInfo();
        webView.packageName = "com.google.android.webview";
        ShadowWebView.setCurrentWebViewPackage(webView);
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
}
