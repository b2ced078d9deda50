/* Stand-in for the speech SDK's engines, which can't be had: the recognizer records from the microphone
   (android.media.AudioRecord), reports volume and audio as the SDK does, and recognizes no words. */
package com.baidu.speech;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.speech.asr.EventManagerAsr;
import com.baidu.speech.audio.MicrophoneInputStream;
import com.baidu.speech.process.ProcessAudioManager;
import com.baidu.speech.utils.LogUtil;
import com.baidu.speech.utils.audioproc.HPFManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EventManagerFactory {
    /** Error of a session that heard no words (the SDK's "no match"). */
    public static final int ERROR_NO_MATCH = 7;
    public static final int SUB_ERROR_NO_SPEECH = 7001;
    /** Error of a session whose microphone could not be opened. */
    public static final int ERROR_RECORDER = 3;
    public static final int SUB_ERROR_RECORDER = 3001;
    /** Longest session, as the SDK's online recognizer allows. */
    static final long MAX_SESSION_MILLIS = 60_000;

    private EventManagerFactory() {
    }

    public static EventManager create(Context context, String module) {
        return "asr".equals(module) ? new EventManagerAsr(context) : new Unsupported(module);
    }

    /** Listeners and event delivery on the main thread, as the SDK delivers them. */
    abstract static class Base implements EventManager {
        final List<IEventListener> listeners = new CopyOnWriteArrayList<>();
        final Handler main = new Handler(Looper.getMainLooper());

        @Override
        public void registerListener(IEventListener listener) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        @Override
        public void unregisterListener(IEventListener listener) {
            listeners.remove(listener);
        }

        void emit(String name, String params, byte[] data) {
            main.post(() -> {
                for (IEventListener l : listeners) {
                    l.onEvent(name, params, data, 0, data == null ? 0 : data.length);
                }
            });
        }
    }

    /** The recognizer: asr.start, asr.stop, asr.cancel. */
    public static class Engine extends Base {
        private final String module;
        private volatile Session session;

        public Engine(Context context, String module) {
            this.module = module;
        }

        @Override
        public void send(String name, String params, byte[] data, int offset, int length) {
            LogUtil.d("EventManager", module + " <- " + name);
            Session current = session;
            switch (name) {
                case "asr.start":
                    if (current != null) {
                        current.cancel();
                    }
                    session = new Session(parse(params));
                    session.start();
                    break;
                case "asr.stop":
                    if (current != null) {
                        current.stopping = true;
                    }
                    break;
                case "asr.cancel":
                    if (current != null) {
                        current.cancel();
                        session = null;
                    }
                    break;
                default:
                    break;
            }
        }

        public void removeAsrAllListener() {
            listeners.clear();
        }

        private static JSONObject parse(String params) {
            try {
                return params == null ? new JSONObject() : new JSONObject(params);
            } catch (JSONException e) {
                return new JSONObject();
            }
        }

        /** One recognition: records until asr.stop, asr.cancel or the time limit. */
        private final class Session extends Thread {
            private final boolean acceptAudio;
            private final String sn = UUID.randomUUID().toString();
            volatile boolean stopping;
            private volatile boolean cancelled;

            Session(JSONObject params) {
                super("asr-session");
                acceptAudio = params.optBoolean("accept-audio-data", false);
            }

            void cancel() {
                cancelled = true;
                stopping = true;
            }

            @Override
            public void run() {
                emit("asr.begin", null, null);
                MicrophoneInputStream mic = new MicrophoneInputStream();
                emit("asr.ready", null, null);
                long started = System.currentTimeMillis();
                byte[] chunk = new byte[3200];
                try {
                    while (!stopping && System.currentTimeMillis() - started < MAX_SESSION_MILLIS) {
                        int n = mic.read(chunk, 0, chunk.length);
                        if (n <= 0) {
                            continue;
                        }
                        byte[] audio = chunk;
                        if (HPFManager.getInstance().getEnableHpf()) {
                            audio = HPFManager.getInstance().process(chunk);
                        } else if (ProcessAudioManager.getInstance().isEnableAgc()) {
                            audio = HPFManager.getInstance().processDrc(chunk, 0, n);
                        }
                        emit("asr.volume", volume(audio, n), null);
                        if (acceptAudio) {
                            byte[] copy = new byte[n];
                            System.arraycopy(audio, 0, copy, 0, n);
                            emit("asr.audio", null, copy);
                        }
                    }
                } catch (IOException | RuntimeException e) {
                    mic.close();
                    finish(ERROR_RECORDER, SUB_ERROR_RECORDER, "recorder failed: " + e.getMessage());
                    return;
                }
                mic.close();
                if (cancelled) {
                    emit("asr.cancel", null, null);
                    emit("asr.exit", null, null);
                    return;
                }
                finish(ERROR_NO_MATCH, SUB_ERROR_NO_SPEECH, "no speech recognized");
            }

            private void finish(int error, int subError, String desc) {
                JSONObject result = new JSONObject();
                try {
                    result.put("error", error).put("sub_error", subError).put("desc", desc)
                            .put("origin_result", new JSONObject().put("sn", sn));
                } catch (JSONException ignored) {
                }
                emit("asr.finish", result.toString(), null);
                emit("asr.exit", null, null);
            }
        }

        /** Loudness of a 16-bit PCM chunk as the SDK reports it: a 0-100 percent and a level in dB. */
        static String volume(byte[] pcm, int length) {
            double sum = 0;
            int samples = length / 2;
            for (int i = 0; i + 1 < length; i += 2) {
                short s = (short) ((pcm[i] & 0xff) | (pcm[i + 1] << 8));
                sum += (double) s * s;
            }
            double rms = samples == 0 ? 0 : Math.sqrt(sum / samples);
            double db = rms < 1 ? 0 : 20 * Math.log10(rms);
            int percent = (int) Math.max(0, Math.min(100, db * 100 / 90));
            try {
                return new JSONObject().put("volume-percent", percent).put("volume", db).toString();
            } catch (JSONException e) {
                return "{}";
            }
        }
    }

    /** Wake-up, upload, microphone and event-post engines are not available: each start is answered with an error. */
    static final class Unsupported extends Base {
        private final String module;

        Unsupported(String module) {
            this.module = module;
        }

        @Override
        public void send(String name, String params, byte[] data, int offset, int length) {
            int dot = name.indexOf('.');
            String prefix = dot > 0 ? name.substring(0, dot) : module;
            if (name.endsWith(".start") || (name.endsWith(".data") && data == null)) {
                emit(prefix + ".error", "{\"error\":1,\"desc\":\"" + module + " engine not available\"}", null);
            }
        }
    }
}
