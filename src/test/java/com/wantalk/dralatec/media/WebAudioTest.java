/*
 * Checks two newaudio bridge calls of the browser page. Each test opens a page through WebPage,
 * hands a scheme link to the web view client as the page's script would, idles the main looper and
 * then looks for the expected script in WebPage.Scripts.RUN. The Config shadow records every
 * evaluated script, and WebPage.open clears that list first.
 */
package com.wantalk.dralatec.media;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import com.wantalk.dralatec.TestServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.ApiServer;

/** Web audio: a page's newaudio/getVolume call hands the media volume, as a fraction of the maximum, to its callback. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WebPage.Scripts.class)
public class WebAudioTest {

    @Test
    public void pageGetsVolume() throws Exception {
        ApiServer api = TestServer.start();
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        // With a maximum of 15 and a volume of 7, the fraction is 7/15 ≈ 0.4667, which the page is
        // expected to get as the string "0.47".
        shadowOf(audio).setStreamMaxVolume(15);
        shadowOf(audio).setStreamVolume(7);
        WebView web = WebPage.open(api.baseUrl() + "/page");

        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "wantalkwanhua://newaudio/getVolume?callback=onVolume");
        shadowOf(Looper.getMainLooper()).idle();

        // The expected script is javascript:onVolume({"volume":"0.47"}), with the value as a
        // string.
        String volume = "javascript:onVolume(" + new JSONObject().put("volume", "0.47") + ")";
        // On failure the message lists every script that ran.
        assertTrue(WebPage.Scripts.RUN.toString(), WebPage.Scripts.RUN.contains(volume));
        api.stop();
    }

    @Test
    public void audioStartedInTheBackgroundIsToldToStop() throws Exception {
        ApiServer api = TestServer.start();
        WebView web = WebPage.open(api.baseUrl() + "/page");
        // Pausing and stopping the browser page puts the app in the background before the start
        // notice comes.
        WebPage.page.pause().stop();

        JSONObject start = new JSONObject().put("type", "start").put("stopCallback", "onAudioStop").put("webviewId", "w1");
        // The JSON params go URL-encoded in the link's params query.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
            "wantalkwanhua://newaudio/audioStatusChange?params=" + Uri.encode(start.toString()));
        shadowOf(Looper.getMainLooper()).idle();

        // the app is not in front, so the page's audio is stopped at once
        assertTrue(WebPage.Scripts.RUN.toString(), WebPage.Scripts.RUN.contains("javascript:onAudioStop()"));
        api.stop();
    }
}
