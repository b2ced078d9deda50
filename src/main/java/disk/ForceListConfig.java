package disk;

import com.baidu.searchbox.net.update.v2.BaseCommandListener;

/** The "usersetting"/"force_list" command, kept as it comes: its data and version are stored, the version is reported. */
public class ForceListConfig extends BaseCommandListener {
}
