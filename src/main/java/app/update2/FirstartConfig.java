package app.update2;

import com.baidu.searchbox.net.update.v2.BaseCommandListener;

/** The "pubdata"/"firstart" command, kept as it comes: its data and version are stored, the version is reported. */
public class FirstartConfig extends BaseCommandListener {
}
