/*
 * Drives a detail page's menu through to the long-image dialog without a real page script.
 * PageScript, installed as the WebView shadow, logs every script the app runs and answers reads of
 * window.shot0 and window.shot1 with the two halves of a base64 PNG. The test opens the page,
 * sends showMenu with a single generate_pic item and taps it, then waits for the screenshot
 * request script. It then sends screenshotResult naming key "shot" and two chunks, and checks that
 * the joined picture decodes at its full height and scrolls above a visible save button. Every
 * wait goes through await, which drains the main looper between checks.
 */
package com.wantalk.dralatec.image;

import static com.wantalk.dralatec.TestViews.assertReadable;
import static com.wantalk.dralatec.TestViews.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Base64;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.newapp.browser.landing.BrowserDetailActivity;
import com.baidu.newapp.share.widget.SharePanelView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.wantalk.dralatec.TestServer;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import stubserver.ApiServer;

/**
 * A detail page's menu (a sheet whose panel spans the screen) makes a long picture of the page: the app asks the page
 * for its screenshot, the page answers (newbrowse/screenshotResult) with the picture in base64 pieces, and the app joins
 * them into the long-image dialog, where the picture scrolls above its save button.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LongImageTest.PageScript.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LongImageTest {

    /** The page's script: records what the app runs, and answers window.<name> with the value the page holds. */
    @Implements(WebView.class)
    public static class PageScript extends ShadowWebView {
        /**
         * Static so the shadow, which the runner creates per WebView, reads what the test puts in;
         * keys are whole scripts and values are the page's raw strings.
         */
        static final Map<String, String> VALUES = new HashMap<>();
        /**
         * Every script passed to evaluateJavascript, in call order; the test searches it for the
         * screenshot request.
         */
        static final List<String> RUN = new ArrayList<>();

        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            // Logged before the lookup, so scripts with no answer, such as the screenshot
            // notification, still appear here.
            RUN.add(script);
            String value = VALUES.get(script);
            if (value != null && callback != null) {
                // evaluateJavascript hands back JSON-encoded results, so the raw piece is quoted
                // as a JavaScript string result would be; unknown scripts and a null callback get
                // no answer at all.
                callback.onReceiveValue(JSONObject.quote(value));
            }
        }
    }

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
    public void menuLongImageJoinsThePagesPiecesIntoTheDialog() throws Exception {
        // A solid 40 by 300 picture; the height of 300 is what the test checks once the pieces are
        // joined.
        Bitmap page = Bitmap.createBitmap(40, 300, Bitmap.Config.ARGB_8888);
        page.eraseColor(Color.BLUE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        page.compress(Bitmap.CompressFormat.PNG, 100, png);
        String base64 = Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP);
        // Split at half the length: a 101-character string gives shot0 50 characters and shot1 51,
        // so only joining both in order restores the PNG.
        PageScript.VALUES.put("javascript:window.shot0", base64.substring(0, base64.length() / 2));
        PageScript.VALUES.put("javascript:window.shot1", base64.substring(base64.length() / 2));
        Bundle args = new Bundle();
        args.putString("url", api.baseUrl() + "/app/detail?id=5");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), BrowserDetailActivity.class).putExtra("params", args);
        BrowserDetailActivity detail = Robolectric.buildActivity(BrowserDetailActivity.class, open).setup().get();
        // Idling lets the page's posted setup finish before the web view is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = find(detail.getWindow().getDecorView(), WebView.class, null);
        JSONObject menu = new JSONObject().put("type", "theater")
                .put("ext", new JSONObject().put("ubc", new JSONObject().put("source", "theater").put("page", "detail")))
                .put("itemList", new JSONArray().put(new JSONObject().put("type", "generate_pic")));
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "wantalkwanhua://newbrowse/showMenu?params=" + Uri.encode(menu.toString())));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet's panel must span the full width of the sheet's window.
        assertEquals(sheet.getWindow().getDecorView().getWidth(),
                find(sheet.getWindow().getDecorView(), SharePanelView.class, null).getWidth());
        RecyclerView items = find(sheet.getWindow().getDecorView(), RecyclerView.class, null);
        // The list gets no real layout pass here, so measuring and laying it out at 1000 by 400
        // creates its item views; without this getChildAt(0) would find nothing.
        items.measure(0, 0);
        items.layout(0, 0, 1000, 400);
        assertReadable(find(sheet.getWindow().getDecorView(), SharePanelView.class, null));
        // The panel drops taps closer than 300 ms of wall-clock time to its showing.
        Thread.sleep(400);
        shadowOf(Looper.getMainLooper()).idle();
        // itemList holds only generate_pic, so child 0 is the long-image entry.
        items.getChildAt(0).performClick();
        await(() -> PageScript.RUN.stream().anyMatch(s -> s.contains("com.baidu.newapp.na.notify_screenshot")));
        assertTrue(PageScript.RUN.stream().anyMatch(s -> s.contains("notify_screenshot")));

        // totalChunks of 2 matches the two window.shot pieces the shadow can answer.
        JSONObject result = new JSONObject().put("key", "shot").put("totalChunks", 2).put("shotImgUrl", api.baseUrl() + "/s.jpg");
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "wantalkwanhua://newbrowse/screenshotResult?params=" + Uri.encode(result.toString())));
        await(() -> detail.getSupportFragmentManager().findFragmentByTag("ScreenImgShowDialog.TAG") != null);
        DialogFragment shown = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("ScreenImgShowDialog.TAG");
        assertNotNull(shown);
        byte[] joined = Base64.decode(shown.getArguments().getString("img_bitmap"), Base64.DEFAULT);
        // Neither half decodes alone; a height of 300 shows both pieces were joined in order.
        assertEquals(300, BitmapFactory.decodeByteArray(joined, 0, joined.length).getHeight());

        // the picture, as wide as the dialog and longer than it, scrolls above the save button, which stays in the dialog
        View window = shown.getDialog().getWindow().getDecorView();
        View picture = find(window, SimpleDraweeView.class, null);
        // The picture is laid out asynchronously; waiting until it is taller than the window shows
        // it is kept at full length rather than shrunk to fit.
        await(() -> picture.getHeight() > window.getHeight());
        assertEquals(((View) picture.getParent()).getWidth(), picture.getWidth());
        Button save = find(window, Button.class, null);
        int[] at = new int[2];
        save.getLocationInWindow(at);
        // The button has a size and its bottom edge lies inside the window, so the long picture
        // does not push it out of view.
        assertTrue(save.getHeight() > 0 && at[1] + save.getHeight() <= window.getHeight());
    }

    /**
     * Polls up to 100 times, sleeping 20 ms and draining the main looper each round, about two
     * seconds in all; on timeout it returns quietly and the assertion after it fails.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
