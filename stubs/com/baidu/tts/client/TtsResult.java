/* Stand-in for the TTS SDK's call result, which no registry serves. */
package com.baidu.tts.client;

/** What a synthesizer call answers: code 0 is success. */
public class TtsResult {
    private final int detailCode;
    private final String detailMessage;

    public TtsResult(int detailCode, String detailMessage) {
        this.detailCode = detailCode;
        this.detailMessage = detailMessage;
    }

    public int getDetailCode() {
        return detailCode;
    }

    public String getDetailMessage() {
        return detailMessage;
    }
}
