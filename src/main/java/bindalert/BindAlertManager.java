package bindalert;

import com.baidu.searchbox.net.update.v2.CommandCallback;
import com.baidu.searchbox.simcard.update.SimcardBindAlertModel;

/** Holds the latest SIM-card bind alert that the server sent. */
public class BindAlertManager {
    private static final BindAlertManager INSTANCE = new BindAlertManager();

    private volatile SimcardBindAlertModel alert;

    public static BindAlertManager getInstance() {
        return INSTANCE;
    }

    public void updateAlert(CommandCallback<SimcardBindAlertModel> command) {
        alert = command.data;
    }
}
