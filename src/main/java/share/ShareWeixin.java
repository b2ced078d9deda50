package share;

import com.baidu.searchbox.net.update.v2.BaseCommandListener;

/** The "share"/"share_weixin" command, kept as it comes: its data and version are stored, the version is reported. */
public class ShareWeixin extends BaseCommandListener {
}
