package app.scheme.desc;

import com.baidu.searchbox.net.update.v2.BaseCommandListener;

/** The "scheme"/"statistic_switch" command, kept as it comes: its data and version are stored, the version is reported. */
public class StatisticSwitchConfig extends BaseCommandListener {
}
