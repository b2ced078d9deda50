/*
 * Exercises the detail browser page under Robolectric, with an API server started before every
 * test and stopped after it. Each test builds an activity from a params bundle holding the URL,
 * finds its web view with webViewOf, and drives it with callBridge, which hands a wantalkwanhua
 * link to the view's client as page script would. Results are read from what the web view shadow
 * last loaded, from the fragment manager, from the latest dialog, and from AppLauncher's pending
 * intent when a page opens another screen. Tests that wait for server data or for delayed work
 * advance the main looper clock rather than only draining it.
 */
package com.wantalk.dralatec.browser;

import static com.wantalk.dralatec.TestViews.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import app.launcher.AppLauncher;
import browser.sheet.BrowserDialogFragment;
import chat.status.TypeStatus;
import com.baidu.searchbox.bdeventbus.BdEventBus;
import com.baidu.newapp.browser.landing.BrowserActivity;
import com.baidu.newapp.browser.landing.BrowserDetailActivity;
import com.wantalk.dralatec.R;
import com.wantalk.dralatec.TestServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.ApiServer;
import stubserver.CommentRoutes;

/** The detail page: a page's newbrowse/detail call opens it and its web view loads the URL; its half-screen web sheet, its menu and its comments. */
@RunWith(RobolectricTestRunner.class)
public class BrowserDetailTest {
    /**
     * setUp assigns a fresh server here for every test, and tearDown stops it.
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
    public void pageOpensDetailPageThatLoadsUrl() throws Exception {
        Bundle args = new Bundle();
        // The opener is a plain browser page, and only the detail call below moves to the detail
        // screen.
        args.putString("url", api.baseUrl() + "/page");
        WebView page = webViewOf(Robolectric.buildActivity(BrowserActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class).putExtra("params", args)).setup().get());

        String url = api.baseUrl() + "/app/detail?id=5";
        // newbrowse/detail carries the target URL, which must reach the new page unchanged.
        callBridge(page, "newbrowse/detail", new JSONObject().put("url", url));
        // (The home page is not running in this test, so the app is launched with the detail page kept to open next.)
        Intent open = AppLauncher.INSTANCE.getPendingIntent();
        assertEquals(BrowserDetailActivity.class.getName(), open.getComponent().getClassName());

        BrowserDetailActivity detail = Robolectric.buildActivity(BrowserDetailActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = webViewOf(detail);
        // getLastLoadedUrl is the URL the shadow web view was last told to load, so this matches
        // only when the activity loaded the exact URL from the call.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // The host tag is read straight from the page's browser component, not through the bridge.
        assertEquals("detail", detail.browserComponent.getHostTag());

        // the page's own close button closes it
        callBridge(web, "newbrowse/close", new JSONObject());
        // isFinishing becomes true once finish() has been called, which is how the close is
        // observed here.
        assertTrue(detail.isFinishing());
    }

    /** The detail page's navbar/hideBackBtn hides its back mask (which closes the page when tapped). */
    @Test
    public void pageHidesItsBackButton() throws Exception {
        Bundle args = new Bundle();
        args.putString("url", api.baseUrl() + "/app/detail?id=5");
        BrowserDetailActivity detail = Robolectric.buildActivity(BrowserDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BrowserDetailActivity.class).putExtra("params", args)).setup().get();
        // The mask is checked as visible first, so the later GONE shows that the bridge call
        // changed it.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ctt_top_mask).getVisibility());

