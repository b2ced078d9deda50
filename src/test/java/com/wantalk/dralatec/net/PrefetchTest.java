/*
 * Opens the chat tab and a chat page through TestViews, finds its web view and hands it a
 * chat/prefetch link with type "chat" and a chat URL. After the views settle, the last script run
 * in the page must call the prefetched callback with status "0".
 */
package com.wantalk.dralatec.net;

import static com.wantalk.dralatec.TestViews.find;
import static com.wantalk.dralatec.TestViews.settle;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.webkit.WebView;

import com.wantalk.dralatec.TestServer;
import com.wantalk.dralatec.TestViews;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ApiServer;

/** The chat page's chat/prefetch link is handed to the app's prefetcher, and the page is answered. */
@RunWith(RobolectricTestRunner.class)
public class PrefetchTest {

    @Test
    public void chatPagePrefetchIsAnswered() throws Exception {
        ApiServer api = TestServer.start();
        try {
            WebView web = find(TestViews.openChat(TestViews.openChatTab(8, 100), "小满", 8, 100).get()
                    .getWindow().getDecorView(), WebView.class, null);
            String params = new JSONObject().put("type", "chat").put("url", api.baseUrl() + "/app/chat").toString();
            // True means the client handled the link itself instead of loading it.
            assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                    "wantalkwanhua://chat/prefetch?callback=prefetched&params=" + Uri.encode(params)));
            // Lets the prefetch answer reach the page.
            settle(4, 50);

            String js = shadowOf(web).getLastEvaluatedJavascript();
            // The answer arrives as an escaped JSON string inside the script, so the status reads
            // \"status\":\"0\".
            assertTrue(js, js.contains("prefetched") && js.contains("\\\"status\\\":\\\"0\\\""));
        } finally {
            api.stop();
        }
    }
}
