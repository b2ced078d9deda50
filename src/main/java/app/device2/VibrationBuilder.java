/*
 * Collects the vibrator, pattern and context in the constructor and optional amplitudes through
 * the chainable setAmplitudes, then hands these fields to Vibration through build.
 */
package app.device2;

import android.content.Context;
import android.os.Vibrator;

public final class VibrationBuilder {
    public int[] amplitudes;
    public Vibrator vibrator;
    public Context context;
    public long[] pattern;

    public VibrationBuilder(Vibrator vibrator, long[] pattern, Context context) {
        this.vibrator = vibrator;
        this.context = context;
        this.pattern = pattern;
    }

    public VibrationBuilder setAmplitudes(int[] amplitudes) {
        this.amplitudes = amplitudes;
        return this;
    }

    public Vibration build() {
        // The arrays are passed by reference, and the unused marker is null.
        return new Vibration(this, null);
    }
}
