package disk;

import com.baidu.searchbox.net.update.v2.BaseCommandListener;

/** The "clearCache"/"disk_anti_deterioration_config" command, kept as it comes: its data and version are stored, the version is reported. */
public class DiskAntiDeteriorationConfig extends BaseCommandListener {
}
