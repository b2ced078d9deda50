/*
 * Starts the test API server, opens BrowserActivity on the server's /page URL, then hands the
 * page's WebViewClient a reportYalog scheme link, as if the page had navigated to it. After the
 * main looper is drained and the "wan_hua" logger is flushed, the test reads that logger's file
 * under the app's files dir and looks for the formatted line. The webView helper finds the page's
 * WebView by walking the decor view.
 */
package com.wantalk.dralatec.core;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.baidu.newapp.browser.landing.BrowserActivity;
import com.baidu.yalog.LoggerManager;
import com.wantalk.dralatec.TestServer;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ApiServer;

/** utils/reportYalog: a page's log line goes through the app's logger into its log file. */
@RunWith(RobolectricTestRunner.class)
public class LogReportTest {

    @Test
    public void pageLineLandsInTheAppLog() throws Exception {
        ApiServer api = TestServer.start();
        Bundle args = new Bundle();
        args.putString("url", api.baseUrl() + "/page");
        BrowserActivity page = Robolectric.buildActivity(BrowserActivity.class,
                new Intent().setClass(org.robolectric.RuntimeEnvironment.getApplication(), BrowserActivity.class)
                        .putExtra("params", args)).setup().get();
        // Idling runs the work that setup posted, so the WebView and its client exist before the
        // tree is searched.
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = webView(page.getWindow().getDecorView());

        // The JSON is URI-encoded so its quotes and braces survive as one query value; level "w"
        // and logId "web" are expected back as "W" and "[web]" in the asserted line.
        String link = "wantalkwanhua://utils/reportYalog?func=done&params=" + Uri.encode(
                "{\"tag\":\"page\",\"message\":\"opened from link\",\"level\":\"w\",\"logId\":\"web\"}");
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
        shadowOf(Looper.getMainLooper()).idle();
        // flush(true) pushes buffered lines to the file before it is read below.
        LoggerManager.getLogger("wan_hua").flush(true);
        api.stop();

        String log = new String(Files.readAllBytes(
                new File(page.getFilesDir(), "yalog/wan_hua.log").toPath()), "UTF-8");
        // The whole log is the failure message, so a mismatch shows what was actually written.
        assertTrue(log, log.contains(" W [web] page: opened from link"));
    }

    /**
     * Depth-first in child order, returning the first WebView met, or null if there is none; for a
     * view that is not a ViewGroup the loop condition fails at once.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView web = webView(((ViewGroup) view).getChildAt(i));
            if (web != null) {
                return web;
            }
        }
        return null;
    }
}
