package yalog;

import com.baidu.searchbox.net.update.v2.BaseCommandListener;

/** The "performance"/"yalog" command, kept as it comes: its data and version are stored, the version is reported. */
public class YalogConfig extends BaseCommandListener {
}