        callBridge(webViewOf(detail), "navbar/hideBackBtn", new JSONObject());
        assertEquals(View.GONE, detail.findViewById(R.id.ctt_top_mask).getVisibility());
    }

    /** The detail page's whCommon/openDialog shows a half-screen sheet whose web view loads the URL; the sheet page's close shuts it. */
    @Test
    public void pageOpensHalfScreenSheet() throws Exception {
        Bundle args = new Bundle();
        args.putString("url", api.baseUrl() + "/app/detail?id=5");
        BrowserDetailActivity detail = Robolectric.buildActivity(BrowserDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BrowserDetailActivity.class).putExtra("params", args)).setup().get();

        String url = api.baseUrl() + "/app/sheet";
        // A height of 0.5 asks for a sheet half the screen tall. callBridge drains the looper
        // before returning, so the fragment has already been added when it is looked up below.
        callBridge(webViewOf(detail), "whCommon/openDialog", new JSONObject().put("url", url).put("height", 0.5));
        BrowserDialogFragment sheet = (BrowserDialogFragment) detail.getSupportFragmentManager().findFragmentByTag("browser_dialog");
        assertTrue(sheet.getDialog().isShowing());
        // The sheet's web view lives in the dialog's own window, so the search starts from that
        // window's decor view, not the activity's.
        WebView web = find(sheet.getDialog().getWindow().getDecorView(), WebView.class, null);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        // The close is sent through the sheet's web view, not the page's.
        callBridge(web, "whCommon/close", new JSONObject());
        // After the close the fragment has been removed, so looking it up by its tag gives null.
        assertNull(detail.getSupportFragmentManager().findFragmentByTag("browser_dialog"));
    }

    /** The half-screen sheet is shown again with its page after a rotation re-creates the detail page. */
    @Test
    public void halfScreenSheetSurvivesRotation() throws Exception {
        Bundle args = new Bundle();
        args.putString("url", api.baseUrl() + "/app/detail?id=5");
        ActivityController<BrowserDetailActivity> page = Robolectric.buildActivity(BrowserDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BrowserDetailActivity.class).putExtra("params", args)).setup();
        String url = api.baseUrl() + "/app/sheet";
        callBridge(webViewOf(page.get()), "whCommon/openDialog", new JSONObject().put("url", url).put("height", 0.5));

        // recreate() destroys the activity and builds a new one, saving and restoring state as a
        // rotation would. page.get() then returns the new instance.
        page.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // The lookup goes through the new activity's fragment manager, so a sheet found here was
        // restored with the page.
        BrowserDialogFragment sheet = (BrowserDialogFragment) page.get().getSupportFragmentManager().findFragmentByTag("browser_dialog");
        assertTrue(sheet.getDialog().isShowing());
        WebView web = find(sheet.getDialog().getWindow().getDecorView(), WebView.class, null);
        // The restored sheet's web view must have loaded the same sheet URL again.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }

    /** The detail page's menu (newbrowse/showMenu) lists the page's items; its report item opens the feedback page for the content. */
    @Test
    public void pageMenuReportOpensFeedbackPage() throws Exception {
        Bundle args = new Bundle();
        args.putString("url", api.baseUrl() + "/app/detail?id=5");
        BrowserDetailActivity detail = Robolectric.buildActivity(BrowserDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BrowserDetailActivity.class).putExtra("params", args)).setup().get();

        // The menu has one item of type report_feedback. Its deleteNid is the content id that must
        // reach the feedback page's URL.
        JSONObject report = new JSONObject().put("type", "report_feedback").put("deleteNid", "n77");
        callBridge(webViewOf(detail), "newbrowse/showMenu", new JSONObject().put("itemList", new JSONArray().put(report)));
        // The menu is shown as a dialog, so the latest dialog the shadow tracked is taken to be
        // the menu.
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        // The item is found by its label string. The loop below climbs to the nearest clickable
        // ancestor, because the label view itself may not take clicks.
        View item = find(menu.getWindow().getDecorView(), TextView.class, detail.getString(R.string.jt4));
        while (!item.isClickable()) {
            item = (View) item.getParent();
        }
        item.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent open = AppLauncher.INSTANCE.getPendingIntent();
        assertEquals(BrowserActivity.class.getName(), open.getComponent().getClassName());
        // The content id n77 from deleteNid travels into the feedback URL as resource_id.
        assertTrue(open.getBundleExtra("params").getString("url").contains("resource_id=n77"));

        // The feedback page reports its submit through a ufobridge link: the result goes out on the bus and the page closes.
        BrowserActivity feedback = Robolectric.buildActivity(BrowserActivity.class, open).setup().get();
        List<TypeStatus> results = new ArrayList<>();
        // The subscriber adds every TypeStatus posted on the bus to results. The unregister below
        // removes it, so it does not outlive this test.
        BdEventBus.getDefault().register(this, TypeStatus.class, 1, results::add);
        WebView web = webViewOf(feedback);
        // The submit result is JSON with type report and status 1, encoded as the params query
        // value.
        String submitted = "ufobridge://ufo.apimodel.event/submitResult?params="
                + Uri.encode(new JSONObject().put("type", "report").put("status", "1").toString());
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, submitted));
        // Advancing the looper clock by two seconds also runs delayed tasks, so a bus post or a
        // close scheduled with a delay has happened before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        BdEventBus.getDefault().unregister(this);
        // results.get(0) throws when nothing was posted, which fails the test just as a wrong type
        // would.
        assertEquals("report", results.get(0).getType());
        assertTrue(feedback.isFinishing());
    }

    /** Saving the page's picture from its menu (download_picture) shows the loading panel over the page while the chunks are read. */
    @Test
    public void pageMenuSavePictureShowsLoadingPanel() throws Exception {
        Bundle args = new Bundle();
        args.putString("url", api.baseUrl() + "/app/detail?id=5");
        BrowserDetailActivity detail = Robolectric.buildActivity(BrowserDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BrowserDetailActivity.class).putExtra("params", args)).setup().get();

        // download_picture with key img and totalChunks 1 describes a picture that the page hands
        // over in a single chunk.
        JSONObject save = new JSONObject().put("type", "download_picture").put("key", "img").put("totalChunks", 1);
        callBridge(webViewOf(detail), "newbrowse/showMenu", new JSONObject().put("itemList", new JSONArray().put(save)));
        View item = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, detail.getString(R.string.jt9));
        while (!item.isClickable()) {
            item = (View) item.getParent();
        }
        item.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The search covers the activity's content area, where a panel over the page would be
        // added. The null check covers the case where no text view shows the loading string.
        TextView loading = find(detail.findViewById(android.R.id.content), TextView.class, detail.getString(R.string.loading));
        assertTrue("no loading panel over the page", loading != null && loading.isShown());
    }

    /** A community page lists its topic's comments under the page, and the page's community info shows the comment bar. */
    @Test
    public void communityPageListsItsComments() throws Exception {
        // The comment is added to the server before the page opens, under the same topic id t1
        // that the page is given below.
        CommentRoutes.Comment comment = new CommentRoutes.Comment();
        comment.topicId = "t1";
        comment.uk = "u1001";
        comment.content = "The rain scene was the best part";
        api.comments.add(comment);
        Bundle args = new Bundle();
        args.putString("url", api.baseUrl() + "/app/detail?id=5");
        // The type community with topic_id t1 makes this a community page tied to that topic.
        args.putString("type", "community");
        args.putString("topic_id", "t1");
        BrowserDetailActivity detail = Robolectric.buildActivity(BrowserDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BrowserDetailActivity.class).putExtra("params", args)).setup().get();

        // The bar's visibility is checked right after setCommunityInfo, without polling, so it
        // must change as a direct result of the call.
        callBridge(webViewOf(detail), "newcommunity/setCommunityInfo", new JSONObject().put("nid", "n1").put("topicId", "t1"));
        View bar = detail.findViewById(R.id.community_bottombar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        View row = null;
        // Each round advances the looper clock by 200 ms and then sleeps 50 ms of real time for
        // the server. The 40 rounds allow 8 s of looper time and about 2 s of wall time.
        for (int i = 0; i < 40 && row == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
            row = find(detail.findViewById(R.id.linkage_scroll_layout), TextView.class, comment.content);
        }
        assertNotNull("the comment is listed under the page", row);
    }

    /** The page navigates to a bridge link, as its script does, and the web view's client answers it. */
    private static void callBridge(WebView web, String action, JSONObject params) {
        String link = "wantalkwanhua://" + action + "?params=" + Uri.encode(params.toString());
        // A result of true means the client took the link instead of letting the web view navigate
        // to it.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        // Draining the looper runs the work the handler posted, so callers can assert on its
        // effects right after this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static WebView webViewOf(android.app.Activity page) {
        // Idling first lets the work posted during create finish, so the web view is in the window
        // before the search.
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = find(page.getWindow().getDecorView(), WebView.class, null);
        assertNotNull("the page holds a web view", web);
        return web;
    }
}
