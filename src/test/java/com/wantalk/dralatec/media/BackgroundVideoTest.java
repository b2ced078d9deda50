package com.wantalk.dralatec.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.baidu.dralatec.chat.landing.IxvaTraActivity;
import com.baidu.dralatec.home.MainActivity;
import com.baidu.searchbox.account.BoxAccountManager;
import com.wantalk.dralatec.R;
import com.wantalk.dralatec.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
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
        ShadowMediaPlayer.setCreateListener(null);
        api.stop();
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 6; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            Thread.sleep(100);
        }
    }

    private static <T extends View> T find(View v, Class<T> type, String text) {
        if (type.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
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

        new BoxAccountManager().login(RuntimeEnvironment.getApplication(), null, null);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        home.findViewById(R.id.tab_text3).performClick();
        settle();
        Fragment chats = home.getSupportFragmentManager().getFragments().stream().filter(f -> !f.isHidden()).findFirst().get();
        View row = find(chats.getView(), TextView.class, "阿月");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        settle();
        Intent opened = shadowOf(home).getNextStartedActivity();
        IxvaTraActivity page = Robolectric.buildActivity(IxvaTraActivity.class, opened).setup().get();
        settle();

        // the video is drawn on a texture behind the page, and plays over and over
        assertNotNull(find(page.getWindow().getDecorView(), TextureView.class, null));
        assertEquals(1, players.size());
        ShadowMediaPlayer shadow = Shadow.extract(players.get(0));
        assertEquals(DataSource.toDataSource(bot.video), shadow.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadow.getState());
        assertEquals(true, players.get(0).isLooping());
    }
}
