/* Stand-in for the TTS SDK's error description, which no registry serves. */
package com.baidu.tts.client;

public class SpeechError {
    public final String code;
    public final String text;
    public final String description;
    public final String feature;

    public SpeechError(String code, String text, String description, String feature) {
        this.code = code;
        this.text = text;
        this.description = description;
        this.feature = feature;
    }

    public String getCode() {
        return code;
    }

    public String getText() {
        return text;
    }

    public String getDescription() {
        return description;
    }

    public String getFeature() {
        return feature;
    }
}
