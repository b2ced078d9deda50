package safemode;

import com.baidu.searchbox.net.update.v2.BaseCommandListener;

/** The "safemode"/"safemode_config" command, kept as it comes: its data and version are stored, the version is reported. */
public class SafemodeConfig extends BaseCommandListener {
}
