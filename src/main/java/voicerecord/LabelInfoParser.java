package voicerecord;

import android.text.TextUtils;

import com.baidu.searchbox.record.api.LyrebirdConfig;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import app.gallery.AlbumGroup;
import app.gallery.UploadState;
import app.link.bridge.LoggerLocator;
import app.net2.ServerHostConfig;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches the sentences that a voice is recorded from (the label corpus of the config's label
 * version) and turns them into the record page's model. Blocking: call it off the main thread.
 */
public final class LabelInfoParser {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private LabelInfoParser() {
    }

    /** The config's label url, else the label service on the app's server. */
    public static String labelUrl(LyrebirdConfig config) {
        return !TextUtils.isEmpty(config.labelUrl) ? config.labelUrl.trim()
                : ServerHostConfig.INSTANCE.getServerHost() + "/psncorpus/label";
    }

    /** The model, or null when the config is missing, the request fails or the corpus is empty. */
    public static AlbumGroup parseLabelInfo(LyrebirdConfig config) {
        if (config == null) {
            return null;
        }
        HttpUrl base = HttpUrl.parse(labelUrl(config));
        if (base == null) {
            return null;
        }
        HttpUrl url = base.newBuilder()
                .addQueryParameter("record_key", config.recordKey)
                .addQueryParameter("label_version", config.labelVersion)
                .addQueryParameter("pid", String.valueOf(config.pid))
                .build();
        Request request = new Request.Builder().url(url).header("Cookie", "BDUSS=" + config.bduss).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            JSONObject body = new JSONObject(response.body().string());
            if (body.optInt("errno", -1) != 0) {
                LoggerLocator.getLogger().d("voice_record", "LabelInfoParser: " + body.optString("errmsg"));
                return null;
            }
            return parse(body.optJSONObject("data"));
        } catch (Exception e) {
            LoggerLocator.getLogger().d("voice_record", "LabelInfoParser: " + e);
            return null;
        }
    }

    /** {group_id, group_name, progress, sentences:[{index, text}]} to a model, one entry per sentence. */
    public static AlbumGroup parse(JSONObject data) {
        JSONArray sentences = data == null ? null : data.optJSONArray("sentences");
        if (sentences == null || sentences.length() == 0) {
            return null;
        }
        AlbumGroup group = new AlbumGroup();
        group.groupId = data.optString("group_id");
        group.groupName = data.optString("group_name");
        group.count = data.optInt("progress", 0);
        group.hidden = group.count > 0;
        group.updateTime = System.currentTimeMillis();
        group.entries = new ArrayList<>();
        for (int i = 0; i < sentences.length(); i++) {
            JSONObject s = sentences.optJSONObject(i);
            if (s == null) {
                continue;
            }
            UploadState entry = new UploadState();
            entry.index = s.optInt("index", i);
            entry.title = s.optString("text");
            entry.totalCount = sentences.length();
            group.entries.add(entry);
        }
        return group;
    }
}
