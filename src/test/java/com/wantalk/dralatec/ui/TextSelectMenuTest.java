package com.wantalk.dralatec.ui;

import static com.wantalk.dralatec.TestViews.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.baidu.newapp.browser.landing.BrowserActivity;
import com.wantalk.dralatec.R;
import com.wantalk.dralatec.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import stubserver.ApiServer;

/** A long press on a web page's text opens the float menu over the selection; its copy item copies the text. */
@RunWith(RobolectricTestRunner.class)
public class TextSelectMenuTest {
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
    public void longPressOnTextOpensMenuWhoseCopyCopiesSelection() {
        Bundle args = new Bundle();
        args.putString("url", api.baseUrl() + "/page");
        BrowserActivity page = Robolectric.buildActivity(BrowserActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class).putExtra("params", args)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = find(page.getWindow().getDecorView(), WebView.class, null);

        // The engine's hit test reports text (its type 10) under the finger; the platform hands the long press to the view's listener.
        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(10, null));
        shadowOf(web).getOnLongClickListener().onLongClick(web);
        // The page answers the engine's question for its selection (no script runs under Robolectric).
        shadowOf(web).getLastEvaluatedJavascriptCallback()
                .onReceiveValue("{\"text\":\"moonlit harbour\",\"left\":20,\"top\":200,\"right\":140,\"bottom\":220}");
        shadowOf(Looper.getMainLooper()).idle();

        TextView copy = find(web, TextView.class, "复制");
        assertNotNull("the float menu shows over the page", copy);
        copy.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("moonlit harbour", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(page.getString(R.string.ss_copy_done), ShadowToast.getTextOfLatestToast());
        assertNull("the menu closes after copying", find(web, TextView.class, "复制"));
    }
}
