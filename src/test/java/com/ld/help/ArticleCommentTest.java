package com.ld.help;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brireria.cloudphonenet.AppStart;
import com.brireria.cloudphonenet.Poll;
import com.ld.base.rvadapter.loadmore.LoadMoreStatus;
import com.ld.comment.FirstLevelBean;
import com.ld.cph.gl.R;
import com.ld.help.activity.WebArticleDetailsActivity;
import com.ld.message.MyMessageTest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import standin.BusinessServer;

/**
 * Article comments: an empty comment can't be sent; a sent one, with a picture from the gallery,
 * is listed under its article; replies and reports.
 */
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
    public void aCommentIsSentOnlyWithTextAndThenListedWithItsPicture() throws Exception {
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

        // a picture picked in the gallery goes to the object storage, and the popup shows it
        ByteArrayOutputStream image = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", image);
        byte[] png = image.toByteArray();
        File picture = new File(article.getCacheDir(), "view.png");
        Files.write(picture.toPath(), png);
        shadowOf(article.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        View root = article.getWindow().getDecorView();
        root.findViewById(R.id.post_comment_gallery).performClick();
        Poll.until(() -> shadowOf(article).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult pick = shadowOf(article).getNextStartedActivityForResult();
        // the gallery hands back the picture's path
        shadowOf(article).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse(picture.getAbsolutePath())));
        Poll.until(() -> root.findViewById(R.id.post_comment_upload_img).isShown());
        assertTrue(root.findViewById(R.id.post_comment_upload_img).isShown());
        send.performClick();
        Poll.until(() -> !((WebArticleDetailsActivity) article).getCommentAdapter().getData().isEmpty()
                && "Nice guide".equals(((FirstLevelBean) ((WebArticleDetailsActivity) article).getCommentAdapter()
                .getData().get(0)).getContent()));

        BusinessServer.Request saved = AppStart.server.received().stream()
                .filter(r -> r.path.equals("api/rest/content/comment/save") && "102".equals(r.param("aid"))).findFirst().get();
        assertEquals("Nice guide", saved.param("content"));
        // the picture is the one the storage on this machine keeps
        String url = saved.param("picture");
        assertTrue(url, url.startsWith("http://127.0.0.1:"));
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(png, in.readAllBytes());
        }
        // the article's comment list, loaded again once the server took the comment, shows it with its picture
        FirstLevelBean listed = (FirstLevelBean) ((WebArticleDetailsActivity) article).getCommentAdapter().getData().get(0);
        assertEquals("Nice guide", listed.getContent());
        assertEquals("102", listed.getAid());
        assertEquals(url, listed.getPicture());
        WebView page = ((WebArticleDetailsActivity) article).getTopWebView();
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        Poll.until(() -> row(HelpTabTest.find(root, "Nice guide")).findViewById(R.id.comment_content_pic).isShown());
        assertTrue(row(HelpTabTest.find(root, "Nice guide")).findViewById(R.id.comment_content_pic).isShown());
        // stamped as it was posted, it reads as just posted
        assertEquals("1 " + article.getString(com.ld.common.R.string.friend_min),
                ((TextView) row(HelpTabTest.find(root, "Nice guide")).findViewById(R.id.comment_time)).getText().toString());
    }

    @Test
    public void aCommentTheServerRefusesIsToldToTheUser() throws Exception {
        HelpTabTest.webView();
        AppStart.signIn("1003", "token-1003");
        Activity main = AppStart.launch();
        main.findViewById(R.id.view_tab3).performClick();
        Poll.until(() -> HelpTabTest.find(main.getWindow().getDecorView(), "How to start a cloud phone") != null);
        ((View) HelpTabTest.find(main.getWindow().getDecorView(), "How to start a cloud phone").getParent()).performClick();
        AppStart.settle();
        Activity article = HelpTabTest.next();

        // a comment of blanks only: the send button takes it, the server refuses it
        article.findViewById(R.id.article_input_hint).performClick();
        Poll.until(() -> article.getWindow().getDecorView().findViewById(R.id.post_comment_btn) != null);
        ((EditText) article.getWindow().getDecorView().findViewById(R.id.post_comment_edit)).setText("  ");
        article.getWindow().getDecorView().findViewById(R.id.post_comment_btn).performClick();
        Poll.until(() -> "no content".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("no content", ShadowToast.getTextOfLatestToast());
    }

    /** The row of the comment list that holds {@code view}. */
    private static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The shown reply row whose text ends with {@code content}, or null. */
    private static View replyRow(View view, String content) {
        if (view.getId() == R.id.comment_reply_content && view.isShown()
                && ((TextView) view).getText().toString().endsWith(content)) {
            return row(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = replyRow(((ViewGroup) view).getChildAt(i), content);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The comment {@code id} as the page lists it now. */
    private static FirstLevelBean first(WebArticleDetailsActivity article, String id) {
        return (FirstLevelBean) article.getCommentAdapter().getData().stream()
                .filter(c -> ((FirstLevelBean) c).getId().equals(id)).findFirst().get();
    }

    /** The reports the server got for comment {@code id}. */
    private static List<BusinessServer.Request> reports(String id) {
        return AppStart.server.received().stream()
                .filter(r -> r.path.equals("api/rest/content/comment-report/save") && id.equals(r.param("commentId")))
                .collect(Collectors.toList());
    }

    /** Ticks the first {@code causes} report causes of the shown feedback popup and sends them. */
    private static void report(View root, int causes) throws InterruptedException {
        Poll.until(() -> ((RecyclerView) root.findViewById(R.id.pop_feedback_list)).getChildCount() > 0);
        RecyclerView list = root.findViewById(R.id.pop_feedback_list);
        for (int i = 0; i < causes; i++) {
            list.getChildAt(i).performClick();
        }
        root.findViewById(R.id.pop_feedback_send).performClick();
    }

    @Test
    public void aCommentIsAnsweredAndReportedAndAReportOfAGoneCommentFails() throws Exception {
        HelpTabTest.webView();
        // another user's comment with a reply, and a comment that its author takes back later
        String comment = MyMessageTest.send("api/rest/content/comment/save?author=2002&token=t&aid=101&content=Great+guide");
        String agreed = MyMessageTest.send("api/rest/content/comment/save?author=2003&token=t&aid=101&cid=" + comment + "&reply=2002&content=Agreed");
        String gone = MyMessageTest.send("api/rest/content/comment/save?author=2004&token=t&aid=101&content=Spam+here");
        AppStart.signIn("1004", "token-1004");
        Activity main = AppStart.launch();
        main.findViewById(R.id.view_tab3).performClick();
        Poll.until(() -> HelpTabTest.find(main.getWindow().getDecorView(), "How to start a cloud phone") != null);
        ((View) HelpTabTest.find(main.getWindow().getDecorView(), "How to start a cloud phone").getParent()).performClick();
        AppStart.settle();
        WebArticleDetailsActivity article = (WebArticleDetailsActivity) HelpTabTest.next();
        View root = article.getWindow().getDecorView();
        // the page has loaded (Robolectric's WebView loads none): the comment list shows
        WebView page = article.getTopWebView();
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        Poll.until(() -> HelpTabTest.find(root, "Great guide") != null && HelpTabTest.find(root, "Spam here") != null);
        assertFalse(article.getStatusBinding().headerLoadContainer.isShown());
        // one page holds the article's comments: the list ends there and asks for no page past it
        Poll.until(() -> article.getCommentAdapter().getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.End);
        assertEquals(LoadMoreStatus.End, article.getCommentAdapter().getLoadMoreModule().getLoadMoreStatus());
        assertTrue(AppStart.server.received().stream().filter(r -> r.path.equals("api/rest/content/comment/list")
                && "101".equals(r.param("aid"))).allMatch(r -> "1".equals(r.param("current"))));

        // a reply to the comment: sent under it, to its author; the list, loaded again, shows it under it
        HelpTabTest.find(root, "Great guide").performClick();
        Poll.until(() -> root.findViewById(R.id.pop_comm_edit) != null);
        ((EditText) root.findViewById(R.id.pop_comm_edit)).setText("Thank you");
        root.findViewById(R.id.post_comment_btn).performClick();
        Poll.until(() -> replyRow(root, "Thank you") != null && "Thank you".equals(first(article, comment).getReplyList().get(1).getContent()));
        BusinessServer.Request reply = AppStart.server.received().stream()
                .filter(r -> r.path.equals("api/rest/content/comment/save") && "Thank you".equals(r.param("content"))).findFirst().get();
        assertEquals(comment, reply.param("cid"));
        assertEquals("2002", reply.param("reply"));
        assertEquals("1", reply.param("level"));
        assertEquals("Thank you", first(article, comment).getReplyList().get(1).getContent());

        // a reply to a reply: under the same comment, to the reply's author
        replyRow(root, "Agreed").performClick();
        Poll.until(() -> ((EditText) root.findViewById(R.id.pop_comm_edit)).getHint().toString().endsWith("user2003"));
        ((EditText) root.findViewById(R.id.pop_comm_edit)).setText("Me too");
        root.findViewById(R.id.post_comment_btn).performClick();
        Poll.until(() -> replyRow(root, "Me too") != null);
        BusinessServer.Request second = AppStart.server.received().stream()
                .filter(r -> r.path.equals("api/rest/content/comment/save") && "Me too".equals(r.param("content"))).findFirst().get();
        assertEquals(comment, second.param("cid"));
        assertEquals("2003", second.param("reply"));
        assertEquals("2", second.param("level"));

        // the comment reported for two causes
        row(HelpTabTest.find(root, "Great guide")).findViewById(R.id.comment_more).performClick();
        report(root, 2);
        Poll.until(() -> article.getString(com.ld.common.R.string.comment_toast_feedback).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, reports(comment).size());
        assertEquals("1,2", reports(comment).get(0).param("type"));

        // a reply reported (a long press on it)
        ShadowToast.reset();
        replyRow(root, "Agreed").performLongClick();
        report(root, 1);
        Poll.until(() -> article.getString(com.ld.common.R.string.comment_toast_feedback).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(article.getString(com.ld.common.R.string.comment_toast_feedback), ShadowToast.getTextOfLatestToast());
        assertEquals(1, reports(agreed).size());
        assertEquals("1", reports(agreed).get(0).param("type"));

        // its author took the other comment back: its report fails
        MyMessageTest.send("api/rest/content/comment/del?uid=2004&token=t&cid=" + gone);
        row(HelpTabTest.find(root, "Spam here")).findViewById(R.id.comment_more).performClick();
        report(root, 1);
        Poll.until(() -> article.getString(com.ld.common.R.string.comment_toast_feedback_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(article.getString(com.ld.common.R.string.comment_toast_feedback_failed), ShadowToast.getTextOfLatestToast());
    }
}
