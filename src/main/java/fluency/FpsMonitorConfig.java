package fluency;

import com.baidu.searchbox.net.update.v2.BaseCommandListener;

/** The "aap_share_20"/"apm_fluency_fps" command, kept as it comes: its data and version are stored, the version is reported. */
public class FpsMonitorConfig extends BaseCommandListener {
}
