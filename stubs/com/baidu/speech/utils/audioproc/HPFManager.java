/* Stand-in for the speech SDK's high-pass filter, which no registry serves. */
package com.baidu.speech.utils.audioproc;

/** A first-order high-pass filter (about 100 Hz at 16 kHz) over 16-bit PCM, removing hum and DC. */
public final class HPFManager {
    private static final HPFManager INSTANCE = new HPFManager();
    private static final float ALPHA = 0.96f;
    private boolean enabled;
    private boolean ready;
    private float lastIn;
    private float lastOut;

    public static HPFManager getInstance() {
        return INSTANCE;
    }

    public void setEnableHpf(boolean enable) {
        enabled = enable;
    }

    public void init() {
        ready = true;
        lastIn = 0;
        lastOut = 0;
    }

    public void free() {
        ready = false;
    }

    public void process(byte[] pcm, int length) {
        if (!enabled || !ready) {
            return;
        }
        for (int i = 0; i + 1 < length; i += 2) {
            float in = (short) ((pcm[i] & 0xff) | (pcm[i + 1] << 8));
            float out = ALPHA * (lastOut + in - lastIn);
            lastIn = in;
            lastOut = out;
            int v = Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, Math.round(out)));
            pcm[i] = (byte) v;
            pcm[i + 1] = (byte) (v >> 8);
        }
    }
}
