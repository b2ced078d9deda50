package com.wantalk.dralatec.theater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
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
        Application app = RuntimeEnvironment.getApplication();
        new BoxAccountManager().login(app, null, null);
        CommentRoutes.Comment old = new CommentRoutes.Comment();
        old.topicId = "t1";
        old.uk = "u1001";
        old.content = "The rain scene was the best part";
        api.comments.add(old);

        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommonAttrs attrs = new CommonAttrs();
        attrs.topicId = "t1";
        attrs.nid = "n1";
        CommentReplyView comments = new CommentReplyView(page, attrs);
        page.setContentView(comments.getView(), new ViewGroup.LayoutParams(-1, -1));
        assertNotNull(waitForRow(page, old.content));

        comments.clear();
        settle();
        View input = ShadowDialog.getLatestDialog().findViewById(R.id.comment_input_et);
        ((EditText) input).setText("Waiting for the next chapter");
        ShadowDialog.getLatestDialog().findViewById(R.id.send_img).performClick();

        assertNotNull(waitForRow(page, "Waiting for the next chapter"));
        assertEquals(2, api.comments.comments("t1").size());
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
