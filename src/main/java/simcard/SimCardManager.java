/*
 * Tracks whether a SIM card is bound and tells registered listeners about it. The bound state
 * lives in preferences under pref_simcard_bindstatus and is read by isSimBound. refreshStatus
 * reads that state and passes it to notifyObservers, which calls every registered
 * BindStatusListener. Listeners are added through registerObserver, and both it and
 * notifyObservers lock on the manager, so registration and notification do not interleave across
 * threads. The shared instance comes from getInstance via ManagerHolder, and each method first
 * offers the call to a hotfix interceptor, whose non-null result replaces the normal body.
 */
package simcard;

import android.text.TextUtils;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.Vector;

import prefs.PreferenceHelper;

public class SimCardManager {
    public static Interceptable $ic;
    public static final String TAG = "d";
    public static boolean DEBUG;
    public transient FieldHolder $fh;
    /**
     * Created lazily on the first registration, so it is null until then. Duplicates are kept, so
     * a listener added twice is notified twice.
     */
    public Vector listeners;

    static {
        ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeClinit(-2009561987, "Lsp/d;");
            if (result != null) {
                Interceptable interceptor = result.interceptor;
                if (interceptor != null) {
                    $ic = interceptor;
                }
                // If the patch claims class initialisation, DEBUG is never assigned and stays
                // false.
                if ((result.flags & 1) != 0) {
                    interceptable.invokePostClinit(-2009561987, "Lsp/d;");
                } else {
                    DEBUG = AppConfig.isDebug();
                }
            } else {
                DEBUG = AppConfig.isDebug();
            }
        } else {
            DEBUG = AppConfig.isDebug();
        }
    }

    public SimCardManager(ManagerMarker marker) {
        // The marker argument is ignored; this constructor only delegates to the no-argument
        // constructor.
        this();
    }

    public SimCardManager() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65537, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65537, context);
                return;
            }
        }
    }

    public static SimCardManager getInstance() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65539, null);
            if (result != null) {
                return (SimCardManager) result.objValue;
            }
        }
        return ManagerHolder.INSTANCE;
    }

    public boolean isSimBound() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048576, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Bound only when the stored value is exactly "1". A missing key yields the default "0",
        // so the answer is false.
        return TextUtils.equals(new PreferenceHelper("").getString("pref_simcard_bindstatus", "0"), "1");
    }

    public void notifyObservers(boolean bound) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(1048577, this, bound) == null) {
            synchronized (this) {
                Vector vector = this.listeners;
                if (vector != null) {
                    // The size is re-read on each pass, so a listener registered from inside a
                    // callback on this thread is also called in the same round, because the lock
                    // is reentrant.
                    for (int i = 0; i < vector.size(); i++) {
                        ((BindStatusListener) this.listeners.get(i)).onStatusChanged(bound);
                        if (DEBUG) {
                            Log.d(TAG, "[ notifyObservers ] index:" + i + " isSimBindStatus:" + bound);
                        }
                    }
                }
            }
        }
    }

    public void refreshStatus() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048578, this) == null) {
            // Pushes the stored state to listeners even when it has not changed.
            notifyObservers(isSimBound());
        }
    }

    public void registerObserver(BindStatusListener bindStatusListener) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048579, this, bindStatusListener) == null) {
            synchronized (this) {
                // A null listener is silently ignored.
                if (bindStatusListener != null) {
                    if (this.listeners == null) {
                        this.listeners = new Vector();
                    }
                    if (DEBUG) {
                        Log.d(TAG, "register:" + bindStatusListener.toString());
                    }
                    this.listeners.add(bindStatusListener);
                }
            }
        }
    }
}
