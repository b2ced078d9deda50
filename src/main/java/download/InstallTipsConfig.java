package download;

import com.baidu.searchbox.net.update.v2.BaseCommandListener;

/** The "download"/"install_tips" command, kept as it comes: its data and version are stored, the version is reported. */
public class InstallTipsConfig extends BaseCommandListener {
}
