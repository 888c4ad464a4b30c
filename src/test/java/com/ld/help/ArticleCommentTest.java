package com.ld.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.brireria.cloudphonenet.AppStart;
import com.brireria.cloudphonenet.Poll;
import com.ld.comment.FirstLevelBean;
import com.ld.cph.gl.R;
import com.ld.help.activity.WebArticleDetailsActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 43's comments: an empty comment can't be sent; a sent one is listed under its article. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class ArticleCommentTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppStart.stopServer();
    }

    @Test
    public void aCommentIsSentOnlyWithTextAndThenListed() throws Exception {
        HelpTabTest.webView();
        AppStart.signIn("1002", "token-1002");
        Activity main = AppStart.launch();
        main.findViewById(R.id.view_tab3).performClick();
        Poll.until(() -> HelpTabTest.find(main.getWindow().getDecorView(), "Installing apps on a cloud phone") != null);
        ((View) HelpTabTest.find(main.getWindow().getDecorView(), "Installing apps on a cloud phone").getParent()).performClick();
        AppStart.settle();
        Activity article = HelpTabTest.next();

        article.findViewById(R.id.article_input_hint).performClick();
        Poll.until(() -> article.getWindow().getDecorView().getRootView().findViewById(R.id.post_comment_btn) != null);
        View send = article.getWindow().getDecorView().getRootView().findViewById(R.id.post_comment_btn);
        assertNotNull(send);
        EditText input = article.getWindow().getDecorView().findViewById(R.id.post_comment_edit);
        input.setText("");
        assertFalse(send.isEnabled());
        input.setText("Nice guide");
        assertTrue(send.isEnabled());
        send.performClick();
        Poll.until(() -> !((WebArticleDetailsActivity) article).getCommentAdapter().getData().isEmpty()
                && "Nice guide".equals(((FirstLevelBean) ((WebArticleDetailsActivity) article).getCommentAdapter()
                .getData().get(0)).getContent()));

        assertEquals("Nice guide", AppStart.server.received().stream()
                .filter(r -> r.path.equals("api/rest/content/comment/save")).findFirst().get().param("content"));
        // the article's comment list, loaded again once the server took the comment
        FirstLevelBean listed = (FirstLevelBean) ((WebArticleDetailsActivity) article).getCommentAdapter().getData().get(0);
        assertEquals("Nice guide", listed.getContent());
        assertEquals("102", listed.getAid());
    }
}
