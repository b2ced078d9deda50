/*
 * Checks that a detail page's picture requests are answered by the app and survive the server
 * going away. It opens a browser page tagged as a detail host, then asks the page's WebViewClient
 * to intercept a request for a PNG on the server the test starts, as the web view would. The first
 * answer must decode to a 96-pixel-wide picture; the server is then stopped and the same request
 * is made again, and the answer must have the same byte length. read checks and drains each
 * response off the main thread under a timeout, and request builds a bare GET.
 */
package com.wantalk.dralatec.image;

import static com.wantalk.dralatec.TestViews.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.baidu.newapp.browser.landing.BrowserActivity;
import com.wantalk.dralatec.TestServer;

import java.io.InputStream;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ApiServer;

/** A detail page's picture is fetched through the image pipeline and handed to the page, which keeps it once the server is gone. */
@RunWith(RobolectricTestRunner.class)
public class PageImageTest {

    @Test
    public void detailPagePictureComesThroughImagePipeline() throws Exception {
        ApiServer api = TestServer.start();
        String png = api.baseUrl() + "/static/cover.png";
        Bundle args = new Bundle();
        args.putString("url", api.baseUrl() + "/page");
        // Marks the page as a detail host.
        args.putString("new_app_browser_host_tag", "detail");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class).putExtra("params", args);
        BrowserActivity page = Robolectric.buildActivity(BrowserActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = find(page.getWindow().getDecorView(), WebView.class, null);
        assertNotNull("the page holds a web view", web);

        byte[] first;
        try {
            first = read(shadowOf(web).getWebViewClient().shouldInterceptRequest(web, request(png)));
        } finally {
            // Stopped in finally so the server is gone even if the first fetch fails, and before
            // the second request is made.
            api.stop();
        }
        Bitmap picture = BitmapFactory.decodeByteArray(first, 0, first.length);
        assertNotNull("the page gets a picture", picture);
        assertEquals(96, picture.getWidth());

        // The server is gone: the pipeline's cache answers.
        assertEquals(first.length, read(shadowOf(web).getWebViewClient().shouldInterceptRequest(web, request(png))).length);
    }

    /**
     * Asserts the response exists and is PNG, then reads the whole stream on its own thread; get
     * waits at most 20 seconds and then throws TimeoutException, so a stream that never ends fails
     * the test instead of hanging it.
     */
    private static byte[] read(WebResourceResponse response) throws Exception {
        assertNotNull("the app answers the request", response);
        assertEquals("image/png", response.getMimeType());
        try (InputStream in = response.getData()) {
            FutureTask<byte[]> all = new FutureTask<>(in::readAllBytes);
            new Thread(all).start();
            return all.get(20, TimeUnit.SECONDS);
        }
    }

    /**
     * A sub-resource GET with no headers, no redirect and no user gesture.
     */
    private static WebResourceRequest request(String url) {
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
