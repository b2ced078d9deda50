/*
 * Drives a detail page's comment input through a simulated keyboard that rises and then falls, and
 * checks that the input closes only on the fall. Each test gets a fresh API server, started before
 * it and stopped after it. The test logs in and opens a browser page, then uses a bridge call to
 * ask for the detail page. It builds that activity from the launcher's pending intent and clicks
 * the comment icon to open the input dialog. It then finds the red-backed measuring view among the
 * window manager's roots and resizes it by hand, firing a global layout after each size.
 */
package com.wantalk.dralatec.ui;

import static com.wantalk.dralatec.TestViews.settle;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.baidu.newapp.browser.landing.BrowserActivity;
import com.baidu.newapp.browser.landing.BrowserDetailActivity;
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
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import app.launcher.AppLauncher;
import stubserver.ApiServer;

/** The comment input measures the keyboard through its popup; when the keyboard goes down, the input closes. */
@RunWith(RobolectricTestRunner.class)
public class KeyboardHeightTest {
    /**
     * Serves the pages the activities load; its baseUrl() is the root of the page and detail URLs.
     */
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
    public void commentInputClosesWhenTheKeyboardGoesDown() throws Exception {
        new BoxAccountManager().login(RuntimeEnvironment.getApplication(), null, null);
        Bundle args = new Bundle();
        args.putString("url", api.baseUrl() + "/page");
        // The URL travels inside a Bundle under the "params" extra, and setup() takes the activity
        // through create, start and resume before the bridge needs its WebView.
        BrowserActivity from = Robolectric.buildActivity(BrowserActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class).putExtra("params", args)).setup().get();
        // The bridge call does not start the detail activity itself; the test builds it on the
        // next line from the intent AppLauncher holds pending.
        callBridge(from, "newbrowse/detail", new JSONObject().put("url", api.baseUrl() + "/app/detail?id=5")
                .put("topic_id", "t1").put("type", "community"));
        BrowserDetailActivity page = Robolectric.buildActivity(BrowserDetailActivity.class,
                AppLauncher.INSTANCE.getPendingIntent()).setup().get();
        // topicId matches the topic_id sent with the detail request.
        callBridge(page, "newcommunity/setCommunityInfo", new JSONObject().put("nid", "n1").put("topicId", "t1"));
        page.findViewById(R.id.comment_icon_container).performClick();
        settle(2, 50);
        // The latest dialog must be the comment input; the assertion on comment_input_et fails if
        // another dialog was shown last.
        Dialog input = ShadowDialog.getLatestDialog();
        assertNotNull(input.findViewById(R.id.comment_input_et));

        // The keyboard popup's zero-wide content is squeezed by the keyboard: up over half the screen, then down again.
        View measure = null;
        // Every root view added through the window manager, popups included, is searched; once a
        // red view is found the ternary stops calling redContent for the later roots.
        for (View root : ((ShadowWindowManagerImpl) Shadow.extract(page.getWindowManager())).getViews()) {
            measure = measure != null ? measure : redContent(root);
        }
        assertNotNull("keyboard popup", measure);
        // Under Robolectric the view may never have been laid out, so a height of 0 falls back to
        // 2000: full is then 2000 and the squeezed height 1000.
        int full = measure.getHeight() > 0 ? measure.getHeight() : 2000;
        // Each layout moves only the bottom edge, and dispatchOnGlobalLayout tells the listeners
        // as a real layout pass would. The first pass sets the full height and the second takes
        // away half the screen.
        for (int height : new int[] {full, full / 2}) {
            measure.layout(0, 0, 0, height);
            measure.getViewTreeObserver().dispatchOnGlobalLayout();
        }
        // Runs whatever the listeners posted to the main looper, so the assertion sees their
        // effect.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(input.isShowing());
        // Going back to full height is the keyboard going down; after the looper idles, the dialog
        // must have been dismissed.
        measure.layout(0, 0, 0, full);
        measure.getViewTreeObserver().dispatchOnGlobalLayout();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(input.isShowing());
    }

    /**
     * Depth-first, parent before children in index order: returns the first view whose background
     * is a ColorDrawable of exactly opaque Color.RED, or null when the tree has none.
     */
    public static View redContent(View v) {
        if (v.getBackground() instanceof ColorDrawable && ((ColorDrawable) v.getBackground()).getColor() == Color.RED) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = redContent(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    private static void callBridge(android.app.Activity page, String action, JSONObject params) {
        // Idling first lets the work posted during activity setup finish, so the WebView and its
        // client are in place.
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = TestViews.find(page.getWindow().getDecorView(), WebView.class, null);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "wantalkwanhua://" + action + "?params=" + Uri.encode(params.toString())));
        // Idles again so the work the bridge posted has run before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
