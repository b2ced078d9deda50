package com.wantalk.dralatec.media;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.wantalk.dralatec.TestServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import stubserver.ApiServer;

/** Read a reply aloud: a page's newtts/play call speaks the text; the page hears progress, then completion. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WebPage.Scripts.class)
public class ReadAloudTest {

    @Test
    public void pagePlaysTextAndHearsCompletion() throws Exception {
        ApiServer api = TestServer.start();
        WebView web = WebPage.open(api.baseUrl() + "/page");
        WebPage.call(web, "newtts/play", new JSONObject().put("text", "你好，世界")
                .put("progressCallback", "onProgress").put("completeCallback", "onDone"), "onPlay");

        List<String> scripts = WebPage.Scripts.RUN;
        for (int i = 0; i < 200 && scripts.stream().noneMatch(s -> s.startsWith("javascript:onDone(")); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
        int progress = -1;
        int done = -1;
        for (int i = 0; i < scripts.size(); i++) {
            if (progress < 0 && scripts.get(i).startsWith("javascript:onProgress(")) progress = i;
            if (scripts.get(i).startsWith("javascript:onDone(")) done = i;
        }
        assertTrue(scripts.toString(), progress >= 0 && done > progress);
        api.stop();
    }
}
