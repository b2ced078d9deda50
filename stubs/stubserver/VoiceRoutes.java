// Stands in for the voice-record (custom TTS voice) service: the sentences to read and the voices made from takes.
package stubserver;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class VoiceRoutes {
    /** A voice made from one complete set of takes. */
    public static final class Voice {
        public String id = "";
        public String recordKey = "";
        public String name = "";
        public int takes;
        public long audioBytes;
    }

    private final List<String> corpus = new ArrayList<>();
    private final List<Voice> voices = new ArrayList<>();

    VoiceRoutes(ApiServer api) {
        corpus.add("今天天气很好，我们一起去公园散步吧。");
        corpus.add("请把窗户打开，让新鲜的空气进来。");
        corpus.add("这本书讲了一个关于勇气和友谊的故事。");
        api.route("/psncorpus/label", this::label);
        api.route("/psncorpus/commit", this::commit);
        api.route("/psncorpus/edit", this::edit);
    }

    public synchronized List<Voice> voices() {
        return new ArrayList<>(voices);
    }

    /** GET {record_key, label_version}: the sentences to record, and how many the key has already made voices from. */
    private synchronized Object label(JSONObject p) throws Exception {
        String key = p.optString("record_key");
        if (key.isEmpty()) throw new ApiServer.Failure(1, "record_key missing");
        JSONArray list = new JSONArray();
        for (int i = 0; i < corpus.size(); i++) {
            list.put(new JSONObject().put("index", i).put("text", corpus.get(i)));
        }
        return new JSONObject().put("group_id", "corpus-" + p.optString("label_version", "0"))
            .put("group_name", "voice corpus " + p.optString("label_version", "0")).put("sentences", list);
    }

    /** POST {record_key, voice_name, takes:[{index, audio (base64 WAV)}]}: one take per sentence makes a voice. */
    private synchronized Object commit(JSONObject p) throws Exception {
        JSONArray takes = p.optJSONArray("takes");
        if (takes == null || takes.length() != corpus.size()) {
            throw new ApiServer.Failure(2, "a take is needed for each of the " + corpus.size() + " sentences");
        }
        Voice v = new Voice();
        boolean[] seen = new boolean[corpus.size()];
        for (int i = 0; i < takes.length(); i++) {
            JSONObject take = takes.getJSONObject(i);
            int index = take.optInt("index", -1);
            byte[] audio = Base64.getDecoder().decode(take.optString("audio"));
            if (index < 0 || index >= seen.length || seen[index] || audio.length <= 44) {
                throw new ApiServer.Failure(3, "bad take for sentence " + index);
            }
            seen[index] = true;
            v.audioBytes += audio.length;
        }
        v.id = "voice-" + (voices.size() + 1);
        v.recordKey = p.optString("record_key");
        v.name = p.optString("voice_name");
        v.takes = takes.length();
        voices.add(v);
        return new JSONObject().put("voice_id", v.id);
    }

    /** POST {model_id, voice_name}: renames a voice made before. */
    private synchronized Object edit(JSONObject p) throws Exception {
        String name = p.optString("voice_name").trim();
        for (Voice v : voices) {
            if (v.id.equals(p.optString("model_id"))) {
                if (name.isEmpty()) throw new ApiServer.Failure(5, "voice_name missing");
                v.name = name;
                return new JSONObject().put("voice_id", v.id);
            }
        }
        throw new ApiServer.Failure(4, "no such voice");
    }
}
