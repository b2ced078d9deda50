package mtj;

import com.baidu.searchbox.net.update.v2.BaseCommandListener;

/** The "performance"/"mtj_crash_upload" command, kept as it comes: its data and version are stored, the version is reported. */
public class MtjCrashUpload extends BaseCommandListener {
}
