package disk;

import com.baidu.searchbox.net.update.v2.BaseCommandListener;

/** The "clearCache"/"disk_monitor" command, kept as it comes: its data and version are stored, the version is reported. */
public class DiskMonitor extends BaseCommandListener {
}
