package launch;

import com.baidu.searchbox.net.update.v2.BaseCommandListener;

/** The "performance"/"sync_launch" command, kept as it comes: its data and version are stored, the version is reported. */
public class SyncLaunchConfig extends BaseCommandListener {
}
