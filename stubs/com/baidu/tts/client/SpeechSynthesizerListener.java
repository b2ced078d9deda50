/* Stand-in for the TTS SDK's listener, which no registry serves. */
package com.baidu.tts.client;

/**
 * Progress of synthesis and playback. The engine stand-in reports every step to onSynthesizeResponse
 * and to the per-utterance callbacks named by the utterance id; a listener overrides what it uses.
 */
public interface SpeechSynthesizerListener {
    default void onSynthesizeResponse(SynthesizerResponse response) {
    }

    default void onSynthesizeFinish(String utteranceId) {
    }

    default void onSynthesizeFinish(SynthesizerResponse response) {
    }

    default void onSynthesizeDataArrived(int error, String utteranceId, int index, int length, boolean synthesizing) {
    }

    default void onSpeechStart(String utteranceId) {
    }

    default void onSpeechStart(SynthesizerResponse response) {
    }

    default void onSpeechProgressChanged(String utteranceId, int progress) {
    }

    default void onSpeechProgressChanged(SynthesizerResponse response) {
    }

    default void onSpeechFinish(String utteranceId) {
    }

    default void onSpeechFinish(SynthesizerResponse response) {
    }

    default void onError(String utteranceId, SpeechError error) {
    }

    default void onError(SynthesizerResponse response, SpeechError error) {
    }
}
