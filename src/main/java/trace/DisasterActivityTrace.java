package trace;

import com.baidu.searchbox.net.update.v2.BaseCommandListener;

/** The "disaster_recovery"/"activity_trace" command, kept as it comes: its data and version are stored, the version is reported. */
public class DisasterActivityTrace extends BaseCommandListener {
}
