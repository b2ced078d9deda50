package command;

import com.baidu.searchbox.net.update.v2.BaseCommandListener;

/** The "performance"/"elastic_config" command, kept as it comes: its data and version are stored, the version is reported. */
public class ElasticConfig extends BaseCommandListener {
}
