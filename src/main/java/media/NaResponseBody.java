package media;

import android.content.Context;
import android.media.AudioManager;

/**
 * The media volume, as a share of the device's maximum.
 */
public final class NaResponseBody {
    private NaResponseBody() {
    }

    private static AudioManager audio(Context context) {
        return context == null ? null : (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /** The number of volume steps, 0 when there is no audio service. */
    public static int getMaxVolume(Context context) {
        AudioManager am = audio(context);
        return am == null ? 0 : am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    /** The volume steps a share of 1 stands for. */
    public static float getVolumeScale(Context context) {
        return getMaxVolume(context);
    }

    /** The current volume from 0 to 1, or -1 when it can't be read. */
    public static float getVolume(Context context) {
        AudioManager am = audio(context);
        int max = getMaxVolume(context);
        if (am == null || max <= 0) {
            return -1.0f;
        }
        return am.getStreamVolume(AudioManager.STREAM_MUSIC) / (float) max;
    }

    public static void setVolume(Context context, float volume) {
        AudioManager am = audio(context);
        if (am != null) {
            am.setStreamVolume(AudioManager.STREAM_MUSIC, Math.round(volume * getMaxVolume(context)), 0);
        }
    }
}
