package com.ld.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.brireria.cloudphonenet.AppStart;
import com.brireria.cloudphonenet.Poll;
import com.brireria.cloudphonenet.ui.activity.main.MainActivity;
import com.brireria.cloudphonenet.ui.activity.splash.SplashActivity;
import com.ld.help.activity.WebArticleDetailsActivity;
import com.ld.help.article.ArticleActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import standin.BusinessServer;

/** The Help tab's article pages (/article_introduction): a link opens them, the FAQ tab lists its articles. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class ArticleIntroductionTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppStart.stopServer();
    }

    @Test
    public void aLinkOpensTheArticlePagesAndTheFaqTabListsItsArticles() throws Exception {
        HelpTabTest.webView();
        AppStart.signIn("1003", "token-1003");
        MainActivity main = (MainActivity) AppStart.launch();
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drop what the start opened
        }
        // a link tapped outside the app: the splash hands it to the running main screen
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("cloudphone://app/module_discovery/article_introduction"));
        link.setClass(app, SplashActivity.class);
        Robolectric.buildActivity(SplashActivity.class, link).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent toMain = null;
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (MainActivity.class.getName().equals(i.getComponent().getClassName())) {
                toMain = i;
            }
        }
        assertNotNull(toMain);
        new Instrumentation().callActivityOnNewIntent(main, toMain);
        Activity articles = HelpTabTest.next();
        assertTrue(articles instanceof ArticleActivity);
        View root = articles.getWindow().getDecorView();
        Poll.until(() -> HelpTabTest.find(root, "How to start a cloud phone") != null);
        assertNotNull(HelpTabTest.find(root, "How to start a cloud phone"));

        HelpTabTest.find(root, "FAQ").performClick();
        Poll.until(() -> HelpTabTest.find(root, "Why is my phone offline?") != null);
        BusinessServer.Request faq = AppStart.server.received().stream()
                .filter(r -> r.path.equals("api/rest/content/article/list") && "23".equals(r.param("category")))
                .findFirst().get();
        assertEquals("1003", faq.param("uid"));
        ((View) HelpTabTest.find(root, "Why is my phone offline?").getParent()).performClick();
        AppStart.settle();
        assertTrue(HelpTabTest.next() instanceof WebArticleDetailsActivity);
    }
}
