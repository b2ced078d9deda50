package com.wantalk.dralatec.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.MutableContextWrapper;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.prerender2.PreRenderPool;

import com.baidu.dralatec.chat.landing.IxvaTraActivity;
import com.baidu.dralatec.home.MainActivity;
import com.baidu.newapp.browser.prerender.PreRenderTrigger;
import com.baidu.newapp.browser.prerender.webview.TplPreRenderWebView;
import com.baidu.searchbox.account.BoxAccountManager;
import com.wantalk.dralatec.R;
import com.wantalk.dralatec.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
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

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 6; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            Thread.sleep(50);
        }
    }

    private static <T extends View> T find(View v, Class<T> type, String text) {
        if (type.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A tap on the chat tab's row, as a user opens a chat. */
    private static ActivityController<IxvaTraActivity> openChat(MainActivity home) throws Exception {
        Fragment chats = home.getSupportFragmentManager().getFragments().stream().filter(f -> !f.isHidden()).findFirst().get();
        View row = find(chats.getView(), TextView.class, "小满");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        settle();
        Intent opened = shadowOf(home).getNextStartedActivity();
        ActivityController<IxvaTraActivity> page = Robolectric.buildActivity(IxvaTraActivity.class, opened).setup();
        settle();
        return page;
    }

    @Test
    public void closedChatPageIsRenderedAheadAndTakenByTheNextOne() throws Exception {
        new BoxAccountManager().login(RuntimeEnvironment.getApplication(), null, null);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        home.findViewById(R.id.tab_text3).performClick();
        settle();

        ActivityController<IxvaTraActivity> first = openChat(home);
        WebView firstWeb = find(first.get().getWindow().getDecorView(), WebView.class, null);
        String chatUrl = shadowOf(firstWeb).getLastLoadedUrl();
        assertTrue(chatUrl.endsWith("/app/chat"));
        first.pause().stop().destroy();
        settle();

        // the chat page is loaded in the background, in the pool's view, and the engine reports it finished
        Field helper = PreRenderTrigger.class.getDeclaredField("helper$delegate");
        helper.setAccessible(true);
        Object pool = ((kotlin.Lazy<?>) helper.get(PreRenderTrigger.INSTANCE)).getValue();
        Field pending = PreRenderPool.class.getDeclaredField("pendingViews");
        pending.setAccessible(true);
        TplPreRenderWebView ahead = (TplPreRenderWebView) ((List<?>) pending.get(pool)).get(0);
        WebView aheadWeb = ahead.getCurrentWebView();
        assertNotSame(firstWeb, aheadWeb);
        assertEquals(chatUrl, shadowOf(aheadWeb).getLastLoadedUrl());
        shadowOf(aheadWeb).getWebViewClient().onPageFinished(aheadWeb, chatUrl);

        // the next chat page shows the rendered view, moved onto the page
        ActivityController<IxvaTraActivity> second = openChat(home);
        assertSame(ahead, find(second.get().getWindow().getDecorView(), TplPreRenderWebView.class, null));
        assertSame(second.get(), ((MutableContextWrapper) ahead.getContext()).getBaseContext());
    }
}
