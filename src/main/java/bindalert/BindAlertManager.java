package bindalert;

import android.content.Context;
import android.content.Intent;

import com.baidu.searchbox.net.update.v2.CommandCallback;
import com.baidu.searchbox.simcard.SimcardBindPageActivity;
import com.baidu.searchbox.simcard.update.SimcardBindAlertModel;

import appcontext.AppContextHolder;
import simbind.AppContextProvider;
import simbind.SimcardManager;
import simcard.SimCardManager;

/**
 * Holds the latest SIM-card bind alert that the server sent and, while no SIM card is bound,
 * opens the bind page with it once its banner is fetched.
 */
public class BindAlertManager {
    private static final BindAlertManager INSTANCE = new BindAlertManager();

    private volatile SimcardBindAlertModel alert;

    public static BindAlertManager getInstance() {
        return INSTANCE;
    }

    public void updateAlert(CommandCallback<SimcardBindAlertModel> command) {
        alert = command.data;
        if (alert == null || SimCardManager.getInstance().isSimBound()) {
            return;
        }
        AppContextProvider.getInstance().load(SimcardManager.getInstance().kernelImageEnabled
                ? alert.image : alert.no_kernel_image);
        Context context = AppContextHolder.getAppContext();
        Intent intent = new Intent(context, SimcardBindPageActivity.class)
                .putExtra("simcard_bind_data", alert.toBundle())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
