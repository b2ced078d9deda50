package sharetext;

import com.baidu.searchbox.elasticthread.ExecutorUtilsExt;

import share.ShareConfig;

/**
 * Loads the line that a shared screenshot carries under it: the share_operation cloud command's
 * screenshot text, read off the main thread.
 */
public final class ShareTextLoader {
    private ShareTextLoader() {
    }

    public static void load(final ShareTextLoader$Callback callback) {
        ExecutorUtilsExt.postOnElastic(() -> callback.onTextLoaded(
                ShareConfig.command("share_operation").optString("screenshot_text")), "share_text", 1);
    }
}
