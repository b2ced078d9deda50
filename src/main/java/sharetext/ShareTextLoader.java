package sharetext;

import com.baidu.searchbox.elasticthread.ExecutorUtilsExt;

import org.json.JSONObject;

import app.config.ConfigStore;

/**
 * Loads the line that a shared screenshot carries under it: the share_operation cloud command's
 * screenshot text, read off the main thread.
 */
public final class ShareTextLoader {
    private ShareTextLoader() {
    }

    public static void load(final ShareTextLoader$Callback callback) {
        ExecutorUtilsExt.postOnElastic(() -> {
            String text;
            try {
                text = new JSONObject(ConfigStore.getInstance().getString("share_share_operation", "{}"))
                        .optString("screenshot_text");
            } catch (Exception e) {
                text = "";
            }
            callback.onTextLoaded(text);
        }, "share_text", 1);
    }
}
