package custody;

import com.baidu.searchbox.net.update.v2.BaseCommandListener;

/** The "account"/"child_custody" command, kept as it comes: its data and version are stored, the version is reported. */
public class ChildCustodyConfig extends BaseCommandListener {
}
