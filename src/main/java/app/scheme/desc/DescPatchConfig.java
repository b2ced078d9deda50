package app.scheme.desc;

import com.baidu.searchbox.net.update.v2.BaseCommandListener;

/** The "scheme"/"desc_patch" command, kept as it comes: its data and version are stored, the version is reported. */
public class DescPatchConfig extends BaseCommandListener {
}
