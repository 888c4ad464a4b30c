package com.ld.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.brireria.cloudphonenet.AppStart;
import com.brireria.cloudphonenet.Poll;
import com.ld.cph.gl.R;
import com.ld.help.activity.WebArticleDetailsActivity;
import com.ld.help.adapter.GamePreAdapter;
import com.ld.help.h5game.PlayGameActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import app.util.BusinessKit;
import standin.BusinessServer;

/** The Help tab lists the server's articles, one opens, and its like is kept. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class HelpTabTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppStart.stopServer();
    }

    /** The shown view whose text is {@code text}, or null. */
    public static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The device has a WebView, which the app has looked up already. The app looks it up off the
     * main thread and tries again 180 ms later; on Robolectric's paused clock that retry can come
     * within one looper step, before the lookup has run in real time ("WebView Service Not Found").
     */
    public static void webView() throws InterruptedException {
        PackageInfo webView = new PackageInfo();
        webView.packageName = "com.google.android.webview";
        ShadowWebView.setCurrentWebViewPackage(webView);
        BusinessKit.INSTANCE.prewarmWebView();
        Poll.until(() -> BusinessKit.webViewPackageCache.isInitialized());
    }

    /** Builds the activity that the app asked to start last, and lets it settle. */
    public static Activity next() throws InterruptedException {
        Intent intent = Poll.nextStarted();
        assertNotNull(intent);
        try {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            AppStart.settle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aTutorialOfTheHelpTabOpensAndItsLikeIsKept() throws Exception {
        webView();
        AppStart.signIn("1001", "token-1001");
        Activity main = AppStart.launch();
        main.findViewById(R.id.view_tab3).performClick();
        View root = main.getWindow().getDecorView();
        Poll.until(() -> find(root, "Installing apps on a cloud phone") != null
                && find(root, "How to start a cloud phone") != null);
        assertNotNull(find(root, "Installing apps on a cloud phone"));
        ((View) find(root, "How to start a cloud phone").getParent()).performClick();
        AppStart.settle();
        Activity article = next();
        assertTrue(article instanceof WebArticleDetailsActivity);

        Poll.until(() -> "0".contentEquals(((TextView) article.findViewById(R.id.article_like_count)).getText()));
        article.findViewById(R.id.article_like_icon).performClick();
        TextView count = article.findViewById(R.id.article_like_count);
        Poll.until(() -> "1".contentEquals(count.getText())
                && AppStart.server.requests().contains("api/rest/content/article/action/thumbup"));
        assertEquals("1", count.getText().toString());
        BusinessServer.Request like = AppStart.server.received().stream()
                .filter(r -> r.path.equals("api/rest/content/article/action/thumbup")).findFirst().get();
        assertEquals("101", like.param("aid"));

        // a second tap takes the like back
        article.findViewById(R.id.article_like_icon).performClick();
        Poll.until(() -> "0".contentEquals(count.getText())
                && AppStart.server.requests().contains("api/rest/content/article/action/cancel-thumbup"));
        assertEquals("0", count.getText().toString());
        assertTrue(AppStart.server.requests().contains("api/rest/content/article/action/cancel-thumbup"));
    }
}
