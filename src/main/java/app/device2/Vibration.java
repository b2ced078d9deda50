/*
 * Plays a one-shot or waveform vibration from the builder's pattern and optional amplitudes,
 * choosing the Android API by SDK level. vibrate first checks the VIBRATE permission against the
 * stored context and then picks an effect. Every waveform uses repeat index -1, so each pattern
 * plays once.
 */
package app.device2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import androidx.core.content.ContextCompat;

/**
 * Plays the pattern and amplitudes set on a VibrationBuilder.
 */
public class Vibration {
    public Vibrator vibrator;
    public long[] pattern;
    public int[] amplitudes;
    public Context context;

    /**
     * The marker argument is ignored; build passes null.
     */
    public Vibration(VibrationBuilder vibrationBuilder, BuilderMarker marker) {
        this(vibrationBuilder);
    }

    public Vibration(VibrationBuilder vibrationBuilder) {
        this.vibrator = vibrationBuilder.vibrator;
        this.pattern = vibrationBuilder.pattern;
        this.amplitudes = vibrationBuilder.amplitudes;
        this.context = vibrationBuilder.context;
    }

    public final boolean hasVibratePermission() {
        // A null context counts as no permission, so nothing vibrates.
        if (this.context == null) {
            return false;
        }

        return ContextCompat.checkSelfPermission(this.context, "android.permission.VIBRATE") == PackageManager.PERMISSION_GRANTED;
    }

    public void vibrate() {
        if (!hasVibratePermission()) {
            return;
        }

        // A null vibrator, a null or empty pattern, or a device without a vibrator makes this a
        // silent no-op.
        if (this.vibrator != null && this.pattern != null && this.pattern.length > 0) {
            if (this.vibrator.hasVibrator()) {
                int sdk = Build.VERSION.SDK_INT;
                // From O upward VibrationEffect is used; below O the legacy long and long[] calls
                // run and amplitudes are ignored.
                if (sdk >= Build.VERSION_CODES.O) {
                    if (this.amplitudes != null && this.amplitudes.length > 0) {
                        // With matching lengths each timing gets its amplitude, e.g. pattern
                        // {100,200} with amplitudes {0,255} stays off 100 ms, then vibrates 200 ms
                        // at full strength.
                        if (this.pattern.length == this.amplitudes.length) {
                            if (this.pattern.length == 1) {
                                this.vibrator.vibrate(VibrationEffect.createOneShot(this.pattern[0], this.amplitudes[0]));
                            } else {
                                this.vibrator.vibrate(VibrationEffect.createWaveform(this.pattern, this.amplitudes, -1));
                            }
                        } else if (this.pattern.length == 1) {
                            this.vibrator.vibrate(VibrationEffect.createOneShot(this.pattern[0], this.amplitudes[0]));
                        } else {
                            this.vibrator.vibrate(VibrationEffect.createWaveform(this.pattern, -1));
                        }
                    } else if (this.pattern.length == 1) {
                        this.vibrator.vibrate(VibrationEffect.createOneShot(this.pattern[0], VibrationEffect.DEFAULT_AMPLITUDE));
                    } else {
                        this.vibrator.vibrate(VibrationEffect.createWaveform(this.pattern, -1));
                    }
                } else if (this.pattern.length == 1) {
                    this.vibrator.vibrate(this.pattern[0]);
                } else {
                    this.vibrator.vibrate(this.pattern, -1);
                }
            }
        }
    }
}
