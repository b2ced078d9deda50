package com.wantalk.dralatec.media;

import static com.wantalk.dralatec.TestViews.find;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;

import com.baidu.newapp.browser.landing.BrowserActivity;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

/** A page in the app's browser page, and its bridge calls as its script makes them. */
final class WebPage {
    private WebPage() {
    }

    /** Every script the app runs in a page, in order (use with @Config(shadows = WebPage.Scripts.class)). */
    @Implements(WebView.class)
    public static class Scripts extends ShadowWebView {
        static final List<String> RUN = new ArrayList<>();

        @Implementation
        @Override
        protected void evaluateJavascript(String script, android.webkit.ValueCallback<String> callback) {
            RUN.add(script);
            super.evaluateJavascript(script, callback);
        }
    }

    /** The browser page that open() started last, to move it to the background. */
    static org.robolectric.android.controller.ActivityController<BrowserActivity> page;

    static WebView open(String url) {
        Scripts.RUN.clear();
        Bundle args = new Bundle();
        args.putString("url", url);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class).putExtra("params", args);
        page = Robolectric.buildActivity(BrowserActivity.class, open).setup();
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = find(page.get().getWindow().getDecorView(), WebView.class, null);
        assertNotNull("the page holds a web view", web);
        return web;
    }

    /** The page navigates to a bridge link, as its script does, and the web view's client answers it. */
    static void call(WebView web, String action, JSONObject params, String func) {
        String link = "wantalkwanhua://" + action + "?params=" + Uri.encode(params.toString()) + "&func=" + func;
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
