/* Stand-in for the speech SDK's audio gain control switch, which no registry serves (HPFManager.processDrc applies the gain). */
package com.baidu.speech.process;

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

    public boolean isEnableAgc() {
        return enableAgc && ready;
    }
}
