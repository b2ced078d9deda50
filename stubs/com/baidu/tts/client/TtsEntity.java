/* Stand-in for the TTS SDK's text-to-speak request, which no registry serves. */
package com.baidu.tts.client;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/** One text to speak, with its own parameters and the utterance id its progress reports carry. */
public class TtsEntity {
    private final String text;
    private final TtsMode mode;
    private final Map<String, String> params;
    private final String utteranceId = UUID.randomUUID().toString();

    public TtsEntity(String text, TtsMode mode) {
        this(text, mode, new HashMap<>());
    }

    public TtsEntity(String text, TtsMode mode, Map<String, String> params) {
        this.text = text == null ? "" : text;
        this.mode = mode;
        this.params = params == null ? new HashMap<>() : params;
    }

    public String getText() {
        return text;
    }

    public TtsMode getMode() {
        return mode;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public String getUtteranceId() {
        return utteranceId;
    }
}
