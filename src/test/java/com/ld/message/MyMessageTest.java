package com.ld.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.brireria.cloudphonenet.AppStart;
import com.brireria.cloudphonenet.Poll;
import com.ld.cph.gl.R;
import com.ld.help.HelpTabTest;
import com.ld.help.activity.WebArticleDetailsActivity;
import com.ld.message.bean.ManeuverMessage;
import com.ld.message.bean.OfficialMessage;

import org.json.JSONObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** The message centre lists the server's messages, and reading one lowers the unread badge. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class MyMessageTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppStart.stopServer();
    }

    @Test
    public void readingAMessageLowersTheUnreadBadge() throws Exception {
        AppStart.signIn("1001", "token-1001");
        Activity main = AppStart.launch();
        main.findViewById(R.id.view_tab4).performClick();
        Poll.until(() -> MessageRepository.officialMessages.getValue() != null && MessageRepository.officialMessages.getValue().size() == 2);
        main.findViewById(R.id.fl_message).performClick();
        AppStart.settle();
        MyMessageActivity messages = (MyMessageActivity) HelpTabTest.next();
        View root = messages.getWindow().getDecorView();
        Poll.until(() -> HelpTabTest.find(root, "Welcome") != null && HelpTabTest.find(root, "Maintenance") != null
                && "2".contentEquals(((TextView) messages.getBadges().get(0).getBadgeView()).getText()));
        // the two official notices of the server, both unread, under the Official tab's badge
        assertNotNull(HelpTabTest.find(root, "Welcome"));
        assertNotNull(HelpTabTest.find(root, "Maintenance"));
        TextView badge = (TextView) messages.getBadges().get(0).getBadgeView();
        assertEquals("2", badge.getText().toString());

        ((View) HelpTabTest.find(root, "Welcome").getParent()).performClick();
        // the read flag is written off the main thread, then the list reloads
        Poll.until(() -> "1".contentEquals(badge.getText()));
        assertEquals("1", badge.getText().toString());
    }

    /** A list with nothing unread hides the tab badges; a later list with unread shows them again. */
    @Test
    public void aBadgeHiddenAtZeroUnreadShowsAgainForANewMessage() throws Exception {
        AppStart.signIn("1001", "token-1001");
        Activity main = AppStart.launch();
        main.findViewById(R.id.view_tab4).performClick();
        Poll.until(() -> MessageRepository.officialMessages.getValue() != null && MessageRepository.maneuverMessages.getValue() != null);
        main.findViewById(R.id.fl_message).performClick();
        AppStart.settle();
        MyMessageActivity messages = (MyMessageActivity) HelpTabTest.next();
        Poll.until(() -> messages.getBadges().get(1) != null);
        TextView official = (TextView) messages.getBadges().get(0).getBadgeView();
        TextView welfare = (TextView) messages.getBadges().get(1).getBadgeView();

        // every message read: both badges hide
        MessageRepository.officialMessages.setValue(List.of());
        MessageRepository.maneuverMessages.setValue(List.of());
        AppStart.settle();
        assertTrue(!official.isShown() && !welfare.isShown());

        // then one new official and one new welfare message, both unread
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        MessageRepository.officialMessages.setValue(List.of(new OfficialMessage(
                11L, "New region", "Tokyo is open.", "", "", now, 1, System.currentTimeMillis(), 0, 0, "1001", 1)));
        MessageRepository.maneuverMessages.setValue(List.of(new ManeuverMessage(
                12L, "Weekend gift", "A gift waits.", "", "", now, 5, System.currentTimeMillis(), 0, 0, "1001")));
        AppStart.settle();
        assertTrue(official.isShown() && welfare.isShown());
        assertEquals("1", official.getText().toString());
        assertEquals("1", welfare.getText().toString());
    }

    /** Calls the stand-in as another client would; the id of the record it made. */
    public static String send(String pathAndQuery) throws Exception {
        try (InputStream in = new URL(AppStart.server.baseUrl() + pathAndQuery).openStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data").getString("id");
        }
    }

    /** The Comments tab lists the replies to the user's comments (content/action-msg/list); a tap opens the article. */
    @Test
    public void aReplyToTheUsersCommentIsListedUnderCommentsAndOpensItsArticle() throws Exception {
        HelpTabTest.webView();
        // the user's comment on an article, and another user's reply to it
        String comment = send("api/rest/content/comment/save?author=1006&token=t&aid=103&content=Thanks");
        send("api/rest/content/comment/save?author=2001&token=t&aid=103&cid=" + comment + "&reply=1006&content=Glad+to+help");
        AppStart.signIn("1006", "token-1006");
        Activity main = AppStart.launch();
        main.findViewById(R.id.view_tab4).performClick();
        AppStart.settle();
        main.findViewById(R.id.fl_message).performClick();
        AppStart.settle();
        MyMessageActivity messages = (MyMessageActivity) HelpTabTest.next();
        ((ViewPager2) messages.findViewById(R.id.viewPager)).setCurrentItem(2, false);
        View root = messages.getWindow().getDecorView();
        Poll.until(() -> HelpTabTest.find(root, "Glad to help") != null);
        assertNotNull(HelpTabTest.find(root, "Glad to help"));
        assertNotNull(HelpTabTest.find(root, messages.getString(com.ld.common.R.string.comment_me)));

        // tapping the reply opens its article
        ((View) HelpTabTest.find(root, "Glad to help").getParent().getParent()).performClick();
        Activity article = HelpTabTest.next();
        assertTrue(article instanceof WebArticleDetailsActivity);
        assertEquals(103, article.getIntent().getIntExtra("key_article_id", 0));
        assertEquals("Maintenance on Sunday", article.getIntent().getStringExtra("key_article_item_title"));
    }
}
