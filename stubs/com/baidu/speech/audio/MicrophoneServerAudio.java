/* Stand-in for the speech SDK's shared microphone, which no registry serves: 16 kHz mono 16-bit PCM from android.media.AudioRecord. */
package com.baidu.speech.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.IOException;

/** One recording shared by the recognition (normal) and wake-up readers; opened on first read, closed by release. */
public final class MicrophoneServerAudio {
    public static final int MIC_NORMAL = 0;
    public static final int MIC_WAKEUP = 1;
    public static final int SAMPLE_RATE = 16000;
    private static AudioRecord record;

    private MicrophoneServerAudio() {
    }

    /** Reads up to buffer.length bytes of PCM; the count read, never negative. */
    public static int readByteMic(byte[] buffer, int micType) throws IOException {
        AudioRecord r = open();
        int n = r.read(buffer, 0, buffer.length);
        if (n < 0) {
            throw new IOException("microphone read failed: " + n);
        }
        BaseMicInputStream.add(n);
        return n;
    }

    private static synchronized AudioRecord open() throws IOException {
        if (record == null) {
            int size = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT), 3200);
            AudioRecord r = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size * 2);
            if (r.getState() != AudioRecord.STATE_INITIALIZED) {
                r.release();
                throw new IOException("microphone not available");
            }
            r.startRecording();
            record = r;
        }
        return record;
    }

    public static synchronized void release() {
        if (record != null) {
            record.stop();
            record.release();
            record = null;
        }
    }
}
