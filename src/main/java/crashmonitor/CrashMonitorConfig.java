package crashmonitor;

import com.baidu.searchbox.net.update.v2.BaseCommandListener;

/** The "performance"/"crash_monitor_config" command, kept as it comes: its data and version are stored, the version is reported. */
public class CrashMonitorConfig extends BaseCommandListener {
}
