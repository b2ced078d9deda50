package publicscheme;

import com.baidu.searchbox.net.update.v2.BaseCommandListener;

/** The "scheme"/"public_scheme" command, kept as it comes: its data and version are stored, the version is reported. */
public class PublicSchemeConfig extends BaseCommandListener {
}
