package mtj;

import com.baidu.searchbox.net.update.v2.BaseCommandListener;

/** The "performance"/"mtj_sdk_online" command, kept as it comes: its data and version are stored, the version is reported. */
public class MtjSdkOnline extends BaseCommandListener {
}
