/* Stand-in for the speech SDK's audio gain control, which no registry serves. */
package com.baidu.speech.process;

/** Automatic gain control of microphone audio: scales 16-bit PCM so its peak reaches about half scale. */
public final class ProcessAudioManager {
    private static final ProcessAudioManager INSTANCE = new ProcessAudioManager();
    private boolean enableAgc;
    private boolean ready;

    public static ProcessAudioManager getInstance() {
        return INSTANCE;
    }

    public void setEnableAgc(boolean enable) {
        enableAgc = enable;
    }

    public void init() {
        ready = true;
    }

    public boolean isEnabled() {
        return enableAgc && ready;
    }

    public void process(byte[] pcm, int length) {
        if (!isEnabled()) {
            return;
        }
        int peak = 1;
        for (int i = 0; i + 1 < length; i += 2) {
            peak = Math.max(peak, Math.abs((short) ((pcm[i] & 0xff) | (pcm[i + 1] << 8))));
        }
        float gain = Math.min(8f, 16384f / peak);
        for (int i = 0; i + 1 < length; i += 2) {
            int v = Math.round(((short) ((pcm[i] & 0xff) | (pcm[i + 1] << 8))) * gain);
            v = Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, v));
            pcm[i] = (byte) v;
            pcm[i + 1] = (byte) (v >> 8);
        }
    }
}
