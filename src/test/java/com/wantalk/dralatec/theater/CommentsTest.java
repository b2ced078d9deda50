package com.wantalk.dralatec.theater;

import static com.wantalk.dralatec.TestViews.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.newapp.browser.landing.BrowserActivity;
import com.baidu.newapp.browser.landing.BrowserDetailActivity;
import com.baidu.newapp.comment.view.template.CommentHeaderView;
import com.baidu.newapp.comment.view.template.CommentItemView;
import com.baidu.searchbox.account.BoxAccountManager;
import com.wantalk.dralatec.R;
import com.wantalk.dralatec.TestServer;
import com.wantalk.dralatec.TestViews;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.comment4.Article;
import app.editor.CommentAdapter;
import app.launcher.AppLauncher;
import stubserver.ApiServer;
import stubserver.CommentRoutes;

/**
 * A community topic's detail page lists its comments from the server; a comment written in the input is posted
 * and listed; a comment takes a reply and a like, and one's own reply is deleted. Native graphics lay the rows out with
 * real text measures, as on a device.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommentsTest {
    private ApiServer api;

    @Before
    public void setUp() throws Exception {
        api = TestServer.start();
    }

    @After
    public void tearDown() {
        api.stop();
    }

    @Test
    public void firstCommentIsPostedAndListed() throws Exception {
        new BoxAccountManager().login(RuntimeEnvironment.getApplication(), null, null);
        BrowserDetailActivity page = open();
        for (int i = 0; i < 40 && api.received().stream().noneMatch(r -> r.path.equals("/api/us/comment/list")); i++) settle(1, 50);
        settle(1, 50);

        // The page's script hands over the topic; with no comments yet the bottom bar's comment icon opens the input.
        callBridge(page, "newcommunity/setCommunityInfo", new JSONObject().put("nid", "n1").put("topicId", "t1"));
        page.findViewById(R.id.comment_icon_container).performClick();
        send("Waiting for the next chapter");

        assertNotNull(waitForRow(page, "Waiting for the next chapter"));
        assertEquals(1, api.comments.comments("t1").size());
    }

    /** With comments listed, the comment icon scrolls them in under the title bar; there a second tap opens the input. */
    @Test
    public void commentIconScrollsToTheCommentsThenWritesOne() throws Exception {
        new BoxAccountManager().login(RuntimeEnvironment.getApplication(), null, null);
        comment("u1001", "First!");
        BrowserDetailActivity page = open();
        assertNotNull(waitForRow(page, "First!"));
        callBridge(page, "newcommunity/setCommunityInfo", new JSONObject().put("nid", "n1").put("topicId", "t1"));

        page.findViewById(R.id.comment_icon_container).performClick();
        settle(1, 50);
        android.graphics.Rect header = new android.graphics.Rect(), title = new android.graphics.Rect();
        TestViews.find(page.getWindow().getDecorView(), CommentHeaderView.class, null).getGlobalVisibleRect(header);
        page.findViewById(R.id.ctt_top_bar).getGlobalVisibleRect(title);
        assertTrue(header.top >= title.bottom);

        page.findViewById(R.id.comment_icon_container).performClick();
        send("Second!");
        assertNotNull(waitForRow(page, "Second!"));
    }

    @Test
    public void bottomBarLikesTheChat() throws Exception {
        new BoxAccountManager().login(RuntimeEnvironment.getApplication(), null, null);
        BrowserDetailActivity page = open();
        callBridge(page, "newcommunity/setCommunityInfo", new JSONObject().put("nid", "n1").put("topicId", "t1"));

        page.findViewById(R.id.like_icon_container).performClick();
        for (int i = 0; i < 40 && !api.social.isLiked("n1"); i++) settle(1, 50);

        assertTrue(api.social.isLiked("n1"));
        assertEquals("1", ((TextView) page.findViewById(R.id.liked_count)).getText().toString());
    }

    @Test
    public void replyLikeAndDelete() throws Exception {
        new BoxAccountManager().login(RuntimeEnvironment.getApplication(), null, null);
        CommentRoutes.Comment theirs = comment("u1001", "Who else cried at the end?");
        BrowserDetailActivity page = open();
        CommentItemView row = waitForRow(page, theirs.content);
        assertNotNull(row);
        // its author, time and like count stand out from the list's ground
        TestViews.assertReadable(row);

        // A tap on a comment opens the reply input; the reply is listed under it.
        row.performClick();
        send("Me, twice");
        CommentItemView reply = waitForRow(page, "Me, twice");
        assertNotNull(reply);
        assertEquals(1, api.comments.replies(theirs.replyId).size());

        // The heart likes the comment on the server and counts it on the row.
        row.likeImage.performClick();
        settle(1, 50);
        assertEquals("1", row.likeCount.getText().toString());
        assertTrue(api.received().stream().anyMatch(r -> r.path.equals("/api/us/comment/like/up")
                && theirs.replyId.equals(r.params.optString("reply_id"))));

        // A long press on one's own reply offers delete; after the confirm it is gone here and on the server.
        reply.commentContent.performLongClick();
        settle(1, 50);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), page.getString(R.string.string_7f0d0338));
        settle(1, 50);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), page.getString(R.string.string_7f0d0290));
        for (int i = 0; i < 40 && find(page.getWindow().getDecorView(), "Me, twice") != null; i++) settle(1, 50);
        assertNull(find(page.getWindow().getDecorView(), "Me, twice"));
        assertEquals(0, api.comments.replies(theirs.replyId).size());
    }

    /** A long press on another's comment offers report, which opens the feedback page's report form for the comment; its submit reaches the row. */
    @Test
    public void reportOpensFeedbackPageForTheComment() throws Exception {
        new BoxAccountManager().login(RuntimeEnvironment.getApplication(), null, null);
        CommentRoutes.Comment theirs = comment("u1001", "Spoilers ahead");
        CommentItemView row = waitForRow(open(), theirs.content);
        row.commentContent.performLongClick();
        settle(1, 50);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), row.getContext().getString(R.string.string_7f0d033a));
        settle(1, 50);

        Intent report = AppLauncher.INSTANCE.getPendingIntent();
        assertEquals(BrowserActivity.class.getName(), report.getComponent().getClassName());
        assertTrue(report.getBundleExtra("params").getString("url").contains("resource_id=" + theirs.replyId));
        assertTrue(row.getReportPending());

        BrowserActivity feedback = Robolectric.buildActivity(BrowserActivity.class, report).setup().get();
        WebView web = TestViews.find(feedback.getWindow().getDecorView(), WebView.class, null);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "ufobridge://ufo.apimodel.event/submitResult?params="
                + Uri.encode(new JSONObject().put("type", "report").put("status", "1").toString())));
        settle(1, 50);
        assertTrue(!row.getReportPending());
    }

    /** A comment is listed whole (its row starts expanded), however many lines it takes beyond the collapsed six. */
    @Test
    public void longCommentIsShownWhole() throws Exception {
        String text = String.join(" ", java.util.Collections.nCopies(30, "The ending was worth every chapter."));
        comment("u1001", text);
        CommentItemView row = waitForRow(open(), text);
        assertNotNull(row);
        TextView content = row.findViewById(R.id.content);
        assertTrue(content.getLineCount() > 6);
        assertEquals(content.getLayout().getHeight(), content.getHeight() - content.getTotalPaddingTop() - content.getTotalPaddingBottom());
    }

    /** Replies unfolded under a comment are announced as rows inserted at their index (after the footer that takes the status row's place). */
    @Test
    public void unfoldedRepliesAreInsertedRows() {
        CommentAdapter adapter = new CommentAdapter(RuntimeEnvironment.getApplication(), "t1");
        java.util.List<String> inserted = new java.util.ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserted.add(start + "+" + count);
            }
        });
        adapter.addModels(java.util.Arrays.asList(new Article(), new Article()), 1);
        assertEquals("[1+1, 1+2]", inserted.toString());
    }

    /** The first comment on an empty topic replaces the status row with the footer; the announced rows add up to the count. */
    @Test
    public void firstCommentKeepsAnnouncedRowsInStep() {
        CommentAdapter adapter = new CommentAdapter(RuntimeEnvironment.getApplication(), "t1");
        int[] announced = {adapter.getItemCount()};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                announced[0] += count;
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                announced[0] -= count;
            }
        });
        adapter.addModel(new Article());
        assertEquals(adapter.getItemCount(), announced[0]);
    }

    private CommentRoutes.Comment comment(String uk, String content) {
        CommentRoutes.Comment c = new CommentRoutes.Comment();
        c.topicId = "t1";
        c.uk = uk;
        c.content = content;
        return api.comments.add(c);
    }

    /** A page calls newbrowse/detail for a community topic; the detail page it opens shows the topic's comments. */
    private BrowserDetailActivity open() throws Exception {
        Bundle args = new Bundle();
        args.putString("url", api.baseUrl() + "/page");
        BrowserActivity from = Robolectric.buildActivity(BrowserActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class).putExtra("params", args)).setup().get();
        callBridge(from, "newbrowse/detail", new JSONObject().put("url", api.baseUrl() + "/app/detail?id=5")
                .put("topic_id", "t1").put("type", "community"));
        Intent open = AppLauncher.INSTANCE.getPendingIntent();
        return Robolectric.buildActivity(BrowserDetailActivity.class, open).setup().get();
    }

    /** The page navigates to a bridge link, as its script does, and the web view's client answers it. */
    private static void callBridge(android.app.Activity page, String action, JSONObject params) {
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = TestViews.find(page.getWindow().getDecorView(), WebView.class, null);
        String link = "wantalkwanhua://" + action + "?params=" + Uri.encode(params.toString());
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void send(String text) throws InterruptedException {
        settle(1, 50);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.comment_input_et)).setText(text);
        ShadowDialog.getLatestDialog().findViewById(R.id.send_img).performClick();
    }

    private static void click(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            View target = v;
            while (!target.hasOnClickListeners() && target.getParent() instanceof View) target = (View) target.getParent();
            target.performClick();
            return;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) click(((ViewGroup) v).getChildAt(i), text);
        }
    }

    private static CommentItemView waitForRow(android.app.Activity page, String text) throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            settle(1, 50);
            CommentItemView row = find(page.getWindow().getDecorView(), text);
            if (row != null) return row;
        }
        return null;
    }

    private static CommentItemView find(View v, String text) {
        if (v instanceof CommentItemView) {
            TextView content = v.findViewById(R.id.content);
            if (content != null && text.equals(content.getText().toString())) return (CommentItemView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                CommentItemView r = find(((ViewGroup) v).getChildAt(i), text);
                if (r != null) return r;
            }
        }
        return null;
    }
}
