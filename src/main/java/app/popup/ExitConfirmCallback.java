/*
 * Handles the two buttons of a confirm dialog tied to an AnchorPopup. The constructor keeps the
 * popup, whose content view supplies the Context for the positive action. Confirming calls
 * AccountUtils.logoutAndGoHome with the source "settings" and then sends a click event that
 * carries the current session id. Declining does nothing. Each entry point first offers the call
 * to the static $ic interceptor, and runs its own body only when no interceptor is set or it
 * returns null.
 */
package app.popup;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import app.account2.AccountUtils;
import app.dialog2.ActionListener;
import app.stats.UbcEventLogger;

import org.json.JSONObject;

public final class ExitConfirmCallback implements ActionListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public AnchorPopup popup;

    public ExitConfirmCallback(AnchorPopup popup) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            (context.initArgs = new Object[1])[0] = popup;
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // When the interceptor sets bit 1 of the flag, it runs the constructor body itself and
            // popup is not assigned here.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        this.popup = popup;
    }

    @Override
    public void onPositiveClick() {
        try {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeV(1048577, this) == null) {
                AccountUtils.INSTANCE.logoutAndGoHome(popup.getContentView().getContext(), "settings");
                JSONObject params = new JSONObject();
                // The logout has already run by this point, so a JSONException from this put skips
                // only the click event.
                params.put("session_id", UbcEventLogger.INSTANCE.getSessionId());
                // event id, from and source take the logger's defaults
                UbcEventLogger.INSTANCE.sendClickEvent("6786", "wantalk",
                        "my_page", "confirm_exit", "", params);
            }
        } catch (Throwable thrown) {
            // JSONObject.put declares the checked JSONException, which is rethrown unchanged
            // rather than wrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onNegativeClick() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048576, this) == null) {
            return;
        }
    }

    // Rethrows checked exceptions such as JSONException unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
