/* Stand-in for the speech SDK's audio pre-processing, which no registry serves: a high-pass filter and a dynamic range (gain) control over 16-bit PCM. */
package com.baidu.speech.utils.audioproc;

public final class HPFManager {
    private static final HPFManager INSTANCE = new HPFManager();
    /** First-order high-pass at about 100 Hz for 16 kHz audio. */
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

    public boolean getEnableHpf() {
        return enabled && ready;
    }

    public synchronized void init() {
        ready = true;
        lastIn = 0;
        lastOut = 0;
    }

    public void free() {
        ready = false;
    }

    /** The filtered copy of the whole buffer. */
    public synchronized byte[] process(byte[] pcm) {
        byte[] out = new byte[pcm.length];
        for (int i = 0; i + 1 < pcm.length; i += 2) {
            float in = sample(pcm, i);
            float y = ALPHA * (lastOut + in - lastIn);
            lastIn = in;
            lastOut = y;
            put(out, i, Math.round(y));
        }
        return out;
    }

    /** A copy of pcm[offset, offset+length) scaled so its peak reaches half scale (at most 8x). */
    public byte[] processDrc(byte[] pcm, int offset, int length) {
        int peak = 1;
        for (int i = offset; i + 1 < offset + length; i += 2) {
            peak = Math.max(peak, Math.abs((int) sample(pcm, i)));
        }
        float gain = Math.min(8f, 16384f / peak);
        byte[] out = new byte[length];
        for (int i = 0; i + 1 < length; i += 2) {
            put(out, i, Math.round(sample(pcm, offset + i) * gain));
        }
        return out;
    }

    private static float sample(byte[] pcm, int i) {
        return (short) ((pcm[i] & 0xff) | (pcm[i + 1] << 8));
    }

    private static void put(byte[] out, int i, int v) {
        v = Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, v));
        out[i] = (byte) v;
        out[i + 1] = (byte) (v >> 8);
    }
}
