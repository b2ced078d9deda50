/* Stand-in for the TTS SDK's engine info, which no registry serves. */
package com.baidu.tts.client;

public final class SynthesizerTool {
    /** The version of the engine stand-in (SpeechSynthesizer). */
    public static final int ENGINE_VERSION = 1;

    private SynthesizerTool() {
    }

    public static int getEngineVersion() {
        return ENGINE_VERSION;
    }
}
