package disk;

import com.baidu.searchbox.net.update.v2.BaseCommandListener;

/** The "disk_dir"/"disk_dir_tool" command, kept as it comes: its data and version are stored, the version is reported. */
public class DiskDirTool extends BaseCommandListener {
}
