package apkcheck;

import com.baidu.searchbox.net.update.v2.BaseCommandListener;

/** The "download"/"apk_check_timeout" command, kept as it comes: its data and version are stored, the version is reported. */
public class ApkCheckTimeoutConfig extends BaseCommandListener {
}
