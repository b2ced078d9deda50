/*
 * Opens the chat tab and a chat page through TestViews helpers, closes that page, and lets queued
 * work settle. Reflection reaches PreRenderTrigger's lazily built pool and its pendingViews list.
 * The list's first entry must be a TplPreRenderWebView whose WebView differs from the closed
 * page's but loaded the same chat URL. After that load is marked finished, a second chat page is
 * opened. It must contain that exact view, now based on the second activity through its
 * MutableContextWrapper. Each test runs against its own stub server.
 */
package com.wantalk.dralatec.browser;

import static com.wantalk.dralatec.TestViews.find;
import static com.wantalk.dralatec.TestViews.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.MutableContextWrapper;
import android.webkit.WebView;

import app.prerender2.PreRenderPool;

import com.baidu.dralatec.chat.landing.IxvaTraActivity;
import com.baidu.dralatec.home.MainActivity;
import com.baidu.newapp.browser.prerender.PreRenderTrigger;
import com.baidu.newapp.browser.prerender.webview.TplPreRenderWebView;
import com.wantalk.dralatec.TestServer;
import com.wantalk.dralatec.TestViews;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.List;

import stubserver.ApiServer;

/** Leaving a chat page renders the chat page ahead; the next chat page takes that rendered view. */
@RunWith(RobolectricTestRunner.class)
public class PrerenderTest {
    private ApiServer api;

    @Before
    public void startServer() throws Exception {
        api = TestServer.start();
    }

    @After
    public void stopServer() {
        api.stop();
    }

    @Test
    public void closedChatPageIsRenderedAheadAndTakenByTheNextOne() throws Exception {
        MainActivity home = TestViews.openChatTab(6, 50);

        ActivityController<IxvaTraActivity> first = TestViews.openChat(home, "小满", 6, 50);
        WebView firstWeb = find(first.get().getWindow().getDecorView(), WebView.class, null);
        // The URL the first page's web view loaded is the reference that the view rendered ahead
        // must match.
        String chatUrl = shadowOf(firstWeb).getLastLoadedUrl();
        assertTrue(chatUrl.endsWith("/app/chat"));
        // The full pause, stop, destroy sequence is the close that the test expects to trigger
        // rendering ahead; settle then lets the resulting work run.
        first.pause().stop().destroy();
        settle(6, 50);

        // the chat page is loaded in the background, in the pool's view, and the engine reports it finished
        Field helper = PreRenderTrigger.class.getDeclaredField("helper$delegate");
        // helper$delegate is the backing field of a Kotlin lazy property, so getValue on the Lazy
        // yields the pool, building it if it is not built yet.
        helper.setAccessible(true);
        Object pool = ((kotlin.Lazy<?>) helper.get(PreRenderTrigger.INSTANCE)).getValue();
        Field pending = PreRenderPool.class.getDeclaredField("pendingViews");
        pending.setAccessible(true);
        TplPreRenderWebView ahead = (TplPreRenderWebView) ((List<?>) pending.get(pool)).get(0);
        WebView aheadWeb = ahead.getCurrentWebView();
        assertNotSame(firstWeb, aheadWeb);
        assertEquals(chatUrl, shadowOf(aheadWeb).getLastLoadedUrl());
        // Robolectric's WebView does not run page loads, so the finish is reported here through
        // the pooled view's own WebViewClient.
        shadowOf(aheadWeb).getWebViewClient().onPageFinished(aheadWeb, chatUrl);

        // the next chat page shows the rendered view, moved onto the page
        ActivityController<IxvaTraActivity> second = TestViews.openChat(home, "小满", 6, 50);
        assertSame(ahead, find(second.get().getWindow().getDecorView(), TplPreRenderWebView.class, null));
        // The pooled view's context is a MutableContextWrapper, and its base must now be the
        // second activity that the view was moved onto.
        assertSame(second.get(), ((MutableContextWrapper) ahead.getContext()).getBaseContext());
    }
}
