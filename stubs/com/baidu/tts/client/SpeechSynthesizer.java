/* Stand-in for the TTS SDK's speech synthesizer (an online engine that can't be had): it synthesizes silence. */
package com.baidu.tts.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.tts.chainofresponsibility.logger.LoggerProxy;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Speaks queued texts one after another and reports each step to the listener as the engine does:
 * synthesis start, one chunk of audio per character, synthesis end, then play start, one progress
 * step per character and play end. The audio is 16 kHz 16-bit silence; no voice is rendered.
 */
public class SpeechSynthesizer {
    public static final String PARAM_KEY = "key";
    public static final String PARAM_PRODUCT_ID = "product_id";
    public static final String PARAM_URL = "url";
    public static final String PARAM_ONLINE_SPEAKER = "online_speaker";
    public static final String PARAM_ONLINE_SPEED = "online_speed";
    public static final String PARAM_ONLINE_TIMEOUT = "online_timeout";
    public static final String PARAM_PITCH = "pitch";
    public static final String PARAM_AUDIO_CTRL = "audio_ctrl";
    public static final String PARAM_TEXT_CTRL = "text_ctrl";
    public static final String PARAM_AUDIO_ENCODE = "audio_encode";
    public static final String PARAM_AUDIO_RATE = "audio_rate";
    public static final String AUDIO_ENCODE_OPUS = "opus";
    public static final String AUDIO_BITRATE_OPUS_64K = "64000";

    static final int SAMPLE_RATE = 16000;
    /** Play time of one character. */
    static final long CHAR_MILLIS = 40;

    private static final String TAG = "SpeechSynthesizer";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String instanceId = UUID.randomUUID().toString();
    private final Map<String, String> params = new HashMap<>();
    private final ArrayDeque<TtsEntity> queue = new ArrayDeque<>();
    private SpeechSynthesizerListener listener;
    private boolean loaded;
    private TtsEntity current;
    private int position;
    private boolean paused;
    private final Runnable step = this::step;

    public SpeechSynthesizer(Context context) {
    }

    public void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    public int setParam(String key, String value) {
        params.put(key, value);
        return 0;
    }

    /** Readies online synthesis; an app key must have been set. */
    public TtsResult loadOnlineTts() {
        // Only checks that some app key has been set; nothing checks it with a server, whereas an
        // online engine needs its service to accept the key before it can synthesize.
        loaded = !TextUtils.isEmpty(params.get(PARAM_KEY));
        return loaded ? new TtsResult(0, "success") : new TtsResult(-1, "no app key");
    }

    public TtsResult speak(TtsEntity entity) {
        if (!loaded) {
            return new TtsResult(-2, "engine not loaded");
        }
        queue.add(entity);
        if (current == null) {
            next();
        }
        return new TtsResult(0, "success");
    }

    public void pause() {
        paused = true;
        handler.removeCallbacks(step);
    }

    public void resume() {
        if (paused) {
            paused = false;
            if (current != null) {
                handler.postDelayed(step, CHAR_MILLIS);
            }
        }
    }

    /** Drops the utterance in progress and every queued one. */
    public void stop() {
        handler.removeCallbacks(step);
        queue.clear();
        paused = false;
        TtsEntity stopped = current;
        current = null;
        if (stopped != null) {
            report(stopped, SynthesizerResponse.SynthesizeType.SYNTHESIZE_STOP, null, null);
        }
    }

    public void release() {
        stop();
        loaded = false;
    }

    private void next() {
        current = queue.poll();
        position = 0;
        if (current == null) {
            return;
        }
        TtsEntity entity = current;
        String id = entity.getUtteranceId();
        if (entity.getText().isEmpty()) {
            current = null;
            report(entity, SynthesizerResponse.SynthesizeType.SYNTHESIZE_ERROR, null,
                    new SynthesizerResponse.SynthesizerError(-101, "text is empty"));
            if (listener != null) {
                listener.onError(id, new SpeechError("-101", entity.getText(), "text is empty", "online"));
            }
            next();
            return;
        }
        report(entity, SynthesizerResponse.SynthesizeType.SYNTHESIZE_START, null, null);
        int length = entity.getText().length();
        byte[] chunk = new byte[(int) (SAMPLE_RATE * 2 * CHAR_MILLIS / 1000)];
        // Every audio chunk and the synthesis finish are reported synchronously, before speak
        // returns, whereas an online engine gets its audio later from its server.
        for (int i = 1; i <= length && current == entity; i++) {
            report(entity, SynthesizerResponse.SynthesizeType.SYNTHESIZE_DATA_ARRIVED, data(chunk, i), null);
            if (listener != null) {
                listener.onSynthesizeDataArrived(0, id, i, chunk.length, i < length);
            }
        }
        report(entity, SynthesizerResponse.SynthesizeType.SYNTHESIZE_FINISH, null, null);
        if (listener != null) {
            listener.onSynthesizeFinish(id);
        }
        report(entity, SynthesizerResponse.SynthesizeType.PLAY_START, null, null);
        if (listener != null) {
            listener.onSpeechStart(id);
        }
        if (!paused) {
            handler.postDelayed(step, CHAR_MILLIS);
        }
    }

    /** Plays one more character of the current utterance. */
    private void step() {
        TtsEntity entity = current;
        if (entity == null || paused) {
            return;
        }
        position++;
        report(entity, SynthesizerResponse.SynthesizeType.PLAY_PROGRESS, data(new byte[0], position), null);
        if (listener != null) {
            listener.onSpeechProgressChanged(entity.getUtteranceId(), position);
        }
        if (position < entity.getText().length()) {
            handler.postDelayed(step, CHAR_MILLIS);
            return;
        }
        current = null;
        report(entity, SynthesizerResponse.SynthesizeType.PLAY_FINISH, null, null);
        if (listener != null) {
            listener.onSpeechFinish(entity.getUtteranceId());
        }
        next();
    }

    private static SynthesizerResponse.SynthesizerData data(byte[] audio, int progress) {
        return new SynthesizerResponse.SynthesizerData(audio, progress, SAMPLE_RATE);
    }

    private void report(TtsEntity entity, SynthesizerResponse.SynthesizeType type,
            SynthesizerResponse.SynthesizerData data, SynthesizerResponse.SynthesizerError error) {
        if (LoggerProxy.isPrintable()) {
            Log.d(TAG, type + " " + entity.getUtteranceId());
        }
        if (listener != null) {
            listener.onSynthesizeResponse(
                    new SynthesizerResponse(entity.getUtteranceId(), instanceId, type, data, error));
        }
    }
}
