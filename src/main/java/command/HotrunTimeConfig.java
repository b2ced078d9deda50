package command;

import com.baidu.searchbox.net.update.v2.BaseCommandListener;

/** The "update"/"hotrun_time" command, kept as it comes: its data and version are stored, the version is reported. */
public class HotrunTimeConfig extends BaseCommandListener {
}
