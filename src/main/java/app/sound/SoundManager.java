package app.sound;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Plays one prompt sound (a raw resource) at a time; a new sound stops the one playing.
 * lastPlayTime is when the last prompt was started, shared by every caller.
 */
public final class SoundManager {
    public static volatile long lastPlayTime;
    private static MediaPlayer player;

    private SoundManager() {
    }

    public static synchronized void play(Context context, int resId) {
        stop();
        MediaPlayer mp = MediaPlayer.create(context, resId);
        if (mp == null) {
            return;
        }
        mp.setOnCompletionListener(done -> {
            synchronized (SoundManager.class) {
                if (player == done) {
                    player = null;
                }
            }
            done.release();
        });
        player = mp;
        mp.start();
    }

    public static synchronized void stop() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }
}
