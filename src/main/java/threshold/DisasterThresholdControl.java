package threshold;

import com.baidu.searchbox.net.update.v2.BaseCommandListener;

/** The "disaster_recovery"/"threshold_control" command, kept as it comes: its data and version are stored, the version is reported. */
public class DisasterThresholdControl extends BaseCommandListener {
}
