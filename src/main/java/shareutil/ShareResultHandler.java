package shareutil;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.android.ext.widget.toast.UniversalToast;

import org.json.JSONObject;

/** The share server's answer to a finished share: a message that it carries is shown over the screen that shared. */
public final class ShareResultHandler {
    private ShareResultHandler() {
    }

    public static void handle(Activity host, JSONObject result) {
        JSONObject data = result.optJSONObject("data");
        String message = data != null ? data.optString("toast") : "";
        if (!TextUtils.isEmpty(message) && !host.isFinishing()) {
            UniversalToast.makeText(host, message).show();
        }
    }
}
