package lagupload;

import com.baidu.searchbox.net.update.v2.BaseCommandListener;

/** The "performance"/"lag_upload_sync" command, kept as it comes: its data and version are stored, the version is reported. */
public class LagUploadSync extends BaseCommandListener {
}
