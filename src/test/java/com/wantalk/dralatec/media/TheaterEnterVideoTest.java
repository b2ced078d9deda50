/*
 * Checks that the page's routePage call starts the chat activity and that a theater enter video
 * plays over it before the chat shows. ShadowMediaPlayer is given a one-second video that reports
 * its first frame at 40 ms, and every data source opened is recorded. The test builds the started
 * activity, waits for the video to be opened, checks that the enter view covers a transparent main
 * view, and then waits for the enter view to be removed and the main view shown.
 */
package com.wantalk.dralatec.media;

import static com.wantalk.dralatec.TestViews.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebView;

import com.baidu.dralatec.chat.landing.IxvaTraActivity;
import com.baidu.dralatec.theater_core.widget.TheaterEnterAnimView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.wantalk.dralatec.TestServer;
import com.wantalk.dralatec.TestViews;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import stubserver.ApiServer;

/** A page's ixvaTra/routePage opens a character's chat page behind the theater enter video, which the device plays. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = WebPage.Scripts.class)
public class TheaterEnterVideoTest {

    @Test
    public void enterVideoPlaysThenTheChatPageShows() throws Exception {
        ApiServer api = TestServer.start();
        // the device decodes the enter video: one second long, its first frame drawn after 40 ms
        ShadowMediaPlayer.MediaInfo video = new ShadowMediaPlayer.MediaInfo(1000, 0);
        video.scheduleInfoAtOffset(40, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        List<DataSource> decoded = new ArrayList<>();
        // The same video is returned for any source; each requested source is recorded so the test
        // can tell when, and how often, a video was opened.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            decoded.add(source);
            return video;
        });
        TestViews.openChatTab(2, 50);
        WebView web = WebPage.open(api.baseUrl() + "/page");

        JSONObject character = new JSONObject().put("id", "10009").put("name", "阿月")
            .put("background", api.baseUrl() + "/static/bg-10009.png");
        WebPage.call(web, "ixvaTra/routePage", character, "onOpen");
        // The intent started by the activity hosting the page; Robolectric only records it, so the
        // test builds the chat activity from it.
        Intent opened = shadowOf(WebPage.page.get()).getNextStartedActivity();
        assertEquals(IxvaTraActivity.class.getName(), opened.getComponent().getClassName());
        IxvaTraActivity page = Robolectric.buildActivity(IxvaTraActivity.class, opened).setup().get();
        View root = page.getWindow().getDecorView();

        // the background arrives, the enter video starts and the background zooms in over the hidden page
        for (int i = 0; i < 40 && decoded.isEmpty(); i++) TestViews.settle(1, 50);
        // Exactly one video was opened.
        assertEquals(1, decoded.size());
        TheaterEnterAnimView enter = find(root, TheaterEnterAnimView.class, null);
        assertNotNull(enter);
        TestViews.settle(1, 0);
        assertEquals(1f, find(enter, SimpleDraweeView.class, null).getAlpha(), 0f);
        assertEquals(0f, page.getMainView().getAlpha(), 0f);

        // the video ends: the enter view goes and the chat page shows
        TestViews.settle(6, 20);
        // The enter view has been removed from the view tree once the video ends.
        assertNull(find(root, TheaterEnterAnimView.class, null));
        assertEquals(1f, page.getMainView().getAlpha(), 0f);
        api.stop();
    }
}
