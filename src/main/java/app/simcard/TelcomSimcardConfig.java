package app.simcard;

import com.baidu.searchbox.net.update.v2.BaseCommandListener;

/** The "free_simcard"/"telcom_simcard" command, kept as it comes: its data and version are stored, the version is reported. */
public class TelcomSimcardConfig extends BaseCommandListener {
}
