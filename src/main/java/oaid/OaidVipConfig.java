package oaid;

import com.baidu.searchbox.net.update.v2.BaseCommandListener;

/** The "arch"/"oaid_vip" command, kept as it comes: its data and version are stored, the version is reported. */
public class OaidVipConfig extends BaseCommandListener {
}
