/*
 * Adds a bot with a video URL to the stub server and registers media info for that URL so
 * ShadowMediaPlayer can play it. Every MediaPlayer created is recorded through a create listener.
 * After opening the chat tab and the bot's chat by its title, the test checks that a TextureView
 * is present and that exactly one player was made for the URL, started and set to loop.
 */
package com.wantalk.dralatec.media;

import static com.wantalk.dralatec.TestViews.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.media.MediaPlayer;
import android.view.TextureView;

import com.baidu.dralatec.chat.landing.IxvaTraActivity;
import com.wantalk.dralatec.TestServer;
import com.wantalk.dralatec.TestViews;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import stubserver.ApiServer;
import stubserver.BotRoutes;

/** A character's moving background plays behind its chat page. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundVideoTest {
    private ApiServer api;

    @Before
    public void startServer() throws Exception {
        api = TestServer.start();
    }

    @After
    public void stopServer() {
        // The create listener is static, so it is cleared here to keep it from recording players
        // in later tests.
        ShadowMediaPlayer.setCreateListener(null);
        api.stop();
    }

    @Test
    public void chatPagePlaysTheCharactersVideoInALoop() throws Exception {
        BotRoutes.Bot bot = new BotRoutes.Bot();
        bot.characterId = 10009L;
        bot.title = "阿月";
        bot.lastContent = "海边的风很大。";
        bot.video = api.baseUrl() + "/static/character-10009.mp4";
        api.bots.add(bot);
        // the device can decode the video: ten seconds long
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(bot.video), new ShadowMediaPlayer.MediaInfo(10_000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));

        IxvaTraActivity page = TestViews.openChat(TestViews.openChatTab(6, 100), "阿月", 6, 100).get();

        // the video is drawn on a texture behind the page, and plays over and over
        assertNotNull(find(page.getWindow().getDecorView(), TextureView.class, null));
        // A single player shows the page created exactly one player for the background.
        assertEquals(1, players.size());
        ShadowMediaPlayer shadow = Shadow.extract(players.get(0));
        assertEquals(DataSource.toDataSource(bot.video), shadow.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadow.getState());
        assertEquals(true, players.get(0).isLooping());
    }
}
