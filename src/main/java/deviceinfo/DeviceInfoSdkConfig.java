package deviceinfo;

import com.baidu.searchbox.net.update.v2.BaseCommandListener;

/** The "security"/"device_info_sdk" command, kept as it comes: its data and version are stored, the version is reported. */
public class DeviceInfoSdkConfig extends BaseCommandListener {
}
