/*
 * Keeps one process-wide enabled flag in a static field, false until setEnabled changes it.
 */
package app.tts;

public final class PlaybackSettings {
    public static boolean enabled;

    public static final boolean getEnabled() {
        return enabled;
    }

    public static final void setEnabled(boolean v) {
        enabled = v;
    }
}
