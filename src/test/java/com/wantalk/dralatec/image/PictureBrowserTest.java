/*
 * Covers two ways into the picture browser. The first test sends a previewImage call for three
 * urls with the second as current. It expects the browser activity and checks the pager's position
 * and one-based label before and after moving pages, then double-taps the third picture to check
 * its zoom. The second test opens a character detail page from a characterDetail link and sends
 * invokePicBrowser with an empty url. It expects the browser with the page's background picture
 * when the link carries one, and no started activity when it does not.
 */
package com.wantalk.dralatec.image;

import static com.wantalk.dralatec.TestViews.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.baidu.dralatec.chat.landing.CharacterDetailActivity;
import com.baidu.dralatec.scheme.helper.NewAppSchemeDispatchActivity;
import com.baidu.searchbox.picture.PictureBrowserActivity;
import com.baidu.searchbox.unitedscheme.BaseRouter;
import com.baidu.searchbox.unitedscheme.CallbackHandler;
import com.wantalk.dralatec.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import photoview.PhotoDraweeView;

/** A page's previewImage call opens its pictures full screen at the current one; they swipe and zoom. */
@RunWith(RobolectricTestRunner.class)
public class PictureBrowserTest {

    /**
     * A tap at (100, 100): down at the given time, up 50 ms later; times are uptime milliseconds
     * so the view's gesture handling can compare them.
     */
    private static void tap(View view, long at) {
        view.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 100, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    @Test
    public void previewOpensPicturesThatSwipeAndZoom() throws Exception {
        // A bare activity serves as the page; only the intents it starts are checked.
        AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        final String[] answer = new String[1];
        CallbackHandler handler = new CallbackHandler() {
            @Override
            public String getCurrentPageUrl() {
                return "https://app.example/story";
            }

            @Override
            public void handleSchemeDispatchCallback(String callback, String result) {
                // Keeps the last result handed back for the call.
                answer[0] = result;
            }
        };
        JSONArray urls = new JSONArray().put("https://img.example/1.png").put("https://img.example/2.png")
                .put("https://img.example/3.png");
        // current is given as a url, so the browser has to find its position: index 1 of three.
        JSONObject params = new JSONObject().put("urls", urls).put("current", "https://img.example/2.png");
        Uri call = Uri.parse("wantalkwanhua://utils/previewImage?params=" + Uri.encode(params.toString()));

        // Only the boolean result and the intent started from the page are checked.
        assertTrue(BaseRouter.d(page, call, "inside", handler));
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(PictureBrowserActivity.class.getName(), started.getComponent().getClassName());

        PictureBrowserActivity browser = Robolectric.buildActivity(PictureBrowserActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = browser.findViewById(R.id.picture_pager);
        TextView index = browser.findViewById(R.id.picture_index);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // The label counts from one: item 1 of 3 shows "2/3".
        assertEquals("2/3", index.getText().toString());

        // Moves to the last page as a swipe would; idling lets the page-change handling update the
        // label.
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3/3", index.getText().toString());

        // Each page's view is tagged with its url, so this finds the third picture.
        PhotoDraweeView picture = pager.findViewWithTag("https://img.example/3.png");
        // Gives the view bounds to zoom within; it has no size until laid out.
        picture.layout(0, 0, 1080, 1920);
        long now = SystemClock.uptimeMillis();
        tap(picture, now);
        // A second tap 120 ms after the first makes a double tap, after which the scale must be
        // about 1.75, within 0.01.
        tap(picture, now + 120);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1.75f, picture.getAttacher().getScale(), 0.01f);
    }

    /** A character page's invokePicBrowser with no picture of its own opens the page's background picture, and nothing without one. */
    @Test
    public void characterPageOpensItsBackgroundPicture() throws Exception {
        // An empty url means the page supplies no picture of its own.
        JSONObject params = new JSONObject().put("id", "7").put("url", "");
        // With no background in the link, nothing is started.
        assertNull(invokePicBrowser(new JSONObject().put("url", "https://app.example/app/character-detail?characterId=7"), params));
        Intent started = invokePicBrowser(new JSONObject().put("url", "https://app.example/app/character-detail?characterId=7")
                .put("background", "https://img.example/bg.png"), params);
        assertEquals(PictureBrowserActivity.class.getName(), started.getComponent().getClassName());
        // The browser receives a one-item list holding just the background url.
        assertEquals(Collections.singletonList("https://img.example/bg.png"),
                started.getStringArrayListExtra(PictureBrowserActivity.EXTRA_URLS));
    }

    /**
     * Opens the character page as an outside link would: the dispatch activity receives a
     * characterDetail link carrying link as its params, and the activity it starts is built from
     * that intent. The page's web view then sends invokePicBrowser with params, and the next
     * intent the page starts is returned, or null when it starts none.
     */
    private static Intent invokePicBrowser(JSONObject link, JSONObject params) throws Exception {
        Robolectric.buildActivity(NewAppSchemeDispatchActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("wantalkwanhua://ixvaTra/characterDetail?params=" + Uri.encode(link.toString())))).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CharacterDetailActivity page = Robolectric.buildActivity(CharacterDetailActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = find(page.getWindow().getDecorView(), WebView.class, null);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "wantalkwanhua://character/invokePicBrowser?params=" + Uri.encode(params.toString())));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(page).getNextStartedActivity();
    }
}
