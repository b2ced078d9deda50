package share;

import com.baidu.searchbox.net.update.v2.BaseCommandListener;

/** The "share"/"screenshot_uploadubc" command, kept as it comes: its data and version are stored, the version is reported. */
public class ScreenshotUbcUpload extends BaseCommandListener {
}
