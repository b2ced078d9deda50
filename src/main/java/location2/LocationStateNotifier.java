/*
 * Forwards the app's foreground and background transitions to the location manager service. Each
 * of the two listener callbacks calls notifyLocationState with true or false. That method looks up
 * BoxLocationManager through ServiceLocator on every call and passes it a state code. Every method
 * first offers the call to an installed interceptor and runs its own body only when there is no
 * interceptor or the interceptor returns null.
 */
package location2;

import android.app.Activity;
import android.util.Log;

import com.baidu.searchbox.appframework.ForegroundBackgroundListener;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.location.BoxLocationManager;
import com.baidu.searchbox.location.SearchBoxLocationManager;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import ui.ServiceLocator;

public final class LocationStateNotifier extends ForegroundBackgroundListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * Field initializers run right after super() and before the interceptor check, so debug and
     * logTag are set even when the interceptor replaces the constructor body; debug is read only
     * once, here.
     */
    public boolean debug = AppConfig.isDebug();

    /**
     * Log lines carry the location manager's simple class name as their tag, not this class's
     * name.
     */
    public String logTag = SearchBoxLocationManager.class.getSimpleName();

    public LocationStateNotifier() {
        super();
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    public final void notifyLocationState(boolean isForeground) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(1048576, this, isForeground) == null) {
            if (debug) {
                Log.d(logTag, " notifyLocationState: " + isForeground);
            }
            // The service is fetched on every call rather than cached, and when the lookup returns
            // null the state change is dropped silently.
            BoxLocationManager locationManager = (BoxLocationManager) ServiceLocator.getService(
                    BoxLocationManager.SERVICE_REFERENCE);

            // 1: foreground, 2: background
            if (isForeground) {
                if (locationManager != null) {
                    locationManager.notifyProcessState(1);
                }
            } else {
                if (locationManager != null) {
                    locationManager.notifyProcessState(2);
                }
            }
        }
    }

    @Override
    public void onBackgroundToForeground(Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048577, this, activity) == null) {
            notifyLocationState(true);
        }
    }

    @Override
    public void onForegroundToBackground(Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048578, this, activity) == null) {
            notifyLocationState(false);
        }
    }

}
