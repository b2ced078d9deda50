package permission;

import com.baidu.searchbox.net.update.v2.BaseCommandListener;

/** The "permission"/"permission_message" command, kept as it comes: its data and version are stored, the version is reported. */
public class PermissionMessageConfig extends BaseCommandListener {
}
