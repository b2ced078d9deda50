package invoke;

import com.baidu.searchbox.net.update.v2.BaseCommandListener;

/** The "baidu"/"invoke" command, kept as it comes: its data and version are stored, the version is reported. */
public class BaiduInvokeConfig extends BaseCommandListener {
}
