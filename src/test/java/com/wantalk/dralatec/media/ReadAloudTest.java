/*
 * Opens a WebView page served by the stub server and calls newtts actions through WebPage.call. It
 * then reads WebPage.Scripts.RUN, the list of javascript: URLs sent to the page, to see which
 * callbacks ran and in what order. The main looper is advanced through fake time so the speech
 * work and its callbacks run.
 */
package com.wantalk.dralatec.media;

import static org.junit.Assert.assertEquals;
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
        // Waits up to 200 rounds, each advancing the looper 50 ms and sleeping 5 ms of real time,
        // until an onDone script appears; that allows up to 10 s of looper time.
        for (int i = 0; i < 200 && scripts.stream().noneMatch(s -> s.startsWith("javascript:onDone(")); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
        int progress = -1;
        int done = -1;
        // progress holds the first onProgress index and done the last onDone index, so at least
        // one progress call must come before completion.
        for (int i = 0; i < scripts.size(); i++) {
            if (progress < 0 && scripts.get(i).startsWith("javascript:onProgress(")) progress = i;
            if (scripts.get(i).startsWith("javascript:onDone(")) done = i;
        }
        // On failure the message lists every script sent, to show the order.
        assertTrue(scripts.toString(), progress >= 0 && done > progress);
        api.stop();
    }

    /** The page pauses the reading (its complete callback hears the pause and the reading holds), resumes it to its end, and stops another at once. */
    @Test
    public void pagePausesResumesAndStops() throws Exception {
        ApiServer api = TestServer.start();
        WebView web = WebPage.open(api.baseUrl() + "/page");
        WebPage.call(web, "newtts/play", new JSONObject().put("text", "一二三四五六七八九十一二三四五六七八九十")
                .put("completeCallback", "onDone"), "onPlay");
        // Advancing 300 ms lets the reading start before it is paused.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        List<String> scripts = WebPage.Scripts.RUN;

        WebPage.call(web, "newtts/pause", new JSONObject(), "");
        // The script sent last, straight after pause, must be an onDone that mentions the pause.
        String paused = scripts.get(scripts.size() - 1);
        assertTrue(paused, paused.startsWith("javascript:onDone(") && paused.contains("pause"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // Two more seconds pass and nothing new is sent, so the reading is held.
        assertEquals(scripts.toString(), paused, scripts.get(scripts.size() - 1));
        WebPage.call(web, "newtts/resume", new JSONObject(), "");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // After resume, the last script is an onDone without "pause", meaning the reading ran to
        // its end.
        String finished = scripts.get(scripts.size() - 1);
        assertTrue(finished, finished.startsWith("javascript:onDone(") && !finished.contains("pause"));

        WebPage.call(web, "newtts/play", new JSONObject().put("text", "一二三四五六七八九十").put("completeCallback", "onStop"), "");
        // Stop right after play, with no time advanced, must run onStop at once.
        WebPage.call(web, "newtts/stop", new JSONObject(), "");
        assertTrue(scripts.get(scripts.size() - 1).startsWith("javascript:onStop("));
        api.stop();
    }
}
