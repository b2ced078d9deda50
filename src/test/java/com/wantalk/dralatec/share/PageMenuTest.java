/*
 * Opens detail pages against the test server and plays the page script's showMenu call by handing
 * the scheme URL to the WebView's client. The first test builds a three-item menu and uses copy
 * link, a share to a chat app that is not installed, and report. The second test deletes a theater
 * through a one-item menu and a confirm sheet. showMenu returns the laid-out item list of the
 * newest dialog. await polls with real sleeps and looper drains until a condition holds or about 2
 * s pass.
 */
package com.wantalk.dralatec.share;

import static com.wantalk.dralatec.TestViews.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog2.ActionSheetDialog;
import app.launcher.AppLauncher;
import com.baidu.dralatec.chat.landing.CharacterDetailActivity;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stubserver.ApiServer;
import stubserver.TheaterRoutes;

/**
 * A theater's detail page asks for its share menu (newbrowse/showMenu): copy link copies the page's share text;
 * WeChat friend, with no WeChat on the device, tells the user so; report opens the feedback page on the content.
 */
@RunWith(RobolectricTestRunner.class)
public class PageMenuTest {
    /**
     * Started in setUp and stopped in tearDown for each test.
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
    public void menuCopiesLinkSharesToWeChatAndReports() throws Exception {
        Bundle args = new Bundle();
        args.putString("url", api.baseUrl() + "/app/detail?id=5");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), BrowserDetailActivity.class).putExtra("params", args);
        BrowserDetailActivity detail = Robolectric.buildActivity(BrowserDetailActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = find(detail.getWindow().getDecorView(), WebView.class, null);
        String link = api.baseUrl() + "/s/5";
        // itemList gives the panel's items in order, so positions 0, 1 and 2 are the wx_friend,
        // copy_link and report_feedback items tapped below.
        JSONObject menu = new JSONObject().put("type", "theater")
                .put("ext", new JSONObject().put("ubc", new JSONObject().put("source", "theater").put("page", "detail")))
                .put("itemList", new JSONArray()
                        .put(new JSONObject().put("type", "wx_friend").put("link", link).put("title", "A theater")
                                .put("brief", "brief").put("cover", api.baseUrl() + "/c.png"))
                        .put(new JSONObject().put("type", "copy_link").put("copyShare", "A theater " + link))
                        .put(new JSONObject().put("type", "report_feedback").put("deleteNid", "n5")));

        RecyclerView items = showMenu(web, menu);
        assertEquals(3, items.getAdapter().getItemCount());
        assertNotNull("the report item says what it does", find(items.getChildAt(2), TextView.class, detail.getString(R.string.jt4)));
        // Position 1 is copy_link; its copyShare text, not the bare link, is what must reach the
        // clipboard.
        items.getChildAt(1).performClick();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        await(clipboard::hasPrimaryClip);
        assertEquals("A theater " + link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The panel used for copying must close after the copy.
        Dialog first = ShadowDialog.getLatestDialog();
        await(() -> !first.isShowing());
        // await never fails by itself, so each wait is followed by its own assert.
        assertFalse(first.isShowing());

        // Toasts are reset so that the latest-toast check sees only the one raised by the share
        // item.
        ShadowToast.reset();
        // Each item is tapped on a newly opened menu.
        showMenu(web, menu).getChildAt(0).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(detail.getString(R.string.wx_not_installed), ShadowToast.getTextOfLatestToast());

        // Report opens the feedback page on this content (the app is launched with it kept to open next).
        showMenu(web, menu).getChildAt(2).performClick();
        // The feedback page is read from the launcher's pending intent rather than from the
        // started-activity queue.
        await(() -> AppLauncher.INSTANCE.getPendingIntent() != null);
        Intent feedback = AppLauncher.INSTANCE.getPendingIntent();
        assertEquals(BrowserActivity.class.getName(), feedback.getComponent().getClassName());
        // The report item's deleteNid n5 becomes the resource_id in the feedback URL.
        assertTrue(feedback.getBundleExtra("params").getString("url").contains("resource_id=n5"));
    }

    /** On a character's page the author deletes a theater from the menu and confirms: the server drops it. */
    @Test
    public void menuDeletesTheTheaterOnConfirm() throws Exception {
        TheaterRoutes.Theater th = new TheaterRoutes.Theater();
        th.characterId = 10001;
        // The id read from the theater after it is added is what the menu's ext and the final
        // check use.
        api.theaters.add(th);
        Bundle args = new Bundle();
        args.putString("url", api.baseUrl() + "/app/character-detail?characterId=10001");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CharacterDetailActivity.class).putExtra("params", args);
        CharacterDetailActivity page = Robolectric.buildActivity(CharacterDetailActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        JSONObject menu = new JSONObject().put("type", "theater")
                .put("ext", new JSONObject().put("characterId", 10001).put("theaterId", th.id)
                        .put("ubc", new JSONObject().put("source", "theater").put("page", "detail")))
                .put("itemList", new JSONArray().put(new JSONObject().put("type", "delete_content")));
        showMenu(find(page.getWindow().getDecorView(), WebView.class, null), menu).getChildAt(0).performClick();
        // Delete asks first: the wait is for an action sheet to become the latest dialog before
        // its positive button is tapped.
        await(() -> ShadowDialog.getLatestDialog() instanceof ActionSheetDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.button_positive).performClick();
        // The theater is gone once find returns null for its id.
        await(() -> api.theaters.find(th.id) == null);
        assertNull(api.theaters.find(th.id));
    }

    /** The page navigates to newbrowse/showMenu, as its script does; the menu's item list. */
    private static RecyclerView showMenu(WebView web, JSONObject menu) throws Exception {
        // The params query carries the menu JSON, encoded with Uri.encode.
        String call = "wantalkwanhua://newbrowse/showMenu?params=" + Uri.encode(menu.toString());
        // A true result shows that the client handled the scheme itself instead of loading it.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, call));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        RecyclerView items = find(dialog.getWindow().getDecorView(), RecyclerView.class, null);
        // The list is measured and laid out by hand to 1000 by 400 so its child views exist for
        // getChildAt.
        items.measure(0, 0);
        items.layout(0, 0, 1000, 400);
        // The user looks at the menu before tapping: the panel drops taps closer than 300 ms of wall-clock time.
        Thread.sleep(400);
        shadowOf(Looper.getMainLooper()).idle();
        return items;
    }

    /**
     * Up to 100 rounds of a 20 ms sleep and a looper drain. It returns silently when time runs
     * out, leaving the failure to the caller's assert.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
