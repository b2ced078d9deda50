package com.wantalk.dralatec.theater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.baidu.newapp.comment.view.template.CommentItemView;
import com.baidu.searchbox.account.BoxAccountManager;
import com.wantalk.dralatec.R;
import com.wantalk.dralatec.TestServer;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.bus.CommentReplyView;
import app.comment4.CommonAttrs;
import stubserver.ApiServer;
import stubserver.CommentRoutes;

/** A topic's comments load from the server; a comment written in the input dialog is posted and listed. */
@RunWith(RobolectricTestRunner.class)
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
    public void postedCommentIsListed() throws Exception {
        new BoxAccountManager().login(RuntimeEnvironment.getApplication(), null, null);
        CommentRoutes.Comment old = comment("u1001", "The rain scene was the best part");
        FragmentActivity page = open();
        assertNotNull(waitForRow(page, old.content));

        comments.clear();
        send("Waiting for the next chapter");

        assertNotNull(waitForRow(page, "Waiting for the next chapter"));
        assertEquals(2, api.comments.comments("t1").size());
    }

    @Test
    public void replyLikeAndDelete() throws Exception {
        new BoxAccountManager().login(RuntimeEnvironment.getApplication(), null, null);
        CommentRoutes.Comment theirs = comment("u1001", "Who else cried at the end?");
        FragmentActivity page = open();
        CommentItemView row = waitForRow(page, theirs.content);
        assertNotNull(row);

        // A tap on a comment opens the reply input; the reply is listed under it.
        row.performClick();
        send("Me, twice");
        CommentItemView reply = waitForRow(page, "Me, twice");
        assertNotNull(reply);
        assertEquals(1, api.comments.replies(theirs.replyId).size());

        // The heart likes the comment on the server and counts it on the row.
        row.likeImage.performClick();
        settle();
        assertEquals("1", row.likeCount.getText().toString());
        assertTrue(api.received().stream().anyMatch(r -> r.path.equals("/api/us/comment/like/up")
                && theirs.replyId.equals(r.params.optString("reply_id"))));

        // A long press on one's own reply offers delete; after the confirm it is gone here and on the server.
        reply.commentContent.performLongClick();
        settle();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Delete");
        settle();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Delete");
        for (int i = 0; i < 40 && find(page.getWindow().getDecorView(), "Me, twice") != null; i++) settle();
        assertNull(find(page.getWindow().getDecorView(), "Me, twice"));
        assertEquals(0, api.comments.replies(theirs.replyId).size());
    }

    private CommentReplyView comments;

    private CommentRoutes.Comment comment(String uk, String content) {
        CommentRoutes.Comment c = new CommentRoutes.Comment();
        c.topicId = "t1";
        c.uk = uk;
        c.content = content;
        return api.comments.add(c);
    }

    private FragmentActivity open() {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommonAttrs attrs = new CommonAttrs();
        attrs.topicId = "t1";
        attrs.nid = "n1";
        comments = new CommentReplyView(page, attrs);
        page.setContentView(comments.getView(), new ViewGroup.LayoutParams(-1, -1));
        return page;
    }

    private static void send(String text) throws InterruptedException {
        settle();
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

    private static CommentItemView waitForRow(FragmentActivity page, String text) throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            settle();
            CommentItemView row = find(page.getWindow().getDecorView(), text);
            if (row != null) return row;
        }
        return null;
    }

    private static void settle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Thread.sleep(50);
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
