/*
 * Plays a voice prompt for each face-detection status while holding back repeats. play checks the
 * shared SoundManager.lastPlayTime against this object's cooldownMs, which is set to the clip
 * length from getDuration, so a new prompt waits until the previous one should have ended. The
 * same status also waits FaceEnvironment.TIME_TIPS_REPEAT after lastPlayedAt. Clip lengths are
 * read from the app's resources and cached; reset stops playback and clears the timing state.
 */
package app.face;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.baidu.pass.face.platform.FaceEnvironment;
import com.baidu.pass.face.platform.FaceStatusNewEnum;

import app.sound.SoundManager;

import java.util.HashMap;

public class FaceSoundPlayer {
    public Context context;
    public HashMap durationCache;
    public volatile boolean enabled;
    public volatile boolean playing;
    public volatile long cooldownMs = 0;
    public volatile long lastPlayedAt = 0;
    public FaceStatusNewEnum status;

    public void reset() {
        SoundManager.stop();
        this.cooldownMs = 0L;
        this.lastPlayedAt = 0L;
        this.context = null;
    }

    public FaceSoundPlayer(Context context) {
        this.playing = false;
        this.enabled = true;
        this.durationCache = new HashMap();
        this.context = context;
    }

    public final long getDuration(int soundId) {
        if (this.durationCache.containsKey(Integer.valueOf(soundId))) {
            return ((Long) this.durationCache.get(Integer.valueOf(soundId))).longValue();
        }
        System.currentTimeMillis();
        // Fallback duration when the sound's metadata can't be read
        long duration = 600L;
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            mediaMetadataRetriever.setDataSource(this.context, Uri.parse("android.resource://" + this.context.getPackageName() + "/" + soundId));
            // The duration is in milliseconds. A null result throws inside Long.valueOf and is
            // caught below.
            duration = 0 + Long.valueOf(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)).longValue();
            this.durationCache.put(Integer.valueOf(soundId), Long.valueOf(duration));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                mediaMetadataRetriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return duration;
    }

    public boolean play(FaceStatusNewEnum faceStatusNewEnum) {
        if (!this.enabled) {
            SoundManager.stop();
        }
        // Busy while the last clip may still be sounding: with cooldownMs 1200 and the last play
        // 500 ms ago, 500 < 1200, so the call returns false.
        this.playing = System.currentTimeMillis() - SoundManager.lastPlayTime < this.cooldownMs;
        if (this.playing) {
            return false;
        }
        // A different status goes through at once; the same status is held back until
        // TIME_TIPS_REPEAT has passed.
        if (this.status == faceStatusNewEnum && System.currentTimeMillis() - this.lastPlayedAt < FaceEnvironment.TIME_TIPS_REPEAT) {
            return false;
        }
        this.playing = true;
        this.status = faceStatusNewEnum;
        // Cleared so that a status with no sound (id 0 or less) leaves no cooldown; the call still
        // returns true.
        this.cooldownMs = 0L;
        this.lastPlayedAt = System.currentTimeMillis();
        int soundId = FaceEnvironment.getSoundId(faceStatusNewEnum);
        if (soundId > 0) {
            this.cooldownMs = getDuration(soundId);
            // Timing is recorded even when disabled, so throttling works the same whether or not
            // the sound is heard.
            SoundManager.lastPlayTime = System.currentTimeMillis();
            if (this.enabled) {
                SoundManager.play(this.context, soundId);
            }
        }
        return this.playing;
    }
}
