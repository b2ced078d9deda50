package download;

import com.baidu.searchbox.net.update.v2.BaseCommandListener;

/** The "download"/"showDownloadDialog" command, kept as it comes: its data and version are stored, the version is reported. */
public class DownloadDialogConfig extends BaseCommandListener {
}
