/*
 * Opens the browser page with the detail host tag on a page of the stub API server, then asks its
 * web view client to intercept a stylesheet request and reads the answer. The server is stopped
 * after that first read, so the second interception must give the same body without the network,
 * from the single cache file in the app cache directory.
 */
package com.wantalk.dralatec.net;

import static com.wantalk.dralatec.TestViews.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import app.cache.DiskCache;
import com.baidu.newapp.browser.landing.BrowserActivity;
import com.wantalk.dralatec.TestServer;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ApiServer;

/**
 * A detail page's resource is downloaded from the server into the app's browser cache while the
 * page reads it, and is then served from that cache.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailDownloadTest {

    @Test
    public void detailPageDownloadsResourceIntoCache() throws Exception {
        ApiServer api = TestServer.start();
        // The server's stylesheet body begins with a comment naming its path, which the first read
        // is checked against.
        String css = api.baseUrl() + "/static/site.css";
        Bundle args = new Bundle();
        args.putString("url", api.baseUrl() + "/page");
        // Marks the page as a detail page for the browser.
        args.putString("new_app_browser_host_tag", "detail");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class).putExtra("params", args);
        BrowserActivity page = Robolectric.buildActivity(BrowserActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = find(page.getWindow().getDecorView(), WebView.class, null);
        assertNotNull("the page holds a web view", web);

        String first;
        // The server stops in finally, so its port is freed even if the read throws, and the
        // second read cannot reach it.
        try {
            first = read(shadowOf(web).getWebViewClient().shouldInterceptRequest(web, request(css)));
        } finally {
            api.stop();
        }
        assertTrue(first, first.startsWith("/* /static/site.css */"));
        File cacheDir = new DiskCache().getAppCacheDir();
        // The cached copy is a file whose name ends with _txt.0, and exactly one is expected.
        String[] kept = cacheDir.list((dir, name) -> name.endsWith("_txt.0"));
        // File.list returns null when the directory does not exist.
        assertNotNull(cacheDir.toString(), kept);
        assertEquals(1, kept.length);

        // The server is gone: the page now reads the copy on disk.
        assertEquals(first, read(shadowOf(web).getWebViewClient().shouldInterceptRequest(web, request(css))));
    }

    /**
     * Fails if the app passed the request on (null) or answered with a type other than text/css,
     * then reads the whole body as UTF-8 and closes the stream.
     */
    private static String read(WebResourceResponse response) throws Exception {
        assertNotNull("the app answers the request", response);
        assertEquals("text/css", response.getMimeType());
        try (InputStream in = response.getData()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static WebResourceRequest request(String url) {
        // A plain GET for a subresource, not the main frame, with no headers.
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return false; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }
}
