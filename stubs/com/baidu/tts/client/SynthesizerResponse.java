/* Stand-in for the TTS SDK's progress report, which no registry serves. */
package com.baidu.tts.client;

import android.os.Bundle;

/** One step of an utterance: its type, and the audio data or the error of that step. */
public class SynthesizerResponse {
    public static final String EXTRA_INFO_AUDIO_POSITION = "audio_position";

    public enum SynthesizeType {
        SYNTHESIZE_START, SYNTHESIZE_DATA_ARRIVED, SYNTHESIZE_FINISH, SYNTHESIZE_ERROR, SYNTHESIZE_STOP,
        PLAY_START, PLAY_PROGRESS, PLAY_FINISH
    }

    /** Audio of a step: the bytes that arrived, and how many characters of the text are done. */
    public static class SynthesizerData {
        private final byte[] audioData;
        private final int audioProgress;
        private final int audioSampleRate;

        public SynthesizerData(byte[] audioData, int audioProgress, int audioSampleRate) {
            this.audioData = audioData;
            this.audioProgress = audioProgress;
            this.audioSampleRate = audioSampleRate;
        }

        public byte[] getAudioData() {
            return audioData;
        }

        public int getAudioProgress() {
            return audioProgress;
        }

        public int getAudioSampleRate() {
            return audioSampleRate;
        }
    }

    public static class SynthesizerError {
        private final int code;
        private final String description;

        public SynthesizerError(int code, String description) {
            this.code = code;
            this.description = description;
        }

        public int getCode() {
            return code;
        }

        public String getDescription() {
            return description;
        }
    }

    private final String utteranceId;
    private final String instanceId;
    private final SynthesizeType synthesizeType;
    private final SynthesizerData synthesizerData;
    private final SynthesizerError synthesizerError;
    private final Bundle extraInfo = new Bundle();

    public SynthesizerResponse(String utteranceId, String instanceId, SynthesizeType type,
            SynthesizerData data, SynthesizerError error) {
        this.utteranceId = utteranceId;
        this.instanceId = instanceId;
        this.synthesizeType = type;
        this.synthesizerData = data;
        this.synthesizerError = error;
        if (data != null) {
            extraInfo.putInt(EXTRA_INFO_AUDIO_POSITION, data.getAudioProgress());
        }
    }

    public String getUtteranceId() {
        return utteranceId;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public SynthesizeType getSynthesizeType() {
        return synthesizeType;
    }

    public SynthesizerData getSynthesizerData() {
        return synthesizerData;
    }

    public SynthesizerError getSynthesizerError() {
        return synthesizerError;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }
}
